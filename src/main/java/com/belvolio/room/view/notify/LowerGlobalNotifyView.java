/*
 * A notice view that shows a gift message as coloured marquee text, a separate count and a gift
 * image. `bindMessage` fills it in. The first measure pass slides the content in from the right.
 * `dismiss` either removes the window at once or slides the content out to the left and removes
 * the window after the same 500 ms. As the swipe callback it allows swiping at any time and
 * removes the window immediately when a swipe completes.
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
import android.widget.TextView;

import com.belvolio.cache.StaticResourceManager;
import com.belvolio.widget.MarqueeTextView;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.rongCloud.ws.message.NormalGIftNoticeMessage;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.CTextUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.ScreenUtil;

public class LowerGlobalNotifyView extends FrameLayout implements SwipeDismissTouchListener.DismissCallback {

    MarqueeTextView marqueeText;
    TextView countText;

    FrameLayout contentLayout;
    ImageView icon;

    /**
     * Set on the first `onMeasure` so the entrance animation runs once per view instance.
     */
    private boolean entranceStarted;

    public LowerGlobalNotifyView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with this view as parent so the root's layout params resolve against a
        // `FrameLayout`, then added by hand.
        View view = inflater.inflate(R.layout.layout_lower_global_notify, this, false);
        icon = view.findViewById(R.id.gift_icon);
        countText = view.findViewById(R.id.text_count);
        marqueeText = view.findViewById(R.id.marquee_text_view);
        contentLayout = view.findViewById(R.id.content);
        addView(view);
    }

    @Override
    public boolean canSwipe() {
        // Swiping is allowed unconditionally, whatever the notice's state.
        return true;
    }

    @Override
    public void onDismiss(View view) {
        // A finished swipe has already moved the view away, so it is removed with no slide-out.
        dismiss(true);
    }

    @Override
    public void onSwipeStateChanged(View view, Boolean swiping) {

    }

    /**
     * The first measure pass starts the slide-in from the full measured width back to 0 over
     * 500 ms. A relayout while shown does not replay it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (entranceStarted) {
            return;
        }
        entranceStarted = true;
        // Example: a measured width of 1080 px starts the content at translationX 1080, fully off
        // to the right, and it overshoots past 0 before settling.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(contentLayout, "translationX", getMeasuredWidth(), 0F);
        objectAnimator.setInterpolator(new OvershootInterpolator());
        objectAnimator.setDuration(500);
        objectAnimator.start();
    }

    public void dismiss(boolean immediate) {
        // A detached view was already removed by the manager, a swipe or an earlier dismiss, so
        // there is nothing to do.
        if (!isAttachedToWindow())
            return;
        // The window manager comes from the view's own context, which is the activity the manager
        // built it with.
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (immediate) {
            if (isAttachedToWindow()) {
                manager.removeViewImmediate(this);
            }
        } else {
            // Stops the content from taking clicks during the exit animation.
            contentLayout.setClickable(false);
            // Moves from 5 dp left of rest to the full width off-screen left. With width 1080 the
            // end value is -1080 px; the anticipate interpolator first pulls right, then
            // overshoots.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(contentLayout, "translationX", -ScreenUtil.dp2px(5), -getMeasuredWidth());
            objectAnimator.setInterpolator(new AnticipateOvershootInterpolator());
            objectAnimator.setDuration(500);
            objectAnimator.start();

            // Removal waits the same 500 ms as the animation. Attachment is checked again because
            // an immediate dismiss or a host destroy may have removed the window in the meantime.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAttachedToWindow()) {
                        manager.removeViewImmediate(LowerGlobalNotifyView.this);
                    }
                }
            }, 500);
        }
    }


    /**
     * Returns false and leaves every field empty when the gift id is unknown to the static
     * resource cache.
     */
    public boolean bindMessage(NormalGIftNoticeMessage message) {
        GiftItemBean giftItemBean = StaticResourceManager.getInstance().getGiftItem(message.getGoodId());
        if (giftItemBean == null)
            return false;
        String family = message.getNickName();
        String giveString = AppUtils.getString(R.string.send);
        String to = message.getToNickName();
        String giftName = giftItemBean.getGiftName();
        // For a message number of 3 this is "X3"; the same text also goes into `countText` below.
        String count = "X" + message.getNumber();
        // Builds sender, the localized send word and receiver, then for a luck bag the bag's name
        // and its opening wording, then the gift name and count, with some segments coloured
        // #FFCD00.
        SpannableStringBuilder sb = CTextUtils.getBuilder(family)
                .append(" ").append(giveString).setForegroundColor(Color.parseColor("#FFCD00"))
                .append(" ").append(to).append(message.isLuckBag() ? " 的" : "")
                .append(message.isLuckBag() ? message.getGiftName() : "").setForegroundColor(Color.parseColor("#FFCD00"))
                .append(message.isLuckBag() ? "开出了" : "").append(" ").append(giftName).append(" ").append(count)
                .setForegroundColor(Color.parseColor("#FFCD00"))
                .create();
        marqueeText.setText(sb);

        countText.setText("X" + message.getNumber());
        // The gift image path is turned into a full address by `UrlManager` before loading.
        ImageUtil.displayStaticImage(getContext(), icon, UrlManager.getRealHeadPath(giftItemBean.getImage()));

        return true;
    }
}
