/*
 * Queues room gift and soul gem messages and plays them one at a time as SVGA animations, with
 * sender, receiver and gift images overlaid. addMessage and each animation's end feed messages
 * through playNext into playGiftMessage or playSoulGemMessage, which set up the views and call
 * showGiftAnimation. The idle flag tells addMessage whether it must start playback itself; it is
 * cleared when a message starts and set again when the queue runs dry or an animation fails to
 * load. Ordinary gifts run on giftSvgaView, soul gems on sideSvgaView, and each view's finish
 * callback advances the queue.
 */
package com.belvolio.room.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.cache.ItemCache;
import com.belvolio.cache.StaticResourceManager;
import com.belvolio.effect.SvgaUtils;
import com.belvolio.user.view.SoulGemDialog;
import com.lee.module_base.api.bean.staticbean.DynamicHeadItemBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.rongCloud.ws.message.RoomContentMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomGiftMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomSoulGemGiftMessage;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.GsonUtil;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.concurrent.LinkedBlockingQueue;

public class GiftSvgPlay extends RelativeLayout {

    private SVGAImageView sideSvgaView;
    private View bgView;
    private SVGAImageView giftSvgaView;

    private RelativeLayout giftContainer;
    private ImageView gemIcon;
    private TextView senderNameText;
    private TextView gemLevelText;
    private ImageView senderHeadImage;
    private TextView receiverNameText;
    private ImageView receiverHeadImage;
    private ImageView giftImage;
    /**
     * Pending messages in play order; a gift of number n is held as n references to the same
     * object.
     */
    private LinkedBlockingQueue<RoomContentMessage> messageQueue = new LinkedBlockingQueue<>();
    /**
     * True only when nothing is playing and addMessage must start playback itself; playback paths
     * set it false, and playNext sets it true on an empty queue, as does a failed SVGA load.
     */
    private boolean idle = true;
    private View maskView;
    /**
     * Set once a luck bag animation has loaded: the gift to play when giftSvgaView next finishes,
     * instead of advancing the queue.
     */
    private RoomGiftMessage pendingGift;
    /**
     * toUserId, userId, senderNickName and goodId are set for each message started, isApply only
     * for soul gems; sideSvgaView's finish callback reads them.
     */
    private boolean isApply;
    private long toUserId;
    private long userId;

    private String senderNickName;
    private long goodId = 0;
    /**
     * Indexed directly by level 1 to 10; slot 0 repeats level 1 so that index equals level.
     * levelIconIds and levelBgIds follow the same layout.
     */
    public static final int[] levelFrameIds = {
        R.drawable.bg_gift_anim_head_1,
        R.drawable.bg_gift_anim_head_1,
        R.drawable.bg_gift_anim_head_2,
        R.drawable.bg_gift_anim_head_3,
        R.drawable.bg_gift_anim_head_4,
        R.drawable.bg_gift_anim_head_5,
        R.drawable.bg_gift_anim_head_6,
        R.drawable.bg_gift_anim_head_7,
        R.drawable.bg_gift_anim_head_8,
        R.drawable.bg_gift_anim_head_9,
        R.drawable.bg_gift_anim_head_10
    };
    
    public static final int[] levelIconIds = {
        R.drawable.svg_enter_room_head_level_1,
        R.drawable.svg_enter_room_head_level_1,
        R.drawable.svg_enter_room_head_level_2,
        R.drawable.svg_enter_room_head_level_3,
        R.drawable.svg_enter_room_head_level_4,
        R.drawable.svg_enter_room_head_level_5,
        R.drawable.svg_enter_room_head_level_6,
        R.drawable.svg_enter_room_head_level_7,
        R.drawable.svg_enter_room_head_level_8,
        R.drawable.svg_enter_room_head_level_9,
        R.drawable.svg_enter_room_head_level_10
    };
    
    public static final int[] levelBgIds = {
        R.drawable.bg_enter_room_level_1,
        R.drawable.bg_enter_room_level_1,
        R.drawable.bg_enter_room_level_2,
        R.drawable.bg_enter_room_level_3,
        R.drawable.bg_enter_room_level_4,
        R.drawable.bg_enter_room_level_5,
        R.drawable.bg_enter_room_level_6,
        R.drawable.bg_enter_room_level_7,
        R.drawable.bg_enter_room_level_8,
        R.drawable.bg_enter_room_level_9,
        R.drawable.bg_enter_room_level_10
    };
    
    // 获取等级对应的装饰背景资源
    public static int getLevelBgRes(int level) {
        // Levels outside 1 to 10 fall back to level 1 rather than overrunning the 11-slot array:
        // level 7 gives bg_enter_room_level_7, while level 0 or 11 gives bg_enter_room_level_1.
        // getLevelIconRes and getLevelFrameRes clamp the same way.
        if (level <= 0 || level > 10) return R.drawable.bg_enter_room_level_1;
        return levelBgIds[level];
    }
    
