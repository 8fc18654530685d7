/*
 * Drives the app end to end under Robolectric against a local ApiServer, through a StartPath
 * opened in try-with-resources for each test. It covers private chat with a friend (text, picture
 * and voice sends, intimacy, the Messages tab), messages arriving from the friend's account, a
 * remark kept across signing out, and the CP flow from gift to ending. Screens are moved through
 * with path.click and path.next. The other accounts act by posting to the server's API with their
 * own tokens. Network and IM callbacks arrive asynchronously, so checks wait on a condition with
 * MainLooper.await instead of a fixed idle. In the chat's message list, index 0 is the newest
 * entry.
 */
package com.belvolio.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.Accounts;
import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.account.Me;
import com.belvolio.account.Pick;
import com.belvolio.chat.activity.ChatActivity;
import com.belvolio.chat.activity.ChatSettingActivity;
import com.belvolio.chat.adapter.ChatMessageAdapter;
import com.belvolio.chat.item.MessageItem;
import com.belvolio.chat.utils.voice.VoiceRecorder;
import com.belvolio.friend.Friends;
import com.belvolio.friend.activity.ContactsActivity;
import com.belvolio.home.activity.AppNoticeActivity;
import com.belvolio.home.activity.MainActivity;
import com.belvolio.login.activity.PhoneActivity;
import com.belvolio.user.activity.EditInputActivity;
import com.belvolio.user.activity.SettingsActivity;
import com.belvolio.user.activity.UserProfileActivity;
import com.lee.module_base.base.manager.FriendManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.FileUtil;
import com.lee.module_base.utils.SPUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.StatusUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import standin.server.ApiServer;

