/*
 * Builds one row of the conversation list from an IM conversation, and drops conversations that
 * should not be shown. fromConversation keeps only conversations whose latest message is a
 * BaseChatMessage with a message type. It fills name, sex, intimacy, avatar and dress-up from the
 * FriendManager cache and removes conversations whose friend is gone once the friend list has
 * finished loading. It then copies a one-line preview from getMessageDigest, plus the draft,
 * unread count, send status and timestamp. getTextDigest produces the same kind of preview from an
 * already parsed ChatTextMessage. Rows are equal when their targetId matches.
 */
package com.belvolio.chat.item;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.message.chat.BaseChatMessage;
import com.lee.module_base.api.message.chat.ChatTextMessage;
import com.lee.module_base.api.message.chat.SystemInfoMessage;
import com.lee.module_base.base.application.App;
import com.lee.module_base.base.manager.FriendManager;
import com.lee.module_base.base.rongCloud.RongCloudManager;
import com.lee.module_base.utils.GsonUtil;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.Objects;

public class ConversationItem implements MultiItemEntity {

    /**
     * Parsed from the conversation's string target id. It stays 0 when that id is not numeric, and
     * it is the only field used by equals and hashCode, so two rows with non-numeric ids compare
     * equal.
     */
    public long targetId;
    public int unreadCount;
    public int sex;
    public int intimacy;
    public String draft;
    public String lastMessage;
    /**
     * Defaults to 1, fromConversation sets 3 for target id "-8", and the int constructor can set
     * any value.
     */
    public int itemType = 1;
    public String userName;
    public long time;
    public String headPicUrl;
    public Message.SentStatus sentStatus;
    /**
     * May be null; read it through getDressUp, which replaces null with an empty bean.
     */
    private DressUpBean dressUp;
    public boolean selected;

    /**
     * Never returns null: when no bean is set, it creates an empty DressUpBean and keeps it. After
     * setDressUp(null), the next call therefore returns a fresh empty bean.
     */
    public DressUpBean getDressUp() {
        if (dressUp == null){
            dressUp = new DressUpBean();
        }
        return dressUp;
    }

    public ConversationItem() {
    }

    public void setDressUp(DressUpBean dressUp) {
        this.dressUp = dressUp;
    }


    /**
     * Returns null, and so hides the row, for a null conversation, a non-chat latest message, an
     * empty message type, or a vanished friend. A row for a target that is not in the friend cache
     * (before loading ends, or target "-8") keeps null name and avatar fields.
     */
    public static ConversationItem fromConversation(Conversation conversation){
        if (conversation==null) return null;
        ConversationItem item = new ConversationItem();
        MessageContent messageContent = conversation.getLatestMessage();
        // Besides returning null, this removes the conversation through RongCloudManager, so later
        // loads no longer see it.
        if (!(messageContent instanceof BaseChatMessage)){
            RongCloudManager.getInstance().removeConversation(conversation.getTargetId(),null);
            return null;
        }
        BaseChatMessage baseChatMessage = (BaseChatMessage) messageContent;
        if (TextUtils.isEmpty(baseChatMessage.messageType)){
            return null;
        }
        // Target "-8" is never deleted for lacking a friend entry and is given itemType 3 further
        // down.
        final boolean isSystem = conversation.getTargetId().equals("-8");
        FriendInfoBean friendInfoBean = FriendManager.getInstance().findFriend(conversation.getTargetId());
        if (friendInfoBean == null){
            //被删除的好友如果存在本地聊天记录，也不需要显示出来,好友列表加载完成之后再删除
            if (FriendManager.getInstance().isLoadEnd && !isSystem){
                try {
                    FriendManager.getInstance().delFriend(Long.parseLong(conversation.getTargetId()));
                    return null;
                } catch (Exception ignored) {
                }
            }
        }else {
            item.userName = friendInfoBean.getName();
            item.sex = friendInfoBean.getSex();
            item.intimacy = friendInfoBean.getIntimacy();
            item.headPicUrl = friendInfoBean.getHeadPicUrl();
            // Both branches go through setDressUp, so a friend without a dress bean leaves dressUp
            // null and getDressUp will later supply an empty bean.
            if (friendInfoBean.getDressBean() != null) {
                item.setDressUp(friendInfoBean.getDressBean());
            }else {
                item.setDressUp(null);
            }
            item.setLevelInfo(friendInfoBean.getLevelInfoBean());
        }
        if (isSystem){
            item.itemType = 3;
        }
        // The content was already checked to be a BaseChatMessage above, which the cast inside
        // getMessageDigest relies on.
        item.lastMessage = getMessageDigest(messageContent);
        item.sentStatus = conversation.getSentStatus();
        String draft = conversation.getDraft();
        // An empty draft leaves the field null, so callers can test draft for null alone.
        if (!TextUtils.isEmpty(draft)) {
            item.draft = draft;
        }
        item.unreadCount = conversation.getUnreadMessageCount();
        // A non-numeric id leaves targetId at 0. For example, "-8" parses to -8.
        try {
            item.targetId = Long.parseLong(conversation.getTargetId());
        }catch (Exception ignored){}
        // The timestamp comes from the message payload, not from the conversation's own sent or
        // received time.
        item.time = baseChatMessage.time;
        return item;
    }

