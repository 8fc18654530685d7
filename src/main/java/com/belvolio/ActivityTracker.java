/*
 * Tracks the app's activities once registered as lifecycle callbacks, which Wiki does for the main
 * process. Three pieces of state change with the callbacks: a list of activities that are created
 * and not yet destroyed, a weak reference to the last resumed activity, and a count of started
 * activities minus stopped ones. Callers use that state to find the current screen, to test
 * whether MainActivity exists or whether the app is visible, and to close every screen except the
 * entry, login and main ones.
 */
package com.belvolio;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.belvolio.home.activity.MainActivity;
import com.belvolio.login.activity.LoginActivity;
import com.belvolio.login.activity.PhoneActivity;
import com.belvolio.login.activity.SplashActivity;
import com.lee.module_base.base.application.App;
import com.lee.module_base.utils.AppUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Weak so the tracker does not keep a finished activity alive; getCurrentActivity yields null
     * before any resume or once the activity is collected.
     */
    private WeakReference<Activity> currentActivity;
    /**
     * Entries stay from onActivityCreated to onActivityDestroyed, in creation order.
     */
    private static List<Activity> activities = new ArrayList<>();
    /**
     * A transition keeps this above zero: A started, B started, A stopped gives 1, so
     * isInForeground stays true between screens.
     */
    private int startedCount;

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialization
     * makes that creation thread-safe.
     */
    private static class SingletonHolder{
        private static final ActivityTracker instance = new ActivityTracker();
    }

    public static ActivityTracker getInstance() {
        return ActivityTracker.SingletonHolder.instance;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public void exitApp() {
        AppUtils.exitApp(App.context);
    }

    public Activity getCurrentActivity() {
        return currentActivity != null ? currentActivity.get() : null;
    }

    /**
     * Linear scan over every live activity, including ones that are finishing but not yet
     * destroyed.
     */
    public boolean isMainActivityAlive() {
        for (Activity activitie : activities) {
            if (activitie instanceof MainActivity) {
                return true;
            }
        }
        return false;
    }

    public boolean isInForeground() {
        return startedCount > 0;
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }


    /**
     * Activity.finish() only schedules destruction, so the list shrinks later in
     * onActivityDestroyed and not while this iterator walks it.
     */
    public void finishOtherActivities() {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            // The empty branch keeps these four types open; every other tracked activity is
            // finished.
            if (activity instanceof SplashActivity || activity instanceof MainActivity || activity instanceof PhoneActivity || activity instanceof LoginActivity) {

            } else {
                activity.finish();
            }
        }
    }
}
