/*
 * Handles incoming RongCloud system-category messages by switching on their messageType string.
 * Each case parses the JSON data field with GsonUtil and then reacts in one or more ways: it
 * inserts a readable local notice through RongCloudManager, posts an EventBus event, refreshes
 * UserManager or AudioRoomManager state, or reads and writes the local greenDAO database. Every
 * local insert reuses the received message's sent time as its timestamp. A messageType that
 * matches no case does nothing beyond the two log lines.
 */
package com.lee.module_base.api.message.parse;

import com.greendao.gen.ProfilePendantItemBeanDao;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.event.ConversationChanged;
import com.lee.module_base.api.bean.event.UserBanEvent;
import com.lee.module_base.api.bean.family.ENoticeFamilyBean;
import com.lee.module_base.api.bean.family.FamilyMessageBean;
import com.lee.module_base.api.bean.staticbean.ProfilePendantItemBean;
import com.lee.module_base.api.message.chat.BaseChatMessage;
import com.lee.module_base.api.message.chat.GrantMedalMessage;
import com.lee.module_base.api.message.system.BaseSystemMessage;
import com.lee.module_base.api.message.system.FamilyMsgMessage;
import com.lee.module_base.api.message.system.LevelPrizeMessage;
import com.lee.module_base.api.message.system.RegisterAwardMessage;
import com.lee.module_base.api.message.system.RichesPrizeMessage;
import com.lee.module_base.api.message.system.SystemMessage;
import com.lee.module_base.api.message.system.TopRankPrizeMessage;
import com.lee.module_base.api.message.system.UserNobleEveryDayPrizeMessage;
import com.lee.module_base.api.message.system.UserNobleUpgradeMessage;
import com.lee.module_base.base.application.App;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.db.FamilyMessageDbHelper;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.rongCloud.RongCloudManager;
import com.lee.module_base.base.rongCloud.callback.RongCloudCallback;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.GsonUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.SPUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 系统类消息
 */
public class SystemMessageParse implements RongCloudMessageParse {

