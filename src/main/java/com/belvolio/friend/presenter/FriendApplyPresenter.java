/*
 * Presenter for the friend-request screen. Loading uses the list held by FriendApplyManager and
 * calls the model only when that list is null or empty. Accept, reject and clear-all each send
 * applicant ids to the model as strings. On success they update FriendManager or
 * FriendApplyManager and notify every attached view through eachView.
 */
package com.belvolio.friend.presenter;

import com.belvolio.friend.model.FriendApplyModel;
import com.belvolio.friend.view.FriendApplyView;
import com.lee.module_base.api.bean.BaseListBean;
import com.lee.module_base.api.bean.friend.FriendApplyBean;
import com.lee.module_base.base.manager.FriendApplyManager;
import com.lee.module_base.base.manager.FriendManager;
import com.lee.module_base.base.mvp.AbstractPresenter;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class FriendApplyPresenter extends AbstractPresenter<FriendApplyModel, FriendApplyView> {

    /**
     * size is passed to the model only on the network path; any error still gives the views an
     * empty list, so they stop waiting.
     */
    public void loadApplies(int size) {

        List<FriendApplyBean> friendApplyList = FriendApplyManager.getInstance().getApplyList();
        if (friendApplyList != null && friendApplyList.size() > 0){
            eachView(view -> view.showApplyList(friendApplyList));
        } else {
            model.loadFriendApplies(size, new RequestCallback<BaseListBean<FriendApplyBean>>() {
                @Override
                public void onError(ApiException e) {
                    eachView(view -> view.showApplyList(new ArrayList<>()));
                }

                @Override
                public void onSuccess(BaseListBean<FriendApplyBean> data) {
                    List<FriendApplyBean> list = data.getList();
                    // A null list in the response becomes an empty list, so views never receive
                    // null.
                    eachView(view -> view.showApplyList(list == null? new ArrayList<>():list));
                }
            });
        }
    }

    /**
     * On error the views get the applicant's id and the error code. On success the friend is added
     * to FriendManager, and because that call sits inside eachView it runs once per attached view.
     */
    public void acceptApply(final FriendApplyBean apply) {
        model.agreeApply("" + apply.getFriendUserId(), new RequestCallback<String>() {
            @Override
            public void onError(ApiException e) {
                eachView(view->view.onAgreeFailed(apply.getFriendUserId()));
                eachView(view->view.error(e.getCode()));
            }

            @Override
            public void onSuccess(String result) {
                eachView(view->{
                    FriendManager.getInstance().addFriend(apply.getFriendUserId());
                    view.onAgreeSuccess(apply.getFriendUserId());
                    view.hideLoading();
                });
            }
        });
    }

    /**
     * An empty list returns at once, with no request and no loading shown. Otherwise the ids are
     * joined with a trailing comma, so ids 7 and 9 give "7,9,".
     */
    public void clearApplies(List<FriendApplyBean> applyList) {
        if (applyList.size() <= 0)
            return;
        StringBuilder builder = new StringBuilder();
        for (FriendApplyBean friendApplyBean : applyList) {
            builder.append(friendApplyBean.getFriendUserId()).append(",");
        }
        eachView(view -> view.showLoading());
        model.deleteAllApplies(builder.toString(), new RequestCallback<String>() {
            @Override
            public void onError(ApiException e) {
                eachView(view -> view.hideLoading());
            }

            @Override
            public void onSuccess(String s) {
                // The manager call runs inside eachView, so it happens once for each attached view
                // before that view is told the deletion succeeded.
                eachView(view -> {
                    view.hideLoading();
                    FriendApplyManager.getInstance().onDestroy();
                    view.onDeleteAllSuccess();
                });
            }
        });
    }

    /**
     * Shows loading first; an error only hides it again. On success the applicant's id string is
     * removed from FriendApplyManager before the view is told.
     */
    public void rejectApply(FriendApplyBean apply) {

        eachView(view -> view.showLoading());
        model.deleteApply("" + apply.getFriendUserId(), new RequestCallback<String>() {
            @Override
            public void onError(ApiException e) {
                eachView(view -> view.hideLoading());

            }

            @Override
            public void onSuccess(String result) {
                eachView(view -> {
                    view.hideLoading();
                    FriendApplyManager.getInstance().deleteApply(""+apply.getFriendUserId());
                    view.onDeleteSuccess(apply.getFriendUserId());
                });
            }
        });
    }
}
