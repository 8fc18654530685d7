package com.belvolio.account;

import android.app.Activity;
import android.widget.CheckBox;

import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.home.activity.MainActivity;
import com.belvolio.login.activity.Phone2Activity;
import com.belvolio.user.activity.SettingsActivity;

/** Ways through the app a signed-in user takes to the account screens. */
public final class Me {
    private Me() {
    }

    /** Home -> the Me tab -> settings. */
    static SettingsActivity settings(StartPath path, MainActivity home) throws InterruptedException {
        return row(path, home, R.id.seven_layout, SettingsActivity.class);
    }

    /** Home -> the Me tab -> the row with this id, which opens a screen of this type. */
    public static <T extends Activity> T row(StartPath path, MainActivity home, int id, Class<T> screen) throws InterruptedException {
        path.screen = home;
        path.click(R.id.tab_me);
        Thread.sleep(1100); // a row of the Me tab takes one tap a second
        path.click(id);
        return path.next(screen);
    }

    /** From the login screen on top, signs this phone in by SMS code; gives the code screen, where a refused login stays. */
    public static Phone2Activity enterPhone(StartPath path, String phone) {
        path.type(R.id.et_login_phone_num, phone);
        ((CheckBox) path.screen.findViewById(R.id.cb_check)).setChecked(true);
        path.click(R.id.tv_login_login);
        Phone2Activity codeScreen = path.next(Phone2Activity.class);
        path.enterCode(path.server.issuedCode(phone));
        return codeScreen;
    }
}
