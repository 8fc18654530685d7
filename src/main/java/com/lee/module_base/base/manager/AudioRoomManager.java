/*
 * Holds the one process-wide state of the voice room the user is in. That state covers the room
 * details, the list of mic seats, the user's admin and member flags, and the local audio settings.
 * It links them to the RTC engine, the chat-room client and the room HTTP requests. joinRoom runs
 * the server join, then the chat-room join, then keepLive and a room-info fetch, and only then
 * does JoinRoomSuccess join the audio channel, open the room screen and load the seats. leaveRoom
 * undoes these steps and resets the per-room fields. Seat changes come from request callbacks or
 * from EventBus messages handled on the main thread; most go through upMicUser or upMicState,
 * which post the changed MicInfo and recompute the RTC client role. Screens follow the room
 * through the LiveData fields, which are only ever updated with postValue.
 */
package com.lee.module_base.base.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.lee.module_base.base.config.RoomErrorCode;
import com.sysadex.videolibrary.PlayStats;
import com.sysadex.videolibrary.RtcManager;
import com.sysadex.videolibrary.events.AudioEventHandler;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.event.MicChangeEvent;
import com.lee.module_base.api.bean.event.RoomMicVolumeEvent;
import com.lee.module_base.api.bean.event.ShowMemberDialogEvent;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.bean.room.RoomUserCardBean;
import com.lee.module_base.api.bean.room.UserState;
import com.lee.module_base.api.bean.room.event.MusicStateEvent;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.application.App;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.rongCloud.RongCloudManager;
import com.lee.module_base.base.rongCloud.ws.WsManager;
import com.lee.module_base.base.rongCloud.ws.message.RoomAttrChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomKickMicMessaeg;
import com.lee.module_base.base.rongCloud.ws.message.RoomKickOutMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomMicCloseMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomMicLockMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomNoticeChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomUpMicMessage;
import com.lee.module_base.base.rongCloud.ws.message.UserMicUpdateSoulCpMessage;
import com.lee.module_base.base.service.RoomService;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.EventBusUtils;
import com.lee.module_base.utils.GsonUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.MusicManager;
import com.lee.module_base.utils.RxTimer;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.LoadingDialog;
import com.lee.module_base.view.dialog.RoomPasswordDialog;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioRoomManager {
    /**
     * 十人房
     */
    public static final int ROOM_MIC_10 = 1;
    /**
     * 1v1
     */
    public static final int ROOM_MIC_1V1 = 2;
    /**
     * 十五人房
     */
    public static final int ROOM_MIC_15 = 3;
    /**
     * 九人房
     */
    public static final int ROOM_MIC_9 = 4;
    /**
     * Marks "no room": leaveRoom and a failed server join reset roomId to it, and it is the
     * starting value.
     */
    public static final long DEFAULT_ID = -1;
    /**
     * Built eagerly when the class is initialised, so the constructor's side effects run then.
     * observeForever inside the constructor must run on the main thread, so the first use of this
     * class belongs on the main thread.
     */
    private static AudioRoomManager manager = new AudioRoomManager();
    /**
     * changeVoiceType, mixType and volume store the last values passed to changeVoice, setMixVoice
     * and setVolume; leaveRoom sets all three back to 0.
     */
    public int changeVoiceType;
    public int mixType;
    public int volume;
    public boolean openMusic = true;
    /**
     * Set by enableInEarMonitoring and forced back to false by leaveRoom.
     */
    public boolean enableInEarMonitoring;//耳返
    public boolean request_audio_permission = true;
    // 耳返音量
    public int inEarMonitoringVolume = 100;
    /**
     * Heartbeat timer created by keepLive and cancelled by noKeepLive; at most one is kept,
     * because keepLive cancels the old one first.
     */
    private RxTimer timer;
    /**
     * 房间类型
     */
    private int audioType = ROOM_MIC_10;
    /**
     * Re-posted with the same cached object after each in-place edit by the setters below, so
     * observers get the mutated bean rather than a copy.
     */
    public MutableLiveData<RoomInfoBean> roomInfoLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> isMemberLiveData = new MutableLiveData<>();
    /**
     * Set to true at the start of a join so the UI can react at once, and set back to false on
     * join failures and in leaveRoom.
     */
    public MutableLiveData<Boolean> isInRoomLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> isCanSpecialFaceLiveData = new MutableLiveData<>();
    private boolean isCanSpecialFace = true;
    private RoomInfoBean roomInfoBean;
    /**
     * Current room id. Response callbacks compare against it to drop results that belong to a room
     * the user has since left.
     */
    private long roomId = DEFAULT_ID;
    private boolean isAdmin = false;//是否是管理员
    private boolean isMember = false;//是否是会员
    /**
     * Per-user state cache filled lazily by getUserState and emptied by leaveRoom.
     */
    private Map<Long, UserState> userStates = new HashMap<>();
    private int userMemberLevel = 0;//会员等级
    /**
     * Number of keep_live failures in a row. A success resets it to 0; once it exceeds 4 the user
     * is taken off the mic and out of the room.
     */
    private int noKeepCount = 0;
    /**
     * Stamped with the current time after each successful keep_live.
     */
    private long lastActiveTime = 0;
    public String name;
    /**
     * isOpenSound and isOpenTalk are not reset by leaveRoom, so the speaker and mic toggles carry
     * into the next room, where JoinRoomSuccess applies them before joining the channel.
     */
    private boolean inRoom;//在房间
    private boolean isOpenSound = true;//开启声音
    private boolean isOpenTalk = true;//开启开麦
    /**
     * Mic numbers toggled through toggleHide and filled by setHideNum; leaveRoom does not clear
     * it, only clearHideList and setHideNum do.
     */
    private List<Integer> hideMic = new ArrayList<>();

    private AudioRoomManager() {
        EventBusUtils.register(this);
        // micInfoList has no initializer, so it must be created here, before the observer below
        // can read it.
        micInfoList = new ArrayList<>();
        // Whenever the logged-in user's profile changes, copies the new nickname, head picture and
        // noble level into that user's seat and reposts the seat through upMicUser.
        UserManager.getInstance().userLiveData.observeForever(new Observer<UserBean>() {
            @Override
            public void onChanged(UserBean userBean) {
                for (int i = 0; i < micInfoList.size(); i++) {
                    MicInfo micInfo = micInfoList.get(i);
                    MicInfo.UserBean userBean1 = micInfo.getUser();
                    // The loop stops at the first seat held by the user, so only one seat is
                    // refreshed even if the list held the user twice.
                    if (userBean1 != null && micInfo.getUser().getUserId() == userBean.userId) {
                        userBean1.setNickName(userBean.getNickName());
                        userBean1.setHeadPicUrl(userBean.getHeadPicUrl());
                        userBean1.setNobleType(UserManager.getInstance().getUserCurNobleLevel());
                        upMicUser(micInfo.getMicNumber(), userBean1);
                        break;
                    }
                }
            }
        });


        // Wires RTC engine callbacks into this manager: volume reports feed the seat volume
        // events, and audio-mixing state changes become MusicStateEvent posts.
        RtcManager.getInstance().init(App.getInstance(), new AudioEventHandler() {
            @Override
            public void onAudioRouteChanged(int routing) {
            }

            @Override
            public void onAudioVolumeIndication(PlayStats[] speakers, int totalVolume) {
                // Each PlayStats entry supplies its timestamp field as the user id and its
                // frameCount field as the volume, and both are passed to upMIcVolume.
                for (int i = 0; i < speakers.length; i++) {
                    PlayStats speaker = speakers[i];
                    long uid = speaker.timestamp;
                    int audioVolume = speaker.frameCount;
                    upMIcVolume(uid, audioVolume);
                }
            }

            @Override
            public void onWarning(int warn) {
                LogUtils.i("hahahha=====warnCode==" + warn);
            }

            @Override
            public void onJoinRoomSuccess(String channel, int uid) {
                super.onJoinRoomSuccess(channel, uid);
                LogUtils.i("hahahha=====channel==" + channel + "========uid===" + uid);
            }

            @Override
            public void onAudioMixingStateChanged(int state, int errorCode) {
                // 伴奏播放状态转为音乐状态事件
                switch (state) {
                    case 710:
                        EventBus.getDefault().post(new MusicStateEvent(MusicManager.PLAY_STATE_PLAY));
                        break;
                    case 711:
                        EventBus.getDefault().post(new MusicStateEvent(MusicManager.PLAY_STATE_PAUSE));
                        break;
                    case 713:
                        EventBus.getDefault().post(new MusicStateEvent(MusicManager.PLAY_STATE_STOP));
                        // After the stop event, MusicManager moves on to the next track, so
                        // playback continues through its list.
                        MusicManager.getInstance().nextMusic();
                        break;
                    case 714:
                        EventBus.getDefault().post(new MusicStateEvent(MusicManager.PLAY_STATE_ERROR));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onStreamMessage(int uid, int streamId, byte[] data) {
            }

            @Override
            public void onUserOffline(int uid) {
            }

            @Override
            public void onAudioMixingFinished() {
            }
        });
    }

    public static AudioRoomManager getInstance() {
        return manager;
    }

    /**
     * Last step of a join, reached only after the server join, the chat-room join and a room-info
     * response whose id matches roomId. The mute flags are applied before joinChannel so the first
     * audio state in the room matches the user's toggles. The channel name is the room id as a
     * string, and the user id is narrowed to int.
     */
    final void JoinRoomSuccess(Context context, RoomInfoBean roomInfoBean) {
        inRoom = true;
        RtcManager.getInstance().muteLocalAudio(!isOpenTalk);
        RtcManager.getInstance().setMuted(!isOpenSound);
        RtcManager.getInstance().joinChannel("" + roomId, (int) UserManager.getInstance().getUserId());
        Intent intent = new Intent(App.context, RoomService.class);
        // From API 26 on, a background app has to use startForegroundService to start RoomService;
        // older versions use startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            App.context.startForegroundService(intent);
        } else {
            App.context.startService(intent);
        }
        // Caches the room info before the screen opens and before the seats load. The seat load
        // needs it because its auto-seat step calls isHost, which reads roomInfoBean.
        setRoomInfo(roomInfoBean);
        // The loading dialog shown by joinRoom is closed here on success; the failure branches of
        // joinRoom close it themselves.
        LoadingDialog.getInstance(context).dismiss();
        DatingPlaneMessageManager.get().pullOnce();
        ARouter.getInstance().build("room").navigation(context);
        // Loads the seats, which also fetches this user's admin and member card and may seat the
        // host automatically.
        loadRoomMicUser(roomId);
        saveHistory(roomInfoBean);
    }

    private void saveHistory(RoomInfoBean roomInfoBean) {
    }

    /**
     * 保持活跃
     */
    final void keepLive() {

        // Cancels any running heartbeat first, so calling keepLive again, as reJoinRoom does,
        // restarts the timer rather than adding a second one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        timer = new RxTimer();
        // The first tick fires at once, and later ticks follow every 10000 ms.
        timer.interval(0, 10000, new RxTimer.RxAction() {
            @Override
            public void action(long number) {
                // Each tick reconnects the WebSocket if it has dropped, so a lost connection is
                // retried at most 10 seconds later.
                if (!WsManager.getInstance().isWsConnected()) {
                    WsManager.getInstance().init();
                }
                // Sends the room id and whether the user currently holds a seat, as computed from
                // the local micInfoList.
                RoomRequest.keep_live(roomId, isOnMic(), new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        lastActiveTime = System.currentTimeMillis();
                        noKeepCount = 0;
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        // The counter goes up on every error, including the two codes that trigger
                        // a recovery attempt below.
                        noKeepCount++;
                        // ROOM_USER_NOT_EXIST starts a full rejoin through reJoinRoom; code 140043
                        // only reloads the room info and the seats.
                        if (apiException.getCode() == RoomErrorCode.ROOM_USER_NOT_EXIST) {
                            reJoinRoom();
                        } else if (apiException.getCode() == 140043) {
                            loadRoomInfo();
                            loadRoomMicUser(roomId);
                        }
                        // The fifth error in a row makes the count 5, which exceeds 4. With ticks
                        // 10 s apart, that is about 40 s after the first failed tick. finishRoom
                        // then calls leaveRoom, which cancels this timer.
                        if (noKeepCount > 4) {
                            // Clears the user's seat in the local list only; no downMic request is
                            // sent.
                            selfDownMic();
                            finishRoom();
                        }
                    }
                });
            }
        });
    }

    /**
     * 加载是否是管理员
     */
    private void loadIsAdmin() {
        // Fetches this user's card for the current room and copies the admin flag, member flag,
        // member level and medal. setMember also posts isMemberLiveData. Errors go through
        // handleError, which shows a toast.
        RoomRequest.getUserCard(roomId, UserManager.getInstance().getUserId(), new RequestCallback<RoomUserCardBean>() {
            @Override
            public void onSuccess(RoomUserCardBean result) {
                if (result != null) {
                    setAdmin(result.isAdmin);
                    setMember(result.isMember());
                    setUserMemberLevel(result.getLevel());
                    UserManager.getInstance().setMedal(result.getMedal());//勋章
                }
            }

            @Override
            public void onError(ApiException apiException) {
                handleError(apiException.getCode());
            }
        });
    }

    /**
     * Stops the heartbeat; leaveRoom calls it so no keep_live is sent for a room that has been
     * left.
     */
    private void noKeepLive() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Rejoins the current room after the heartbeat reports that the user no longer exists in it.
     * It reuses the cached room's cipher as the password and an empty nickname, and it opens no
     * loading dialog or screen. Without cached room info it does nothing.
     */
    private void reJoinRoom() {
        if (roomInfoBean == null) return;
        RoomRequest.join_room(roomId + "", roomInfoBean.getCipher(), "", new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                RongCloudManager.getInstance()
                        .joinChatRoom(roomId + "", new RongIMClient.OperationCallback() {
                            @Override
                            public void onSuccess() {
                                // Restarts the heartbeat from a fresh tick; noKeepCount returns to
                                // 0 only on the next successful keep_live.
                                keepLive();
                                RoomRequest.roomInfo(roomId + "", new RequestCallback<RoomInfoBean>() {
                                    @Override
                                    public void onSuccess(RoomInfoBean roomInfoBean) {
                                        inRoom = true;
                                        // setRoomInfo stores the response only if its id still
                                        // equals roomId.
                                        setRoomInfo(roomInfoBean);
                                        loadRoomMicUser(roomId);
                                        saveHistory(roomInfoBean);
                                    }

                                    @Override
                                    public void onError(ApiException e) {
                                    }
                                });
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                // The chat-room failure only posts false; roomId, inRoom and the
                                // heartbeat stay as they are, so the next tick can try again.
                                isInRoomLiveData.postValue(false);
                            }
                        });
            }

            @Override
            public void onError(ApiException apiException) {
                // These three codes end the stay with a toast and finishRoom; any other join error
                // is ignored, and the heartbeat keeps running.
                if (apiException.getCode() == 140027) {
                    ToastUtils.showShort(R.string.user_count_is_full);
                    finishRoom();
                } else if (apiException.getCode() == RoomErrorCode.ROOM_KICKED_USER_NOT_JOIN) {
                    ToastUtils.showShort(R.string.you_are_kick2);
                    finishRoom();
                } else if (apiException.getCode() == RoomErrorCode.ROOM_BLACK_USER_ERROR) {
                    ToastUtils.showShort(R.string.you_are_kick2);
                    finishRoom();
                }
            }
        });
    }

    /**
     * 自己下麦
     */
    private void selfDownMic() {
        // Clears every seat held by the current user. The loop does not stop at the first match,
        // so duplicates are cleared too.
        for (int i = 0; i < micInfoList.size(); i++) {
            MicInfo micInfo = micInfoList.get(i);
            if (micInfo.getUser() != null && UserManager.getInstance().isSelf(micInfo.getUser().getUserId())) {
                upMicUser(micInfo.getMicNumber(), null);
            }
        }
    }

    /**
     * The position in this list is taken as mic number minus one: upMicUser and upMicState read
     * index micNumber - 1. Seat 1 must therefore sit at index 0 and the list must stay in
     * mic-number order.
     */
    private List<MicInfo> micInfoList;

    /**
     * 更新音量
     */
    private void upMIcVolume(long uid, int audio) {
        // A uid of 0 is replaced by the local user's id before the seat lookup.
        long userId = uid == 0 ? (int) UserManager.getInstance().getUserId() : uid;
        MicInfo micInfo = getMicInfoByUserID(userId);
        if (micInfo != null) {
            int micNumber = micInfo.getMicNumber();
            // Only a seat in normal state passes on a real volume, and a normal seat with no user
            // posts nothing. The local user's volume is sent as 0 while talking is switched off,
            // and seats in any other state post 0.
            if (micInfo.getMicState() == MicInfo.MIC_STATE_NOMAL) {
                if (micInfo.getUser() != null) {
                    if (UserManager.getInstance().isSelf(micInfo.getUser().getUserId())) {
                        if (isOpenTalk) {
                            EventBus.getDefault().post(new RoomMicVolumeEvent(micNumber, audio));
                        } else {
                            EventBus.getDefault().post(new RoomMicVolumeEvent(micNumber, 0));
                        }
                    } else {
                        EventBus.getDefault().post(new RoomMicVolumeEvent(micNumber, audio));
                    }
                }
            } else {
                EventBus.getDefault().post(new RoomMicVolumeEvent(micNumber, 0));
            }
        }
    }

    /**
     * 设置国家
     */
    public void setCountryId(long countryId) {
        // The country id is narrowed to int before it is stored. Like the setters that follow,
        // this edits the cached bean in place and does nothing until room info has been loaded.
        if (roomInfoBean != null) {
            roomInfoBean.setRoomCountryId((int) countryId);
            roomInfoLiveData.postValue(roomInfoBean);
        }
    }

    /**
     * 设置房间标签
     */
    public void setRoomTag(long tagId) {
        if (roomInfoBean != null) {
            roomInfoBean.setRoomTagId((int) tagId);
            roomInfoLiveData.postValue(roomInfoBean);
        }
    }

    /**
     * Updates the flag and posts it, so observers of isCanSpecialFaceLiveData follow every call.
     */
    public void setCanSpecialFace(boolean canSpecialFace) {
        isCanSpecialFace = canSpecialFace;
        isCanSpecialFaceLiveData.postValue(isCanSpecialFace);
    }

    public boolean isCanSpecialFace() {
        return isCanSpecialFace;
    }

    /**
     * Returns whether the number was hidden before the call. For example, with hideMic [3],
     * toggleHide(3) returns true and leaves []; toggleHide(5) then returns false and leaves [5].
     */
    public boolean toggleHide(int hide) {
        boolean contains = hideMic.contains(hide);
        if (contains) {
            // The cast to Integer selects List.remove(Object). Without it, remove(int index) would
            // run, and toggleHide(3) would drop the fourth entry instead of the value 3.
            hideMic.remove((Integer) hide);
        } else {
            hideMic.add(hide);
        }
        return contains;
    }

    public void clearHideList() {
        if (hideMic != null) {
            hideMic.clear();
        }
    }

    public int getAudioType() {
        return audioType;
    }

    public void setAudioType(int audioType) {
        this.audioType = audioType;
    }

    /**
     * 聊天室需要打赏的金额
     */
    public void setRoomMemberMoney(Integer cost) {
        // The member-bean setters here and below change nothing when either the room info or its
        // member bean is missing.
        if (roomInfoBean != null) {
            RoomInfoBean.MemberBean memberBean = roomInfoBean.getMemberBean();
            if (memberBean != null) {
                memberBean.setCost(cost);
                roomInfoLiveData.postValue(roomInfoBean);
            }
        }
    }

    /**
     * 设置开启麦位权限
     */
    public void setMicPermissions(boolean state) {
        if (roomInfoBean != null) {
            RoomInfoBean.MemberBean memberBean = roomInfoBean.getMemberBean();
            if (memberBean != null) {
                // A true argument is stored as 0 and false as 1.
                memberBean.setMicRights(state ? 0 : 1);
                roomInfoLiveData.postValue(roomInfoBean);
            }
        }
    }

    /**
     * 设置会员卡名称
     */
    public void setMemberCardName(String s) {
        if (roomInfoBean != null) {
            RoomInfoBean.MemberBean memberBean = roomInfoBean.getMemberBean();
            if (memberBean != null) {
                memberBean.setMemberTitle(s);
                roomInfoLiveData.postValue(roomInfoBean);
            }
        }
    }

    /**
     * 添加人数
     */
    public void addMemberCount() {
        if (roomInfoBean != null) {
            RoomInfoBean.MemberBean memberBean = roomInfoBean.getMemberBean();
            if (memberBean != null) {
                // Adds one to the cached member count; the value is not re-read from the server.
                memberBean.setMemberCount(memberBean.getMemberCount() + 1);
                roomInfoLiveData.postValue(roomInfoBean);
            }
        }
    }

    /**
     * 减少人数
     */
    public void deleteMemberCount() {
        if (roomInfoBean != null) {
            RoomInfoBean.MemberBean memberBean = roomInfoBean.getMemberBean();
            if (memberBean != null) {
                // The count has no lower bound, so deleting at 0 stores -1.
                memberBean.setMemberCount(memberBean.getMemberCount() - 1);
                roomInfoLiveData.postValue(roomInfoBean);
            }
        }
    }

    /**
     * 设置人数
     */
    public void setMemberCount(int count) {
        if (roomInfoBean != null) {
            RoomInfoBean.MemberBean memberBean = roomInfoBean.getMemberBean();
            if (memberBean != null) {
                memberBean.setMemberCount(count);
                roomInfoLiveData.postValue(roomInfoBean);
            }
        }
    }

    /**
     * 设置火力值
     */
    public void setFire(int count) {
        if (roomInfoBean != null) {
            roomInfoBean.setFirePower(count);
            roomInfoLiveData.postValue(roomInfoBean);
        }
    }

    /**
     * 设置房间背景
     */
    public void setRoomBg(String bg) {
        if (roomInfoBean != null) {
            roomInfoBean.setRoomBackground(bg);
            roomInfoLiveData.postValue(roomInfoBean);
        }
    }

    /**
     * 设置周贡献值
     */
    public void WeekContribution(long bg) {
        if (roomInfoBean != null) {
            roomInfoBean.setWeekContribution(bg);
            roomInfoLiveData.postValue(roomInfoBean);
        }
    }

    /**
     * 设置公告
     */
    public void setNotice(String bean) {
        // The host also posts a RoomNoticeChangeMessage on EventBus, even when bean is null; the
        // local notice is updated only for a non-null text.
        if (isHost()) {
            EventBus.getDefault().post(RoomNoticeChangeMessage.getContent(bean));
        }
        if (bean != null) {
            if (roomInfoBean != null) {
                roomInfoBean.setRoomNotice(bean);
                roomInfoLiveData.postValue(roomInfoBean);
            }
        }
    }

    /**
     * 指定页面显示
     */
    public void setRoomShowPage(int page) {
        // Stores the page index in the room info so observers of roomInfoLiveData can show that
        // page.
        if (roomInfoBean != null) {
            roomInfoBean.setPageShow(page);
            roomInfoLiveData.postValue(roomInfoBean);
        }
    }

    /**
     * 设置公告
     */
    public void setNotice(RoomInfoBean bean) {
        // Copies only the notice text from the given bean; the other fields of the cached room
        // stay as they are.
        if (bean != null) {
            if (roomInfoBean != null) {
                roomInfoBean.setRoomNotice(bean.getRoomNotice());
                roomInfoLiveData.postValue(roomInfoBean);
            }
        }
    }



    /**
     * 修改房间名称
     */
    public void setRoomName(String bean) {
        if (roomInfoBean != null) {
            roomInfoBean.setRoomTitle(bean);
            roomInfoLiveData.postValue(roomInfoBean);
        }
    }

    /**
     * 获取房主头像
     */
    public String getRoomPic() {
        // Returns the owner's head picture URL, or "" when no room info or owner is loaded.
        String iconPic = "";
        if (roomInfoBean != null) {
            RoomInfoBean.UserBean user = roomInfoBean.getUser();
            if (user != null) {
                iconPic = user.getHeadPicUrl();
            }
        }
        return iconPic;
    }

    /**
     * 设置房间图片
     */
    public void setRoomPic(String bean) {
        if (roomInfoBean != null) {
            roomInfoBean.setRoomPicUrl(bean);
            roomInfoLiveData.postValue(roomInfoBean);
        }
    }

    /**
     * 修改房间密码
     */
    public void setPassword(String bean) {
        if (roomInfoBean != null) {
            roomInfoBean.setCipher(bean);
            // A null or empty password sets room state 1 and any other text sets 2; for example,
            // "" gives 1 and "1234" gives 2.
            roomInfoBean.setRoomState(TextUtils.isEmpty(bean) ? 1 : 2);
            roomInfoLiveData.postValue(roomInfoBean);
        }
    }

    /**
     * Needs room info to be loaded, and it does not post to roomInfoLiveData, so observers see the
     * new chat area only on the next post.
     */
    public void changeRoomStata(int chatArea) {
        roomInfoBean.setRoomChatArea(chatArea);
    }

    /**
     * 设置是否关注了
     */
    public void setFollow(boolean isFollowed) {
        // Changes only the cached flag and posts nothing; isFollow reads it back.
        if (roomInfoBean != null) {
            roomInfoBean.setFollowed(isFollowed);
        }
    }

    /**
     * 房间状态变化
     */
    public void changeRoomStata(RoomAttrChangeMessage message) {
        // Ignores messages for other rooms. For the current room, it applies the chat area and
        // state right away and then refetches the full room info.
        if (roomId == message.roomId) {
            if (roomInfoBean != null) {
                roomInfoBean.setRoomChatArea(message.getChatArea());
                roomInfoBean.setRoomState(message.getRoomState());
            }
            loadRoomInfo();
        }
    }

    public int getUserMemberLevel() {
        return userMemberLevel;
    }

    public void setUserMemberLevel(int level) {
        this.userMemberLevel = level;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    /**
     * Posts the new value so views bound to isMemberLiveData update.
     */
    public void setMember(boolean member) {
        isMember = member;
        isMemberLiveData.postValue(isMember);
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public boolean isMember() {
        return isMember;
    }

    public void setLastActiveTime(long lastActiveTime) {
        this.lastActiveTime = lastActiveTime;
    }

    public UserState getUserState(long userId) {
        UserState userState = userStates.get(userId);
        // Never returns null. An unknown user gets a new NO_SHUT entry, cached until leaveRoom
        // clears the map.
        if (userState == null) {
            userState = new UserState(userId, UserState.NO_SHUT);
            userStates.put(userId, userState);
        }
        return userState;
    }

    /**
     * Re-enters the current room with an empty password and nickname; while already in that room,
     * this only refreshes the data and reopens the screen.
     */
    public void joinRoom(Context context) {
        joinRoom(context, roomId, "", "");
    }

    public void joinRoom(Context context, long roomId) {
        joinRoom(context, roomId, "", "");
    }

    public void joinRoom(Context context, long roomId, String password) {
        joinRoom(context, roomId, password, "");
    }

    /**
     * 加入房间
     */
    public void joinRoom(Context context, long roomId, String password, String nickName) {
        // While a youth-mode password is set, the room is not joined; the Youth_model screen opens
        // with type 3 instead.
        if (!TextUtils.isEmpty(UserManager.getInstance().getYouthModelPassword())) {
            ARouter.getInstance().build("Youth_model").withInt("type", 3).navigation(context);
            return;
        }
        // Same room: no server join, just a refresh of seats and info and a reopen of the room
        // screen with isFirst false.
        if (isInRoom() && roomId == getRoomId()) {
            refreshRoomData();
            isInRoomLiveData.postValue(true);
            setRoomId(roomId);
            ARouter.getInstance().build("room").withBoolean("isFirst", false).navigation(context);
        } else {
            // Before switching rooms, the old room is left; this resets roomId to DEFAULT_ID, and
            // the line after sets the new id.
            if (isInRoom()) {
                leaveRoom();
            }
            setRoomId(roomId);
            LoadingDialog.getInstance(context).show();
            // Posted at once so the UI treats the user as entering; the join and chat-room failure
            // branches post false again.
            isInRoomLiveData.postValue(true);
            // The steps run in order: server join, chat-room join, heartbeat start, room-info
            // fetch, and then JoinRoomSuccess. Each step starts only from the success callback of
            // the one before.
            RoomRequest.join_room(roomId + "", password, nickName, new RequestCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    RongCloudManager.getInstance()
                            .joinChatRoom(roomId + "", new RongIMClient.OperationCallback() {
                                @Override
                                public void onSuccess() {
                                    keepLive();
                                    RoomRequest.roomInfo(roomId + "", new RequestCallback<RoomInfoBean>() {
                                        @Override
                                        public void onSuccess(RoomInfoBean roomInfoBean) {
                                            // Drops a stale result when the user has switched
                                            // rooms meanwhile. For example, after joinRoom(5) and
                                            // then joinRoom(7), a late info response for room 5 no
                                            // longer matches roomId 7 and is ignored.
                                            if (roomInfoBean.getRoomId() != getRoomId()) return;
                                            JoinRoomSuccess(context, roomInfoBean);
                                        }

                                        @Override
                                        public void onError(ApiException e) {
                                            LogUtils.i("AudioRoomManager==error==" + e.getCode());
                                            LoadingDialog.getInstance(context).dismiss();
                                        }
                                    });
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                    LogUtils.i("AudioRoomManager==error==" + errorCode.getValue());
                                    LoadingDialog.getInstance(context).dismiss();
                                    isInRoomLiveData.postValue(false);

                                }
                            });
                }

                @Override
                public void onError(ApiException apiException) {
                    // Resets the room id so isInRoom checks and later callbacks no longer treat
                    // the failed room as current.
                    setRoomId(DEFAULT_ID);
                    LogUtils.i("AudioRoomManager==error==" + apiException.getCode());
                    LoadingDialog.getInstance(context).dismiss();
                    if (apiException.getCode() == 140027) {
                        ToastUtils.showShort(R.string.user_count_is_full);
                    } else if (apiException.getCode() == RoomErrorCode.ROOM_KICKED_USER_NOT_JOIN || apiException.getCode() == RoomErrorCode.ROOM_BLACK_USER_ERROR) {
                        ToastUtils.showShort(R.string.you_are_kick2);
                    } else if (apiException.getCode() == RoomErrorCode.ROOM_LOCK_CIPHER_ERROR) {
                        // On a password error, a dialog asks for the password and calls joinRoom
                        // again with the same room and nickname; a wrong entry comes back through
                        // this branch or through code 140047.
                        RoomPasswordDialog dialog = new RoomPasswordDialog(context);
                        dialog.setListener(s -> {
                            AudioRoomManager.getInstance().joinRoom(context, roomId, s, nickName);
                        });
                        dialog.setSureMessage(AppUtils.getString(R.string.sure));
                        dialog.show();
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {

                            }
                        });
                    } else if (apiException.getCode() == 140047) {
                        ToastUtils.showShort(R.string.room_input_password_error);
                    } else {
                        ToastUtils.showShort(R.string.request_fail);
                    }
                    isInRoomLiveData.postValue(false);
                }
            });
        }


    }

    /**
     * 刷新房间
     */
    public void refreshRoomData() {
        // Reloads the seats, with the user card, and the room info as two separate requests whose
        // results can arrive in either order.
        loadRoomMicUser(roomId);
        loadRoomInfo();
    }

    /**
     * 离开房间
     */
    public void leaveRoom() {
        // Stops the room service, music and winner result, and resets the audio settings and role
        // flags before the network calls that follow.
        Intent intent = new Intent();
        intent.setClass(App.context, RoomService.class);
        App.context.stopService(intent);
        MusicManager.getInstance().stopMusic();
        WinnerManager.getInstance().setWinnerResultBean(null);
        enableInEarMonitoring = false;
        openMusic = true;
        isInRoomLiveData.postValue(false);
        mixType = 0;
        changeVoiceType = 0;
        volume = 0;
        userMemberLevel = 0;
        isMember = false;
        userStates.clear();
        isAdmin = false;
        // The server leave, chat-room leave and RTC leave all read roomId, so they must run before
        // setRoomId(DEFAULT_ID) below. The result of the server leave is ignored.
        RoomRequest.leave_room(roomId + "", new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onError(ApiException apiException) {
            }
        });
        RongCloudManager.getInstance().leaveChatRoom(roomId + "", null);
        RtcManager.getInstance().leaveChannel();
        RoomMessageManager.getInstance().clear();
        RoomMessageManager.getInstance().setLoaded(false);
        setRoomId(DEFAULT_ID);
        inRoom = false;
        noKeepLive();
        // Clears the list in place, so any caller holding the reference from getMicInfoList sees
        // it empty.
        micInfoList.clear();
    }

    /**
     * 加载房间详情
     */
    public void loadRoomInfo() {
        RoomRequest.roomInfo(roomId + "", new RequestCallback<RoomInfoBean>() {
            @Override
            public void onSuccess(RoomInfoBean roomInfoBean) {
                // A null response, or one for a room other than roomId, is dropped.
                if (roomInfoBean == null || roomInfoBean.getRoomId() != roomId) return;
                inRoom = true;
                setRoomInfo(roomInfoBean);
            }

            @Override
            public void onError(ApiException apiException) {
                handleError(apiException.getCode());
            }
        });
    }

    /**
     * 设置房间信息
     */
    public void setRoomInfo(RoomInfoBean roomInfoBean) {
        // Accepts only a bean whose id equals roomId. It posts the bean, caches it and takes the
        // room type from it. setRoomId here writes back the same id.
        if (roomInfoBean != null && roomInfoBean.getRoomId() == roomId) {
            roomInfoLiveData.postValue(roomInfoBean);
            this.roomInfoBean = roomInfoBean;
            setRoomId(roomInfoBean.getRoomId());
            audioType = roomInfoBean.getRoomType();
        }
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    /**
     * 加载房间麦位用户
     */
    public void loadRoomMicUser(long roomId) {
        // Fetches the admin card too, then the seat list. The list is dropped if roomId has
        // changed since the call, or if its first seat belongs to another room.
        loadIsAdmin();
        RoomRequest.mic_users(roomId, new RequestCallback<List<MicInfo>>() {
            @Override
            public void onSuccess(List<MicInfo> micInfos) {
                if (getInstance().roomId != roomId) return;
                int onTheMic = 0;
                if (micInfos != null) {
                    if (micInfos.size() > 0 && micInfos.get(0).getRoomId() != getInstance().roomId) {
                        return;
                    }
                    // Refills the existing list object instead of replacing it, which keeps
                    // references handed out earlier valid. On the way it records the number of any
                    // seat held by the current user.
                    micInfoList.clear();
                    for (MicInfo micInfo : micInfos) {
                        micInfoList.add(micInfo);
                        if (micInfo.getUser() != null) {
                            if (UserManager.getInstance().isSelf(micInfo.getUser().getUserId())) {
                                onTheMic = micInfo.getMicNumber();
                            }
                        }
                    }
                }
                // Sets the RTC role from the fresh list before any automatic seating request.
                upAudioState();
                // When the user holds no seat, the host asks for seat 1, and a non-host in a 1v1
                // room asks for seat 2; otherwise no request is made.
                if (onTheMic <= 0) {
                    if (getInstance().isHost()) {
                        AudioRoomManager.getInstance().upMic(1);
                    } else {
                        if (getInstance().getAudioType() == ROOM_MIC_1V1) {
                            AudioRoomManager.getInstance().upMic(2);
                        }
                    }
                }

                // Announces the reload, then fetches the soul-gem list, turns it back into JSON
                // and posts it as a UserMicUpdateSoulCpMessage for the seat views.
                EventBus.getDefault().post(new MicChangeEvent());
                RoomRequest.loadSoulGem(new RequestCallback<List<UserMicUpdateSoulCpMessage.MicSoulCpBean>>() {
                    @Override
                    public void onSuccess(List<UserMicUpdateSoulCpMessage.MicSoulCpBean> result) {
                        String beanToJson = GsonUtil.GsonString(result);
                        EventBus.getDefault().post(new UserMicUpdateSoulCpMessage(beanToJson));
                    }

                    @Override
                    public void onError(ApiException apiException) {

                    }
                });
            }

            @Override
            public void onError(ApiException apiException) {
            }
        });
    }

    /**
     * 加麦
     */
    public void upMic(int micNumber) {
        upMic(micNumber, false, false);
    }

    /**
     * 换麦
     */
    public void jumpMic(int micNumber) {
        // Moves the user to another seat. Unlike upMic, it skips the already-seated and host
        // checks. On success it clears the user from every local seat first, which runs even if
        // the response is null or for another room, and then places the current profile on the
        // returned seat.
        RoomRequest.upMic(roomId, micNumber, false, false, new RequestCallback<MicInfo>() {
            @Override
            public void onSuccess(MicInfo micInfo) {
                selfDownMic();
                if (micInfo == null) return;
                if (micInfo.getRoomId() != roomId) return;
                // Builds the seat user from the logged-in profile rather than from the response.
                MicInfo.UserBean userBean = new MicInfo.UserBean();
                userBean.setUserId(UserManager.getInstance().getUserId());
                userBean.setNickName(UserManager.getInstance().getUserBean().nickName);
                userBean.setSex(UserManager.getInstance().getUserBean().getSex());
                userBean.setBirthday(UserManager.getInstance().getUserBean().getBirthday());
                userBean.setHeadPicUrl(UserManager.getInstance().getUserBean().headPicUrl);
                userBean.setUserCountry(UserManager.getInstance().getUserBean().getUserCountry());
                userBean.setDressBean(UserManager.getInstance().getUserBean().getDressCurrent());
                userBean.setNobleType(UserManager.getInstance().getUserCurNobleLevel());
                upMicUser(micInfo.getMicNumber(), userBean);
            }

            @Override
            public void onError(ApiException apiException) {
                handleError(apiException.getCode());
            }
        });
    }

    /**
     * 错误的handle
     */
    public void handleError(int code) {
        // The two on-mic conflict codes resync seats and room info, and code 210004 asks for the
        // member dialog through ShowMemberDialogEvent. The listed codes show their own toasts, and
        // any other code shows the generic request_fail toast.
        switch (code) {
            case RoomErrorCode.ROOM_USER_ON_MIC:
            case RoomErrorCode.ROOM_MIC_USER_USE:
                refreshRoomData();
                break;
            case 140032:
                ToastUtils.showShort(R.string.you_are_kick_mic);
                break;
            case 140024:
                ToastUtils.showShort("已经没有空余麦位了，请稍后再试！");
                break;
            case 140046:
                ToastUtils.showShort("麦位已经隐藏了，请稍后再试！");
                break;
            case 210004:
                EventBus.getDefault().post(new ShowMemberDialogEvent());
                break;
            default:
                ToastUtils.showShort(R.string.request_fail);
                break;
        }
    }

    /**
     * 加麦
     */
    public void upMic(int micNumber, boolean isLock, boolean isClose) {
        // Rejects the request without calling the server if the user is already seated. The host
        // may take only seat 1 and everyone else any seat but 1; for example, a host calling
        // upMic(3), or a guest calling upMic(1), returns silently.
        if (isOnMic()) {
            ToastUtils.showShort(R.string.on_mic);
            return;
        }
        if (isHost()) {
            if (micNumber != 1) return;
        } else {
            if (micNumber == 1) return;
        }
        // On success the local seat is filled from the user's own profile, but only if the
        // response belongs to the current room.
        RoomRequest.upMic(roomId, micNumber, isLock, isClose, new RequestCallback<MicInfo>() {
            @Override
            public void onSuccess(MicInfo micInfo) {
                if (micInfo == null) return;
                if (micInfo.getRoomId() != roomId) return;
                MicInfo.UserBean userBean = new MicInfo.UserBean();
                userBean.setUserId(UserManager.getInstance().getUserId());
                userBean.setNickName(UserManager.getInstance().getUserBean().nickName);
                userBean.setSex(UserManager.getInstance().getUserBean().getSex());
                userBean.setBirthday(UserManager.getInstance().getUserBean().getBirthday());
                userBean.setHeadPicUrl(UserManager.getInstance().getUserBean().headPicUrl);
                userBean.setUserCountry(UserManager.getInstance().getUserBean().getUserCountry());
                userBean.setDressBean(UserManager.getInstance().getUserBean().getDressCurrent());
                userBean.setNobleType(UserManager.getInstance().getUserCurNobleLevel());
                upMicUser(micInfo.getMicNumber(), userBean);
            }

            @Override
            public void onError(ApiException apiException) {
                // An already-on-mic error gets the on_mic toast; other errors go to handleError.
                if (apiException.getCode() == RoomErrorCode.ROOM_USER_ON_MIC) {
                    ToastUtils.showShort(R.string.on_mic);
                } else {
                    handleError(apiException.getCode());
                }
            }
        });
    }

    /**
     * 下麦
     */
    public void downMic(int micNumber) {
        // The seat is cleared locally on success, and also when the server says the user is not on
        // that mic, so the local list matches the server.
        RoomRequest.downMic(roomId, micNumber, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                upMicUser(micNumber, null);
            }

            @Override
            public void onError(ApiException apiException) {
                // Other error codes leave the seat as it is and go to handleError.
                if (apiException.getCode() == RoomErrorCode.ROOM_USER_NOT_USE_MIC) {
                    upMicUser(micNumber, null);
                } else {
                    handleError(apiException.getCode());
                }
            }
        });
    }


    /**
     * Compares the room's user id field with the current user, while isHost(long) below compares
     * with the id of the room's owner object.
     */
    public boolean isHost() {
        return roomInfoBean != null && roomInfoBean.getUserId() == UserManager.getInstance().getUserId();
    }

    public boolean isHost(long userId) {
        if (roomInfoBean != null) {
            RoomInfoBean.UserBean userBean = roomInfoBean.getUser();
            return userBean != null && userBean.getUserId() == userId;
        }
        return false;
    }

    /**
     * Scans the local seat list, so the answer is only as fresh as the last seat load or seat
     * message.
     */
    public boolean isOnMic() {
        for (MicInfo micInfo : micInfoList) {
            if (micInfo.getUser() != null) {
                if (UserManager.getInstance().isSelf(micInfo.getUser().getUserId())) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isOnMic(long userId) {
        for (MicInfo micInfo : micInfoList) {
            if (micInfo.getUser() != null) {
                if (userId == micInfo.getUser().getUserId()) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 用户状态
     */
    public void changeUserState(long useId, int micState) {
        // A micState of 1 enables that user's remote audio and any other value disables it; the id
        // is narrowed to int. micInfoList is left unchanged, and only a MicChangeEvent is posted.
        if (micState == 1) {
            RtcManager.getInstance().setUserAudioEnabled((int) useId, true);
        } else {
            RtcManager.getInstance().setUserAudioEnabled((int) useId, false);
        }
        EventBus.getDefault().post(new MicChangeEvent());
    }

    public boolean isFollow() {
        if (roomInfoBean == null) return false;
        return roomInfoBean.isFollowed();
    }

    public List<Integer> getHideMic() {
        return hideMic;
    }

    /**
     * 设置隐藏坑位标识
     *
     * @param hide 以逗号分隔的麦位号
     */
    public void setHideNum(String hide) {
        // hide must not be null. Each seat is first set to micShow 0, then to 1 if its number is
        // in the list, and every seat is posted. For example, "2,5" with seats 1 to 8 marks seats
        // 2 and 5 and leaves hideMic as [2, 5].
        String[] numbers = hide.split(",");
        // The list is cleared first, so toggleHide only ever adds here.
        clearHideList();
        if (micInfoList != null && numbers != null) {
            for (MicInfo micInfo : micInfoList) {
                int micNumber = micInfo.getMicNumber();
                micInfo.setMicShow(0);
                for (String number : numbers) {
                    if (number.equals(String.valueOf(micNumber))) {
                        try {
                            toggleHide(Integer.valueOf(number));
                        } catch (NumberFormatException e) {
                        }
                        micInfo.setMicShow(1);
                        break;
                    }
                }
                EventBus.getDefault().post(micInfo);
            }
        }

    }

    /**
     * Sets the state of seat micNumber at index micNumber - 1; state 2 also removes the seat's
     * user. A number outside the list is swallowed by the catch, but upAudioState still runs.
     */
    public void upMicState(int micNumber, int state) {
        try {
            MicInfo micInfo = micInfoList.get(micNumber - 1);
            micInfo.setMicState(state);
            if (state == 2) {
                micInfo.setUser(null);
            }
            micInfoList.set(micNumber - 1, micInfo);
            EventBus.getDefault().post(micInfo);
        } catch (Exception e) {

        }

        upAudioState();
    }

    /**
     * 上麦位
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upMIc(RoomUpMicMessage message) {
        // Only type "RoomUserUpMic" builds a user from the message fields; any other type passes
        // null, which empties the seat.
        int micNumber = message.micNumber;
        MicInfo.UserBean userBean = null;
        if ("RoomUserUpMic".equals(message.type)) {
            userBean = new MicInfo.UserBean();
            userBean.setUserId(message.getUserId());
            userBean.setNickName(message.getNickName());
            userBean.setSex(message.getSex());
            userBean.setBirthday(message.getBirthday());
            userBean.setHeadPicUrl(message.getHeadPic());
            userBean.setSurfing(message.surfing);
            userBean.setDressBean(message.getDressInfo());
            userBean.setNobleType(message.nobleType);
        }
        upMicUser(micNumber, userBean);
    }

    /**
     * 设置麦位名称
     */
    public void setMicName(int micNumber, String micName) {
        // Renames the first seat with the given number and posts it; nothing happens if no seat
        // has that number.
        for (MicInfo micInfo : micInfoList) {
            if (micInfo.getMicNumber() == micNumber) {
                micInfo.setMicName(micName);
                EventBus.getDefault().post(micInfo);
                break;
            }
        }
    }

    /**
     * 设置麦位图片
     */
    public void setMicImg(boolean isAll, int number, String url) {
        // When isAll is true or number is 0, every seat gets the image and each is posted;
        // otherwise only the first seat with that number.
        for (MicInfo micInfo : micInfoList) {
            if (isAll || number == 0) {
                micInfo.setMicUrl(url);
                EventBus.getDefault().post(micInfo);
            } else {
                if (micInfo.getMicNumber() == number) {
                    micInfo.setMicUrl(url);
                    EventBus.getDefault().post(micInfo);
                    break;
                }
            }
        }
    }

    /**
     * 锁麦
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeMic(RoomMicLockMessage message) {
        // "RoomMicLock" sets state 2, and any other type sets 1. The seat's user is then cleared
        // in every case, for unlock messages too.
        int micState = 1;
        if ("RoomMicLock".equals(message.type)) {
            micState = 2;
        }
        upMicState(message.micNumber, micState);
        upMicUser(message.micNumber, null);
    }

    /**
     * 闭麦
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeMic(RoomMicCloseMessage message) {
        // "RoomMicClose" sets state 3, and any other type sets 1. The user stays seated, and
        // upAudioState drops the RTC role if that user is the current one.
        int micState = 1;
        if ("RoomMicClose".equals(message.type)) {
            micState = 3;
        }
        upMicState(message.micNumber, micState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void kickMic(RoomKickMicMessaeg message) {
        // Finds the kicked user's seat and empties it; nothing happens if that user is not seated.
        MicInfo micInfo = getMicInfoByUserID(message.getKickMicUserId());
        if (micInfo != null) {
            upMicUser(micInfo.getMicNumber(), null);
        }
    }

    /**
     * 将这个人上麦，user 为 null 时清空该麦位
     */
    public void upMicUser(int micNumber, MicInfo.UserBean user) {
        // Reads index micNumber - 1, stores the user and posts the seat, then recomputes the RTC
        // role. A bad number is caught and ignored, and the role is then not recomputed. For
        // example, with 9 seats, micNumber 10 makes get(9) throw and nothing changes.
        try {
            MicInfo micInfo = micInfoList.get(micNumber - 1);
            if (micInfo != null) {
                micInfo.setUser(user);
                EventBus.getDefault().post(micInfo);
            }
            micInfoList.set(micNumber - 1, micInfo);
            LogUtils.i("UserUpMicSoulCpMessage-------0");
            upAudioState();
        } catch (Exception e) {

        }
    }

    /**
     * Returns the first seat whose user has this id, or null when none matches or the list is
     * null.
     */
    public MicInfo getMicInfoByUserID(long userId) {
        MicInfo userBean = null;
        if (micInfoList != null) {
            for (int i = 0; i < micInfoList.size(); i++) {
                MicInfo userBean1 = micInfoList.get(i);
                if (userBean1.getUser() != null && userBean1.getUser().getUserId() == userId) {
                    userBean = userBean1;
                    break;
                }
            }
        }
        return userBean;
    }

    /**
     * Returns only the user part of the first matching seat, or null.
     */
    public MicInfo.UserBean getOnMicInfoBeanById(long userId) {
        for (MicInfo micInfo : micInfoList) {
            if (micInfo.getUser() != null) {
                if (userId == micInfo.getUser().getUserId()) {
                    return micInfo.getUser();
                }
            }
        }
        return null;
    }

    /**
     * 获取声音状态
     */
    public boolean isOpenSound() {
        return isOpenSound;
    }

    /**
     * 获取开麦状态
     */
    public boolean isOpenTalk() {
        return isOpenTalk;
    }

    /**
     * 是否在房间
     */
    public boolean isInRoom() {
        return inRoom;
    }

    public void setInRoom(boolean inRoom) {
        this.inRoom = inRoom;
    }

    /**
     * 切换声音状态
     */
    public boolean changeSoundState() {
        // Passes the current flag to setMuted before flipping it. Sound on calls setMuted(true)
        // and returns false; sound off calls setMuted(false) and returns true.
        RtcManager.getInstance().setMuted(isOpenSound);
        isOpenSound = !isOpenSound;
        return isOpenSound;
    }

    /**
     * 切换开麦状态
     */
    public boolean changeTalkState() {
        // Same pattern for the microphone: talk on calls muteLocalAudio(true) and returns false.
        RtcManager.getInstance().muteLocalAudio(isOpenTalk);
        isOpenTalk = !isOpenTalk;
        return isOpenTalk;
    }

    /**
     * 获取麦位集合
     */
    public List<MicInfo> getMicInfoList() {
        return micInfoList;
    }

    /**
     * 设置麦位的集合
     */
    public void setMicInfoList(List<MicInfo> micInfoList) {
        // Replaces the list reference. All seat lookups then use the new list, including the
        // micNumber - 1 indexing, so it must follow the same seat order.
        this.micInfoList = micInfoList;
    }

    /**
     * 获取在麦位的其他人
     */
    public List<MicInfo> getOnMicInfoList() {
        // Collects the seats in the current room held by someone other than the current user, in
        // list order.
        List<MicInfo> list = new ArrayList<>();

        if (micInfoList != null) {
            for (MicInfo micInfo : micInfoList) {
                if (micInfo.getUser() != null && !UserManager.getInstance().isSelf(micInfo.getUser().getUserId())) {
                    if (micInfo.getRoomId() == roomId) {
                        list.add(micInfo);
                    }
                }
            }
        }

        return list;
    }

    /**
     * 获取显示的麦位
     */
    public List<MicInfo> getOnMicInfoListShow() {

        // Collects the seats in the current room whose micShow flag is set, the flag that
        // setHideNum writes.
        List<MicInfo> list = new ArrayList<>();

        if (micInfoList != null) {
            for (MicInfo micInfo : micInfoList) {
                if (micInfo.getMicShow()) {
                    if (micInfo.getRoomId() == roomId) {
                        list.add(micInfo);
                    }
                }
            }
        }

        return list;
    }

    /**
     * 离开房间
     */
    public void finishRoom() {
        // Posts a kick-out event carrying the user's own id, so listeners can close room screens,
        // and then leaves the room.
        EventBus.getDefault().post(new RoomKickOutMessage(UserManager.getInstance().getUserId()));
        leaveRoom();
    }

    public RoomInfoBean getRoomInfoBean() {
        return roomInfoBean;
    }

    /**
     * Role 1 if the current user sits in a seat in normal state, else role 2. For example, the
     * user on seat 4 while it is closed (state 3) gets role 2. The role is sent with the user id
     * as a string.
     */
    public void upAudioState() {
        int stats = 2;
        if (micInfoList != null) {
            for (MicInfo micInfo : micInfoList) {
                if (micInfo.getMicState() == MicInfo.MIC_STATE_NOMAL) {
                    if (micInfo.getUser() != null) {
                        if (UserManager.getInstance().isSelf(micInfo.getUser().getUserId())) {
                            stats = 1;
                            break;
                        }
                    }
                }
            }
        }
        RtcManager.getInstance().setClientRole(stats, UserManager.getInstance().getUserId() + "");
    }

    /**
     * 设置耳返
     */
    public void enableInEarMonitoring(boolean enable) {
        // Keeps the flag for the UI and passes it to the RTC engine; leaveRoom resets the field to
        // false.
        this.enableInEarMonitoring = enable;
        RtcManager.getInstance().enableInEarMonitoring(enable);
    }

    /**
     * 设置耳返音量
     */
    public void setInEarMonitoringVolume(int inEarMonitoringVolume) {
        // Stores the value, which starts at 100, and applies it to the RTC engine.
        this.inEarMonitoringVolume = inEarMonitoringVolume;
        RtcManager.getInstance().setInEarMonitoringVolume(inEarMonitoringVolume);
    }

    /**
     * 音效类型
     */
    public void changeVoice(int type) {
        // The voice-effect type is stored and passed to the RTC engine's setVolume call.
        this.changeVoiceType = type;
        RtcManager.getInstance().setVolume(type);
    }

    /**
     * 混响
     */
    public void setMixVoice(int type) {
        this.mixType = type;
        RtcManager.getInstance().setMixType(type);
    }

    /**
     * 设置音量
     */
    public void setVolume(int volume) {
        // Stores the level and forwards it to adjustVolume; leaveRoom resets the stored value to
        // 0.
        this.volume = volume;
        RtcManager.getInstance().adjustVolume(volume);
    }

}
