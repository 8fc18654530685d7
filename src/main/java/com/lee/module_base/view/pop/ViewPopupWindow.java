/*
 * Base popup that inflates a layout by resource id, measures it once, and fades it in when shown
 * and out when closed. The constructor inflates and measures the view, then creates default 200 ms
 * alpha animations. show places the window at an offset from an anchor and starts the show
 * animation. dismiss plays the dismiss animation and closes the window only when that animation
 * ends. Subclasses can read the measured size and context or swap the animations.
 */
package com.lee.module_base.view.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.PopupWindow;

public class ViewPopupWindow extends PopupWindow {
    protected View mView;
    protected Animation showAnim;
    protected Animation dismissAnim;
    protected int width;
    protected int height;
    private Context mContext;
    int layoutId;

    /**
     * mContext is assigned only after initView, so getContext() returns null while initView runs.
     */
    public ViewPopupWindow(Context context, int rid) {
        super(context);

        this.layoutId = rid;
        initView(context);

        showAnim = new AlphaAnimation(0, 1);
        showAnim.setDuration(200);
        dismissAnim = new AlphaAnimation(1, 0);
        dismissAnim.setDuration(200);

        mContext = context;

    }

    private void initView(Context context) {
        mView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(mView);

        // Measuring with unspecified specs gives the layout's natural size before it is shown.
        // Callers can use it for offsets, for example passing -getMeasureHeight() as yOff to put
        // the window directly above the anchor.
        mView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        width = mView.getMeasuredWidth();
        height = mView.getMeasuredHeight();
        //设置响应窗口外面点击事件
        setFocusable(true);
        //设置窗口可触摸
        setTouchable(true);
        //点击外面可消失
        setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截,点击外面将不响应消失事件
                return false;
            }
        });
        setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * The platform dismiss runs in onAnimationEnd, so the window stays visible for the length of
     * the animation, 200 ms by default. Each call replaces the listener on dismissAnim.
     */
    @Override
    public void dismiss() {
        // 退场动画结束后再真正关闭
        dismissAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                ViewPopupWindow.super.dismiss();
            }
        });
        mView.startAnimation(dismissAnim);
    }


    protected Context getContext() {
        return mContext;
    }

    public int getMeasureHeight() {
        return height;
    }

    public int getMeasureWidth() {
        return width;
    }

    /**
     * The new dismiss animation need not carry a listener, because dismiss attaches the closing
     * listener to it.
     */
    public void setPopupAnimation(Animation showAnimaton, Animation dismissAnimaton) {
        showAnim = showAnimaton;
        dismissAnim = dismissAnimaton;
    }

    /**
     * Offsets are added to the anchor's screen position. For example, an anchor at (40, 900) with
     * xOff 0 and yOff -120 places the window's top-left at (40, 780).
     */
    public void show(View positionView, int xOff, int yOff) {
        int[] location = new int[2];
        positionView.getLocationOnScreen(location);
        showAtLocation(positionView, Gravity.NO_GRAVITY, location[0] + xOff, location[1] + yOff);
        mView.startAnimation(showAnim);
    }
}
