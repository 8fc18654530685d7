/*
 * Exercises invite codes against the test server. Cleo is registered through the API and her code
 * is fetched, and the logged-in user binds that code through the dialog on the Invitation screen.
 * Dan then binds the user's own code, and the member count and self_info are checked. A second
 * test opens the share sheet and follows its More option to the system chooser, checking the
 * invite link it carries.
 */
package com.belvolio.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvolio.Accounts;
import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.home.activity.InvitationActivity;
import com.belvolio.home.activity.MainActivity;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * A user who registered today enters an inviter's code, which the server keeps; another user
 * enters theirs and is counted as their member; the share sheet's More hands the invite link to the
 * system chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class InvitationTest {

    @Test
    public void inviteCodesAreBoundAndInviteesCounted() throws Exception {
        try (StartPath path = new StartPath()) {
            String cleo = Accounts.registerCompleted(path.server, "13800000043");
            // Cleo's invite code is the "data" string of get_user_invite_code.
            String cleoCode = Accounts.post("get_user_invite_code", "", cleo).get("data").getAsString();
            MainActivity main = path.home("13800000041");
            path.click(R.id.tab_me);
            path.click(R.id.fourteenth_layout);
            InvitationActivity invitation = path.next(InvitationActivity.class);
            TextView myCode = invitation.findViewById(R.id.tv_invite_code);
            View enterCode = invitation.findViewById(R.id.tv_fill_invite_code);
            // The screen is ready once the user's own six-character code is shown and the
            // enter-a-code entry is visible.
            MainLooper.await("my code and the enter-a-code entry",
                    () -> myCode.length() == 6 && enterCode.getVisibility() == View.VISIBLE);
            enterCode.performClick();
            // awaitDialog returns the dialog the click opened, whose input_field and
            // confirm_button are used directly.
            Dialog dialog = StartPath.awaitDialog();
            ((EditText) dialog.findViewById(R.id.input_field)).setText(cleoCode);
            dialog.findViewById(R.id.confirm_button).performClick();
            // The enter-a-code entry is hidden once the server accepts the binding.
            MainLooper.await("the code bound", () -> enterCode.getVisibility() == View.GONE);

            String dan = Accounts.registerCompleted(path.server, "13800000042");
            // Dan binds the code shown on screen, which makes the logged-in user his inviter.
            Accounts.post("update_invite_user_info", "inviteUserCode=" + myCode.getText(), dan);
            // a tap within a second of the last is dropped (RxViewUtils)
            Thread.sleep(1000);
            // Reopens the Invitation screen from the Me tab still on MainActivity, so the member
            // count is reloaded.
            main.findViewById(R.id.fourteenth_layout).performClick();
            InvitationActivity again = path.next(InvitationActivity.class);
            TextView members = again.findViewById(R.id.tv_member_count);
            // The expected text is the invite_member_count_format resource filled with "1",
            // compared against the TextView's text.
            MainLooper.await("one member", () -> String.format(again.getString(R.string.invite_member_count_format), "1")
                    .contentEquals(members.getText()));
            // The logged-in user's token is read from the "user_token" preference so self_info can
            // be asked directly.
            String me = SPUtils.getInstance().getString("user_token");
            // self_info returning Cleo's code as inviteUserCode shows the server kept the binding
            // made through the dialog.
            assertEquals(cleoCode, Accounts.post("self_info", "", me).getAsJsonObject("data").get("inviteUserCode").getAsString());
        }
    }

    @Test
    public void moreSharesTheInviteLinkThroughTheSystemChooser() throws Exception {
        try (StartPath path = new StartPath()) {
            path.home("13800000041");
            path.click(R.id.tab_me);
            path.click(R.id.fourteenth_layout);
            path.next(InvitationActivity.class);
            path.click(R.id.btn_share);
            Dialog share = StartPath.awaitDialog();
            // The sheet's first option reads "WeChat", and its cancel slot is relabelled "More".
            assertEquals("WeChat", ((TextView) share.findViewById(R.id.tv_option1)).getText().toString());
            TextView more = share.findViewById(R.id.tv_cancel);
            assertEquals("More", more.getText().toString());
            more.performClick();
            Intent chooser = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Earlier started activities, such as the Invitation screen, are still queued, so
            // intents are taken one by one until the chooser is found.
            while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
                chooser = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            // The chooser wraps the share intent in EXTRA_INTENT, and the link is that intent's
            // EXTRA_TEXT.
            String link = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
            // The link is the ready_share_invite URL plus "?userId=" and the current user id,
            // followed by "&" and further parameters.
            assertTrue(link, link.startsWith(UrlManager.getUrl("ready_share_invite") + "?userId=" + UserManager.getInstance().getUserId() + "&"));
        }
    }
}
