/*
 * Drives the home screen's room features end to end under Robolectric, against the server held by
 * StartPath. Helper methods open other users' rooms through Accounts and sign the test user in at
 * home, then find views by their shown text and tap them, running the main looper after each tap.
 * MainLooper.await polls a condition until it holds, so every step that waits on the server or on
 * timed animations goes through it. The home field keeps the home activity, so tests that leave a
 * room can point path.screen back at it. After each test the shared AudioRoomManager leaves any
 * joined room, so the next test starts outside a room.
 */
package com.belvolio.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.Accounts;
import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.friend.Friends;
import com.belvolio.home.activity.MainActivity;
import com.belvolio.home.activity.OnlineActivity;
import com.belvolio.home.activity.SearchActivity;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.user.activity.FollowActivity;
import com.belvolio.viewmodel.SearchViewModel;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * Rooms from home, each job from the launcher: browse (Discover covers, the random room), search
 * rooms and people, create and reset my room, enter and leave a room, follow a room and find it
 * under "My rooms". Two other users each keep a room open: Alice's "Jazz Lounge" and Bob's "Night
 * Owls".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class HomeRoomsTest {
    /**
     * The number the test user signs in with at home; the other users' numbers are written inline
     * where their rooms are opened.
     */
    private static final String PHONE = "13800000020";

    /**
     * The home activity from the last sign-in. screen(path) reads views from path.screen, so a
     * test that comes back from a room sets path.screen to this again before using home views.
     */
    private MainActivity home;

    @After
    public void leave() {
        // Room id -1 means no room is joined, as the assertions below expect, so each test must
        // start from a left room.
        AudioRoomManager.getInstance().leaveRoom();
    }

    /** Alice's and Bob's rooms, then the new user at home; gives {jazz, owls} room ids. */
    private long[] twoRoomsThenHome(StartPath path) throws Exception {
        // Both rooms are opened before the home screen is built, so they exist when home first
        // loads; the order puts Alice's id at index 0 and Bob's at index 1 of the returned array.
        long jazz = Accounts.openRoom(path.server, "13900000001", "Alice", "Jazz Lounge");
        long owls = Accounts.openRoom(path.server, "13900000002", "Bob", "Night Owls");
        home = path.home(PHONE);
        return new long[]{jazz, owls};
    }

    /** The four boxes of the room password dialog. */
    private static final int[] PASSWORD_BOXES = {com.lee.module_base.R.id.id_et_input_code_1, com.lee.module_base.R.id.id_et_input_code_2,
            com.lee.module_base.R.id.id_et_input_code_3, com.lee.module_base.R.id.id_et_input_code_4};

    /** Alice's Jazz Lounge, locked with password 1234, then the new user at home. */
    private void lockedRoomThenHome(StartPath path) throws Exception {
        long jazz = Accounts.openRoom(path.server, "13900000001", "Alice", "Jazz Lounge");
        // Signs in as Alice and locks her room with cipher 1234, the password the locked-room
        // tests type.
        Accounts.post("room_update_state_v2", "cipher=1234&state=2&roomId=" + jazz, Accounts.signIn(path.server, "13900000001"));
        home = path.home(PHONE);
    }

    /** The shown text view reading text under root, or null. */
    static TextView shown(View root, String text) {
        // Depth-first search. A text view matches only when its text equals the wanted text
        // exactly (contentEquals compares a String with any CharSequence, spans included) and
        // isShown holds for it and all its ancestors. The first match in child order wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        // The loop condition checks for a ViewGroup on every pass, so a leaf view runs no
        // iterations and falls through to null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = shown(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static TextView await(View root, String text) {
        // Waits until the text shows anywhere under root, then searches again to hand back the
        // view itself.
        MainLooper.await(text, () -> shown(root, text) != null);
        return shown(root, text);
    }

    private static void tap(View view) {
        // Running the queued main-looper work makes sure the click's posted work has happened
        // before the test goes on.
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View screen(StartPath path) {
        // The window root of whichever activity path.screen holds; a dialog has its own window, so
        // dialogs are searched through their own decor views instead.
        return path.screen.getWindow().getDecorView();
    }

    /** The room screen that opened, once its header shows the room's title. */
    private static RoomActivity room(StartPath path, String title) {
        // The header is polled because the title may fill in after the activity has started.
        RoomActivity room = path.next(RoomActivity.class);
        TextView header = room.findViewById(R.id.room_title);
        MainLooper.await("room " + title, () -> title.contentEquals(header.getText()));
        return room;
    }

    @Test
    public void discoverCoversEnterTheirRooms() throws Exception {
        try (StartPath path = new StartPath()) {
            long owls = twoRoomsThenHome(path)[1];
            tap(await(screen(path), "Discover"));
            // the first row holds the first three rooms side by side: Alice's, then Bob's
            // (the page makes its rows as time passes, so the title is looked up each time)
            MainLooper.await("Bob's room second", () -> {
                // The title view is looked up again on every poll because the page builds its rows
                // over time, so an early lookup can return null.
                TextView second = path.screen.findViewById(R.id.tv_group_room_title_3);
                return second != null && second.isShown() && "Night Owls".contentEquals(second.getText());
            });
            // Taps the cover beside the title just checked; room() then waits for Night Owls'
            // header.
            tap(path.screen.findViewById(R.id.iv_group_room_cover_3));
            room(path, "Night Owls");
            // The joined id must be the one openRoom returned for Bob, which shows that the right
            // room was joined and not just a screen with the same title.
            assertEquals(owls, AudioRoomManager.getInstance().getRoomId());
        }
    }

    @Test
    public void theRandomRoomIsJoinedAfterTheMatch() throws Exception {
        try (StartPath path = new StartPath()) {
            long[] rooms = twoRoomsThenHome(path);
            // helpView starts the random match; awaitDialog waits for its dialog before the clock
            // is moved.
            path.click(R.id.helpView);
            StartPath.awaitDialog();
            // the match shows after 3 s, then the panels move for 1.5 s and the room is joined 1 s later
            long[] joined = new long[1];
            MainLooper.await("the random room", () -> {
                // Each poll moves the clock 200 ms, so the 3 s + 1.5 s + 1 s timeline (5.5 s)
                // needs about 28 polls. The id goes into a one-element array because a lambda
                // cannot assign a local variable.
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
                return (joined[0] = AudioRoomManager.getInstance().getRoomId()) != -1L;
            });
            // Which of the two rooms gets picked is not fixed, so either id passes, and the header
            // check then uses the matching title.
            assertTrue(joined[0] == rooms[0] || joined[0] == rooms[1]);
            room(path, joined[0] == rooms[0] ? "Jazz Lounge" : "Night Owls");
        }
    }

    @Test
    public void searchFindsRoomsByTitleAndPeopleByName() throws Exception {
        try (StartPath path = new StartPath()) {
            twoRoomsThenHome(path);
            path.click(R.id.searchView);
            SearchActivity search = path.next(SearchActivity.class);
            // the hot rooms show first; a search puts its results in their place
            await(screen(path), "Night Owls");
            EditText query = search.findViewById(R.id.et_search_room);
            query.setText("jazz");
            // IME_ACTION_SEARCH acts like pressing the keyboard's search key in the query field.
            query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            await(screen(path), "Jazz Lounge");
            // Night Owls must be gone, which shows the results replaced the hot rooms instead of
            // being added below them.
            assertNull(shown(screen(path), "Night Owls"));
            // the people found for "jazz" (none) come in before the next search, whose answer the people tab then shows
            SearchViewModel found = ViewModelProviders.of(search).get(SearchViewModel.class);
            MainLooper.await("the people found for jazz", () -> found.getUsers().getValue() != null);

            query.setText("Bob");
            query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // No room title contains "Bob", so the rooms list shows its empty text.
            await(screen(path), search.getString(R.string.room_list_empty));
            // Opens the tab this label names, where the user results are listed.
            tap(await(screen(path), "找人"));
            // row() climbs from the add_buddy button to its list row, so the name is read from the
            // same row as the button.
            View bob = row(await(screen(path), search.getString(R.string.add_buddy)));
            assertEquals("Bob", ((TextView) bob.findViewById(R.id.tv_name)).getText().toString());
        }
    }

    @Test
    public void aFirstSearchLeavesOnlyItsWordInTheHistory() throws Exception {
        try (StartPath path = new StartPath()) {
            // Empties the stored search history before home opens, so the only entry afterwards
            // can come from this test's one search.
            SPUtils.getInstance().put("search_room_history", "");
            home = path.home(PHONE);
            path.click(R.id.searchView);
            SearchActivity search = path.next(SearchActivity.class);
            EditText query = search.findViewById(R.id.et_search_room);
            query.requestFocus();
            query.setText("jazz");
            query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            ShadowLooper.idleMainLooper();
            // Clearing the query shows the history again, and it must hold exactly one child, the
            // word from the single search.
            query.setText("");
            ViewGroup history = search.findViewById(R.id.fl_search_history);
            assertTrue(history.isShown());
            assertEquals(1, history.getChildCount());
        }
    }

    @Test
    public void myRoomIsCreatedThenResetToAnotherType() throws Exception {
        try (StartPath path = new StartPath()) {
            twoRoomsThenHome(path);
            // Granted up front so the create flow does not stop at a permission request.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
            path.click(R.id.createRoomView);
            // The create sheet is a dialog, so its views are looked up in the dialog, not in the
            // activity.
            Dialog sheet = StartPath.awaitDialog();
            View create = sheet.findViewById(R.id.tv_create);
            ((EditText) sheet.findViewById(R.id.et_title)).setText("Evening talk");
            // With only a title typed, create stays disabled; the Music row is picked next.
            assertFalse(create.isEnabled());
            // Music is a label inside a list; row() lifts the tap to the whole row.
            tap(row(await(sheet.getWindow().getDecorView(), "Music")));
            tap(create);
            RoomActivity room = room(path, "Evening talk");
            // Kept so the check after the reset can prove the same room was reused and no second
            // room was made.
            long mine = AudioRoomManager.getInstance().getRoomId();
            assertEquals("Music", ((TextView) room.findViewById(R.id.room_tag)).getText().toString());

            // reopened, the sheet shows my room; a chat room instead asks, then resets the same room
            room.onBackPressed();
            // Back from the room returns to home, so screen lookups must use home again.
            path.screen = home;
            path.click(R.id.createRoomView);
            Dialog again = StartPath.awaitDialog();
            TextView title = again.findViewById(R.id.et_title);
            // The reopened sheet fills in my room's title, which may arrive after the dialog
            // shows.
            MainLooper.await("my room's title", () -> "Evening talk".contentEquals(title.getText()));
            tap(again.findViewById(R.id.btn_chat));
            tap(again.findViewById(R.id.tv_create));
            String already = home.getString(R.string.room_already_have);
            // awaitDialog is called again on every poll, so the check follows whichever dialog it
            // returns once the confirmation opens.
            MainLooper.await(already, () -> shown(StartPath.awaitDialog().getWindow().getDecorView(), already) != null);
            Dialog ask = StartPath.awaitDialog();
            tap(ask.findViewById(com.lee.module_base.R.id.tv_sure_dialog));
            room(path, "Evening talk");
            assertEquals(mine, AudioRoomManager.getInstance().getRoomId());
            // Type 2 is the chat type that room_create is given below, so the reset changed the
            // type and kept the id.
            assertEquals(2, AudioRoomManager.getInstance().getRoomInfoBean().getRoomType());
        }
    }

    @Test
    public void myChatRoomWithoutATagIsOfferedAgainByTheCreateSheet() throws Exception {
        try (StartPath path = new StartPath()) {
            // Creates an untagged chat room (roomType 2) for the test user through the API before
            // home opens; the sheet must still find it and show its title.
            Accounts.post("room_create", "roomType=2&roomTitle=Late+chat", Accounts.registerCompleted(path.server, PHONE));
            home = path.home(PHONE);
            path.click(R.id.createRoomView);
            TextView title = StartPath.awaitDialog().findViewById(R.id.et_title);
            MainLooper.await("my room's title", () -> "Late chat".contentEquals(title.getText()));
        }
    }

    @Test
    public void aRoomRowShowsItsOpenSuperWinnerGameAndItsOwnersNumberPlate() throws Exception {
        try (StartPath path = new StartPath()) {
            long jazz = Accounts.openRoom(path.server, "13900000001", "Alice", "Jazz Lounge");
            String alice = Accounts.signIn(path.server, "13900000001");
            // Alice gets 400 gold before she buys dress 9 and wears goods 501; the row's number
            // plate is checked below.
            path.server.setGold("13900000001", 400);
            Accounts.post("buy_dress_mall", "dressId=9", alice);
            Accounts.post("wear_dress", "goodsId=501", alice);
            // The game is opened in Jazz Lounge only; Night Owls, opened afterwards without one,
            // is the row that must show no badge.
            Accounts.post("init_new_super_winner", "roomId=" + jazz + "&cost=100&count=10", alice);
            Accounts.openRoom(path.server, "13900000002", "Bob", "Night Owls");
            home = path.home(PHONE);
            View jazzRow = homeRow(path, "Jazz Lounge");
            ImageView plate = jazzRow.findViewById(R.id.iv_number_plate);
            // The plate image can load after the row shows, so the wait needs both visibility and
            // a drawable.
            MainLooper.await("Alice's number plate", () -> plate.isShown() && plate.getDrawable() != null);
            assertTrue(jazzRow.findViewById(R.id.iv_super_winner).isShown());
            assertFalse(homeRow(path, "Night Owls").findViewById(R.id.iv_super_winner).isShown());
            path.save("home-room-badges", null);
        }
    }

    @Test
    public void aLockedRoomAsksForItsPasswordAndRefusesAWrongOne() throws Exception {
        try (StartPath path = new StartPath()) {
            lockedRoomThenHome(path);
            // The wrong password goes first, then the right one; each round taps the row again and
            // fills a fresh four-box dialog one digit per box.
            for (String password : new String[]{"4321", "1234"}) {
                tap(homeRow(path, "Jazz Lounge"));
                // Given the first box's id, so the wait is for the password dialog and not for
                // just any dialog.
                Dialog asked = StartPath.awaitDialog(PASSWORD_BOXES[0]);
                for (int i = 0; i < PASSWORD_BOXES.length; i++) {
                    ((EditText) asked.findViewById(PASSWORD_BOXES[i])).setText(password.substring(i, i + 1));
                }
                path.save("locked-room-password", asked);
                tap(asked.findViewById(com.lee.module_base.R.id.id_tv_nextbuttom));
                if (password.equals("4321")) {
                    // A wrong password is refused with the room_input_password_error toast, and
                    // the room id stays -1.
                    MainLooper.await("refused", () -> home.getString(R.string.room_input_password_error).equals(ShadowToast.getTextOfLatestToast()));
                    assertEquals(-1L, AudioRoomManager.getInstance().getRoomId());
                }
            }
            // Only the second round, with 1234, opens the room.
            room(path, "Jazz Lounge");
        }
    }

    @Test
    public void oneBackspaceInTheRoomPasswordTakesBackOneDigit() throws Exception {
        try (StartPath path = new StartPath()) {
            lockedRoomThenHome(path);
            tap(homeRow(path, "Jazz Lounge"));
            Dialog asked = StartPath.awaitDialog(PASSWORD_BOXES[0]);
            EditText[] fields = new EditText[PASSWORD_BOXES.length];
            for (int i = 0; i < fields.length; i++) {
                fields[i] = asked.findViewById(PASSWORD_BOXES[i]);
            }
            fields[0].setText("1");
            fields[1].setText("2");
            fields[2].setText("9");
            // one press of backspace on the mistyped third digit: key down, then key up
            fields[2].dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            fields[2].dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            // The second digit must survive: one press (down then up) deletes only the third box's
            // digit, not the one before it as well.
            assertEquals("2", fields[1].getText().toString());
            // With 1, 2, 3, 4 now in the boxes, the password is 1234 and the room opens.
            fields[2].setText("3");
            fields[3].setText("4");
            tap(asked.findViewById(com.lee.module_base.R.id.id_tv_nextbuttom));
            room(path, "Jazz Lounge");
        }
    }

    /** The list row (the recycler view's child) holding view. */
    private static View row(View view) {
        // Precondition: view sits inside a RecyclerView. The loop stops at the RecyclerView's
        // direct child, which is the row.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The home list's row of the room with this title (the Discover page shows the same titles). */
    private static View homeRow(StartPath path, String title) {
        // Waits until the first shown match is the home list's title view, because Discover can
        // show the same title first.
        MainLooper.await(title, () -> {
            TextView found = shown(screen(path), title);
            return found != null && found.getId() == R.id.tv_home_room_title;
        });
        return row(shown(screen(path), title));
    }

    @Test
    public void aRoomIsEnteredMinimisedThenLeftFromItsExitPanel() throws Exception {
        try (StartPath path = new StartPath()) {
            long jazz = twoRoomsThenHome(path)[0];
            tap(homeRow(path, "Jazz Lounge"));
            RoomActivity room = room(path, "Jazz Lounge");
            TextView online = room.findViewById(R.id.person_count);
            // A count of 2 is Alice, who opened the room, plus the test user.
            MainLooper.await("Alice and me online", () -> "2".contentEquals(online.getText()));

            // the chat input is closed at entry, so one Back minimises and the room goes on
            room.onBackPressed();
            // The screen is finishing while the server still counts two users, so Back minimised
            // the room and did not leave it.
            assertTrue(room.isFinishing());
            assertEquals(2, Accounts.usersIn(jazz));

            path.screen = home;
            tap(homeRow(path, "Jazz Lounge"));
            room = room(path, "Jazz Lounge");
            // The recharge view opens the exit panel, whose leave entry is then found by its text.
            tap(room.findViewById(R.id.recharge));
            TextView leave = await(screen(path), room.getString(R.string.rooms_exit_leave));
            tap(leave);
            assertTrue(room.isFinishing());
            assertEquals(-1L, AudioRoomManager.getInstance().getRoomId());
            // The server's count drops to 1 (Alice only) once the leave request completes, so it
            // is polled.
            MainLooper.await("out of the room", () -> Accounts.usersIn(jazz) == 1);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCompanySheetListsUsersInRooms() throws Exception {
        try (StartPath path = new StartPath()) {
            long jazz = Accounts.openRoom(path.server, "13900000001", "Alice", "Jazz Lounge");
            String carl = Accounts.registerCompleted(path.server, "13900000003");
            Accounts.post("user_auto_init", "nickName=Carl&sex=1", carl);
            // Carl registers, sets nickname Carl and sex 1, and joins Jazz Lounge, so he is in a
            // room that Alice owns.
            Accounts.post("join_room", "roomId=" + jazz, carl);
            home = path.home(PHONE);
            // a user who set no sex is shown the men in rooms
            path.click(R.id.companyView);
            // The sheet is found by its fragment tag; its dialog is created later, hence the wait.
            DialogFragment sheet = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("company");
            MainLooper.await("the sheet", () -> sheet.getDialog() != null);
            View users = sheet.getDialog().getWindow().getDecorView();
            await(users, "Carl");
            await(users, "Jazz Lounge");
            // Carl and his room are listed while Alice, though also in a room, must be absent.
            assertNull(shown(users, "Alice"));
            path.save("home-company", sheet.getDialog());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFollowedRoomIsListedUnderMyRooms() throws Exception {
        // Friends.start provides this test's path in place of new StartPath.
        try (StartPath path = Friends.start()) {
            // Alice asked me to be friends and I agreed, from our phones
            long me = path.server.addUser(PHONE, "Me", 1);
            String alice = Accounts.registerCompleted(path.server, "13900000001");
            Accounts.post("friend_apply", "friend_user_id=" + me + "&channel=0", alice);
            // Alice's id is read from self_info because friend_agree names the friend by id.
            long aliceId = Accounts.post("self_info", "", alice).getAsJsonObject("data").get("userId").getAsLong();
            // Sent with the test user's token, so the test user is the one agreeing.
            Accounts.post("friend_agree", "friend_user_id=" + aliceId, Accounts.registerCompleted(path.server, PHONE));
            twoRoomsThenHome(path);
            tap(homeRow(path, "Night Owls"));
            RoomActivity room = room(path, "Night Owls");
            tap(room.findViewById(R.id.room_follow_button));
            MainLooper.await("followed", () -> AudioRoomManager.getInstance().isFollow());
            // the room menu's Invite turns to the invite page: share by WeChat or QQ, or invite a friend
            tap(room.findViewById(R.id.avatarButton));
            tap(row(await(screen(path), room.getString(R.string.invite))));
            // Moves the clock a second so the invite page can fill in before its contents are
            // checked.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            await(screen(path), room.getString(R.string.rooms_invite_wechat));
            await(screen(path), "Alice");
            room.onBackPressed();

            path.screen = home;
            path.click(R.id.onlineView);
            OnlineActivity online = path.next(OnlineActivity.class);
            await(screen(path), "Night Owls");
            TextView followed = online.findViewById(R.id.tv_follow_num);
            // A followed count of 1 is Night Owls alone, the room followed above.
            MainLooper.await("one room followed", () -> "1".contentEquals(followed.getText()));
            // Alice, a friend, is online in her Jazz Lounge
            View friends = online.findViewById(R.id.rcl_view_friend_online);
            await(friends, "Alice");
            await(friends, "Jazz Lounge");
            path.save("home-online-friends", null);
            // tv_2 leads to FollowActivity, which must list the followed Night Owls.
            path.click(R.id.tv_2);
            path.next(FollowActivity.class);
            await(screen(path), "Night Owls");
        }
    }
}
