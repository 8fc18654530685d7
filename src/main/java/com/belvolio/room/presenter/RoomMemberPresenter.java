/*
 * Loads, kicks and searches room members through RoomRequest and reports results to each attached
 * RoomMemberView. Failures differ per action: loading ignores them, kicking shows a toast, and
 * searching shows an empty list.
 */
package com.belvolio.room.presenter;

import com.belvolio.R;
import com.belvolio.room.view2.RoomMemberView;
import com.lee.module_base.api.bean.BaseListBean;
import com.lee.module_base.api.bean.room.RoomMemberBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.mvp.BasePresenter;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RoomMemberPresenter extends BasePresenter<RoomMemberView> {


    /**
     * The room id comes from the caller here, while kick and search read it from AudioRoomManager.
     */
    public void loadRoomMembers(long id,int page) {
        RoomRequest.loadRoomMember(id, page, new RequestCallback<BaseListBean<RoomMemberBean>>() {
            @Override
            public void onSuccess(BaseListBean<RoomMemberBean> roomMemberBeans) {
                eachView(view -> view.showMembers(roomMemberBeans));
            }

            @Override
            public void onError(ApiException e) {
                //ignore
            }
        });
    }

    /**
     * On success the shared member count is decremented and the caller's count is shown as given,
     * not recomputed; a failed kick changes neither.
     */
    public void kickMember(int userId ,int count) {
        RoomRequest.kickMember(AudioRoomManager.getInstance().getRoomId(), userId, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                AudioRoomManager.getInstance().deleteMemberCount();
                eachView(view -> view.showMemberCount(count));
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(R.string.action_failed);
            }
        });
    }

    public void searchMembers(String keyword) {
        RoomRequest.searchMember(AudioRoomManager.getInstance().getRoomId(), keyword, new RequestCallback<List<RoomMemberBean>>() {
            @Override
            public void onSuccess(List<RoomMemberBean> roomMemberBeans) {
                eachView(view -> view.showMemberList(roomMemberBeans));
            }

            @Override
            public void onError(ApiException e) {
                // Passing an empty list on failure clears earlier search results from the view.
                eachView(view -> view.showMemberList(new ArrayList<>()));
            }
        });
    }
}
