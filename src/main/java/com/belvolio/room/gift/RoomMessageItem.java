/*
 * Turns room chat and broadcast messages into rows for a multi-type list adapter. itemType picks
 * the row layout, and 999 marks a row that should stay hidden. The static factories build notice,
 * separator and user-entry rows. fromContentMessage first copies the sender profile that every
 * message carries, then branches on the concrete message class to fill type, text and gift data.
 * Gift-like branches look the id up in StaticResourceManager and hide the row when it is unknown.
 * Two branches also post a FlagValue on EventBus or update AudioRoomManager's chat-area state.
 */
package com.belvolio.room.gift;

import android.text.TextUtils;

import com.belvolio.cache.ItemCache;
import com.belvolio.cache.StaticResourceManager;
import com.belvolio.room.gift.model.FlagValue;
import com.belvolio.util.MessageFormatUtils;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.bean.staticbean.CarItemBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.bean.user.MedalBean;
import com.lee.module_base.base.application.App;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.rongCloud.ws.message.LevelUpMessage;
import com.lee.module_base.base.rongCloud.ws.message.NormalGIftNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.NormalRoomLotteryNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RejectSoulCpMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomAdminMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomAttrChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomChatAreaChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomChatMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomContentMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomDiceMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomFirstJoinMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomFollowMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomGifCombMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomGiftMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomJoinMemberMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomKickOutMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomNoticeChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomSoulGemGiftMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomSpecialFaceTypeMessage;
import com.lee.module_base.base.rongCloud.ws.message.SuperWinnerRewardMessage;
import com.lee.module_base.base.rongCloud.ws.message.TopGiftNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.TopRankInfoMessage;
import com.lee.module_base.base.rongCloud.ws.message.TopRoomCarNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.TopRoomGashaponNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.TopRoomLotteryNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.TopSoulCpNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.UserNobleUpNoticeMessage;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.GsonUtil;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 房间消息列表条目，itemType 999 表示不显示
 */
public class RoomMessageItem implements MultiItemEntity {
    /**
     * Sender id; one of the only three fields that equals and hashCode compare.
     */
    public long userId;
    /**
     * Receiver id for gift rows; in RoomGiftMessage and RoomSoulGemGiftMessage a value of 0 is
     * displayed with the "all" string instead of a name.
     */
    public long toUserId;
    public String headPic;
    public String nickName = "";
    public String toNickName = "";
    public String content;
    public int sex;
    /**
     * Layout selector returned by getItemType. This class sets 1 to 12, 14, 15, 16, 18 or 999. A
     * message that no branch assigns keeps the default 0.
     */
    public int itemType;
    /**
     * Only ever assigned false (notice-change rows), which is also the field default.
     */
    public boolean closable;
    public String image;
    public int giftCount;
    public String thumbnail;
    private String giftName;
    /**
     * Set only in the RoomGiftMessage branch; compared by equals and hashCode.
     */
    public long goodId;
    public GiftItemBean gift;
    public long birthday;//出生
    //国际地区
    public String country;
    //冲浪地址
    public String surfing;
    public DressUpBean dressUp;
    //贵族类型
    public int nobleType;
    //财富等级
    public int richesLevel;
    //魅力等级
    public int charmLevel;
    //游戏类型
    public int gameType;
    public int gameValue;
    public LevelInfoBean levelInfo;
    /**
     * Image of the gift whose id equals the sender's soul-gem value; stays null when that id is
     * unknown.
     */
    public String soulGemImage;

    public int rankType;//榜单类型
    public int rank;//排名

    /**
     * Copied from gift and gift-notice messages.
     */
    public boolean luckBag;

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setLuckBagImage(String luckBagImage) {
    }

    public void setLuckBagResource(String mLuckBagResource) {
    }

    /**
     * Notice row (type 8) filled from the current room's notice; needs AudioRoomManager to hold
     * room info, since getRoomInfoBean() is dereferenced directly.
     */
    public static RoomMessageItem createRoomNoticeItem() {
        RoomMessageItem item = new RoomMessageItem();
        item.itemType = 8;
        item.content = AudioRoomManager.getInstance().getRoomInfoBean().getRoomNotice();
        return item;
    }

