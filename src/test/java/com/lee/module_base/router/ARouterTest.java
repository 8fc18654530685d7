/*
 * Before each test, registers two empty activities under "login" and "main" in the ARouter
 * singleton, then navigates from the application context and reads the intent Robolectric recorded
 * for it. Login state comes only from the saved token: one test saves an empty token and expects
 * the login screen, and the other saves "token".
 */
package com.lee.module_base.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.lee.module_base.base.manager.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Routes open their registered screen with the extras given, but only for a logged-in user: any
 * other navigation lands on the login route.
 */
@RunWith(RobolectricTestRunner.class)
public class ARouterTest {
    /**
     * Bare route targets; the tests compare only their class names.
     */
    public static class LoginScreen extends Activity {
    }

    public static class MainScreen extends Activity {
    }

    private Application app;

    @Before
    public void registerRoutes() {
        app = RuntimeEnvironment.getApplication();
        // Runs before each test, so both routes are registered whatever order the tests run in.
        ARouter.getInstance().addActivity("login", LoginScreen.class);
        ARouter.getInstance().addActivity("main", MainScreen.class);
    }

    @Test
    public void loggedOutNavigationGoesToLoginWithTheExtras() {
        UserManager.getInstance().saveToken("");
        ARouter.getInstance().build("main").withString("roomId", "7").navigation(app);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginScreen.class.getName(), started.getComponent().getClassName());
        // The roomId extra given for "main" is carried over onto the login intent.
        assertEquals("7", started.getStringExtra("roomId"));
    }

    @Test
    public void loggedInNavigationOpensTheRouteAndSkipsUnknownPaths() {
        UserManager.getInstance().saveToken("token");
        ARouter.getInstance().build("main").navigation(app);
        assertEquals(MainScreen.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        ARouter.getInstance().build("nowhere").navigation(app);
        // The earlier getNextStartedActivity call already took the "main" intent, so null here
        // means the unknown path started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
