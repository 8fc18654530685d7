/*
 * Shows the youth-mode prompt as a full-screen dialog at most once per calendar day. One button
 * opens the youth-mode settings and the other just closes the prompt. The day check in show reads
 * a timestamp saved through SPUtils and stores the current time after each display.
 */
package com.belvolio.home.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.home.activity.YouthModelSettingActivity;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.view.dialog.CommonDialog;

public class YouthModelDialog extends CommonDialog {

    private TextView settingButton;
    private TextView closeButton;

    public YouthModelDialog(Context context) {
        super(context);
    }

    @Override
    protected View createContentView(ViewGroup content) {

        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_youth_model, null, false);

    }

    @Override
    protected void initView() {
        settingButton = findViewById(R.id.updata_setting);
        closeButton = findViewById(R.id.tv_cancel);

        // Opens the settings screen with argument 1, then dismisses the prompt.
        RxViewUtils.setOnClickListeners(settingButton, v -> {
            YouthModelSettingActivity.start(getContext(), 1);
            dismiss();
        });
        RxViewUtils.setOnClickListeners(closeButton, v -> {
            dismiss();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if(window != null) {
            // 透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 内容延伸到状态栏和导航栏下方
            View decorView = window.getDecorView();
            // The layout flags let the content draw under the status and navigation bars, and
            // LAYOUT_STABLE keeps insets from changing as the bars show or hide.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);

            // 导航栏颜色也可以正常设置
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    // 每天最多显示一次
    @Override
    public void show(){
        // If the saved time falls on today, the call is ignored. For example, a prompt shown this
        // morning is skipped this evening but appears again tomorrow.
        boolean today = DateTimeUtils.isToday(SPUtils.getInstance().getLong("YouthModelDialogTime"));
        if (!today) {
            super.show();
            // The time is stored only when the dialog is actually shown.
            SPUtils.getInstance().put("YouthModelDialogTime", System.currentTimeMillis());

        }
    }
}
