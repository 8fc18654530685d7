package com.lee.module_base.base.slice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.lee.module_base.base.activity.SliceActivity;
import com.lee.module_base.utils.EventBusUtils;

/**
 * One part of a sliced screen (SliceActivity, SliceFragment): its own layout, laid out by the
 * host with a ConstraintSet, shown and hidden on its own, and told of the host's lifecycle.
 */
public abstract class BaseSlice<T extends SliceActivity> {

    protected View mRootView;
    private T activity;
    private int id;
    private boolean eventRegistered;

    protected abstract int getLayoutId();

    protected abstract void initData();

    /**
     * Inflates the slice into the host's container (not yet added), gives it a fresh view id and
     * runs initData.
     */
    public void attach(T activity, ViewGroup container) {
        this.activity = activity;
        mRootView = LayoutInflater.from(activity).inflate(getLayoutId(), container, false);
        id = View.generateViewId();
        mRootView.setId(id);
        initData();
    }

    public View getRootView() {
        return mRootView;
    }

    public T getActivity() {
        return activity;
    }

    /** The id of the slice's root view in the host's ConstraintLayout. */
    public int getId() {
        return id;
    }

    protected Animation getOpenAnim() {
        return null;
    }

    protected Animation getCloseAnim() {
        return null;
    }

    public void show() {
        show(true);
    }

    public void show(boolean showAnim) {
        Animation current = mRootView.getAnimation();
        if (current != null) {
            current.setAnimationListener(null);
        }
        mRootView.clearAnimation();
        mRootView.setVisibility(View.VISIBLE);
        Animation anim = showAnim ? getOpenAnim() : null;
        if (anim != null) {
            mRootView.startAnimation(anim);
        }
    }

    public void hide() {
        hide(true);
    }

    /**
     * With the animation the view goes when the close animation ends.
     */
    public void hide(boolean showAnim) {
        Animation anim = showAnim && isShow() ? getCloseAnim() : null;
        if (anim == null) {
            mRootView.clearAnimation();
            mRootView.setVisibility(View.GONE);
            return;
        }
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mRootView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mRootView.startAnimation(anim);
    }

    public boolean isShow() {
        return mRootView != null && mRootView.getVisibility() == View.VISIBLE;
    }

    /** Puts the slice on the EventBus until onDestroy. */
    protected void registerEvent() {
        if (!eventRegistered) {
            EventBusUtils.register(this);
            eventRegistered = true;
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onNewIntent() {
    }

    public void onDestroy() {
        if (eventRegistered) {
            EventBusUtils.unregister(this);
            eventRegistered = false;
        }
    }
}
