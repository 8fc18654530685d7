/*
 * Renders the level-up and noble-upgrade banner: an avatar, a badge icon and an HTML-formatted
 * line built by the message formatter. The manager binds a message, adds the view to a window and
 * later calls dismiss. The content slides in from the right on first measure and slides out to the
 * left before the view leaves its window manager. The view has no click or swipe handling, and the
 * manager shows it without touch input.
 */
package com.belvolio.room.view.notify;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.util.MessageFormatUtils;
import com.lee.module_base.R;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.rongCloud.ws.message.LevelUpMessage;
import com.lee.module_base.base.rongCloud.ws.message.UserNobleUpNoticeMessage;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.ScreenUtil;

public class LevelNotifyView extends FrameLayout {

    FrameLayout contentLayout;
    TextView contentText;
    ImageView headImage;
    ImageView badgeImage;

    /**
     * Set on the first measure pass so the entrance plays once per instance.
     */
    private boolean entranceStarted;

    public LevelNotifyView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated unattached, then added as the only child once its views have been found.
        View view = inflater.inflate(R.layout.item_level_notify_view, this, false);

        contentLayout = view.findViewById(R.id.contentLayout);
        contentText = view.findViewById(R.id.contentText);
        headImage = view.findViewById(R.id.userHeadImage);
        badgeImage = view.findViewById(R.id.badgeImage);

        addView(view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (entranceStarted) {
            return;
        }
        entranceStarted = true;
        // The content slides in from the right edge over 500 ms. This starts on the first measure
        // pass only, so a re-layout does not replay the entrance.
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentLayout, "translationX", getMeasuredWidth(), 0);
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(500);
        animator.start();
    }

    /**
     * 移除通知视图，immediate 为 true 时直接移除，否则先播放滑出动画再移除
     */
    public void dismiss(boolean immediate) {
        // A view that is already detached is left alone, so a second dismiss call does nothing.
        if (!isAttachedToWindow()) {
            return;
        }
        // Resolves to the window manager of the activity this view was built with, which is where
        // the manager added it.
        final WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (!immediate) {
            contentLayout.setClickable(false);
            // The exit runs from 5 dp left of rest to one full measured width off the left edge;
            // for example, a 720 px banner ends at -720.
            ObjectAnimator animator = ObjectAnimator.ofFloat(contentLayout, "translationX", -ScreenUtil.dp2px(5), -getMeasuredWidth());
            animator.setInterpolator(new AnticipateOvershootInterpolator());
            animator.setDuration(500);
            animator.start();
            Handler handler = new Handler();
            // Matches the 500 ms animation and re-checks attachment, since an immediate removal
            // may have happened in the meantime.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (isAttachedToWindow()) {
                        wm.removeViewImmediate(LevelNotifyView.this);
                    }
                }
            }, 500);
        } else {
            if (isAttachedToWindow()) {
                wm.removeViewImmediate(LevelNotifyView.this);
            }
        }
    }

    public boolean bindLevelUp(LevelUpMessage message) {
        if (message == null) {
            return false;
        }

        // The formatter builds the text and icon from the level fields. A null result means there
        // is nothing to show, so returning false makes the manager skip the message.
        MessageFormatUtils.MessageContent2 content = MessageFormatUtils.buildMedalMessage(getContext(), message.nickName, message.levelNum, message.levelType, message.medalId);
        if (content == null) {
            return false;
        }
        ImageUtil.displayUserHeadPic(getContext(),headImage, UrlManager.getRealHeadPath(message.headPic));
        // The formatted text is HTML, so its markup renders as styling.
        contentText.setText(Html.fromHtml(content.text));
        // A remote icon URL, when present, is used in place of the bundled resource.
        if (TextUtils.isEmpty(content.iconUrl)) {
            badgeImage.setImageResource(content.iconRes);
        } else {
            ImageUtil.displayImage(getContext(), badgeImage, UrlManager.getRealHeadPath(content.iconUrl), 0);
        }
        return true;
    }

    public boolean bindNobleUp(UserNobleUpNoticeMessage message) {
        if (message == null) {
            return false;
        }

        MessageFormatUtils.MessageContent2 content = MessageFormatUtils.buildNobleMessage(message.nickName, message.noble, message.upType);
        if (content == null) {
            return false;
        }
        ImageUtil.displayUserHeadPic(getContext(), headImage, UrlManager.getRealHeadPath(message.headPic));
        contentText.setText(Html.fromHtml(content.text));
        // Noble upgrades always use the bundled icon resource.
        badgeImage.setImageResource(content.iconRes);
        return true;
    }
}
