/*
 * Binds chat-room message items to the rows of a multi-type list. The constructor maps each
 * integer item type to a layout, and convert dispatches on the row's view type to one bind method
 * per kind of message. Most bind methods first call bindUserInfo, which fills the shared sender
 * header from the same item, and then fill their own body. Follow and host controls read the
 * AudioRoomManager and UserManager singletons at bind time, so a row shows a change only after it
 * is rebound. Taps are registered as child-click ids for the hosting list to handle, except the
 * lucky-draw link, which opens its dialog itself.
 */
package com.belvolio.room.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belvolio.effect.EmojiInfo;
import com.belvolio.effect.EmojiManager;
import com.belvolio.fragment.LuckyDrawDialog;
import com.belvolio.room.gift.RoomMessageItem;
import com.belvolio.util.NobleResources;
import com.belvolio.util.RichCharmLevels;
import com.belvolio.widget.LevelView;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.RankTopTextView;
import com.belvolio.widget.RankTopView;
import com.belvolio.widget.UserHeadImage;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.CTextUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.view.AitUtils;

import java.io.File;
import java.util.List;

/**
 * A type code must be registered in the constructor before a row of that type can be created, and
 * it also needs a case in convert before any data is bound to it.
 */
public class RoomMessageAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<RoomMessageItem, com.chad.library.adapter.base.BaseViewHolder> {

    /**
     * Created on the first tap of a lucky-draw link and then reused for every later tap from any
     * row of this adapter.
     */
    private LuckyDrawDialog luckyDialog;

