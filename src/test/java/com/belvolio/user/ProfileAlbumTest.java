package com.belvolio.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.Accounts;
import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.account.Pick;
import com.belvolio.friend.Friends;
import com.belvolio.home.activity.MainActivity;
import com.belvolio.user.activity.UserEditActivity;
import com.belvolio.user.activity.UserProfileActivity;
import com.google.gson.JsonArray;
import com.lee.module_base.base.manager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * A photo added to my empty album (picked and cropped) is kept, shows on my profile opened again, and deleting it in the
 * editor takes it out; my gift wall counts the rose Bea gave me, and its tip and the rose's biography open from it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileAlbumTest {
    private static final String ME = "13800000401";
    private static final String BEA = "13800000402";

    private static JsonArray album(long userId) throws IOException {
        return Accounts.post("user_profile", "userId=" + userId + "&album=", UserManager.getInstance().getToken())
                .getAsJsonObject("data").getAsJsonObject("album").getAsJsonArray("data");
    }

    static UserProfileActivity myProfile(StartPath path, MainActivity main) throws InterruptedException {
        Thread.sleep(1000);   // the Me tab's avatar takes one tap a second
        path.screen = main;
        path.click(R.id.tab_me);
        path.click(R.id.avatar_layout);
        UserProfileActivity profile = path.next(UserProfileActivity.class);
        MainLooper.await("the profile", () -> profile.getUserData() != null);
        return profile;
    }

    /** Ann (phone), whose app may pick pictures, is given a rose by Bea (beasPhone) in her room, as Bea's phone would; gives Ann's id. */
    static long annGivenARose(StartPath path, String phone, String beasPhone) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        long me = path.server.addUser(phone, "Ann", 2);
        String bea = Accounts.registerCompleted(path.server, beasPhone);
        path.server.setGold(beasPhone, 10);
        Accounts.post("room_gift", "goodsId=1&goodsNum=1&toUserIds=" + me + "&roomId=" + Accounts.createRoom(bea, "Bea's room"), bea);
        return me;
    }

    private static void choose(int option) {
        Dialog menu = StartPath.awaitDialog(R.id.ll_container);
        ((ViewGroup) menu.findViewById(R.id.ll_container)).getChildAt(option).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aPhotoAddedToMyAlbumIsKeptShownAgainAndDeleted() throws Exception {
        try (StartPath path = Friends.start()) {
            long me = annGivenARose(path, ME, BEA);
            MainActivity main = path.home(ME);
            UserProfileActivity profile = myProfile(path, main);
            // the empty album takes a tap once the album has been read (the profile may come first)
            View empty = profile.findViewById(R.id.iv_photo_empty);
            MainLooper.await("the empty album", empty::hasOnClickListeners);
            path.click(R.id.iv_photo_empty);
            choose(1);   // camera, photo
            Pick.galleryPicture(profile);
            RecyclerView grid = profile.findViewById(R.id.rl_photo);
            MainLooper.await("the photo in the grid", () -> grid.getAdapter().getItemCount() == 1);
            assertEquals(1, album(me).size());
            profile.finish();

            profile = myProfile(path, main);
            RecyclerView again = profile.findViewById(R.id.rl_photo);
            MainLooper.await("the kept photo", () -> again.getAdapter().getItemCount() == 1);

            path.click(R.id.toolBarMenuIcon);   // my own profile's menu opens the editor
            UserEditActivity editor = path.next(UserEditActivity.class);
            Friends.row(editor.findViewById(R.id.rv_photos), 0).performClick();
            choose(0);   // delete
            MainLooper.await("the photo deleted", () -> ((RecyclerView) editor.findViewById(R.id.rv_photos)).getAdapter().getItemCount() == 1);
            assertEquals(0, album(me).size());
            editor.finish();
            profile.finish();

            profile = myProfile(path, main);
            assertEquals(View.VISIBLE, profile.findViewById(R.id.iv_photo_empty).getVisibility());

            // the gift wall: the top-notice section's tip, then the rose in the common section
            RecyclerView wall = profile.findViewById(R.id.rl_gift);
            Friends.row(wall, 0).findViewById(R.id.iv_gift_section_tip).performClick();
            Dialog tip = StartPath.awaitDialog(R.id.tv_gift_tip_sure);
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);   // the dialog's fade-in
            path.save("gift-wall-tip", tip);
            tip.findViewById(R.id.tv_gift_tip_sure).performClick();
            Friends.row(Friends.row(wall, 2).findViewById(R.id.rv_section_gifts), 0).performClick();
            Dialog rose = StartPath.awaitDialog(R.id.recycler_biog);
            assertEquals("x1", ((TextView) rose.findViewById(R.id.tv_count)).getText().toString());
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            path.save("gift-wall-rose-biography", rose);
        }
    }
}
