/*
 * Builds a SliceActivity subclass holding two PartSlice instances and records its callbacks in the
 * calls list, so the first test can check their order, the constraint that layoutSlice set,
 * hiding, showing and new-intent delivery. The second test gives the header a 300 ms close
 * animation and shows the header again before the looper has run that animation to its end.
 */
package com.lee.module_base.base.slice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.lee.module_base.R;
import com.lee.module_base.base.activity.SliceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A sliced screen (as the room screen is made): every first slice has its id before any is laid
 * out, slices hide and show, and they hear of a new intent.
 */
@RunWith(RobolectricTestRunner.class)
public class SliceActivityTest {

    /**
     * Counts onNewIntent calls and hands back whatever closeAnim holds as its close animation,
     * which stays null unless a test assigns it.
     */
    public static class PartSlice extends BaseSlice<SampleScreen> {
        int newIntents;
        Animation closeAnim;

        @Override
        protected Animation getCloseAnim() {
            return closeAnim;
        }

        @Override
        protected int getLayoutId() {
            // Any module layout serves here, since the tests only read the root view's layout
            // params and visibility.
            return R.layout.dialog_loading;
        }

        @Override
        protected void initData() {
        }

        @Override
        public void onNewIntent() {
            newIntents++;
        }
    }

    public static class SampleScreen extends SliceActivity {
        /**
         * Both slices are made with the screen, so layoutSlice can tell them apart by reference
         * and the test can reach them afterwards.
         */
        final PartSlice header = new PartSlice();
        final PartSlice body = new PartSlice();
        final List<String> calls = new ArrayList<>();

        @Override
        protected boolean isShowAudioRoomView() {
            return false;
        }

        @Override
        protected List<BaseSlice> createSlices() {
            // Header comes first, body second; the expected calls list holds one "layout" entry
            // for each.
            return Arrays.asList(header, body);
        }

        @Override
        protected void layoutSlice(BaseSlice slice, ConstraintSet set, int viewId) {
            // The body hangs below the header, whose id is known before either is placed.
            if (slice == body) {
                set.connect(viewId, ConstraintSet.TOP, header.getId(), ConstraintSet.BOTTOM);
            }
            // Records whether both ids were non-zero at the time of this call, so two "layout
            // true" entries show that every id was assigned before the first slice was laid out.
            calls.add("layout " + (header.getId() != 0 && body.getId() != 0));
        }

        @Override
        protected void onInit() {
            calls.add("init");
        }

        @Override
        protected void onInited() {
            calls.add("inited");
            // Hides the body without animation right after init, so the test finds it hidden and
            // GONE before showing it.
            body.hide(false);
        }
    }

    @Test
    public void slicesAreMadeThenLaidOutThenHiddenShownAndToldOfNewIntents() {
        ActivityController<SampleScreen> controller = Robolectric.buildActivity(SampleScreen.class).setup();
        SampleScreen screen = controller.get();

        assertEquals(Arrays.asList("init", "layout true", "layout true", "inited"), screen.calls);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) screen.body.getRootView().getLayoutParams();
        // The connect made in layoutSlice ends up in the body root view's params, pointing at the
        // header's id.
        assertEquals(screen.header.getId(), params.topToBottom);
        assertFalse(screen.body.isShow());
        assertEquals(View.GONE, screen.body.getRootView().getVisibility());
        screen.body.show(false);
        assertTrue(screen.body.isShow());

        controller.newIntent(new Intent());
        assertEquals(1, screen.header.newIntents);
        assertEquals(1, screen.body.newIntents);
    }

    @Test
    public void aSliceShownAgainWhileItClosesStaysShown() {
        SampleScreen screen = Robolectric.buildActivity(SampleScreen.class).setup().get();
        // A 300 ms close animation; idling the looper for 1 second lets it run well past its end.
        screen.header.closeAnim = new AlphaAnimation(1f, 0f);
        screen.header.closeAnim.setDuration(300);

        screen.header.hide(true);
        // Shown again, with no animation, while the close animation is still pending; the
        // assertion checks that the animation finishing afterwards leaves the header shown.
        screen.header.show(false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertTrue(screen.header.isShow());
    }
}
