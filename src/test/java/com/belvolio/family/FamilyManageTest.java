package com.belvolio.family;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.home.activity.Family2Activity;
import com.belvolio.home.activity.FamilyApplyActivity;
import com.belvolio.home.activity.FamilyManagerActivity;
import com.belvolio.home.activity.UpdateFamilyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The leader of a family that asks (join type 1) sees the waiting requests, takes one user in and
 * turns the other away; the family's members are then the leader and the one taken in.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyManageTest {
    private static final String PHONE = "13800000031";

    @Test
    public void theLeaderTakesOneRequestInAndTurnsOneAway() throws Exception {
        try (StartPath path = new StartPath()) {
            int family = Families.create(path.server, PHONE, "Ann", "Seven Seas", 1);
            Families.apply(path.server, "13800000032", "Bo", family);
            Families.apply(path.server, "13800000033", "Cy", family);
            path.home(PHONE);
            Family2Activity tab = Families.openFamilyTab(path);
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
