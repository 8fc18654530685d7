/*
 * Binds chat message items into a list, picking a layout by item type and filling each row from a
 * MessageItem. convert sends each row to a per-type binder, then sets the date header and
 * send-status icon on every row. Audio rows store their AudioPlayView in audioViews, keyed by
 * local path or content, and pass taps and seeks to an outside AudioActionListener.
 * startProgressTimer polls the shared AudioPlayer every 100 ms and updates the view whose key
 * matches playingUrl. Read-status rows (type 22) record flags in readStatuses, which car-card rows
 * read to fill in and persist their own extra.
 */
package com.belvolio.chat.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvolio.chat.utils.audio.AudioPlayer;
import com.belvolio.chat.view.AudioPlayView;
import com.belvolio.cache.ItemCache;
import com.belvolio.effect.EmojiInfo;
import com.belvolio.effect.EmojiManager;
import com.belvolio.chat.item.MessageItem;
import com.belvolio.util.NobleResources;
import com.belvolio.widget.NikeNameTextView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.staticbean.BadgeItemBean;
import com.lee.module_base.api.bean.staticbean.CarItemBean;
import com.lee.module_base.api.bean.staticbean.ColorNickItemBean;
import com.lee.module_base.api.bean.staticbean.DynamicHeadItemBean;
import com.lee.module_base.api.bean.staticbean.HeadPendantItemBean;
import com.lee.module_base.api.bean.staticbean.NumberPlateItemBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.rongCloud.RongCloudManager;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.CTextUtils;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.RxTimer;

import io.rong.imlib.model.Message;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Item type numbers map to layouts in the constructor, and convert maps the same numbers to
 * binders, so adding a type means updating both places.
 */
public class ChatMessageAdapter extends BaseMultiItemQuickAdapter<MessageItem, BaseViewHolder> {
    /**
     * Entries are added on each audio bind and removed only by clearAll. A key can therefore still
     * point at a view that was recycled into another row, which is why the timer also compares the
     * view's tag before updating it.
     */
    public Map<String, AudioPlayView> audioViews = new HashMap<>();
    private AudioActionListener listener;
    /**
     * Stays null until startProgressTimer first creates it, so cancelTimer and stopPlaying check
     * for null.
     */
    private RxTimer progressTimer;
    /**
     * Holds the key of the row that is playing; the empty string means none. It is set on tap or
     * seek release and reset in stopPlaying.
     */
    private String playingUrl = "";
    /**
     * Keyed by messageId2; the value is true when the status item's extra is "1". Car cards read
     * it only if their status row has already been bound.
     */
    public HashMap<String,Boolean> readStatuses = new HashMap<>();
    /**
     * Types 98 and 99 share the empty layout and go to the default branch in convert, which binds
     * nothing. Type 22 reuses the time-label layout, so bindReadStatus can fill tv_message_date
     * and tv_status.
     */
    public ChatMessageAdapter(List<MessageItem> data) {
        super(data);
        //我发的文字
        addItemType(1, R.layout.item_msg_text_send);
        //对方发的文字
        addItemType(2, R.layout.item_msg_text_received);
        //日期
        addItemType(97, R.layout.item_msg_time_label);
        //我发的语音
        addItemType(3, R.layout.item_msg_audio_send);
        //对方发的语音
        addItemType(4, R.layout.item_msg_audio_received);
        //我发的房间邀请
        addItemType(5, R.layout.item_msg_card_send);
        //对方发的房间邀请
        addItemType(6, R.layout.item_msg_card_received);
        //我发的图片
        addItemType(7, R.layout.item_msg_image_send);
        //对方发的图片
        addItemType(8, R.layout.item_msg_image_received);
        //我发的表情
        addItemType(11, R.layout.item_msg_emoji_send);
        //对方发的表情
        addItemType(12, R.layout.item_msg_emoji_received);
        //我发的礼物
        addItemType(9, R.layout.item_msg_gift_send);
        //对方发的礼物
        addItemType(10, R.layout.item_msg_gift_received);
        //我发的装扮
        addItemType(16, R.layout.item_msg_decoration_send);
        //对方发的装扮
        addItemType(17, R.layout.item_msg_decoration_received);
        //不绑定内容
        addItemType(98, R.layout.item_msg_gone);
        //送礼通知
        addItemType(13, R.layout.item_msg_gift_text);
        //不绑定内容
        addItemType(99, R.layout.item_msg_gone);
        //通知消息
        addItemType(100, R.layout.item_msg_notice);
        //我发的贴纸
        addItemType(14, R.layout.item_msg_sticker_send);
        //对方发的贴纸
        addItemType(15, R.layout.item_msg_sticker_received);
        //我发的礼物卡片
        addItemType(18, R.layout.item_msg_gift_card_send);
        //对方发的礼物卡片
        addItemType(19, R.layout.item_msg_gift_card_received);
        //我发的座驾
        addItemType(20, R.layout.item_msg_car_send);
        //对方发的座驾
        addItemType(21, R.layout.item_msg_car_received);
        //已读状态
        addItemType(22, R.layout.item_msg_time_label);
    }