    /**
     * Same type 8 as the room notice, but with the app's default notice text.
     */
    public static RoomMessageItem createDefaultNoticeItem() {
        RoomMessageItem item = new RoomMessageItem();
        item.itemType = 8;
        item.content = AppUtils.getString(R.string.room_default_notice);
        return item;
    }

    /**
     * Type 7 row with no content or sender.
     */
    public static RoomMessageItem createSeparatorItem() {
        RoomMessageItem item = new RoomMessageItem();
        item.itemType = 7;
        return item;
    }

    /**
     * User row of type 12 with the given text. With a null user only content and type are set.
     * Dress-up, riches, charm and level info come from the current room info bean, not from the
     * user object.
     */
    public static RoomMessageItem fromRoomUser(String content, RoomInfoBean.UserBean user) {
        RoomMessageItem item = new RoomMessageItem();
        item.itemType = 12;
        item.content = content;
        if (user != null) {
            item.birthday = user.getBirthday();
            item.headPic = user.getHeadPicUrl();
            item.nickName = user.getNickName();
            item.sex = user.getSex();
            item.userId = user.getUserId();
            item.country = user.getUserCountry();
            RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
            if (roomInfoBean.getDressBean() != null) {
                item.dressUp = roomInfoBean.getDressBean();
            }
            item.richesLevel = roomInfoBean.getRichesLevel();
            item.charmLevel = roomInfoBean.getCharmLevel();
            int level = roomInfoBean.level;
            List<MedalBean> medalBeans = roomInfoBean.medals;
            if (medalBeans != null) {
                ItemCache.getMedalImageList(medalBeans);
            }
            LevelInfoBean levelBean = roomInfoBean.getLevelInfoBean();
            if (levelBean != null) {
                item.levelInfo = levelBean;
            }
        }
        return item;
    }