    public void setLevelInfo(LevelInfoBean levelInfoBean) {
    }

    public ConversationItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ConversationItem.class != o.getClass()) return false;
        ConversationItem that = (ConversationItem) o;
        return targetId == that.targetId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(targetId);
    }

    /**
     * Maps a chat message to its list preview: the text itself for plain text and system notices,
     * and a localized label for other types. Three types (invite, car request, send car, refuse)
     * wrap their label in square brackets.
     */
    public static  String getMessageDigest(MessageContent messageContent) {
        // The cast throws ClassCastException for content that is not a BaseChatMessage, so callers
        // must check the type first, as fromConversation does.
        BaseChatMessage baseChatMessage = (BaseChatMessage) messageContent;
        // A switch on a null String throws NullPointerException, so messageType must be set before
        // this call.
        switch (baseChatMessage.messageType) {
            case "PrivateText":
                // If the payload does not parse, the case breaks out and the method returns the
                // unknown-type label at its end.
                ChatTextMessage messageText = GsonUtil.getBean(baseChatMessage.data, ChatTextMessage.class);
                if (messageText != null) {
                    return messageText.getInfo().getMessage();
                }
                break;
            case "PrivateVoice":
                return App.getInstance().getString(R.string.voice);
            case "PrivateGift":
            case "NoFriendPrivateGift":
                return App.getInstance().getString(R.string.gift);
            case "PrivateDress":
                return App.getInstance().getString(R.string.dress);
            case "FriendDynamicFace":
                return App.getInstance().getString(R.string.expression);
            case "PrivateDynamicPicture":
                return App.getInstance().getString(R.string.dynamic_picture);
            case "PrivatePicture":
                return App.getInstance().getString(R.string.image);
            case "RoomUserInvite":
                return "[" + App.getInstance().getString(R.string.invite) + "]";
            case "SystemInfoMessage":
                SystemInfoMessage systemInfoMessage = GsonUtil.getBean(baseChatMessage.data, SystemInfoMessage.class);
                // Unlike PrivateText, a parse failure here returns the unknown-type label at once.
                if (systemInfoMessage != null) {
                    return systemInfoMessage.getInfo().message;
                }
                return App.getInstance().getString(R.string.not_konw_message_type);
            case "FriendApplyCp":
                return App.getInstance().getString(R.string.im_str_cp_invite);
            case "FriendAgreeCp":
                return App.getInstance().getString(R.string.im_str_agree_cp);
            case "FriendRejectCp":
                return App.getInstance().getString(R.string.im_str_refuse_to_be_cp);
            case "FriendDeleteCp":
                return App.getInstance().getString(R.string.im_str_sign_out);
            case "RechargeAward":
                return App.getInstance().getString(R.string.img_str_first_chrage_reward);
            case "UserInviteRechargeReward":
                return App.getInstance().getString(R.string.congratulation_reward);
            case "FriendAgreeText":
            case "FriendApplyText":
                return App.getInstance().getString(R.string.you_are_agree_friend);
            case "AskForCar":
                return "[" + App.getInstance().getString(R.string.request) + "]";
            case "SendCar":
                return "[" + App.getInstance().getString(R.string.send_car) + "]";
            case "RefuseSendCar":
                return "[" + App.getInstance().getString(R.string.refuse) + "]";
            default:
                return App.getInstance().getString(R.string.not_konw_message_type);
        }
        return App.getInstance().getString(R.string.not_konw_message_type);
    }


    /**
     * Same preview mapping, keyed on the parsed message's own type. System notices, CP events and
     * reward types are missing here, so they fall to the unknown-type label. PrivateText reads
     * getInfo() without a null check.
     */
    public static String getTextDigest(ChatTextMessage messageText) {
        switch (messageText.getType()) {
            case "PrivateText":
                return messageText.getInfo().getMessage();
            case "PrivateVoice":
                return App.getInstance().getString(R.string.voice);
            case "PrivateGift":
            case "NoFriendPrivateGift":
                return App.getInstance().getString(R.string.gift);
            case "PrivateDress":
                return App.getInstance().getString(R.string.dress);
            case "FriendDynamicFace":
                return App.getInstance().getString(R.string.expression);
            case "PrivateDynamicPicture":
                return App.getInstance().getString(R.string.dynamic_picture);
            case "PrivatePicture":
                return App.getInstance().getString(R.string.image);
            case "RoomUserInvite":
                return "[" + App.getInstance().getString(R.string.invite) + "]";
            case "FriendAgreeText":
            case "FriendApplyText":
                return App.getInstance().getString(R.string.you_are_agree_friend);
            case "AskForCar":
                return "[" + App.getInstance().getString(R.string.request) + "]";
            case "SendCar":
                return "[" + App.getInstance().getString(R.string.send_car) + "]";
            case "RefuseSendCar":
                return "[" + App.getInstance().getString(R.string.refuse) + "]";
            default:
                return App.getInstance().getString(R.string.not_konw_message_type);
        }
    }

}
