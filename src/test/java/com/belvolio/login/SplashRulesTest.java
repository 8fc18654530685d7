/*
 * Covers the rules the splash path depends on, each against the live Robolectric application.
 * SplashViewModel's host-URL load falls back to a bundled map, and checkFirstLaunch reads the
 * "IS_FIRST" preference. ARouter sends "main" to "login" while the saved token is empty.
 * UrlManager.getRealHeadPath prefixes only relative paths. Tests touch shared singletons
 * (database, preferences, token, URL map), so some of them reset what they change.
 */
package com.belvolio.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.belvolio.MainLooper;
import com.belvolio.login.viewmodel.SplashViewModel;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** What the start path rests on: where request URLs come from, the first-launch flag, the login gate. */
@RunWith(RobolectricTestRunner.class)
public class SplashRulesTest {
    /**
     * One application instance shared by the tests in this class; SplashViewModel takes it as its
     * context.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void hostUrlsFallBackToTheBundledMapWhenTheServerCannotBeReached() {
        SplashViewModel model = new SplashViewModel(app);
        model.loadHostUrl();
        try {
            // Waits for stateLiveData to get any value instead of idling the looper once, because
            // the load finishes later than a single idle.
            MainLooper.await("host urls", () -> model.stateLiveData.getValue() != null);
            assertEquals(Integer.valueOf(0), model.stateLiveData.getValue());
            // State 0 and a third_login URL on the local host show the bundled map was loaded into
            // UrlManager.
            assertEquals("http://127.0.0.1:38621/api/third_login", UrlManager.getUrl("third_login"));
        } finally {
            // The database outlives this test's application; other tests expect an empty table.
            DBManager.getInstance().getDaoSession().getHostUrlDataDao().deleteAll();
        }
    }

    @Test
    public void firstLaunchFlagChoosesBetweenConsentAndGoingOn() {
        SplashViewModel model = new SplashViewModel(app);
        // With IS_FIRST false, checkFirstLaunch posts 0 to normalLaunchLiveData and leaves
        // firstLaunchLiveData null.
        SPUtils.getInstance().put("IS_FIRST", false);
        model.checkFirstLaunch();
        ShadowLooper.idleMainLooper();
        assertEquals(Long.valueOf(0), model.normalLaunchLiveData.getValue());
        assertNull(model.firstLaunchLiveData.getValue());

        // The same model is rerun with the flag true, and this time firstLaunchLiveData gets the
        // 0.
        SPUtils.getInstance().put("IS_FIRST", true);
        model.checkFirstLaunch();
        ShadowLooper.idleMainLooper();
        assertEquals(Long.valueOf(0), model.firstLaunchLiveData.getValue());
    }

    /**
     * Empty activities registered as route targets, so the class name in the started intent shows
     * which route was taken.
     */
    public static class Home extends Activity {
    }

    public static class Login extends Activity {
    }

    @Test
    public void loggedOutNavigationGoesToLogin() {
        ARouter.getInstance().addActivity("main", Home.class);
        ARouter.getInstance().addActivity("login", Login.class);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        // An empty token counts as logged out, so navigating to "main" opens the activity
        // registered as "login".
        UserManager.getInstance().saveToken("");
        ARouter.getInstance().build("main").navigation(from);
        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(Login.class.getName(), opened.getComponent().getClassName());

        UserManager.getInstance().saveToken("token");
        ARouter.getInstance().build("main").navigation(from);
        assertEquals(Home.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        // Clears the token again so later tests start logged out.
        UserManager.getInstance().saveToken("");
    }

    @Test
    public void headPathsArePrefixedOnlyWhenRelative() {
        UrlManager.put(java.util.Collections.singletonMap("base_image_uri", "http://127.0.0.1:38621/media/"));
        // An empty path comes back empty, and http(s) URLs and absolute file paths come back
        // unchanged.
        assertEquals("", UrlManager.getRealHeadPath(""));
        assertEquals("https://cdn/a.png", UrlManager.getRealHeadPath("https://cdn/a.png"));
        assertEquals("/storage/emulated/0/a.png", UrlManager.getRealHeadPath("/storage/emulated/0/a.png"));
        assertEquals("http://127.0.0.1:38621/media/head/a.png", UrlManager.getRealHeadPath("head/a.png"));
    }
}
