/*
 * Checks under Robolectric that the ActivityTracker singleton, fed lifecycle callbacks by hand,
 * reports home alive after a MainActivity is created and not after it is destroyed. It also checks
 * that finishing the other activities spares splash and home.
 */
package com.belvolio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belvolio.home.activity.MainActivity;
import com.belvolio.login.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tracker that push taps and logouts rely on: which screens survive, and whether home is alive. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {

    @Test
    public void finishingOthersKeepsTheEntryScreensAndHome() {
        ActivityTracker tracker = ActivityTracker.getInstance();
        // Splash and home are built but never created, so their own onCreate does not run; the
        // tracker learns of all three only through the calls below.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).get();
        Activity main = Robolectric.buildActivity(MainActivity.class).get();
        Activity other = Robolectric.buildActivity(Activity.class).create().get();
        tracker.onActivityCreated(splash, null);
        tracker.onActivityCreated(other, null);
        // With only splash and a plain activity tracked, home is not alive yet.
        assertFalse(tracker.isMainActivityAlive());
        tracker.onActivityCreated(main, null);
        assertTrue(tracker.isMainActivityAlive());

        tracker.finishOtherActivities();
        assertTrue(other.isFinishing());
        assertFalse(splash.isFinishing());
        assertFalse(main.isFinishing());
        // All three are destroyed, home included, which must clear the alive flag.
        for (Activity activity : new Activity[]{splash, main, other}) {
            tracker.onActivityDestroyed(activity);
        }
        assertFalse(tracker.isMainActivityAlive());
    }
}
