/*
 * Shows whether youth mode is on and routes to its password and phone-binding screens. Youth mode
 * counts as on when the stored youth password is non-empty. refreshState derives the flag and the
 * view states from that password and runs again on each new intent. While youth mode is on, the
 * back key needs a second press within a short window, which then exits the whole app.
 */
package com.belvolio.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.belvolio.ActivityTracker;
import com.belvolio.home.view.BaseToolBar;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;

public class YouthModelActivity extends BaseActivity {
    private TextView passwordButton, statusText, phoneButton;
    private boolean isYouthModeOn = false;

    private BaseToolBar toolBar;
    /**
     * Set by a first back press in youth mode and cleared 2000 ms later, so only a second press
     * inside that window exits.
     */
    boolean exitPending;


    @Override
    public int getLayoutId() {
        return R.layout.activity_youth_model;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initViews();
        refreshState();
    }

    private void initViews() {
        passwordButton = findViewById(R.id.tv_edit);
        statusText = findViewById(R.id.tv_title);
        toolBar = findViewById(R.id.toolbar);
        phoneButton = findViewById(R.id.bind_phone_button);
        // Type 2 is passed when a password already exists and type 1 when it does not; the setting
        // screen uses it as its mode.
        RxViewUtils.setOnClickListeners(passwordButton, view -> YouthModelSettingActivity.start(YouthModelActivity.this, isYouthModeOn ? 2 : 1));
        RxViewUtils.setOnClickListeners(phoneButton, view -> YouthModelPhoneActivity.Companion.start(YouthModelActivity.this));
    }

    private void refreshState() {
        isYouthModeOn = !TextUtils.isEmpty(UserManager.getInstance().getYouthModelPassword());
        passwordButton.setText(isYouthModeOn ? R.string.modify_youth_password : R.string.open_youth_passworld);
        statusText.setText(isYouthModeOn ? R.string.open : R.string.close);
        UserBean userBean = UserManager.getInstance().getUserBean();
        boolean bindPhone = userBean != null? !TextUtils.isEmpty(userBean.getBindMobile()):false;
        // The button shows only when youth mode is on and a phone is bound, and a missing user
        // counts as unbound. INVISIBLE keeps the button's space in the layout.
        phoneButton.setVisibility(isYouthModeOn && bindPhone ? View.VISIBLE : View.INVISIBLE);
        if (isYouthModeOn){
            toolBar.setBackIcon(R.drawable.back);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The app exits after the normal back handling, and only in youth mode.
        if (isYouthModeOn){
            ActivityTracker.getInstance().exitApp();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isYouthModeOn && keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitPending) {
                // Any joined audio room is left before all activities are closed.
                if (AudioRoomManager.getInstance().isInRoom()) {
                    AudioRoomManager.getInstance().leaveRoom();
                }
                ActivityTracker.getInstance().exitApp();
            } else {
                ToastUtils.showShort(R.string.quit_app_agin_desc);
                exitPending = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitPending = false;
                    }
                }, 2000);
            }
            // In youth mode the back key is consumed whether or not the app exits. Other keys, and
            // back outside youth mode, go to the default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-reads the password, so a change made on the setting screen shows when this instance
        // receives a new intent.
        refreshState();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, YouthModelActivity.class));
    }
}
