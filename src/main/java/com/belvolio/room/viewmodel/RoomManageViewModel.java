/*
 * Sends room-setting changes and daily-reward queries to the server for the room held by
 * AudioRoomManager, then copies the values the server accepted back into that singleton. The tag,
 * title, notice and country setters compare the request with the current RoomInfoBean and return
 * early when nothing would change, so a no-op sends no request and no loading state. Results reach
 * observers through loadState, through errorCode for API error codes and through one LiveData per
 * reward query. Some calls show a toast instead. Setting the lock password also posts a
 * room-attribute message on EventBus so other subscribers learn of the new room state.
 */
package com.belvolio.room.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.lee.module_base.R;
import com.lee.module_base.api.bean.room.ReceiveRewardBean;
import com.lee.module_base.api.bean.room.RewardBean;
import com.lee.module_base.api.bean.room.RewardGradBean;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.bean.staticbean.CountryItemBean;
import com.lee.module_base.api.bean.staticbean.TagItemBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.callback.UploadCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.rongCloud.ws.message.RoomAttrChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomContentMessage;
import com.lee.module_base.utils.ToastUtils;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RoomManageViewModel extends BaseViewModel {

    /**
     * Carries the ApiException code of a failed settings request and is posted together with
     * loadState 3, so observers can tell which server error occurred.
     */
    public MutableLiveData<Integer> errorCode = new MutableLiveData<>();
    public MutableLiveData<RewardBean> todayReward = new MutableLiveData<>();
    public MutableLiveData<ReceiveRewardBean> receivedReward = new MutableLiveData<>();
    public MutableLiveData<List<RewardGradBean>> rewardGrades = new MutableLiveData<>();
    /**
     * The integer from the reward-state query, passed through unchanged.
     */
    public MutableLiveData<Integer> rewardState = new MutableLiveData<>();

    public RoomManageViewModel(Application application) {
        super(application);
    }

    /**
     * A null tag is ignored. Tag ids are compared with ==, so choosing the current tag (id 4 when
     * getRoomTagId() is 4) returns without a request.
     */
    public void setRoomTag2(TagItemBean tagItemBean) {
        if (tagItemBean != null) {
            RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
            if (roomInfoBean != null && tagItemBean.getId() == roomInfoBean.getRoomTagId()) {
                return;
            }
            // load state: 1 loading, 2 finished, 3 failed
            loadState.postValue(1);
            RoomRequest.setRoomTag(AudioRoomManager.getInstance().getRoomId(), tagItemBean.getId(), new RequestCallback<RoomInfoBean>() {
                @Override
                public void onSuccess(RoomInfoBean roomInfoBean) {
                    if (roomInfoBean != null) {
                        int roomTagId = roomInfoBean.getRoomTagId();
                        // The manager stores the tag id the server returned, not the requested
                        // one.
                        AudioRoomManager.getInstance().setRoomTag(roomTagId);
                    }
                    loadState.postValue(2);
                }

                @Override
                public void onError(ApiException e) {
                    errorCode.postValue(e.getCode());
                    loadState.postValue(3);
                }
            });
        }
    }

    public void setRoomTitle(String roomTitle) {
        RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
        // equals is called on roomTitle even when no room info is loaded, so callers must pass a
        // non-null title.
        if (roomInfoBean != null && roomTitle.equals(roomInfoBean.getRoomTitle())) {
            return;
        }
        loadState.postValue(1);
        RoomRequest.setRoomTitle(AudioRoomManager.getInstance().getRoomId(), roomTitle, new RequestCallback<RoomInfoBean>() {
            @Override
            public void onError(ApiException e) {
                errorCode.postValue(e.getCode());
                loadState.postValue(3);
            }

            @Override
            public void onSuccess(RoomInfoBean roomInfoBean) {
                // Here loadState moves to 2 before the manager is updated, whereas the tag and
                // country setters update the manager first.
                loadState.postValue(2);
                if (roomInfoBean != null) {
                    String roomTitle = roomInfoBean.getRoomTitle();
                    AudioRoomManager.getInstance().setRoomName(roomTitle);
                }
            }
        });
    }

    public void setRoomNotice(String roomNotice) {
        RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
        // The same precondition applies: roomNotice must be non-null.
        if (roomInfoBean != null && roomNotice.equals(roomInfoBean.getRoomNotice())) {
            return;
        }
        loadState.postValue(1);
        RoomRequest.room_update_roomNotice(AudioRoomManager.getInstance().getRoomId(), roomNotice, new RequestCallback<RoomInfoBean>() {
            @Override
            public void onError(ApiException e) {
                errorCode.postValue(e.getCode());
                loadState.postValue(3);
            }

            @Override
            public void onSuccess(RoomInfoBean roomInfo) {
                loadState.postValue(2);
                // The whole response object goes to the manager, not a single field, and then a
                // fixed confirmation toast is shown.
                AudioRoomManager.getInstance().setNotice(roomInfo);
                ToastUtils.showShort("房间公告修改成功，正在审核！");
            }
        });
    }


    /**
     * Claims the reward and publishes the result in receivedReward. Failure shows a toast and
     * state 3 but leaves errorCode untouched.
     */
    public void receiveReward() {
        loadState.postValue(1);
        RoomRequest.receiveReward(new RequestCallback<ReceiveRewardBean>() {
            @Override
            public void onSuccess(ReceiveRewardBean receiveRewardBean) {
                loadState.postValue(2);
                receivedReward.postValue(receiveRewardBean);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(R.string.fail);
                loadState.postValue(3);
            }
        });
    }

    public void setRoomCountry(CountryItemBean itemBean) {
        if (itemBean == null) {
            return;
        }
        RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
        // Country ids are compared like tag ids, so picking the current country sends nothing.
        if (roomInfoBean != null && itemBean.getId() == roomInfoBean.getRoomCountryId()) {
            return;
        }
        loadState.postValue(1);
        RoomRequest.setRoomCountry(AudioRoomManager.getInstance().getRoomId(), itemBean.getId(), new RequestCallback<RoomInfoBean>() {

            @Override
            public void onError(ApiException e) {
                errorCode.postValue(e.getCode());
                loadState.postValue(3);
            }

            @Override
            public void onSuccess(RoomInfoBean roomInfoBean) {
                if (roomInfoBean != null) {
                    int roomCountryId = roomInfoBean.getRoomCountryId();
                    AudioRoomManager.getInstance().setCountryId(roomCountryId);
                }
                loadState.postValue(2);
            }
        });
    }

    public void setMicPermission(boolean allow) {
        // The server flag is inverted relative to allow: true sends "0" and false sends "1". No
        // loadState is posted, and the manager changes only after success, so a failed call keeps
        // the local permission.
        RoomRequest.setMemberMicPer(AudioRoomManager.getInstance().getRoomId(), allow ? "0" : "1", new RequestCallback<String>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(R.string.failed);
            }

            @Override
            public void onSuccess(String msg) {
                AudioRoomManager.getInstance().setMicPermissions(allow);
                ToastUtils.showShort(R.string.success);
            }
        });
    }

    /**
     * No loading state is posted before this request, only 2 or 3 when it ends.
     */
    public void loadRewardGrades() {
        RoomRequest.receiveRewardGrad(new RequestCallback<List<RewardGradBean>>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(R.string.fail);
                loadState.postValue(3);
            }

            @Override
            public void onSuccess(List<RewardGradBean> gradBeans) {
                loadState.postValue(2);
                rewardGrades.postValue(gradBeans);
            }
        });
    }

    public void loadTodayReward() {
        loadState.postValue(1);
        RoomRequest.getTodayReward(new RequestCallback<RewardBean>() {
            @Override
            public void onSuccess(RewardBean receiveRewardBean) {
                loadState.postValue(2);
                todayReward.postValue(receiveRewardBean);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(R.string.fail);
                loadState.postValue(3);
            }
        });
    }

    /**
     * The password is stored locally only after the server accepts it.
     */
    public void setLockPassword(String password) {
        loadState.postValue(1);
        RoomRequest.setLockRoomCast(AudioRoomManager.getInstance().getRoomId(), password, new RequestCallback<RoomInfoBean>() {
            @Override
            public void onSuccess(RoomInfoBean o) {
                loadState.postValue(2);
                AudioRoomManager.getInstance().setPassword(password);
                RoomAttrChangeMessage message = new RoomAttrChangeMessage();
                RoomContentMessage.setUerBean(message);
                // An empty or null password maps to room state 1 and any other value to 2; e.g. ""
                // posts 1 and "1234" posts 2.
                message.setRoomState(TextUtils.isEmpty(password) ? 1 : 2);
                message.setRoomStateChange(true);
                EventBus.getDefault().post(message);

            }

            @Override
            public void onError(ApiException e) {
                errorCode.postValue(e.getCode());
                loadState.postValue(3);
            }
        });
    }

    public void setRoomShowPage2(boolean isOpen) {
        // Open sends "1" and closed sends "0". The manager keeps the page-show value from the
        // response. No loading state is posted first, so observers see only 2 or 3.
        RoomRequest.setRoomShowPage(AudioRoomManager.getInstance().getRoomId(), isOpen ? "1" : "0", new RequestCallback<RoomInfoBean>() {
            @Override
            public void onSuccess(RoomInfoBean roomInfoBean) {
                loadState.postValue(2);
                if (roomInfoBean != null) {
                    int pageShow = roomInfoBean.getPageShow();
                    AudioRoomManager.getInstance().setRoomShowPage(pageShow);
                }
            }

            @Override
            public void onError(ApiException e) {
                errorCode.postValue(e.getCode());
                loadState.postValue(3);
            }
        });
    }

    public void uploadRoomHeadPic(File file) {
        // The upload uses UploadCallback. On success the returned picture URL replaces the
        // manager's copy. Neither outcome posts loadState.
        RoomRequest.setRoomHeadPic(AudioRoomManager.getInstance().getRoomId(), file, new UploadCallback<RoomInfoBean>() {
            @Override
            public void onSuccess(RoomInfoBean roomInfoBean) {
                if (roomInfoBean != null) {
                    AudioRoomManager.getInstance().setRoomPic(roomInfoBean.getRoomPicUrl());
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(R.string.failed);
            }
        });
    }

    public void loadRewardState() {
        // As with loadRewardGrades, no loading state is posted first; the result goes straight to
        // rewardState.
        RoomRequest.receiveRewardState(new RequestCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                loadState.postValue(2);
                rewardState.postValue(integer);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(R.string.fail);
                loadState.postValue(3);
            }
        });
    }


}
