/*
 * Runs two settings flows against the fake server. One turns on the do-not-disturb switch in
 * privacy settings, waits until the server account holds it, signs out through a confirm dialog,
 * signs the same number back in with Me.enterPhone and checks the switch reads as on. The other
 * taps the version row and waits for the no-update toast, checking the settings screen stays on
 * top.
 */
package com.belvolio.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Switch;

import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.home.activity.MainActivity;
import com.belvolio.login.activity.PhoneActivity;
import com.belvolio.user.activity.PrivacySettingActivity;
import com.belvolio.user.activity.SettingsActivity;
import com.lee.module_base.base.manager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Settings: a privacy switch is kept across signing out and in; the version check finds the current release. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    @Test
    public void doNotDisturbIsKeptAcrossSigningOutAndIn() throws Exception {
        try (StartPath path = new StartPath()) {
            String phone = "13800000030";
            MainActivity home = path.home(phone);
            SettingsActivity settings = Me.settings(path, home);
            path.click(R.id.tv_me_privacy_bt);
            PrivacySettingActivity privacy = path.next(PrivacySettingActivity.class);
            Switch disturb = privacy.findViewById(R.id.s_disturb);
            // The press state wraps the click so the switch is pressed while it toggles, as with a
            // touch.
            disturb.setPressed(true);
            disturb.performClick();
            disturb.setPressed(false);
            // The change reaches the server later, so the account's disturb field is polled.
            MainLooper.await("the kept switch", () -> Boolean.TRUE.equals(path.server.account(phone).get("disturb")));
            path.back(privacy);

            // Back from privacy, settings is made current again for the sign-out row.
            path.screen = settings;
            path.click(R.id.tv_logout);
            Dialog confirm = StartPath.awaitDialog();
            confirm.findViewById(com.lee.module_base.R.id.tv_sure_dialog).performClick();
            path.next(PhoneActivity.class);
            // SMS sign-in for the same number from the login screen that sign-out opened.
            Me.enterPhone(path, phone);
            MainActivity again = path.next(MainActivity.class);
            // Waits for the user bean read at sign-in to carry the flag before settings is opened
            // again.
            MainLooper.await("the profile read at sign-in", () -> UserManager.getInstance().getUserBean().isDisturb());
            Me.settings(path, again);
            path.click(R.id.tv_me_privacy_bt);
            PrivacySettingActivity reopened = path.next(PrivacySettingActivity.class);
            assertTrue(((Switch) reopened.findViewById(R.id.s_disturb)).isChecked());
        }
    }

    @Test
    public void theVersionCheckFindsTheCurrentRelease() throws Exception {
        try (StartPath path = new StartPath()) {
            // path.home signs this number in and gives the home screen, from which Me.settings
            // opens settings.
            SettingsActivity settings = Me.settings(path, path.home("13800000031"));
            path.save("account_settings", null);
            path.click(R.id.tv_version);
            String latest = settings.getString(R.string.no_version_update);
            MainLooper.await("the answer", () -> latest.equals(ShadowToast.getTextOfLatestToast()));
            // The version check leaves settings on top; no update screen was opened.
            assertEquals(settings, path.screen);
        }
    }
}
