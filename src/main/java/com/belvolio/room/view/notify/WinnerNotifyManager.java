/*
 * Shows a top-of-screen winner reward notice when a reward message of type
 * "SuperWinnerNoticeReward" arrives on the event bus. `register` must be called first. The flow
 * matches the gift notice manager but keeps its own singleton, timer and slot, so both notices can
 * be up at once. `show` replaces any current notice, adds a `WinnerGameResultView` window and arms
 * a 3000 ms auto-hide. An `ON_DESTROY` observer removes the notice when its host activity is
 * destroyed.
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
import com.lee.module_base.base.rongCloud.ws.message.SuperWinnerRewardMessage;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.EventBusUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WinnerNotifyManager implements LifecycleObserver {
    private static WinnerNotifyManager instance = new WinnerNotifyManager();
    private WindowManager windowManager;
    /**
     * The notice currently in a window; null when none is shown or after `hide`.
     */
    private WinnerGameResultView view;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            WinnerNotifyManager.this.hide(false);
        }
    };

    private WinnerNotifyManager() {
    }

    public static WinnerNotifyManager getInstance() {
        return instance;
    }

    /**
     * A full-width, content-height window pinned to the top that does not take key focus.
     */
    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(

                // 窗口宽度填充屏幕
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                0,0,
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
    public void onEvent(SuperWinnerRewardMessage event) {
        if (AppUtils.isHideAppAnim()) {
            return;
        }
        if (!ActivityTracker.getInstance().isInForeground()) {
            return;
        }
        // Only this exact type string shows a notice; reward messages of any other type are
        // ignored.
        if ("SuperWinnerNoticeReward".equals(event.type)&&ActivityTracker.getInstance().isInForeground()) {
            showMessage(event);
        }
    }

    public void show(AppCompatActivity activity, WinnerGameResultView view) {
        if (activity == null || view == null || activity.isFinishing()) {
            return;
        }
        // Removes the previous notice at once; the exception covers a view that is already
        // detached.
        if (windowManager != null) {
            try {
                windowManager.removeViewImmediate(WinnerNotifyManager.this.view);
            } catch (Exception e) {
            }
        }
        WinnerNotifyManager.this.view = null;

        WinnerNotifyManager.this.view = view;
        windowManager = activity.getWindowManager();
        // Registers for the host's destruction so the window does not outlive it.
        activity.getLifecycle().addObserver(this);
        try {
            windowManager.addView(view, createLayoutParams());

        } catch (Exception e) {
            // On a failed add, `view` is cleared while `windowManager` and the timer stay set.
            WinnerNotifyManager.this.view = null;
        }
        // Each new notice restarts the full 3000 ms countdown.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    public void hide(boolean immediate) {
        if (view != null) {
            view.dismiss(immediate);
        }
        // Cleared at once while the view may still be animating out; the view removes its own
        // window.
        view = null;
        windowManager = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        // The notice belongs to the destroyed activity only if that activity's window manager is
        // the stored one; a notice shown elsewhere is left alone.
        if (view != null && windowManager != null && owner instanceof Activity
                && ((Activity) owner).getWindowManager() == windowManager) {
            // Stops the pending auto-hide before removal so it cannot later act on a cleared slot.
            handler.removeMessages(0);
            try {
                windowManager.removeViewImmediate(view);
            } catch (Exception e) {
            }
            view = null;
            windowManager = null;
        }
    }

    private void showMessage(SuperWinnerRewardMessage message) {

        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        if (activity instanceof AppCompatActivity) {
            if (activity.isFinishing())
                return;
            WinnerGameResultView view = new WinnerGameResultView(activity);
            // Any content check in `bindMessage` does not stop the notice from being shown.
            view.bindMessage(message);
            show((AppCompatActivity)activity,view);
        }

    }
}
