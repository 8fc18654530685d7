/*
 * View contract that receives the list of recommendation beans to show.
 */
package com.belvolio.j.view;

import com.lee.module_base.api.bean.friend.RecommendBean;
import com.lee.module_base.base.mvp.BaseView;

import java.util.List;

public interface RecommendView extends BaseView {
    void showRecommends(List<RecommendBean> data);
}
