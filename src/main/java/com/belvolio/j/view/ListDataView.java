/*
 * View contract for conversation items: single or list results, appended pages, a no-data state
 * and a remaining time value.
 */
package com.belvolio.j.view;

import com.belvolio.chat.item.ConversationItem;
import com.lee.module_base.base.mvp.BaseView;

import java.util.List;

public interface ListDataView extends BaseView {
    void showDetail(ConversationItem data);
    void showDetails(List<ConversationItem> data);
    void showTimeLeft(long time);
    void showNoData();
    void appendItems(List<ConversationItem> items);
}
