package com.belvolio.user;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.Accounts;
import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.home.view.NotScrollViewPager;
import com.belvolio.user.activity.DiamondExchangeActivity;
import com.belvolio.user.activity.MyWalletActivity;
import com.belvolio.user.activity.RechargeDetailActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * J22: the wallet (Me tab) over gifts given in Lily's room: the history lists what moved and the
 * gifts each way, and the diamonds a gift brought exchange to gold.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletTest {
    private static final String PHONE = "13800000081";
    private static final String LILY = "13800000082";

    /** Lily gives the user a castle (520), the user gives her two roses (10 each); the user opens the wallet from the Me tab. */
    private static MyWalletActivity wallet(StartPath path) throws Exception {
        long lily = path.server.addUser(LILY, "Lily", 2);
        long room = Accounts.createRoom(path.server, LILY, "Evening");
        String user = Accounts.registerCompleted(path.server, PHONE);
        path.server.setGold(LILY, 520);
        Accounts.post("room_gift", "roomId=" + room + "&goodsId=2&goodsNum=1&toUserIds=" + path.server.account(PHONE).get("userId"),
                Accounts.registerCompleted(path.server, LILY));
        path.server.setGold(PHONE, 20);
        Accounts.post("room_gift", "roomId=" + room + "&goodsId=1&goodsNum=2&toUserIds=" + lily, user);
        path.screen = path.home(PHONE);
        path.click(R.id.tab_me);
        Thread.sleep(1100); // a row of the Me tab takes one tap a second
        path.click(R.id.details_clickable_view);
        return path.next(MyWalletActivity.class);
    }

    /** Waits while the screen's clock runs, so that pull-to-refresh and pager animations play out. */
    private static void await(String what, BooleanSupplier done) {
        MainLooper.await(what, () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return done.getAsBoolean();
        });
    }

    /** The rows of the history page the pager shows: each row's words but its date. */
    private static List<String> rows(NotScrollViewPager pager) {
        View page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        List<String> rows = new ArrayList<>();
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            rows.add(words(list.getChildAt(i)).trim());
        }
        return rows;
    }

    private static String words(View view) {
        if (view instanceof TextView && view.isShown() && view.getId() != R.id.date) {
            return " " + ((TextView) view).getText();
        }
        StringBuilder words = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            words.append(words(((ViewGroup) view).getChildAt(i)));
        }
        return words.toString();
    }

    @Test
    public void theHistoryListsWhatMovedAndTheGiftsEachWay() throws Exception {
        try (StartPath path = new StartPath()) {
            wallet(path);
            path.click(R.id.toolBarMenu); // the toolbar's wallet detail
            RechargeDetailActivity detail = path.next(RechargeDetailActivity.class);
            NotScrollViewPager pager = detail.findViewById(R.id.view_pager);
            await("all records", () -> rows(pager).equals(List.of("Gift sent -20", "Gift received +520")));
            path.save("wallet-history", null);

            ViewGroup tabs = ((CommonNavigator) ((MagicIndicator) detail.findViewById(R.id.tab_layout)).getNavigator()).getTitleContainer();
            tabs.getChildAt(1).performClick();
            await("gifts sent", () -> rows(pager).equals(List.of("Rose x2 -20")));
            assertEquals("Gifts sent", ((TextView) tabs.getChildAt(1)).getText().toString());
            tabs.getChildAt(2).performClick();
            await("gifts received", () -> rows(pager).equals(List.of("Lily x1 +520 +520")));
        }
    }

    @Test
    public void theDiamondsAGiftBroughtExchangeToGold() throws Exception {
        try (StartPath path = new StartPath()) {
            MyWalletActivity wallet = wallet(path);
            TextView diamonds = wallet.findViewById(R.id.tv_num2);
            await("the castle's diamonds", () -> "520".contentEquals(diamonds.getText()));
            path.click(R.id.tv_change_money);
            DiamondExchangeActivity exchange = path.next(DiamondExchangeActivity.class);
            path.click(R.id.bt_all_dollars);
            TextView coins = exchange.findViewById(R.id.tv_coins);
            TextView wealth = exchange.findViewById(R.id.tv_wealth_value);
            // two diamonds a gold, and as much wealth
            await("the preview", () -> coins.getText().toString().endsWith(" 260") && wealth.getText().toString().endsWith(" 260"));
            path.save("diamond-exchange", null);

            path.click(R.id.bt_immediately_change);
            await("exchanged", exchange::isFinishing);
            assertEquals(260, path.server.goldOf(PHONE));
            TextView rise = wallet.findViewById(R.id.tv_num_up);
            await("the wallet's balances", () -> "0".contentEquals(diamonds.getText()) && "+260".contentEquals(rise.getText()));
        }
    }
}
