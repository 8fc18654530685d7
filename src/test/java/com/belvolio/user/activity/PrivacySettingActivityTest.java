/*
 * Covers the do-not-disturb switch: a flip posts the change, and the switch and the signed-in user
 * then follow the server's answer, staying on after success and going back off after a refusal.
 */
package com.belvolio.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;

import com.belvolio.R;
import com.lee.module_base.base.manager.UserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Privacy switches: a flip is sent to the server, and the switch then shows what the user has. */
@RunWith(RobolectricTestRunner.class)
public class PrivacySettingActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Opens the screen, checks that the switch starts off for ServerRule's user, and flips it
     * pressed, as a touch would.
     */
    private Switch flipDoNotDisturb() {
        PrivacySettingActivity activity = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
        Switch disturb = activity.findViewById(R.id.s_disturb);
        assertFalse(disturb.isChecked());
        disturb.setPressed(true);
        disturb.performClick();
        disturb.setPressed(false);
        ShadowLooper.idleMainLooper();
        return disturb;
    }

    @Test
    public void doNotDisturbIsSaved() {
        Switch disturb = flipDoNotDisturb();
        // The flip is posted as a form field.
        assertEquals("disturb=true", server.posted.get("user_update_disturb"));
        assertTrue(UserManager.getInstance().getUserBean().isDisturb());
        assertTrue(disturb.isChecked());
    }

    @Test
    public void aRefusedChangePutsTheSwitchBack() {
        // A code of 500 in place of the default success.
        server.answers.put("user_update_disturb", "{\"code\":500,\"timestamp\":1,\"data\":null}");
        Switch disturb = flipDoNotDisturb();
        assertFalse(UserManager.getInstance().getUserBean().isDisturb());
        // After the refusal, both the stored user and the switch are back to off.
        assertFalse(disturb.isChecked());
    }
}
