/*
 * Launches the app, accepts the first dialog, ticks the agreement box on the phone login screen
 * and taps the one-tap login icon twice, waiting each time for the failure toast. It then checks
 * that no user is logged in and that the login screen is still the current one.
 */
package com.belvolio.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.CheckBox;

import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.login.activity.PhoneActivity;
import com.lee.module_base.base.manager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The one-tap icon under the phone login: without a carrier network it says so, each time it is tapped. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginIconsTest {

    @Test
    public void oneTapLoginSaysWhyItFailsEachTime() throws Exception {
        try (StartPath path = new StartPath()) {
            path.launch();
            Dialog consent = StartPath.awaitDialog();
            consent.findViewById(com.lee.module_base.R.id.tv_sure_dialog).performClick();
            PhoneActivity login = path.next(PhoneActivity.class);
            ((CheckBox) login.findViewById(R.id.cb_check)).setChecked(true);
            path.save("account_login_icons", null);
            String failed = login.getString(R.string.tv_one_key_login_fail);
            for (int tap = 0; tap < 2; tap++) {
                // Clearing toasts each round means the second tap has to show the message again
                // instead of passing on the first toast.
                ShadowToast.reset();
                path.click(R.id.iv_login_type_auto);
                MainLooper.await("the one-tap failure", () -> failed.equals(ShadowToast.getTextOfLatestToast()));
                // Without this pause the second tap would fall inside the icon's one-second limit
                // and show nothing.
                Thread.sleep(1100); // the icon takes one tap a second
            }
            assertFalse(UserManager.getInstance().isLogin());
            // The current screen being unchanged shows the failed taps did not move on to another
            // screen.
            assertEquals(login, path.screen);
        }
    }
}
