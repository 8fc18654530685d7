/*
 * Covers reporting a user: with a reason chosen and a text written, a multipart request reaches
 * ServerRule's "report_user_room" key and the screen closes, while without a reason nothing is
 * sent and a toast asks for one.
 */
package com.belvolio.user.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Reporting a user: a reason and a text are required, then the report goes to the server. */
@RunWith(RobolectricTestRunner.class)
public class ReportActvityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * The user being reported comes in the intent extra, and the text is filled in, so each test
     * differs only in the reason chosen.
     */
    private ReportActvity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActvity.class)
                .putExtra("beReportedUserId", "200002");
        ReportActvity activity = Robolectric.buildActivity(ReportActvity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_text_content)).setText("Insults in the room chat");
        return activity;
    }

    @Test
    public void aReportWithReasonAndTextIsSent() {
        server.answers.put("report_user_room", ServerRule.ok("\"ok\""));
        ReportActvity activity = open();
        RecyclerView reasons = activity.findViewById(R.id.rl_report_type);
        // Chooses the reason at position 1.
        reasons.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.findViewById(R.id.toolbar).findViewById(R.id.toolBarMenu).performClick();
        ShadowLooper.idleMainLooper();

        String sent = server.posted.get("report_user_room");
        // The reason at position 1 is sent as reportType 2, a one-byte part of the multipart body.
        assertTrue(sent.contains("name=\"reportType\"\r\nContent-Length: 1\r\n\r\n2"));
        assertTrue(sent.contains("200002"));
        assertTrue(sent.contains("Insults in the room chat"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noReasonNothingSent() {
        ReportActvity activity = open();
        activity.findViewById(R.id.toolbar).findViewById(R.id.toolBarMenu).performClick();
        ShadowLooper.idleMainLooper();

        // Nothing recorded for the key means no request was made.
        assertNull(server.posted.get("report_user_room"));
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.msg_please_select_report_type)));
        assertFalse(activity.isFinishing());
    }
}
