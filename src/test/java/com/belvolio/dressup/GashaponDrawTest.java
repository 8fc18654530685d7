/*
 * Opens the gashapon from the dress-up store and draws twice under Robolectric. The main looper is
 * moved on by hand through each draw's turn and prize dialog. After the two draws the test checks
 * the gold on screen and on the server, then counts the prizes in the user's profile.
 */
package com.belvolio.dressup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.belvolio.Accounts;
import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.user.activity.TwistEggActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The gashapon from the dress-up store: the day's free draw costs nothing, the next draw takes
 * its price from the gold on the server; each prize shows and is kept in the user's warehouse.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class GashaponDrawTest {
    private static final String PHONE = "13800000072";

    @Test
    public void aFreeThenAPaidDrawEachKeepAPrize() throws Exception {
        try (StartPath path = new StartPath()) {
            Store.open(path, PHONE, 1000);
            path.click(R.id.layout_get_twist_egg);
            TwistEggActivity gashapon = path.next(TwistEggActivity.class);
            TextView free = gashapon.findViewById(R.id.tv_free_count);
            // The free-draw label must show before the first draw, so the screen has loaded its
            // state.
            MainLooper.await("the free draw", () -> free.getVisibility() == View.VISIBLE);

            draw(path);
            // After the free draw the label hides, and the server still holds all 1000 gold.
            assertEquals(View.GONE, free.getVisibility());
            assertEquals(1000, path.server.goldOf(PHONE));
            Thread.sleep(1100); // the draw button takes one tap a second
            draw(path);
            TextView gold = gashapon.findViewById(R.id.tv_gold);
            // The paid draw costs 10: 1000 - 10 = 990, checked first on the screen, then on the
            // server.
            MainLooper.await("the gold left", () -> "990".contentEquals(gold.getText()));
            assertEquals(990, path.server.goldOf(PHONE));

            JsonObject page = Accounts.post("user_profile", "userId=" + path.server.account(PHONE).get("userId"), null).getAsJsonObject("data");
            // Sums the number field of every owned item over the four warehouse sections a prize
            // can land in; one prize per draw makes 2.
            int prizes = 0;
            for (String section : new String[]{"dressWarehouseHeadpendant", "dressWarehouseDynamicHead", "dressWarehouseColourNick", "dressWarehouseBadge"}) {
                for (JsonElement owned : page.getAsJsonObject(section).getAsJsonObject("data").getAsJsonArray("currrentBeans")) {
                    prizes += owned.getAsJsonObject().get("number").getAsInt();
                }
            }
            assertEquals(2, prizes);
        }
    }

    /** Taps Draw x1; the machine turns a second, then the prize shows and is closed. */
    private static void draw(StartPath path) throws Exception {
        path.click(R.id.btn_single_draw);
        // Moves the looper on one second, the time the machine turns, before looking for the
        // prize.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Dialog[] shown = new Dialog[1];
        // Each poll moves the looper 200 ms on and keeps a showing dialog that has a close button;
        // the isShowing check passes over dialogs in the shown list that have since closed.
        MainLooper.await("the prize", () -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(R.id.btn_close) != null) {
                    shown[0] = dialog;
                }
            }
            return shown[0] != null;
        });
        Dialog prize = shown[0];
        TextView title = prize.findViewById(R.id.tv_title);
        // The title must be one digit followed by " stars", e.g. "3 stars"; on failure the message
        // gives the actual title.
        assertTrue(title.getText().toString(), title.getText().toString().matches("\\d stars"));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        path.save("gashapon_prize", prize);
        prize.findViewById(R.id.btn_close).performClick();
        // Lets the close run its course before the caller's next tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
