/*
 * Holds the state and server actions for one friend's detail screen: loading the friend, deleting,
 * blacklisting, editing the note, clearing chat, and applying for or removing a CP link.
 * loadFriend sets friendId, which deleteFriend, loadCpState, addToBlacklist, updateNote and
 * clearChatHistory all use, so it must be called first. Results reach the screen through the
 * LiveData fields; the calls that post to loadState post 1 before the request and 2 once it
 * returns either way. Some actions also update shared managers, stored chat messages or EventBus.
 */
package com.belvolio.friend.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.belvolio.cache.StaticResourceManager;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.event.DeleteFriendEvent;
import com.lee.module_base.api.bean.event.InsertApplyCpEvent;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.request.FriendRequest;
import com.lee.module_base.base.manager.FriendManager;
import com.lee.module_base.base.manager.UserBlackManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.rongCloud.RongCloudManager;
import com.lee.module_base.base.rongCloud.callback.RongCloudCallback;
import com.lee.module_base.utils.ToastUtils;

import io.rong.imlib.RongIMClient;

import org.greenrobot.eventbus.EventBus;

public class FriendViewModel extends BaseViewModel {

    /**
     * Set only by loadFriend; stays 0 until then.
     */
    private long friendId;
    /**
     * Bean from FriendManager's local cache; null when the friend is not found there.
     */
    public FriendInfoBean friendInfo;
    public MutableLiveData<GiftItemBean> cpGiftLiveData = new MutableLiveData<>();
    /**
     * Receives the ApiException code when applyCp or removeCp fails.
     */
    public MutableLiveData<Integer> errorCodeLiveData = new MutableLiveData<>();
    /**
     * 1 means the CP application succeeded, 2 means it failed or returned no result.
     */
    public MutableLiveData<Integer> applyCpLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> cpStateLiveData = new MutableLiveData<>();
    /**
     * removeCp posts an empty string here as a success signal; the value itself carries nothing.
     */
    public MutableLiveData<String> removeCpLiveData = new MutableLiveData<>();
    public MutableLiveData<FriendInfoBean> friendInfoLiveData = new MutableLiveData<>();


    public FriendViewModel(Application application) {
        super(application);
    }

