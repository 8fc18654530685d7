package com.belvolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belvolio.home.activity.MainActivity;
import com.belvolio.home.view.NotScrollViewPager;
import com.belvolio.login.activity.CompletionActivity;
import com.belvolio.login.activity.Phone2Activity;
import com.belvolio.login.activity.PhoneActivity;
import com.lee.module_base.base.manager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The start jobs: consent, SMS-code login, profile completion, a wrong code. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    /** Consent, then the login screen; asks the stand-in for a code and opens the code screen. */
    private static Phone2Activity toCodeScreen(StartPath path, String phone) {
        path.launch();
        Dialog consent = StartPath.awaitDialog();
        consent.findViewById(com.lee.module_base.R.id.tv_sure_dialog).performClick();
        path.next(PhoneActivity.class);
        path.type(R.id.et_login_phone_num, phone);
        ((CheckBox) path.screen.findViewById(R.id.cb_check)).setChecked(true);
        path.click(R.id.tv_login_login);
        return path.next(Phone2Activity.class);
    }

    private static void enterCode(StartPath path, String code) {
        path.type(R.id.et_login_code, code);
        path.click(R.id.tv_login_login);
    }

    @Test
    public void firstStartAsksConsentThenShowsLogin() throws Exception {
        try (StartPath path = new StartPath()) {
            path.launch();
            Dialog consent = StartPath.awaitDialog();
            consent.findViewById(com.lee.module_base.R.id.tv_sure_dialog).performClick();
            assertNotNull(path.next(PhoneActivity.class));
            assertFalse(UserManager.getInstance().isLogin());
        }
    }

    @Test
    public void smsCodeLoginOfACompletedAccountReachesHomeTabs() throws Exception {
        try (StartPath path = new StartPath()) {
            String phone = "13800000001";
            Accounts.registerCompleted(path.server, phone);
            toCodeScreen(path, phone);
            enterCode(path, path.server.issuedCode(phone));
            MainActivity main = path.next(MainActivity.class);
            NotScrollViewPager pager = main.findViewById(R.id.view_pager);
            assertEquals(3, pager.getAdapter().getCount());
            assertTrue(UserManager.getInstance().isLogin());
        }
    }

    @Test
    public void newAccountCompletesItsProfileThenReachesHome() throws Exception {
        try (StartPath path = new StartPath()) {
            String phone = "13800000002";
            toCodeScreen(path, phone);
            enterCode(path, path.server.issuedCode(phone));
            CompletionActivity completion = path.next(CompletionActivity.class);
            // "skip" in the toolbar completes the profile with the server's defaults.
            completion.findViewById(R.id.text_menu).performClick();
            assertNotNull(path.next(MainActivity.class));
        }
    }

    @Test
    public void wrongSmsCodeShowsItsErrorAndStays() throws Exception {
        try (StartPath path = new StartPath()) {
            String phone = "13800000003";
            Phone2Activity codeScreen = toCodeScreen(path, phone);
            String wrong = path.server.issuedCode(phone).equals("000000") ? "111111" : "000000";
            enterCode(path, wrong);
            MainLooper.await("the error", () -> codeScreen.getString(R.string.text_vcode_error).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("", ((EditText) codeScreen.findViewById(R.id.et_login_code)).getText().toString());
            assertFalse(codeScreen.isFinishing());
        }
    }
}
