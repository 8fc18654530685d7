/*
 * Integer resource id for the app name string; the class cannot be instantiated.
 */
package com.sysadex.videolibrary;

public final class R$string {
    private R$string() {
    }

    public static final int app_name = 2131820646;
}
