/*
 * Holds an init entry point that takes the Application; its body does nothing.
 */
package com.belvolio.util;

import android.app.Application;

public class AppInitializer {

    public static void init(Application application) {

    }
}
