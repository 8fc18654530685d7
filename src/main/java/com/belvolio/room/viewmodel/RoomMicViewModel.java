/*
 * Runs in-room actions for the current user: mic lock and mute, follow, membership, chat-area
 * toggling, dice and the reward stream. Each action is one server request whose result goes to
 * LiveData, to AudioRoomManager or out as an EventBus message. A repeating RxTimer started in the
 * constructor posts a tick to timerTick every five seconds until onCleared cancels it. Several
 * failure callbacks are empty, so a failed follow, unfollow, dice roll, chat toggle or
 * reward-stream load changes no state and shows nothing.
 */
package com.belvolio.room.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lee.module_base.R;
import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.room.MicStateBean;
import com.lee.module_base.api.bean.room.RewardBean;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.rongCloud.ws.message.RoomChatAreaChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomContentMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomDiceMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomFollowMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomJoinMemberMessage;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.RxTimer;
import com.lee.module_base.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class RoomMicViewModel extends BaseViewModel {

    /**
     * Receives the mic number and state after each lock, mute, unlock or unmute. Lock and mute
     * take both values from the response; unlock and unmute build them locally.
     */
    public MutableLiveData<MicStateBean> micState = new MutableLiveData<>();
    public MutableLiveData<Boolean> followState = new MutableLiveData<>();
    /**
     * Carries ApiException codes from joining or leaving membership.
     */
    public MutableLiveData<Integer> memberError = new MutableLiveData<>();
    /**
     * The value the timer hands to its action on each tick, posted unchanged.
     */
    public MutableLiveData<Long> timerTick = new MutableLiveData<>();

    /**
     * The count parsed from today's reward receiveStream string.
     */
    public MutableLiveData<Integer> rewardStream = new MutableLiveData<>();

    /**
     * Created in the constructor and cancelled in onCleared.
     */
    private RxTimer timer;

    public RoomMicViewModel(Application application) {
        super(application);

        if (timer != null) {
            timer.cancel();
        }

        // ticks every 5 seconds
        timer = new RxTimer();
        timer.interval(0, 5000, new RxTimer.RxAction() {
            @Override
            public void action(long number) {
                // postValue works from any thread, so the tick is published whichever thread
                // RxTimer calls back on.
                timerTick.postValue(number);
            }
        });
    }


    public void lockMic(int micNumber, long service) {
        RoomRequest.lockMic(micNumber, service, new RequestCallback<MicInfo>() {
            @Override
            public void onSuccess(MicInfo micInfo) {
                // The posted state is what the server reports, not what was requested.
                MicStateBean micStateBean = new MicStateBean(micInfo.getMicNumber(), micInfo.getMicState());
                micState.postValue(micStateBean);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(AppUtils.getString(R.string.failed));
            }
        });

    }

    public void muteMic(int micNumber, long service) {
        RoomRequest.muteMic(micNumber, service, new RequestCallback<MicInfo>() {
            @Override
            public void onSuccess(MicInfo micInfo) {
                MicStateBean micStateBean = new MicStateBean(micInfo.getMicNumber(), micInfo.getMicState());
                micState.postValue(micStateBean);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(AppUtils.getString(R.string.failed));
            }
        });

    }

    public void unlockMic(int micNumber, long service) {
        RoomRequest.unLockMic(micNumber, service, new RequestCallback<String>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(AppUtils.getString(R.string.failed));
            }

            @Override
            public void onSuccess(String o) {
                // The unlock response carries no mic info, so the state is built from the
                // requested micNumber and MicInfo.MIC_STATE_NOMAL.
                MicStateBean micStateBean = new MicStateBean(micNumber, MicInfo.MIC_STATE_NOMAL);
                micState.postValue(micStateBean);
            }
        });
    }

    public void unmuteMic(int micNumber, long service) {
        RoomRequest.unMuteMic(micNumber, service, new RequestCallback<String>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(AppUtils.getString(R.string.failed));
            }

            @Override
            public void onSuccess(String o) {
                // Unmute ends in the same normal state as unlock, so micState alone does not show
                // which action was undone.
                MicStateBean micStateBean = new MicStateBean(micNumber, MicInfo.MIC_STATE_NOMAL);
                micState.postValue(micStateBean);
            }
        });
    }

    public void leaveMemberRoom(long roomId) {
        RoomRequest.outMemberRoom(roomId, new RequestCallback<String>() {
            @Override
            public void onSuccess(String o) {
                // Leaving clears the member flag and sets the level to 0, but it neither clears
                // follow status nor lowers the member count that joinMember raised.
                AudioRoomManager.getInstance().setMember(false);
                AudioRoomManager.getInstance().setUserMemberLevel(0);
                ToastUtils.showShort(R.string.success);
            }

            @Override
            public void onError(ApiException e) {
                memberError.postValue(e.getCode());
            }
        });
    }

    public void sendDice(long roomId) {
        RoomRequest.sendDiceMessage(roomId, new RequestCallback<Integer>() {
            @Override
            public void onSuccess(Integer value) {
                // The server chooses the dice value, which is wrapped in a RoomDiceMessage and
                // broadcast on EventBus.
                RoomDiceMessage message = RoomDiceMessage.getMessage(value);
                EventBus.getDefault().post(message);
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }

    public void unfollow(long roomId) {
        RoomRequest.unFollow(roomId, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The manager and followState change only after the server confirms.
                AudioRoomManager.getInstance().setFollow(false);
                followState.postValue(false);
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the five-second ticks so nothing is posted once the view model is cleared.
        if (timer != null) {
            timer.cancel();
        }
    }

    public void closeChat(long roomId) {
        RoomRequest.closeChat(roomId, new RequestCallback<RoomInfoBean>() {
            @Override
            public void onSuccess(RoomInfoBean o) {
                // The chat-area value from the response is both broadcast and stored, so the
                // server's value, not the requested action, decides the resulting state. openChat
                // follows the same steps.
                EventBus.getDefault().post(RoomChatAreaChangeMessage.getMessage(o.getRoomChatArea()));
                AudioRoomManager.getInstance().changeRoomStata(o.getRoomChatArea());
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    public void follow(long roomId) {
        RoomRequest.follow(roomId, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Unlike unfollow, a follow also posts a RoomFollowMessage before the manager is
                // updated.
                RoomFollowMessage eventMessage = new RoomFollowMessage();
                RoomContentMessage.setUerBean(eventMessage);
                EventBus.getDefault().post(eventMessage);
                AudioRoomManager.getInstance().setFollow(true);
                followState.postValue(true);
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    public void joinMember(long roomId) {
        RoomRequest.joinMemberRoom(roomId, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Joining implies following: the follow and member flags are set, the level
                // becomes 1 and the member count rises by one, and then followState and a
                // RoomJoinMemberMessage are published.
                AudioRoomManager.getInstance().setFollow(true);
                AudioRoomManager.getInstance().setMember(true);
                AudioRoomManager.getInstance().setUserMemberLevel(1);
                AudioRoomManager.getInstance().addMemberCount();
                followState.postValue(true);
                RoomJoinMemberMessage message = new RoomJoinMemberMessage();
                RoomContentMessage.setUerBean(message);
                EventBus.getDefault().post(message);
                ToastUtils.showLong(R.string.memberDesc);

            }

            @Override
            public void onError(ApiException e) {
                memberError.postValue(e.getCode());
            }
        });
    }

    public void openChat(long roomId) {
        RoomRequest.openChat(roomId, new RequestCallback<RoomInfoBean>() {
            @Override
            public void onSuccess(RoomInfoBean o) {
                EventBus.getDefault().post(RoomChatAreaChangeMessage.getMessage(o.getRoomChatArea()));
                AudioRoomManager.getInstance().changeRoomStata(o.getRoomChatArea());
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    public void loadRewardStream() {
        RoomRequest.getTodayReward(new RequestCallback<RewardBean>() {
            @Override
            public void onSuccess(RewardBean o) {
                String receiveStream = o.getReceiveStream();
                // receiveStream arrives as a string and is parsed to an int; e.g. "25" posts 25.
                int count = Integer.parseInt(receiveStream);

                rewardStream.postValue(count);

            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }
}
