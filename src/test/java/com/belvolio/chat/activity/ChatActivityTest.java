/*
 * Exercises ChatActivity on its own, opened through the "chat" route for user 42, against a local
 * ApiServer and the IM store. It checks that a sent text settles and is read back by
 * ConversationPresenter and by a reopened chat. It also checks that a read receipt swaps the
 * status mark, that an unreachable send URL leaves the text FAILED, and that the chat loads twenty
 * messages before pulling down brings older ones. setUp signs in as an account the server
 * registers, so send requests carry a token it accepts, and puts user 42 in FriendManager.
 * tearDown stops the server.
 */
package com.belvolio.chat.activity;

import com.belvolio.Accounts;
import com.belvolio.BundledHosts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.chat.item.ConversationItem;
import com.belvolio.chat.item.MessageItem;
import com.belvolio.j.view.ListDataView;
import com.belvolio.rank.presenter.ConversationPresenter;
import com.lee.module_base.api.bean.event.MessageReadEvent;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.base.manager.FriendManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.router.ARouter;
import com.sysadex.videolibrary.VideoConfig;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import standin.server.ApiServer;

/**
 * Private chat: a text typed and sent in the chat screen is kept by the IM store, shows in the chat,
 * and is read back by the conversation list and by the chat screen opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // The IM client is logged out before each test, so a session from an earlier test does not
        // carry over.
        RongIMClient.getInstance().logout();
        server = ApiServer.start();
        BundledHosts.load();
        // signed in as an account the server knows, which keeps what it sends
        UserBean me = new UserBean();
        // addUser returns the new user's id, and registerCompleted gives that account's token;
        // both go into the UserBean passed to loginSuccess.
        me.userId = server.addUser("13800000099", "Ann", 2);
        me.setToken(Accounts.registerCompleted(server, "13800000099"));
        UserManager.getInstance().loginSuccess(me);
        VideoConfig.setAppKey("agora");   // as Wiki sets it at start
        FriendInfoBean ann = new FriendInfoBean();
        ann.setFriendUserId(42);
        ann.setRemarks("Ann");
        // The one friend has id 42, the same id the chat is opened for. It is passed as a mutable
        // ArrayList.
        FriendManager.getInstance().setFriendList(new ArrayList<>(Collections.singletonList(ann)));
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    private static List<MessageItem> shown(Activity chat) {
        return ((com.belvolio.chat.adapter.ChatMessageAdapter)
                ((RecyclerView) chat.findViewById(R.id.rc_chat_msg_list_layout)).getAdapter()).getData();
    }

    /** Opens the chat with user 42 the way the app does, through the "chat" route. */
    private static ActivityController<ChatActivity> openChat() {
        // A bare launched Activity is the origin for navigation. Robolectric records the started
        // intent instead of launching it, so getNextStartedActivity returns the routed intent and
        // its extras, which then build ChatActivity.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("chat").withLong("chat_u_id", 42).withString("chat_u_name", "Ann").navigation(from);
        Intent route = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(ChatActivity.class, route).setup();
    }

    private static void send(ChatActivity chat, String text, Message.SentStatus settled) {
        ((EditText) chat.findViewById(R.id.et_chat_input_text)).setText(text);
        chat.findViewById(R.id.btn_send_or_voice).performClick();
        // Waits for the settled status, then checks the text kept and the input box cleared.
        MainLooper.await("the sent message", () -> shown(chat).size() == 1 && shown(chat).get(0).sentStatus == settled);
        assertEquals(text, shown(chat).get(0).text);
        assertEquals("", ((EditText) chat.findViewById(R.id.et_chat_input_text)).getText().toString());
    }

    @Test
    public void sentTextShowsInTheChatAndIsReadBackByTheListAndTheReopenedChat() {
        ActivityController<ChatActivity> opened = openChat();
        send(opened.get(), "hello Ann", Message.SentStatus.SENT);
        // The chat is destroyed so the reopened one has to load the message from the IM store.
        opened.pause().stop().destroy();

        List<ConversationItem> rows = new ArrayList<>();
        ConversationPresenter list = new ConversationPresenter();
        // Only showDetails records anything: each call replaces rows with the presenter's latest
        // list.
        list.addView(new ListDataView() {
            @Override public void showDetail(ConversationItem data) { }
            @Override public void showDetails(List<ConversationItem> data) { rows.clear(); rows.addAll(data); }
            @Override public void showTimeLeft(long time) { }
            @Override public void showNoData() { }
            @Override public void appendItems(List<ConversationItem> items) { }
            @Override public void showToast(String tip) { }
            @Override public void error(int code) { }
        });
        list.loadConversations(20);
        // Two rows are expected, and the chat with 42 is read from index 1.
        MainLooper.await("the conversation list", () -> rows.size() == 2);
        assertEquals(42L, rows.get(1).targetId);
        assertEquals("hello Ann", rows.get(1).lastMessage);

        ChatActivity again = openChat().get();
        assertEquals(1, shown(again).size());
        assertEquals(Message.SentStatus.SENT, shown(again).get(0).sentStatus);
        // Idling lets the RecyclerView lay out its rows, so child 0 exists when it is read.
        ShadowLooper.idleMainLooper();
        RecyclerView rowsShown = again.findViewById(R.id.rc_chat_msg_list_layout);
        assertEquals("hello Ann", ((TextView) rowsShown.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void aSentTextTheFriendHasReadShowsTheReceivedMarkNotTheUnread() {
        ChatActivity chat = openChat().get();
        send(chat, "hello Ann", Message.SentStatus.SENT);
        // Ann's read receipt, as RongCloudManager posts it
        EventBus.getDefault().post(new MessageReadEvent("42", System.currentTimeMillis()));
        ShadowLooper.idleMainLooper();
        ImageView mark = ((RecyclerView) chat.findViewById(R.id.rc_chat_msg_list_layout)).getChildAt(0).findViewById(R.id.iv_send_status);
        // getCreatedFromResId tells which drawable resource the status mark was given.
        assertEquals(R.drawable.chat_send_received, shadowOf(mark.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void textTheServerCannotBeReachedForIsKeptMarkedFailed() {
        // no one listens on this loopback port: the send request fails to connect
        UrlManager.put(Collections.singletonMap("send_text", "http://127.0.0.1:1/api/send_text"));
        ActivityController<ChatActivity> opened = openChat();
        send(opened.get(), "anyone there?", Message.SentStatus.FAILED);
        opened.pause().stop().destroy();

        ChatActivity again = openChat().get();
        assertEquals("anyone there?", shown(again).get(0).text);
        assertEquals(Message.SentStatus.FAILED, shown(again).get(0).sentStatus);
    }

    @Test
    public void theChatShowsTheNewestTwentyAndPullingDownAddsTheOlderOnes() {
        ActivityController<ChatActivity> opened = openChat();
        // Twenty-one sends, m1 to m21, go straight through the presenter.
        for (int i = 1; i <= 21; i++) {
            // what the send button runs (its clicks are throttled, so a quick run of them loses some)
            opened.get().presenter.sendTextMessage("m" + i, "PrivateText", false);
        }
        opened.pause().stop().destroy();

        ChatActivity again = openChat().get();
        // The reopened chat shows the newest 20, m21 down to m2. Loading the next page appends m1
        // at index 20, the oldest position.
        assertEquals(20, shown(again).size());
        assertEquals("m21", shown(again).get(0).text);
        again.presenter.loadMessages();   // what pulling the list down runs
        MainLooper.await("the older page", () -> shown(again).size() == 21);
        assertEquals("m1", shown(again).get(20).text);
    }
}
