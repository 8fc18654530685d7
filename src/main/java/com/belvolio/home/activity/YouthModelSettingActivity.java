/*
 * Collects a youth-mode PIN and passes it to YouthPasswordViewModel, whose mode comes from the
 * type extra. The view model drives the screen through live data: hint and title text, a loading
 * flag, and an event after which the app navigates to the main route. The type is applied again on
 * each new intent, so a reused instance switches mode.
 */
package com.belvolio.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.home.view.BaseToolBar;
import com.belvolio.home.view.PasswordView;
import com.belvolio.viewmodel.YouthPasswordViewModel;
import com.lee.module_base.R;
import com.lee.module_base.base.activity.BaseMVVMActivity;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.LoadingDialog;

public class YouthModelSettingActivity extends BaseMVVMActivity<YouthPasswordViewModel> {

    private TextView hintView, titleView;
    private PasswordView passwordView;
    /**
     * Defaults to 1 when the extra is missing, the same value YouthModelActivity passes when no
     * password exists.
     */
    private int settingType;
    private ImageView confirmButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_youth_model_setting;
    }


    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, YouthModelSettingActivity.class).putExtra("type", type));
    }


    private void initViews() {
        BaseToolBar toolBar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.tv_title);
        hintView = findViewById(R.id.tv_msg);
        passwordView = findViewById(R.id.password_box);
        confirmButton = findViewById(R.id.btn_confirm);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        applyIntent(intent);
    }

    @Override
    protected void processLogic() {
        Intent intent = getIntent();
        initViews();
        // Views are bound before the observers below, since each observer writes to them.
        applyIntent(intent);
        mViewModel.hintText.observe(this, integer -> {
            // The mismatch hint gets its own text colour and every other hint gets the second
            // colour, so the mismatch colour never carries over to the next hint.
            if (integer == R.string.input_not_equals_hint) {
                hintView.setTextColor(Color.parseColor("#FF2929"));
            } else {
                hintView.setTextColor(Color.parseColor("#d7edf4"));
            }
            hintView.setText(integer);
        });
        mViewModel.messageText.observe(this, integer -> titleView.setText(integer));
        RxViewUtils.setOnClickListeners(confirmButton, view -> {
            String password = passwordView.getPassword();
            // An empty PIN is rejected here with a toast and never reaches the view model.
            if (TextUtils.isEmpty(password)) {
                ToastUtils.showShort(R.string.pin_cannot_be_empty);
            } else {
                mViewModel.submitPassword(password);
            }
        });

        mViewModel.passwordSetEvent.observe(this, integer -> {
            ARouter.getInstance().build("main").navigation(this);
        });
        mViewModel.loadState.observe(this, integer -> {
            // A value of 1 shows the loading dialog, and any other value hides it.
            if (1 == integer) {
                LoadingDialog.getInstance(this).show();
            } else {
                LoadingDialog.getInstance(this).dismiss();
            }
        });
        // The keyboard is opened last, once the views and observers are ready.
        passwordView.showKeyboard();
    }

    private void applyIntent(Intent intent) {
        settingType = intent.getIntExtra("type", 1);
        mViewModel.setMode(settingType);
    }
}
