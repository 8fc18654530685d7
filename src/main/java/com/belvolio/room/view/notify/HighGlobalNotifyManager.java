/*
 * Queues high-priority announcements (top gifts, soul-CP pairings, level-ups and noble upgrades)
 * and shows them one at a time as a three-second banner window over whichever activity is current.
 * Each event-bus subscriber appends to a FIFO list and calls showNext. showNext takes the head
 * only when no banner is in flight, builds the matching view and hands it to show. show attaches
 * the view through the activity's window manager and posts a timer that dismisses it, clears the
 * busy flag and pulls the next message. A lifecycle observer removes the banner early when its
 * activity is destroyed.
 */
package com.belvolio.room.view.notify;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.belvolio.ActivityTracker;
import com.lee.module_base.base.rongCloud.ws.message.LevelUpMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomContentMessage;
import com.lee.module_base.base.rongCloud.ws.message.TopGiftNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.TopSoulCpNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.UserNobleUpNoticeMessage;
import com.lee.module_base.utils.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * An eager singleton that only starts receiving events after register has been called.
 */
public class HighGlobalNotifyManager implements LifecycleObserver {

    private static HighGlobalNotifyManager instance  =new HighGlobalNotifyManager();

    private WindowManager windowManager;
    private View currentView;
    /**
     * True from the moment a message leaves the queue until its banner's timer fires or its show
     * path gives up. While it is true, showNext returns at once, so only one banner is on screen
     * at a time.
     */
    private boolean processing;

    /**
     * FIFO of pending notices. The subscribers and the dismissal timer all run on the main thread,
     * so this list and the busy flag are only touched from that thread.
     */
    private List<RoomContentMessage> messageQueue =new ArrayList<>();


    private HighGlobalNotifyManager() {

    }

    public static HighGlobalNotifyManager getInstance() {
        return instance;
    }

    private void showNext() {
        if (processing) {
            return;
        }
        if (messageQueue.size() == 0) {
            return;
        }
        // Each show path below either reaches show, whose timer later clears this flag, or clears
        // the flag itself and calls showNext again. Unusable messages are therefore skipped one
        // after another until one displays or the queue is empty.
        processing =true;
        RoomContentMessage remove = messageQueue.remove(0);

        // Only these four types are ever queued by the subscribers, so every removed message
        // matches one branch.
        if (remove instanceof TopGiftNoticeMessage) {
            showTopGift(((TopGiftNoticeMessage) remove));
        } else if (remove instanceof TopSoulCpNoticeMessage) {
            showTopSoulCp(((TopSoulCpNoticeMessage) remove));
        } else if (remove instanceof LevelUpMessage) {
            showLevelUp(((LevelUpMessage) remove));
        } else if (remove instanceof UserNobleUpNoticeMessage) {
            showNobleUp(((UserNobleUpNoticeMessage) remove));
        }


    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEvent(TopGiftNoticeMessage event) {
        messageQueue.add(event);
        showNext();
    }

    /**
     * 创建一个windows 参数
     */
    private WindowManager.LayoutParams createLayoutParams(boolean focus) {
        // The type and flags passed here are overwritten below. The window spans the screen width,
        // wraps its content height and is pinned to the top.
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT, 0, 0, WindowManager.LayoutParams.WRAP_CONTENT);
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.gravity = Gravity.TOP;
        // The window is never focusable, so key input stays with the activity underneath.
        int flag = WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |  WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        if (!focus) {
            // Without focus the banner also ignores touches, which fall through to the activity.
            // Level and noble banners use this mode; gift and soul-CP banners stay touchable so
            // their join button works.
            flag |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }
        windowParams.flags = flag;
        // A sub-panel is an application window layered over the activity's own window.
        windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
        return windowParams;
    }

    /**
     * Subscribes the singleton to the event bus; until this runs, nothing is ever queued.
     */
    public  void  register() {
        EventBusUtils.register(this);
    }



    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEvent(TopSoulCpNoticeMessage event) {
        messageQueue.add(event);
        showNext();
    }

