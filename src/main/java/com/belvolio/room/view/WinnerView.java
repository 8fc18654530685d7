/*
 * Wheel of winner avatars that spins to the next winner and removes that avatar. addWinner places
 * avatars in circleLayout and keeps circleView's divider count and the layout's rotation in step
 * with the child count. startWinnerAnimation finds the first bean's avatar by its userId tag and
 * spins the whole view to it; when the spin ends, it removes the avatar and reports a bean to
 * WinnerListener. setWinnerUserBeans must supply at least two beans before a spin starts.
 */
package com.belvolio.room.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import com.belvolio.R;
import com.lee.module_base.api.bean.room.WinnerUserBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.ScreenUtil;
import com.lee.module_base.view.NiceImageView;

import java.util.ArrayList;
import java.util.List;

public class WinnerView extends FrameLayout {
    private CircleView circleView;
    private CircleLayout circleLayout;
    private List<WinnerUserBean> winnerUserBeans;
    /**
     * Child position of the avatar being spun to; -1 when none matched.
     */
    private int winnerIndex = -1;

    private WinnerListener listener;

    public WinnerListener getListener() {
        return listener;
    }

    /**
     * Returns the offset given to circleLayout, not the view's own rotation: half of one slice, so
     * 4 avatars give 45 and 3 give 60, or -90 with no avatars.
     */
    @Override
    public float getRotation() {
        int childCount = circleLayout.getChildCount();
        if (childCount == 0) {
            return -90;
        }
        return (360.f / (float) childCount) / 2;
    }

    public int getUserCount() {
        return circleLayout.getChildCount();
    }

    /**
     * Every constructor inflates the layout, so circleView and circleLayout are set before any
     * method below uses them.
     */
    public WinnerView(Context context) {
        super(context);
        initView(context);
    }

    public WinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WinnerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_winner, this);
        circleView = findViewById(R.id.circle_view);
        circleLayout = findViewById(R.id.circle_layout);

    }

    public void reset() {
        clearAnimation();
        // Clears the very list given to setWinnerUserBeans, since only its reference is kept, so
        // the caller's list empties too.
        if (winnerUserBeans != null) {
            winnerUserBeans.clear();
        }

        circleLayout.removeAllViews();
        circleLayout.setRotation(getRotation());
        circleView.setCount(circleLayout.getChildCount());
    }

    public void addWinner(WinnerUserBean winnerUserBean) {
        if (winnerUserBean == null)
            return;
        NiceImageView imageView = new NiceImageView(getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.dp2px(30),ScreenUtil.dp2px(30)));
        imageView.isCircle(true);
        imageView.setBorderColor(Color.parseColor("#ffffff"));
        imageView.setBorderWidth(1);

        ImageUtil.displayStaticImage(getContext(), imageView, UrlManager.getRealHeadPath(winnerUserBean.headPic));
        // The userId tag is how startWinnerAnimation finds this avatar.
        imageView.setTag(winnerUserBean.userId);
        circleLayout.addView(imageView);
        circleLayout.setRotation(getRotation());
        circleView.setCount(circleLayout.getChildCount());
    }


    public void startWinnerAnimation() {
        if (winnerUserBeans == null) {
            winnerUserBeans = new ArrayList<>();
        }
        WinnerUserBean currentUser = null;
        // The spin runs only with at least two beans, and it aims at the first one.
        if (winnerUserBeans.size() > 1) {
            currentUser = winnerUserBeans.get(0);
        }
        if (currentUser == null) {
            return;
        }
        int childCount = circleLayout.getChildCount();
        winnerIndex = -1;
        for (int i = 0; i < childCount; i++) {
            View childAt = circleLayout.getChildAt(i);
            // Children without a Long tag are skipped; with duplicate ids, the last match wins.
            if (childAt.getTag() == null || !(childAt.getTag() instanceof Long)) {
                continue;
            }
            if (currentUser.userId == (long) childAt.getTag()) {
                winnerIndex = i;
            }
        }
        if (winnerIndex == -1)
            return;

        // Integer division: with 3 avatars, index 2 gives 120 times 2 = 240; with 7 avatars the
        // slice rounds down to 51, so index 3 gives 153.
        int angle = (360 / childCount) * winnerIndex;


        // Five full turns plus the target angle minus the current offset: for 3 avatars and index
        // 2 that is 1800 + 240 - 60 = 1980 degrees, about the view's centre, after a one-second
        // delay.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360 * 5 + angle - getRotation(), Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // fillAfter keeps the wheel at its end angle instead of snapping back.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(1500);
        rotateAnimation.setStartOffset(1000);
        rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画结束后删除当前转盘对应得头像
                // 刷新转盘
                try {
                    if (circleLayout != null) {
                        if (circleLayout.getChildCount() > winnerIndex) {
                            circleLayout.removeViewAt(winnerIndex);
                        }

                        // 分隔数修改
                        circleView.setCount(circleLayout.getChildCount());

                        // 指针重置
                        circleLayout.setRotation(getRotation());
                    }
                    if (listener != null) {
                        // With two beans left, the second is removed and reported with isNext
                        // true; with more, the first is removed with isNext false; with one or
                        // none, nothing is reported.
                        if (winnerUserBeans.size() == 2) {
                            listener.onWinnerRemoved(winnerUserBeans.remove(1), true);
                        } else if (winnerUserBeans.size() > 2) {
                            listener.onWinnerRemoved(winnerUserBeans.remove(0), false);
                        }
                    }
                } catch (Exception e) {
                    Log.e("WinnerView", "Failed to update winners after spin", e);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        startAnimation(rotateAnimation);
    }

    public void setListener(WinnerListener listener) {
        this.listener = listener;
    }

    public void setWinnerUserBeans(List<WinnerUserBean> winnerUserBeans) {
        this.winnerUserBeans = winnerUserBeans;
    }

    public interface WinnerListener {
        void onWinnerRemoved(WinnerUserBean winnerUserBean, boolean isNext);
    }
}
