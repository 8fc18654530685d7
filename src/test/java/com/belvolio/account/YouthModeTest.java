/*
 * Covers the youth-mode password screen reached from settings. One test sets a four-digit password
 * by entering it twice and checks the server kept it, then tries a wrong one, sees a network-error
 * toast and finds the server unchanged. It then creates a room from home, is sent to the same
 * password screen as a gate, and enters the kept password, after which the server drops the code
 * and the local password is empty. The other test checks that a delete in one digit box and a
 * digit typed into a filled box change only that box.
 */
package com.belvolio.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.home.activity.MainActivity;
import com.belvolio.home.activity.YouthModelActivity;
import com.belvolio.home.activity.YouthModelSettingActivity;
import com.lee.module_base.base.manager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Youth mode: the password set twice is kept; a wrong one leaves youth mode on; creating a room
 * meets the youth-mode gate, where the right password turns it off.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class YouthModeTest {

    @Test
    public void onlyTheKeptPasswordTurnsYouthModeOff() throws Exception {
        try (StartPath path = new StartPath()) {
            String phone = "13800000050";
            MainActivity home = path.home(phone);
            Me.settings(path, home);
            path.click(R.id.tv_youth_model);
            path.next(YouthModelActivity.class);
            path.click(R.id.tv_edit);
            YouthModelSettingActivity set = path.next(YouthModelSettingActivity.class);
            enter(path, "1234");
            // The title turning to open_room_action marks that the first entry was taken and the
            // screen now asks for it again.
            MainLooper.await("the second entry", () -> set.getString(R.string.open_room_action).equals(text(set, R.id.tv_title)));
            Thread.sleep(1100); // the confirm button takes one tap a second
            enter(path, "1234");
            // The second matching entry returns to a MainActivity, which later steps use as home.
            home = path.next(MainActivity.class);
            assertEquals("1234", path.server.account(phone).get("childrenCode"));

            Me.settings(path, home);
            Thread.sleep(1100);
            path.click(R.id.tv_youth_model);
            path.next(YouthModelActivity.class);
            path.click(R.id.tv_edit);
            path.next(YouthModelSettingActivity.class);
            enter(path, "9999");
            // set still refers to the first setting screen and serves only for getString; a wrong
            // password shows the net_error toast.
            MainLooper.await("the refusal", () -> ShadowToast.showedToast(set.getString(R.string.net_error)));
            // The wrong entry leaves the kept code at 1234.
            assertEquals("1234", path.server.account(phone).get("childrenCode"));

            path.screen = home;
            path.click(R.id.tab_home);
            path.click(R.id.createRoomView);
            Dialog create = StartPath.awaitDialog();
            ((RadioButton) create.findViewById(R.id.btn_chat)).setChecked(true);
            ((TextView) create.findViewById(R.id.et_title)).setText("Quiet hour");
            // Audio is granted so a permission request does not stand between the create tap and
            // the gate.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
            create.findViewById(R.id.tv_create).performClick();
            // With a youth password set, creating a room opens the password screen, titled with
            // the encrypted string, instead of a room.
            YouthModelSettingActivity gate = path.next(YouthModelSettingActivity.class);
            assertEquals(gate.getString(R.string.encrypted), text(gate, R.id.tv_title));
            path.save("account_youth_gate", null);
            enter(path, "1234");
            path.next(MainActivity.class);
            // The right password removes the code on the server and empties the one stored
            // locally.
            assertFalse(path.server.account(phone).containsKey("childrenCode"));
            assertEquals("", UserManager.getInstance().getYouthModelPassword());
        }
    }

    @Test
    public void backspaceAndARetypedDigitChangeOnlyTheirOwnBox() throws Exception {
        try (StartPath path = new StartPath()) {
            MainActivity home = path.home("13800000051");
            Me.settings(path, home);
            path.click(R.id.tv_youth_model);
            path.next(YouthModelActivity.class);
            path.click(R.id.tv_edit);
            YouthModelSettingActivity set = path.next(YouthModelSettingActivity.class);
            path.type(R.id.et_code_1, "1");
            path.type(R.id.et_code_2, "2");
            EditText second = set.findViewById(R.id.et_code_2);
            // The delete key is sent as a down and an up event to the second box.
            second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            assertEquals("", text(set, R.id.et_code_2));
            assertEquals("1", text(set, R.id.et_code_1));
            ((EditText) set.findViewById(R.id.et_code_1)).getText().append("1");
            assertEquals("1", text(set, R.id.et_code_1));
        }
    }

    /** Types the four digits into the password boxes and confirms. */
    private static void enter(StartPath path, String digits) {
        // Box ids in order; digits needs at least four characters or substring throws, and any
        // beyond four are ignored.
        int[] boxes = {R.id.et_code_1, R.id.et_code_2, R.id.et_code_3, R.id.et_code_4};
        for (int i = 0; i < boxes.length; i++) {
            path.type(boxes[i], digits.substring(i, i + 1));
        }
        path.click(R.id.btn_confirm);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
