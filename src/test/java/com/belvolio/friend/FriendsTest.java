/*
 * Runs two end-to-end flows against the test server that StartPath provides, each begun with
 * Friends.start so that friends and requests cached by earlier tests are gone. In the first, the
 * second phone's account posts a friend request before the first user signs in. The first user
 * then follows the Messages tab's request row to accept it, and the result is checked on the
 * server's lists and in Contacts. In the second, a friend is blocked from their profile menu,
 * found in the block list under Settings, and unblocked with the toolbar action.
 */
package com.belvolio.friend;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.Accounts;
import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.friend.activity.ContactsActivity;
import com.belvolio.friend.activity.FriendApplyActivity;
import com.belvolio.home.activity.MainActivity;
import com.belvolio.user.activity.BlackListActivity;
import com.belvolio.user.activity.SettingsActivity;
import com.belvolio.user.activity.UserProfileActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/** Friend requests listed and accepted, the friend in Contacts; a block listed in Settings and undone. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    private static final String ME = "13800000201";
    private static final String BEA = "13800000202";

    /**
     * Posts the form with the given token and counts the entries in data.list of the JSON reply,
     * so tests read server state directly rather than through the app's screens.
     */
    private static int listed(String key, String form, String token) throws IOException {
        JsonObject data = Accounts.post(key, form, token).getAsJsonObject("data");
        return data.getAsJsonArray("list").size();
    }

    @Test
    public void aRequestFromAnotherPhoneIsListedAcceptedAndTheFriendShowsInContacts() throws Exception {
        try (StartPath path = Friends.start()) {
            long me = path.server.addUser(ME, "Ann", 2);
            path.server.addUser(BEA, "Bea", 2);
            String bea = Accounts.registerCompleted(path.server, BEA);
            Accounts.post("friend_apply", "friend_user_id=" + me + "&channel=0", bea);

            // The request is already on the server before sign-in, so the first Messages row
            // should show a count of 1 once the app has read it.
            MainActivity main = path.home(ME);
            main.findViewById(R.id.tab_message).performClick();
            RecyclerView messages = main.findViewById(R.id.recycler_view);
            TextView waiting = Friends.row(messages, 0).findViewById(R.id.tv_message_unread);
            MainLooper.await("the request count", () -> "1".equals(waiting.getText().toString()));
            Friends.row(messages, 0).performClick();

            FriendApplyActivity requests = path.next(FriendApplyActivity.class);
            View request = Friends.row(requests.findViewById(R.id.record_rlv), 0);
            assertEquals("Bea", ((TextView) request.findViewById(R.id.name)).getText().toString());
            request.findViewById(R.id.agree_tv).performClick();
            // Polls, because the agreement reaches the server asynchronously; the IOException
            // becomes an AssertionError since the lambda cannot throw checked exceptions. The
            // requester's new_userIds list then holds exactly one entry, and their apply_list,
            // checked next, holds none.
            MainLooper.await("the friendship kept", () -> {
                try {
                    return listed("new_userIds", "time=0&index=1&length=20", bea) == 1;
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
            });
            assertEquals(0, listed("apply_list", "index=1&length=20", bea));

            // Points path back at home, so later path.click calls such as img_ic_plus look for
            // their views there.
            path.screen = main;
            MainLooper.await("the request count cleared", () -> View.VISIBLE != Friends.row(messages, 0).findViewById(R.id.tv_message_unread).getVisibility());
            // Contacts shows only friends that have already been fetched, so the fetch must finish
            // before Contacts is opened.
            Friends.awaitFetched();
            path.click(R.id.img_ic_plus);
            ContactsActivity contacts = path.next(ContactsActivity.class);
            View friend = Friends.row(contacts.findViewById(R.id.friend_list_rlv), 0);
            assertEquals("Bea", ((TextView) friend.findViewById(R.id.tv_nick_name)).getText().toString());
        }
    }

    @Test
    public void aBlockedFriendIsListedInSettingsUntilUnblocked() throws Exception {
        try (StartPath path = Friends.start()) {
            MainActivity main = Friends.homeWithFriend(path, ME, BEA);
            UserProfileActivity profile = Friends.firstFriendsProfile(path);
            path.click(R.id.toolBarMenuIcon);
            Dialog menu = StartPath.awaitDialog(R.id.ll_container);
            // the profile's menu: report, block
            ((ViewGroup) menu.findViewById(R.id.ll_container)).getChildAt(1).performClick();
            Dialog confirm = StartPath.awaitDialog(com.lee.module_base.R.id.tv_sure_dialog);
            confirm.findViewById(com.lee.module_base.R.id.tv_sure_dialog).performClick();
            // Waiting until the profile is finishing orders the later steps after the confirmed
            // block.
            MainLooper.await("the profile closed", profile::isFinishing);

            path.screen = main;
            main.findViewById(R.id.tab_me).performClick();
            // Runs pending main-looper work so the Me tab is shown before its seven_layout row is
            // clicked.
            ShadowLooper.idleMainLooper();
            path.click(R.id.seven_layout);
            path.next(SettingsActivity.class);
            path.click(R.id.tv_black_list);
            BlackListActivity blocks = path.next(BlackListActivity.class);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);   // the list's opening pull-to-refresh animation
            RecyclerView rows = blocks.findViewById(R.id.rv_list);
            View blocked = Friends.row(rows, 0);
            assertEquals("Bea", ((TextView) blocked.findViewById(R.id.tv_name)).getText().toString());

            CheckBox tick = blocked.findViewById(R.id.cb_choice);
            // The box is pressed and then checked, imitating a touch rather than a bare
            // setChecked.
            tick.setPressed(true);
            tick.setChecked(true);
            // The toolbar action removes the ticked row. The test waits for the adapter to empty,
            // then uses the signed-in user's token to confirm that the server's black_list is
            // empty as well.
            path.click(R.id.toolBarMenu);
            MainLooper.await("the row gone", () -> rows.getAdapter().getItemCount() == 0);
            assertEquals(0, listed("black_list", "page=1&pageSize=20", com.lee.module_base.base.manager.UserManager.getInstance().getToken()));
        }
    }
}
