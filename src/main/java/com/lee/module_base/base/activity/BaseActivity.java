package com.lee.module_base.base.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.lee.module_base.R;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.utils.EventBusUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.ScreenUtil;
import com.lee.module_base.utils.StatusBarUtils;
import com.lee.module_base.view.DragView;

/**
 * Base of every screen: sets the layout from getLayoutId(), hands the layout's BaseToolBar to
 * toolBarSetting, then calls initData. Screens that answer true to registerEvent() are on the
 * EventBus while they live. While the user is in an audio room, screens that show it
 * (isShowAudioRoomView) carry a floating, draggable view of the room; a tap goes back into it.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private DragView audioRoomView;

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (registerEvent()) {
            EventBusUtils.register(this);
        }
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        initData(savedInstanceState);
    }

    /**
     * Every content view set here (also by data binding) gets its toolbar set up again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        BaseToolBar toolBar = findToolBar(findViewById(android.R.id.content));
        if (toolBar != null) {
            toolBarSetting(toolBar);
        }
    }

    private BaseToolBar findToolBar(View view) {
        if (view instanceof BaseToolBar) {
            return (BaseToolBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                BaseToolBar found = findToolBar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Whether a touch outside the focused input may close the soft keyboard (screens that
     * handle the touch themselves read it).
     */
    protected boolean isAllowAutoHideKeyboard = true;

    /**
     * Whether a touch at this event should close the keyboard opened for the focused view v.
     * Screens that hide the keyboard on outside touches answer it; here no touch does.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        return false;
    }

    /**
     * Called with the layout's title bar, if it has one.
     */
    protected void toolBarSetting(BaseToolBar toolBar) {
    }

    /**
     * Whether the floating view of the joined audio room shows over this screen.
     */
    protected boolean isShowAudioRoomView() {
        return true;
    }

    /**
     * True puts this screen on the EventBus from onCreate to onDestroy.
     */
    public boolean registerEvent() {
        return false;
    }

    /**
     * HIDE: transparent bar with light icons; TRAN_BLACK: white bar with dark icons; TRAN_WHITE
     * (and others): transparent bar with dark icons.
     */
    public void setStatusBarStyle(int state) {
        StatusBarUtils.setStatusBarVisibility(this, true);
        switch (state) {
            case Constant.BarStyle.HIDE:
                StatusBarUtils.setStatusBarAlpha2(this, 0);
                StatusBarUtils.setStatusBarLightMode(this, false);
                break;
            case Constant.BarStyle.TRAN_BLACK:
                getWindow().setStatusBarColor(0xFFFFFFFF);
                StatusBarUtils.setStatusBarLightMode(this, true);
                break;
            default:
                StatusBarUtils.setStatusBarAlpha2(this, 0);
                StatusBarUtils.setStatusBarLightMode(this, true);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showAudioRoomView();
    }

    private void showAudioRoomView() {
        if (!isShowAudioRoomView()) {
            return;
        }
        if (!AudioRoomManager.getInstance().isInRoom()) {
            if (audioRoomView != null) {
                audioRoomView.hideDragView();
            }
            return;
        }
        if (audioRoomView == null) {
            audioRoomView = new DragView(this, R.layout.view_audio_room_float, "audio_room",
                    ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(76), ScreenUtil.getScreenHeight() * 2 / 3) {
                @Override
                protected void onClick() {
                    AudioRoomManager.getInstance().joinRoom(BaseActivity.this);
                }
            };
        }
        RoomInfoBean room = AudioRoomManager.getInstance().getRoomInfoBean();
        if (room != null) {
            ImageUtil.displayStaticImage(this, findViewById(R.id.audio_room_cover), room.getRoomPicUrl());
        }
        audioRoomView.showDragView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (registerEvent()) {
            EventBusUtils.unregister(this);
        }
    }
}
