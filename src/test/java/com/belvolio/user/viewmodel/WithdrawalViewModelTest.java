package com.belvolio.user.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.belvolio.R;
import com.lee.module_base.base.application.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Confirming a withdrawal checks the account in order - digits only, then 19 long, then the 62
 * prefix - and stops at the first failure with that failure's own message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WithdrawalViewModelTest {
    private Application app;
    private WithdrawalViewModel viewModel;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        App.context = app;
        com.hjq.toast.ToastUtils.init(app);
        viewModel = new WithdrawalViewModel(app);
        viewModel.setUserName("Ana");
    }

    private String confirmWith(String account) {
        viewModel.setAccount(account);
        viewModel.confirmWithdrawal();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void accountChecksStopAtFirstFailure() {
        // Letters and a wrong length: the digits message wins.
        assertEquals(app.getString(R.string.only_digits_allowed), confirmWith("62ab"));
        assertEquals(app.getString(R.string.length_must_be_19), confirmWith("6212"));
        assertEquals(app.getString(R.string.only_62_allowed), confirmWith("7212345678901234567"));
        // A valid account moves on to the bank name.
        assertEquals(app.getString(R.string.please_choose_bank_name), confirmWith("6212345678901234567"));
    }
}
