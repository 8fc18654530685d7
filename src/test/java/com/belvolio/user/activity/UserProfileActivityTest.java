package com.belvolio.user.activity;

import com.belvolio.BundledHosts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.MainLooper;
import com.belvolio.R;

import com.lee.module_base.base.manager.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;

/**
 * Opening another user's profile loads their page from the server and shows who they are, with the
 * follow button and the guard slots a visitor gets.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Another test's sign-in outlives it; the stand-in's ids start over, so it could be this user.
        UserManager.getInstance().logout();
        server = ApiServer.start();
        BundledHosts.load();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void anotherUsersProfileShowsTheirNameAndId() {
        long userId = server.addUser("13800000001", "Mira", 2);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        UserProfileActivity.Companion.start(from, String.valueOf(userId));
        Intent started = shadowOf(from).getNextStartedActivity();
        UserProfileActivity screen = Robolectric.buildActivity(UserProfileActivity.class, started).setup().get();

        TextView name = screen.findViewById(R.id.tv_nickname);
        MainLooper.await("the profile", () -> "Mira".equals(name.getText().toString()));
        TextView id = screen.findViewById(R.id.tv_id);
        assertTrue(id.getText().toString(), id.getText().toString().contains(String.valueOf(userId)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cl_add_buddy).getVisibility());
        // A visitor always sees three guard slots; a user nobody guards shows three empty ones.
        RecyclerView guards = screen.findViewById(R.id.rl_guard);
        MainLooper.await("the guard slots", () -> guards.getAdapter().getItemCount() == 3);
    }
}
