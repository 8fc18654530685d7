package com.belvolio.room.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.Accounts;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.account.Me;
import com.belvolio.home.activity.MainActivity;
import com.belvolio.user.activity.SettingsActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * J12: a gift from the room's gift panel is paid by the giver and credited to the receiver, whose card shows it as charm;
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
            panel.findViewById(com.lee.module_base.R.id.tv_send).performClick();
            TextView gold = panel.findViewById(com.lee.module_base.R.id.tv_gold);
            await("the rose paid", () -> "90".contentEquals(gold.getText()));

            seat(room, 2).performClick();
            TextView charm = room.findViewById(R.id.charm_value);
            await("Bob's charm", () -> name.isShown() && "10".contentEquals(charm.getText()));
            path.save("card-of-bob-after-a-rose", null);
        }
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
