/*
 * Drives the gashapon screen under Robolectric, with each test registering its gashapon_start
 * answer in the ServerRule and then making one draw click. The @Before step answers Gashapon_Info
 * with machine id 5 and no free draws, and sets the gold to 100, so the click has to be a paid
 * draw. The results are read back from the body posted under gashapon_start, the user's gold, the
 * latest dialog and the twist view's visibility.
 */
package com.belvolio.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belvolio.user.view.GashaponDialog2;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The gashapon: a paid draw costs 10 gold and shows what came out; without the gold it offers a recharge. */
@RunWith(RobolectricTestRunner.class)
public class TwistEggActivityTest {

    /**
     * Raw view ids looked up with findViewById. drawOnce clicks the first to draw, and the failure
     * test reads the visibility of the second.
     */
    private static final int SINGLE_DRAW = 2131296417;
    private static final int TWIST_ANIM = 2131297139;

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void machineWithoutFreeDraws() {
        // freeNum 0 rules out a free draw, and id 5 is the gashaponId the draw request is expected
        // to carry.
        server.answers.put("Gashapon_Info", ServerRule.ok("{\"id\":5,\"freeNum\":0}"));
        UserManager.getInstance().setGoldNum(100);
    }

    private TwistEggActivity drawOnce() {
        TwistEggActivity activity = Robolectric.buildActivity(TwistEggActivity.class).setup().get();
        // Runs the main-thread work queued by setup before the click.
        ShadowLooper.idleMainLooper();
        activity.findViewById(SINGLE_DRAW).performClick();
        // Advances the paused main looper by three seconds, so tasks the draw posts with a delay
        // in that span run before the asserts.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return activity;
    }

    @Test
    public void aPaidDrawShowsThePrizeAndTakesTheGold() {
        server.answers.put("gashapon_start", ServerRule.ok("[{\"gashaponId\":5,\"goodsId\":9,\"goodsType\":\"headPendant\",\"num\":1,\"starLeval\":3}]"));
        drawOnce();
        // Worked example: the body carries the price as balance=10 and the machine id 5, and 100
        // gold less the 10-gold draw leaves the 90 checked next.
        assertEquals("balance=10&gashaponId=5&num=1", server.posted.get("gashapon_start"));
        assertEquals(90, UserManager.getInstance().getGold());
        assertTrue(ShadowDialog.getLatestDialog() instanceof GashaponDialog2);
    }

    @Test
    public void notEnoughGoldOffersARecharge() {
        // A failing code with null data, used here for the not-enough-gold case, so the gold must
        // stay at 100.
        server.answers.put("gashapon_start", "{\"code\":70001,\"timestamp\":1,\"data\":null}");
        drawOnce();
        assertEquals(100, UserManager.getInstance().getGold());
        assertTrue(ShadowDialog.getLatestDialog() instanceof TwoButtonDialog);
    }

    @Test
    public void aFailedDrawStopsTheTwist() {
        server.answers.put("gashapon_start", "{\"code\":500,\"timestamp\":1,\"data\":null}");
        TwistEggActivity activity = drawOnce();
        assertEquals(View.GONE, activity.findViewById(TWIST_ANIM).getVisibility());
    }
}
