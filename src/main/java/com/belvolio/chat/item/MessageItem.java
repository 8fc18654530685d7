/*
 * Turns one stored or received IM Message into a chat-bubble model, choosing a view type from the
 * payload's messageType and whether the sender is the current user. fromMessage parses the JSON
 * payload into a bean for each type and copies the fields that bubble needs. For most types from
 * another user, it also pushes that message's intimacy and level into FriendManager. After the
 * switch, every chat message gets the payload time, send status and local message id. Content that
 * is not a BaseChatMessage yields a bare item with itemType -1, and an empty messageType yields
 * null. Items compare equal on sender, view type and message id.
 */
package com.belvolio.chat.item;

import android.text.TextUtils;

import com.belvolio.cache.StaticResourceManager;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.message.chat.BaseChatMessage;
import com.lee.module_base.api.message.chat.ChatInviteMessage;
import com.lee.module_base.api.message.chat.ChatTextMessage;
import com.lee.module_base.api.message.chat.PrivateDressMessage;
import com.lee.module_base.api.message.chat.SystemInfoMessage;
import com.lee.module_base.base.application.App;
import com.lee.module_base.base.manager.FriendManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.GsonUtil;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.Objects;

/**
 * For most types, itemType pairs the current user's view with the other side's: 1/2 text, 3/4
 * voice, 5/6 room invite, 7/8 picture, 9/10 gift, 11/12 face, 14/15 dynamic picture, 16/17 dress,
 * 18/19 CP apply, 20/21 car request. Types 13, 22, 97, 99 and 100 are the same for both sides.
 */
public class MessageItem implements MultiItemEntity {
    public int messageId;
    public long roomId;
    public String roomTitle = "";
    public String text;
    public String content;
    /**
     * Copied from the room invite payload, alongside room id, title and picture.
     */
    public String cipher;
    public long time;
    public long fromUserId;
    public String linkUrl;
    public Message.SentStatus sentStatus;
    /**
     * -1 marks an item whose type was never chosen: non-chat content, a payload without info, or a
     * parse failure that left the first placeholder item in place.
     */
    public int itemType = -1;
    public String filePath;
    public String roomPicUrl;
    public int nobleLevel;
    public int duration;
    //表情图标
    public int faceId;
    public GiftItemBean gift;
    //礼物数量
    public int giftNumber;
    public String nickName;
    public int cpState;
    public String thumbnail;
    public String goodsType;
    public long dressId;
    /**
     * Starts empty. It is "1" or "2" on a type-22 item, telling the SendCar and RefuseSendCar
     * forms apart, and it holds the message's own extra string for AskForCar.
     */
    public String extra = "";
    public int goodsId;
    public int price;
    /**
     * A string id carried in dress, car-request and refuse payloads, separate from the numeric
     * local messageId.
     */
    public String messageId2;
    /**
     * Set only by the FriendApplyCp branch, so that view can reach the original IM message.
     */
    public Message message;

