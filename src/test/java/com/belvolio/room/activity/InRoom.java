package com.belvolio.room.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.Accounts;
import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.lee.module_base.api.bean.room.RoomUsersBean;
import com.lee.module_base.base.manager.AudioRoomManager;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import standin.server.ApiServer;

/**
 * The room jobs' way in: users and their rooms set up on the stand-in as their phones would, the
 * room entered by its row in home's room list, and the room screen's seats and menus. The room
 * jobs' tests extend it: the user signs in as PHONE and leaves the room at the end.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class InRoom {
    static final String PHONE = "13800000001";

    @After
    public void leave() {
        AudioRoomManager.getInstance().leaveRoom();
    }

    /** A completed account with this nickname, as its phone made it; gives the phone's token. */
    static String user(ApiServer server, String phone, String nickName) throws IOException {
        String token = Accounts.registerCompleted(server, phone);
        Accounts.post("user_auto_init", "nickName=" + URLEncoder.encode(nickName, "UTF-8"), token);
        return token;
    }

    /** Bob, as his phone would, joins the room and sits on seat index; gives his token. */
    static String bobSeated(ApiServer server, long roomId, int index) throws IOException {
        String bob = user(server, "13800000011", "Bob");
        Accounts.post("join_room", "roomId=" + roomId, bob);
        Accounts.post("up_room", "roomId=" + roomId + "&index=" + index, bob);
        return bob;
    }

    /** Olga's room, which Sam (PHONE) enters from home's list, its pushes reaching his app; gives Olga's token. */
    static String samInOlgasRoom(StartPath path) throws IOException {
        String olga = user(path.server, "13800000010", "Olga");
        long roomId = Accounts.createRoom(olga, "Olga's room");
        user(path.server, PHONE, "Sam");
        enter(path, PHONE, "Olga's room");
        await("the room's pushes", () -> path.server.listeners(roomId) > 0);
        return olga;
    }

    /** The user id of the holder of token. */
    static long id(String token) throws IOException {
        return Accounts.post("self_info", "", token).getAsJsonObject("data").get("userId").getAsLong();
    }

    /** The room's seats as the stand-in holds them (mic_users), in seat order. */
    static JsonArray seats(long roomId) throws IOException {
        return Accounts.post("mic_users", "roomId=" + roomId, null).getAsJsonArray("data");
    }

    /** The phone signs in from the launcher and enters the room with this title from home's list. */
    static RoomActivity enter(StartPath path, String phone, String title) throws IOException {
        path.home(phone);
        RoomActivity room = RoomEntry.fromHome(path, title);
        MainLooper.await("the room's seats", () -> seats(room) >= 9 && title.contentEquals(
                ((TextView) room.findViewById(R.id.room_title)).getText()));
        return room;
    }

    /** The row of a user with this nickname in a list of room users (RoomUsersBean). */
    static View row(RecyclerView list, String nickName) {
        return row(list, user -> user instanceof RoomUsersBean && nickName.equals(((RoomUsersBean) user).getNickName()));
    }

    /** Waits for the list to hold an item that matches, lays the list out and gives the item's row. */
    static View row(RecyclerView list, Predicate<Object> matches) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        int[] row = {-1};
        await("the row", () -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                row[0] = matches.test(adapter.getData().get(i)) ? i : row[0];
            }
            return row[0] >= 0;
        });
        layOut(list);
        return list.findViewHolderForAdapterPosition(row[0] + adapter.getHeaderLayoutCount()).itemView;
    }

    /** Taps the row of a list that shows this word. */
    static void tap(RecyclerView list, String word) {
        await("the list", () -> list.getAdapter().getItemCount() > 0);
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (reading(list.getChildAt(i), word) != null) {
                list.getChildAt(i).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row shows " + word);
    }

    /** Taps the text under root that reads this word (a tab's title). */
    public static void tapWord(View root, String word) {
        await(word, () -> reading(root, word) != null);
        reading(root, word).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The text view under view that reads this word, or null. */
    static View reading(View view, String word) {
        if (view instanceof TextView) {
            return word.contentEquals(((TextView) view).getText()) ? view : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = reading(((ViewGroup) view).getChildAt(i), word);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lays a list out on a tall screen, so that its rows are there to tap. */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 2000);
    }

    private static int seats(Activity room) {
        ViewGroup container = room.findViewById(R.id.ll_room_mic_container);
        int count = 0;
        for (int row = 0; container != null && row < container.getChildCount(); row++) {
            count += ((ViewGroup) container.getChildAt(row)).getChildCount();
        }
        return count;
    }

    /**
     * Waits for a condition while the screen's clock runs, so that animations (a card closing, a
     * list's pull-to-refresh) play out.
     */
    static void await(String what, BooleanSupplier done) {
        MainLooper.await(what, () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return done.getAsBoolean();
        });
    }

    /** The screen of this class the app last started, as its intent. */
    static Intent started(Class<? extends Activity> screen) {
        Intent[] started = new Intent[1];
        await(screen.getSimpleName(), () -> {
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                    started[0] = next;
                }
            }
            return started[0] != null;
        });
        return started[0];
    }

    /** Seat number n of the room's grid. */
    static View seat(Activity room, int n) {
        ViewGroup container = room.findViewById(R.id.ll_room_mic_container);
        for (int row = 0; row < container.getChildCount(); row++) {
            ViewGroup seats = (ViewGroup) container.getChildAt(row);
            if (n <= seats.getChildCount()) {
                return seats.getChildAt(n - 1);
            }
            n -= seats.getChildCount();
        }
        throw new AssertionError("no such seat");
    }

    static String seatName(Activity room, int n) {
        return ((TextView) seat(room, n).findViewById(R.id.mic_nick_name)).getText().toString();
    }

    /** The list dialog on top: its choices' words. */
    static ListView choices() {
        Dialog dialog = StartPath.awaitDialog();
        return dialog.findViewById(com.lee.module_base.R.id.lv_content_dialog);
    }

    /** Picks the choice with this word in the list dialog on top. */
    static void choose(String word) {
        ListView list = choices();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView text = row instanceof TextView ? (TextView) row : row.findViewById(com.lee.module_base.R.id.tv_content_dialog_item);
            if (text != null && word.contentEquals(text.getText())) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no choice " + word);
    }
}
