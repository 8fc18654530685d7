package com.belvolio.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.home.activity.MainActivity;
import com.belvolio.user.activity.MyWalletActivity;
import com.belvolio.user.activity.RechargeChannelActivity;
import com.yy.mobile.rollingtextview.RollingTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The wallet from the Me tab rolls the balance up to the gold the server credited since the
 * app last read it, lists the server's recharge products, and a product paid through Alipay (which
 * answers unpaid here) shows the failure and credits nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletRechargeTest {
    private static final String ME = "13800000211";

    @Test
    public void theWalletShowsARiseAndAnUnpaidRechargeCreditsNothing() throws Exception {
        try (StartPath path = new StartPath()) {
            MainActivity home = path.home(ME);
            path.click(R.id.tab_me);
            Thread.sleep(1100); // a row of the Me tab takes one tap a second
            path.server.setGold(ME, 500); // gifts received turned to gold, while the app holds 0

            path.click(R.id.details_clickable_view);
            MyWalletActivity wallet = path.next(MyWalletActivity.class);
            RollingTextView balance = wallet.findViewById(R.id.tv_num);
            MainLooper.await("the balance rolled up to 500", () -> {
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
                return "500".contentEquals(balance.getText());
            });
            assertEquals("+500", ((TextView) wallet.findViewById(R.id.tv_num_up)).getText().toString());
            RecyclerView products = wallet.findViewById(R.id.rl_recharges);
            MainLooper.await("the recharge products", () -> products.getChildCount() > 0);
            assertEquals(6, products.getAdapter().getItemCount());
            path.save("wallet", null);

            products.getChildAt(0).performClick();
            RechargeChannelActivity channel = path.next(RechargeChannelActivity.class);
            assertEquals("600", ((TextView) channel.findViewById(R.id.tv_recharge_coins)).getText().toString());
            ((RadioButton) channel.findViewById(R.id.rb_recharge_type_aplipay)).setChecked(true);
            path.save("wallet_recharge_channel", null);
            path.click(R.id.tv_submit_recharge_bt);
            MainLooper.await("the recharge failure", () -> channel.getString(R.string.recharge_fail).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(500, path.server.goldOf(ME));
            assertTrue(!channel.isFinishing());
        }
    }
}
