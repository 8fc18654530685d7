package com.belvolio.friend.view;

import com.lee.module_base.api.bean.friend.FriendApplyBean;
import com.lee.module_base.base.mvp.BaseView;

import java.util.List;

/**
 * Callbacks for the friend-request screen. Each success or failure reports the affected user id.
 */
public interface FriendApplyView extends BaseView {
    void showApplyList(List<FriendApplyBean> list);

    void hideLoading();

    void onDeleteAllSuccess();

    void showLoading();

    void onDeleteSuccess(long uId);

    void onAgreeSuccess(long uId);

    void onAgreeFailed(long uId);
}