    public void show(AppCompatActivity activity, View window, boolean focus) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A non-null window manager means a previous banner may still be attached, so it is
        // removed synchronously first. The finally block clears the reference even if removal
        // throws.
        if (windowManager != null) {
            try {
                windowManager.removeViewImmediate(currentView);
            } catch (Exception e){
            } finally {
                currentView =null;
            }
        }
        currentView =window;
        windowManager = activity.getWindowManager();
        // Observing the activity lets onActivityDestroy pull the banner before that window goes
        // away.
        activity.getLifecycle().addObserver(this);
        try {
            // If adding fails, the view reference is dropped, but the timer below is still posted,
            // so the queue still advances after three seconds.
            windowManager.addView(window, createLayoutParams(focus));
        } catch (Exception e){
            currentView =null;
        }

        // After 3000 ms the banner slides out, the busy flag clears and the next queued message is
        // shown. For example, three notices arriving together appear at 0 s, 3 s and 6 s.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss(false);
                processing =false;
                showNext();
            }
        }, 3000);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEvent(LevelUpMessage message) {
        // Level-up and noble messages are queued only when flagged for notice; any others are
        // ignored.
        if (message.isShowNotice) {
            messageQueue.add(message);
            showNext();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEvent(UserNobleUpNoticeMessage message) {
        if (message.isShowNotice) {
            messageQueue.add(message);
            showNext();
        }
    }

    /**
     * Forwards to the view's own dismiss, which animates out when immediate is false. The manager
     * then forgets the view and window manager right away, so the next show does not try to remove
     * it again.
     */
    public void dismiss(boolean immediate) {
        if (currentView instanceof HighGlobalNotifyView) {
            ((HighGlobalNotifyView) currentView).dismiss(immediate);
        } else if (currentView instanceof LevelNotifyView) {
            ((LevelNotifyView) currentView).dismiss(immediate);
        }
        currentView = null;
        windowManager = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy(LifecycleOwner owner) {
        // The window is removed only when the destroyed activity owns the window manager holding
        // the banner. The pending timer still fires later, finds no view and just advances the
        // queue.
        owner.getLifecycle().removeObserver(this);
        if (currentView != null && windowManager != null && owner instanceof Activity
                && ((Activity) owner).getWindowManager() == windowManager) {
            try {
                windowManager.removeViewImmediate(currentView);
            } catch (Exception e) {
            }
            currentView = null;
            windowManager = null;
        }
    }

    private void showTopGift(TopGiftNoticeMessage message) {
        // The banner goes over whichever activity the tracker reports as current. A missing,
        // non-AppCompat or finishing activity causes this message to be skipped and the next one
        // tried.
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        if (!(activity instanceof AppCompatActivity) || activity.isFinishing()) {
            processing = false;
            showNext();
            return;
        }
        HighGlobalNotifyView notifyView = new HighGlobalNotifyView(activity);
        // A false bind, for example when the gift id is not in the static resource cache, also
        // skips to the next message.
        if (notifyView.bindGiftNotice(message)) {
            show(((AppCompatActivity)activity), notifyView, true);
        } else {
            processing = false;
            showNext();
        }
    }

    private void showTopSoulCp(TopSoulCpNoticeMessage message) {
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        if (!(activity instanceof AppCompatActivity) || activity.isFinishing()) {
            processing = false;
            showNext();
            return;
        }
        HighGlobalNotifyView notifyView = new HighGlobalNotifyView(activity);
        if (notifyView.bindSoulCpNotice(message)) {
            show(((AppCompatActivity)activity), notifyView, true);
        } else {
            processing = false;
            showNext();
        }
    }

    private void showLevelUp(LevelUpMessage message) {
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        if (!(activity instanceof AppCompatActivity) || activity.isFinishing()) {
            processing = false;
            showNext();
            return;
        }
        LevelNotifyView notifyView = new LevelNotifyView(activity);
        if (notifyView.bindLevelUp(message)) {
            // Level-up banners are shown without touch handling, so they never block taps on the
            // screen beneath.
            show(((AppCompatActivity)activity), notifyView, false);
        } else {
            processing = false;
            showNext();
        }
    }

    private void showNobleUp(UserNobleUpNoticeMessage message) {
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        if (!(activity instanceof AppCompatActivity) || activity.isFinishing()) {
            processing = false;
            showNext();
            return;
        }
        LevelNotifyView notifyView = new LevelNotifyView(activity);
        // Same flow as showLevelUp, but with the noble-upgrade binding.
        if (notifyView.bindNobleUp(message)) {
            show(((AppCompatActivity)activity), notifyView, false);
        } else {
            processing = false;
            showNext();
        }
    }
}
