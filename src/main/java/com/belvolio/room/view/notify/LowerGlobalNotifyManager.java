/*
 * Shows a short gift notice across the top of the current screen when a gift notice message
 * arrives on the event bus. `register` must be called before any notice can appear. `onEvent`
 * filters the message, `showMessage` builds and binds a `LowerGlobalNotifyView`, and `show` adds
 * it as a separate window through the activity's `WindowManager`. The single instance holds the
 * one notice on screen in `view` and `windowManager`. A handler message 0 hides that notice 3000
 * ms later, and a lifecycle observer clears it when its activity is destroyed.
 */
package com.belvolio.room.view.notify;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.belvolio.ActivityTracker;
import com.belvolio.cache.StaticResourceManager;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.base.rongCloud.ws.message.NormalGIftNoticeMessage;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.EventBusUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LowerGlobalNotifyManager implements LifecycleObserver {

    /**
     * Created eagerly, so one instance and one notice slot are shared by every activity.
     */
    private static LowerGlobalNotifyManager instance = new LowerGlobalNotifyManager();
    /**
     * Set by `show` and cleared by `hide` and `onHostDestroy`; while a notice is up it names the
     * window manager that holds `view`.
     */
    private WindowManager windowManager;
    private LowerGlobalNotifyView view;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LowerGlobalNotifyManager.this.hide(false);
        }
    };

    private LowerGlobalNotifyManager() {
    }

    public static LowerGlobalNotifyManager getInstance() {
        return instance;
    }

    /**
     * A full-width, content-height window pinned to the top. Because it is not focusable, the
     * activity keeps key input while the notice shows.
     */
    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(

                // 窗口宽度填充屏幕
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                0, 0,
                PixelFormat.TRANSPARENT);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.TOP;
        final int flags = WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.flags = flags;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
        return layoutParams;
    }

    public void register() {
        EventBusUtils.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NormalGIftNoticeMessage event) {
        // A notice is dropped outright, not queued, when app animations are turned off or the app
        // is in the background.
        if (AppUtils.isHideAppAnim()) {
            return;
        }
        if (!ActivityTracker.getInstance().isInForeground()) {
            return;
        }
        showMessage(event);
    }

    public void show(AppCompatActivity activity, LowerGlobalNotifyView view) {
        if (activity == null || view == null || activity.isFinishing()) {
            return;
        }
        // The previous notice is removed at once, with no exit animation. `removeViewImmediate`
        // throws if that view is already detached, so the exception is swallowed.
        if (windowManager != null) {
            try {
                windowManager.removeViewImmediate(this.view);
            } catch (Exception e) {
            }
        }
        this.view = null;

        this.view = view;
        windowManager = activity.getWindowManager();
        // Ties cleanup to this activity's destruction; `onHostDestroy` removes the observer again.
        activity.getLifecycle().addObserver(this);
        try {
            windowManager.addView(view, createLayoutParams());

        } catch (Exception e) {
            // If the window cannot be added, `view` is cleared but `windowManager` and the timer
            // below are still set.
            this.view = null;
        }
        // Restarts the timer so each new notice gets the full 3000 ms; notices at t=0 and t=2000
        // end with one hide at t=5000.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    /**
     * Removes the notice at once when the activity hosting it is destroyed, so the window and the
     * references do not outlive that activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onHostDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        // Cleans up only when the destroyed activity is the context the view was built with, or
        // nothing is shown, so a notice hosted by another activity survives.
        if (view == null || view.getContext() == owner) {
            if (view != null && windowManager != null) {
                try {
                    windowManager.removeViewImmediate(view);
                } catch (Exception e) {
                }
            }
            view = null;
            windowManager = null;
            handler.removeMessages(0);
        }
    }

    /**
     * State is cleared at once, even while the view still animates out, so a following `show`
     * never tries to remove this view; the view removes its own window.
     */
    public void hide(boolean immediate) {
        if (view != null) {
            view.dismiss(immediate);
        }
        view = null;
        windowManager = null;
    }

    private void showMessage(NormalGIftNoticeMessage message) {
        // Messages for gifts unknown to the static resource cache produce no notice.
        GiftItemBean item = StaticResourceManager.getInstance().getGiftItem(message.getGoodId());
        if (item == null) {
            return;
        }
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        // Only an `AppCompatActivity` can host the notice, since `show` needs that type.
        if (activity instanceof AppCompatActivity) {
            if (activity.isFinishing())
                return;
            LowerGlobalNotifyView view = new LowerGlobalNotifyView(activity);
            view.bindMessage(message);
            show((AppCompatActivity) activity, view);
        }

    }
}