/**
 * A friend's profile offers Chat; a text, a picture and a held voice note settle as sent and raise the pair's intimacy; the
 * Messages tab lists the conversation under the friend's name. What the friend sends arrives; chat settings keep a remark; a CP is
 * asked with the CP gift, agreed, shown, liked and ended.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrivateChatTest {
    /**
     * Phone numbers the three accounts sign in with: ME is the app's user, and the other two act
     * only through the server.
     */
    private static final String ME = "13800000301";
    private static final String BEA = "13800000302";
    private static final String CLEO = "13800000303";

    /**
     * Reads the adapter's data list behind the message RecyclerView. The newest message sits at
     * index 0, which is why the checks read the latest send or arrival at get(0).
     */
    private static List<MessageItem> shown(Activity chat) {
        return ((ChatMessageAdapter) ((RecyclerView) chat.findViewById(R.id.rc_chat_msg_list_layout)).getAdapter()).getData();
    }

    private static void awaitSent(Activity chat, int count) {
        // Both the count and the newest entry's status are awaited because a message is listed
        // before its send settles. With count 3, it waits for three entries with the third send
        // SENT; older entries are not rechecked.
        MainLooper.await(count + " sent", () -> shown(chat).size() == count && shown(chat).get(0).sentStatus == Message.SentStatus.SENT);
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Both event times are now, and the pointer is at (5, 5) inside the view. ACTION_DOWN
        // followed by ACTION_UP on the hold-to-talk view acts as a press and a lift.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, 5, 0));
    }

    /** Robolectric's MediaRecorder writes nothing: the take is written where the recorder was told to, as the microphone would. */
    private static void speak() throws Exception {
        // The path comes from VoiceRecorder's private recordFile field, because the recorder picks
        // where each take is written. It must be read after recording has started.
        Field take = VoiceRecorder.class.getDeclaredField("recordFile");
        take.setAccessible(true);
        try (OutputStream out = new FileOutputStream((File) take.get(VoiceRecorder.getInstance(RuntimeEnvironment.getApplication())))) {
            out.write(new byte[512]);
        }
    }

    @Test
    public void aFriendsProfileOpensTheChatWhereTextPictureAndVoiceAreSentAndListed() throws Exception {
        try (StartPath path = Friends.start()) {
            // Storage and microphone permissions are granted up front, so the album and the
            // recorder do not stop at a permission request.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            MainActivity main = Friends.homeWithFriend(path, ME, BEA);
            UserProfileActivity profile = Friends.firstFriendsProfile(path);
            // The friend's user id is kept for the intimacy_list query at the end.
            long bea = profile.getUserData().getUserId();
            // For a friend, the cl_add_buddy control is labelled Chat, and clicking it opens
            // ChatActivity.
            assertEquals(profile.getString(R.string.chat), ((TextView) profile.findViewById(R.id.tv_add_buddy)).getText().toString());
            path.click(R.id.cl_add_buddy);

            ChatActivity chat = path.next(ChatActivity.class);
            assertEquals("Bea", ((TextView) chat.findViewById(R.id.tv_chat_nickname)).getText().toString());
            path.type(R.id.et_chat_input_text, "hi Bea");
            path.click(R.id.btn_send_or_voice);
            // Each send is awaited as SENT before the next one, so the counts of 2 and 3 below
            // belong to the picture and the voice.
            awaitSent(chat, 1);

            path.click(R.id.btn_open_album);
            Pick.galleryPicture(chat);
            awaitSent(chat, 2);
            assertEquals(7, shown(chat).get(0).getItemType());

            path.click(R.id.btn_send_or_voice);   // with no text: shows the hold-to-talk button
            View talk = chat.findViewById(R.id.tv_chat_emoji_hint);
            touch(talk, MotionEvent.ACTION_DOWN);
            // Three seconds of main-looper time are held before lifting, well past the 400 ms take
            // that VoiceRecorderTest shows being dropped.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            // Called after the press has started the take, so the file lands on the path the
            // recorder set for it.
            speak();
            touch(talk, MotionEvent.ACTION_UP);
            awaitSent(chat, 3);
            assertEquals(3, shown(chat).get(0).getItemType());
            // text 1, picture 2, voice 2: the header shows the pair's intimacy the server keeps
            MainLooper.await("the intimacy", () -> ((TextView) chat.findViewById(R.id.tv_chat_intimacy)).getText().toString().startsWith("5 "));
            // Checks the same 5 through the server's intimacy_list with the app user's token, so
            // the header and the server agree.
            assertEquals(5, Accounts.post("intimacy_list", "friend_user_ids=" + bea, UserManager.getInstance().getToken())
                    .getAsJsonArray("data").get(0).getAsJsonObject().get("intimacy").getAsInt());

            chat.finish();
            // Finishing the chat leaves the main screen on top; path.screen is set by hand so
            // later lookups act on it.
            path.screen = main;
            RecyclerView messages = main.findViewById(R.id.recycler_view);
            // The list is awaited at two rows, and the friend's conversation is read from index 1.
            MainLooper.await("the conversation", () -> messages.getAdapter().getItemCount() == 2);
            View row = Friends.row(messages, 1);
            assertEquals("Bea", ((TextView) row.findViewById(R.id.tv_message_nick_name)).getText().toString());
            assertTrue(((TextView) row.findViewById(R.id.tv_message_content)).getText().length() > 0);
        }
    }

    @Test
    public void aVoiceWhoseFileCannotBeDownloadedIsNotHandedToThePlayer() throws Exception {
        try (StartPath path = Friends.start()) {
            Friends.homeWithFriend(path, ME, BEA);
            long bea = Friends.firstFriendsProfile(path).getUserData().getUserId();
            path.click(R.id.cl_add_buddy);
            ChatActivity chat = path.next(ChatActivity.class);
            // A one-slot array lets the listener lambda count every MediaPlayer created from here
            // on.
            int[] players = {0};
            ShadowMediaPlayer.setCreateListener((player, shadow) -> players[0]++);
            // no one listens on this loopback port; a tap on the voice runs this with its URL
            String url = "http://127.0.0.1:1/media/gone.aac";
            chat.presenter.playVoice(url);
            File voices = new File(FileUtil.getTypePath(chat, UserManager.getInstance().getUserId() + "", bea + "", "voice"));
            // A task with the same URL and voice directory lets StatusUtil report when the
            // download for that file is no longer pending or running.
            DownloadTask download = new DownloadTask.Builder(url, voices).setFilename("gone.aac").build();
            MainLooper.await("the download ended", () -> !StatusUtil.isSameTaskPendingOrRunning(download));
            // Runs any main-thread callback the failed download posted, so a player created there
            // would still be counted.
            ShadowLooper.idleMainLooper();
            assertEquals(0, players[0]);
        }
    }

    /** Bea's phone sends Ann a picture (send_pic), as the app posts one. */
    private static void sendPicture(String token, String to) throws IOException {
        byte[] png;
        // A bundled PNG from ApiServer's resources gives real image bytes to upload.
        try (InputStream art = ApiServer.class.getResourceAsStream("art/gift/rose.png")) {
            png = art.readAllBytes();
        }
        // The form carries the recipient id and a message_file part holding the PNG. The upload
        // name differs from the resource's own name.
        RequestBody form = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("friend_user_id", to)
                .addFormDataPart("message_file", "beach.png", RequestBody.create(MediaType.parse("image/png"), png)).build();
        // Posts straight to the local ApiServer port with the sender's token in X-Token. The
        // response is closed unread, so a failed upload shows only as a later await timing out.
        new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:" + ApiServer.PORT + "/api/send_pic")
                .header("X-Token", token).post(form).build()).execute().close();
    }

    private static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        // Searches from the window's decor view, so a view anywhere in the activity is found.
        return text(screen.getWindow().getDecorView(), id);
    }

    @Test
    public void aFriendsTextWaitsUnreadInTheMessagesTabAndTheirTextAndPictureArriveInTheOpenChat() throws Exception {
        try (StartPath path = Friends.start()) {
            // The friendship is made on the server before the app signs in, so the app's first
            // friend fetch already lists the friend.
            Friends.befriend(path.server, ME, BEA);
            // Cleo is Ann's friend too: the app deletes the lines of a sender it does not list as a friend
            long cleoId = path.server.addUser(CLEO, "Cleo", 2);
            // The third account applies and ME agrees, each with its own registerCompleted token,
            // so it is also ME's friend before ME signs in.
            Accounts.post("friend_apply", "friend_user_id=" + path.server.account(ME).get("userId") + "&channel=0",
                    Accounts.registerCompleted(path.server, CLEO));
            Accounts.post("friend_agree", "friend_user_id=" + cleoId, Accounts.registerCompleted(path.server, ME));
            MainActivity main = path.home(ME);
            // Ann's app signs in to IM as it stores the token the server issued
            MainLooper.await("the IM signed in", () -> !SPUtils.getInstance().getString("rongCloudToken").isEmpty());
            // signIn returns the friend's token, used below to send as that account.
            String bea = Accounts.signIn(path.server, BEA);
            String ann = String.valueOf(path.server.account(ME).get("userId"));
            // The Messages tab is opened before the text is posted, so its arrival has to update
            // the open list.
            path.click(R.id.tab_message);
            Accounts.post("send_text", "friend_user_id=" + ann + "&message=hi+Ann", bea);
            RecyclerView messages = main.findViewById(R.id.recycler_view);
            MainLooper.await("the conversation", () -> messages.getAdapter().getItemCount() == 2);
            View row = Friends.row(messages, 1);
            MainLooper.await("Bea's line", () -> text(row, R.id.tv_message_content).equals("hi Ann"));
            // One incoming line leaves an unread badge of 1.
            assertEquals("1", text(row, R.id.tv_message_unread));
            path.save("chat_unread_in_messages", null);

            // Tapping the row's content opens the chat, which loads the already-received line as
            // its only entry.
            row.findViewById(R.id.content).performClick();
            ChatActivity chat = path.next(ChatActivity.class);
            MainLooper.await("the line kept", () -> shown(chat).size() == 1);
            Accounts.post("send_text", "friend_user_id=" + ann + "&message=look", bea);
            sendPicture(bea, ann);
            // The kept line plus the new text and picture make 3. Newest-first order puts the
            // picture at 0 and "look" at 1.
            MainLooper.await("the line and the picture", () -> shown(chat).size() == 3);
            assertEquals("look", shown(chat).get(1).text);
            assertEquals(2, shown(chat).get(1).getItemType());
            assertEquals(8, shown(chat).get(0).getItemType());
            path.save("chat_incoming", null);

            // Cleo's line, while Bea's chat is open, waits unread in Cleo's own conversation
            String cleo = Accounts.signIn(path.server, CLEO);
            Accounts.post("send_text", "friend_user_id=" + ann + "&message=hi+Ann", cleo);
            // The IM callback fills this one-slot array. The await repeats the query until
            // onSuccess has stored a conversation; onError leaves it null, so the wait goes on.
            Conversation[] cleos = new Conversation[1];
            MainLooper.await("Cleo's line", () -> {
                RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE,
                        String.valueOf(path.server.account(CLEO).get("userId")), new RongIMClient.ResultCallback<Conversation>() {
                            @Override public void onSuccess(Conversation c) { cleos[0] = c; }
                            @Override public void onError(RongIMClient.ErrorCode e) { }
                        });
                return cleos[0] != null;
            });
            // The idle lets any pending main-thread work run before the counts are taken. One
            // unread in the third account's conversation and an open chat still at 3 show the line
            // was not added to the open chat.
            ShadowLooper.idleMainLooper();
            assertEquals(1, cleos[0].getUnreadMessageCount());
            assertEquals(3, shown(chat).size());
        }
    }

    @Test
    public void aRemarkSetInChatSettingsIsKeptAfterSigningInAgain() throws Exception {
        try (StartPath path = Friends.start()) {
            MainActivity main = Friends.homeWithFriend(path, ME, BEA);
            Friends.firstFriendsProfile(path);
            path.click(R.id.cl_add_buddy);
            path.next(ChatActivity.class);
            path.click(R.id.iv_chat_settings);
            ChatSettingActivity settings = path.next(ChatSettingActivity.class);
            // icon_view opens EditInputActivity, where the remark is typed.
            path.click(R.id.icon_view);
            Activity input = path.next(EditInputActivity.class);
            path.type(R.id.et_input, "Bee");
            // The toolbar menu saves the remark, and the input screen finishing is taken as the
            // save having completed.
            path.click(com.lee.module_base.R.id.toolBarMenu);
            MainLooper.await("the remark saved", input::isFinishing);
            // The finished input screen's result is passed back to the settings screen before the
            // remark is checked.
            Pick.returnResult(settings, input);
            path.screen = settings;
            // The friend list holds only the one friend, so index 0 is that friend.
            MainLooper.await("the remark kept", () -> "Bee".equals(FriendManager.getInstance().getAllFriendList().get(0).getRemarks()));
            path.save("chat_settings", null);

            // Goes through Settings, logs out, and confirms the dialog. Signing in again by phone
            // starts a fresh session.
            Me.row(path, main, R.id.seven_layout, SettingsActivity.class);
            path.click(R.id.tv_logout);
            StartPath.awaitDialog(com.lee.module_base.R.id.tv_sure_dialog).findViewById(com.lee.module_base.R.id.tv_sure_dialog).performClick();
            path.next(PhoneActivity.class);
            Me.enterPhone(path, ME);
            path.next(MainActivity.class);
            path.click(R.id.tab_message);
            // Waits for the friend list to be fetched again, so the contacts row is filled from
            // the server and not from the previous session.
            Friends.awaitFetched();
            path.click(R.id.img_ic_plus);
            ContactsActivity contacts = path.next(ContactsActivity.class);
            assertEquals("Bee", text(Friends.row(contacts.findViewById(R.id.friend_list_rlv), 0), R.id.tv_nick_name));
        }
    }

    /** The profile on top shows a CP (its CP head is shown). */
    private static boolean showsCp(UserProfileActivity profile) {
        // the CP's head is visible before the profile is read; its tap is set when the CP is bound
        View head = profile.findViewById(R.id.iv_cp_head);
        // Both checks are needed because the head is visible before the profile loads, while the
        // click listener is only set once a CP is bound.
        return head.getVisibility() == View.VISIBLE && head.hasOnClickListeners();
    }

    @Test
    public void aCpAskedWithTheCpGiftAtAThousandIntimacyIsAgreedShownLikedAndEnded() throws Exception {
        try (StartPath path = Friends.start()) {
            Friends.befriend(path.server, ME, BEA);
            String ann = String.valueOf(path.server.account(ME).get("userId"));
            String bea = Accounts.signIn(path.server, BEA);
            // Bea gives Ann two castles in her room: 1040 intimacy, past the 1000 the CP gift needs
            path.server.setGold(BEA, 1040);
            // Setting the friend's gold to 1040 first lets them pay for the gift sent to ME in a
            // room they create.
            Accounts.post("room_gift", "goodsId=2&goodsNum=2&allMic=false&sendNotice=false&toUserIds=" + ann
                    + "&roomId=" + Accounts.createRoom(bea, "Bea's"), bea);
            // 2000 gold covers the 1314 the settings screen shows for the CP gift, leaving 686 as
            // asserted after the ask.
            path.server.setGold(ME, 2000);
            MainActivity main = path.home(ME);
            Friends.firstFriendsProfile(path);
            path.click(R.id.cl_add_buddy);
            ChatActivity chat = path.next(ChatActivity.class);
            path.click(R.id.iv_chat_settings);
            ChatSettingActivity settings = path.next(ChatSettingActivity.class);
            // The settings screen shows the gift price 1314 in text_view_6 and the pair's intimacy
            // 1040 in text_view_8.
            MainLooper.await("the CP gift", () -> text(settings, R.id.text_view_6).equals("1314"));
            assertEquals("1040", text(settings, R.id.text_view_8));
            path.save("chat_settings_cp_gift", null);
            // text_view_10 asks for the CP, and the settings screen finishing is taken as the ask
            // having gone through.
            path.click(R.id.text_view_10);
            MainLooper.await("the CP asked", settings::isFinishing);
            assertEquals(2000 - 1314, path.server.goldOf(ME));
            path.back(settings);
            MainLooper.await("the request in the chat", () -> shown(chat).get(0).getItemType() == 18);

            // The friend agrees through the server's API, and the chat is then expected to show
            // the agree text as its newest line.
            Accounts.post("agree_cp", "friend_user_id=" + ann, bea);
            MainLooper.await("Bea's answer", () -> chat.getString(R.string.im_str_agree_cp).equals(shown(chat).get(0).text));
            path.screen = chat;
            path.save("chat_cp_agreed", null);
            Thread.sleep(1100); // the settings icon takes one tap a second
            path.click(R.id.iv_chat_settings);
            ChatSettingActivity cp = path.next(ChatSettingActivity.class);
            // text_view_9 is shown on the settings screen only once the CP is bound.
            MainLooper.await("the CP label", () -> cp.findViewById(R.id.text_view_9).isShown());
            path.save("chat_settings_cp", null);
            // root_relative_layout opens the friend's profile, whose CP head leads to ME's own
            // profile.
            path.click(R.id.root_relative_layout);
            UserProfileActivity beas = path.next(UserProfileActivity.class);
            MainLooper.await("Bea's CP", () -> showsCp(beas));
            beas.findViewById(R.id.iv_cp_head).performClick();
            UserProfileActivity anns = path.next(UserProfileActivity.class);
            // getUserData is also awaited because it is read on the next line.
            MainLooper.await("Ann's CP", () -> showsCp(anns) && anns.getUserData() != null);
            assertEquals(ann, String.valueOf(anns.getUserData().getUserId()));
            path.save("profile_cp", null);

            // Cleo likes the CP notice; Ann, one of its pair, may not
            String cleo = Accounts.registerCompleted(path.server, CLEO);
            // Takes the id of the single entry returned by page 1 of size 1 for noticeType 5.
            long notice = Accounts.post("notice_history", "noticeType=5&no=1&size=1", cleo).getAsJsonObject("data")
                    .getAsJsonArray("list").get(0).getAsJsonObject().get("noticeId").getAsLong();
            // A data of 1 shows the third account's like was accepted; the notice screen should
            // then show it as a count of one.
            assertEquals(1, Accounts.post("wish_friend", "noticeId=" + notice, cleo).get("data").getAsInt());
            AppNoticeActivity notices = Me.row(path, main, R.id.second_layout, AppNoticeActivity.class);
            String liked = notices.getString(R.string.notice_cp_like, "1");
            MainLooper.await("the liked CP notice", () -> text(notices, R.id.tv_like).equals(liked));
            path.save("notice_cp", null);
            path.click(R.id.tv_like);
            // ME is one of the CP pair, so tapping like shows the notLikeYourself toast.
            MainLooper.await("one's own like refused", () -> ShadowToast.showedToast(notices.getString(R.string.notLikeYourself)));

            // Returns to the settings screen kept from earlier, where text_view_9 ends the CP once
            // the dialog is confirmed.
            path.screen = cp;
            path.click(R.id.text_view_9);
            StartPath.awaitDialog(com.lee.module_base.R.id.tv_sure_dialog).findViewById(com.lee.module_base.R.id.tv_sure_dialog).performClick();
            MainLooper.await("the CP ended", () -> !cp.findViewById(R.id.text_view_9).isShown());
            // Both accounts' cpUserId reset to 0 on the server shows the pair was unbound on both
            // sides.
            assertEquals(0L, path.server.account(BEA).get("cpUserId"));
            assertEquals(0L, path.server.account(ME).get("cpUserId"));
        }
    }
}
