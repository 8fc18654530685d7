/*
 * Renders one top-of-screen announcement banner for a high-value gift or a soul-CP pairing. The
 * banner combines a looping SVGA backdrop, sender and recipient avatars, a gift image and a
 * marquee line of styled text. A bind method fills the views and reports whether the gift is
 * known. On first measure the content slides in from the right, and dismiss slides it out to the
 * left before removing the view from its window manager. A join button takes the user into the
 * announcing room when one is given, and the swipe callback removes the banner at once.
 */
package com.belvolio.room.view.notify;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belvolio.cache.StaticResourceManager;
import com.belvolio.effect.SvgaUtils;
import com.belvolio.widget.MarqueeTextView;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.rongCloud.ws.message.TopGiftNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.TopSoulCpNoticeMessage;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.CTextUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.ScreenUtil;
import com.opensource.svgaplayer.SVGAImageView;

public class HighGlobalNotifyView extends FrameLayout implements SwipeDismissTouchListener.DismissCallback {

    FrameLayout contentLayout;
    MarqueeTextView marqueeText;
    ImageView headImage, toHeadImage, giftImage;
    View joinView;
    SVGAImageView svgaImage;

    /**
     * The room to join from the banner. A value of 0 means there is no room: the join button is
     * hidden and clicks do nothing.
     */
    private long roomId;

    /**
     * Guards the entrance animation so it runs once per view instance.
     */
    private boolean entranceStarted;

    public HighGlobalNotifyView(Context context) {
        super(context);
        initView(context);
    }

    @Override
    public void onSwipeStateChanged(View view, Boolean swiping) {

    }

    @Override
    public boolean canSwipe() {
        return true;
    }

    /**
     * Stops the SVGA view's animation, then removes the banner with no exit animation.
     */
    @Override
    public void onDismiss(View view) {
        if (svgaImage != null) {
            svgaImage.clearAnimation();
        }
        dismiss(true);
    }