    /**
     * Only stops polling; unlike stopPlaying it leaves playingUrl set and does not refresh rows.
     */
    public void cancelTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
    }


    /**
     * The host implements this to drive playback. play receives either a local file path or a URL
     * resolved by UrlManager, and seekTo receives the seek bar's progress value unchanged.
     */
    public interface AudioActionListener {
        void play(String url);

        void pause();

        void seekTo(int position);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageItem item) {

        int position = holder.getAdapterPosition();
        // the date shows only when this item is more than three minutes after the next one and the next is not a date or empty item
        boolean hideDate = false;
        // The last row has no next item, so hideDate stays false and its date always shows.
        // Example: this item at 10:05 and the next at 10:01 is four minutes, so the date shows
        // unless the next item is type 97 or 98; at 10:02 against 10:01 it is hidden.
        if (position < mData.size() - 1) {
            MessageItem nextMsg = mData.get(position + 1);
            boolean showDate = DateTimeUtils.isMoreThanThreeMinutesAfter(item.time, nextMsg.time)
                    && nextMsg.getItemType() != 97 && nextMsg.getItemType() != 98;
            hideDate = !showDate;
        }
        // Dispatch is on the holder's view type, so a row is bound by the layout it was created
        // with.
        int itemType = holder.getItemViewType();
        switch (itemType) {
            case 97:
                bindTimeLabel(holder, item);
                break;
            case 3:
            case 4:
                bindAudio(holder, item, hideDate);
                break;
            case 5:
            case 6:
                bindInvite(holder, item);
                break;
            case 1:
            case 2:
                bindText(holder, item, hideDate);
                break;
            case 7:
            case 8:
                bindImage(holder, item);
                break;
            case 9:
            case 10:
                bindGift(holder, item);
                break;
            case 11:
            case 12:
                bindEmoji(holder, item);
                break;
            case 13:
                bindGiftText(holder, item);
                break;
            case 14:
            case 15:
                bindSticker(holder, item);
                break;
            case 100:
                bindNotice(holder, item);
                break;
            case 16:
            case 17:
                bindDecoration(holder, item);
                break;
            case 18:
            case 19:
                bindGiftCard(holder, item);
                break;
            case 20:
            case 21:
                bindCarCard(holder, item);
                break;
            case 22:
                bindReadStatus(holder, item);
                break;
            default:
                bindUnknown(holder, item);
                break;
        }

        // Runs after the per-type binder for every row, so on time-label and read-status rows it
        // also controls tv_message_date, hiding it when hideDate is true.
        bindDateHeader(holder, item, hideDate);
        bindSendStatus(holder, item);
    }

    /**
     * Only layouts that contain iv_send_status show an icon; the null check skips the rest. FAILED
     * is the only status that makes the icon clickable, so the host can act on it, and READ and
     * RECEIVED share one icon.
     */
    private void bindSendStatus(BaseViewHolder holder, MessageItem item) {
        ImageView ivSendStatus = holder.getView(R.id.iv_send_status);
        if(ivSendStatus!=null){
            Message.SentStatus sentStatus = item.sentStatus;
            if(sentStatus== Message.SentStatus.FAILED){
                holder.addOnClickListener(new int[]{R.id.iv_send_status});
                ivSendStatus.setImageResource(R.drawable.chat_send_failed);
            }else if(sentStatus== Message.SentStatus.SENT){
                ivSendStatus.setImageResource(R.drawable.chat_send_success);
            }else if(sentStatus== Message.SentStatus.READ){
                ivSendStatus.setImageResource(R.drawable.chat_send_received);
            }else if(sentStatus== Message.SentStatus.RECEIVED){
                ivSendStatus.setImageResource(R.drawable.chat_send_received);
            }else if(sentStatus== Message.SentStatus.SENDING){
                ivSendStatus.setImageResource(R.drawable.chat_send_ing);
            }

        }
    }

    /**
     * An empty or "0" extra means no decision yet. If a read-status row for messageId2 has been
     * bound, true becomes "1" and false becomes "2", stored on the item and persisted through
     * RongCloudManager by messageId. Example: extra "0" with readStatuses holding true gives "1",
     * so only v_unread_bg shows.
     */
    private void bindCarCard(BaseViewHolder holder, MessageItem item) {
        if (TextUtils.isEmpty(item.extra) || ("0".equals(item.extra))){
            if (readStatuses.containsKey(item.messageId2)){
                Boolean read = readStatuses.get(item.messageId2);
                if (read != null){
                    item.extra = read ? "1" : "2";
                    RongCloudManager.getInstance().setMessageExtra(item.messageId,item.extra);
                }
            }
        }
        CarItemBean para = null;
        int resId;
        resId = item.goodsId;
        para = ItemCache.getCarItem(resId);
        // Nothing is bound when the car id is not in ItemCache.
        if (para != null){
            String iconId = para.getImage();
            View unSaveView = holder.getView(R.id.v_unread_bg);
            View saveView = holder.getView(R.id.v_read_bg);
            holder.setText(R.id.tv_car_title,para.getCarName());
            // tv_car_color receives the price as plain text.
            holder.setText(R.id.tv_car_color,String.valueOf(item.price));
            ImageView imageView = holder.getView(R.id.iv_chat_item_icon);
            ImageUtil.displayStaticImage(mContext,imageView,UrlManager.getRealHeadPath(iconId));
            String extra = item.extra;
            // An empty extra shows both backgrounds and makes both clickable. "1" keeps only the
            // unread background, and "2" keeps only the read one.
            if (TextUtils.isEmpty(extra)){
                unSaveView.setVisibility(View.VISIBLE);
                saveView.setVisibility(View.VISIBLE);
                holder.addOnClickListener(new int[]{R.id.v_unread_bg});
                holder.addOnClickListener(new int[]{R.id.v_read_bg});
            }else {
                if ("1".equals(extra)) {
                    unSaveView.setVisibility(View.VISIBLE);
                    saveView.setVisibility(View.GONE);
                }else if ("2".equals(extra)){
                    saveView.setVisibility(View.VISIBLE);
                    unSaveView.setVisibility(View.GONE);
                }
            }
            // ll_child is hidden on received cards (type 21) and on any card whose extra is set.
            holder.setGone(R.id.ll_child, holder.getItemViewType() == 21
                    || !TextUtils.isEmpty(extra));
        }
    }
    /**
     * Records the flag before drawing, so car cards bound later with the same messageId2 can pick
     * it up. Rows bind as they scroll into view, so which one binds first depends on what is shown
     * first.
     */
    private void bindReadStatus(BaseViewHolder holder, MessageItem item) {
        if (item.messageId2 != null){
            readStatuses.put(item.messageId2,"1".equals(item.extra));
        }
        holder.setText(R.id.tv_message_date, DateTimeUtils.formatDateOr(item.time));
        // tv_status shows the read text only when extra is exactly "1"; anything else shows
        // unread.
        holder.setText(R.id.tv_status,"1".equals(item.extra) ? R.string.message_has_read : R.string.message_unread);
    }

    /**
     * Resets the views first, hiding the price and nickname and showing the icon, because recycled
     * views keep state from earlier rows. Each goodsType then looks up its own ItemCache entry.
     * numberPlate takes its image from getResource, while the others use getImage.
     */
    private void bindDecoration(BaseViewHolder holder, MessageItem item) {
        NikeNameTextView textView = holder.getView(R.id.tv_nickname);
        TextView tvDesc = holder.getView(R.id.tv_price);
        tvDesc.setVisibility(View.GONE);
        ImageView iconView = holder.getView(R.id.iv_icon);
        iconView.setVisibility(View.VISIBLE);
        textView.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(item.goodsType)) {
            String iconId = "";
            switch (item.goodsType) {
                case "badge":
                    BadgeItemBean badgeBean = ItemCache.getBadgeItem(item.goodsId);
                    if (badgeBean != null) {
                        iconId = badgeBean.getImage();
                        iconView.setVisibility(View.VISIBLE);
                        ImageUtil.displayStaticImage(mContext, iconView, UrlManager.getRealHeadPath(iconId));
                    }
                    break;
                case "colorfulNick":
                    // The icon is hidden here because the styled nickname takes its place.
                    iconView.setVisibility(View.INVISIBLE);
                    ColorNickItemBean nickBean = ItemCache.getColorNickItem(item.goodsId);
                    if (nickBean != null) {
                        String colorStr = nickBean.getColor();
                        textView.applyStyle(nickBean.getType(), colorStr);
                        textView.setVisibility(View.VISIBLE);
                        // The text is the logged-in user's nickname, whoever sent the message.
                        String nickName = UserManager.getInstance().getUserBean().nickName;
                        textView.setText(nickName);
                    }
                    break;
                case "headPendant":
                    HeadPendantItemBean headPendantItem = ItemCache.getHeadPendantItem(item.goodsId);
                    if (headPendantItem != null) {
                        iconId = headPendantItem.getImage();
                        iconView.setVisibility(View.VISIBLE);
                        ImageUtil.displayStaticImage(mContext, iconView, UrlManager.getRealHeadPath(iconId));
                    }
                    break;
                case "dynamicHead":
                    DynamicHeadItemBean dynamicHeadItem = ItemCache.getDynamicHeadItem(item.goodsId);
                    if (dynamicHeadItem != null) {
                        iconId = dynamicHeadItem.getImage();
                        iconView.setVisibility(View.VISIBLE);
                        ImageUtil.displayStaticImage(mContext, iconView, UrlManager.getRealHeadPath(iconId));
                    }
                    break;
                case "car":
                    CarItemBean para = ItemCache.getCarItem(item.goodsId);
                    if (para != null) {
                        iconId = para.getImage();
                        iconView.setVisibility(View.VISIBLE);
                        ImageUtil.displayStaticImage(mContext, iconView, UrlManager.getRealHeadPath(iconId));
                        tvDesc.setVisibility(View.VISIBLE);
                        // Shows the car name and " X1" on a second line.
                        tvDesc.setText(para.getCarName()+"\n X1");
                    }
                    break;
                case "numberPlate":
                    NumberPlateItemBean paras = ItemCache.getNumberPlateItem(item.goodsId);
                    if (paras != null) {
                        iconId = paras.getResource();
                        iconView.setVisibility(View.VISIBLE);
                        ImageUtil.displayStaticImage(mContext, iconView, UrlManager.getRealHeadPath(iconId));
                    }
                default:
                    break;
            }
        }

        // The long-click is registered even when goodsType is empty or unknown.
        holder.addOnLongClickListener(R.id.iv_icon);

    }

    /**
     * Emoji type 1 plays the animated asset GIF; any other type shows the static asset image.
     * Unknown faceIds bind nothing.
     */
    private void bindEmoji(BaseViewHolder holder, MessageItem item) {
        ImageView iv = holder.getView(R.id.iv_icon);
        holder.addOnLongClickListener(R.id.iv_icon);
        EmojiInfo emojiInfo = EmojiManager.getInstance().getEmojiById(item.faceId);
        if (emojiInfo != null) {
            if (emojiInfo.getType() == 1) {
                ImageUtil.displayAssetsGif(iv, emojiInfo.getAnimPath());
            } else {
                ImageUtil.displayAssetsFile(iv, emojiInfo.getImagePath());
            }
        }
    }

    /**
     * cpState 0 shows both actions enabled. State 1 shows the accept label disabled and hides the
     * cp area. State 2 hides accept and shows the cp area disabled. Other values leave the views
     * as they were.
     */
    private void bindGiftCard(BaseViewHolder holder, MessageItem item) {
        ImageView iv_icon = holder.getView(R.id.iv_chat_item_icon);
        if (item.gift != null) {
            ImageUtil.displayImage(mContext, iv_icon, UrlManager.getRealHeadPath(item.gift.getImage()), 0);
        }
        TextView tv_accept = holder.getView(R.id.tv_accept_gift);
        ConstraintLayout cl_cp = holder.getView(R.id.cl_click_cp);
        LinearLayout ll_child = holder.getView(R.id.ll_child);
        if (item.cpState == 0) {
            tv_accept.setVisibility(View.VISIBLE);
            cl_cp.setVisibility(View.VISIBLE);
            tv_accept.setEnabled(true);
            cl_cp.setEnabled(true);
        } else if (item.cpState == 1) {
            tv_accept.setVisibility(View.VISIBLE);
            tv_accept.setEnabled(false);
            cl_cp.setVisibility(View.GONE);
        } else if (item.cpState == 2) {
            tv_accept.setVisibility(View.GONE);
            cl_cp.setVisibility(View.VISIBLE);
            cl_cp.setEnabled(false);
        }
        // The child area is hidden when the current user sent the card.
        if (UserManager.getInstance().isSelf(item.fromUserId)) {
            ll_child.setVisibility(View.GONE);
        }
        holder.addOnClickListener(new int[]{R.id.tv_accept_gift, R.id.cl_click_cp});
    }

    /**
     * The text reads the gift name, a newline, then "X" with the count; for example a count of 3
     * gives "X3".
     */
    private void bindGift(BaseViewHolder holder, MessageItem item) {
        ImageView iv = holder.getView(R.id.iv_icon);
        if (item.gift != null) {
            holder.setText(R.id.tv_desc2, CTextUtils.getBuilder(item.gift.getGiftName()).append("\n").append("X" + item.giftNumber).create());
            ImageUtil.displayStaticImage(mContext, iv, UrlManager.getRealHeadPath(item.gift.getImage()));
        }
        holder.getItemViewType();
        holder.addOnLongClickListener(R.id.iv_icon);

    }

    /**
     * Sent images (type 7) use the local file when its path exists on disk and fall back to the
     * thumbnail URL. Received images always load the resolved thumbnail.
     */
    private void bindImage(BaseViewHolder holder, MessageItem item) {
        String filePath = item.filePath;
        ImageView iv = holder.getView(R.id.iv_icon);
        if (holder.getItemViewType() == 7) {
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (file.exists()) {
                    ImageUtil.displayStaticImage(iv, file);
                } else {
                    ImageUtil.displayStaticImage(mContext, iv, UrlManager.getRealHeadPath(item.thumbnail));
                }
            } else {
                ImageUtil.displayStaticImage(mContext, iv, UrlManager.getRealHeadPath(item.thumbnail));
            }
        } else {
            ImageUtil.displayStaticImage(mContext, iv, UrlManager.getRealHeadPath(item.thumbnail));
        }
        holder.addOnClickListener(new int[]{R.id.iv_icon});
        holder.addOnLongClickListener(R.id.iv_icon);
    }

    /**
     * A non-empty cipher puts a lock icon before the room title; otherwise the title is plain
     * text.
     */
    private void bindInvite(BaseViewHolder holder, MessageItem item) {
        ImageView humanView = holder.getView(R.id.iv_room_cover);
        ImageUtil.displayStaticImage(mContext, humanView, UrlManager.getRealHeadPath(item.roomPicUrl));
        if (!TextUtils.isEmpty(item.cipher)) {
            holder.setText(R.id.tv_name, CTextUtils.getBuilder("")
                    .setResourceId(R.drawable.icon_chat_invite_lock).append(item.roomTitle).create());
        } else {
            holder.setText(R.id.tv_name, item.roomTitle);
        }
        holder.addOnClickListener(new int[]{R.id.layout_container});
        holder.addOnLongClickListener(R.id.tv_content);
    }

    /**
     * The sender's nickname is a clickable span that opens the user_profile route with fromUserId.
     * The gift name and count are highlighted and bold.
     */
    private void bindGiftText(BaseViewHolder holder, MessageItem item) {
        TextView tv = holder.getView(R.id.tv_content);
        if (item.gift != null) {
            String user1 = item.nickName;
            String action = AppUtils.getString(R.string.send) + "你";
            String giftName = item.gift.getGiftName();
            String num = "X" + item.giftNumber;

            tv.setText(CTextUtils.getBuilder(user1).setForegroundColor(Color.parseColor("#FFCD00"))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {

                            ARouter.getInstance().build("user_profile")
                                    .withString("userId", item.fromUserId + "")
                                    .navigation(mContext);
                        }
                    })
                    .append(" ").append(action)
                    .append(" ").append(giftName).setForegroundColor(Color.parseColor("#FFCD00")).setBold()
                    .append(" ").append(num).setForegroundColor(Color.parseColor("#FFCD00")).setBold().create());
            // Without LinkMovementMethod the ClickableSpan on the nickname would not receive taps.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * The content string is passed straight to the image loader, without UrlManager resolution.
     */
    private void bindSticker(BaseViewHolder holder, MessageItem item) {
        ImageView iv = holder.getView(R.id.iv_icon);
        holder.addOnLongClickListener(R.id.iv_icon);
        String content = item.content;
        if (!TextUtils.isEmpty(content)) {
            ImageUtil.displayStaticImage(mContext, iv, content);
        }
    }

    /**
     * The copy link shows only when linkUrl is non-empty, but the click listener is always
     * registered.
     */
    private void bindNotice(BaseViewHolder holder, MessageItem item) {
        TextView tvContent = holder.getView(R.id.tv_content);
        tvContent.setText(item.text);
        holder.setVisible(R.id.link_copy, !TextUtils.isEmpty(item.linkUrl));
        holder.addOnClickListener(new int[]{R.id.link_copy});
    }

    /**
     * The avatar background comes from the noble level, so each level maps to its own frame
     * resource.
     */
    private void bindText(BaseViewHolder holder, MessageItem item, boolean hideDate) {

        TextView tv = holder.getView(R.id.tv_content);
        holder.addOnLongClickListener(R.id.tv_content);
        holder.setBackgroundRes(R.id.iv_avatar, NobleResources.getLevelAvatarId(item.nobleLevel));
        tv.setText(item.text);
    }

    /**
     * Sets visibility and text from the timestamp computed in convert.
     */
    private void bindDateHeader(BaseViewHolder holder, MessageItem item, boolean hideDate) {
        holder.getView(R.id.tv_message_date).setVisibility(hideDate ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tv_message_date, DateTimeUtils.formatDateOr(item.time));
    }

    /**
     * Unlike read-status rows, the status text here is taken straight from the item.
     */
    private void bindTimeLabel(BaseViewHolder holder, MessageItem item) {
        holder.setText(R.id.tv_message_date, DateTimeUtils.formatDateOr(item.time));
        holder.setText(R.id.tv_status, item.text);
    }

    /**
     * Progress starts at zero on every bind, so a recycled view never keeps another clip's
     * position.
     */
    private void bindAudio(BaseViewHolder holder, MessageItem item, boolean hideDate) {
        AudioPlayView audioPlayView = holder.getView(R.id.audio_view);
        audioPlayView.updateProgress(0, item.duration);
        holder.addOnLongClickListener(R.id.audio_view);
        // Listeners are replaced on each bind and capture this item, so a recycled view acts on
        // the item it now shows. The view type is read at tap time. Sent clips (3) play from the
        // local path when they have one, and other clips from the resolved content URL. playingUrl
        // is set to the row's key (its tag) so the timer can find the view.
        audioPlayView.getImagePlay().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int viewType = holder.getItemViewType();
                if (viewType == 3) {
                    if (listener != null) {
                        playingUrl = (String) audioPlayView.getTag();
                        listener.play(TextUtils.isEmpty(item.filePath) ? UrlManager.getRealHeadPath(item.content) : item.filePath);
                    }

                } else {
                    if (listener != null) {
                        playingUrl = (String) audioPlayView.getTag();
                        listener.play(UrlManager.getRealHeadPath(item.content));
                    }
                }
            }
        });
        // Dragging sends each user change to seekTo. Touching the bar pauses playback, and
        // releasing it plays again using the same source choice as a tap.
        audioPlayView.getAudioBar().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (fromUser) {
                    if (listener != null) {
                        listener.seekTo(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.pause();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int viewType = holder.getItemViewType();
                if (viewType == 3) {
                    if (listener != null) {
                        playingUrl = (String) audioPlayView.getTag();
                        listener.play(TextUtils.isEmpty(item.filePath) ? UrlManager.getRealHeadPath(item.content) : item.filePath);
                    }

                } else {
                    if (listener != null) {
                        playingUrl = (String) audioPlayView.getTag();
                        listener.play(UrlManager.getRealHeadPath(item.content));
                    }
                }
            }
        });
        // The key is the local path when there is one, otherwise the content string. It is stored
        // both in audioViews and as the view's tag, and the listeners above read the tag when they
        // fire.
        if (TextUtils.isEmpty(item.filePath)) {
            audioViews.put(item.content, audioPlayView);
            audioPlayView.setTag(item.content);
        } else {
            audioViews.put(item.filePath, audioPlayView);
            audioPlayView.setTag(item.filePath);
        }

        // Every row was already reset above; the playing row gets its real progress back on the
        // next timer tick.
        if (playingUrl != null && !playingUrl.equals(audioPlayView.getTag())) {
            audioPlayView.updateProgress(0, item.duration);
        }
    }


    /**
     * Binds nothing, leaving the layout as created.
     */
    private void bindUnknown(BaseViewHolder holder, MessageItem item) {
    }


    /**
     * Until a listener is set, play, pause and seek actions do nothing.
     */
    public void setListener(AudioActionListener listener) {
        this.listener = listener;
    }

    /**
     * Does not notify the adapter and leaves readStatuses and playingUrl as they are, so the
     * caller refreshes the list.
     */
    public void clearAll() {
        getData().clear();
        audioViews.clear();
    }

    /**
     * Resetting playingUrl and rebinding every row sends each audio view back through bindAudio,
     * which sets its progress to zero.
     */
    public void stopPlaying() {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        playingUrl = "";
        notifyDataSetChanged();
    }

    /**
     * Reuses one timer and cancels any earlier interval, so only one poll runs at a time. It fires
     * every 100 ms with no delay, reading position and duration from the AudioPlayer singleton.
     * The view is updated only while its tag still equals playingUrl, so a view recycled to
     * another clip is skipped.
     */
    public void startProgressTimer() {
        if (progressTimer == null) {
            progressTimer = new RxTimer();
        }
        progressTimer.cancel();
        progressTimer.interval(0, 100, new RxTimer.RxAction() {
            @Override
            public void action(long number) {
                AudioPlayView audioPlayView = audioViews.get(playingUrl);
                if (audioPlayView != null && playingUrl.equals(audioPlayView.getTag())) {
                    audioPlayView.updateProgress(AudioPlayer.getInstance().getCurrentPosition(), AudioPlayer.getInstance().getDuration());
                }
            }
        });
    }

}
