/*
 * Holds one instance created when the class loads, which getInstance returns; init and
 * bindActivity have empty bodies and change no state.
 */
package com.belvolio.manager;

import android.app.Activity;
import android.content.Context;

public class ActivityTracker {

    private static ActivityTracker instance = new ActivityTracker();

    private ActivityTracker() {}

    public static ActivityTracker getInstance() {
        return instance;
    }

    public static void init(Context context) {
    }

    public void bindActivity(Activity activity) {
    }

}