    /**
     * The content slides in from the right edge over 500 ms. This starts on the first measure pass
     * only, so a re-layout does not replay the entrance.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (entranceStarted) {
            return;
        }
        entranceStarted = true;
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentLayout, "translationX", getMeasuredWidth(), 0);
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(500);
        animator.start();
    }

    private void initView(Context context) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with this view as parent for layout params, but attached manually below once
        // the child views have been looked up.
        View view = inflater.inflate(R.layout.item_view_global_notify, this, false);

        giftImage = view.findViewById(R.id.giftImage);

        svgaImage = view.findViewById(R.id.svgaImage);
        joinView = view.findViewById(R.id.joinView);
        headImage = view.findViewById(R.id.headImage);
        toHeadImage = view.findViewById(R.id.toHeadImage);
        marqueeText = view.findViewById(R.id.contentText);
        contentLayout = view.findViewById(R.id.contentLayout);

        addView(view);
        joinView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A room id of 0 means no room, so the click is ignored.
                if (roomId != 0) {
                    AudioRoomManager.getInstance().joinRoom(getContext(), roomId);
                }
            }
        });
    }

    /**
     * 移除通知视图，immediate 为 true 时直接移除，否则先播放滑出动画再移除
     */
    public void dismiss(boolean immediate) {
        // A banner that is already detached is left alone, so repeated dismiss calls do nothing.
        if (!isAttachedToWindow()) {
            return;
        }
        // The view was built with the activity as its context, so this resolves to that activity's
        // window manager, the one the banner was added to.
        final WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (!immediate) {
            contentLayout.setClickable(false);
            // Slides from 5 dp left of rest to a full measured width off the left edge. With a
            // 1080 px width, the content ends at -1080 and is fully hidden.
            ObjectAnimator animator = ObjectAnimator.ofFloat(contentLayout, "translationX", -ScreenUtil.dp2px(5), -getMeasuredWidth());
            animator.setInterpolator(new AnticipateOvershootInterpolator());
            animator.setDuration(500);
            animator.start();
            Handler handler = new Handler();
            // Removal waits the same 500 ms as the animation. It re-checks attachment because the
            // banner may have been removed immediately in the meantime.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (isAttachedToWindow()) {
                        wm.removeViewImmediate(HighGlobalNotifyView.this);
                    }
                }
            }, 500);
        } else {
            if (isAttachedToWindow()) {
                wm.removeViewImmediate(HighGlobalNotifyView.this);
            }
        }
    }

    public boolean bindGiftNotice(TopGiftNoticeMessage message) {
        // The backdrop follows the noble tier: 6 and up gets the level-3 asset, 4 to 5 gets
        // level-2, 1 to 3 gets level-1, and 0 or below gets the plain top notice. For example,
        // nobleType 5 plays level 2.
        if (message.nobleType>=6) {
            SvgaUtils.playAssetLoop(svgaImage, "noble_notice/noble_notice_level3.svga", true);
        } else if (message.nobleType>=4) {
            SvgaUtils.playAssetLoop(svgaImage, "noble_notice/noble_notice_level2.svga", true);
        } else if (message.nobleType>0) {
            SvgaUtils.playAssetLoop(svgaImage, "noble_notice/noble_notice_level1.svga", true);
        } else {
            SvgaUtils.playAssetLoop(svgaImage, "top_notice.svga", true);
        }


        // Without a cached gift entry there is no name or image to show, so returning false tells
        // the manager to skip this message.
        GiftItemBean item = StaticResourceManager.getInstance().getGiftItem(message.getGoodId());
        if (item == null) {
            return false;
        }
        roomId = message.getRoomId();
        joinView.setVisibility(roomId == 0 ? GONE : VISIBLE);

        String nickname = message.getNickName();
        String send = AppUtils.getString(R.string.send);
        String toNickname = message.getToNickName();
        String giftName = item.getGiftName();
        // Quantity suffix; for example, a number of 3 becomes "X3".
        String load = "X" + message.getNumber();
        // The sentence runs: sender, the send word, recipient, then for a lucky bag the bag's name
        // and its opening phrase, then the gift name and the quantity. For other gifts, the
        // lucky-bag parts append empty strings.
        SpannableStringBuilder builder = CTextUtils
                .getBuilder(nickname)
                .append(" ")
                .append(send)
                .setForegroundColor(Color.parseColor("#ffffff"))
                .append(" ")
                .append(toNickname)
                .append(message.isLuckBag() ? " 的" : "")
                .append(message.isLuckBag() ? message.getGiftName() : "")
                .setForegroundColor(Color.parseColor("#27C2BF"))
                .append(message.isLuckBag() ? "开出了" : "")
                .append(" ")
                .append(giftName)
                .setForegroundColor(Color.parseColor("#27C2BF"))
                .append(" ")
                .append(load)
                .setForegroundColor(Color.parseColor("#27C2BF"))
                .create();
        marqueeText.setText(builder);
        ImageUtil.displayStaticImage(headImage, UrlManager.getRealHeadPath(message.getHeadPic()));
        ImageUtil.displayStaticImage(toHeadImage, UrlManager.getRealHeadPath(message.getToHeadPic()));
        // The gift image path goes through the same head-path resolver as the two avatars.
        ImageUtil.displayStaticImage(giftImage, UrlManager.getRealHeadPath(item.getImage()));
        return true;
    }

    public boolean bindSoulCpNotice(TopSoulCpNoticeMessage message) {
        // Unlike the gift notice, the lookup comes before the backdrop starts, so an unknown gift
        // returns before any animation plays.
        GiftItemBean item = StaticResourceManager.getInstance().getGiftItem(message.getGoodsId());
        if (item == null) {
            return false;
        }

        SvgaUtils.playAssetLoop(svgaImage, "top_notice.svga", true);

        roomId = message.getRoomId();
        joinView.setVisibility(roomId == 0 ? GONE : VISIBLE);

        String nickname = message.getNickName();
        String toNickname = message.getToNickName();
        String giftName = item.getGiftName();
        // Reads as sender, the joining word, partner, the phrase for what they built, then the
        // gift name, with the names and the gift in highlight colors.
        SpannableStringBuilder builder = CTextUtils
                .getBuilder(nickname)
                .setForegroundColor(Color.parseColor("#27C2BF"))
                .append(" ")
                .append("和")
                .setForegroundColor(Color.parseColor("#ffffff"))
                .append(" ")
                .append(toNickname)
                .setForegroundColor(Color.parseColor("#27C2BF"))
                .append(" ")
                .append("打造了")
                .append(" ")
                .append(giftName)
                .setForegroundColor(Color.parseColor("#FF296A"))
                .create();
        marqueeText.setText(builder);
        ImageUtil.displayStaticImage(headImage, UrlManager.getRealHeadPath(message.getHeadPic()));
        ImageUtil.displayStaticImage(toHeadImage, UrlManager.getRealHeadPath(message.getToHeadPic()));
        ImageUtil.displayStaticImage(giftImage, UrlManager.getRealHeadPath(item.getImage()));
        return true;
    }
}
