package com.belvolio.friend;

import android.graphics.Bitmap;
import android.net.Uri;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.robolectric.RuntimeEnvironment;

import io.rong.imlib.RongIMClient;
import standin.server.ApiServer;

/** What the friend, chat and profile job tests share: a start with nothing kept from an earlier test, friends made by phone, list rows. */
public final class Friends {
    private Friends() {
    }

    /** The start path, with the app's friend and request caches and the IM store (singletons that outlive a test's application) empty, as on a fresh install. */
    public static StartPath start() throws IOException {
        FriendManager.getInstance().onDestroy();
        FriendApplyManager.getInstance().onDestroy();
        RongIMClient.getInstance().logout();
        return new StartPath();
    }

    /**
     * Ann (phone) and Bea (otherPhone) became friends through the stand-in, as their phones would
     * (Bea asked, Ann agreed); then Ann signs in from the launcher and reaches home.
     */
    public static MainActivity homeWithFriend(StartPath path, String phone, String otherPhone) throws IOException {
        ApiServer server = path.server;
        long ann = server.addUser(phone, "Ann", 2);
        long bea = server.addUser(otherPhone, "Bea", 2);
        Accounts.post("friend_apply", "friend_user_id=" + ann + "&channel=0", Accounts.registerCompleted(server, otherPhone).get("token").getAsString());
        Accounts.post("friend_agree", "friend_user_id=" + bea, Accounts.registerCompleted(server, phone).get("token").getAsString());
        return path.home(phone);
    }

    /** From home: the Messages tab's add-friend button opens Contacts, the first friend's avatar their profile. */
    public static UserProfileActivity firstFriendsProfile(StartPath path) {
        path.click(R.id.tab_message);
        path.click(R.id.img_ic_plus);
        ContactsActivity contacts = path.next(ContactsActivity.class);
        row(contacts.findViewById(R.id.friend_list_rlv), 0).findViewById(R.id.head_pic).performClick();
        UserProfileActivity profile = path.next(UserProfileActivity.class);
        MainLooper.await("the profile", () -> profile.getUserData() != null);
        return profile;
    }

    /** What the system picker gives back for a picture picked from the gallery: a small PNG's file: Uri. */
    public static Uri picked() throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3A7BD5);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** The row at this position, once the list shows it. */
    public static View row(RecyclerView list, int position) {
        MainLooper.await("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
