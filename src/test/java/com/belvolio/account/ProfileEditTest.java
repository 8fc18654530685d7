/*
 * Signs a number in through path.home, opens profile editing from the Me tab, changes nickname,
 * introduction, sex, birthday and avatar, adds one photo, then checks the fake server's account
 * map and reopens the editor to see the kept values. Text fields go through write, which opens the
 * input screen and hands its result back by hand with Pick.returnResult. Choice rows open a dialog
 * whose ll_container second child is tapped, and pictures go through Pick.galleryPicture.
 * path.screen is reset whenever control comes back to a screen path.next did not just return.
 */
package com.belvolio.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.home.activity.MainActivity;
import com.belvolio.user.activity.EditInputActivity;
import com.belvolio.user.activity.UserEditActivity;
import com.lee.module_base.base.manager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Map;

/** Me head -> edit profile: each field the user changes is kept by the server and shown again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileEditTest {

    @Test
    public void editedFieldsAreKeptAndShownAgain() throws Exception {
        try (StartPath path = new StartPath()) {
            String phone = "13800000020";
            MainActivity main = path.home(phone);
            // Read before any edit so the new avatar can be told apart from the starting one.
            String firstAvatar = (String) path.server.account(phone).get("headPicUrl");
            path.click(R.id.tab_me);
            path.click(R.id.head_image);
            UserEditActivity edit = path.next(UserEditActivity.class);
            // The rows are edited only after getUserInfo is set, once the profile has loaded.
            MainLooper.await("the profile", () -> edit.getUserInfo() != null);

            write(path, edit, R.id.item_nick_name, "Kai");
            write(path, edit, R.id.item_introduce, "Sings on Fridays");
            path.click(R.id.item_sex);
            ((ViewGroup) StartPath.awaitDialog(R.id.ll_container).findViewById(R.id.ll_container)).getChildAt(1).performClick();
            path.click(R.id.item_birthday);
            Pick.date(1995, 3, 14);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
            path.click(R.id.item_avatar);
            ((ViewGroup) StartPath.awaitDialog(R.id.ll_container).findViewById(R.id.ll_container)).getChildAt(1).performClick();
            Pick.galleryPicture(edit);
            // Waits until the server holds a different avatar URL and the local user bean shows
            // that same URL; String.valueOf turns a null into the text null so neither side
            // throws.
            MainLooper.await("the new avatar", () -> !String.valueOf(firstAvatar).equals(String.valueOf(path.server.account(phone).get("headPicUrl")))
                    && String.valueOf(path.server.account(phone).get("headPicUrl")).equals(UserManager.getInstance().getUserBean().getHeadPicUrl()));
            path.save("account_edit_profile", null);
            RecyclerView photos = edit.findViewById(R.id.rv_photos);
            // With no photos yet the list holds one child, the add square, which is tapped next.
            MainLooper.await("the add-photo square", () -> photos.getChildCount() == 1);
            photos.getChildAt(0).performClick();
            ((ViewGroup) StartPath.awaitDialog(R.id.ll_container).findViewById(R.id.ll_container)).getChildAt(1).performClick();
            Pick.galleryPicture(edit);
            // Two items after the upload: the new photo and the add square.
            MainLooper.await("the added photo", () -> photos.getAdapter().getItemCount() == 2);
            ((NestedScrollView) photos.getParent().getParent()).scrollTo(0, photos.getBottom());
            path.save("account_edit_photos", null);

            Map<String, Object> kept = path.server.account(phone);
            assertEquals("Kai", kept.get("nickName"));
            assertEquals("Sings on Fridays", kept.get("signature"));
            assertEquals(2, kept.get("sex"));
            // Birthday as epoch milliseconds of 1995-03-14 at local midnight in the JVM's default
            // zone.
            assertEquals(LocalDate.of(1995, 3, 14).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), kept.get("birthday"));
            assertNotEquals(firstAvatar, kept.get("headPicUrl"));

            path.back(edit);
            path.screen = main;
            // After leaving the editor the main screen is made current again, and its Me tab
            // showing Kai shows the edit reached it.
            MainLooper.await("the Me tab's name", () -> "Kai".equals(((TextView) main.findViewById(R.id.nick_name_view)).getText().toString()));
            Thread.sleep(1100); // the head takes one tap a second
            path.click(R.id.head_image);
            UserEditActivity again = path.next(UserEditActivity.class);
            MainLooper.await("the kept profile", () -> again.getUserInfo() != null);
            assertEquals("Kai", text(again, R.id.tv_nick_name));
            assertEquals("Sings on Fridays", text(again, R.id.tv_introduce));
            assertEquals(again.getString(R.string.female), text(again, R.id.tv_sex));
            // The screen shows the date as year-month-day; trim drops surrounding spaces.
            assertEquals("1995-03-14", text(again, R.id.tv_birthday).trim());
            RecyclerView keptPhotos = again.findViewById(R.id.rv_photos);
            // The reopened editor shows the kept photo plus the add square, two items.
            MainLooper.await("the kept photo and the add square", () -> keptPhotos.getAdapter().getItemCount() == 2);
        }
    }

    /** Opens the field's input screen, saves the text there and hands it back to the edit screen. */
    private static void write(StartPath path, UserEditActivity edit, int row, String text) {
        // Clicks act on path.screen, so the edit screen is made current before each row tap.
        path.screen = edit;
        path.click(row);
        Activity input = path.next(EditInputActivity.class);
        path.type(R.id.et_input, text);
        path.click(com.lee.module_base.R.id.toolBarMenu);
        // The input screen finishes itself once saved; its result is read only after that.
        MainLooper.await("the saved text", input::isFinishing);
        // The finished screen's result code and intent are delivered to the edit screen by hand
        // through the shadow's receiveResult.
        Pick.returnResult(edit, input);
        // path.next made the input screen current, so the edit screen is restored for the next
        // field.
        path.screen = edit;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
