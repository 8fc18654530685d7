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
import com.belvolio.account.Pick;
import com.belvolio.chat.activity.ChatActivity;
import com.belvolio.chat.adapter.ChatMessageAdapter;
import com.belvolio.chat.item.MessageItem;
import com.belvolio.chat.utils.voice.VoiceRecorder;
import com.belvolio.friend.Friends;
import com.belvolio.home.activity.MainActivity;
import com.belvolio.user.activity.UserProfileActivity;
import com.lee.module_base.base.manager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.rong.imlib.model.Message;

/** J17: a friend's profile offers Chat; a text, a picture and a held voice note settle as sent and raise the pair's intimacy; the Messages tab lists the conversation under the friend's name. */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatTest {
    private static final String ME = "13800000301";
    private static final String BEA = "13800000302";

    private static List<MessageItem> shown(Activity chat) {
        return ((ChatMessageAdapter) ((RecyclerView) chat.findViewById(R.id.rc_chat_msg_list_layout)).getAdapter()).getData();
    }

    private static void awaitSent(Activity chat, int count) {
        MainLooper.await(count + " sent", () -> shown(chat).size() == count && shown(chat).get(0).sentStatus == Message.SentStatus.SENT);
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, 5, 0));
    }

    /** Robolectric's MediaRecorder writes nothing: the take is written where the recorder was told to, as the microphone would. */
    private static void speak() throws Exception {
        Field take = VoiceRecorder.class.getDeclaredField("recordFile");
        take.setAccessible(true);
        try (OutputStream out = new FileOutputStream((File) take.get(VoiceRecorder.getInstance(RuntimeEnvironment.getApplication())))) {
            out.write(new byte[512]);
        }
    }

    @Test
    public void aFriendsProfileOpensTheChatWhereTextPictureAndVoiceAreSentAndListed() throws Exception {
        try (StartPath path = Friends.start()) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            MainActivity main = Friends.homeWithFriend(path, ME, BEA);
            UserProfileActivity profile = Friends.firstFriendsProfile(path);
            long bea = profile.getUserData().getUserId();
            assertEquals(profile.getString(R.string.chat), ((TextView) profile.findViewById(R.id.tv_add_buddy)).getText().toString());
            path.click(R.id.cl_add_buddy);

            ChatActivity chat = path.next(ChatActivity.class);
            assertEquals("Bea", ((TextView) chat.findViewById(R.id.tv_chat_nickname)).getText().toString());
            path.type(R.id.et_chat_input_text, "hi Bea");
            path.click(R.id.btn_send_or_voice);
            awaitSent(chat, 1);

            path.click(R.id.btn_open_album);
            Pick.galleryPicture(chat);
            awaitSent(chat, 2);
            assertEquals(7, shown(chat).get(0).getItemType());

            path.click(R.id.btn_send_or_voice);   // with no text: shows the hold-to-talk button
            View talk = chat.findViewById(R.id.tv_chat_emoji_hint);
            touch(talk, MotionEvent.ACTION_DOWN);
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            speak();
            touch(talk, MotionEvent.ACTION_UP);
            awaitSent(chat, 3);
            assertEquals(3, shown(chat).get(0).getItemType());
            // text 1, picture 2, voice 2: the header shows the pair's intimacy the server keeps
            MainLooper.await("the intimacy", () -> ((TextView) chat.findViewById(R.id.tv_chat_intimacy)).getText().toString().startsWith("5 "));
            assertEquals(5, Accounts.post("intimacy_list", "friend_user_ids=" + bea, UserManager.getInstance().getToken())
                    .getAsJsonArray("data").get(0).getAsJsonObject().get("intimacy").getAsInt());

            chat.finish();
            path.screen = main;
            RecyclerView messages = main.findViewById(R.id.recycler_view);
            MainLooper.await("the conversation", () -> messages.getAdapter().getItemCount() == 2);
            View row = Friends.row(messages, 1);
            assertEquals("Bea", ((TextView) row.findViewById(R.id.tv_message_nick_name)).getText().toString());
            assertTrue(((TextView) row.findViewById(R.id.tv_message_content)).getText().length() > 0);
        }
    }
}
