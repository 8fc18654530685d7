/*
 * Phone-number login screen that builds a welcome line with tappable user agreement and privacy
 * policy links, and hands the typed phone number to LoginViewModel. Results come back through the
 * view model's LiveData. A user result logs in and opens main. The fill-info error code routes to
 * the completion screen with any known nickname and picture. The load state toggles a loading
 * dialog. Back exits the whole app rather than returning to an earlier screen.
 */
package com.belvolio.login.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.belvolio.ActivityTracker;
import com.belvolio.databinding.ActivityLoginBinding;
import com.belvolio.home.activity.WebViewActivity;
import com.belvolio.login.event.ProfileForm;
import com.belvolio.login.viewmodel.LoginViewModel;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.base.activity.BaseVMActivity;
import com.lee.module_base.base.config.UserErrorCode;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.CTextUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.view.LoadingDialog;

import io.reactivex.functions.Consumer;

public class LoginActivity extends BaseVMActivity<LoginViewModel,ActivityLoginBinding> implements Consumer<View> {

    private EditText phoneEdit;
    /**
     * Optional source for the values prefilled on the completion route. When it is null, that
     * route gets no extras.
     */
    private ProfileForm loginInfoHolder;

    private void initViews() {
        phoneEdit = findViewById(com.belvolio.R.id.edit);
        // Each link span opens its UrlManager URL key in WebViewActivity.
        CTextUtils.getBuilder(getString(com.belvolio.R.string.welcome_chinese))
                .append(getString(R.string.user_agreement)).setForegroundColor(Color.parseColor("#FFCD00"))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        WebViewActivity.startWithUrl(LoginActivity.this, UrlManager.getUrl("userAgreementcp"));
                    }
                })
                .append(" ")
                .append(getString(com.belvolio.R.string.and))
                .append(" ")
                .append(getString(R.string.privacy_policy)).setForegroundColor(Color.parseColor("#FFCD00"))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        WebViewActivity.startWithUrl(LoginActivity.this, UrlManager.getUrl("privacyPolicycp"));
                    }
                })
                .append(".")
                .into( binding.thirdTextView);
        // Without LinkMovementMethod the ClickableSpans would render but not react to taps.
        binding.thirdTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void login(View v) {
        // Passes the typed phone text to the view model's login together with a constant second
        // argument.
        mViewModel.login(phoneEdit.getText().toString(),"111111");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back leaves the app through ActivityTracker instead of finishing only this screen.
            ActivityTracker.getInstance().exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return com.belvolio.R.layout.activity_login;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected boolean isShowAudioRoomView() {
        return false;
    }

    @Override
    protected void processLogic() {
        initViews();
        RxViewUtils.setOnClickListeners(binding.firstTextView,this);
        RxViewUtils.setOnClickListeners(binding.secondTextView,this);

        mViewModel.errorCode.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer errorCode) {
                // Only USER_FILL_INFO is handled. Any other error code is ignored here.
                if (errorCode == UserErrorCode.USER_FILL_INFO) {
                    ARouter.Build build = ARouter.getInstance().build("completion");
                    if(loginInfoHolder != null) {
                        String nickName = loginInfoHolder.getNickName();
                        String headPic = loginInfoHolder.getPhone();
                        if (!TextUtils.isEmpty(nickName)) {
                            build.withString("name", nickName);
                        }
                        if (!TextUtils.isEmpty(headPic)) {
                            build.withString("headPic", headPic);
                        }
                    }
                    // The completion screen reads these as its name and headPic extras. Empty
                    // values are left out rather than sent as blanks.
                    build.navigation(LoginActivity.this);
                }
            }
        });
        mViewModel.userResult.observe(this, new Observer<UserBean>() {
            @Override
            public void onChanged(UserBean user) {
                // The user is stored before navigation, so the logged-in user is in place when
                // main starts.
                UserManager.getInstance().loginSuccess(user);
                ARouter.getInstance().build("main").navigation(LoginActivity.this);
                LoginActivity.this.finish();
            }
        });
        mViewModel.loadState.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer state) {
                // Only state 1 shows the dialog and every other value dismisses it, unlike the
                // completion screen, where only 2 dismisses it.
                if (state == 1) {
                    LoadingDialog.getInstance(LoginActivity.this).show();
                } else {
                    LoadingDialog.getInstance(LoginActivity.this).dismiss();
                }
            }
        });
    }

    @Override
    public void accept(View v) throws Exception {
        int id = v.getId();
        // A click whose id equals this resource id value opens PhoneActivity. Clicks on the other
        // registered view fall through without action.
        if (id == 2131298168) {
            PhoneActivity.Companion.start(this);
        }
    }
}
