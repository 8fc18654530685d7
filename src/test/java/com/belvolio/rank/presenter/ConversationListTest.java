/*
 * Checks the private-chat conversation list without a network connection. Every Rx scheduler is
 * swapped for the trampoline so work runs inline, a friend with id 42 and remark Ann is
 * registered, and a ConversationPresenter gets a view that only records what showDetails receives.
 * Each test inserts sent messages into the IM client's store through RongCloudManager, calls
 * loadConversations, and then reads the recorded rows: a fixed first row followed by one row per
 * conversation.
 */
package com.belvolio.rank.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belvolio.chat.item.ConversationItem;
import com.belvolio.j.view.ListDataView;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.message.chat.BaseChatMessage;
import com.lee.module_base.api.message.chat.ChatTextMessage;
import com.lee.module_base.base.manager.FriendManager;
import com.lee.module_base.base.rongCloud.RongCloudManager;
import com.lee.module_base.utils.GsonUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/** Private chat: a sent message is kept by the IM store and read back by the conversation list. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {

    /**
     * showDetails replaces this list on every call, so it always holds only the latest list shown.
     */
    private final List<ConversationItem> shown = new ArrayList<>();
    private ConversationPresenter presenter;

    @Before
    public void setUp() {
        // The trampoline runs each task on the calling thread before returning, so
        // loadConversations has finished emitting before any assertion runs.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setSingleSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // Each test starts from a logged-out client.
        RongIMClient.getInstance().logout();
        FriendInfoBean ann = new FriendInfoBean();
        ann.setFriendUserId(42);
        ann.setRemarks("Ann");
        // The friend list supplies the display name, so the row for 42 is expected to show the
        // remark Ann.
        FriendManager.getInstance().setFriendList(new ArrayList<>(Collections.singletonList(ann)));
        presenter = new ConversationPresenter();
        presenter.addView(new ListDataView() {
            @Override public void showDetail(ConversationItem data) { }
            @Override public void showDetails(List<ConversationItem> data) { shown.clear(); shown.addAll(data); }
            @Override public void showTimeLeft(long time) { }
            @Override public void showNoData() { }
            @Override public void appendItems(List<ConversationItem> items) { }
            @Override public void showToast(String tip) { }
            @Override public void error(int code) { }
        });
    }

    @After
    public void tearDown() {
        // Restores the real schedulers so the trampoline does not reach other test classes.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Builds a private text message from an empty local user to target 42; Gson serialises the
     * words into data, and time becomes the row's time (1000 in the first test).
     */
    private static BaseChatMessage text(String words, long time) {
        UserBean me = new UserBean();
        BaseChatMessage message = new BaseChatMessage();
        message.messageType = "PrivateText";
        message.data = GsonUtil.GsonString(ChatTextMessage.getChatTextMessage(words, me, 42, "PrivateText"));
        message.time = time;
        return message;
    }

    /**
     * Flattens each row to targetId/itemType/lastMessage, used only as an assertion failure
     * message.
     */
    private String rows() {
        StringBuilder b = new StringBuilder();
        for (ConversationItem row : shown) {
            b.append(row.targetId).append('/').append(row.getItemType()).append('/').append(row.lastMessage).append(' ');
        }
        return b.toString();
    }

    @Test
    public void sentMessageShowsAsTheFriendsConversation() {
        // The target id is passed as the string "42", matching the friend's id and the message's
        // recipient.
        RongCloudManager.getInstance().insertSendMessage("42", Message.SentStatus.SENT, text("hello", 1000L), null);

        presenter.loadConversations(20);

        // Two rows: the fixed row of type 2 and the one conversation.
        assertEquals(2, shown.size());
        assertEquals("fixed first row", 2, shown.get(0).getItemType());
        ConversationItem row = shown.get(1);
        assertEquals(42L, row.targetId);
        assertEquals("Ann", row.userName);
        assertEquals("hello", row.lastMessage);
        assertEquals(1000L, row.time);
    }

    @Test
    public void latestMessageWinsAndSystemTargetGetsItsOwnRowType() {
        // Two messages to 42 make a single conversation whose last message is the later one, at
        // 2000; the message to -8 makes a second conversation.
        RongCloudManager.getInstance().insertSendMessage("42", Message.SentStatus.SENT, text("first", 1000L), null);
        RongCloudManager.getInstance().insertSendMessage("42", Message.SentStatus.SENT, text("second", 2000L), null);
        RongCloudManager.getInstance().insertSendMessage("-8", Message.SentStatus.SENT, text("notice", 3000L), null);

        presenter.loadConversations(20);

        // Three rows: the fixed row plus two conversations. rows() shows what was actually listed
        // if the count is wrong.
        assertEquals(rows(), 3, shown.size());
        // The order of the two conversation rows is not fixed by the test, so each is checked by
        // its target: -8 must have row type 3, and any other must carry "second".
        for (ConversationItem row : shown.subList(1, 3)) {
            if (row.targetId == -8L) {
                assertEquals(rows(), 3, row.getItemType());
            } else {
                assertEquals(rows(), "second", row.lastMessage);
            }
        }
    }

    @Test
    public void conversationWithoutAChatMessageIsDroppedAndRemoved() {
        Conversation empty = new Conversation(Conversation.ConversationType.PRIVATE, "7");

        // A conversation with no latest message gives null, and so does a null conversation, so
        // neither becomes a row.
        assertNull(ConversationItem.fromConversation(empty));
        assertNull(ConversationItem.fromConversation(null));
    }
}
