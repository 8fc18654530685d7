/*
 * Covers the feedback screen: the text and contact are posted to ServerRule's "feedback" key and
 * the screen closes, and submit stays disabled until the text is long enough.
 */
package com.belvolio.user.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.belvolio.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Reporting a problem: the text and a contact go to the server, and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void sendsTheProblemAndCloses() {
        // A successful answer, which lets the screen close.
        server.answers.put("feedback", ServerRule.ok("\"ok\""));
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.et_input)).setText("The gift panel froze");
        activity.findViewById(R.id.tv_submit).performClick();
        ShadowLooper.idleMainLooper();

        // The form body is URL-encoded, so each space in the text arrives as %20.
        assertTrue(server.posted.get("feedback").contains("content=The%20gift%20panel%20froze"));
        assertTrue(server.posted.get("feedback").contains("contact=13800000000"));
        assertTrue(activity.isFinishing());
    }

    /**
     * "hello" has five characters and leaves submit off. "hello!" has six and turns it on.
     */
    @Test
    public void submitStaysOffUntilTheTextIsLongerThanFive() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        TextView submit = activity.findViewById(R.id.tv_submit);
        ((EditText) activity.findViewById(R.id.et_input)).setText("hello");
        assertFalse(submit.isEnabled());
        ((EditText) activity.findViewById(R.id.et_input)).setText("hello!");
        assertTrue(submit.isEnabled());
    }
}
