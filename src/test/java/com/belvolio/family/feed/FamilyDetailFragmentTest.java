package com.belvolio.family.feed;

import com.belvolio.BundledHosts;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belvolio.MainLooper;
import com.belvolio.R;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.sysadex.videolibrary.VideoConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


import standin.server.ApiServer;

/** The family page: its header shows the family, and following it counts once. */
@RunWith(RobolectricTestRunner.class)
public class FamilyDetailFragmentTest {

    private static final int FRAME = 0x7f7f0001;

    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(FRAME);
            setContentView(frame);
        }
    }

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        VideoConfig.setAppKey("agora");   // as Wiki sets it at start
        server = ApiServer.start();
        BundledHosts.load();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void headerShowsTheFamilyAndFollowingCountsOnce() {
        FamilyBean family = new FamilyBean();
        family.setFamily(7);
        family.setFamilyName("Seven Seas");
        family.setUserCount(23);
        family.setFollowCount(12);
        family.setSlogan("Sail on");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        FamilyDetailFragment fragment = FamilyDetailFragment.newInstance(family);
        host.getSupportFragmentManager().beginTransaction().add(FRAME, fragment).commitNow();
        fragment.mViewModel.family.setValue(family);
        ShadowLooper.idleMainLooper();

        TextView followers = fragment.getView().findViewById(R.id.fifth_text);
        assertEquals("Seven Seas", text(fragment, R.id.third_text));
        assertEquals("23", text(fragment, R.id.sixth_text));
        assertEquals("12", followers.getText().toString());
        // Not a member yet (status 0): the bottom button asks to join.
        assertEquals(host.getString(R.string.family_state_apply), text(fragment, R.id.tv_title_name));

        followers.performClick();
        MainLooper.await("follow", () -> "13".equals(followers.getText().toString()));
        followers.performClick();     // already followed: nothing more is sent or counted
        ShadowLooper.idleMainLooper();
        assertEquals("13", followers.getText().toString());
        assertEquals(host.getColor(R.color.family_tab_selected_text), followers.getCurrentTextColor());
    }

    private static String text(FamilyDetailFragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }
}
