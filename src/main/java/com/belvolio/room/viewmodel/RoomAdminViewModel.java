/*
 * Loads and edits the admin list of a voice room through RoomRequest, posting the list to
 * adminList and request progress to loadState as 1 before each request and as 2 or 3 when it
 * succeeds or fails.
 */
package com.belvolio.room.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lee.module_base.R;
import com.lee.module_base.api.bean.room.RoomUsersBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.ToastUtils;

import java.util.List;

public class RoomAdminViewModel extends BaseViewModel {

    public MutableLiveData<List<RoomUsersBean>> adminList = new MutableLiveData<>();

    public RoomAdminViewModel(Application application) {
        super(application);
    }

    public void loadAdmins() {
        // The room id comes from the current AudioRoomManager state rather than from a parameter,
        // unlike removeAdmin.
        long roomId = AudioRoomManager.getInstance().getRoomId();
        loadState.postValue(1);
        RoomRequest.loadAdminData(roomId, new RequestCallback<List<RoomUsersBean>>() {
            @Override
            public void onError(ApiException e) {
                loadState.postValue(3);
            }

            @Override
            public void onSuccess(List<RoomUsersBean> data) {
                loadState.postValue(2);
                // A null list is not posted, so adminList keeps its previous contents while
                // loadState still becomes 2.
                if (data != null) {
                    adminList.postValue(data);
                }
            }
        });
    }

    public void removeAdmin(long uid, long roomId) {
        loadState.postValue(1);
        // The request takes roomId before uid, the reverse of this method's parameter order.
        RoomRequest.deleteAdminData(roomId, uid, new RequestCallback<List<RoomUsersBean>>() {
            @Override
            public void onError(ApiException e) {
                // Only removal failures show a toast; loadAdmins reports failure through loadState
                // alone.
                ToastUtils.showShort(R.string.error);
                loadState.postValue(3);
            }

            @Override
            public void onSuccess(List<RoomUsersBean> data) {
                loadState.postValue(2);
                // The list returned by the delete request replaces adminList directly, without the
                // null check used in loadAdmins.
                adminList.postValue(data);
            }
        });
    }
}
