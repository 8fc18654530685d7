/*
 * Shows one chat notification card at a time as a sub-panel window above an activity, through an
 * eagerly created singleton that holds the current card and the window manager it was added to.
 * show removes any earlier card at once, adds the new one, arms a 3000 ms auto-dismiss and turns a
 * tap on the card body into a dismiss plus a route to the chat screen for the card's user id.
 * dismiss hands removal to the card itself and forgets both fields, and the activity's ON_DESTROY
 * callback removes the card at once when it sits on that activity's window.
 */
package com.belvolio.chat.utils;

import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.RxViewUtils;

import io.reactivex.functions.Consumer;

/**
 * View 所在窗口的管理器
 */
public class ChatTipManager implements LifecycleObserver {
    /**
     * Window manager of the activity the current card was added to; set in show, cleared by
     * dismiss and on destroy.
     */
    private WindowManager windowManager;
    private ChatTipView tipView;
    private static ChatTipManager instance = new ChatTipManager();

    private ChatTipManager() {
    }

    public static ChatTipManager getInstance() {
        return instance;
    }

    /**
     * Full-width, content-high window pinned to the top; being unfocusable, it leaves key and
     * input focus with the activity underneath.
     */
    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, 0, 0, PixelFormat.TRANSPARENT);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 对齐方式 顶部撑满
        params.gravity = Gravity.TOP;
        params.flags =
                // 不获取焦点，布局在屏幕内并考虑窗口装饰区域
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                        WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
        return params;
    }

    public void show(final AppCompatActivity activity, final ChatTipView tipView) {

        if (activity == null || tipView == null || activity.isFinishing()) return;
        WindowManager wm = this.windowManager;
        if (wm != null) {
            // Errors, such as the old card already being detached by its own dismiss, are
            // swallowed, and the finally clears the field either way.
            try {
                wm.removeViewImmediate(this.tipView);
            } catch (Exception e) {
            } finally {
                this.tipView = null;
            }
        }
        this.tipView = tipView;
        this.windowManager = activity.getWindowManager();
        activity.getLifecycle().addObserver(this);
        try {
            this.windowManager.addView(tipView, createLayoutParams());
        } catch (Exception e) {
            this.tipView = null;
        }
        // The identity check makes a stale timer do nothing: if another show has replaced tipView
        // within the 3000 ms, the old card is left to that newer replacement.
        tipView.postDelayed(() -> { if (this.tipView == tipView) dismiss(false); }, 3000);
        RxViewUtils.setOnClickListeners(tipView.container, new Consumer<View>() {
            @Override
            public void accept(View view) throws Exception {

                dismiss(false);
                // parseLong throws on a null or non-numeric id; that is only logged, after the
                // card has already started dismissing.
                try {
                    ARouter
                            .getInstance()
                            .build("chat")
                            .withLong("chat_u_id", Long.parseLong(tipView.getUserId()))
                            .navigation(view.getContext());
                } catch (Exception e) {
                    LogUtils.i("通知点击失败  用户id出错");
                }
            }
        });
    }

    public void dismiss(boolean immediately) {
        if (tipView != null)
            tipView.dismiss(immediately);
        tipView = null;
        windowManager = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        // A card is removed only when it sits on this destroyed activity's window; a card that a
        // later show placed on another activity stays.
        if (tipView != null && windowManager != null && owner instanceof AppCompatActivity
                && ((AppCompatActivity) owner).getWindowManager() == windowManager) {
            try {
                windowManager.removeViewImmediate(tipView);
            } catch (Exception e) {
            }
            tipView = null;
            windowManager = null;
        }
    }
}
