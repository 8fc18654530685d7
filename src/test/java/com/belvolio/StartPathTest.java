/*
 * Drives the start path with StartPath against the local server. A first launch shows consent,
 * then the login screen, with no one signed in. A completed account signing in by SMS code reaches
 * home with three tabs, and a new account reaches home after skipping completion. A wrong code
 * leaves the code screen open with its field cleared and the error toast shown.
 */
package com.belvolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.belvolio.home.activity.MainActivity;
import com.belvolio.home.view.NotScrollViewPager;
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

    @Test
    public void firstStartAsksConsentThenShowsLogin() throws Exception {
        try (StartPath path = new StartPath()) {
            path.launch();
            Dialog consent = StartPath.awaitDialog();
            consent.findViewById(com.lee.module_base.R.id.tv_sure_dialog).performClick();
            // next() waits until PhoneActivity is started and then opens it, so reaching it shows
            // that consent led to login.
            assertNotNull(path.next(PhoneActivity.class));
            assertFalse(UserManager.getInstance().isLogin());
        }
    }

    @Test
    public void smsCodeLoginOfACompletedAccountReachesHomeTabs() throws Exception {
        try (StartPath path = new StartPath()) {
            String phone = "13800000001";
            // home() registers and completes the account over HTTP first, so the app's login goes
            // straight to home rather than to completion.
            MainActivity main = path.home(phone);
            NotScrollViewPager pager = main.findViewById(R.id.view_pager);
            assertEquals(3, pager.getAdapter().getCount());
            assertTrue(UserManager.getInstance().isLogin());
        }
    }

    @Test
    public void newAccountCompletesItsProfileThenReachesHome() throws Exception {
        try (StartPath path = new StartPath()) {
            assertNotNull(path.newAccountHome("13800000002"));
        }
    }

    @Test
    public void wrongSmsCodeShowsItsErrorAndStays() throws Exception {
        try (StartPath path = new StartPath()) {
            String phone = "13800000003";
            Phone2Activity codeScreen = path.toCodeScreen(phone);
            // The wrong code is picked to differ from the issued one: 000000 unless that was
            // issued, otherwise 111111.
            String wrong = path.server.issuedCode(phone).equals("000000") ? "111111" : "000000";
            path.enterCode(wrong);
            // The toast appears only after the server answers, so the looper is driven until the
            // latest toast equals the error string.
            MainLooper.await("the error", () -> codeScreen.getString(R.string.text_vcode_error).equals(ShadowToast.getTextOfLatestToast()));
            // The empty field shows that the screen cleared the code after the refusal.
            assertEquals("", ((EditText) codeScreen.findViewById(R.id.et_login_code)).getText().toString());
            assertFalse(codeScreen.isFinishing());
        }
    }
}
