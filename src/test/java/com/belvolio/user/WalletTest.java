/*
 * Drives the wallet screens end to end against the test server in StartPath, with Lily and the
 * user moving gold through room gifts before the app opens. wallet() sets up the gifts, then
 * walletFromMe() and withdraw() tap through to the screens. rows(), withdrawals() and words() read
 * what the lists show as plain strings, and await() advances the main looper so delayed posts and
 * animations finish while a condition is polled. Castles give the receiver 520 diamonds each, so
 * one castle gives 520 diamonds and two give 1,040.
 */
package com.belvolio.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.Accounts;
import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.home.activity.MainActivity;
import com.belvolio.home.view.NotScrollViewPager;
import com.belvolio.user.activity.DiamondExchangeActivity;
import com.belvolio.user.activity.MyWalletActivity;
import com.belvolio.user.activity.RechargeDetailActivity;
import com.belvolio.user.activity.WithdrawalActivity;
import com.belvolio.user.activity.WithdrawalBindActivity;
import com.belvolio.user.viewmodel.WithdrawalViewModel;
import com.lee.module_base.base.manager.UserManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The wallet (Me tab) over gifts given in Lily's room: the history lists what moved and the
 * gifts each way, and the diamonds a gift brought exchange to gold or are withdrawn to the account
 * bound, which the server keeps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletTest {
    /**
     * The two phone numbers keep the user and Lily apart as separate server accounts.
     */
    private static final String PHONE = "13800000081";
    private static final String LILY = "13800000082";

    /** Lily gives the user castles (520 each), the user gives her two roses (10 each); the user opens the wallet from the Me tab. */
    private static MyWalletActivity wallet(StartPath path, int castles) throws Exception {
        // Lily is added before the room is created because createRoom takes her phone number.
        long lily = path.server.addUser(LILY, "Lily", 2);
        long room = Accounts.createRoom(path.server, LILY, "Evening");
        String user = Accounts.registerCompleted(path.server, PHONE);
        // Lily gets just enough gold for the castles: 520 each, so 1,040 for two.
        path.server.setGold(LILY, 520 * castles);
        // The receiver is the user's server userId, read from the account that registerCompleted
        // just made.
        Accounts.post("room_gift", "roomId=" + room + "&goodsId=2&goodsNum=" + castles + "&toUserIds=" + path.server.account(PHONE).get("userId"),
                Accounts.registerCompleted(path.server, LILY));
        path.server.setGold(PHONE, 20);
        Accounts.post("room_gift", "roomId=" + room + "&goodsId=1&goodsNum=2&toUserIds=" + lily, user);
        // The home screen is assigned to path.screen before walletFromMe starts clicking from it.
        path.screen = path.home(PHONE);
        return walletFromMe(path);
    }

    /**
     * Used both by wallet() and after a relaunch, where the user is already set up and only the
     * navigation is needed.
     */
    private static MyWalletActivity walletFromMe(StartPath path) throws InterruptedException {
        path.click(R.id.tab_me);
        Thread.sleep(1100); // a row of the Me tab takes one tap a second
        path.click(R.id.details_clickable_view);
        return path.next(MyWalletActivity.class);
    }

    /** The user, whose withdrawal account is bound, has two castles' diamonds and opens the wallet. */
    private static MyWalletActivity boundWallet(StartPath path) throws Exception {
        // The account is bound on the server before wallet() runs, so the withdrawal screen opens
        // already bound.
        Accounts.post("add_cash_out_user_info", "userName=Sam&cardNo=6212345678901234567&bankCardNo=Harbour&aliNo=sam",
                Accounts.registerCompleted(path.server, PHONE));
        return wallet(path, 2);
    }

    /** The wallet's withdraw button opens the withdrawal screen, which shows the user's diamonds. */
    private static WithdrawalActivity withdraw(StartPath path, MyWalletActivity wallet, String diamonds) throws InterruptedException {
        // The wallet is made the current screen again, because callers may have moved to other
        // screens.
        path.screen = wallet;
        Thread.sleep(1100); // the button takes one tap a second
        path.click(R.id.tv_tixian_money);
        WithdrawalActivity withdrawal = path.next(WithdrawalActivity.class);
        // Waits for the diamonds as the screen formats them, for example "1,040" with a comma, and
        // not for the raw number.
        await("the diamonds", () -> diamonds.contentEquals(((TextView) withdrawal.findViewById(R.id.tv_num2)).getText()));
        return withdrawal;
    }

    /** The withdrawals listed: each one's words but its date. */
    private static List<String> withdrawals(WithdrawalActivity withdrawal) {
        RecyclerView list = withdrawal.findViewById(R.id.rcl_view);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows that have a time view are read, so other children, such as headers, are
            // skipped.
            if (list.getChildAt(i).findViewById(R.id.tv_withdrawal_time) != null) {
                // Removes the time's text along with its leading space from the row's words, so
                // the expected rows do not depend on the clock.
                rows.add(words(list.getChildAt(i)).replace(" " + ((TextView) list.getChildAt(i).findViewById(R.id.tv_withdrawal_time)).getText(), "").trim());
            }
        }
        return rows;
    }

    /** Waits while the screen's clock runs, so that pull-to-refresh and pager animations play out. */
    private static void await(String what, BooleanSupplier done) {
        // Each poll first runs 100 ms of main-looper time, so delayed callbacks fire between
        // checks.
        MainLooper.await(what, () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return done.getAsBoolean();
        });
    }

    /** The rows of the history page the pager shows: each row's words but its date. */
    private static List<String> rows(NotScrollViewPager pager) {
        // Reads the view of the pager's current page, so each call sees the tab that is selected
        // at that moment.
        View page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        List<String> rows = new ArrayList<>();
        // A hidden list gives no rows, so an empty history reads as an empty list.
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            rows.add(words(list.getChildAt(i)).trim());
        }
        return rows;
    }

    /**
     * Walks the view tree depth first and joins the text of every visible TextView except the
     * date, each text preceded by a space. For example, a row with "Gift sent" and "-20" gives "
     * Gift sent -20", which callers trim. Hidden TextViews and views that are neither text nor
     * group give "".
     */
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
            wallet(path, 1);
            path.click(R.id.toolBarMenu); // the toolbar's wallet detail
            RechargeDetailActivity detail = path.next(RechargeDetailActivity.class);
            NotScrollViewPager pager = detail.findViewById(R.id.view_pager);
            // With one castle, the history has the user's two roses out (-20) and Lily's castle in
            // (+520).
            await("all records", () -> rows(pager).equals(List.of("Gift sent -20", "Gift received +520")));
            path.save("wallet-history", null);

            ViewGroup tabs = ((CommonNavigator) ((MagicIndicator) detail.findViewById(R.id.tab_layout)).getNavigator()).getTitleContainer();
            // Tab 1 filters to gifts sent and tab 2 to gifts received. The same pager is read
            // after each tap.
            tabs.getChildAt(1).performClick();
            await("gifts sent", () -> rows(pager).equals(List.of("Rose x2 -20")));
            assertEquals("Gifts sent", ((TextView) tabs.getChildAt(1)).getText().toString());
            tabs.getChildAt(2).performClick();
            await("gifts received", () -> rows(pager).equals(List.of("Lily x1 +520 +520")));
        }
    }

    @Test
    public void aHistoryEmptyAtFirstLoadsItsNextPageAfterARefresh() throws Exception {
        try (StartPath path = new StartPath()) {
            path.server.addUser(LILY, "Lily", 2);
            long room = Accounts.createRoom(path.server, LILY, "Evening");
            // The user has received no gifts yet, so the first load of the history is empty.
            Accounts.registerCompleted(path.server, PHONE);
            path.screen = path.home(PHONE);
            walletFromMe(path);
            path.click(R.id.toolBarMenu);
            NotScrollViewPager pager = path.next(RechargeDetailActivity.class).findViewById(R.id.view_pager);
            View page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
            RecyclerView list = page.findViewById(R.id.recycler_view);
            SmartRefreshLayout refresh = page.findViewById(R.id.refresh_view);
            // A hidden list together with a refresh state back at None means the first load has
            // finished with nothing.
            await("the empty history", () -> list.getVisibility() == View.GONE && refresh.getState() == RefreshState.None);

            // Lily gives the user 21 roses one by one: one row more than a page of 20
            path.server.setGold(LILY, 210);
            String lily = Accounts.registerCompleted(path.server, LILY);
            for (int i = 0; i < 21; i++) {
                Accounts.post("room_gift", "roomId=" + room + "&goodsId=1&goodsNum=1&toUserIds=" + path.server.account(PHONE).get("userId"), lily);
            }
            refresh.autoRefresh();
            // The refresh brings back one page of 20, leaving the 21st row for the load-more.
            await("the first page", () -> list.getAdapter().getItemCount() == 20 && refresh.getState() == RefreshState.None);
            refresh.autoLoadMore();
            await("the second page", () -> list.getAdapter().getItemCount() == 21);
        }
    }

    @Test
    public void theDiamondsAGiftBroughtExchangeToGold() throws Exception {
        try (StartPath path = new StartPath()) {
            MyWalletActivity wallet = wallet(path, 1);
            TextView diamonds = wallet.findViewById(R.id.tv_num2);
            // 520 diamonds come from the one castle.
            await("the castle's diamonds", () -> "520".contentEquals(diamonds.getText()));
            assertTrue("the balance is drawn semi-bold", diamonds.getPaint().isFakeBoldText());
            path.click(R.id.tv_change_money);
            DiamondExchangeActivity exchange = path.next(DiamondExchangeActivity.class);
            // The all-diamonds button fills in the whole balance, so the preview is for 520
            // diamonds.
            path.click(R.id.bt_all_dollars);
            TextView coins = exchange.findViewById(R.id.tv_coins);
            TextView wealth = exchange.findViewById(R.id.tv_wealth_value);
            // two diamonds a gold, and as much wealth
            await("the preview", () -> coins.getText().toString().endsWith(" 260") && wealth.getText().toString().endsWith(" 260"));
            path.save("diamond-exchange", null);

            path.click(R.id.bt_immediately_change);
            await("exchanged", exchange::isFinishing);
            // 260 is all from the exchange, since the user's 20 gold went on the two roses.
            assertEquals(260, path.server.goldOf(PHONE));
            TextView rise = wallet.findViewById(R.id.tv_num_up);
            // The wallet refreshes after the exchange screen closes: its diamonds drop to 0 and
            // its rise shows the 260 gold.
            await("the wallet's balances", () -> "0".contentEquals(diamonds.getText()) && "+260".contentEquals(rise.getText()));
        }
    }

    @Test
    public void aBoundAccountStaysBoundAfterANewStart() throws Exception {
        try (StartPath path = new StartPath()) {
            withdraw(path, wallet(path, 1), "520");
            // The edit button on the withdrawal screen opens the binding form.
            path.click(R.id.iv_edit_bt);
            WithdrawalBindActivity bind = path.next(WithdrawalBindActivity.class);
            path.type(R.id.et_real_name, "Sam");
            path.type(R.id.et_id_card, "6212345678901234567");
            path.type(R.id.et_bank_card, "Harbour");
            path.type(R.id.et_account, "sam");
            ((CheckBox) bind.findViewById(R.id.cb_check)).setChecked(true);
            path.save("withdrawal-bind", null);
            path.click(R.id.tv_submit_bt);
            await("bound", bind::isFinishing);

            // a new start: the process keeps nothing, the app signs in again and reads the account from the server
            StartPath.forget(UserManager.getInstance(), "withdrawalDataBean");
            path.launch();
            path.screen = path.next(MainActivity.class);
            await("the account read", () -> UserManager.getInstance().getWithdrawalDataBean() != null);
            WithdrawalActivity again = withdraw(path, walletFromMe(path), "520");
            await("still bound", () -> "Sam".contentEquals(((TextView) again.findViewById(R.id.tv_name)).getText())
                    && "sam".contentEquals(((TextView) again.findViewById(R.id.tv_account)).getText()));
        }
    }

    @Test
    public void aWithdrawalTakesTheDiamondsAndItsCancelGivesThemBack() throws Exception {
        try (StartPath path = new StartPath()) {
            MyWalletActivity wallet = boundWallet(path);
            // Two castles give 1,040 diamonds.
            WithdrawalActivity withdrawal = withdraw(path, wallet, "1,040");
            TextView diamonds = withdrawal.findViewById(R.id.tv_num2);
            path.type(R.id.ed_input_money, "50");
            // Withdrawing 50 takes 1000 diamonds, leaving 40 of 1,040.
            path.click(R.id.tv_submit_withdrawal_bt);
            await("withdrawn", () -> "40".contentEquals(diamonds.getText()) && withdrawals(withdrawal).equals(List.of("提现50.0元 -1000 取消提现")));
            path.save("withdrawal-applied", null);

            // Tapping the row's state cancels the withdrawal, which puts the 1000 diamonds back.
            withdrawal.findViewById(R.id.tv_withdrawal_state).performClick();
            await("cancelled", () -> "1,040".contentEquals(diamonds.getText()) && withdrawals(withdrawal).equals(List.of("提现50.0元 -1000 已取消")));
            path.back(withdrawal);
            // Reopening the screen loads the list again, so the cancelled state shown comes from
            // the server.
            WithdrawalActivity again = withdraw(path, wallet, "1,040");
            await("listed", () -> withdrawals(again).equals(List.of("提现50.0元 -1000 已取消")));
        }
    }

    /** An amount typed from its point: the point alone sends nothing, and with its digit the amount can be sent. */
    @Test
    public void anAmountTypedFromItsPointWaitsForItsDigits() throws Exception {
        try (StartPath path = new StartPath()) {
            WithdrawalActivity withdrawal = withdraw(path, wallet(path, 1), "520");
            // A lone point leaves submit disabled, while ".5" is accepted as an amount.
            path.type(R.id.ed_input_money, ".");
            assertFalse(withdrawal.findViewById(R.id.tv_submit_withdrawal_bt).isEnabled());
            path.type(R.id.ed_input_money, ".5");
            assertTrue(withdrawal.findViewById(R.id.tv_submit_withdrawal_bt).isEnabled());
        }
    }

    /** A withdrawal holds its diamonds: its request sent again, with 40 diamonds left, is refused and lists nothing more. */
    @Test
    public void aWithdrawalBeyondTheDiamondsLeftIsRefused() throws Exception {
        try (StartPath path = new StartPath()) {
            WithdrawalActivity withdrawal = withdraw(path, boundWallet(path), "1,040");
            // The view model is called directly, so the second request reaches the server without
            // any check the screen might make.
            WithdrawalViewModel model = ViewModelProviders.of(withdrawal).get(WithdrawalViewModel.class);
            model.applyCashOut(1000);
            await("withdrawn", () -> withdrawals(withdrawal).size() == 1);
            // With 40 diamonds left, a second 1000-diamond request is refused with the generic
            // failure toast.
            model.applyCashOut(1000);
            await("refused", () -> withdrawal.getString(com.lee.module_base.R.string.fail).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("40", ((TextView) withdrawal.findViewById(R.id.tv_num2)).getText().toString());
            assertEquals(1, withdrawals(withdrawal).size());
        }
    }
}
