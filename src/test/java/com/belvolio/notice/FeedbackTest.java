/*
 * Runs the feedback flow end to end through StartPath. It logs in a phone number, goes from the Me
 * tab to the feedback screen and types into the contact and content fields. It then checks that
 * submit is enabled only once content is present, and that the server kept exactly the record that
 * was sent.
 */
package com.belvolio.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.user.activity.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** Feedback can be sent only once it has text; what is sent is kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void feedbackIsSentOnlyWithItsText() throws Exception {
        // try-with-resources closes the StartPath when the test ends, including when it fails.
        try (StartPath path = new StartPath()) {
            path.home("13800000051");
            path.click(R.id.tab_me);
            path.click(R.id.six_layout);
            FeedbackActivity feedback = path.next(FeedbackActivity.class);
            path.type(R.id.et_phone, "13800000051");
            // A contact number alone leaves submit disabled.
            assertFalse(feedback.findViewById(R.id.tv_submit).isEnabled());
            path.type(R.id.et_input, "The gift panel shows no gifts");
            assertTrue(feedback.findViewById(R.id.tv_submit).isEnabled());
            path.click(R.id.tv_submit);
            // The feedback activity finishing is taken as the sign that sending completed.
            MainLooper.await("sent", feedback::isFinishing);
            List<Map<String, Object>> kept = path.server.feedback();
            // Exactly one record is kept, with "content" and "contact" holding the typed values.
            assertEquals(1, kept.size());
            assertEquals("The gift panel shows no gifts", kept.get(0).get("content"));
            assertEquals("13800000051", kept.get(0).get("contact"));
        }
    }
}
