/*
 * Checks that PageStatusHelper, given a page view, finds the masker, title and content_layout
 * children by id and sets their visibility for the empty, title-only and hidden states. It also
 * checks that a view holding none of those ids takes the calls without throwing. The views are
 * built by hand with exactly those ids, so no layout needs inflating.
 */
package com.belvolio.cache;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvolio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The empty/error state shown over the gift and record lists. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PageStatusHelperTest {

    @Test
    public void statesSwitchMaskTitleAndContent() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout page = new FrameLayout(context);
        ConstraintLayout mask = new ConstraintLayout(context);
        mask.setId(R.id.masker);
        TextView title = new TextView(context);
        title.setId(R.id.title);
        RelativeLayout content = new RelativeLayout(context);
        content.setId(R.id.content_layout);
        mask.addView(title);
        mask.addView(content);
        page.addView(mask);
        // Only the outer page is passed in; the helper has to reach the mask, title and content
        // nested inside it by id.
        PageStatusHelper helper = new PageStatusHelper(page);

        helper.showEmpty();
        assertEquals(View.VISIBLE, mask.getVisibility());
        assertEquals(View.GONE, title.getVisibility());
        assertEquals(View.VISIBLE, content.getVisibility());

        // After showEmpty, the title-only state flips the two children: title becomes VISIBLE and
        // content GONE.
        helper.showTitleOnly();
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(View.GONE, content.getVisibility());

        // Hiding hides the mask and both of its children.
        helper.hideAll();
        assertEquals(View.GONE, mask.getVisibility());
        assertEquals(View.GONE, title.getVisibility());
        assertEquals(View.GONE, content.getVisibility());
    }

    @Test
    public void missingViewsAreSkipped() {
        // A bare View has no children, so every id lookup comes back empty. With no assertion in
        // this test, an exception is its only way to fail.
        PageStatusHelper helper = new PageStatusHelper(new View(RuntimeEnvironment.getApplication()));
        helper.showError();
        helper.hideAll();
    }
}
