/*
 * Supplies a pull-to-refresh header view for SmartRefreshLayout that inflates a layout holding an
 * SVGAImageView and plays an SVGA asset in it. Playback starts when the layout calls
 * onStartAnimator and is stopped and cleared in onFinish. The remaining callbacks do nothing, so
 * neither the drag position nor the refresh state changes the view.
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
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class AppRefreshHeader extends FrameLayout implements RefreshHeader {

    /**
     * Looked up by id in the inflated header layout; it is the only view the callbacks touch.
     */
    private SVGAImageView animationView;
    public AppRefreshHeader(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching, so the root takes this FrameLayout's layout params and is
        // attached once by addView.
        View header = mInflater.inflate(R.layout.layout_app_refresh_header, this, false);
        addView(header);
        animationView = header.findViewById(R.id.animation_view);
    }

    public AppRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AppRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move with the content as it is pulled, rather than staying
        // fixed behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Uses the same asset as the footer and starts it at each refresh.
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
        // Both calls run on every finish, whether or not the refresh succeeded.
        animationView.stopAnimation(true);
        animationView.clear();
        // Zero asks the layout for no extra delay before it closes the header.
        return 0;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Every listed case only breaks and other states match no case, so state changes never
        // alter the header.
        switch (newState){
            case None:
                break;
            case PullDownToRefresh:
                break;
            case Refreshing:
                break;
            case ReleaseToRefresh:
                break;
        }
    }

    @Override
    public void onInitialized(RefreshKernel state, int offset, int extra) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }
}