    /**
     * Entry point for one received message. It reads the content and the sent time from the
     * Message and runs only the branch matching the messageType.
     */
    @Override
    public void parse(Message message) {
        // The cast requires the content to be a BaseSystemMessage or a subclass of it; any other
        // content throws ClassCastException before any case runs.
        BaseSystemMessage builder = (BaseSystemMessage) message.getContent();
        String data = builder.data;
        LogUtils.iTag("mydata","system message : "+data);
        // The thread name is logged because the branches below call managers, the database and
        // EventBus from whatever thread delivers the message.
        LogUtils.iTag("mydata","system message thread : "+Thread.currentThread().getName());
        // Java throws NullPointerException when a String switch is given null, so messageType must
        // be set.
        switch (builder.messageType) {
            case "UserProfileImageVerify"://用户形象照审核状态
                SystemMessage msg = GsonUtil.getBean(data, SystemMessage.class);
                // Objects.equals puts the literal first, so a null verifyCode counts as not
                // failed. Only code "2" produces a notice, and any other code is silently ignored.
                if (Objects.equals("2", msg.getInfo().verifyCode)) {//审核失败
                    String msgInfo = AppUtils.getString(R.string.background_verify_fail);
                    // In this case the profile is reloaded only on failure, while the avatar case
                    // below reloads for every result.
                    UserManager.getInstance().loadUserData();
                    // The null callback means the result of the insert is not observed.
                    RongCloudManager.getInstance().insertSystemMessage(msgInfo, message.getSentTime(), null);
                }
                break;
            case "RoomBackgroundVerifyResult"://房间背景图片审核结果
                // The payload is not parsed, so every RoomBackgroundVerifyResult message inserts
                // the same failure text.
                String roomBackgroundMsg = AppUtils.getString(R.string.theme_background_verify_fail);
                RongCloudManager.getInstance().insertSystemMessage(roomBackgroundMsg, message.getSentTime(), null);
                break;
            case "HeaderPicVerifyResult"://用户头像审核状态
                SystemMessage headPicVerifyResult = GsonUtil.getBean(data, SystemMessage.class);
                if (Objects.equals("2", headPicVerifyResult.getInfo().verifyCode)) {//审核失败
                    String msgInfo = AppUtils.getString(R.string.head_pic_verify_fail);
                    RongCloudManager.getInstance().insertSystemMessage(msgInfo, message.getSentTime(), null);
                }
                // This reload sits outside the if, so it runs for both passed and failed avatar
                // reviews.
                UserManager.getInstance().loadUserData();
                break;
            case "UserAlumVerifyResult"://用户照片审核状态
                SystemMessage userAlumVerifyResult = GsonUtil.getBean(data, SystemMessage.class);
                if (Objects.equals("2", userAlumVerifyResult.getInfo().verifyCode)) {//审核失败
                    String msgInfo = AppUtils.getString(R.string.photo_verify_fail);
                    RongCloudManager.getInstance().insertSystemMessage(msgInfo, message.getSentTime(), null);
                }
                break;
            case "UserForbid"://用户被禁言
                SystemMessage forbitMsg = GsonUtil.getBean(data, SystemMessage.class);
                SystemMessage.InfoBean infoBean = forbitMsg.getInfo();
                // The ban event is posted only when the info object is present; it carries the ban
                // end time.
                if (infoBean != null)
                    EventBus.getDefault().post(new UserBanEvent(infoBean.endTime));
                break;
            case "NoFriendPrivateGift"://非好友发送的私信受礼物消息
                // 礼物
                BaseChatMessage chatMessage = new BaseChatMessage();
                // The raw payload is wrapped in a chat message so that it is stored as a received
                // conversation message rather than as a system notice.
                chatMessage.data = data;
                // The fixed type string lets the chat side recognise this stored message as a gift
                // from a non-friend.
                chatMessage.messageType = "NoFriendPrivateGift";
                chatMessage.time = builder.time;
                // 非好友插入数据库
                RongCloudManager.getInstance().insertReceiveMessage("-8",chatMessage, message.getSentTime(), new RongCloudCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        EventBus.getDefault().post(new ConversationChanged("-8"));
                    }

                    // A failed insert is ignored, so no ConversationChanged event is posted.
                    @Override
                    public void onFailed(RongIMClient.ErrorCode errorCode) {

                    }
                });
                break;
            case "GrantMedalMessage"://勋章相关
                LogUtils.iTag("mydata","system message insert GrantMedalMessage: ");
                GrantMedalMessage grantMedalMessage = GsonUtil.getBean(data, GrantMedalMessage.class);
                if (grantMedalMessage != null) {
                    // The notice text comes from the parsed medal message's own getString method.
                    String event = grantMedalMessage.getString();
                    RongCloudManager.getInstance().insertSystemMessage(event, message.getSentTime(), null);
                }
                break;
            case "RegisterAward"://注册奖励
                LogUtils.iTag("mydata","system message insert RegisterAward: ");
                RegisterAwardMessage info = GsonUtil.getBean(data, RegisterAwardMessage.class);
                if (info != null) {
                    // A sticky post keeps the latest RegisterAwardMessage available to subscribers
                    // that register after it arrives.
                    EventBus.getDefault().postSticky(info);
                }
                break;
            // All five family feed types share one handler, and the bean's is-flags then tell the
            // kinds apart.
            case "FamilyFeedLike":
            case "FamilyFeedComment":
            case "FamilyFeedReplay":
            case "FamilyFeedLikeComment":
            case "FamilyFeedSendGift":
                //这里是处理家族相关的信息的接收
                FamilyMsgMessage familyMsgMessage = GsonUtil.getBean(data, FamilyMsgMessage.class);
                FamilyMessageBean info1 = familyMsgMessage.getInfo();
                if (info1 != null && familyMsgMessage != null) {
                    // The outer message's time and type are copied into the inner bean so that the
                    // stored record carries them.
                    info1.setTime(familyMsgMessage.getTime());
                    info1.setType(familyMsgMessage.getType());
                    // The record is saved before the preference checks, so it is kept even when
                    // the popup notice is suppressed below.
                    FamilyMessageDbHelper.saveAsync(info1);
                    String label = "";
                    // Gift has precedence, then comment or reply, then like. If no flag matches,
                    // the label stays empty and an empty notice can still be posted.
                    if (info1.isSendGift()) {
                        label = AppUtils.getString(R.string.sameone_give_you_gift);
                    } else if (info1.isCommentReply() || info1.isCommentFeed()) {
                        label = AppUtils.getString(R.string.sameone_comment_your_feed);
                    } else if (info1.isLikeFeed() || info1.isLikeReply()) {
                        label = AppUtils.getString(R.string.samoe_like_your_feed);
                    }
                    // A notice is posted only when the message refers to a feed, because the feed
                    // id is needed for the event.
                    if (info1.getFeed() != null) {
                        // Each preference defaults to true, so notices are shown until the user
                        // turns that kind off.
                        boolean messageOpen = SPUtils.getInstance().getBoolean("family_message_reply", true);
                        if (!messageOpen && (info1.isCommentFeed() || info1.isCommentReply())) {
                            // return leaves parse entirely rather than just the switch. Nothing
                            // follows the switch, so the effect is the same as break.
                            return;
                        }
                        boolean messageLikeOpen = SPUtils.getInstance().getBoolean("family_message_like", true);
                        if (!messageLikeOpen && (info1.isLikeFeed() || info1.isLikeReply())) {
                            return;
                        }
                        boolean messageOpenGift = SPUtils.getInstance().getBoolean("family_message_gift", true);
                        if (!messageOpenGift && info1.isSendGift()) {
                            return;
                        }
                        String content = label;
                        // The sticky event carries the label and the feed id, so a subscriber that
                        // registers later can still show it and open the feed.
                        EventBus.getDefault().postSticky(new ENoticeFamilyBean(content,info1.getFeed().getFeedId()));
                    }
                }
                break;
            case "UserNickNameVerifyResult"://用户昵称审核状态
                SystemMessage nickmsg = GsonUtil.getBean(data, SystemMessage.class);
                if (nickmsg != null) {
                    // Nickname, signature and room results reload or apply data whatever the
                    // outcome and add a fixed-text notice only for code "2".
                    String status = nickmsg.getInfo().verifyCode;
                    UserManager.getInstance().loadUserData();
                    if (Objects.equals("2", status)) {//审核失败
                        String msgInfo = "昵称没有通过审核，请重新提交";
                        RongCloudManager.getInstance().insertSystemMessage(msgInfo, message.getSentTime(), null);
                    }
                }
                break;
            case "UserSignatureVerifyResult"://用户签名审核状态
                SystemMessage signatureMsg = GsonUtil.getBean(data, SystemMessage.class);
                // The user data is reloaded for both outcomes, so a passed signature shows up as
                // well.
                String status = signatureMsg.getInfo().verifyCode;
                UserManager.getInstance().loadUserData();
                if (Objects.equals("2", status)) {//审核失败
                    String msgInfo = "个人签名没有通过审核，请重新提交";
                    RongCloudManager.getInstance().insertSystemMessage(msgInfo, message.getSentTime(), null);
                }
                break;
            case "RoomTitleVerifyResult"://房间名称修改
                SystemMessage.InfoBean roomNameUpdateMsg = ((SystemMessage) GsonUtil.getBean(data, SystemMessage.class)).getInfo();
                String roomNamestatus = roomNameUpdateMsg.verifyCode;
                // The room name is set from the content before the status is checked, so it is
                // updated for both passed and failed results.
                AudioRoomManager.getInstance().setRoomName(roomNameUpdateMsg.content);
                if (Objects.equals("2", roomNamestatus)) {//审核失败
                    String msgInfo = "房间名字没有通过审核，请重新提交";
                    RongCloudManager.getInstance().insertSystemMessage(msgInfo, message.getSentTime(), null);
                }
                break;
            case "RoomNoticeVerifyResult"://房间通告修改状态
                SystemMessage.InfoBean noticeInfo = ((SystemMessage) GsonUtil.getBean(data, SystemMessage.class)).getInfo();
                // As with the room name, the notice text is applied before and regardless of the
                // verifyCode check.
                AudioRoomManager.getInstance().setNotice(noticeInfo.content);
                if (Objects.equals("2", noticeInfo.verifyCode)) {//审核失败
                    String msgInfo = "房间公告没有通过审核，请重新提交";
                    RongCloudManager.getInstance().insertSystemMessage(msgInfo, message.getSentTime(), null);
                }
                break;
            case "RoomMicUrlVerifyResult"://麦位图片修改状态
                SystemMessage microStatus = GsonUtil.getBean(data, SystemMessage.class);
                if (microStatus != null) {
                    // status is the variable declared in the signature case. Java scopes it to the
                    // whole switch, and it is assigned here before use, so renaming or moving that
                    // earlier declaration breaks this case.
                    status = microStatus.getInfo().verifyCode;
                    if (Objects.equals("2", status)) {//审核失败
                        String msgInfo = AppUtils.getString(R.string.room_mic_img_url);
                        RongCloudManager.getInstance().insertSystemMessage(msgInfo, message.getSentTime(), null);
                    }
                }
                break;
            case "SystemNotice"://系统提醒
                // The raw data string is passed unparsed to a separate insert method for system
                // info.
                RongCloudManager.getInstance().insertSystemInfoMessage(data, message.getSentTime(), null);
                break;
            case "RechargeAward"://充值奖励
                // The payload is ignored, and every RechargeAward inserts the same reward text.
                String rechargeAwardMsg = AppUtils.getString(R.string.first_recharge_reward);
                RongCloudManager.getInstance().insertSystemMessage(rechargeAwardMsg, message.getSentTime(), null);
                break;
            case "UnlockUserPendant"://解锁挂件提醒
                SystemMessage.InfoBean pendantMsg = ((SystemMessage) GsonUtil.getBean(data, SystemMessage.class)).getInfo();
                if(pendantMsg!=null){
                    // The unlocked pendant is looked up in the local pendant table by its id,
                    // converted to a Long from the message's goodsId.
                    QueryBuilder<ProfilePendantItemBean> queryBuilder = DBManager.getInstance().getDaoSession().queryBuilder(ProfilePendantItemBean.class);
                    queryBuilder.where(ProfilePendantItemBeanDao.Properties.Id.eq(Long.valueOf(pendantMsg.goodsId)));
                    // greenDAO's unique() returns null when no row matches and expects at most one
                    // match.
                    ProfilePendantItemBean queryBeans = queryBuilder.unique();
                    // If the pendant is not in the local table, no notice is inserted.
                    if(queryBeans!=null){
                        String message1 = String.format(AppUtils.getString(R.string.pendant_tip),queryBeans.getPendantName());
                        RongCloudManager.getInstance().insertSystemMessage(message1, message.getSentTime(), null);
                    }
                }
                break;
            case "TopRankPrizeMessage"://排行榜奖励通知
                TopRankPrizeMessage topRankPrizeMessage = GsonUtil.getBean(data, TopRankPrizeMessage.class);
                if(topRankPrizeMessage!=null){
                    TopRankPrizeMessage.InfoBean infoBeans = topRankPrizeMessage.getInfo();
                    if(infoBeans!=null){
                        // The notice text is built from the rank type, the period type and the
                        // rank time.
                        String content = topRankPrizeMessage.getTypeText(infoBeans.rankType,infoBeans.periodType,infoBeans.rankTime);
                        RongCloudManager.getInstance().insertSystemMessage(content, message.getSentTime(), null);
                    }
                }
                break;
            case "RichesPrizeMessage"://财富奖励通知
                RichesPrizeMessage richesPrizeMessage = GsonUtil.getBean(data, RichesPrizeMessage.class);
                if(richesPrizeMessage!=null){
                    RichesPrizeMessage.InfoBean infoBeans = richesPrizeMessage.getInfo();
                    if(infoBeans!=null){
                        // The division is integer division, so the fraction is dropped. For
                        // example, 2,500,000 becomes 2, and any amount below 1,000,000 becomes 0.
                        long money = infoBeans.money/1000000;
                        String content = String.format(App.getInstance().getString(R.string.piches_prize_message),money+"");
                        RongCloudManager.getInstance().insertSystemMessage(content, message.getSentTime(), null);
                    }
                }
                break;
            case "LevelPrizeMessage"://升级消息
                LevelPrizeMessage levelPrizeMessage = GsonUtil.getBean(data, LevelPrizeMessage.class);
                if(levelPrizeMessage==null){
                    break;
                }
                LevelPrizeMessage.InfoBean infoBean1 = levelPrizeMessage.getInfo();
                if(infoBean1==null){
                    break;
                }
                // Zero is used as a "no string" marker; Android resource ids are never 0. A
                // levelType outside 1 to 4 leaves it at zero and breaks out at the check below,
                // with no notice and no addLevelUpMessage.
                int messageContent = 0;
                int type = infoBean1.levelType;
                // 1：用户等级，2，财富等级，3：魅力等级，4勋章等级
                if(type == 1) {
                    UserManager.getInstance().setLevelBean(infoBean1.level);
                    messageContent = R.string.text_user_level_sys_message;
                }else if(type == 2){
                    UserManager.getInstance().setRichLevelBean(infoBean1.level);
                    messageContent = R.string.text_rich_level_sys_message;
                }else if(type == 3){
                    UserManager.getInstance().setCharmLevelBean(infoBean1.level);
                    messageContent = R.string.text_charm_level_sys_message;
                }else if (type == 4){
                    messageContent = R.string.text_medal_level_sys_message;
                }
                if(messageContent == 0){
                    break;
                }
                // For type 4 the format argument is the medal title string. For the other types it
                // is the level itself; for example, type 2 puts the level into the rich level
                // text.
                String content = String.format(AppUtils.getString(messageContent),type==4?(""+AppUtils.getString(R.string.medal_title)):infoBean1.level);
                RongCloudManager.getInstance().insertSystemMessage(content,message.getSentTime(),null);
                // The level-up info is recorded only after a notice has been inserted, so unknown
                // types never reach this line.
                UserManager.getInstance().addLevelUpMessage(infoBean1);
                break;
            // Stay and upgrade messages share one handler and produce the same upgrade text.
            case "UserNobleStayMessage":
            case "UserNobleUpgradeMessage"://贵族升级消息
                UserNobleUpgradeMessage userNobleUpgradeMessage = GsonUtil.getBean(data, UserNobleUpgradeMessage.class);
                if(userNobleUpgradeMessage == null){
                    break;
                }
                UserNobleUpgradeMessage.InfoBean info2 = userNobleUpgradeMessage.getInfo();
                if(info2 == null){
                    break;
                }
                String nobleName = info2.getNobleName();
                // The start and end times are converted from milliseconds to day strings for the
                // message text.
                String upgradeDay = DateTimeUtils.millis2Day(info2.startTime);
                String expireDay = DateTimeUtils.millis2Day(info2.endTime);
                String upgradeTips = String.format(AppUtils.getString(R.string.text_noble_up_message),nobleName,upgradeDay,expireDay);
                RongCloudManager.getInstance().insertSystemMessage(upgradeTips,message.getSentTime(),null);
                // The current noble level is updated after the notice is inserted, using the
                // nobleType in the message.
                UserManager.getInstance().setUserCurNobleLevel(info2.nobleType);
                break;
            case "UserNobleDeadline"://贵族到期消息
                UserNobleUpgradeMessage userNobleUpgradeMessage1 = GsonUtil.getBean(data, UserNobleUpgradeMessage.class);
                if(userNobleUpgradeMessage1 == null){
                    break;
                }
                UserNobleUpgradeMessage.InfoBean info3 = userNobleUpgradeMessage1.getInfo();
                if(info3 == null){
                    break;
                }
                // On expiry the level is set from the message's nobleType, and the end time is
                // formatted as the deadline day.
                UserManager.getInstance().setUserCurNobleLevel(info3.nobleType);
                String deadlineDay = DateTimeUtils.millis2Day(info3.endTime);
                String deadlineTips = String.format(AppUtils.getString(R.string.text_noble_is_deadline),deadlineDay);
                RongCloudManager.getInstance().insertSystemMessage(deadlineTips,message.getSentTime(),null);
                break;
            case "UserNobleEveryDayPrize"://贵族每日奖励
                UserNobleEveryDayPrizeMessage userNobleEveryDayPrizeMessage = GsonUtil.getBean(data, UserNobleEveryDayPrizeMessage.class);
                // The info is checked only for presence; its fields are not read.
                if(userNobleEveryDayPrizeMessage == null || userNobleEveryDayPrizeMessage.getInfo()==null)
                {
                    break;
                }
                // The balance is reloaded so that the daily prize shows up, and then a fixed
                // notice is inserted.
                UserManager.getInstance().loadBlance();
                String everyDayPrizeTips = AppUtils.getString(R.string.text_noble_day_prize);
                RongCloudManager.getInstance().insertSystemMessage(everyDayPrizeTips,message.getSentTime(),null);
                break;
        }
    }
}
