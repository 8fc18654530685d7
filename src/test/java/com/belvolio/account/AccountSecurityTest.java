/*
 * Runs account-and-security jobs from settings through StartPath. Rebinding the phone takes two
 * code rounds, first for the old number and then for the new one. After that the app returns home
 * and shows the bound toast, and the server knows the account only under the new number.
 * Cancelling the account signs the user out to the login screen. The same phone's next sign-in is
 * then refused with a toast while the code screen stays on top.
 */
package com.belvolio.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.home.activity.MainActivity;
import com.belvolio.login.activity.Phone2Activity;
import com.belvolio.login.activity.PhoneActivity;
import com.belvolio.user.activity.AccountSoftActivity;
import com.belvolio.user.activity.BindPhoneActivity;
import com.belvolio.user.activity.BindPhoneVerityCodeActivity;
import com.belvolio.user.activity.CancelAccountActivity;
import com.lee.module_base.base.manager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Settings -> account and security: changing the bound phone, cancelling the account. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountSecurityTest {

    @Test
    public void theBoundPhoneChangesAfterCodesToTheOldAndTheNew() throws Exception {
        try (StartPath path = new StartPath()) {
            String old = "13800000040";
            String fresh = "13900000041";
            // The bound number reaches the user data only after sign-in's requests answer, so the
            // next line drives the looper until it equals the old phone before the account screens
            // are opened.
            Me.settings(path, path.home(old));
            MainLooper.await("the bound phone read at sign-in", () -> old.equals(UserManager.getInstance().getUserBean().getBindMobile()));
            path.click(R.id.tv_account_soft);
            path.next(AccountSoftActivity.class);
            path.click(R.id.tv_bind_phone);

            path.next(BindPhoneActivity.class);
            path.save("account_bind_phone", null);
            path.type(R.id.et_phone_num, old);
            path.click(R.id.tv_send_bt);
            path.next(BindPhoneVerityCodeActivity.class);
            path.type(R.id.et_verify_code, path.server.issuedCode(old));
            // The same pair of screens serves both rounds: the code for the old number leads back
            // to BindPhoneActivity for the new one.
            path.click(R.id.tv_send_bt);

            path.next(BindPhoneActivity.class);
            path.type(R.id.et_phone_num, fresh);
            path.click(R.id.tv_send_bt);
            BindPhoneVerityCodeActivity code = path.next(BindPhoneVerityCodeActivity.class);
            path.type(R.id.et_verify_code, path.server.issuedCode(fresh));
            path.save("account_bind_code", null);
            path.click(R.id.tv_send_bt);
            // The second confirmation ends on home; the code screen is kept in a variable only to
            // read the expected toast string from its resources.
            path.next(MainActivity.class);
            assertTrue(ShadowToast.showedToast(code.getString(R.string.phone_bound)));
            // On the server the account now sits under the new number, and a lookup by the old
            // number gives null.
            assertEquals(fresh, path.server.account(fresh).get("bindMobile"));
            assertNull(path.server.account(old));
        }
    }

    @Test
    public void aCancelledAccountCannotSignInAgain() throws Exception {
        try (StartPath path = new StartPath()) {
            String phone = "13800000042";
            Me.settings(path, path.home(phone));
            path.click(R.id.tv_account_soft);
            path.next(AccountSoftActivity.class);
            path.click(R.id.tv_delete_account);
            CancelAccountActivity cancel = path.next(CancelAccountActivity.class);
            ((CheckBox) cancel.findViewById(R.id.cb_check)).setChecked(true);
            TextView button = cancel.findViewById(R.id.materialButton);
            // Real time passes first, then the looper is driven until the button is enabled.
            Thread.sleep(10_000); // the button counts down ten seconds
            MainLooper.await("the button", button::isEnabled);
            path.save("account_cancel", null);
            path.click(R.id.materialButton);

            // Confirming the cancellation sends the app back to the login screen, signed out.
            path.next(PhoneActivity.class);
            assertFalse(UserManager.getInstance().isLogin());
            // The cancelled phone signs in again, and the app shows the server's refusal toast.
            Phone2Activity codeScreen = Me.enterPhone(path, phone);
            MainLooper.await("the refusal", () -> ShadowToast.showedToast("正在注销中，请登录其他账号！"));
            // The screen on top is still the code screen, so nothing past it was opened.
            assertEquals(codeScreen, path.screen);
            assertFalse(UserManager.getInstance().isLogin());
        }
    }
}