    /**
     * Two rows are equal when userId, goodId and toUserId all match; type and text are ignored.
     * Example: two plain text rows from user 5 both have toUserId 0 and goodId 0, so they compare
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoomMessageItem)) {
            return false;
        }
        RoomMessageItem anotherItem = (RoomMessageItem) obj;
        return !(userId != anotherItem.userId || goodId != anotherItem.goodId || toUserId != anotherItem.toUserId);
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Hashes the same three ids that equals compares, so equal rows share a hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(userId, toUserId, goodId);
    }

    /**
     * Copies the sender's avatar, name, sex, birthday, region, dress-up and levels, then takes the
     * first matching instanceof branch. If one message class extends another, the subclass has to
     * be tested before its parent.
     */
    public static RoomMessageItem fromContentMessage(RoomContentMessage message) {
        RoomMessageItem item = new RoomMessageItem();
        item.headPic = message.getHeadPic();
        item.nickName = message.getNickName();
        item.userId = message.getUserId();
        item.sex = message.getSex();
        item.birthday = message.getBirthday();
        //国际地区
        item.country = message.country;
        //冲浪地址
        item.surfing = message.surfing;
        item.dressUp = message.getDressInfo();
        List<MedalBean> medalBeans = message.getMedalList();
        ItemCache.getMedalImageList(medalBeans);

        message.getLevel();
        //财富等级     魅力等级
        item.richesLevel = message.richesLevel;
        item.charmLevel = message.charmLevel;
        // This value is later used as a gift id to look up soulGemImage.
        int cupidLevel = message.getSoulGem();

        item.richesLevel = message.richesLevel;
        item.charmLevel = message.charmLevel;
        item.nobleType = message.nobleType;
        // Level info arrives as a JSON string and is parsed only when non-empty, so levelInfo
        // stays null for an empty string.
        String levelInfoBeanStr = message.getLevelInfoBean();
        if (!TextUtils.isEmpty(levelInfoBeanStr)) {
            item.levelInfo = GsonUtil.getBean(levelInfoBeanStr, LevelInfoBean.class);
        }
        GiftItemBean cupidItem = StaticResourceManager.getInstance().getGiftItem(cupidLevel);
        if (cupidItem != null) {
            item.soulGemImage = cupidItem.getImage();
        }
        // Text maps to 1, face to 3 and picture to 2. Any other messageType leaves itemType at 0.
        // The message string becomes content in every case, and for pictures it is also stored in
        // image.
        if (message instanceof RoomChatMessage) {
            RoomChatMessage roomChatMessage = (RoomChatMessage) message;
            switch (roomChatMessage.messageType) {
                case "RoomText":
                    item.itemType = 1;
                    break;
                case "RoomFace":
                    item.itemType = 3;
                    break;
                case "RoomPicture":
                    item.image = roomChatMessage.getMessage();
                    item.thumbnail = roomChatMessage.getThumbnail();
                    item.itemType = 2;
                    break;
            }
            item.content = roomChatMessage.getMessage();
        } else if (message instanceof RoomFollowMessage) {
            item.itemType = 4;
            boolean isFollow = AudioRoomManager.getInstance().isFollow();
            boolean isOwner = AudioRoomManager.getInstance().isHost();
            boolean isSelf = UserManager.getInstance().isSelf(message.userId);
            // The follow row is hidden only when the local user is the host, follows the room, and
            // sent this follow message.
            if (isFollow && isOwner && isSelf) {
                item.itemType = 999;
            }
        } else if (message instanceof RoomFirstJoinMessage) {
            item.itemType = 5;
        } else if (message instanceof RoomNoticeChangeMessage) {
            item.itemType = 8;
            item.closable = false;
            item.content = ((RoomNoticeChangeMessage) message).roomNotice;
        } else if (message instanceof TopGiftNoticeMessage) {
            TopGiftNoticeMessage giftMessage = (TopGiftNoticeMessage) message;
            int goodsId = giftMessage.getGoodId();
            GiftItemBean giftItem = StaticResourceManager.getInstance().getGiftItem(goodsId);
            item.itemType = 999;
            if (giftItem != null) {
                item.gift = giftItem;
                // Concatenating "" always yields a String; a null name becomes the text null.
                item.toNickName = giftMessage.getToNickName() + "";
                String toHeadPic = giftMessage.getToHeadPic() + "";
                item.toUserId = giftMessage.getToUserId();
                giftMessage.getToSex();
                item.giftCount = giftMessage.getNumber();
                item.image = giftMessage.getImage();
                item.luckBag = giftMessage.isLuckBag();
                item.setGiftName(giftMessage.getGiftName());
                item.itemType = 10;
            }
        } else if (message instanceof NormalGIftNoticeMessage) {
            NormalGIftNoticeMessage giftMessage = (NormalGIftNoticeMessage) message;
            int goodsId = giftMessage.getGoodId();
            GiftItemBean giftItem = StaticResourceManager.getInstance().getGiftItem(goodsId);
            item.itemType = 999;
            if (giftItem != null) {
                item.gift = giftItem;
                item.image = giftMessage.getImage();
                item.giftCount = giftMessage.getNumber();
                item.toNickName = giftMessage.getToNickName() + "";
                String toHeadPic = giftMessage.getToHeadPic() + "";
                item.toUserId = giftMessage.getToUserId();
                giftMessage.getToSex();
                item.luckBag = giftMessage.isLuckBag();
                item.setGiftName(giftMessage.getGiftName());
                item.itemType = 10;
            }
        } else if (message instanceof RoomGiftMessage) {
            RoomGiftMessage giftMessage = (RoomGiftMessage) message;

            item.image = giftMessage.getImage();
            item.giftCount = giftMessage.getNumber();
            // A receiver id of 0 is shown as the "all" label rather than a nickname.
            if (giftMessage.getToUserId() == 0) {
                item.toNickName = AppUtils.getString(R.string.all);
            } else {
                item.toNickName = giftMessage.getToNickName() + "";
            }
            item.toUserId = giftMessage.getToUserId();
            long goodsId = giftMessage.getGoodId();
            GiftItemBean giftItem = StaticResourceManager.getInstance().getGiftItem(goodsId);
            item.luckBag = giftMessage.isLuckBag;
            // When a luck-bag image is present, the luck-bag name replaces the gift name shown in
            // the row.
            if (!TextUtils.isEmpty(giftMessage.getLuckBagImage())) {
                item.setLuckBagImage(giftMessage.getLuckBagImage());
                item.setGiftName(giftMessage.getLuckBagName());
                item.setLuckBagResource(giftMessage.getLuckBagResource());
            }
            item.goodId = System.currentTimeMillis();
            item.goodId = giftMessage.getGoodId();
            // A known gift makes a type 9 gift row; an unknown id hides it.
            if (giftItem != null) {
                item.gift = giftItem;
                item.itemType = 9;
            } else {
                item.itemType = 999;
            }
        } else if (message instanceof RoomSoulGemGiftMessage) {
            RoomSoulGemGiftMessage giftMessage = (RoomSoulGemGiftMessage) message;

            item.image = giftMessage.getImage();
            item.giftCount = giftMessage.getNumber();

            if (giftMessage.getToUserId() == 0) {
                item.toNickName = AppUtils.getString(R.string.all);
            } else {
                item.toNickName = giftMessage.getToNickName() + "";
            }
            item.toUserId = giftMessage.getToUserId();
            long goodsId = giftMessage.getGoodId();
            GiftItemBean giftItem = StaticResourceManager.getInstance().getGiftItem(goodsId);
            if (giftItem != null) {
                item.gift = giftItem;
                item.itemType = 9;
            } else {
                item.itemType = 999;
            }
        } else if (message instanceof RoomChatAreaChangeMessage) {
            // A chat area of 1 means opened and any other value means closed. The room state is
            // updated through changeRoomStata even when the row ends up hidden.
            RoomChatAreaChangeMessage chatChangeMessage = (RoomChatAreaChangeMessage) message;
            int at = chatChangeMessage.getChatArea();
            String str;
            if (at == 1) {
                str = AppUtils.getString(R.string.host_open_room_chat);
            } else {
                str = AppUtils.getString(R.string.host_close_room_chat);
            }
            item.itemType = 6;
            item.content = str;
            // The row is hidden if the string resource resolves to empty text.
            if (TextUtils.isEmpty(item.content)) {
                item.itemType = 999;
            }
            AudioRoomManager.getInstance().changeRoomStata(at);
        } else if (message instanceof RoomAttrChangeMessage) {
            // Builds up to two lines: room state first, then chat area. Example: both flags set,
            // state 1 and chat area 0 give "open room" plus newline plus "close chat".
            RoomAttrChangeMessage attrChangeMessage = (RoomAttrChangeMessage) message;
            int at = attrChangeMessage.getChatArea();
            int state = attrChangeMessage.getRoomState();
            boolean isChatArea = attrChangeMessage.isChatAreaChange();
            boolean isRoomState = attrChangeMessage.isRoomStateChange();
            StringBuilder builder = new StringBuilder();
            if (isRoomState) {
                // A room state of 1 posts FlagValue(false) and the open text; any other state
                // posts FlagValue(true) and the lock text. The post happens before the row is
                // shown.
                if (state == 1) {
                    EventBus.getDefault().post(new FlagValue(false));
                    builder.append(AppUtils.getString(R.string.host_open_room));
                    builder.append("\n");
                } else {
                    EventBus.getDefault().post(new FlagValue(true));
                    builder.append(AppUtils.getString(R.string.host_lock_room));
                    builder.append("\n");
                }
            }
            if (isChatArea) {
                if (at == 1) {
                    builder.append(AppUtils.getString(R.string.host_open_room_chat));
                } else {
                    builder.append(AppUtils.getString(R.string.host_close_room_chat));
                }
            }
            item.itemType = 6;
            item.content = builder.toString();
            // With neither change flag set the builder stays empty and the row is hidden.
            if (TextUtils.isEmpty(item.content)) {
                item.itemType = 999;
            }
        } else if (message instanceof NormalRoomLotteryNoticeMessage) {
            // Lottery notices become type 11 rows only when the prize gift id resolves.
            NormalRoomLotteryNoticeMessage roomLotteryMessage = (NormalRoomLotteryNoticeMessage) message;
            long goodsId = roomLotteryMessage.getGoodId();
            GiftItemBean giftItem = StaticResourceManager.getInstance().getGiftItem(goodsId);
            if (giftItem != null) {
                item.gift = giftItem;
                item.image = roomLotteryMessage.getImage();
                item.giftCount = roomLotteryMessage.getNumber();
                item.itemType = 11;
            } else {
                item.itemType = 999;
            }
        } else if (message instanceof TopRoomLotteryNoticeMessage) {
            TopRoomLotteryNoticeMessage roomLotteryMessage = (TopRoomLotteryNoticeMessage) message;
            long goodsId = roomLotteryMessage.getGoodId();
            GiftItemBean giftItem = StaticResourceManager.getInstance().getGiftItem(goodsId);
            if (giftItem != null) {
                item.gift = giftItem;
                item.image = roomLotteryMessage.getImage();
                item.giftCount = roomLotteryMessage.getNumber();
                item.itemType = 11;
            } else {
                item.itemType = 999;
            }
        } else if (message instanceof RoomAdminMessage) {
            item.itemType = 1;
            RoomAdminMessage adminMessage = (RoomAdminMessage) message;
            // Only RoomAddAdmin produces a visible type 1 row naming the new admin; any other
            // admin message type is hidden.
            if (adminMessage.type.equals("RoomAddAdmin")) {
                item.content = String.format(AppUtils.getString(R.string.room_add_manage), adminMessage.adminNickName);
            } else {
                item.itemType = 999;
            }
        } else if (message instanceof RoomKickOutMessage) {
            item.itemType = 8;
            RoomKickOutMessage kickOutMessage = (RoomKickOutMessage) message;
            // Formats the acting user's nickname and the kicked user's nickname into a type 8
            // notice.
            item.content = String.format(AppUtils.getString(R.string.room_kick_not_allow_on), message.nickName, kickOutMessage.kickedNickName);
        } else if (message instanceof TopRoomGashaponNoticeMessage) {
            TopRoomGashaponNoticeMessage gashaponNoticeMessage = (TopRoomGashaponNoticeMessage) message;
            int star = gashaponNoticeMessage.star;
            String end = "";
            // Stars 5 and 6 pick the small or big jewel label and type 14. Any other star leaves
            // end empty and itemType at 0, while content is still formatted.
            switch (star) {
                case 5:
                    end = "<font color='#FFCD00'>" + AppUtils.getString(R.string.small_jewel) + "</font>";
                    item.itemType = 14;
                    break;
                case 6:
                    end = "<font color='#FFCD00'>" + AppUtils.getString(R.string.big_jewel) + "</font>";
                    item.itemType = 14;
                    break;
                default:
                    break;
            }
            // Nicknames are HTML-escaped before being wrapped in font tags, so markup characters
            // in a name stay literal text.
            String name = "<font color='#FC42A8'>" + encodeName(message.getNickName()) + "</font>";
            item.content = String.format(Locale.US, AppUtils.getString(R.string.open_gashapon_up), name, end);
        } else if (message instanceof RoomDiceMessage) {
            RoomDiceMessage diceMessage = (RoomDiceMessage) message;
            item.itemType = 15;
            // Type 15 row whose content is the dice number as decimal text.
            item.content = String.valueOf(diceMessage.number);
        } else if (message instanceof RoomJoinMemberMessage) {
            String name = "<font color='#FFCD00'>" + encodeName(message.getNickName()) + "</font>";
            item.itemType = 14;
            item.content = String.format(Locale.US, AppUtils.getString(R.string.plane_notice), name);
        } else if (message instanceof SuperWinnerRewardMessage) {
            String name = "<font color='#FFCD00'>" + encodeName(message.getNickName()) + "</font>";
            SuperWinnerRewardMessage superWinnerRewardMessage = (SuperWinnerRewardMessage) message;
            // The gold amount is wrapped in a pink font tag and passed as the second format
            // argument.
            String score = "<font color='#FC42A8'>" + superWinnerRewardMessage.gold + "</font>";
            item.itemType = 14;
            item.content = String.format(Locale.US, AppUtils.getString(R.string.clutch_gold_tip), name, score);
        } else if (message instanceof RoomSpecialFaceTypeMessage) {
            RoomSpecialFaceTypeMessage typeMessage = (RoomSpecialFaceTypeMessage) message;
            // Type 16 row that carries only the game type and value, with no text.
            item.gameType = typeMessage.getGameType();
            item.gameValue = typeMessage.getGameValue();
            item.itemType = 16;
        } else if (message instanceof RejectSoulCpMessage) {
            String name;
            // A boy's name is shown in blue and any other sex in pink.
            if (message.sex == UserBean.SEX_BOY) {
                name = "<font color='#20CCFF'>" + encodeName(message.getNickName()) + "</font>";
            } else {
                name = "<font color='#FF6FC9'>" + encodeName(message.getNickName()) + "</font>";
            }
            item.itemType = 14;
            item.content = name + "拒绝了建立灵魂宝石，可能还没到这一步，需要再努力一下呀";
        } else if (message instanceof TopSoulCpNoticeMessage) {
            StaticResourceManager manager = StaticResourceManager.getInstance();
            TopSoulCpNoticeMessage cpNoticeMessage = (TopSoulCpNoticeMessage) message;
            long itemId = cpNoticeMessage.getGoodsId();
            GiftItemBean giftItem = manager.getGiftItem(itemId);
            // An unknown gift id leaves itemType at 0 with no content.
            if (giftItem != null) {
                String cpName = encodeName(message.getNickName());
                String toCpName = encodeName(cpNoticeMessage.getToNickName());
                String giftName = giftItem.getGiftName();
                item.itemType = 14;
                item.content = "<font color='#FFCD00'>" + cpName + "</font>和<font color='#FFCD00'>" + toCpName + "</font>打造了<font color='#FFCD00'>" + giftName + "</font>灵魂宝石";
            }
        } else if (message instanceof TopRoomCarNoticeMessage) {
            TopRoomCarNoticeMessage carNoticeMessage = (TopRoomCarNoticeMessage) message;
            CarItemBean car = ItemCache.getCarItem(carNoticeMessage.getGoodId());
            // Uses the car cache, not the gift cache. An unknown car leaves itemType at 0 with no
            // content.
            if (car != null) {
                String name = "<font color='#27C2BF'>" + encodeName(message.getNickName()) + "</font>";
                String toName = "<font color='#27C2BF'>" + encodeName(carNoticeMessage.getToNickName()) + "</font>";
                String carName = "<font color='#FC42A8'>" + car.getCarName() + "</font>";
                String tip = String.format(App.context.getString(R.string.purchased_car_tip), name, toName, carName);
                item.itemType = 14;
                item.content = tip;
            }
        } else if (message instanceof LevelUpMessage) {
            String nickName = message.nickName;
            LevelUpMessage gradeMessage = (LevelUpMessage) message;
            int newLevel = gradeMessage.levelNum;
            int levelType = gradeMessage.levelType;
            int medalId = gradeMessage.medalId;

            // A null result from the medal formatter hides the row; otherwise its text becomes a
            // type 14 row.
            MessageFormatUtils.MessageContent2 levelUp = MessageFormatUtils.buildMedalMessage(App.context, nickName, newLevel, levelType, medalId);
            if (levelUp != null) {
                item.itemType = 14;
                item.content = levelUp.text;
            } else {
                item.itemType = 999;
            }
        } else if (message instanceof RoomGifCombMessage) {
            RoomGifCombMessage combMessage = (RoomGifCombMessage) message;
            // The bomb user is colorized by MessageFormatUtils, while the sender's name is only
            // HTML-escaped.
            String debris = MessageFormatUtils.colorize(combMessage.bombUser);
            item.itemType = 14;
            item.content = String.format(App.context.getString(R.string.room_gift_bomb_message), debris, encodeName(message.getNickName()));
        } else if (message instanceof TopRankInfoMessage) {
            TopRankInfoMessage rankInfoMessage = (TopRankInfoMessage) message;
            item.rankType = rankInfoMessage.rankType;
            item.rank = rankInfoMessage.rank;
            // Type 18 row that keeps only the rank type and position.
            item.itemType = 18;
        } else if (message instanceof UserNobleUpNoticeMessage) {
            UserNobleUpNoticeMessage noticeMessage = (UserNobleUpNoticeMessage) message;

            int nobleType = noticeMessage.noble;
            int upType = noticeMessage.upType;

            // A null result from the noble formatter hides the row.
            MessageFormatUtils.MessageContent2 noble = MessageFormatUtils.buildNobleMessage(message.nickName, nobleType, upType);
            if (noble != null) {
                item.itemType = 14;
                item.content = noble.text;
            } else {
                item.itemType = 999;
            }

        }
        return item;
    }

    /**
     * Returns null for null. Otherwise TextUtils.htmlEncode escapes characters such as <, >, & and
     * quotes, so the name can be placed inside HTML content.
     */
    private static String encodeName(String name) {
        return name == null ? null : TextUtils.htmlEncode(name);
    }


}
