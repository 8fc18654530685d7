package com.belvolio.user;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.Accounts;
import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.account.Pick;
import com.belvolio.friend.Friends;
import com.belvolio.fragment.PackageGiftFragment;
import com.belvolio.home.activity.MainActivity;
import com.belvolio.room.activity.RoomGiftTest;
import com.belvolio.user.activity.CarCenterActivity;
import com.belvolio.user.activity.DressUpWallActivity;
import com.belvolio.user.activity.MyGuardActivity;
import com.belvolio.user.activity.MyGuardianActivity;
import com.belvolio.user.activity.MyToGuardActivity;
import com.belvolio.user.activity.PraiseHistoryActivity;
import com.belvolio.user.activity.SoulGemCenterActivity;
import com.belvolio.user.activity.UserProfileActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.staticbean.PackageItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * A profile's own parts: a gift sent from Bea's profile (paid, on her gift wall; none without the gold; one from the bag);
 * praise given (up to the month's praises) and received (the count, the history); my background and a gift's biography page
 * kept; a guard opened on Bea (paid; none without the gold), listed on her guards and on mine, and ended; my dress wall and car
 * wall; a soul-gem pair listed and ended.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class ProfilePartsTest {
    private static final String ME = "13800000421";
    private static final String BEA = "13800000422";

    @Test
    public void aGiftAndAPraiseFromBeasProfile() throws Exception {
        try (StartPath path = Friends.start()) {
            long bea = Friends.befriend(path.server, ME, BEA);
            long me = (Long) path.server.account(ME).get("userId");
            // Bea praised Ann, and Ann (on her other phone) Bea, four of her five praises this month
            Accounts.post("user_praise", "giftId=0&toUserId=" + me, Accounts.registerCompleted(path.server, BEA));
            String mine = Accounts.registerCompleted(path.server, ME);
            for (int i = 0; i < 4; i++) {
                Accounts.post("user_praise", "giftId=0&toUserId=" + bea, mine);
            }
            // and won gifts in the lucky draw in her room, now in her backpack
            path.server.setGold(ME, 1000);
            Accounts.post("turntable_start_newest", "num=10&turntableId=2&roomId=" + Accounts.createRoom(mine, "Ann's room"), mine);
            path.server.setGold(ME, 0);
            Map<Long, Integer> held = path.server.backpackOf(ME);
            long won = held.keySet().iterator().next();
            MainActivity home = path.home(ME);
            UserProfileActivity profile = Friends.firstFriendsProfile(path);

            // a rose with no gold: the wallet is offered
            path.click(R.id.cl_gift_giving);
            View panel = profile.findViewById(R.id.send_gift_panel);
            RecyclerView[] gifts = new RecyclerView[1];
            MainLooper.await("the gifts", () -> (gifts[0] = panel.findViewById(com.lee.module_base.R.id.recyclerView)) != null
                    && gifts[0].getChildCount() > 1);
            gifts[0].getChildAt(1).performClick();
            ShadowLooper.idleMainLooper();
            panel.findViewById(com.lee.module_base.R.id.tv_send).performClick();
            Dialog noGold = StartPath.awaitDialog(com.lee.module_base.R.id.tv_sure_dialog);
            assertEquals(profile.getString(R.string.balance_less), title(noGold));
            noGold.dismiss();
            path.server.setGold(ME, 100);
            Thread.sleep(1000);   // the send button takes one tap a second
            path.click(R.id.cl_gift_giving);
            panel.findViewById(com.lee.module_base.R.id.tv_send).performClick();
            MainLooper.await("the rose paid", () -> path.server.goldOf(ME) == 90);
            RecyclerView wall = profile.findViewById(R.id.rl_gift);
            MainLooper.await("the rose on Bea's wall", () -> wall.getAdapter() != null && given((RecyclerView) Friends.row(wall, 2)
                    .findViewById(R.id.rv_section_gifts)).equals("x1"));

            // a gift won, given from the bag: one fewer held, no gold paid
            path.click(R.id.cl_gift_giving);
            RoomGiftTest.tapWord(panel, profile.getString(R.string.bag));
            RecyclerView bag = RoomGiftTest.grid(profile, PackageGiftFragment.class);
            Thread.sleep(1000);
            RoomGiftTest.send(panel, bag, item -> item instanceof PackageItemBean && ((PackageItemBean) item).giftItemBean.getId() == won);
            MainLooper.await("one given from the bag", () -> path.server.backpackOf(ME).getOrDefault(won, 0) == held.get(won) - 1);
            assertEquals(90, path.server.goldOf(ME));

            // the fifth praise counts on Bea's profile; a sixth is refused
            TextView praise = profile.findViewById(R.id.tv_good_bt);
            path.click(R.id.tv_good_bt);
            MainLooper.await("Bea's praises", () -> "5".contentEquals(praise.getText()));
            path.click(R.id.tv_good_bt);
            MainLooper.await("the month's praises given", () -> profile.getString(R.string.maximum_monthly_points_reached).equals(ShadowToast.getTextOfLatestToast()));
            scrollTo(profile, praise);
            path.save("profile-gift-and-praise", null);
            profile.finish();

            // Ann's own profile: one praise, new since she last looked, and who gave it
            UserProfileActivity own = ProfileAlbumTest.myProfile(path, home);
            MainLooper.await("my praise", () -> "1".contentEquals(((TextView) own.findViewById(R.id.tv_good_bt)).getText())
                    && "1".contentEquals(((TextView) own.findViewById(R.id.tv_self_add_good_times)).getText()));
            path.click(R.id.tv_good_bt);
            PraiseHistoryActivity history = path.next(PraiseHistoryActivity.class);
            RecyclerView rows = history.findViewById(R.id.recycler_view);
            MainLooper.await("Bea in the history", () -> rows.getAdapter().getItemCount() == 1);
            assertEquals("Bea", ((TextView) Friends.row(rows, 0).findViewById(R.id.tv_name)).getText().toString());
            path.save("praise-history", null);
        }
    }

    @Test
    public void myBackgroundAndABiographyPageStay() throws Exception {
        try (StartPath path = Friends.start()) {
            ProfileAlbumTest.annGivenARose(path, ME, BEA);
            path.server.setGold(ME, 100);
            MainActivity home = path.home(ME);
            UserProfileActivity profile = ProfileAlbumTest.myProfile(path, home);

            // the background: confirmed, picked and paid
            path.click(R.id.iv_background);
            Dialog confirm = StartPath.awaitDialog(com.lee.module_base.R.id.tv_sure_dialog);
            path.save("profile-background-confirm", confirm);
            confirm.findViewById(com.lee.module_base.R.id.tv_sure_dialog).performClick();
            Pick.galleryPicture(profile);
            MainLooper.await("the background paid", () -> path.server.goldOf(ME) == 0);

            // the rose's first biography page, unlocked by the one rose given
            Dialog rose = rose(profile);
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);   // the dialog's fade-in
            Friends.row(rose.findViewById(R.id.recycler_biog), 0).findViewById(R.id.tv_unlock).performClick();
            MainLooper.await("the page unlocked", () -> biography(rose).equals("How the first rose was given"));
            rose.dismiss();
            profile.finish();

            // both kept: seen again on the profile opened anew
            UserProfileActivity again = ProfileAlbumTest.myProfile(path, home);
            ImageView background = again.findViewById(R.id.iv_background);
            MainLooper.await("my background", () -> Pick.shown(background));
            path.save("profile-background", null);
            Dialog kept = rose(again);
            MainLooper.await("the page still unlocked", () -> biography(kept).equals("How the first rose was given"));
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            path.save("gift-biography-unlocked", kept);
        }
    }

    @Test
    public void aGuardOnBeaIsPaidListedOnBothPagesAndEnded() throws Exception {
        try (StartPath path = Friends.start()) {
            Friends.befriend(path.server, ME, BEA);
            MainActivity home = path.home(ME);
            UserProfileActivity profile = Friends.firstFriendsProfile(path);

            // an empty slot of Bea's guards opens her guard page and the dialog; with no gold the wallet is offered
            RecyclerView strip = profile.findViewById(R.id.rl_guard);
            Friends.row(strip, 0).findViewById(R.id.tv_renew).performClick();
            MyGuardActivity page = path.next(MyGuardActivity.class);
            Dialog open = StartPath.awaitDialog(R.id.et_name_input);
            ((EditText) open.findViewById(R.id.et_name_input)).setText("Star");
            open.findViewById(R.id.ll_price_container).performClick();
            RecyclerView prices = open.findViewById(R.id.price_list);
            MainLooper.await("the prices", () -> prices.getChildCount() == 3);
            path.save("guard-open-prices", open);
            String[] priceRows = {"3000Year", "900Month", "300Day"};
            for (int i = 0; i < 3; i++)
                assertEquals(priceRows[i], ((TextView) prices.getChildAt(i).findViewById(R.id.text_days)).getText().toString());
            prices.getChildAt(2).performClick();   // the first price, a day
            assertEquals("300Day", ((TextView) open.findViewById(R.id.text_prices)).getText().toString());
            confirmGuard(open);
            Dialog recharge = StartPath.awaitDialog(com.lee.module_base.R.id.tv_sure_dialog);
            assertEquals(profile.getString(R.string.balance_less), title(recharge));
            recharge.dismiss();
            path.server.setGold(ME, 301);
            Thread.sleep(1000);   // the open button takes one tap a second
            confirmGuard(open);
            MainLooper.await("the guard paid", () -> path.server.goldOf(ME) == 1);

            // listed on Bea's guard page and among her guards
            RecyclerView guards = page.findViewById(R.id.recycler_view);
            MainLooper.await("Ann guarding Bea", () -> guards.getAdapter().getItemCount() == 2);
            path.save("guard-page-of-bea", null);
            path.click(R.id.second_image);
            MyGuardianActivity guardians = path.next(MyGuardianActivity.class);
            RecyclerView rows = guardians.findViewById(R.id.recycler_view);
            MainLooper.await("Ann among Bea's guards", () -> rows.getAdapter().getItemCount() == 1);
            assertEquals("Ann", ((TextView) Friends.row(rows, 0).findViewById(R.id.tv_as_name)).getText().toString());
            path.save("guards-of-bea", null);
            guardians.finish();
            page.finish();
            profile.finish();

            // and on Ann's own page, whom she guards, where she ends it
            UserProfileActivity own = ProfileAlbumTest.myProfile(path, home);
            path.click(R.id.layout_guard);
            MyGuardActivity mine = path.next(MyGuardActivity.class);
            path.save("guard-page-mine", null);
            path.click(R.id.second_linear_layout);
            MyToGuardActivity guarding = path.next(MyToGuardActivity.class);
            RecyclerView whom = guarding.findViewById(R.id.recycler_view);
            MainLooper.await("Bea whom Ann guards", () -> ((BaseQuickAdapter<?, ?>) whom.getAdapter()).getData().size() == 1);
            assertEquals("Bea", ((TextView) Friends.row(whom, 0).findViewById(R.id.tv_as_name)).getText().toString());
            path.save("whom-i-guard", null);
            Friends.row(whom, 0).findViewById(R.id.tv_rank_tag).performClick();
            StartPath.awaitDialog(com.lee.module_base.R.id.tv_sure_dialog).findViewById(com.lee.module_base.R.id.tv_sure_dialog).performClick();
            MainLooper.await("the guard ended", () -> ((BaseQuickAdapter<?, ?>) whom.getAdapter()).getData().isEmpty());
            assertEquals(0, Accounts.post("user_guard_page", "userId=" + path.server.account(BEA).get("userId") + "&no=1&size=12", null)
                    .getAsJsonArray("data").size());
        }
    }

    @Test
    public void aFullGuardNameIsTypedOverAndASelectedPartDeletedWhole() throws Exception {
        try (StartPath path = Friends.start()) {
            Friends.befriend(path.server, ME, BEA);
            path.home(ME);
            UserProfileActivity profile = Friends.firstFriendsProfile(path);
            RecyclerView strip = profile.findViewById(R.id.rl_guard);
            Friends.row(strip, 0).findViewById(R.id.tv_renew).performClick();
            path.next(MyGuardActivity.class);
            EditText name = StartPath.awaitDialog(R.id.et_name_input).findViewById(R.id.et_name_input);

            // eight letters fill the name; selected whole and typed over, the new word takes their place
            name.setText("Guardian");
            name.getText().replace(0, 8, "Star");
            assertEquals("Star", name.getText().toString());
            // a selected part deleted goes whole
            name.setText("Guardian");
            name.getText().delete(0, 5);
            assertEquals("ian", name.getText().toString());
        }
    }

    @Test
    public void myDressWallAndCarWall() throws Exception {
        try (StartPath path = Friends.start()) {
            path.server.addUser(ME, "Ann", 2);
            String mine = Accounts.registerCompleted(path.server, ME);
            path.server.setGold(ME, 10000);
            // bought on her other phone: a silver wreath, a blue plate, a city scooter and a red roadster
            for (String dress : new String[]{"1", "9", "11", "12"}) {
                Accounts.post("buy_dress_mall", "dressId=" + dress, mine);
            }
            MainActivity home = path.home(ME);
            UserProfileActivity profile = ProfileAlbumTest.myProfile(path, home);

            // the car wall shows the first car; the roadster picked and saved shows instead, and stays
            TextView car = profile.findViewById(R.id.tv_car_name);
            MainLooper.await("the car wall", () -> "City scooter".contentEquals(car.getText()));
            scrollTo(profile, profile.findViewById(R.id.layout_dressup));
            path.save("profile-dress-and-car-walls", null);
            path.click(R.id.layout_car_wall);
            CarCenterActivity cars = path.next(CarCenterActivity.class);
            RecyclerView list = cars.findViewById(R.id.rcl_view);
            MainLooper.await("my cars", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
            Friends.row(list, 1).performClick();
            path.save("car-wall", null);
            path.click(R.id.tv_save_button);
            MainLooper.await("the car saved", cars::isFinishing);
            Pick.returnResult(profile, cars);
            assertEquals("Red roadster", car.getText().toString());
            profile.finish();
            UserProfileActivity again = ProfileAlbumTest.myProfile(path, home);
            MainLooper.await("the roadster kept", () -> "Red roadster".contentEquals(((TextView) again.findViewById(R.id.tv_car_name)).getText()));

            // the dress wall: the wreath owned, the other pendants not
            path.click(R.id.iv_dressup_enter);
            DressUpWallActivity wall = path.next(DressUpWallActivity.class);
            RecyclerView owned = wall.findViewById(R.id.shapers);
            MainLooper.await("my pendants", () -> owned.getAdapter().getItemCount() == 1
                    && ((RecyclerView) wall.findViewById(R.id.mavericks)).getAdapter().getItemCount() > 0);
            path.save("dress-wall", null);
            ((com.google.android.material.tabs.TabLayout) wall.findViewById(R.id.tab_layout)).getTabAt(1).select();
            RecyclerView plates = wall.findViewById(R.id.special_recycler);
            MainLooper.await("my plate", () -> plates.getAdapter().getItemCount() == 1);
            path.save("dress-wall-plates", null);
        }
    }

    @Test
    public void aSoulGemPairIsListedOnMyProfileAndEnded() throws Exception {
        try (StartPath path = Friends.start()) {
            long me = path.server.addUser(ME, "Ann", 2);
            long bea = path.server.addUser(BEA, "Bea", 2);
            String beas = Accounts.registerCompleted(path.server, BEA);
            path.server.setGold(BEA, 99);
            Accounts.post("send_soul_gem", "goodsId=3&toUserId=" + me + "&roomId=" + Accounts.createRoom(beas, "Bea's room"), beas);
            // Ann agreed on her other phone
            Accounts.post("agree_soul_cp", "roomId=0&toUserId=" + bea, Accounts.registerCompleted(path.server, ME));
            MainActivity home = path.home(ME);
            UserProfileActivity profile = ProfileAlbumTest.myProfile(path, home);
            RecyclerView gems = profile.findViewById(R.id.rcl_soul_gem);
            MainLooper.await("Bea's soul gem", () -> gems.getAdapter() != null && gems.getAdapter().getItemCount() == 1);
            scrollTo(profile, gems);
            path.save("profile-soul-gem", null);

            path.click(R.id.iv_soul_gem_button);
            SoulGemCenterActivity center = path.next(SoulGemCenterActivity.class);
            RecyclerView pairs = center.findViewById(R.id.recycler_view_2);
            assertEquals("Bea", ((TextView) Friends.row(pairs, 0).findViewById(R.id.tv_soul_gem_name)).getText().toString());
            path.save("soul-gem-center", null);
            path.back(center);

            // a long press ends the pair, which the profile no longer lists
            path.screen = profile;
            Friends.row(gems, 0).performLongClick();
            StartPath.awaitDialog(com.lee.module_base.R.id.tv_sure_dialog).findViewById(com.lee.module_base.R.id.tv_sure_dialog).performClick();
            MainLooper.await("the pair ended", () -> gems.getVisibility() == View.GONE);
            profile.finish();
            UserProfileActivity again = ProfileAlbumTest.myProfile(path, home);
            MainLooper.await("no pair", () -> again.findViewById(R.id.tv_soul_empty).getVisibility() == View.VISIBLE);
        }
    }

    /** Opens the guard dialog's confirmation and confirms it. */
    private static void confirmGuard(Dialog open) {
        open.findViewById(R.id.text_confirm).performClick();
        Dialog sure = StartPath.awaitDialog(com.lee.module_base.R.id.tv_sure_dialog);
        sure.findViewById(com.lee.module_base.R.id.tv_sure_dialog).performClick();
        MainLooper.await("the confirmation closed", () -> !sure.isShowing());
    }

    /** A two-button dialog's title. */
    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(com.lee.module_base.R.id.tv_title_dialog)).getText().toString();
    }

    /** The rose on my gift wall, tapped: its biography dialog. */
    private static Dialog rose(UserProfileActivity profile) {
        RecyclerView wall = profile.findViewById(R.id.rl_gift);
        Friends.row(Friends.row(wall, 2).findViewById(R.id.rv_section_gifts), 0).performClick();
        return StartPath.awaitDialog(R.id.recycler_biog);
    }

    /** The first biography page's title as the dialog shows it. */
    private static String biography(Dialog dialog) {
        return ((TextView) Friends.row(dialog.findViewById(R.id.recycler_biog), 0).findViewById(R.id.tv_biog_name)).getText().toString();
    }

    /** The count on the first gift of a gift-wall section that shows one ("" for none). */
    private static String given(RecyclerView section) {
        for (int i = 0; i < section.getChildCount(); i++) {
            TextView count = section.getChildAt(i).findViewById(R.id.tv_gift_num);
            if (count.isShown()) {
                return count.getText().toString();
            }
        }
        return "";
    }

    /** Scrolls the profile so that this part of it is at the top of the saved screen. */
    private static void scrollTo(UserProfileActivity profile, View part) {
        View scroll = profile.findViewById(R.id.nest_scroll_view);
        int top = 0;
        for (View each = part; each != scroll; each = (View) each.getParent()) {
            top += each.getTop();
        }
        scroll.scrollTo(0, top);
    }
}