    // 获取等级对应的图标资源
    public static int getLevelIconRes(int level) {
        if (level <= 0 || level > 10) return R.drawable.svg_enter_room_head_level_1;
        return levelIconIds[level];
    }
    
    // 获取等级对应的头像框资源
    public static int getLevelFrameRes(int level) {
        if (level <= 0 || level > 10) return R.drawable.bg_gift_anim_head_1;
        return levelFrameIds[level];
    }
    
    /**
     * 播放下一个礼物动画
     */
    private void playNext() {
        if (messageQueue == null) {
            return;
        }
        // Takes the head of the queue; a message that is not a gift is cast to a soul gem message.
        RoomContentMessage message = messageQueue.poll();
        if (message != null) {
            if (message instanceof RoomGiftMessage) {
                playGiftMessage(((RoomGiftMessage) message));
            } else {
                playSoulGemMessage(((RoomSoulGemGiftMessage) message));
            }
            
        } else {
            // The queue is drained, so the next addMessage starts playback directly.
            idle = true;
        }
    }
    
    
    /**
     * 添加礼物动画消息
     * @param message
     */
    public void addMessage(RoomContentMessage message) {
        if (messageQueue == null) {
            return;
        }
        // A gift with number 3 is queued three times and plays three times in a row; number 0 or
        // below queues nothing.
        if (message instanceof RoomGiftMessage) {
            int number = ((RoomGiftMessage) message).getNumber();
            if (number >= 1) {
                for (int i = 0; i < number; i++) {
                    messageQueue.add(message);
                }
            }
        } else {
            messageQueue.add(message);
        }
        // When idle, the new head starts right away; when busy, it waits for the current
        // animation's finish callback to call playNext.
        if (idle) {
            RoomContentMessage message1= messageQueue.poll();
            if (message1 instanceof RoomGiftMessage) {
                playGiftMessage(((RoomGiftMessage) message1));
            } else if (message1 != null) {
                playSoulGemMessage(((RoomSoulGemGiftMessage) message1));
            }
        }
    }
    public GiftSvgPlay(Context context) {
        super(context);
        initLayout(context);

    }

