/*
 * Shows one piece of text above an anchor view in a transparent popup that takes no focus or
 * touches, then floats the text up 60 px while fading it out over 1000 ms and dismisses itself.
 * The constructor builds a RelativeLayout that pins a TextView to its bottom centre, sizes the
 * window to the text plus an offsetY strip above it, and creates the AnimationSet. setText and
 * showText re-measure the window for new text, and showAt places the window and starts the
 * animation on the TextView. When the animation ends, its listener posts a dismiss. reset restores
 * the default fields and rebuilds the animation.
 */
package com.belvolio.user.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lee.module_base.utils.AppUtils;

public class FloatTipPopup extends PopupWindow {
    /**
     * Default property values; reset() writes the same numbers back, so the two places must be
     * kept in step.
     */
    private String text = "";
    private int textColor = Color.BLACK;
    private int textSize = 16;
    private int startY = 0;
    private int endOffset = 60;
    private float startAlpha = 1.0f;
    private float endAlpha = 0;
    private int duration = 1000;

    private Context context = null;
    private TextView textView = null;
    private AnimationSet animationSet;
    /**
     * Extra window height above the text, giving the rising text room to move inside the window;
     * it matches endOffset (both 60), so the text ends its rise at the window's top edge.
     */
    private int offsetY = 60;
    private boolean needsReset = false;
    /**
     * 浮层提示框，显示时会以文本升起消失
     *
     * @param context
     */
    public FloatTipPopup(Context context) {
        super(context);
        this.context = context;
        // Must run after context is stored, because every view built in initLayout uses it.
        initLayout();
    }

    //初始化布局，动画等
    private void initLayout() {
        ///默认布局如下，提示文本在底部居中放置
//        ---------------------------------------
//        |
//        |
//        |
//        |                                     |
//        |                                     |
//        |                                     |
//        |            text                     |
//        ---------------------------------------
        //整体布局
        RelativeLayout relativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //text的布局
        relParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        //text
        textView = new TextView(context);
        // Drops the font's extra top and bottom padding so the measured height is close to the
        // glyph height used for sizing the window.
        textView.setIncludeFontPadding(false);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        textView.setTextColor(textColor);
        textView.setText(text);
        textView.setLayoutParams(relParams);

        relativeLayout.addView(textView);

        //popupWindow设置
        setContentView(relativeLayout);

        //更新宽，高
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(width, height);

        setWidth(textView.getMeasuredWidth());
        // Window height is text height plus offsetY, e.g. 40 px of text plus 60 gives a 100 px
        // window with the text at its bottom.
        setHeight(offsetY + textView.getMeasuredHeight());

        //设置透明背景色
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置焦点，触摸
        setFocusable(false);
        setTouchable(false);
        setOutsideTouchable(false);

        //创建动画
        animationSet = createAnimation();
    }

    public void setText(String text) {
        // Empty text is rejected as well as null, so showText with "" throws too.
        if (text == null || text.isEmpty()) {
            throw new IllegalArgumentException("text cannot be null.");
        }
        this.text = text;
        textView.setText(text);

        textView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //更新宽，高
        setWidth((int) textView.getPaint().measureText(text));
        // Height is measured with the width capped at that same text width, then offsetY is added
        // on top.
        setHeight(offsetY + measureHeight(textView, (int) textView.getPaint().measureText(text)));
    }

    /**
     * Changes only the TextView; the window keeps its old size until setText measures again.
     */
    public void setTextSize(int size) {
        textSize = size;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    }

    private AnimationSet createAnimation() {
        //参数为true时所有子动画共享同一个插值器
        animationSet = new AnimationSet(true);
        // Absolute pixel deltas: the text moves from y = startY (0) to -endOffset (-60), i.e. 60
        // px upward, with no horizontal movement.
        TranslateAnimation move = new TranslateAnimation(0f, 0f, startY, -endOffset);

        AlphaAnimation alpha = new AlphaAnimation(startAlpha, endAlpha);

        animationSet.addAnimation(move);
        animationSet.addAnimation(alpha);

        // Duration set on the set applies to both the move and the fade, so they start and end
        // together.
        animationSet.setDuration(duration);

        //增加动画结束监听器，当动画完成后隐藏该PopuWindow
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Checks isShowing so a popup that was already dismissed is not dismissed again.
                if (isShowing()) {
                    // Dismiss is posted to the current thread's looper instead of run inside the
                    // animation callback, so it happens after the callback returns.
                    new Handler().post(() -> dismiss());
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return animationSet;
    }

    /**
     * 计算文本的高度
     *
     * @param measureWidth 绘制宽度
     */
    private static int measureHeight(TextView textView, int measureWidth) {
        int width = View.MeasureSpec.makeMeasureSpec(measureWidth, View.MeasureSpec.AT_MOST);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(width, height);
        return textView.getMeasuredHeight();
    }

    /**
     * 设置文本颜色
     *
     * @param color
     */
    public void setTextColor(int color) {
        textColor = color;
        textView.setTextColor(color);
    }

    /**
     * 显示前调用该方法来定制文本颜色，字体大小和具体的文本内容
     *
     * @param text      文本内容
     * @param color     颜色
     * @param textSize  文本大小
     */
    public void showText(String text, int color, int textSize) {
        setTextColor(color);
        setTextSize(textSize);
        setText(text);
    }

    /**
     * Restores the fields and rebuilds the animation only; the TextView keeps its current text,
     * color and size until the setters are called again.
     */
    public void reset() {
        text = "";
        textColor = Color.BLACK;
        textSize = 16;
        startY = 0;
        endOffset = 60;
        startAlpha = 1.0f;
        endAlpha = 0;
        duration = 1000;
        offsetY = 60;
        needsReset = false;
        animationSet = createAnimation();

    }

    //在view上方居中显示并播放上浮动画
    public void showAt(View view) {
        // A call while the tip is still showing does nothing, so repeated calls don't restart the
        // animation.
        if (isShowing()) return;
        // showAsDropDown places the popup under the anchor; subtracting the anchor height and the
        // popup height lines up the popup's bottom with the anchor's top, e.g. anchor 100 and
        // popup 100 gives -200.
        int yPos = -view.getHeight() - getHeight();
        if (AppUtils.isRTL()){
            showAsDropDown(view, view.getWidth() / 2 - getWidth() * 3, yPos);
        }else {
            // Centres the popup over the anchor, e.g. anchor 200 px wide and popup 80 px gives an
            // x offset of 100 - 40 = 60.
            showAsDropDown(view, view.getWidth() / 2 - getWidth() / 2, yPos);
        }
        // The animation is rebuilt only if it is missing or needsReset is set; otherwise the same
        // AnimationSet is replayed.
        if (animationSet == null || needsReset) {
            animationSet = createAnimation();
            needsReset = false;
        }
        // The animation runs on the TextView, not on the window, so the window stays in place
        // while the text moves inside it.
        textView.startAnimation(animationSet);
    }
}
