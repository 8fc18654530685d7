package com.belvolio.friend;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.Accounts;
import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.friend.activity.ContactsActivity;
import com.belvolio.home.activity.MainActivity;
import com.belvolio.user.activity.UserProfileActivity;
import com.lee.module_base.base.manager.FriendApplyManager;
import com.lee.module_base.base.manager.FriendManager;

import java.io.IOException;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import standin.server.ApiServer;

/** What the friend, chat and profile job tests share: a start with nothing kept from an earlier test, friends made by phone, list rows. */
public final class Friends {
    private Friends() {
    }

    /** The start path, with the app's friend and request caches (singletons that outlive a test's application) empty, as on a fresh install. */
    public static StartPath start() throws IOException {
        FriendManager.getInstance().onDestroy();
        // a friend list posted as a test before ended, never delivered, would hold back every later post
        StartPath.dropUndelivered(FriendManager.getInstance().getFriendListLiveData());
        FriendApplyManager.getInstance().onDestroy();
        return new StartPath();
    }

    /**
     * Ann (phone) and Bea (otherPhone) became friends through the stand-in, as their phones would
     * (Bea asked, Ann agreed); then Ann signs in from the launcher and reaches home.
     */
    public static MainActivity homeWithFriend(StartPath path, String phone, String otherPhone) throws IOException {
        befriend(path.server, phone, otherPhone);
        return path.home(phone);
    }

    /** Ann (phone) and Bea (otherPhone) become friends through the stand-in (Bea asked, Ann agreed); gives Bea's id. */
    public static long befriend(ApiServer server, String phone, String otherPhone) throws IOException {
        long ann = server.addUser(phone, "Ann", 2);
        long bea = server.addUser(otherPhone, "Bea", 2);
        Accounts.post("friend_apply", "friend_user_id=" + ann + "&channel=0", Accounts.registerCompleted(server, otherPhone));
        Accounts.post("friend_agree", "friend_user_id=" + bea, Accounts.registerCompleted(server, phone));
        return bea;
    }

    /** From home: the Messages tab's add-friend button opens Contacts, the first friend's avatar their profile. */
    public static UserProfileActivity firstFriendsProfile(StartPath path) {
        path.click(R.id.tab_message);
        awaitFetched();
        path.click(R.id.img_ic_plus);
        ContactsActivity contacts = path.next(ContactsActivity.class);
        row(contacts.findViewById(R.id.friend_list_rlv), 0).findViewById(R.id.head_pic).performClick();
        UserProfileActivity profile = path.next(UserProfileActivity.class);
        MainLooper.await("the profile", () -> profile.getUserData() != null);
        return profile;
    }

    /** Contacts lists the friends the app fetched once signed in (it reads them as it opens); a user opens it after. */
    public static void awaitFetched() {
        MainLooper.await("the friends fetched", () -> !FriendManager.getInstance().getAllFriendList().isEmpty());
    }

    /** The row at this position, once the list shows it. */
    public static View row(RecyclerView list, int position) {
        MainLooper.await("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The latest message the app keeps in the chat with this user, or null. */
    public static Message latestMessage(long userId) {
        Message[] latest = new Message[1];
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, String.valueOf(userId), -1, 1,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        latest[0] = messages.isEmpty() ? null : messages.get(0);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
        return latest[0];
    }
}
