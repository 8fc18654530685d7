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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.Accounts;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.account.Me;
import com.belvolio.fragment.GiftListFragment;
import com.belvolio.fragment.PackageGiftFragment;
import com.belvolio.home.activity.MainActivity;
import com.belvolio.room.viewmodel.GiftPackageViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvolio.user.activity.SettingsActivity;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.bean.staticbean.PackageItemBean;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.function.Predicate;

/**
 * A gift from the room's gift panel, and again from the combo button, is paid by the giver and credited to the
 * receiver, whose card shows it as charm;
 * a soul gem given to the user asks to be a pair, and the user's agreement is kept.
 */
public class RoomGiftTest extends InRoom {
    @Test
    public void aRoseFromTheCardsGiftPanelBecomesTheReceiversCharm() throws Exception {
        try (StartPath path = new StartPath()) {
            RoomActivity room = samWithBobSeated(path, 100);
            View panel = panelForBob(room);
            TextView name = room.findViewById(R.id.user_item_nick);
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
    public void aLuckyBagAndALimitedGiftAreGivenFromTheSecondTab() throws Exception {
        try (StartPath path = new StartPath()) {
            RoomActivity room = samWithBobSeated(path, 1000);
            View panel = panelForBob(room);
            InRoom.tapWord(panel, room.getString(R.string.soul_gem));
            RecyclerView special = grid(room, GiftListFragment.class);
            send(panel, special, gift("Lucky bag"));
            TextView gold = panel.findViewById(com.lee.module_base.R.id.tv_gold);
            await("the bag paid", () -> "900".contentEquals(gold.getText()));
            // it opened into a gift for Bob
            await("Bob's gift", () -> path.server.giftsGiven().size() == 1);
            path.save("gift-lucky-bag", null);
            await("the panel closed", () -> !panel.isShown());

            // of the shooting star only 10 may be given: the panel shows what is left
            panelForBob(room);
            InRoom.tapWord(panel, room.getString(R.string.soul_gem));
            pick(special, gift("Shooting star"));
            TextView left = panel.findViewById(com.lee.module_base.R.id.tv_remain);
            await("what is left", () -> left.isShown() && left.getText().toString().contains("10"));
            path.save("gift-limited", null);
            Thread.sleep(1000); // Send takes one tap a second
            send(panel, special, gift("Shooting star"));
            await("the star paid", () -> "834".contentEquals(gold.getText()));
            assertEquals(1, Accounts.post("gift_send_limit", "giftId=21", null).getAsJsonObject("data").get("sendNumber").getAsInt());
        }
    }

    @Test
    public void aGiftWonInTheLuckyDrawIsGivenFromTheBag() throws Exception {
        try (StartPath path = new StartPath()) {
            RoomActivity room = samWithBobSeated(path, 1000);
            // ten draws of the gift pool, which fill Sam's backpack with what they win
            String sam = SPUtils.getInstance().getString("user_token");
            Accounts.post("turntable_start_newest", "num=10&turntableId=2&roomId=" + AudioRoomManager.getInstance().getRoomId(), sam);
            Map<Long, Integer> held = path.server.backpackOf(PHONE);
            long won = held.keySet().iterator().next();

            View panel = panelForBob(room);
            InRoom.tapWord(panel, room.getString(R.string.bag));
            RecyclerView bag = grid(room, PackageGiftFragment.class);
            Predicate<Object> wonGift = item -> item instanceof PackageItemBean && ((PackageItemBean) item).giftItemBean.getId() == won;
            pick(bag, wonGift);
            path.save("gift-bag", null);
            send(panel, bag, wonGift);
            await("one given from the bag", () -> path.server.backpackOf(PHONE).getOrDefault(won, 0) == held.get(won) - 1);
            // no more than the bag holds may be given
            assertEquals(90001, Accounts.post("room_special_gift", "goodsId=" + won + "&goodsNum=" + held.get(won)
                    + "&roomId=" + AudioRoomManager.getInstance().getRoomId() + "&toUserIds=" + path.server.account("13800000011").get("userId"), sam).get("code").getAsInt());
        }
    }

    /** Sam, holding this much gold, in his room, where Bob sits on seat 2; gives its screen. */
    private static RoomActivity samWithBobSeated(StartPath path, int gold) throws Exception {
        long roomId = Accounts.createRoom(user(path.server, PHONE, "Sam"), "Sam's room");
        bobSeated(path.server, roomId, 2);
        path.server.setGold(PHONE, gold);
        RoomActivity room = enter(path, PHONE, "Sam's room");
        await("Bob on seat 2", () -> "Bob".equals(seatName(room, 2)));
        return room;
    }

    /** Bob's card, opened from his seat: its gift button opens the gift panel for him; gives the panel. */
    private static View panelForBob(RoomActivity room) {
        seat(room, 2).performClick();
        TextView name = room.findViewById(R.id.user_item_nick);
        await("Bob's card", () -> name.isShown() && "Bob".contentEquals(name.getText()));
        room.findViewById(R.id.close_button).performClick();
        return room.giftPanelSlice.getRootView();
    }

    /** The gift grid of the panel's page of this class (the second tab's GiftListFragment, the bag's PackageGiftFragment). */
    public static RecyclerView grid(FragmentActivity room, Class<? extends Fragment> page) {
        Fragment found = null;
        for (Fragment each : room.getSupportFragmentManager().getFragments()) {
            boolean second = !(each instanceof GiftListFragment) || !each.getArguments().getBoolean("isNormal");
            found = page.isInstance(each) && second ? each : found;
        }
        return found.getView().findViewById(com.lee.module_base.R.id.recyclerView);
    }

    /** Taps the gift in a grid of the panel until it is the one selected (a tap within 400 ms of the last one is dropped). */
    private static void pick(RecyclerView grid, Predicate<Object> gift) {
        Object[] found = new Object[1];
        await("the gift in the grid", () -> (found[0] = ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().stream().filter(gift).findFirst().orElse(null)) != null);
        Object item = found[0];
        GiftItemBean wanted = item instanceof PackageItemBean ? ((PackageItemBean) item).giftItemBean : (GiftItemBean) item;
        GiftPackageViewModel panel = ViewModelProviders.of((FragmentActivity) grid.getContext()).get(GiftPackageViewModel.class);
        await("the gift picked", () -> {
            row(grid, gift).performClick();
            ShadowLooper.idleMainLooper();
            return panel.selectedGift.getValue() != null && panel.selectedGift.getValue().giftItem == wanted;
        });
    }

    /** Picks the gift and taps Send. */
    public static void send(View panel, RecyclerView grid, Predicate<Object> gift) {
        pick(grid, gift);
        panel.findViewById(com.lee.module_base.R.id.tv_send).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Predicate<Object> gift(String name) {
        return item -> item instanceof GiftItemBean && name.equals(((GiftItemBean) item).getGiftName());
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