    public GiftSvgPlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    private void playLuckBag(RoomGiftMessage message) {
        // Marks the view busy before loading, as the luck bag plays on giftSvgaView ahead of the
        // gift itself.
        idle = false;
        
        SvgaUtils.playGoodsWithCallback(giftSvgaView, message.getLuckBagResource(),
                new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        // Clones so the queued message stays untouched: the same object may sit in
                        // the queue several more times, and each copy must still open with its
                        // luck bag. The clone, with isLuckBag false, then plays the gift when
                        // giftSvgaView finishes.
                        pendingGift = GsonUtil.cloneBean(message);
                        pendingGift.isLuckBag = false;
                    }

                    @Override
                    public void onError() {
                        // A luck bag that fails to load skips both the bag and its gift and moves
                        // on.
                        idle = true;
                        playNext();
                    }
                });
    }

    public GiftSvgPlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    /**
     * 播放礼物动画，并显示送礼人、收礼人和礼物图片
     */
    public void showGiftAnimation(boolean showMaskView, String senderNickName, String senderHeadPic, String receiverNickName, String receiverHeadPic, long goodId
            , SVGAImageView svgImageView, String giftItemBeanImage, long senderDynamicHeadId, long receiverDynamicHeadId) {


        idle = false;
        if (AppUtils.isHideAppAnim()) {
            return;
        }
        // Stored for sideSvgaView's finish callback, which passes them to SoulGemDialog.
        this.senderNickName = senderNickName;
        this.goodId = goodId;
        // 播放礼物动画
        SvgaUtils.playGiftById(svgImageView, goodId, false, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                // The load callbacks only show or hide the overlay; moving to the next message
                // happens in the view's finish callback or in onError below.
                giftContainer.setVisibility(VISIBLE);
                // showMaskView is false for soul gems, so the mask appears only over a soul gem,
                // while an ordinary gift passes true.
                if (!showMaskView) {
                    maskView.setVisibility(VISIBLE);
                }
                bgView.setBackgroundResource(R.drawable.svg_soul_gem_light);
            }

            @Override
            public void onError() {
                // A load failure hides the overlay and moves on to the next queued message.
                idle = true;
                giftContainer.setVisibility(GONE);
                if (!showMaskView) {
                    maskView.setVisibility(INVISIBLE);
                }
                playNext();
            }
        });
        // Names and pictures are filled in only when both head pictures are present; otherwise the
        // animation still plays with whatever the overlay last held.
        if (TextUtils.isEmpty(senderHeadPic) || TextUtils.isEmpty(receiverHeadPic)) {
            return;
        }
        String giftItemBeanImage1;
        // With no image from the caller, the gift item's image is used only for items whose
        // resource ends in svga; any other case leaves the overlay unfilled.
        if (TextUtils.isEmpty(giftItemBeanImage)) {
            GiftItemBean giftItemBean = StaticResourceManager.getInstance().getGiftItem(goodId);
            if (giftItemBean == null) {
                return;
            }
            String resourcePath = giftItemBean.getResource();
            if (TextUtils.isEmpty(resourcePath)) {
                return;
            }
            if (!resourcePath.endsWith("svga")) {
                return;
            }
             giftItemBeanImage1 = giftItemBean.getImage();
        } else {
            giftItemBeanImage1 = giftItemBeanImage;
        }

        ImageUtil.displayStaticImage(getContext(), giftImage, UrlManager.getRealHeadPath(giftItemBeanImage1), 0);

        senderNameText.setText(senderNickName);
        // A non-zero dynamic head id shows that head's image if the cache knows it, else the plain
        // head picture; the receiver below works the same way.
        if (senderDynamicHeadId != 0) {
            DynamicHeadItemBean dynamicHeadItemBean = ItemCache.getDynamicHeadItem((int) senderDynamicHeadId);
            if (dynamicHeadItemBean != null) {
                ImageUtil.displayStaticImage(getContext(), senderHeadImage, UrlManager.getRealHeadPath(dynamicHeadItemBean.getImage()), 0);
            } else {
                ImageUtil.displayStaticImage(getContext(), senderHeadImage, UrlManager.getRealHeadPath(senderHeadPic), 0);
            }
        } else {
            ImageUtil.displayStaticImage(getContext(), senderHeadImage, UrlManager.getRealHeadPath(senderHeadPic), 0);
        }

        receiverNameText.setText(receiverNickName);
        if (receiverDynamicHeadId != 0) {
            DynamicHeadItemBean dynamicHeadItemBean = ItemCache.getDynamicHeadItem((int) receiverDynamicHeadId);
            if (dynamicHeadItemBean != null) {
                ImageUtil.displayStaticImage(getContext(), receiverHeadImage, UrlManager.getRealHeadPath(dynamicHeadItemBean.getImage()));
            } else {
                ImageUtil.displayStaticImage(getContext(), receiverHeadImage,  UrlManager.getRealHeadPath(receiverHeadPic));
            }
        } else {
            ImageUtil.displayStaticImage(getContext(), receiverHeadImage, UrlManager.getRealHeadPath(receiverHeadPic));
        }


    }
    private void initLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_gift_svg_play, this, true);
        bindViews();
        // giftSvgaView ends both ordinary gifts and luck bags.
        giftSvgaView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                // With no luck bag follow-up, advance the queue and hide the overlay and light.
                if (pendingGift == null) {
                    LogUtils.i("开始播放===");
                    playNext();
                    giftContainer.setVisibility(GONE);
                    bgView.setBackground(null);
                } else {
                    // The luck bag has finished, so its gift plays now; pendingGift is cleared
                    // only afterwards, and playGiftMessage on a gift that is not a luck bag does
                    // not set it again.
                    playGiftMessage(pendingGift);
                    pendingGift = null;
                }

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
        sideSvgaView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                LogUtils.i("开始播放===");
                // toUserId, isApply, senderNickName, goodId and userId still hold the finished soul
                // gem's values, as playNext below overwrites them with the next message's. The
                // request dialog shows only when this user is the receiver and isApply is set.
                if (UserManager.getInstance().isSelf(toUserId) && isApply) {
                    new SoulGemDialog(getContext()).showSoulGemRequest(senderNickName, goodId, userId);
                }
                playNext();
                maskView.setVisibility(INVISIBLE);
                giftContainer.setVisibility(GONE);
                bgView.setBackground(null);
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
    }

    public void playGiftMessage(RoomGiftMessage message) {
        idle = false;
        // With app animations hidden, the message is skipped and the queue advances at once.
        if (AppUtils.isHideAppAnim()) {
            playNext();
            return;
        }

        // Undoes what a preceding soul gem left: the level label, level background and mask are
        // hidden and giftSvgaView is shown again.
        gemLevelText.setVisibility(GONE);

        giftContainer.setBackground(null);
        maskView.setVisibility(INVISIBLE);
        giftSvgaView.setVisibility(VISIBLE);

        String toNickname = message.getToNickName();
        String toHeadPic = message.getToHeadPic();
        int toDynamicHead = message.getToDynamicHeadId();

        String senderNickName = message.getNickName();
        String senderHeadPic = message.getHeadPic();
        int senderDynamicHead = message.getDynamicHeadId();
        String giftImage = message.getImage();
        // An empty image falls back to the static gift item. An unknown gift id starts no
        // animation, and the next queued message plays.
        if (TextUtils.isEmpty(giftImage)) {
            GiftItemBean giftItemBean = StaticResourceManager.getInstance().getGiftItem(message.getGoodId());
            if (giftItemBean == null) {
                playNext();
                return;
            }
            giftImage = giftItemBean.getImage();
        }
        toUserId = message.getToUserId();
        userId = message.userId;
        // A luck bag plays its bag animation first; the gift follows from giftSvgaView's finish
        // callback through pendingGift.
        if (message.isLuckBag) {
            playLuckBag(message);
        } else {
            showGiftAnimation(true, senderNickName, senderHeadPic, toNickname, toHeadPic, message.getGoodId(), giftSvgaView, giftImage, senderDynamicHead, toDynamicHead);
        }
    }

    public void playSoulGemMessage(RoomSoulGemGiftMessage message) {
        // Fields are stored before the hide-animation check, so the request dialog can still
        // appear when animations are off.
        idle = false;
        toUserId = message.getToUserId();
        userId = message.userId;
        isApply = message.isApply();
        goodId = message.getGoodId();
        senderNickName = message.nickName;
        if (AppUtils.isHideAppAnim()) {
            // Same rule as sideSvgaView's finish callback: the dialog shows only when this user
            // receives an applying soul gem.
            if (UserManager.getInstance().isSelf(toUserId) && isApply) {
                new SoulGemDialog(getContext()).showSoulGemRequest(senderNickName, goodId, userId);
            }
            playNext();
            return;
        }

        // Shows the level label, puts the level background behind the overlay and hides
        // giftSvgaView, since soul gems play on sideSvgaView.
        gemLevelText.setVisibility(VISIBLE);
        // 设置等级对应的背景
        int levelBgRes = getLevelBgRes(message.getSoulGemLevel());
        giftContainer.setBackgroundResource(levelBgRes);
        giftSvgaView.setVisibility(View.GONE);
        gemIcon.setImageResource(getLevelIconRes(message.getSoulGemLevel()));

        String toNickname = message.getToNickName();
        String toHeadPic = message.getToHeadPic();
        message.getToSex();
        int toDynamicHeadId = message.getToDynamicHeadId();

        String senderNickName = message.getNickName();
        String senderHeadPic = message.getHeadPic();
        int senderGender = message.getSex();
        int senderDynamicHeadId = message.getDynamicHeadId();
        String giftImage = message.getImage();
        // Needed for the level label. An unknown gift id starts no animation, and the next queued
        // message plays.
        GiftItemBean giftItemBean = StaticResourceManager.getInstance().getGiftItem(message.getGoodId());
        if (giftItemBean == null) {
            playNext();
            return;
        }
        if (TextUtils.isEmpty(giftImage)) {

            giftImage = message.getImage();
        }
        // 设置礼物名称
        String levelStr = giftItemBean.getGiftName() + "LV(" + message.getSoulGemLevel() + ")" ;
        // For a gift named "Rose" at level 3 the label reads "RoseLV(3)".
        gemLevelText.setText(levelStr);
        // Passing false makes showGiftAnimation show the mask once the animation loads.
        showGiftAnimation(false, senderNickName, senderHeadPic, toNickname, toHeadPic, message.getGoodId(), sideSvgaView, giftImage, senderDynamicHeadId, toDynamicHeadId);
    }

    private void bindViews() {
        giftSvgaView = findViewById(R.id.iv_gift_svg_play);
        sideSvgaView = findViewById(R.id.soul_stone);
        bgView = findViewById(R.id.light);
        giftContainer = findViewById(R.id.gift_container);

        maskView = findViewById(R.id.mask_view);

        gemIcon = findViewById(R.id.iv_gem_icon);
        ImageView senderHeadFrameImage = findViewById(R.id.iv_sender_head);
        senderNameText = findViewById(R.id.tv_sender_name);
        gemLevelText = findViewById(R.id.tv_gem_level);
        senderHeadImage = findViewById(R.id.iv_sender_head_image);
        receiverNameText = findViewById(R.id.tv_receiver_name);
        receiverHeadImage = findViewById(R.id.iv_receiver_head_image);
        giftImage = findViewById(R.id.iv_gift_image);
    }


    /**
     * Empties the queue so nothing waiting plays later; the flag goes unchanged to each view's
     * stopAnimation.
     */
    public void stopAnimations(boolean clear) {
        if (messageQueue != null)
            messageQueue.clear();
        if (giftSvgaView != null) {

            giftSvgaView.stopAnimation(clear);
        }
        if (sideSvgaView != null) {
            sideSvgaView.stopAnimation(clear);
        }

    }
    
}
