/*
 * Drives the room screen end to end under Robolectric. Each test builds a StartPath, signs a user
 * in to home and enters a room by tapping its row through RoomEntry.fromHome, then acts through
 * the UI or posts to the server as a second account. Checks pair the two sides: said reads what
 * the server kept in the room's chat, while shown, first and count poll the message RecyclerView's
 * attached rows through MainLooper.await until a predicate matches. The @After hook leaves the
 * room through the AudioRoomManager singleton, so its state does not carry into the next test.
 */
package com.belvolio.room.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.Accounts;
import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.effect.EmojiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;
import java.util.Map;
import java.util.function.Predicate;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import standin.server.ApiServer;

/**
 * Room chat from the app's start, in another user's room entered from home's list: two messages,
 * the dice from the room menu, a normal and a special face from the face panel (on a seat). Each
 * shows in the room's message list as a row that fits it, and the server keeps it; lines said
 * before the user came in show from the kept chat, and another user's picture from where it is
 * served; a mic bomb is paid and shown to the room; a muted user's line is refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class RoomChatTest {
    @After
    public void leave() {
        AudioRoomManager.getInstance().leaveRoom();
    }

    @Test
    public void messagesDiceAndFacesShowInTheListAndReachTheServer() throws Exception {
        try (StartPath path = new StartPath()) {
            // The room is created by a different account than the one signed in at home, so the
            // user enters someone else's room.
            long roomId = Accounts.createRoom(path.server, "13800000009", "Evening talk");
            path.home("13800000001");
            RoomActivity room = RoomEntry.fromHome(path, "Evening talk");
            RecyclerView list = room.findViewById(R.id.recyclerView);

            path.click(R.id.chatButton);
            for (String text : new String[]{"Hello room", "Who sings tonight?"}) {
                path.type(R.id.inputEditText, text);
                path.click(R.id.sendButton);
                // The lambda captures this iteration's text, so each sent line must show as its
                // own row before the next one is typed; readable then requires that row to be laid
                // out inside the list.
                readable(list, shown(list, row -> text.contentEquals(text(row, R.id.msg_content))));
            }

            path.click(R.id.avatarButton);
            // The dice entry is found by its label (tv_name) matching the room_dice string, so a
            // renamed or reordered menu still resolves.
            choose(room.findViewById(R.id.rcv_menu), row -> room.getString(R.string.room_dice).contentEquals(text(row, R.id.tv_name)));
            // The dice outcome is decided elsewhere, so the test first waits for a RoomDice line
            // on the server and then looks for a row showing exactly that kept content.
            MainLooper.await("the dice kept", () -> said(path, roomId, "RoomDice") != null);
            String dice = said(path, roomId, "RoomDice");
            readable(list, shown(list, row -> dice.contentEquals(text(row, R.id.msg_common_content))));

            // faces are for users on a seat: take seat 2, allowing the microphone
            shadowOf(room.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
            // seat returns the view holding the "2" label; tapping it asks for the seat, which
            // needs the microphone permission granted just above.
            seat(room, "2").performClick();
            MainLooper.await("on the seat", () -> AudioRoomManager.getInstance().isOnMic());
            // micButton opens the face panel whose rows are read through the face helper below.
            path.click(R.id.micButton);
            RecyclerView faces = room.findViewById(R.id.room_face_recycler);
            // The face with id 101 is expected back on the server as a RoomFace line whose content
            // is "101".
            choose(faces, row -> face(faces, row).getId() == 101);
            MainLooper.await("the face kept", () -> "101".equals(said(path, roomId, "RoomFace")));
            readable(list, shown(list, row -> image(row, R.id.msg_gift_image)));
            Thread.sleep(300); // the panel drops a second face within 300 ms of the first
            path.click(R.id.micButton);
            choose(faces, row -> "dice".equals(face(faces, row).getName()));
            MainLooper.await("the special face kept", () -> said(path, roomId, "RoomSpecialFace") != null);
            assertTrue(said(path, roomId, "RoomSpecialFace").startsWith("1:"));
            // the special face plays on the seat (2 s), then joins the list with its outcome
            MainLooper.await("both faces in the list", () -> {
                // Each poll advances the main looper by 100 ms, so the special face's 2 s seat
                // animation can finish; without this the second image row never reaches the list
                // and the await fails.
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return count(list, row -> image(row, R.id.msg_gift_image)) == 2;
            });
            path.save("room-chat-all", null);
        }
    }

    @Test
    public void linesAnotherUserSaidBeforeAndAfterShowInTheList() throws Exception {
        try (StartPath path = new StartPath()) {
            long roomId = Accounts.createRoom(path.server, "13800000009", "Evening talk");
            String bob = Accounts.registerCompleted(path.server, "13800000011");
            // The second account joins and speaks before the user enters, so this line can only
            // reach the list through the room's kept chat.
            Accounts.post("join_room", "roomId=" + roomId, bob);
            Accounts.post("room_message", "roomId=" + roomId + "&messageType=RoomText&content=Said+before", bob);
            path.home("13800000001");
            RoomActivity room = RoomEntry.fromHome(path, "Evening talk");
            RecyclerView list = room.findViewById(R.id.recyclerView);
            // what was said before the user came in shows from the room's kept chat
            readable(list, shown(list, row -> "Said before".contentEquals(text(row, R.id.msg_content))));
            // Waits until the server holds a push listener for this room; posting earlier could
            // send the next line before the client listens for it.
            MainLooper.await("the room's pushes", () -> path.server.listeners(roomId) > 0);

            Accounts.post("room_message", "roomId=" + roomId + "&messageType=RoomText&content=Hi+all", bob);
            readable(list, shown(list, row -> "Hi all".contentEquals(text(row, R.id.msg_content))));
            // and a picture from his phone (a red one): it shows from where the server serves it
            byte[] red;
            try (InputStream art = ApiServer.class.getResourceAsStream("art/gift/rose.png")) {
                red = art.readAllBytes();
            }
            // The picture goes as a multipart form whose file part is named image, sent with the
            // second account's token in X-Token; the response is closed unread.
            RequestBody form = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("messageType", "RoomPicture")
                    .addFormDataPart("roomId", String.valueOf(roomId)).addFormDataPart("image", "red.png", RequestBody.create(MediaType.parse("image/png"), red)).build();
            new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:" + ApiServer.PORT + "/api/room_message")
                    .header("X-Token", bob).post(form).build()).execute().close();
            readable(list, shown(list, row -> {
                ImageView picture = row.findViewById(R.id.iv_chat_pic);
                // A row matches only when iv_chat_pic holds a bitmap whose centre pixel equals the
                // expected colour, proving the served image itself was decoded into the view.
                Bitmap shown = picture != null && picture.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) picture.getDrawable()).getBitmap() : null;
                return shown != null && shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) == 0xFFE61717;
            }));
            path.save("room-chat-others-picture", null);
        }
    }

    @Test
    public void aBombFromTheFacePanelIsPaidAndBlowsUpOnTheRoomsScreen() throws Exception {
        try (StartPath path = new StartPath()) {
            Accounts.createRoom(path.server, "13800000009", "Evening talk");
            path.home("13800000001");
            // Gold is set to 100, and the await below expects 95, so the bomb costs 5 gold.
            path.server.setGold("13800000001", 100);
            RoomActivity room = RoomEntry.fromHome(path, "Evening talk");
            shadowOf(room.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
            seat(room, "2").performClick();
            MainLooper.await("on the seat", () -> AudioRoomManager.getInstance().isOnMic());
            path.click(R.id.micButton);
            RecyclerView faces = room.findViewById(R.id.room_face_recycler);
            choose(faces, row -> "bomb".equals(face(faces, row).getName()));
            MainLooper.await("the bomb paid", () -> path.server.goldOf("13800000001") == 95);
            // pushed to the whole room: it runs over the seats, lands on the one seated user, and its line joins the list
            RecyclerView list = room.findViewById(R.id.recyclerView);
            // The message format is cut at its first '%', leaving the fixed prefix that every
            // formatted bomb line starts with, whatever values fill the placeholders.
            String bomb = room.getString(R.string.room_gift_bomb_message).split("%")[0];
            InRoom.await("the bomb's line", () -> first(list, row -> text(row, R.id.msg_system_content).toString().startsWith(bomb)) != null);
            path.save("room-chat-bomb", null);
        }
    }

    @Test
    public void aMutedUsersLineIsRefusedWithTheChatDisabledToast() throws Exception {
        try (StartPath path = new StartPath()) {
            String olga = Accounts.registerCompleted(path.server, "13800000009");
            // The room is created with this account's token, making it the owner who can mute the
            // other user.
            long roomId = Accounts.createRoom(olga, "Evening talk");
            path.home("13800000001");
            RoomActivity room = RoomEntry.fromHome(path, "Evening talk");
            // The ban is posted after the user has entered, with the signed-in user's userId
            // looked up on the server.
            Accounts.post("room_ban_user", "roomId=" + roomId + "&time=1&banUserId=" + path.server.account("13800000001").get("userId"), olga);

            path.click(R.id.chatButton);
            path.type(R.id.inputEditText, "Can you hear me?");
            path.click(R.id.sendButton);
            // The expected toast is chat_disable_msg formatted with an empty argument.
            String muted = String.format(room.getString(R.string.chat_disable_msg), "");
            MainLooper.await("the chat disabled toast", () -> muted.equals(ShadowToast.getTextOfLatestToast()));
            path.save("room-chat-muted", null);
            // The refused line must not be kept in the room's chat.
            assertTrue(path.server.roomChat(roomId).isEmpty());
            // A dice sent straight to the server with the app's stored token is refused too, and
            // its answer carries code 140038.
            assertEquals(140038, Accounts.post("send_room_dice", "roomId=" + roomId, SPUtils.getInstance().getString("user_token")).get("code").getAsInt());
        }
    }

    /** What the server keeps as the latest line of this type said in the room, or null. */
    private static String said(StartPath path, long roomId, String type) {
        // Every kept line is scanned and later matches overwrite earlier ones, so the latest line
        // of the type wins; null means none was kept.
        String content = null;
        for (Map<String, Object> line : path.server.roomChat(roomId)) {
            if (type.equals(line.get("messageType"))) {
                content = String.valueOf(line.get("content"));
            }
        }
        return content;
    }

    private static CharSequence text(View row, int id) {
        // A missing view or one that is not a TextView yields "", so predicates compare false
        // instead of throwing.
        View view = row.findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText() : "";
    }

    /** The row shows an image in this view. */
    private static boolean image(View row, int id) {
        View view = row.findViewById(id);
        return view instanceof ImageView && ((ImageView) view).getDrawable() != null;
    }

    private static EmojiInfo face(RecyclerView faces, View row) {
        // The row's adapter position indexes the BaseQuickAdapter's data; the item is cast to
        // EmojiInfo, so this only suits the face panel.
        return (EmojiInfo) ((BaseQuickAdapter<?, ?>) faces.getAdapter()).getItem(faces.getChildAdapterPosition(row));
    }

    private static View shown(RecyclerView list, Predicate<View> match) {
        // The one-element array lets the polled lambda hand the matched row back out of
        // MainLooper.await.
        View[] found = new View[1];
        MainLooper.await("the row", () -> (found[0] = first(list, match)) != null);
        return found[0];
    }

    private static View first(RecyclerView list, Predicate<View> match) {
        // Only attached children are checked, so rows scrolled out of the laid-out window are
        // never found or counted.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (match.test(list.getChildAt(i))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static int count(RecyclerView list, Predicate<View> match) {
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            n += match.test(list.getChildAt(i)) ? 1 : 0;
        }
        return n;
    }

    private static void choose(RecyclerView list, Predicate<View> match) {
        // Waits for the row to exist before clicking it, so a list still loading does not cause a
        // missed click.
        shown(list, match).performClick();
    }

    /** The row lies inside the list, which the screen shows. */
    private static void readable(RecyclerView list, View row) {
        // A row with zero height or taller than the list fails, as does a list not shown on
        // screen.
        assertTrue(list.isShown() && row.getHeight() > 0 && row.getHeight() <= list.getHeight());
    }

    /** The seat whose number shows under it. */
    static View seat(RoomActivity room, String number) {
        // Seat labels are mic_nick_name texts; the label's parent is returned as the tappable
        // seat.
        View seat = find(room.getWindow().getDecorView(), number);
        assertNotNull(seat);
        return (View) seat.getParent();
    }

    private static View find(View view, String number) {
        // Searches depth first from the decor view and returns the first label whose text equals
        // the number; the cast assumes mic_nick_name is always a TextView.
        if (view.getId() == R.id.mic_nick_name && number.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), number);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
