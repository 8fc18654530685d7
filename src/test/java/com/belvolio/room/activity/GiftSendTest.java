/*
 * Runs the room gift panel against the test server. Before each test, the user signs in, the
 * server's catalogue and a balance of 25 gold are loaded, a new room is entered, and a
 * ReadMessagesEvent posted for another user opens the gift panel aimed at them. Each test picks a
 * gift by list position and presses send, then waits for the gold text or a dialog. After each
 * test, the room is left and the server stopped.
 */
package com.belvolio.room.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.MainLooper;
import com.belvolio.cache.StaticResourceManager;
import com.belvolio.room.gift.model.ReadMessagesEvent;
import com.lee.module_base.R;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.server.ApiServer;

/**
 * Sending a gift in a room: the gift panel lists the server's gift catalogue, and a gift sent to
 * a user is paid from the gold balance the server answers with; too little gold opens the
 * recharge dialog and pays nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftSendTest {
    private static final String PHONE = "13800000001";
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;
    private View panel;
    private RecyclerView gifts;
    private TextView gold;

    @Before
    public void openGiftPanel() throws Exception {
        // A fresh server per test, stopped in leave, keeps balances from carrying over between
        // tests.
        server = ApiServer.start();
        RoomEntry.signIn(app, server, PHONE);
        long friend = server.addUser("13800000002", "Lily", 2);
        // Gold of 25 covers the rose at position 1 but not the castle at position 0.
        server.setGold(PHONE, 25);
        StaticResourceManager.getInstance().refreshStaticData();
        UserManager.getInstance().loadBlance();
        // Waits for both the three-gift catalogue and the balance so neither is still loading when
        // the room is entered.
        MainLooper.await("catalogue and balance", () -> StaticResourceManager.getInstance().getShownGifts().size() == 3
                && UserManager.getInstance().getGold() == 25);

        RoomActivity room = RoomEntry.enterNewRoom("Evening talk");

        // what a user's card posts to give them a gift
        EventBus.getDefault().post(new ReadMessagesEvent(friend, "Lily", null, AudioRoomManager.getInstance().getRoomId(), null));
        // The list and the gold text are looked up under the panel's root rather than in the
        // activity.
        panel = room.giftPanelSlice.getRootView();
        // The assignment inside the condition keeps the list found on the last attempt, so gifts
        // is set when the wait ends.
        MainLooper.await("gift list", () -> (gifts = panel.findViewById(R.id.recyclerView)) != null
                && gifts.getChildCount() == 3);
        // highest sort first
        TextView first = gifts.getChildAt(0).findViewById(R.id.tv_name);
        // Position 0 is the castle, which send(0) targets.
        assertEquals("Castle", first.getText().toString());
        gold = panel.findViewById(R.id.tv_gold);
        assertEquals("25", gold.getText().toString());
    }

    private void send(int position) {
        gifts.getChildAt(position).performClick();
        // Idles the main looper so the selection made by the click has settled before send is
        // pressed.
        ShadowLooper.idleMainLooper();
        panel.findViewById(R.id.tv_send).performClick();
    }

    @After
    public void leave() {
        AudioRoomManager.getInstance().leaveRoom();
        server.stop();
    }

    @Test
    public void aSentGiftIsPaidFromTheBalance() {
        send(1);
        // Trace: 25 minus the rose's 10 leaves 15, and the wait ends once that balance from the
        // server reaches the text.
        MainLooper.await("balance after the rose", () -> "15".contentEquals(gold.getText()));
    }

    @Test
    public void tooLittleGoldAsksToRechargeAndPaysNothing() {
        // The castle costs more than the 25 gold held.
        send(0);
        String balanceLess = app.getString(R.string.balance_less);
        MainLooper.await("recharge dialog", () -> ShadowDialog.getLatestDialog() instanceof TwoButtonDialog);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv_title_dialog);
        assertEquals(balanceLess, title.getText().toString());
        // The gold text is still 25, so nothing was charged.
        assertEquals("25", gold.getText().toString());
    }
}