    public RoomMessageAdapter(List<RoomMessageItem> messageItems) {
        super(messageItems);
        // 注册各消息类型对应的布局
        addItemType(1, 2131493355);
        addItemType(15, 2131493344);
        addItemType(2, 2131493350);
        addItemType(3, 2131493345);
        addItemType(18, 2131493353);
        addItemType(4, 2131493347);
        // Types 4 and 12 share one layout but bind differently: 4 only toggles the follow button,
        // while 12 also writes item.content into the text view.
        addItemType(12, 2131493347);
        addItemType(5, 2131493346);
        addItemType(6, 2131493349);
        addItemType(14, 2131493354);
        // Types 14 and 7 share a layout: 7 shows a fixed notice string, and 14 renders
        // item.content as HTML.
        addItemType(7, 2131493354);
        addItemType(8, 2131493352);
        addItemType(9, 2131493348);
        addItemType(10, 2131493343);
        addItemType(11, 2131493351);
        // Type 999 has a layout but no case in convert, so its rows keep whatever the layout
        // itself defines.
        addItemType(999, 2131493363);
        // Type 16 reuses the layout of type 3, so both fill the same image view from an emoji
        // looked up in EmojiManager.
        addItemType(16, 2131493345);
    }


    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, RoomMessageItem item){
        // The base adapter takes the view type from the item, so each case can rely on the view
        // ids of the layout registered for that type.
        switch (helper.getItemViewType()) {
            case 1:
                bindAtMessage(helper, item);
                break;
            case 2:
                bindImageMessage(helper,item);
                break;
            case 7:
                // 显示系统信息
                helper.setText(2131298354, R.string.room_system_notice);
                break;
            case 8:
                // No sender header is bound here, only the plain content text.
                helper.setText(2131298354, item.content);
                break;
            case 15://普通出信息
                bindCommon(helper,item);
                break;
            case 16:
                bindTextMessage(helper,item);
                break;
            case 5:
                bindHostInfo(helper,item);
                break;
            case 14:
                bindOperatorInfo(helper, item);
                break;
            case 4:
                bindFollowButton(helper, item);
                break;
            case 3:
                bindGiftNotice(helper, item);
                break;
            case 12:
                bindFollowNotice(helper,item);
                break;
            case 6:
                bindSimpleText(helper,item);
                break;
            case 9:
                bindGiftBroadcast(helper,item);
                break;
            case 10:
                bindGiftBroadcastNotice(helper,item);
                break;
            case 11:
                bindEmojiPunish(helper,item);
                break;
            case 18:
                bindRankTop(helper,item);
                break;
            default:
                break;
        }
    }


    private void bindHostInfo(com.chad.library.adapter.base.BaseViewHolder helper, RoomMessageItem item) {
        bindUserInfo(helper, item);
        // The first flag follows whether the viewer is host. The second is the inverse of
        // item.closable, so once an item is marked closable it binds false.
        boolean isHost = AudioRoomManager.getInstance().isHost();
        helper.setVisible(2131297898, isHost);
        helper.addOnClickListener(new int[]{2131297898});
        helper.setChecked(2131297898, !item.closable);
    }
    private void bindFollowButton(com.chad.library.adapter.base.BaseViewHolder helper, RoomMessageItem item) {
        boolean isFollow = AudioRoomManager.getInstance().isFollow();
        boolean host = AudioRoomManager.getInstance().isHost();
        boolean isSelf = UserManager.getInstance().isSelf(item.userId);
        bindUserInfo(helper, item);

        // The button shows only when all three conditions hold. For example, a host who does not
        // follow still sees no button. In this library setVisible hides with INVISIBLE, so the
        // button keeps its space.
        helper.setVisible(2131297897, !isFollow && !host && !isSelf);
        helper.addOnClickListener(new int[]{2131297897});
    }


    private void bindFollowNotice(com.chad.library.adapter.base.BaseViewHolder helper, RoomMessageItem item) {
        boolean isFollow = AudioRoomManager.getInstance().isFollow();
        bindUserInfo(helper, item);
        // Unlike type 4, only the follow state is checked here, so hosts and the sender themselves
        // can still see the button.
        helper.setVisible(2131297897, !isFollow);
        helper.setText(2131297774, item.content);
        helper.addOnClickListener(new int[]{2131297897});
    }


    private void bindGiftBroadcast(com.chad.library.adapter.base.BaseViewHolder helper, RoomMessageItem item) {
        bindUserInfo(helper, item);

        // With toNickName "B", luckBag true, bag name "X", gift "Y" and giftCount 3, the text
        // reads "<send string> B 的 X 开出了 Y X3". Without a luck bag the three bag pieces append
        // empty strings. The gift name and the count get the highlight colour.
        helper.setText(2131298031,
                CTextUtils.getBuilder(AppUtils.getString(R.string.send)).append(" ")
                        .append(item.toNickName)
                        .append(item.luckBag ? " 的 " : "")
                        .append(item.luckBag ? item.getGiftName() : "")
                        .append(item.luckBag ? " 开出了" : "")
                        .append(" ")
                        .append(item.gift.getGiftName()).setForegroundColor(Color.parseColor("#FFCD00")).append(" ")
                        .append("X" + item.giftCount).setForegroundColor(Color.parseColor("#FFCD00")).create());
    }

    private void bindSimpleText(com.chad.library.adapter.base.BaseViewHolder helper, RoomMessageItem item) {
        bindUserInfo(helper, item);
        helper.setText(2131297774, item.content);
    }

    private void bindImageMessage(com.chad.library.adapter.base.BaseViewHolder helper, RoomMessageItem item) {

        bindUserInfo(helper,item);
        ImageView imageView = helper.getView(2131296696);
        // item.content holds either a local file path or a server path. The existence of the local
        // file decides which one is used, and a ".gif" suffix selects animated display.
        String imageUrl = item.content;
        if (!TextUtils.isEmpty(imageUrl)) {
            File imageFile = new File(imageUrl);
            if (imageFile.exists()) {
                if (imageUrl.endsWith(".gif")) {
                    ImageUtil.displayGif(imageView, new File(imageUrl));
                } else {
                    ImageUtil.displayStaticImage(mContext, imageView, imageFile, R.drawable.ic_image_message_def);
                }
            } else {
                if (imageUrl.endsWith(".gif")) {
                    ImageUtil.displayGif(imageView, UrlManager.getRealHeadPath(imageUrl));
                } else {
                    // For a remote static image the thumbnail path is loaded, not content. Only
                    // the gif branch uses content as the remote path.
                    ImageUtil.displayStaticImage(mContext, imageView, UrlManager.getRealHeadPath(item.thumbnail), R.drawable.ic_image_message_def);
                }
            }
        }
        // The image is registered as clickable even when content is empty and nothing was loaded.
        helper.addOnClickListener(new int[]{2131296696});
    }

    private void bindTextMessage(com.chad.library.adapter.base.BaseViewHolder helper, RoomMessageItem item) {
        bindUserInfo(helper, item);
        EmojiInfo emoji = EmojiManager.getInstance().getEmojiById(item.gameType);
        // gameValue is 1-based. For example, gameValue 3 selects PNG index 2, and 0 or a negative
        // value is clamped to index 0. An index past the end of the PNG array yields an empty
        // path.
        int repeatPos = item.gameValue - 1;
        repeatPos = repeatPos<0?0:repeatPos;
        String filePath = repeatPos<emoji.getPngPaths().length? emoji.getPngPaths()[repeatPos]:"";
        try{
            ImageView imageView = helper.getView(2131296695);
            // Any exception from loading the asset is swallowed, so the row stays without an
            // updated image.
            ImageUtil.displayAssetsFile(imageView,filePath);
        }catch (Exception e){}
    }

    private void bindCommon(com.chad.library.adapter.base.BaseViewHolder helper, RoomMessageItem item) {

        helper.setText(2131298353, item.content);

        bindUserInfo(helper, item);

    }


    private void bindGiftNotice(com.chad.library.adapter.base.BaseViewHolder helper, RoomMessageItem item) {
        bindUserInfo(helper, item);
        String path = item.content;
        try {
            // content carries a numeric emoji id. Non-numeric text throws NumberFormatException,
            // which the catch below swallows. Emoji type 1 is shown as an animated asset, and any
            // other type as a static image.
            EmojiInfo emojiInfo = EmojiManager.getInstance().getEmojiById(Integer.parseInt(path));
            ImageView giftImageView = helper.getView(2131296695);
            if(emojiInfo.getType() == 1){
                ImageUtil.displayAssetsGif(giftImageView,emojiInfo.getAnimPath());
            }else {
                ImageUtil.displayAssetsFile(giftImageView,emojiInfo.getImagePath());
            }
        }catch (Exception e){}
    }

    private void bindOperatorInfo(com.chad.library.adapter.base.BaseViewHolder helper, RoomMessageItem item) {
        // The content is parsed as HTML markup, so tags in it turn into styled spans rather than
        // literal text.
        helper.setText(2131298354, Html.fromHtml(item.content));
    }

    private void bindRankTop(com.chad.library.adapter.base.BaseViewHolder helper, RoomMessageItem item){
        RankTopTextView subtitle = helper.getView(2131298313);
        RankTopTextView title = helper.getView(2131298314);
        RankTopView topView = helper.getView(2131297487);
        int type = item.rankType;
        // 房间榜单显示房间名称
        if(type == 16) {
            RoomInfoBean infoBean = AudioRoomManager.getInstance().getRoomInfoBean();
            if (infoBean != null) {
                title.setText(infoBean.getRoomTitle());
            }
        }else{
            title.setText(item.nickName);
        }
        // The same rank type is passed to both text views and the rank view so that they style
        // themselves consistently.
        title.setType(type);
        subtitle.setType(type);

        topView.bindRank(false, type, item.rank);
    }

    // 抽奖消息播报(价值不低于700时可点击弹出抽奖框)
    private void bindEmojiPunish(com.chad.library.adapter.base.BaseViewHolder helper, RoomMessageItem item) {
        // The gift price serves as the prize value. At 700 or more, an extra tappable hint is
        // appended. For example, a price of 700 adds the hint, while 699 does not.
        int emojiMax = item.gift.getPrice();
        SpannableStringBuilder builder = CTextUtils.getBuilder(AppUtils.getString(R.string.notice_))
                .append("恭喜").append(item.nickName).setForegroundColor(Color.parseColor("#FFCD00"))
                .append("在抽奖中抽中了价值").append(emojiMax + "").setForegroundColor(Color.parseColor("#FFCD00"))
                .append("金币的").append(item.gift.getGiftName()).setForegroundColor(Color.parseColor("#FFCD00"))
                .append("礼物，真是让人羡慕啊~").append(emojiMax >= 700?"蹭运气👆":"")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The span is only handled when the list's context is an Activity. The
                        // dialog needs that activity's support fragment manager.
                        if(!(mContext instanceof Activity)){
                            return;
                        }
                        FragmentActivity activity = (BaseActivity)mContext;
                        if(luckyDialog == null){
                            luckyDialog = new LuckyDrawDialog();
                        }
                        luckyDialog.show(activity.getSupportFragmentManager(),"lucky");
                    }
                }).setForegroundColor(Color.parseColor("#ff3ad2ff")).create();
        // A ClickableSpan only receives taps once the TextView has LinkMovementMethod. Below the
        // threshold the span is still attached but is never given a movement method here.
        if(emojiMax>=700) {
            TextView contentMessage = helper.getView(2131298175);
            contentMessage.setMovementMethod(LinkMovementMethod.getInstance());
        }
        helper.setText(2131298175, builder);
    }

    private void bindAtMessage(com.chad.library.adapter.base.BaseViewHolder helper, RoomMessageItem item) {
        TextView textView = helper.getView(2131297774);
        if(!TextUtils.isEmpty(item.content)){
            // AitUtils converts the raw content before display. Empty content skips the conversion
            // and the setText call.
            textView.setText(AitUtils.getString(item.content));
        }
        bindUserInfo(helper, item);
    }
    /**
     * Fills the sender header that most message layouts share, and registers avatar and nickname
     * taps and long-presses for the hosting list. The noble, avatar-frame and level images are all
     * derived from item.nobleType.
     */
    private void bindUserInfo(com.chad.library.adapter.base.BaseViewHolder helper, RoomMessageItem item) {
        helper.setText(2131297778, item.nickName);
        //贵族处理
        helper.setVisible(2131297577, NobleResources.isValidLevel(item.nobleType));
        helper.setGone(2131297002, NobleResources.isValidLevel(item.nobleType));
        helper.setBackgroundRes(2131296996, NobleResources.getLevelBadgeEffectId(item.nobleType));

        helper.setImageResource(2131296995, NobleResources.getLevelEffectId(item.nobleType));
        helper.setImageResource(2131297002, NobleResources.getLevelTagId(item.nobleType));
        helper.addOnClickListener(new int[]{2131296793});
        helper.addOnLongClickListener(2131296793);
        helper.addOnClickListener(new int[]{2131297778});
        helper.addOnLongClickListener(2131297778);
        //头像框
        helper.setBackgroundRes(2131297064,NobleResources.getLevelAvatarId(item.nobleType));

        NikeNameTextView nikeNameTextView = helper.getView(2131297778);
        UserHeadImage userHeadImage = helper.getView(2131296793);
        // If a dress-up bean exists it is the item's own object, so the head picture and sex
        // written below are stored back on the item. A null dress-up bean gets a fresh bean for
        // this bind only.
        DressUpBean dressUpBean = item.dressUp;
        if(dressUpBean==null){
            dressUpBean = new DressUpBean();
        }
        dressUpBean.headPicImage = item.headPic;
        nikeNameTextView.setDressBean(dressUpBean);
        dressUpBean.sex = item.sex;
        // The sex is set after the nickname view has taken the bean and before the head view reads
        // it.
        userHeadImage.setHeadData(dressUpBean);

        ImageView lihuaImage = helper.getView(2131297155);
        // The extra image is shown only when soulGemImage is non-empty. Otherwise it is GONE, so a
        // recycled row never keeps an old image.
        if(!TextUtils.isEmpty(item.soulGemImage)){
            lihuaImage.setVisibility(View.VISIBLE);
            ImageUtil.displayStaticImage(mContext,lihuaImage,UrlManager.getRealHeadPath(item.soulGemImage));
        }else{
            lihuaImage.setVisibility(View.GONE);
        }

        LevelView levelView = helper.getView(2131297265);
        LevelInfoBean levelInfoBean = item.levelInfo;
        if(levelInfoBean != null){
            levelView.setVisibility(View.VISIBLE);
            levelView.setLevel(levelInfoBean.getLevel());
        }else{
            levelView.setVisibility(View.GONE);
        }
        //财富和魅力等级背景
        int richLevelBackground = RichCharmLevels.getInstance().getRichLevelBackgroundId(item.richesLevel);
        // A background id above zero means a resource exists for that riches level. For zero or
        // less the view is removed with GONE instead of being left showing a stale image.
        if(richLevelBackground>0) {
            helper.setGone(2131297051, true);
            helper.setImageResource(2131297051,richLevelBackground);
        }else{
            helper.setGone(2131297051, false);
        }

        int charmLevel = RichCharmLevels.getInstance().getCharmLevelBackgroundId(item.charmLevel);
        // Charm backgrounds follow the same rule as riches: an id above zero shows and sets the
        // image, and anything else hides it.
        if(charmLevel>0) {
            helper.setGone(2131296791, true);
            helper.setImageResource(2131296791,charmLevel);
        }else{
            helper.setGone(2131296791, false);
        }
    }

    private void bindGiftBroadcastNotice(com.chad.library.adapter.base.BaseViewHolder helper, RoomMessageItem item){
        String sendUserName = item.nickName;
        String sendString = AppUtils.getString(R.string.send);
        String getUserName = item.toNickName;
        // A null gift becomes an empty name here, so the text is still built.
        String giftName = item.gift != null?item.gift.getGiftName():"";
        // The result has the shape "<notice><sender> <send string> <receiver>[ 的<bag>开出了] <gift>
        // X<count>". The verb, gift name, the "X" and the count are highlighted. The count is
        // appended as its own piece after "X".
        helper.setText(2131297852,CTextUtils.getBuilder(mContext.getString(R.string.notice_))
                .append(sendUserName).append(" ").append(sendString).setForegroundColor(Color.parseColor("#FFCD00")).append(" ")
                .append(getUserName).append(item.luckBag?" 的":"").append(item.luckBag? item.getGiftName():"").setForegroundColor(Color.parseColor("#FFCD00"))
                .append(item.luckBag?"开出了":"").append(" ").append(giftName).setForegroundColor(Color.parseColor("#FFCD00")).append(" ")
                .append("X").setForegroundColor(Color.parseColor("#FFCD00"))
                .append(String.valueOf(item.giftCount)).setForegroundColor(Color.parseColor("#FFCD00")).create());

    }
}
