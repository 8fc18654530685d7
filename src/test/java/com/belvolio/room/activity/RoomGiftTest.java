package com.belvolio.room.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.Accounts;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.account.Me;
import com.belvolio.home.activity.MainActivity;
import com.belvolio.user.activity.SettingsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * J12: a gift from the room's gift panel, and again from the combo button, is paid by the giver and credited to the
 * receiver, whose card shows it as charm;
 * a soul gem given to the user asks to be a pair, and the user's agreement is kept.
 */
public class RoomGiftTest extends InRoom {
    @Test
    public void aRoseFromTheCardsGiftPanelBecomesTheReceiversCharm() throws Exception {
        try (StartPath path = new StartPath()) {
            long roomId = Accounts.createRoom(user(path.server, PHONE, "Sam"), "Sam's room");
            bobSeated(path.server, roomId, 2);
            path.server.setGold(PHONE, 100);
            RoomActivity room = enter(path, PHONE, "Sam's room");
            await("Bob on seat 2", () -> "Bob".equals(seatName(room, 2)));

            seat(room, 2).performClick();
            TextView name = room.findViewById(R.id.user_item_nick);
            await("Bob's card", () -> "Bob".contentEquals(name.getText()));
            // the card's gift button opens the gift panel for Bob
            room.findViewById(R.id.close_button).performClick();
            View panel = room.giftPanelSlice.getRootView();
            RecyclerView[] gifts = new RecyclerView[1];
            await("the gifts", () -> (gifts[0] = panel.findViewById(com.lee.module_base.R.id.recyclerView)) != null
                    && gifts[0].getChildCount() == 3);
            gifts[0].getChildAt(1).performClick(); // the rose, 10 gold
            ShadowLooper.idleMainLooper();
            // the count's last choice asks for a number of one's own
            panel.findViewById(com.lee.module_base.R.id.tv_num).performClick();
            PopupWindow counts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            row(counts.getContentView().findViewById(com.lee.module_base.R.id.rcl_view), Integer.valueOf(0)::equals).performClick();
            Dialog number = StartPath.awaitDialog(com.lee.module_base.R.id.et_input);
            path.save("gift-number", number);
            number.findViewById(com.lee.module_base.R.id.tv_cancel).performClick();
            panel.findViewById(com.lee.module_base.R.id.tv_send).performClick();
            TextView gold = panel.findViewById(com.lee.module_base.R.id.tv_gold);
            await("the rose paid", () -> "90".contentEquals(gold.getText()));

            // a second rose from the combo button, tapped where it shows; the banner counts both
            View combo = room.findViewById(R.id.gift_combo_container);
            await("the combo button", () -> combo.isShown() && combo.getWidth() > 0);
            tap(room, combo);
            TextView count = room.findViewById(R.id.gift_show_item_count);
            await("the second rose", () -> path.server.goldOf(PHONE) == 80 && "x2".contentEquals(count.getText()));
            path.save("gift-banner-and-combo", null);

            seat(room, 2).performClick();
            TextView charm = room.findViewById(R.id.charm_value);
            await("Bob's charm", () -> name.isShown() && "20".contentEquals(charm.getText()));
            path.save("card-of-bob-after-a-rose", null);
        }
    }

    /** A finger's tap on the middle of the view, given to the screen as a touch is. */
    private static void tap(Activity screen, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aSoulGemFromBobAsksToBeAPairAndTheAgreementIsKept() throws Exception {
        try (StartPath path = new StartPath()) {
            long roomId = Accounts.createRoom(user(path.server, "13800000012", "Sam"), "Sam's room");
            String bob = bobSeated(path.server, roomId, 2);
            path.server.setGold("13800000011", 100);
            MainActivity home = path.home(PHONE);
            // Me -> Settings: the app's animations hidden, a soul gem's request shows at once
            SettingsActivity settings = Me.row(path, home, R.id.seven_layout, SettingsActivity.class);
            path.click(R.id.sw_anim_switch);
            path.back(settings);
            path.screen = home;
            path.click(R.id.tab_home);
            RoomEntry.fromHome(path, "Sam's room");
            await("the room's pushes", () -> path.server.listeners(roomId) > 0);

            Accounts.post("send_soul_gem", "goodsId=3&roomId=" + roomId + "&toUserId=" + path.server.account(PHONE).get("userId"), bob);
            Dialog request = StartPath.awaitDialog(com.lee.module_base.R.id.agreeButton);
            path.save("soul-gem-request", request);
            assertEquals("99 gold paid", 1, path.server.goldOf("13800000011"));
            request.findViewById(com.lee.module_base.R.id.agreeButton).performClick();
            await("the pair kept", () -> path.server.giftsGiven().stream().anyMatch(gift -> "agreed".equals(gift.get("soulCp"))));
        }
    }
}