    /**
     * Posts the cached friend at once when one exists, then asks the server whether the two are
     * still friends; a negative answer posts null, while a positive answer or an error posts
     * nothing more.
     */
    public void loadFriend(long userId) {
        friendId = userId;
        friendInfo = FriendManager.getInstance().findFriend(userId);
        if (friendInfo != null) {
            friendInfoLiveData.postValue(friendInfo);
        }
        FriendRequest.isFriend(userId, new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean bean) {
                if (bean == false) {
                    friendInfoLiveData.postValue((FriendInfoBean) null);
                }
            }

            @Override
            public void onError(ApiException exception) {

            }
        });
    }

    public void deleteFriend() {
        loadState.postValue(1);
        FriendRequest.deleteFriend(friendId + "", new RequestCallback<String>() {
            @Override
            public void onSuccess(String bean) {
                // On success the friend leaves the local cache and its chat messages are deleted
                // without waiting for a result.
                FriendManager.getInstance().delFriend(friendId);
                loadState.postValue(2);
                RongCloudManager.getInstance().deleteAllMessage(friendId + "", null);
                // If the deleted friend is the current CP, cpUserId is reset to 0 and the user
                // bean re-posted so observers of the user see the change.
                if (UserManager.getInstance().getUserBean().getCpUserId() == friendId) {
                    UserBean useBean = UserManager.getInstance().getUserBean();
                    useBean.setCpUserId(0);
                    UserManager.getInstance().userLiveData.postValue(useBean);
                }
            }

            @Override
            public void onError(ApiException exception) {
                ToastUtils.showShort(R.string.APP_UNKONW_ERROR);
                loadState.postValue(2);
            }
        });
    }

    public void loadCpGift() {
        FriendRequest.getCpGift(new RequestCallback<Integer>() {
            @Override
            public void onSuccess(Integer ret) {
                // The server returns a gift id, which is looked up in StaticResourceManager before
                // posting the GiftItemBean.
                GiftItemBean giftItem = StaticResourceManager.getInstance().getGiftItem(ret);
                cpGiftLiveData.postValue(giftItem);
            }

            @Override
            public void onError(ApiException exception) {

            }
        });
    }

    public void loadCpState() {
        FriendRequest.cpState(friendId, new RequestCallback<Integer>() {
            @Override
            public void onSuccess(Integer ret) {
                // Posts the server's integer state unchanged; errors post nothing, leaving the
                // previous value.
                cpStateLiveData.postValue(ret);
            }

            @Override
            public void onError(ApiException exception) {

            }
        });
    }

    public void addToBlacklist() {
        loadState.postValue(1);
        FriendRequest.addBlack(friendId, new RequestCallback<String>() {
            @Override
            public void onSuccess(String bean) {
                loadState.postValue(2);
                // Success adds the id to the local blacklist and deletes the chat messages with
                // that user.
                UserBlackManager.getInstance().addUserToMyBlack(friendId);
                RongCloudManager.getInstance().deleteAllMessage(friendId + "", null);
            }

            @Override
            public void onError(ApiException exception) {
                ToastUtils.showShort(R.string.APP_UNKONW_ERROR);
                loadState.postValue(2);
            }
        });
    }

    public void updateNote(String note) {
        loadState.postValue(1);
        // The note is saved through FriendManager; on success the cached bean's remark is updated
        // and re-posted.
        FriendManager.getInstance().setNote(friendId, note, new RequestCallback<String>() {
            @Override
            public void onSuccess(String bean) {
                loadState.postValue(2);
                if (friendInfo != null) {
                    friendInfo.setRemarks(note);
                    friendInfoLiveData.postValue(friendInfo);
                }
                ToastUtils.showShort(R.string.success);
            }

            @Override
            public void onError(ApiException exception) {
                loadState.postValue(2);
                ToastUtils.showShort(R.string.APP_UNKONW_ERROR);
                // On failure the unchanged bean is re-posted, so observers receive the note as it
                // was before the edit.
                friendInfoLiveData.postValue(friendInfo);
            }
        });
    }

    public void clearChatHistory() {
        loadState.postValue(1);
        RongCloudManager.getInstance().deleteAllMessage(friendId + "", new RongCloudCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // Success is broadcast on EventBus as a DeleteFriendEvent carrying friendId.
                EventBus.getDefault().post(new DeleteFriendEvent(friendId));
                loadState.postValue(2);
            }

            @Override
            public void onFailed(RongIMClient.ErrorCode errorCode) {
                ToastUtils.showShort(R.string.APP_UNKONW_ERROR);
                loadState.postValue(2);
            }
        });
    }

    public void applyCp(long userId, long cpId) {
        // Both ids are sent as strings; a null result counts as failure (2), otherwise an
        // InsertApplyCpEvent with both ids and the result is posted on EventBus before 1.
        FriendRequest.applyCp(String.valueOf(userId), String.valueOf(cpId), new RequestCallback<SendGiftResultBean>() {
            @Override
            public void onSuccess(SendGiftResultBean ret) {
                if(ret==null){
                    applyCpLiveData.postValue(2);
                    return;
                }
                EventBus.getDefault().post(new InsertApplyCpEvent(userId,cpId,ret));
                applyCpLiveData.postValue(1);
            }

            @Override
            public void onError(ApiException exception) {
                // Failure posts 2 first and then the error code.
                applyCpLiveData.postValue(2);
                errorCodeLiveData.postValue(exception.getCode());
            }
        });
    }

    public void removeCp(long cpId) {
        FriendRequest.removeCp(cpId, new RequestCallback<String>() {
            @Override
            public void onSuccess(String ret) {
                // Success only signals through removeCpLiveData; no local CP state is changed
                // here.
                removeCpLiveData.postValue("");

            }

            @Override
            public void onError(ApiException exception) {
                errorCodeLiveData.postValue(exception.getCode());
            }
        });
    }

}
