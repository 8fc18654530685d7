/*
 * Supplies a load-more footer view for SmartRefreshLayout that inflates a layout holding an
 * SVGAImageView and plays an SVGA asset in it. The layout calls onStartAnimator when loading
 * begins, onStateChanged as the gesture moves through states, and onFinish when loading ends, and
 * those three callbacks drive the animation and its visibility. A noMoreData flag, toggled through
 * setNoMoreData, hides the animation and makes the state and finish callbacks leave it untouched
 * until the flag is cleared.
 */
package com.belvolio.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.belvolio.R;
import com.belvolio.effect.SvgaUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public class AppRefreshFooter extends FrameLayout implements RefreshFooter {

    /**
     * Found by id in the inflated layout, so that layout must contain a view with this id; every
     * animation and visibility call below goes through it.
     */
    private SVGAImageView animationView;
    /**
     * Starts false and is changed only by setNoMoreData.
     */
    private boolean noMoreData;

    public AppRefreshFooter(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching, so the root takes layout params from this FrameLayout but is
        // attached only by the addView that follows.
        View footer = mInflater.inflate(R.layout.layout_app_refresh_footer, this, false);
        addView(footer);
        animationView = footer.findViewById(R.id.animation_view);
    }

    public AppRefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AppRefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public com.scwang.smart.refresh.layout.constant.SpinnerStyle getSpinnerStyle() {
        return com.scwang.smart.refresh.layout.constant.SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int extra) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Starts playback of the asset each time the layout begins a load.
        SvgaUtils.playAsset(animationView, "refresh_head.svga");
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // While noMoreData is set, the animation is left alone and only the visibility set by
        // setNoMoreData(boolean) applies.
        if (!noMoreData){
            animationView.stopAnimation(true);
            animationView.clear();
        }
        // Zero asks the layout for no extra delay before it closes the footer.
        return 0;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // State changes are ignored while noMoreData is set, so the GONE set in setNoMoreData(boolean) is not
        // overridden by a later state.
        if (noMoreData){
            return;
        }
        // Shows the animation only while a load is released or running. States not listed here,
        // such as the finish states, leave visibility as it was.
        switch (newState){
            case LoadReleased:
            case Loading:
                animationView.setVisibility(VISIBLE);
                break;
            case None:
            case PullUpToLoad:
            case ReleaseToLoad:
                animationView.setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onInitialized(RefreshKernel state, int offset, int extra) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int width, int dragHeight) {

    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Acts only on a real change, so repeated calls with the same value do not touch
        // visibility.
        if (this.noMoreData != noMoreData){
            this.noMoreData = noMoreData;
            if (noMoreData){
                animationView.setVisibility(GONE);
            }else {
                animationView.setVisibility(VISIBLE);
            }
        }
        // Always reports true to the layout, whether or not the flag changed.
        return true;
    }
}
