/*
 * Drives a new phone number through SMS sign-in into the two-step profile completion screen, fills
 * it through the app's own views and dialogs, then checks what the fake server stored and what the
 * home screen shows. StartPath holds the current screen and the server stub, so each click and
 * type acts on the screen path.next last returned. The Pick helpers answer the gallery and date
 * dialogs in between.
 */
package com.belvolio.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.home.activity.MainActivity;
import com.belvolio.login.activity.CompletionActivity;
import com.belvolio.widget.UserHeadImage;
import com.lee.module_base.base.manager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Map;

/** A new account fills both completion steps (avatar, nickname, birthday, then sex) and reaches home, where the Me tab shows the avatar the server was sent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompletionTest {

    @Test
    public void aFilledFormIsKeptByTheServer() throws Exception {
        try (StartPath path = new StartPath()) {
            String phone = "13800000010";
            path.toCodeScreen(phone);
            path.enterCode(path.server.issuedCode(phone));
            // For a number with no account, the code entry is expected to lead to completion
            // rather than home; path.next hands that screen back.
            CompletionActivity completion = path.next(CompletionActivity.class);
            // Camera and storage are granted up front so the avatar tap goes on to the chooser
            // dialog instead of a permission request.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);

            path.click(R.id.iv_friend_room_cover);
            ListView choices = StartPath.awaitDialog().findViewById(com.lee.module_base.R.id.lv_content_dialog);
            // Position 1 is the second entry of the dialog's list, which must start a pick or
            // get-content intent, since Pick.galleryPicture asserts that action.
            choices.performItemClick(null, 1, 1);
            Pick.galleryPicture(completion);
            ImageView avatar = completion.findViewById(R.id.iv_friend_room_cover);
            // The picked picture reaches the ImageView only after work on the main looper, so the
            // test polls rather than checking at once.
            MainLooper.await("the cropped avatar", () -> avatar.getDrawable() != null);
            path.type(R.id.et_completion_nick, "Mira");
            path.click(R.id.tv_label_tip);
            // Pick.date sets the three wheels to 1998, 5 and 20 and confirms the dialog the label
            // tap opened.
            Pick.date(1998, 5, 20);
            path.save("account_completion_name", null);
            path.click(R.id.completeText);
            // The sex choice becomes visible only once step 1 is accepted, which marks the move to
            // step 2.
            MainLooper.await("step 2", () -> completion.findViewById(R.id.female_icon).isShown());

            path.click(R.id.female_icon);
            // The parent's second child is taken as the mark on the male choice; the server later
            // holding sex 1 agrees with that.
            View maleMark = ((ViewGroup) completion.findViewById(R.id.female_icon).getParent()).getChildAt(1);
            MainLooper.await("the mark on the male choice", maleMark::isShown);
            path.save("account_completion_sex", null);
            Thread.sleep(1100); // the Next button takes one tap a second
            path.click(R.id.completeText);
            MainActivity home = path.next(MainActivity.class);

            Map<String, Object> kept = path.server.account(phone);
            assertEquals("Mira", kept.get("nickName"));
            // Birthday is kept as epoch milliseconds of local midnight, here 1998-05-20 at start
            // of day in the JVM's default zone, so the expected number follows that zone.
            assertEquals(LocalDate.of(1998, 5, 20).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), kept.get("birthday"));
            assertEquals(1, kept.get("sex"));
            // Only the media/ prefix of the avatar path is fixed, so only that is checked.
            assertTrue(((String) kept.get("headPicUrl")).startsWith("media/"));
            // The nickname in the local user bean is polled before the Me tab is opened, so the
            // tab reads the updated profile.
            MainLooper.await("self info", () -> "Mira".equals(UserManager.getInstance().getUserBean().getNickName()));

            path.click(R.id.tab_me);
            ImageView head = ((UserHeadImage) home.findViewById(R.id.head_image)).getHead();
            // Pick.shown samples the centre pixel for magenta, the colour of the generated
            // picture, so a default avatar would fail here.
            MainLooper.await("the picked (magenta) picture as my avatar", () -> Pick.shown(head));
        }
    }
}
