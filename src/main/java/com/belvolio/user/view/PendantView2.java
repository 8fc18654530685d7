/*
 * Displays a pendant in one of three states: a placeholder, a still image, or an image that swings
 * with an SVGA effect behind it. setRes should be called first, because states 2 and 3 do nothing
 * while the stored URL is empty. Each state that applies first calls resetViews, which stops any
 * swing and clears rotation and offsets, so a switch does not leave an old swing running.
 * Detaching also cancels a running swing.
 */
package com.belvolio.user.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvolio.R;
import com.belvolio.effect.SvgaUtils;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;
import com.opensource.svgaplayer.SVGAImageView;

public class PendantView2 extends ConstraintLayout {
    private SVGAImageView svgaView;
    private View pendantFrame;
    private ImageView pendantImage;
    private ImageView placeholderImage;
    /**
     * Peak swing angle in degrees, set to 20 in initViews.
     */
    private int swingAmplitude;
    private ValueAnimator swingAnimator;
    private String resUrl;

    public PendantView2(Context context) {
        super(context);
        initViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (swingAnimator != null && swingAnimator.isRunning()) {
            swingAnimator.cancel();
        }
    }

    public void setRes(String resUrl) {
        this.resUrl = resUrl;
    }

    /**
     * State 1 does not use the URL. Any other state, or state 2 or 3 with an empty URL, leaves the
     * views as they are.
     */
    public void setState(int state) {
        if (state == 1) {
            resetViews();
            pendantImage.setVisibility(INVISIBLE);
            svgaView.stopAnimation();
            svgaView.setVisibility(INVISIBLE);
            placeholderImage.setVisibility(VISIBLE);
        } else if (state == 3 && !TextUtils.isEmpty(resUrl)) {
            resetViews();
            ImageUtil.displayImage(getContext(), pendantImage, resUrl, 0);
            svgaView.stopAnimation();
            pendantImage.setVisibility(VISIBLE);
            svgaView.setVisibility(INVISIBLE);
            placeholderImage.setVisibility(INVISIBLE);
        } else if (state == 2 && !TextUtils.isEmpty(resUrl)) {
            resetViews();
            placeholderImage.setVisibility(INVISIBLE);
            pendantImage.setVisibility(VISIBLE);
            svgaView.setVisibility(VISIBLE);
            ImageUtil.displayImage(getContext(), pendantImage, resUrl, 0);
            startSwing();
        }
    }

    private void initViews() {
        swingAmplitude = 20;
        LayoutInflater.from(getContext()).inflate(R.layout.view_pendant2, this);

        svgaView = findViewById(R.id.svga_view);
        pendantFrame = findViewById(R.id.pendant_frame);
        pendantImage = findViewById(R.id.pendant_image);
        placeholderImage = findViewById(R.id.placeholder_image);
    }

    private void resetViews() {
        if (swingAnimator != null) {
            swingAnimator.cancel();
            swingAnimator = null;
        }
        pendantFrame.setRotation(0);
        pendantImage.setTranslationX(0);
        pendantImage.setTranslationY(0);
        svgaView.setTranslationX(0);
        svgaView.setTranslationY(0);
    }

    /**
     * The SVGA background plays only when app animations are not hidden; the swing runs either
     * way.
     */
    private void startSwing() {
        if (!AppUtils.isHideAppAnim()) {
            SvgaUtils.playAsset(svgaView, "pendant_bg.svga");
        }
        pendantFrame.getHeight();
        // The angle goes 0, then -20, then 20 over 3 seconds, then retraces in reverse, forever.
        swingAnimator = ValueAnimator.ofInt(0, -swingAmplitude, swingAmplitude);
        swingAnimator.setDuration(3000);
        swingAnimator.setRepeatMode(ValueAnimator.REVERSE);
        swingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        swingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int angle = (int) animation.getAnimatedValue();
                // The pivot is set on every frame so that it follows the frame's current width.
                pendantFrame.setPivotX(pendantFrame.getWidth() / 2);
                pendantFrame.setPivotY(0);
                pendantFrame.setRotation(angle);
                // 边框绕顶端中点旋转，用正弦和余弦算出挂饰随之移动的位移
                double triangleEdge = pendantFrame.getHeight();
                // For a frame 100 px high at 20 degrees, sin gives 34 px sideways, and 100 - 93.97
                // gives 6 px after int truncation. The image and the SVGA view therefore shift by
                // (-34, -6), matching where the frame's bottom centre moves.
                int translateX = (int) (triangleEdge * Math.sin(Math.toRadians(angle)));
                int translateY = (int) (triangleEdge - triangleEdge * Math.cos(Math.toRadians(angle)));
                pendantImage.setTranslationX(-translateX);
                pendantImage.setTranslationY(-translateY);
                svgaView.setTranslationX(-translateX);
                svgaView.setTranslationY(-translateY);
            }
        });
        swingAnimator.start();
    }

    public PendantView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PendantView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
