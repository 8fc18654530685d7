package com.lee.module_base.base.manager;

import androidx.lifecycle.MutableLiveData;

import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.api.bean.friend.FriendOnlineBean;
import com.lee.module_base.api.bean.friend.OnlineBean;
import com.lee.module_base.api.request.FriendRequest;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Which friends are in a room now (liveData), and how many users the current user knows are
 * online (posted on the EventBus as an OnlineBean).
 */
public class OnLineFriendManager {

    private static final OnLineFriendManager INSTANCE = new OnLineFriendManager();

    public final MutableLiveData<List<FriendOnlineBean>> liveData = new MutableLiveData<>();

    private OnLineFriendManager() {
    }

    public static OnLineFriendManager getInstance() {
        return INSTANCE;
    }

    /** Both the friends in rooms and the online count. */
    public void load() {
        loadData();
        loadCount();
    }

    /** Asks which of the user's friends are in a room. */
    public void loadData() {
        List<String> ids = new ArrayList<>();
        for (FriendInfoBean friend : FriendManager.getInstance().getAllFriendList()) {
            ids.add(String.valueOf(friend.getFriendUserId()));
        }
        if (ids.isEmpty()) {
            liveData.postValue(new ArrayList<>());
            return;
        }
        FriendRequest.getFriendInRoomList(ids, new RequestCallback<List<FriendOnlineBean>>() {
            @Override
            public void onSuccess(List<FriendOnlineBean> list) {
                liveData.postValue(list != null ? list : new ArrayList<>());
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }

    public void loadCount() {
        FriendRequest.getFriendInRoom(new RequestCallback<OnlineBean>() {
            @Override
            public void onSuccess(OnlineBean bean) {
                if (bean != null) {
                    EventBus.getDefault().post(bean);
                }
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }

    /** Forgets the list (on sign-out). */
    public void destroy() {
        liveData.postValue(new ArrayList<>());
    }
}
