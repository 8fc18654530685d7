/*
 * Starts the local API server, points the app's level_info and user_profile URLs at it and signs
 * in a bare user. It then shows UserLevelFragment and reads the fragment's bound text views once
 * the level has arrived. With a score of 450, the page must show level 3 from 300 and level 4 next
 * at 600, and the user bean must hold level 3.
 */
package com.belvolio.dressup.fragment;

import static org.junit.Assert.assertEquals;


import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.belvolio.MainLooper;
import com.belvolio.databinding.FragmentUserLevelBinding;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import standin.server.ApiServer;

/**
 * The level page loads the level ladder and the user's own level from the server and shows the
 * user's score with the level reached and the next one.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLevelFragmentTest {

    @Test
    public void showsTheUsersLevelFromTheServer() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            Map<String, String> urls = new HashMap<>();
            // Only these two keys are mapped, both to the local server's /api/ path.
            for (String key : new String[]{"level_info", "user_profile"}) {
                urls.put(key, "http://127.0.0.1:" + ApiServer.PORT + "/api/" + key);
            }
            UrlManager.put(urls);
            UserBean user = new UserBean();
            user.userId = 100001;
            // The server's score is set for this same user id.
            UserManager.getInstance().setUserBean(user);
            server.setLevelScore(100001, 450);

            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            UserLevelFragment page = UserLevelFragment.newInstance();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            // The fragment's view was inflated through data binding, so its binding can be read
            // back from the root.
            FragmentUserLevelBinding binding = DataBindingUtil.getBinding(page.requireView());
            // Polls until the score text is no longer empty before reading any field.
            MainLooper.await("the user's level", () -> binding.txtDesc.getText().length() > 0);

            assertEquals("450", binding.txtDesc.getText().toString());
            // 450 lies between 300 and 600, so the level reached is LV3 and the next is LV4.
            assertEquals("LV3", binding.txtDesc3.getText().toString());
            assertEquals("300", binding.txtDesc5.getText().toString());
            assertEquals("LV4", binding.txtDesc1.getText().toString());
            assertEquals("600", binding.txtDesc4.getText().toString());
            assertEquals(3, UserManager.getInstance().getUserBean().getLevelInfoBean().getLevel());
        } finally {
            // Stopped in finally, so a failed assertion still frees the port.
            server.stop();
            // The user manager outlives this test; later tests start signed out.
            UserManager.getInstance().setUserBean(null);
        }
    }
}