    public MessageItem() {
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Each case that parses a payload replaces item with a new instance only after parsing
     * succeeds. When parsing fails and the case breaks, the first item is still returned with
     * itemType -1, except for the system case, which sets 99. Even then, time, status and id are
     * filled below. Expects a non-null message; getContent is called on it directly.
     */
    public static MessageItem fromMessage(Message message) {
        MessageItem item = new MessageItem();
        MessageContent messageContent = message.getContent();
        if (messageContent instanceof BaseChatMessage) {
            BaseChatMessage baseChatMessage = (BaseChatMessage) messageContent;
            if (TextUtils.isEmpty(baseChatMessage.messageType)) {
                return null;
            }
            switch (baseChatMessage.messageType) {
                case "PrivateText"://文字消息
                    ChatTextMessage messageText = GsonUtil.getBean(baseChatMessage.data, ChatTextMessage.class);
                    if (messageText == null) break;
                    item = new MessageItem();
                    item.fromUserId = messageText.getFromUserId();
                    ChatTextMessage.InfoBean info = messageText.getInfo();
                    if (info != null) {
                        item.text = info.getMessage();
                        // The intimacy update runs only for messages from others, so reloading
                        // your own history does not change friend data.
                        if (!UserManager.getInstance().isSelf(item.fromUserId)){
                            FriendManager.getInstance().upDataIntimacy(messageText.getInfo().getIntimacy(), messageText.getInfo().getLevel(), item.fromUserId);
                        }
                        // Own messages take the current user's noble level from UserManager;
                        // others take it from the payload's nobleType.
                        if (UserManager.getInstance().isSelf(item.fromUserId)) {
                            item.itemType = 1;
                            item.nobleLevel = UserManager.getInstance().getUserCurNobleLevel();
                        } else {
                            item.nobleLevel = info.nobleType;
                            item.itemType = 2;
                        }
                    }
                    break;
                case "PrivateVoice"://声音消息
                    ChatTextMessage messageVoice = GsonUtil.getBean(baseChatMessage.data, ChatTextMessage.class);
                    if (messageVoice == null) break;
                    item = new MessageItem();
                    item.fromUserId = messageVoice.getFromUserId();
                    ChatTextMessage.InfoBean infoBean = messageVoice.getInfo();
                    // Without info, voice still gets a view type from fromUserId but keeps a null
                    // path and a duration of 0.
                    if (infoBean != null) {
                        item.filePath = infoBean.filePath;
                        item.content = infoBean.getMessage();
                        // The payload time is multiplied by 1000. For example, 3 becomes 3000. The
                        // picture case below copies time unchanged.
                        item.duration = infoBean.time * 1000;
                        if (!UserManager.getInstance().isSelf(item.fromUserId)){
                            FriendManager.getInstance().upDataIntimacy(messageVoice.getInfo().getIntimacy(), messageVoice.getInfo().getLevel(), item.fromUserId);
                        }
                    }
                    if (UserManager.getInstance().isSelf(item.fromUserId)) {
                        item.itemType = 3;
                    } else {
                        item.itemType = 4;
                    }
                    break;
                case "PrivateGift": {//礼物消息
                    ChatTextMessage messageGift = GsonUtil.getBean(baseChatMessage.data, ChatTextMessage.class);
                    if (messageGift == null) break;
                    item = new MessageItem();
                    item.fromUserId = messageGift.getFromUserId();
                    ChatTextMessage.InfoBean giftInfo = messageGift.getInfo();
                    if (giftInfo != null) {
                        item.text = giftInfo.getMessage();
                        if (!UserManager.getInstance().isSelf(item.fromUserId)){
                            FriendManager.getInstance().upDataIntimacy(messageGift.getInfo().getIntimacy(), messageGift.getInfo().getLevel(), item.fromUserId);
                        }
                        GiftItemBean giftItemBean = StaticResourceManager.getInstance().getGiftItem(giftInfo.goodId);
                        if (giftItemBean == null) {
                            giftItemBean = new GiftItemBean();
                            giftItemBean.setImage(giftInfo.image);
                            giftItemBean.setId(giftInfo.goodId);
                            giftItemBean.setName(giftInfo.name);
                        }
                        item.gift = giftItemBean;
                        item.giftNumber = giftInfo.number;
                        // Unlike voice, the gift view type is set only when info is present, so a
                        // gift without info stays at -1.
                        if (UserManager.getInstance().isSelf(item.fromUserId)) {
                            item.itemType = 9;
                        } else {
                            item.itemType = 10;
                        }
                    }
                    break;
                }
                case "FriendDynamicFace"://表情消息
                    ChatTextMessage emojiPackage = GsonUtil.getBean(baseChatMessage.data, ChatTextMessage.class);
                    if (emojiPackage == null) break;
                    item = new MessageItem();
                    item.fromUserId = emojiPackage.getFromUserId();
                    ChatTextMessage.InfoBean emojiInfo = emojiPackage.getInfo();
                    if (emojiInfo != null) {
                        // The message must be a decimal face id. Otherwise faceId stays at its
                        // default.
                        try {
                            // Integer.valueOf also throws NumberFormatException for a null
                            // message, so a missing message is caught here too.
                            item.faceId = Integer.valueOf(emojiInfo.getMessage());
                        } catch (NumberFormatException e) {
                            item.faceId = 0;
                        }
                        if (!UserManager.getInstance().isSelf(item.fromUserId)){
                            FriendManager.getInstance().upDataIntimacy(emojiPackage.getInfo().getIntimacy(), emojiPackage.getInfo().getLevel(), item.fromUserId);
                        }
                    }
                    if (UserManager.getInstance().isSelf(item.fromUserId)) {
                        item.itemType = 11;
                    } else {
                        item.itemType = 12;
                    }
                    break;
                case "PrivatePicture"://图片消息
                    ChatTextMessage messageImage = GsonUtil.getBean(baseChatMessage.data, ChatTextMessage.class);
                    if (messageImage == null) break;
                    item = new MessageItem();
                    item.fromUserId = messageImage.getFromUserId();
                    ChatTextMessage.InfoBean imageInfo = messageImage.getInfo();
                    if (imageInfo != null) {
                        item.filePath = imageInfo.filePath;
                        item.thumbnail = imageInfo.thumbnail;
                        item.content = imageInfo.getMessage();
                        item.duration = imageInfo.time;

                        if (!UserManager.getInstance().isSelf(item.fromUserId)){
                            FriendManager.getInstance().upDataIntimacy(messageImage.getInfo().getIntimacy(), messageImage.getInfo().getLevel(), item.fromUserId);
                        }
                    }
                    if (UserManager.getInstance().isSelf(item.fromUserId)) {
                        item.itemType = 7;
                    } else {
                        item.itemType = 8;
                    }
                    break;
                case "PrivateDynamicPicture"://动态图片消息类型
                    ChatTextMessage messageImage1 = GsonUtil.getBean(baseChatMessage.data, ChatTextMessage.class);
                    if (messageImage1 == null) break;
                    item = new MessageItem();
                    item.fromUserId = messageImage1.getFromUserId();
                    ChatTextMessage.InfoBean imageInfo2 = messageImage1.getInfo();
                    if (imageInfo2 != null) {
                        item.content = imageInfo2.getMessage();
                        if (!UserManager.getInstance().isSelf(item.fromUserId)){
                                FriendManager.getInstance().upDataIntimacy(messageImage1.getInfo().getIntimacy(), messageImage1.getInfo().getLevel(), item.fromUserId);

                        }
                    }
                    if (UserManager.getInstance().isSelf(item.fromUserId)) {
                        item.itemType = 14;
                    } else {
                        item.itemType = 15;
                    }
                    break;
                case "PrivateDress":
                case "SendCar": {//装扮
                    // Dress and SendCar share one payload type. A null payload or null info breaks
                    // with the placeholder item.
                    PrivateDressMessage messageDress = GsonUtil.getBean(baseChatMessage.data, PrivateDressMessage.class);
                    if (messageDress == null) break;
                    PrivateDressMessage.InfoBean infoBean1 = messageDress.getInfo();

                    if (infoBean1 == null) break;
                    item = new MessageItem();
                    String goodsType = infoBean1.getGoodsType();
                    // An empty goodsType leaves fromUserId at 0 and messageId2 null, so the item
                    // keeps the 16/17 choice made for user 0 and cannot become type 22.
                    if (!TextUtils.isEmpty(goodsType)) {
                        item.goodsType = goodsType;
                        item.fromUserId = infoBean1.getUserId();
                        // The long goods id is narrowed to int, which keeps only the low 32 bits
                        // of larger values.
                        item.goodsId = (int) infoBean1.getGoodId();
                        item.messageId2 = infoBean1.getMessage_id();
                    }
                    item.itemType = UserManager.getInstance().isSelf(item.fromUserId) ? 16 : 17;
                    // Only a SendCar with a real message id (non-empty and not "0") becomes the
                    // shared type 22 with extra "1". A PrivateDress always stays 16/17.
                    if (!TextUtils.isEmpty(item.messageId2) && !"0".equals(item.messageId2) && "SendCar".equals(baseChatMessage.messageType)) {
                        item.extra = "1";
                        item.itemType = 22;
                    }
                    break;
                }
                case "RoomUserInvite": {//房间邀请消息
                    ChatInviteMessage messageInvite = GsonUtil.getBean(baseChatMessage.data, ChatInviteMessage.class);
                    if (messageInvite == null) break;
                    item = new MessageItem();
                    item.fromUserId = messageInvite.getFromUserId();
                    ChatInviteMessage.InfoBean inviteBean = messageInvite.getInfo();
                    if (inviteBean != null) {
                        item.roomId = inviteBean.getRoomId();
                        item.roomTitle = inviteBean.getRoomTitle();
                        item.cipher = inviteBean.getCipher();
                        item.roomPicUrl = inviteBean.getRoomPicUrl();
                    }
                    if (UserManager.getInstance().isSelf(item.fromUserId)) {
                        item.itemType = 5;
                    } else {
                        item.itemType = 6;
                    }
                    break;
                }
                case "SystemInfoMessage": {//系统通知
                    SystemInfoMessage systemInfoMessage = GsonUtil.getBean(baseChatMessage.data, SystemInfoMessage.class);
                    // A null payload sets 99 on the placeholder. A parsed payload without info
                    // returns a new item with itemType -1.
                    if (systemInfoMessage != null) {
                        item = new MessageItem();
                        item.fromUserId = systemInfoMessage.getFromUserId();
                        SystemInfoMessage.InfoBean messInfo = systemInfoMessage.getInfo();
                        if (messInfo != null) {
                            item.fromUserId = systemInfoMessage.getFromUserId();
                            item.text = messInfo.message;
                            item.linkUrl = messInfo.systemUrl;
                            item.itemType = 100;
                        }
                    } else {
                        item.itemType = 99;
                    }
                }
                break;
                // Non-friend gifts use type 13 whichever side sent them, and, unlike the friend
                // gift case, do not update intimacy.
                case "NoFriendPrivateGift": {//非好友礼物
                    ChatTextMessage messageGift = GsonUtil.getBean(baseChatMessage.data, ChatTextMessage.class);
                    if (messageGift == null) break;
                    item = new MessageItem();
                    item.fromUserId = messageGift.getFromUserId();
                    ChatTextMessage.InfoBean infoBean2 = messageGift.getInfo();
                    if (infoBean2 != null) {
                        item.text = infoBean2.getMessage();
                        GiftItemBean giftItemBean = StaticResourceManager.getInstance().getGiftItem(infoBean2.goodId);
                        if (giftItemBean == null) {
                            giftItemBean = new GiftItemBean();
                            giftItemBean.setImage(infoBean2.image);
                            giftItemBean.setId(infoBean2.goodId);
                            giftItemBean.setName(infoBean2.name);
                        }
                        item.nickName = infoBean2.getNickName();
                        item.gift = giftItemBean;
                        item.giftNumber = infoBean2.number;
                        item.itemType = 13;
                    }
                }
                break;
                case "FriendApplyCp": {
                    ChatTextMessage messageGift = GsonUtil.getBean(baseChatMessage.data, ChatTextMessage.class);
                    if (messageGift != null) {
                        item = new MessageItem();
                        item.fromUserId = messageGift.getFromUserId();
                        ChatTextMessage.InfoBean infoBean2 = messageGift.getInfo();
                        if (infoBean2 != null) {
                            item.text = infoBean2.getMessage();
                            if (!UserManager.getInstance().isSelf(item.fromUserId)){
                                FriendManager.getInstance().upDataIntimacy(messageGift.getInfo().getIntimacy(), messageGift.getInfo().getLevel(), item.fromUserId);
                            }
                            // The cache lookup here uses goodsId, where the PrivateGift case uses
                            // goodId.
                            GiftItemBean giftItemBean = StaticResourceManager.getInstance().getGiftItem(infoBean2.goodsId);
                            if (giftItemBean == null) {
                                giftItemBean = new GiftItemBean();
                                giftItemBean.setImage(infoBean2.image);
                                giftItemBean.setId(infoBean2.goodsId);
                                giftItemBean.setName(infoBean2.name);
                            }
                            item.cpState = infoBean2.applyCpState;
                            item.gift = giftItemBean;

                            if (UserManager.getInstance().isSelf(item.fromUserId)) {
                                item.itemType = 18;
                            } else {
                                item.itemType = 19;
                            }
                        }
                    }
                }
                // This runs after the inner block for every FriendApplyCp message, so the original
                // Message is attached even to the placeholder left by a failed parse.
                item.message = message;
                break;
                case "FriendRejectCp": {
                    ChatTextMessage messageGift = GsonUtil.getBean(baseChatMessage.data, ChatTextMessage.class);
                    if (messageGift == null) break;
                    item = new MessageItem();
                    item.fromUserId = messageGift.getFromUserId();
                    // The CP reject, agree and delete cases show a fixed localized text, not the
                    // payload message, and reuse text types 1/2. Reject keeps -1 when info is
                    // missing; agree and delete never read info.
                    item.text = App.getInstance().getString(R.string.im_str_refuse_to_be_cp);
                    ChatTextMessage.InfoBean infoBean2 = messageGift.getInfo();
                    if (infoBean2 != null) {
                        if (UserManager.getInstance().isSelf(item.fromUserId)) {
                            item.itemType = 1;
                            item.nobleLevel = UserManager.getInstance().getUserCurNobleLevel();
                        } else {
                            item.nobleLevel = infoBean2.nobleType;
                            item.itemType = 2;
                        }
                    }
                }
                break;
                case "FriendAgreeCp": {
                    ChatTextMessage messageGift = GsonUtil.getBean(baseChatMessage.data, ChatTextMessage.class);
                    if (messageGift == null) break;
                    item = new MessageItem();
                    item.fromUserId = messageGift.getFromUserId();
                    item.text = App.getInstance().getString(R.string.im_str_agree_cp);
                    if (UserManager.getInstance().isSelf(item.fromUserId)) {
                        item.itemType = 1;
                    } else {
                        item.itemType = 2;
                    }
                }
                break;
                case "FriendDeleteCp": {
                    ChatTextMessage messageGift = GsonUtil.getBean(baseChatMessage.data, ChatTextMessage.class);
                    if (messageGift == null) break;
                    item = new MessageItem();
                    item.fromUserId = messageGift.getFromUserId();
                    item.text = App.getInstance().getString(R.string.im_str_sign_out);
                    if (UserManager.getInstance().isSelf(item.fromUserId)) {
                        item.itemType = 1;
                    } else {
                        item.itemType = 2;
                    }
                }
                break;
                case "UserInviteRechargeReward": {
                    ChatTextMessage messageInvite = GsonUtil.getBean(baseChatMessage.data, ChatTextMessage.class);
                    if (messageInvite == null) break;
                    item = new MessageItem();
                    item.fromUserId = messageInvite.getFromUserId();
                    ChatTextMessage.InfoBean infoBean2 = messageInvite.getInfo();
                    if (infoBean2 != null) {
                        // The payload's reward gold is formatted into the localized template. For
                        // example, 500 is substituted as "500".
                        item.text = String.format(App.getInstance().getString(R.string.congratulation_gold_reward), String.valueOf(infoBean2.RechargeRewardGold));
                    }
                    if (UserManager.getInstance().isSelf(item.fromUserId)) {
                        item.itemType = 1;
                    } else {
                        item.itemType = 2;
                    }
                }
                break;
                case "FriendAgreeText":
                case "FriendApplyText":
                    // No payload is parsed: the placeholder item gets type 97 and a fixed
                    // localized text, with fromUserId left at 0.
                    item.itemType = 97;
                    item.text = App.getInstance().getString(R.string.you_are_agree_friend);
                    break;
                case "AskForCar": {
                    ChatTextMessage messageGift = GsonUtil.getBean(baseChatMessage.data, ChatTextMessage.class);
                    if (messageGift != null) {
                        item = new MessageItem();
                        item.fromUserId = messageGift.getFromUserId();
                        ChatTextMessage.InfoBean infoBean2 = messageGift.getInfo();
                        if (infoBean2 != null) {
                            item.messageId2 = infoBean2.getMessage_id();
                            item.goodsId = (int) infoBean2.goodsId;
                            item.dressId = infoBean2.dressId;
                            item.price = infoBean2.price;

                        }
                        if (UserManager.getInstance().isSelf(item.fromUserId)){
                            item.itemType = 20;
                        }else {
                            item.itemType = 21;
                        }
                    }
                    // The message's extra is copied even when the payload failed to parse, and it
                    // replaces the empty default only when it is non-null.
                    if (message.getExtra() != null){
                        item.extra =  message.getExtra();
                    }
                }
                break;
                case "RefuseSendCar": {
                    ChatTextMessage messageInvite = GsonUtil.getBean(baseChatMessage.data, ChatTextMessage.class);
                    if (messageInvite == null) break;
                    item = new MessageItem();
                    item.fromUserId = messageInvite.getFromUserId();
                    ChatTextMessage.InfoBean infoBean2 = messageInvite.getInfo();
                    if (infoBean2 != null) {
                        item.messageId2 = infoBean2.getMessage_id();
                        // Refusal shares type 22 with a delivered SendCar; extra "2" is what tells
                        // the view they apart.
                        item.extra = "2";
                        item.itemType = 22;
                    }
                }
                break;
                default:
                    // Unknown message types get a fresh item with type 99, not -1.
                    item = new MessageItem();
                    item.itemType = 99;
                    break;
            }
            long l = message.getReadTime();
            long time = message.getSentTime();
            // Every branch that returns an item gets the payload time, the IM send status and the
            // local message id here.
            item.time = baseChatMessage.time;
            item.sentStatus = message.getSentStatus();
            item.messageId = message.getMessageId();
        }
        return item;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || MessageItem.class != o.getClass()) return false;

        MessageItem that = (MessageItem) o;
        return fromUserId == that.fromUserId && itemType == that.itemType && messageId == that.messageId;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal items always hash alike.
        return Objects.hash(fromUserId, itemType, messageId);
    }
}
