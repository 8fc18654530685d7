/*
 * Walks a new user's first start under Robolectric through StartPath. It launches splash, accepts
 * the consent dialog, enters a phone and ticks the agreement on the login screen, enters the code
 * the local server issued, skips profile completion and lands on home. It saves a numbered PNG of
 * each screen along the way. Native graphics mode makes views draw real pixels into the saved
 * bitmaps.
 */
package com.belvolio;

import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.widget.CheckBox;

import com.belvolio.home.activity.MainActivity;
import com.belvolio.login.activity.CompletionActivity;
import com.belvolio.login.activity.Phone2Activity;
import com.belvolio.login.activity.PhoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs the app from its launcher under Robolectric against the server
 * stand-in, a new user's first start from splash to home, and saves each screen it shows as
 * target/screens/&lt;n&gt;_&lt;screen&gt;.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartRun {

    @Test
    public void firstStartFromSplashToHome() throws Exception {
        // Try-with-resources lets close() destroy the opened screens and stop the server even when
        // a step fails.
        try (StartPath path = new StartPath()) {
            String phone = "13900000000";
            path.launch();
            Dialog consent = StartPath.awaitDialog();
            path.save("1_splash_consent", consent);
            consent.findViewById(com.lee.module_base.R.id.tv_sure_dialog).performClick();

            path.next(PhoneActivity.class);
            path.type(R.id.et_login_phone_num, phone);
            ((CheckBox) path.screen.findViewById(R.id.cb_check)).setChecked(true);
            path.save("2_login", null);
            path.click(R.id.tv_login_login);

            path.next(Phone2Activity.class);
            // The code is read back from the server, which kept the one it issued for this phone
            // when the login click asked for it.
            path.type(R.id.et_login_code, path.server.issuedCode(phone));
            path.save("3_sms_code", null);
            path.click(R.id.tv_login_login);

            path.next(CompletionActivity.class);
            path.save("4_completion", null);
            // The text_menu item in the completion toolbar skips the profile, which sends the app
            // on to home.
            path.screen.findViewById(R.id.text_menu).performClick();

            assertNotNull(path.next(MainActivity.class));
            path.save("5_home", null);
        }
    }
}
