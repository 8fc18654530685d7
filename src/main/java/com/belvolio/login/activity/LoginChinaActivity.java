/*
 * Opens the login route at most once while the static autoRedirect flag is true, then clears the
 * flag so that later calls do nothing.
 */
package com.belvolio.login.activity;

import android.content.Context;

import com.lee.module_base.router.ARouter;

public class LoginChinaActivity {

    public static boolean autoRedirect = true;

    public static void launchLogin(Context context) {
        if (autoRedirect) {
            ARouter.getInstance().build("login").navigation(context);
            autoRedirect = false;
        }
    }
}
