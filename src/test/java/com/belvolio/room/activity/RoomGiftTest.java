package com.belvolio.room.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.Accounts;
import com.belvolio.R;
import com.belvolio.StartPath;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** J12: a gift from the room's gift panel is paid by the giver and credited to the receiver, whose card shows it as charm. */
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
                    && gifts[0].getChildCount() == 2);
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
}
