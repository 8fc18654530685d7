package com.belvolio.family;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belvolio.Accounts;

import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.home.activity.Family2Activity;
import com.belvolio.home.activity.FamilyActivity;
import com.belvolio.home.activity.UpdateFamilyActivity;
import com.belvolio.viewmodel.FamilyViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Finding another user's family in the family list and joining it: a family that takes anyone
 * (join type 0) takes the user in at once; one that asks (1) keeps the request for review. Following
 * a family counts once. A member quits; a member's family page shows who is online and the rooms,
 * and its online view opens its info: members, those online, their rooms.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class FamilyJoinTest {
    private static final String PHONE = "13800000021";

    @Test
    public void aFamilyIsFoundInTheListAndJoinedByItsJoinType() throws Exception {
        try (StartPath path = new StartPath()) {
            Families.create(path.server, "13800000022", "Lily", "Seven Seas", 1);
            Families.create(path.server, "13800000023", "Mark", "Open Door", 0);
            path.home(PHONE);
            Family2Activity tab = Families.openFamilyTab(path);
            // the pager is built again on each update of the user, so the list is looked up each time
            MainLooper.await("the family list", () -> {
                RecyclerView list = tab.findViewById(R.id.family_list_recycler);
                return list != null && list.getChildCount() == 2;
            });

            FamilyActivity asking = open(path, tab, "Seven Seas");
            // following counts once, however often it is tapped
            TextView followers = asking.findViewById(R.id.fifth_text);
            path.click(R.id.fifth_text);
            MainLooper.await("followed", () -> "1".contentEquals(followers.getText()));
            path.click(R.id.fifth_text);
            TextView button = asking.findViewById(R.id.first_text);
            assertEquals(asking.getString(R.string.join_family), button.getText().toString());
            path.click(R.id.first_text);
            MainLooper.await("the request kept", () -> asking.getString(R.string.reviewing).contentEquals(button.getText()));

            FamilyActivity open = open(path, tab, "Open Door");
            TextView openButton = open.findViewById(R.id.first_text);
            path.click(R.id.first_text);
            MainLooper.await("taken in", () -> open.getString(R.string.family_sign_in).contentEquals(openButton.getText()));
            assertEquals("2", ((TextView) open.findViewById(R.id.sixth_text)).getText().toString());
            // the day's sign-in: first in the family today, with its chips
            path.click(R.id.first_text);
            Dialog signed = StartPath.awaitDialog(R.id.sign_in_success_chip_txt);
            assertEquals("+20", ((TextView) signed.findViewById(R.id.sign_in_success_chip_txt)).getText().toString());
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);   // its fade-in
            path.save("family-sign-in", signed);
            signed.findViewById(R.id.confirmButton).performClick();
            assertEquals(open.getString(R.string.family_signed_in), openButton.getText().toString());
            // its online view opens the family's info: the members (Mark and the user), online and all, and their rooms
            path.click(R.id.online_view);
            PopupWindow info = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            TextView members = info.getContentView().findViewById(R.id.memberCountText);
            MainLooper.await("the members", () -> open.getString(R.string.family_number_of_people, 2).contentEquals(members.getText()));
            RecyclerView memberList = info.getContentView().findViewById(R.id.rv_members);
            MainLooper.await("the member rows", () -> memberList.getChildCount() == 2);
            path.savePopup("family-info", info);
            info.dismiss();

            // the server kept the request and the follow
            FamilyActivity again = open(path, tab, "Seven Seas");
            MainLooper.await("the kept request", () -> again.getString(R.string.reviewing).contentEquals(((TextView) again.findViewById(R.id.first_text)).getText()));
            assertEquals("1", ((TextView) again.findViewById(R.id.fifth_text)).getText().toString());
        }
    }

    @Test
    public void aMemberQuitsAndIsCountedNoMore() throws Exception {
        try (StartPath path = new StartPath()) {
            int family = Families.create(path.server, "13800000024", "Lily", "Seven Seas", 0);
            Families.apply(path.server, PHONE, "Sam", family);
            path.home(PHONE);
            Family2Activity tab = Families.openFamilyTab(path);
            path.click(R.id.second_click_image_2);
            UpdateFamilyActivity settings = path.next(UpdateFamilyActivity.class);
            assertEquals(settings.getString(R.string.quit_family), ((TextView) settings.findViewById(R.id.tv_exit_family)).getText().toString());
            path.click(R.id.tv_exit_family);
            Families.confirm();
            MainLooper.await("quit", settings::isFinishing);

            MainLooper.await("the family list alone", () -> ((ViewPager) tab.findViewById(R.id.view_pager)).getAdapter().getCount() == 1
                    && tab.findViewById(R.id.family_list_recycler) != null && ((RecyclerView) tab.findViewById(R.id.family_list_recycler)).getChildCount() == 1);
            FamilyActivity page = open(path, tab, "Seven Seas");
            MainLooper.await("counted no more", () -> "1".contentEquals(((TextView) page.findViewById(R.id.sixth_text)).getText()));
            assertEquals(page.getString(R.string.join_family), ((TextView) page.findViewById(R.id.first_text)).getText().toString());
        }
    }

    /**
     * The family page's header counts the members online (each seen lately or in a room), and its
     * rooms tab lists the rooms members own and, below, those they are in.
     */
    @Test
    public void theFamilyPageShowsWhoIsOnlineAndTheMembersRooms() throws Exception {
        try (StartPath path = new StartPath()) {
            int family = Families.create(path.server, "13800000025", "Lily", "Seven Seas", 0);
            Accounts.openRoom(path.server, "13800000025", "Lily", "Lily's songs");
            Families.apply(path.server, "13800000026", "Mark", family);
            Accounts.createRoom(path.server, "13800000026", "Mark's corner");
            Families.apply(path.server, PHONE, "Sam", family);
            path.home(PHONE);
            Family2Activity tab = Families.openFamilyTab(path);
            TextView online = tab.findViewById(R.id.online_view).findViewById(R.id.tv_count);
            MainLooper.await("who is online", () -> tab.getString(R.string.family_online_count, "3").contentEquals(online.getText()));

            path.click(R.id.tenth_text);   // the rooms tab
            MainLooper.await("the members' rooms", () -> {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return titles(tab.findViewById(R.id.rv_message_list), R.id.tv_room_title).equals(List.of("Lily's songs", "Mark's corner"))
                        && titles(tab.findViewById(R.id.rv_mic_list), R.id.tv_room_name).equals(List.of("Lily's songs"));
            });
            path.save("family-rooms", null);
        }
    }

    /** The family page's rank tab lists the member who gave a gift; once they quit, a refresh of the day's rank leaves it empty. */
    @Test
    public void theRankTabIsEmptiedByARefreshOnceItsOnlyGiverQuits() throws Exception {
        try (StartPath path = new StartPath()) {
            int family = Families.create(path.server, "13800000027", "Lily", "Seven Seas", 0);
            Families.apply(path.server, "13800000028", "Mark", family);
            String mark = Accounts.signIn(path.server, "13800000028");
            path.server.setGold("13800000028", 1000);
            Accounts.post("room_gift", "goodsId=1&toUserIds=" + path.server.account("13800000027").get("userId")
                    + "&roomId=" + Accounts.createRoom(mark, "Mark's corner"), mark);
            Families.apply(path.server, PHONE, "Sam", family);
            path.home(PHONE);
            Family2Activity tab = Families.openFamilyTab(path);
            path.click(R.id.ninth_text);   // the rank tab
            View[] day = new View[1];
            MainLooper.await("Mark's row", () -> {
                ViewPager pages = tab.findViewById(R.id.vp_page);
                day[0] = pages == null || pages.getAdapter() == null ? null : ((FragmentPagerAdapter) pages.getAdapter()).getItem(0).getView();
                return day[0] != null && titles(day[0].findViewById(R.id.recycler_view), R.id.tv_name).equals(List.of("Mark"));
            });

            Accounts.post("family_out", "family=" + family, mark);
            MainLooper.await("a refresh", ((SmartRefreshLayout) day[0].findViewById(R.id.refresh_layout))::autoRefresh);   // once the last one is done
            MainLooper.await("the rank emptied", () -> titles(day[0].findViewById(R.id.recycler_view), R.id.tv_name).isEmpty());
        }
    }

    private static List<String> titles(RecyclerView rooms, int title) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; rooms.isShown() && i < rooms.getChildCount(); i++) {
            titles.add(((TextView) rooms.getChildAt(i).findViewById(title)).getText().toString());
        }
        return titles;
    }

    /** Taps the family's card in the list; its page opens. */
    private static FamilyActivity open(StartPath path, Family2Activity tab, String name) throws InterruptedException {
        path.screen = tab;
        Thread.sleep(450);   // the list drops a tap within 400 ms of the last one
        View[] card = new View[1];
        MainLooper.await(name + " in the family list", () -> {
            RecyclerView list = tab.findViewById(R.id.family_list_recycler);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                if (name.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.tv_family_name)).getText())) {
                    card[0] = list.getChildAt(i);
                }
            }
            return card[0] != null;
        });
        card[0].performClick();
        FamilyActivity page = path.next(FamilyActivity.class);
        MainLooper.await("the family's page", () -> name.contentEquals(((TextView) page.findViewById(R.id.third_text)).getText()));
        // the page shows the list's copy at once; it is tapped once its own load of the family has
        // come (a tap answered before it would be shown over by that older copy)
        MainLooper.await("the family's info", () -> new ViewModelProvider(page).get(FamilyViewModel.class).family.getValue() != null);
        return page;
    }
}
