package com.belvolio.family;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.Accounts;
import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.home.activity.Family2Activity;
import com.belvolio.home.activity.FamilyApplyActivity;
import com.belvolio.home.activity.FamilyManagerActivity;
import com.belvolio.home.activity.UpdateFamilyActivity;
import com.lee.module_base.base.manager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The leader of a family that asks (join type 1) sees the waiting requests, takes one user in and
 * turns the other away; the family's members are then the leader and the one taken in. The members
 * page finds a member by name and removes them, which only the leader or a manager may.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FamilyManageTest {
    private static final String PHONE = "13800000031";

    @Test
    public void theLeaderTakesOneRequestInAndTurnsOneAway() throws Exception {
        try (StartPath path = new StartPath()) {
            Family2Activity tab = annsFamily(path, 1);
            TextView waiting = tab.findViewById(R.id.title_text);
            MainLooper.await("the waiting count", () -> waiting.getVisibility() == View.VISIBLE && "2".contentEquals(waiting.getText()));

            path.click(R.id.second_click_image_2);
            path.next(UpdateFamilyActivity.class);
            path.click(R.id.layout_member_manage);
            path.next(FamilyManagerActivity.class);
            path.click(R.id.second_image_view);
            FamilyApplyActivity requests = path.next(FamilyApplyActivity.class);
            RecyclerView rows = requests.findViewById(R.id.recycler_view);
            MainLooper.await("the requests", () -> names(rows).size() == 2);
            row(rows, "Bo").findViewById(R.id.tv_agree).performClick();
            MainLooper.await("Bo taken in", () -> names(rows).equals(List.of("Cy")));
            row(rows, "Cy").findViewById(R.id.tv_disagree).performClick();
            MainLooper.await("Cy turned away", () -> names(rows).isEmpty());

            path.screen = tab;
            path.click(R.id.sixth_text);
            FamilyManagerActivity members = path.next(FamilyManagerActivity.class);
            RecyclerView memberRows = members.findViewById(R.id.recycler_view);
            MainLooper.await("the members", () -> names(memberRows).equals(List.of("Ann", "Bo")));
        }
    }

    @Test
    public void aMemberFoundByNameIsRemovedAndStaysGone() throws Exception {
        try (StartPath path = new StartPath()) {
            Family2Activity tab = annsFamily(path, 0);
            RecyclerView rows = members(path, tab);
            MainLooper.await("the members", () -> names(rows).equals(List.of("Ann", "Bo", "Cy")));
            path.type(R.id.et_input, "c");
            MainLooper.await("Cy found", () -> names(rows).equals(List.of("Cy")));
            path.save("family-member-search", null);
            row(rows, "Cy").findViewById(R.id.tv_kick).performClick();
            Families.chooseAndConfirm(0);
            MainLooper.await("Cy removed", () -> names(rows).isEmpty());

            path.back(path.screen);
            RecyclerView again = members(path, tab);
            MainLooper.await("the members read again", () -> names(again).equals(List.of("Ann", "Bo")));
        }
    }

    /** A manager whom the leader has just made a member again is refused a removal; the member stays. */
    @Test
    public void onlyTheLeaderOrAManagerRemovesAMember() throws Exception {
        try (StartPath path = new StartPath()) {
            String leader = "13800000034";
            int family = Families.create(path.server, leader, "Ann", "Seven Seas", 0);
            long sam = Families.apply(path.server, PHONE, "Sam", family);
            Families.apply(path.server, "13800000035", "Bo", family);
            String ann = Accounts.registerCompleted(path.server, leader);
            Accounts.post("family_set_type", "family=" + family + "&userId=" + sam + "&type=2", ann);
            path.home(PHONE);
            Family2Activity tab = Families.openFamilyTab(path);
            RecyclerView rows = members(path, tab);
            MainLooper.await("the members", () -> names(rows).equals(List.of("Ann", "Sam", "Bo")));

            Accounts.post("family_set_type", "family=" + family + "&userId=" + sam + "&type=1", ann);
            row(rows, "Bo").findViewById(R.id.tv_kick).performClick();
            Families.chooseAndConfirm(0);
            MainLooper.await("refused", () -> tab.getString(R.string.family_only_master).equals(ShadowToast.getTextOfLatestToast()));
            path.back(path.screen);
            RecyclerView again = members(path, tab);
            MainLooper.await("the members read again", () -> names(again).equals(List.of("Ann", "Sam", "Bo")));
        }
    }

    /** The user Ann makes a family of this join type, Bo and Cy ask to join it, and Ann opens the family tab. */
    private static Family2Activity annsFamily(StartPath path, int joinType) throws Exception {
        int family = Families.create(path.server, PHONE, "Ann", "Seven Seas", joinType);
        Families.apply(path.server, "13800000032", "Bo", family);
        Families.apply(path.server, "13800000033", "Cy", family);
        path.home(PHONE);
        // the tab asks for the waiting requests only when it opens knowing the user's family
        path.click(R.id.tab_me);
        MainLooper.await("Ann's family read", () -> UserManager.getInstance().getUserBean().getFamilyBean() != null);
        path.click(R.id.first_layout);
        return path.next(Family2Activity.class);
    }

    /** The family page's member count opens the members page (a leader or manager may remove from it). */
    private static RecyclerView members(StartPath path, Family2Activity tab) throws InterruptedException {
        path.screen = tab;
        MainLooper.await("the family page", () -> tab.findViewById(R.id.sixth_text).hasOnClickListeners());
        Thread.sleep(1100);   // the count takes one tap a second
        path.click(R.id.sixth_text);
        return path.next(FamilyManagerActivity.class).findViewById(R.id.recycler_view);
    }

    private static List<String> names(RecyclerView rows) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_member_name)).getText().toString());
        }
        return names;
    }

    private static View row(RecyclerView rows, String name) {
        return rows.getChildAt(names(rows).indexOf(name));
    }
}
