/*
 * Runs the app's single WebSocket session for chat rooms: it opens an OkHttp socket, steps through
 * the server's handshake, keeps room membership in line with the server, and turns incoming room
 * and broadcast frames into typed message objects. When the socket opens, a command "0" frame goes
 * out. The server answers "1", the client sends its token as "100" and gets "101", then asks to
 * join the current room with "200", and "201" marks the room joined. Heartbeat "2" frames are
 * answered with "3" and also drive rejoining the current room and leaving any other listed group.
 * Parsed messages are posted on the default EventBus, stored in RoomMessageManager while a room is
 * open, or only applied to AudioRoomManager or WinnerManager state.
 */
package com.lee.module_base.base.rongCloud.ws;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.event.RoomAttrShowChangeEvent;
import com.lee.module_base.api.bean.event.RoomMicHotChangeEvent;
import com.lee.module_base.api.bean.event.RoomMicHotResetEvent;
import com.lee.module_base.api.bean.room.DatingPlaneBean;
import com.lee.module_base.api.bean.room.WinnerResultBean;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.DatingPlaneMessageManager;
import com.lee.module_base.base.manager.OnLineFriendManager;
import com.lee.module_base.base.manager.RoomMessageManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.manager.WinnerManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.rongCloud.RongCloudManager;
import com.lee.module_base.base.rongCloud.bean.WSBaseBean;
import com.lee.module_base.base.rongCloud.ws.message.AsyncCompleteMessage;
import com.lee.module_base.base.rongCloud.ws.message.LevelUpMessage;
import com.lee.module_base.base.rongCloud.ws.message.MemberCostChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.NormalGIftNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.NormalRoomLotteryNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RefuseInviteUpMicMessage;
import com.lee.module_base.base.rongCloud.ws.message.RejectSoulCpMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomAdminMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomAttrChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomAttrShowMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomBgChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomChatAreaChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomChatMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomContentMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomDiceMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomFirePowerMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomFirstJoinMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomFollowMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomGifCombMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomGiftMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomInviteMicMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomJoinMemberMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomJoinMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomKickMicMessaeg;
import com.lee.module_base.base.rongCloud.ws.message.RoomKickOutMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomLuckyBagGiftMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomMicCloseMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomMicHotMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomMicLockMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomMicNameChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomMicShowChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomMicUrlChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomNoticeChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomOutMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomSoulGemGiftMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomSpecialFaceTypeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomStateChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomTagChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomTitleChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomTypeChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomUpMicMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomWeekContributionChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.SuperWinnerInitMessage;
import com.lee.module_base.base.rongCloud.ws.message.SuperWinnerRewardMessage;
import com.lee.module_base.base.rongCloud.ws.message.SuperWinnerStartMessage;
import com.lee.module_base.base.rongCloud.ws.message.TopGiftNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.TopRankInfoMessage;
import com.lee.module_base.base.rongCloud.ws.message.TopRoomCarNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.TopRoomGashaponNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.TopRoomLotteryNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.TopSoulCpNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.UserDismissSuperWinnerMessage;
import com.lee.module_base.base.rongCloud.ws.message.UserJoinSuperWinnerMessage;
import com.lee.module_base.base.rongCloud.ws.message.UserMicUpdateSoulCpMessage;
import com.lee.module_base.base.rongCloud.ws.message.UserNobleUpNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.UserUpMicSoulCpMessage;
import com.lee.module_base.base.rongCloud.ws.wsmanager.OkHttpWsManager;
import com.lee.module_base.base.rongCloud.ws.wsmanager.listener.WsStatusListener;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.GsonUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.utils.ToastUtils;

import okhttp3.Response;
import okhttp3.OkHttpClient;

import okio.ByteString;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Eager singleton: the one instance is built when the class loads and is reached through
 * getInstance. All socket state lives in that instance, so init, joinRoom, leaveChatRoom and
 * logout act on the same connection wherever they are called from.
 */
public class WsManager {

