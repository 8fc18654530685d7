package com.belvolio.dressup.fragment;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.user.activity.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;

/** A profile's dress wall: a section sent without the wall and the owned list shows none, with no throw. */
@RunWith(RobolectricTestRunner.class)
public class DressWallFragmentTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void aBadgeWallSentWithoutListsShowsNoneWithoutAThrow() {
        assertEquals("[]", wallWithoutLists("dressWallBadge", DressWallNickFragment.newInstance(false, "100001", "Ann", "")).toString());
    }

    @Test
    public void aPendantWallSentWithoutListsShowsNoneWithoutAThrow() {
        assertEquals("[]", wallWithoutLists("dressWallHeadpendant", DressWallPendantFragment.newInstance(true, null, "100001")).toString());
    }

    /** Opens the page against a section that holds neither list; the errors RxJava is handed meanwhile. */
    private List<Throwable> wallWithoutLists(String section, Fragment page) {
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        RxAndroidPlugins.reset();   // the answer comes on the main looper, as in the app, where a throw reaches RxJava's handler
        server.answers.put("user_profile", ServerRule.ok("{\"" + section + "\":{\"code\":0,\"data\":{}}}"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ShadowLooper.idleMainLooper();
        assertEquals(0, ((RecyclerView) page.requireView().findViewById(R.id.shapers)).getAdapter().getItemCount());
        return errors;
    }
}