    private static final WsManager ws = new WsManager();
    /**
     * Envelope keys used by sendCommonMessage for every outgoing frame. The data value is the
     * inner JSON object serialized to a string, not a nested object, and incoming frames are read
     * the same way through WSBaseBean.
     */
    public static final String key_command = "command";
    public static final String key_data = "data";
    public static final String TAG = "WsManager";
    /**
     * Created by init on the first call with a usable URL and reused after that. While it is null,
     * sendCommonMessage skips the send, disConnect does nothing and isWsConnected reports false.
     */
    private OkHttpWsManager okHttpWsManager;
    /**
     * Callback object handed to okHttpWsManager in init; inbound frames and socket lifecycle
     * events for the session arrive here and share the outer isJoinRoom flag.
     */
    private WsStatusListener listener = new WsStatusListener() {
        // Parses one text frame in two stages: the outer WSBaseBean gives the command and a data
        // string, then data is parsed as a RoomMessage holding code, id, groupIds and body. A
        // frame that fails either parse is dropped without any reply. The 401 check comes before
        // the command switch, so it takes over whatever command it arrived with.
        @Override
        public void onMessage(String text) {
            super.onMessage(text);
            LogUtils.i("wsManager====message===" + text);
            WSBaseBean bean = GsonUtil.getBean(text, WSBaseBean.class);
            if (bean == null) {
                return;
            }
            // Any frame that parses as a WSBaseBean refreshes the room's last-active time, even
            // when the inner RoomMessage then fails to parse or the frame is filtered out further
            // down.
            AudioRoomManager.getInstance().setLastActiveTime(System.currentTimeMillis());
            RoomMessage roomMessage = GsonUtil.getBean(bean.data, RoomMessage.class);
            if (roomMessage == null) {
                return;
            }
            // token错误，需要重连
            if ("401".equals(roomMessage.code)) {
                // The joined flag is cleared before the socket is stopped, because disConnect
                // alone leaves it unchanged. Reconnection is then requested through
                // RongCloudManager, and the return skips the command switch for this frame.
                WsManager.this.isJoinRoom = false;
                disConnect();
                RongCloudManager.getInstance().reConnect();
                return;
            }
            // Commands without a case here are ignored, and "202" is matched but has no effect.
            switch (bean.command) {//对应不同的命令
                case "1"://发送token
                    sendTokenMessage();
                    break;
                case "2"://心跳
                    // The heartbeat lists the groups the server has this client in. A missing list
                    // is treated as empty so the join and leave checks below still run.
                    List<String> groupIds = roomMessage.groupIds;
                    if (groupIds == null) {
                        groupIds = new ArrayList<>();
                    }
                    // When a room is open and the server does not list it, a join request is sent
                    // again. Example: open room 123 and groupIds ["456"] sends a "200" join for
                    // 123, then a leave for 456.
                    if (AudioRoomManager.getInstance().getRoomId() != AudioRoomManager.DEFAULT_ID && !groupIds.contains(AudioRoomManager.getInstance().getRoomId() + "")) {
                        WsManager.this.joinRoom(AudioRoomManager.getInstance().getRoomId() + "", null);
                    }
                    // Captured here because leaveChatRoom clears the flag on every call, even when
                    // the group it leaves is not the current room.
                    boolean joined = WsManager.this.isJoinRoom;
                    // Every listed group other than the open room is left. With no room open the
                    // current id is DEFAULT_ID, so each listed group whose text differs from that
                    // id gets a leave request.
                    for (String s : groupIds) {
                        if (!(AudioRoomManager.getInstance().getRoomId() + "").equals(s)) {
                            WsManager.this.leaveChatRoom(s, null);
                        }
                    }
                    // The captured flag is put back only when the server lists the open room. If
                    // the room had to be rejoined, the flag stays false until the next "201".
                    // Example: room 123, groupIds ["123","456"], flag true: leaving 456 clears it
                    // and this line sets it back to true.
                    if (groupIds.contains(AudioRoomManager.getInstance().getRoomId() + "")) {
                        WsManager.this.isJoinRoom = joined;
                    }
                    // The reply echoes the heartbeat's id rather than a new timestamp, and it goes
                    // out after the join and leave requests above.
                    sendHertmessage(roomMessage.id);
                    break;
                case "101"://用token换clientId后收到此消息
                    // After the token exchange the client rejoins whatever room AudioRoomManager
                    // still has open. With no room open, nothing is sent.
                    long roomId = AudioRoomManager.getInstance().getRoomId();
                    if (roomId != AudioRoomManager.DEFAULT_ID) {
                        WsManager.this.joinRoom(roomId + "", null);
                    }
                    break;
                case "201"://用clientId加入聊天室后收到消息
                    // This is the only place the flag becomes true; sending the join request does
                    // not change it.
                    WsManager.this.isJoinRoom = true;
                    break;
                case "202"://用clientId退出聊天室后收到消息
                    break;
                case "204"://聊天室内收到的其他消息
                    // Room frames carry a body with messageType, groupId and a message whose info
                    // object holds the type's fields. A body that fails to parse or has no type
                    // ends handling of the frame.
                    RoomMessage.BodyBean bodyBean = GsonUtil.getBean(roomMessage.body, RoomMessage.BodyBean.class);
                    if (bodyBean == null || TextUtils.isEmpty(bodyBean.messageType)) {
                        return;
                    }
                    String type = bodyBean.messageType;
                    RoomMessage.MessageBean messageBean = bodyBean.getMessage(RoomMessage.MessageBean.class);
                    JsonObject object = messageBean.info;
                    // Drops frames whose groupId is not the open room. TopRoomLotteryNotice is the
                    // one type accepted for any group.
                    if (AudioRoomManager.getInstance().getRoomId() != bodyBean.groupId && !"TopRoomLotteryNotice".equals(type)) {
                        return;
                    }
                    if (TextUtils.isEmpty(type)) {
                        return;
                    }
                    // Each branch maps one messageType string to a class parsed from info.
                    // Branches that call postMessage both post on EventBus and record in the room
                    // history while a room is open. Branches that call EventBus directly post
                    // without recording.
                    if ("RoomUserJoin".equals(type)) {//进入房间
                        // Join events are posted directly and so stay out of the chat history,
                        // unlike the first-join message below.
                        RoomJoinMessage ro = GsonUtil.getBean(object, RoomJoinMessage.class);
                        EventBus.getDefault().post(ro);
                    } else if ("RoomUserFirstJoin".equals(type)) {//第一次进入房间的用户
                        RoomFirstJoinMessage firstJoinMessage = GsonUtil.getBean(object, RoomFirstJoinMessage.class);
                        postMessage(firstJoinMessage);
                    } else if ("RoomUserQuit".equals(type)) {//退出房间
                        RoomOutMessage leaveMessage = GsonUtil.getBean(object, RoomOutMessage.class);
                        postMessage(leaveMessage);
                    } else if ("RoomUserUpMic".equals(type) || "RoomUserQuitMic".equals(type)) {//上下麦
                        RoomUpMicMessage upMicMessage = GsonUtil.getBean(object, RoomUpMicMessage.class);
                        if (upMicMessage != null) {
                            upMicMessage.type = type;
                            postMessage(upMicMessage);
                        }
                    } else if ("RoomMicClose".equals(type) || "RoomMicCancelClose".equals(type)) {//封麦
                        RoomMicCloseMessage closeMessage = GsonUtil.getBean(object, RoomMicCloseMessage.class);
                        if (closeMessage != null) {
                            closeMessage.type = type;
                            postMessage(closeMessage);
                        }
                    } else if ("RoomMicLock".equals(type) || "RoomMicCancelLock".equals(type)) {//锁麦
                        RoomMicLockMessage lockMessage = GsonUtil.getBean(object, RoomMicLockMessage.class);
                        if (lockMessage != null) {
                            lockMessage.type = type;
                            postMessage(lockMessage);
                        }
                    } else if ("RoomHideDownMic".equals(type)) {//自动下麦
                        // Only a toast is shown; nothing is posted or recorded.
                        ToastUtils.showShort(R.string.room_mic_hide_down);
                    } else if (type.equals("RoomMasterInviteUpMic")) {//房主抱房间中用户上麦
                        RoomInviteMicMessage inviteMicMessage = GsonUtil.getBean(object, RoomInviteMicMessage.class);
                        postMessage(inviteMicMessage);
                    } else if (type.equals("RoomUserKickedMic")) {//踢用户下麦
                        // Only the kicked user reacts to this type. For everyone else the frame
                        // has no effect.
                        if (UserManager.getInstance().isSelf(messageBean.toUserId)) {
                            RoomKickMicMessaeg kickMicMessaeg = GsonUtil.getBean(object, RoomKickMicMessaeg.class);
                            postMessage(kickMicMessaeg);
                        }
                    } else if (type.equals("RoomUserKick")) {//踢人离开房间
                        // kickedUserId is filled from the envelope's toUserId, not from info, and
                        // the whole branch is skipped when parsing fails.
                        RoomKickOutMessage kickOutMessage = GsonUtil.getBean(object, RoomKickOutMessage.class);
                        if (kickOutMessage != null) {
                            kickOutMessage.kickedUserId = messageBean.toUserId;
                            // For the kicked user the event goes straight to EventBus, the toast
                            // wording is chosen by kickedType (1 or anything else), and the room
                            // is finished. Other users get it through postMessage so it enters the
                            // chat history.
                            if (UserManager.getInstance().isSelf(messageBean.toUserId)) {
                                EventBus.getDefault().post(kickOutMessage);
                                if (kickOutMessage.getKickedType() == 1) {
                                    ToastUtils.showShort(R.string.you_are_kick1);
                                } else {
                                    ToastUtils.showShort(R.string.you_are_kick2);
                                }
                                AudioRoomManager.getInstance().finishRoom();
                            } else {
                                postMessage(kickOutMessage);
                            }
                        }
                    } else if ("RoomText".equals(type) || "RoomFace".equals(type) || "RoomPicture".equals(type)) {//发言
                        // Text, face and picture messages share RoomChatMessage, and messageType
                        // records which of the three was sent.
                        RoomChatMessage chatMessage = GsonUtil.getBean(object, RoomChatMessage.class);
                        if (chatMessage != null) {
                            chatMessage.messageType = type;
                            postMessage(chatMessage);
                        }
                    } else if ("RoomUserFollow".equals(type)) {//关注房间
                        // Parsing and posting are wrapped here, so any exception is only printed
                        // and the frame is skipped.
                        try {
                            RoomFollowMessage followMessage = GsonUtil.getBean(object, RoomFollowMessage.class);
                            postMessage(followMessage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if ("RoomNoticeChange".equals(type)) {//房间公告改变
                        RoomNoticeChangeMessage noticeChangeMessage = GsonUtil.getBean(object, RoomNoticeChangeMessage.class);
                        postMessage(noticeChangeMessage);
                    } else if ("RoomGift".equals(type) || "RoomSendAllMic".equals(type)) {//房间礼物
                        RoomGiftMessage giftMessage = GsonUtil.getBean(object, RoomGiftMessage.class);
                        postMessage(giftMessage);
                    } else if ("RoomAttrChange".equals(type)) {//房间属性改变
                        RoomAttrChangeMessage changeMessage = GsonUtil.getBean(object, RoomAttrChangeMessage.class);
                        postMessage(changeMessage);
                        // The message is posted before changeRoomStata applies it to
                        // AudioRoomManager, so subscribers called during the post still see the
                        // previous state.
                        AudioRoomManager.getInstance().changeRoomStata(changeMessage);

                    } else if ("RefuseInviteUpMic".equals(type)) {//拒绝邀请上麦
                        RefuseInviteUpMicMessage mic = GsonUtil.getBean(object, RefuseInviteUpMicMessage.class);
                        // Only a toast naming the user who refused is shown; nothing is posted.
                        ToastUtils.showShort(String.format(AppUtils.getString(R.string.refuse_you_invite_mic), mic.getNickName()));
                    } else if ("RoomTypeChange".equals(type)) {//房间类型改变
                        RoomTypeChangeMessage changeMessage = GsonUtil.getBean(object, RoomTypeChangeMessage.class);
                        postMessage(changeMessage);
                    } else if ("NormalRoomLotteryNotice".equals(type)) {//普通房中开奖公告(限时通告)
                        NormalRoomLotteryNoticeMessage drawMessage = GsonUtil.getBean(object, NormalRoomLotteryNoticeMessage.class);
                        postMessage(drawMessage);
                    } else if ("TopRoomLotteryNotice".equals(type)) {//热门房中开奖公告(限时通告)
                        TopRoomLotteryNoticeMessage drawMessage = GsonUtil.getBean(object, TopRoomLotteryNoticeMessage.class);
                        postMessage(drawMessage);
                    } else if ("RoomRankNotice".equals(type)) {//房间榜单通告，不处理
                    } else if ("RoomChatAreaChange".equals(type)) {//聊天区域设置
                        RoomChatAreaChangeMessage changeMessage = GsonUtil.getBean(object, RoomChatAreaChangeMessage.class);
                        postMessage(changeMessage);
                    } else if ("RoomForbid".equals(type)) {//封禁房间
                        // The room is finished first and then a long toast is shown; the format
                        // argument passed is an empty string.
                        AudioRoomManager.getInstance().finishRoom();
                        ToastUtils.showLong(String.format(AppUtils.getString(R.string.you_are_ban), ""));
                    } else if ("RoomAddAdmin".equals(type) || "RoomDelAdmin".equals(type)) {//增加/移除管理
                        RoomAdminMessage adminMessage = GsonUtil.getBean(object, RoomAdminMessage.class);
                        if (adminMessage != null) {
                            adminMessage.type = type;
                            postMessage(adminMessage);
                            // The admin flag in AudioRoomManager changes only when the affected
                            // admin is the current user: true for RoomAddAdmin, false for
                            // RoomDelAdmin.
                            if (UserManager.getInstance().isSelf(adminMessage.adminId)) {
                                AudioRoomManager.getInstance().setAdmin("RoomAddAdmin".equals(type));
                            }
                        }
                    } else if ("RoomBackgroundChange".equals(type)) {//改变房间背景
                        RoomBgChangeMessage bgChangeMessage = GsonUtil.getBean(object, RoomBgChangeMessage.class);
                        if (bgChangeMessage != null) {
                            // The background URL is stored in AudioRoomManager, and the message is
                            // posted directly below, so it never enters the chat history.
                            AudioRoomManager.getInstance().setRoomBg(bgChangeMessage.resourceUrl);
                        }
                        EventBus.getDefault().post(bgChangeMessage);
                    } else if ("RoomDice".equals(type)) {//骰子
                        RoomDiceMessage bgChangeMessage = GsonUtil.getBean(object, RoomDiceMessage.class);
                        postMessage(bgChangeMessage);
                    } else if ("roomWeekContributionChange".equals(type)) {//周贡献榜数据刷新
                        RoomWeekContributionChangeMessage changeMessage = GsonUtil.getBean(object, RoomWeekContributionChangeMessage.class);
                        EventBus.getDefault().post(changeMessage);
                    } else if ("RoomStateChange".equals(type)) {//房间状态改变
                        // A state change is turned into a synthetic RoomAttrChangeMessage so it
                        // reaches subscribers like other attribute changes, after the cipher is
                        // stored as the room password.
                        RoomStateChangeMessage changeMessage = GsonUtil.getBean(object, RoomStateChangeMessage.class);
                        if (changeMessage != null) {
                            AudioRoomManager.getInstance().setPassword(changeMessage.getCipher());
                            RoomAttrChangeMessage roomAttrChangeMessage = new RoomAttrChangeMessage();
                            // RoomContentMessage.setUerBean is given both messages before the
                            // state fields are filled in.
                            RoomContentMessage.setUerBean(roomAttrChangeMessage, changeMessage);
                            // roomState becomes 1 when the cipher is empty and 2 otherwise.
                            // Example: cipher "1234" gives 2, and an empty cipher gives 1.
                            roomAttrChangeMessage.setRoomState(TextUtils.isEmpty(changeMessage.getCipher()) ? 1 : 2);
                            // Marks the synthetic message as coming from a state change rather
                            // than from a RoomAttrChange frame.
                            roomAttrChangeMessage.setRoomStateChange(true);
                            postMessage(roomAttrChangeMessage);
                        }
                    } else if ("RoomTitleChange".equals(type)) {//房间名称改变
                        // Title, country tag and tab tag changes only update AudioRoomManager;
                        // none of the three is posted.
                        RoomTitleChangeMessage changeMessage = GsonUtil.getBean(object, RoomTitleChangeMessage.class);
                        if (changeMessage != null) {
                            AudioRoomManager.getInstance().setRoomName(changeMessage.roomTitle);
                        }
                    } else if ("RoomCountryTagChange".equals(type)) {//房间国家标签改变
                        RoomTagChangeMessage changeMessage = GsonUtil.getBean(object, RoomTagChangeMessage.class);
                        if (changeMessage != null) {
                            AudioRoomManager.getInstance().setCountryId(changeMessage.roomCountryId);
                        }
                    } else if ("RoomTagChange".equals(type)) {//房间tagTAB改变
                        RoomTagChangeMessage changeMessage = GsonUtil.getBean(object, RoomTagChangeMessage.class);
                        if (changeMessage != null) {
                            AudioRoomManager.getInstance().setRoomTag(changeMessage.roomTagId);
                        }
                    } else if ("UserJoinMember".equals(type)) { //成为会员
                        // The member count rises before parsing, so it increases even when the
                        // payload fails to parse and nothing is posted.
                        AudioRoomManager.getInstance().addMemberCount();
                        RoomJoinMemberMessage joinMessage = GsonUtil.getBean(object, RoomJoinMemberMessage.class);
                        postMessage(joinMessage);
                    } else if ("MemberKickedUser".equals(type)) { //踢用户出会员
                        // Only the removed member reacts: membership and member level are reset to
                        // false and 0, a toast is shown, and the member count drops. Other users'
                        // counts are not changed by this frame.
                        if (UserManager.getInstance().isSelf(messageBean.toUserId)) {
                            AudioRoomManager.getInstance().setMember(false);
                            AudioRoomManager.getInstance().setUserMemberLevel(0);
                            ToastUtils.showLong(R.string.you_are_kick_member);
                            AudioRoomManager.getInstance().deleteMemberCount();
                        }
                    } else if ("MemberCostChange".equals(type)) { //修改会员区收费
                        // MemberCostChange and MemberTitleChange parse into the same class but
                        // read different fields: cost for the fee here, memberTitle for the name
                        // below.
                        MemberCostChangeMessage costChangeMessage = GsonUtil.getBean(object, MemberCostChangeMessage.class);
                        if (costChangeMessage != null) {
                            AudioRoomManager.getInstance().setRoomMemberMoney(costChangeMessage.cost);
                        }
                    } else if ("MemberTitleChange".equals(type)) { //修改会员区命名
                        MemberCostChangeMessage costChangeMessage = GsonUtil.getBean(object, MemberCostChangeMessage.class);
                        if (costChangeMessage != null) {
                            AudioRoomManager.getInstance().setMemberCardName(costChangeMessage.memberTitle);
                        }
                    } else if ("RoomDynamicPicture".equals(type)) { //动态表情
                        RoomChatMessage chatMessage = GsonUtil.getBean(object, RoomChatMessage.class);
                        chatMessage.messageType = type;
                        postMessage(chatMessage);
                    } else if ("UserJoinNewSuperWinner".equals(type)) {//用户加入大转盘房间
                        LogUtils.i("mydata", "用户加入大转盘游戏---");
                        // convertList runs before posting. The event goes directly to EventBus and
                        // skips the chat history.
                        UserJoinSuperWinnerMessage message = GsonUtil.getBean(object, UserJoinSuperWinnerMessage.class);
                        if (message != null) {
                            message.convertList();
                            EventBus.getDefault().post(message);
                        }
                    } else if ("SuperWinnerStartNew".equals(type)) {//大转盘开始
                        LogUtils.iTag("mydata", "大转盘开始的info:" + GsonUtil.GsonString(object));
                        SuperWinnerStartMessage message = GsonUtil.getBean(object, SuperWinnerStartMessage.class);
                        if (message != null) {
                            // Start frames carry the wheel result as a JSON string in data. An
                            // empty string ends handling of the whole frame.
                            String data = message.data;
                            if (TextUtils.isEmpty(data)) {
                                return;
                            }
                            // The envelope's time is stored before the result is parsed, so it is
                            // updated even when the result string fails to parse.
                            WinnerManager.getInstance().setCurrentTime(messageBean.time);

                            WinnerResultBean resultBean = GsonUtil.GsonToBean(data, WinnerResultBean.class);
                            if (resultBean != null) {
                                // The parsed result is kept in WinnerManager and then posted
                                // itself as the event.
                                WinnerManager.getInstance().setWinnerResultBean(resultBean);

                                EventBus.getDefault().post(resultBean);
                            }

                        }
                    } else if ("SuperWinnerNewInit".equals(type)) {
                        LogUtils.iTag("mydata", "大转盘被创建了的info===:" + GsonUtil.GsonString(object));
                        SuperWinnerInitMessage message = GsonUtil.getBean(object, SuperWinnerInitMessage.class);
                        if (message != null) {
                            // The creator's user id is kept in WinnerManager before the init event
                            // is posted.
                            WinnerManager.getInstance().setCreateWinnerGameBeanUserId(message.userId);
                            EventBus.getDefault().post(message);
                        }
                    } else if ("RoomFirePower".equals(type)) {//房间开火权属性改变
                        RoomFirePowerMessage message = GsonUtil.getBean(object, RoomFirePowerMessage.class);
                        if (message != null) {
                            // Only the fire-power value in AudioRoomManager changes; nothing is
                            // posted.
                            AudioRoomManager.getInstance().setFire(message.firePower);
                        }
                    } else if ("SuperWinnerNewReward".equals(type)) {//转盘游戏结束,展示中奖结果
                        LogUtils.i("mydata", "大转盘获取奖励结果---");
                        SuperWinnerRewardMessage message = GsonUtil.getBean(object, SuperWinnerRewardMessage.class);
                        if (message != null) {
                            // type records the in-room reward. The "600" branch uses the same
                            // class for SuperWinnerNoticeReward with its own type, so subscribers
                            // can tell the two apart.
                            message.type = type;
                            postMessage(message);
                        }
                    } else if ("UserDismissSuperWinnerNew".equals(type)) {//用户解散大转盘游戏
                        LogUtils.i("mydata", "大转盘游戏解散---");
                        UserDismissSuperWinnerMessage message = GsonUtil.getBean(object, UserDismissSuperWinnerMessage.class);
                        if (message != null) {
                            EventBus.getDefault().post(message);
                        }
                        // The stored wheel result is cleared even when the dismiss payload fails
                        // to parse.
                        WinnerManager.getInstance().setWinnerResultBean(null);
                    } else if ("UserSendSpecialFace".equals(type)) { //动态表情通用消息
                        RoomSpecialFaceTypeMessage robotMessage = GsonUtil.getBean(object, RoomSpecialFaceTypeMessage.class);
                        postMessage(robotMessage);
                    } else if ("RoomMicShowChange".equals(type)) {//房间隐藏麦位
                        RoomMicShowChangeMessage changeMessage = GsonUtil.getBean(object, RoomMicShowChangeMessage.class);
                        // Sets the number of hidden mic seats; nothing is posted.
                        AudioRoomManager.getInstance().setHideNum(changeMessage.micNumber);
                    } else if ("RoomMicUrlReset".equals(type)) { //  房间麦位皮肤重置
                        RoomMicUrlChangeMessage changeMessage = GsonUtil.getBean(object, RoomMicUrlChangeMessage.class);
                        if (changeMessage != null) {
                            // A skin reset goes through the same setter as a change, with an empty
                            // image, and isAll and micNumber are passed along unchanged.
                            AudioRoomManager.getInstance().setMicImg(changeMessage.isAll, changeMessage.micNumber, "");
                        }
                    } else if ("RoomMicUrlChange".equals(type)) { // 房间麦位皮肤修改
                        RoomMicUrlChangeMessage changeMessage = GsonUtil.getBean(object, RoomMicUrlChangeMessage.class);
                        if (changeMessage != null) {
                            AudioRoomManager.getInstance().setMicImg(changeMessage.isAll, changeMessage.micNumber, changeMessage.RoomMicUrl);
                        }
                    } else if ("RoomMicNameChange".equals(type)) { //房间麦位名字修改
                        RoomMicNameChangeMessage changeMessage = GsonUtil.getBean(object, RoomMicNameChangeMessage.class);
                        if (changeMessage != null) {
                            // Name changes and resets share one class; the reset branch below
                            // passes an empty name for the seat.
                            AudioRoomManager.getInstance().setMicName(changeMessage.micNumber, changeMessage.roomMicName);
                        }
                    } else if ("RoomMicNameReset".equals(type)) { //房间麦位名字重置
                        RoomMicNameChangeMessage changeMessage = GsonUtil.getBean(object, RoomMicNameChangeMessage.class);
                        if (changeMessage != null) {
                            AudioRoomManager.getInstance().setMicName(changeMessage.micNumber, "");
                        }
                    } else if ("RoomSoulGemGift".equals(type)) {//灵魂宝石礼物通用消息
                        RoomSoulGemGiftMessage takeOverMessage = GsonUtil.getBean(object, RoomSoulGemGiftMessage.class);
                        if (takeOverMessage != null) {
                            postMessage(takeOverMessage);
                        }
                    } else if ("RejectSoulCp".equals(type)) {//拒绝灵魂CP
                        RejectSoulCpMessage rejectSoulCpMessage = GsonUtil.getBean(object, RejectSoulCpMessage.class);
                        if (rejectSoulCpMessage != null) {
                            postMessage(rejectSoulCpMessage);
                        }
                    } else if ("RoomMicHotChange".equals(type)) {//浑身炸弹麦位状态改变
                        RoomMicHotMessage hotMessage = GsonUtil.getBean(object, RoomMicHotMessage.class);
                        // Mic-hot frames are wrapped in event classes and posted directly, so they
                        // bypass postMessage and the chat history. The wrapper is posted even when
                        // parsing fails.
                        EventBus.getDefault().post(new RoomMicHotChangeEvent(hotMessage));
                    } else if ("RoomMicHotReset".equals(type)) { // 重置浑身炸弹
                        EventBus.getDefault().post(new RoomMicHotResetEvent());
                    } else if ("RoomMicHotAttrShow".equals(type)) { //展示浑身炸弹推送
                        RoomAttrShowMessage attrShowMessage = GsonUtil.getBean(object, RoomAttrShowMessage.class);

                        EventBus.getDefault().post(new RoomAttrShowChangeEvent(attrShowMessage));
                    } else if ("UserUpMicSoulCp".equals(type)) { //别人进房后上麦，接收到该通知显示灵魂CP光效
                        UserUpMicSoulCpMessage upMicSoulCpMessage = GsonUtil.getBean(object, UserUpMicSoulCpMessage.class);
                        if (upMicSoulCpMessage != null) {
                            EventBus.getDefault().post(upMicSoulCpMessage);
                        }
                    } else if ("UserMicUpdateSoulCp".equals(type)) { //麦上用户形成灵魂CP，光效效果
                        UserMicUpdateSoulCpMessage updateSoulCpMessage = GsonUtil.getBean(object, UserMicUpdateSoulCpMessage.class);
                        if (updateSoulCpMessage != null) {
                            EventBus.getDefault().post(updateSoulCpMessage);
                        }
                    } else if ("RoomLuckyBagGift".equals(type)) {//幸运礼物
                        RoomLuckyBagGiftMessage luckyBagGiftMessage = GsonUtil.getBean(object, RoomLuckyBagGiftMessage.class);
                        if (luckyBagGiftMessage != null) {
                            // A lucky bag expands into its gift messages. A bag without a list
                            // posts nothing.
                            List<RoomGiftMessage> messageList = luckyBagGiftMessage.getMessageList();
                            if (messageList != null) {
                                for (RoomGiftMessage giftMessage :
                                        messageList) {
                                    // Each gift is marked as lucky-bag and not combo, and given
                                    // the bag's resource, id, name and image.
                                    giftMessage.isLuckBag = true;
                                    giftMessage.isComBo = false;
                                    giftMessage.setLuckBagResource(luckyBagGiftMessage.getResource());
                                    giftMessage.setLuckBagId(luckyBagGiftMessage.getGoodId());
                                    giftMessage.setLuckBagName(luckyBagGiftMessage.getGiftName());
                                    giftMessage.setLuckBagImage(luckyBagGiftMessage.getImage());
                                    // Gifts sent by the current user are posted without recording;
                                    // other users' gifts go through postMessage and enter the
                                    // history.
                                    if (UserManager.getInstance().isSelf(giftMessage.userId)) {
                                        EventBus.getDefault().post(giftMessage);
                                    } else {
                                        postMessage(giftMessage);
                                    }
                                }
                            }
                        }
                    } else if ("RoomBomb".equals(type)) {//总炸弹通用消息
                        RoomGifCombMessage takeOverMessage = GsonUtil.getBean(object, RoomGifCombMessage.class);
                        if (takeOverMessage != null) {
                            postMessage(takeOverMessage);
                        }
                    } else if ("TopRankInfo".equals(type)) {
                        TopRankInfoMessage rankInfoMessage = GsonUtil.getBean(object, TopRankInfoMessage.class);
                        if (rankInfoMessage != null) {
                            postMessage(rankInfoMessage);
                        }

                    } else if ("LevelUpRoomMessage".equals(type)) {// 升级消息 所有升级消息
                        LevelUpMessage upgradeMessage = GsonUtil.getBean(object, LevelUpMessage.class);
                        if (upgradeMessage != null) {
                            // In-room level-ups are marked not to show as a notice, while the
                            // broadcast UserNobleUpNotice below sets its own isShowNotice to true.
                            upgradeMessage.isShowNotice = false;
                            postMessage(upgradeMessage);
                        }
                    } else if ("NobleRoomNotice".equals(type)) {// 爵位升级播报
                        UserNobleUpNoticeMessage mUserNobleUpNoticeMessage = GsonUtil.getBean(object, UserNobleUpNoticeMessage.class);
                        if (mUserNobleUpNoticeMessage != null) {
                            postMessage(mUserNobleUpNoticeMessage);
                        }
                    }
                    break;
                case "400": // 异步消息回调
                    // Async callbacks use the same body layout as room frames but are not filtered
                    // by room.
                    RoomMessage.BodyBean bodyBean4 = GsonUtil.getBean(roomMessage.body, RoomMessage.BodyBean.class);
                    if (bodyBean4 == null || TextUtils.isEmpty(bodyBean4.messageType)) {
                        return;
                    }
                    String type4 = bodyBean4.messageType;
                    RoomMessage.MessageBean messageBean4 = bodyBean4.getMessage(RoomMessage.MessageBean.class);
                    JsonObject object1 = messageBean4.info;
                    if ("AsyncComplete".equals(type4)) {
                        AsyncCompleteMessage mCompleteMessage = GsonUtil.getBean(object1, AsyncCompleteMessage.class);
                        // Only the UserOnlineRoom task reacts, by reloading the online friend
                        // count; other tasks are ignored.
                        if ("UserOnlineRoom".equals(mCompleteMessage.task)) { //用户加入房间
                            OnLineFriendManager.getInstance().loadCount();
                        }

                    }
                    break;
                case "600": // 全服通告
                    // Server-wide notices use the same body layout and are not filtered by room; a
                    // frame without info stops at the break.
                    RoomMessage.BodyBean bodyBean6 = GsonUtil.getBean(roomMessage.body, RoomMessage.BodyBean.class);
                    if (bodyBean6 == null || TextUtils.isEmpty(bodyBean6.messageType)) {
                        return;
                    }
                    String type6 = bodyBean6.messageType;
                    RoomMessage.MessageBean messageBean6 = bodyBean6.getMessage(RoomMessage.MessageBean.class);
                    JsonObject object6 = messageBean6.info;
                    if (object6 == null) {
                        break;
                    }
                    if ("TopGiftNotice".equals(type6) || "ContinuityTopGiftNotice".equals(type6)) {//热门礼物通告(限时通告)
                        // Each gift-notice and lucky-bag-notice branch writes the app_notice_read1
                        // preference as true before posting.
                        SPUtils.getInstance().put("app_notice_read1", true);
                        TopGiftNoticeMessage giftMessage = GsonUtil.getBean(object6, TopGiftNoticeMessage.class);
                        if (giftMessage != null) {
                            // Single and continuity notices share one class, so type keeps which
                            // one arrived.
                            giftMessage.setType(type6);
                        }
                        postMessage(giftMessage);
                    } else if ("NormalGiftNotice".equals(type6) || "ContinuityNormalGiftNotice".equals(type6)) {//普通礼物公告(限时通告)
                        SPUtils.getInstance().put("app_notice_read1", true);
                        NormalGIftNoticeMessage giftMessage = GsonUtil.getBean(object6, NormalGIftNoticeMessage.class);
                        if (giftMessage != null) {
                            giftMessage.setType(type6);
                        }
                        postMessage(giftMessage);
                    } else if ("NormalRoomLotteryNotice".equals(type6)) {//普通房中开奖公告(限时通告)
                        NormalRoomLotteryNoticeMessage drawMessage = GsonUtil.getBean(object6, NormalRoomLotteryNoticeMessage.class);
                        postMessage(drawMessage);
                    } else if ("TopRoomLotteryNotice".equals(type6)) {//热门房中开奖公告(限时通告)
                        TopRoomLotteryNoticeMessage drawMessage = GsonUtil.getBean(object6, TopRoomLotteryNoticeMessage.class);
                        postMessage(drawMessage);
                    } else if ("TopRoomGashaponNotice".equals(type6)) { //扭蛋通知
                        TopRoomGashaponNoticeMessage roomGashaponNoticeMessage = GsonUtil.getBean(object6, TopRoomGashaponNoticeMessage.class);
                        postMessage(roomGashaponNoticeMessage);
                    } else if ("TopSoulCpNotice".equals(type6)) {//灵魂CP消息提醒
                        TopSoulCpNoticeMessage soulCpNoticeMessage = GsonUtil.getBean(object6, TopSoulCpNoticeMessage.class);
                        postMessage(soulCpNoticeMessage);
                    } else if ("SuperWinnerNoticeReward".equals(type6)) {//大转盘奖励通告
                        SuperWinnerRewardMessage message = GsonUtil.getBean(object6, SuperWinnerRewardMessage.class);
                        if (message != null) {
                            message.type = type6;
                            postMessage(message);
                        }
                    } else if ("TopRoomCarNotice".equals(type6)) { //座驾通知
                        TopRoomCarNoticeMessage roomCarNoticeMessage = GsonUtil.getBean(object6, TopRoomCarNoticeMessage.class);
                        postMessage(roomCarNoticeMessage);
                    } else if ("NormalLuckyBagNotice".equals(type6)) { //   房间开启普通礼物通告(限时通告)
                        SPUtils.getInstance().put("app_notice_read1", true);
                        NormalGIftNoticeMessage giftMessage = GsonUtil.getBean(object6, NormalGIftNoticeMessage.class);
                        // Lucky-bag notices reuse the gift notice classes with the lucky-bag flag
                        // set; the same happens for TopLuckyBagNotice below.
                        giftMessage.setLuckBag(true);
                        postMessage(giftMessage);
                    } else if ("TopLuckyBagNotice".equals(type6)) {// 房间开启热门礼物通告(限时通告)
                        SPUtils.getInstance().put("app_notice_read1", true);
                        TopGiftNoticeMessage giftMessage = GsonUtil.getBean(object6, TopGiftNoticeMessage.class);
                        giftMessage.setLuckBag(true);
                        postMessage(giftMessage);
                    } else if ("RoomPaperPlane".equals(type6)) { // 纸飞机 常规消息
                        DatingPlaneBean giftMessage = GsonUtil.getBean(object6, DatingPlaneBean.class);
                        // Paper plane frames go to DatingPlaneMessageManager instead of EventBus:
                        // a normal frame adds one entry, and a clear frame removes the parsed one.
                        DatingPlaneMessageManager.get().addOne(giftMessage);
                    } else if ("RoomClearPaperPlane".equals(type6)) { // 纸飞机 清空消息
                        DatingPlaneBean giftMessage = GsonUtil.getBean(object6, DatingPlaneBean.class);
                        DatingPlaneMessageManager.get().remove(giftMessage);
                    } else if ("MedalLevelEnd".equals(type6)) { // 徽章升级消息
                        LevelUpMessage upgradeMessage = GsonUtil.getBean(object6, LevelUpMessage.class);
                        if (upgradeMessage != null) {
                            // levelType is forced to 4 for medal level-ups. LevelUpNotice below
                            // posts the parsed value unchanged.
                            upgradeMessage.levelType = 4;
                            postMessage(upgradeMessage);
                        }
                    } else if ("LevelUpNotice".equals(type6)) { // 升级播报 所有升级消息
                        LevelUpMessage upgradeMessage = GsonUtil.getBean(object6, LevelUpMessage.class);
                        if (upgradeMessage != null) {
                            postMessage(upgradeMessage);
                        }
                    } else if ("UserNobleUpNotice".equals(type6)) { // 爵位升级播报
                        UserNobleUpNoticeMessage mUserNobleUpNoticeMessage = GsonUtil.getBean(object6, UserNobleUpNoticeMessage.class);
                        if (mUserNobleUpNoticeMessage != null) {
                            mUserNobleUpNoticeMessage.isShowNotice = true;
                            postMessage(mUserNobleUpNoticeMessage);
                        }
                    }
                    break;
            }
        }

        // Each open starts the handshake by sending command "0"; the rest of the sequence is
        // driven by server replies in onMessage.
        @Override
        public void onOpen(Response response) {
            super.onOpen(response);
            LogUtils.i("wsManager====onOpen===");
            sendConnectedMessage();
        }

        @Override
        public void onReconnect() {
            LogUtils.i("wsManager====onReconnect===");
            super.onReconnect();
        }

        // Binary frames are only passed to the base listener; the protocol handled here is text
        // only.
        @Override
        public void onMessage(ByteString bytes) {
            super.onMessage(bytes);
        }

        @Override
        public void onClosing(int code, String reason) {
            LogUtils.i("wsManager====onClosing===");
            super.onClosing(code, reason);
        }

        // A closed socket clears the joined flag, so isJoinRoom reports false until a later "201".
        @Override
        public void onClosed(int code, String reason) {
            LogUtils.i("wsManager====onClosed===");
            isJoinRoom = false;
            super.onClosed(code, reason);
        }

        // A failed socket clears the flag in the same way as onClosed.
        @Override
        public void onFailure(Throwable t, Response response) {
            super.onFailure(t, response);
            LogUtils.i("wsManager====onFailure===");
            isJoinRoom = false;
        }
    };
    /**
     * This flag is true only between a "201" confirmation and the next 401, close, failure, leave
     * or logout. Leaving other groups during a heartbeat keeps it while the current room is listed.
     */
    private boolean isJoinRoom = false;

    private WsManager() {

    }

    public static WsManager getInstance() {
        return ws;
    }

    /**
     * Null messages are skipped. Each other message is posted on EventBus and added to
     * RoomMessageManager only while a room is open, so notices received outside a room are posted
     * but not kept.
     */
    private void postMessage(RoomContentMessage message) {
        if (message != null) {
            EventBus.getDefault().post(message);
            if (AudioRoomManager.getInstance().getRoomId() == AudioRoomManager.DEFAULT_ID) {
                return;
            }
            RoomMessageManager.getInstance().addMessage(message);
        }
    }

    /**
     * First frame of the handshake, command "0", with a millisecond timestamp as id and fixed
     * version and protocol values.
     */
    private void sendConnectedMessage() {
        try {
            JSONObject object = new JSONObject();
            object.put("id", System.currentTimeMillis());//自定义消息ID
            object.put("version", "1");//版本
            object.put("protocol", "1");//协议
            sendCommonMessage("0", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Heartbeat reply, command "3". The id is the one taken from the server's heartbeat.
     */
    private void sendHertmessage(String id) {
        JSONObject object = new JSONObject();
        try {
            object.put("id", id);//自定义消息ID
            sendCommonMessage("3", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Join request, command "200". The join only counts once "201" arrives in onMessage.
     */
    private void sendJoinRoomMessage(String roomId) {
        JSONObject object = new JSONObject();
        try {
            object.put("id", System.currentTimeMillis());//自定义消息ID
            object.put("groupId", roomId);
            sendCommonMessage("200", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent in reply to the server's "1": the stored WebSocket token goes out as command "100" with
     * fixed appId and clientType values.
     */
    private void sendTokenMessage() {
        try {
            JSONObject object = new JSONObject();
            object.put("id", System.currentTimeMillis());//自定义消息ID
            object.put("appId", "1");//应用码
            object.put("clientType", "200");//客户端类型
            String token = UserManager.getInstance().getWsToken();
            object.put("token", token);
            sendCommonMessage("100", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Stops the socket if one was created. The joined flag is left as it is; logout clears it as
     * well.
     */
    public void disConnect() {
        if (okHttpWsManager != null) {
            okHttpWsManager.stopConnect();
        }

    }

    /**
     * Needs a ws_uri value containing a colon, and otherwise does nothing. The client and manager
     * are built once and reused, while startConnect runs on every call.
     */
    public void init() {
        String wsIp = UrlManager.getUrl("ws_uri");
        if (!TextUtils.isEmpty(wsIp) && wsIp.contains(":")) {
            if (okHttpWsManager == null) {
                OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                // A ping interval of zero turns off OkHttp's own WebSocket pings. Liveness rests
                // on the server's "2" heartbeats, which onMessage answers.
                builder.pingInterval(0L, TimeUnit.SECONDS);
                builder.retryOnConnectionFailure(true);
                OkHttpClient client = builder.build();
                okHttpWsManager = new OkHttpWsManager.Builder()
                        .wsUrl(wsIp)
                        .needReconnect(true)
                        .client(client)
                        .build();
                okHttpWsManager.setWsStatusListener(listener);
            }
            okHttpWsManager.startConnect();
        }
    }

    public boolean isJoinRoom() {
        return isJoinRoom;
    }

    /**
     * Reports false until init has created the manager; after that the manager's own state is
     * returned.
     */
    public boolean isWsConnected() {
        if (okHttpWsManager == null) {
            return false;
        }
        return okHttpWsManager.isWsConnected();
    }

    /**
     * 加入聊天室
     *
     * @param roomId
     * @param callback
     */
    public void joinRoom(String roomId, RongIMClient.OperationCallback callback) {
        // The callback reports success at once, before anything is sent and whatever the server
        // later answers.
        if (callback != null) {
            callback.onSuccess();
        }
        // Room id "-1" sends no join frame, but the callback above has already fired.
        if ("-1".equals(roomId)) {
            return;
        }
        sendJoinRoomMessage(roomId);
    }

    /**
     * 离开聊天室
     *
     * @param roomId
     * @param callback
     */
    public void leaveChatRoom(String roomId, RongIMClient.OperationCallback callback) {
        // The flag is cleared for any group left, even one that is not the current room, and the
        // heartbeat handler restores it when needed. The id is the constant "1" rather than a
        // timestamp.
        try {
            JSONObject object = new JSONObject();
            object.put("id", "1");//自定义消息ID
            object.put("groupId", roomId);
            isJoinRoom = false;
            sendCommonMessage("202", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears the joined flag before stopping the socket, which disConnect alone does not do.
     */
    public void logout() {
        isJoinRoom = false;
        disConnect();
    }

    /**
     * Wraps an inner JSON object in the command and data envelope, serializing the inner object to
     * a string first. If init never created the manager, the frame is not sent but is still
     * logged.
     */
    public void sendCommonMessage(String command, JSONObject data) {
        JSONObject object = new JSONObject();
        try {
            object.put(key_command, command);
            object.put(key_data, data.toString());
            if (okHttpWsManager != null) {
                okHttpWsManager.sendMessage(object.toString());
            }
            // token消息不打印内容
            if ("100".equals(command)) {
                LogUtils.i("wsManager====sendMessage===" + command);
            } else {
                LogUtils.i("wsManager====sendMessage===" + object.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
