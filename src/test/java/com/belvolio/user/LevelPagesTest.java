/*
 * Checks the level screen's three pages after gifts have set the gold given, received and spent on
 * the test server. Each test opens the level screen from the Me tab through Me.row and selects a
 * page with page. It then waits with MainLooper.await until the page's bound views carry text,
 * because the tables and scores arrive asynchronously. Each expected value is several bound text
 * fields joined with spaces, so one assertion checks the score together with the level bounds.
 */
package com.belvolio.user;

import static org.junit.Assert.assertEquals;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.account.Me;
import com.belvolio.databinding.FragmentCharmLevelBinding;
import com.belvolio.databinding.FragmentRichLevelBinding;
import com.belvolio.databinding.FragmentUserLevelBinding;
import com.belvolio.dressup.fragment.CharmLevelFragment;
import com.belvolio.dressup.fragment.RichLevelFragment;
import com.belvolio.dressup.fragment.UserLevelFragment;
import com.belvolio.home.activity.MainActivity;
import com.belvolio.rank.Gifts;
import com.belvolio.user.activity.LevelActivity;
import com.belvolio.util.ResIdTable;
import com.belvolio.util.RichCharmLevels;
import com.belvolio.widget.LevelView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/**
 * The level screen's pages: the user level the gold spent has reached (faster for a noble), and
 * the rich and charm levels the gold given (riches) and received (charm) in gifts has reached,
 * from the server's level tables, and what the next level needs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LevelPagesTest {
    /**
     * The phone account that both tests here sign in with.
     */
    private static final String PHONE = "13800000061";

    @Test
    public void theRichAndCharmPagesShowTheLevelsGiftsReached() throws Exception {
        try (StartPath path = new StartPath()) {
            // Three castles at 520 gold make 1560 given, and Lily's four castles back make 2080
            // received.
            long room = Gifts.castlesToLily(path.server, PHONE, 3);
            Gifts.give(path.server, Gifts.LILY, room, Gifts.CASTLE, 4, (Long) path.server.account(PHONE).get("userId"));

            LevelActivity levels = Me.row(path, path.home(PHONE), R.id.first_level_view, LevelActivity.class);
            // The pages read their level bounds from the shared RichCharmLevels tables, so both
            // tables must be loaded before any page is asserted.
            MainLooper.await("the level tables", () -> RichCharmLevels.getInstance().getRichLevelCount() > 0
                    && RichCharmLevels.getInstance().getCharmLevelCount() > 0);

            // riches 1560: level 2 starts at 1000, level 3 at 4000
            FragmentRichLevelBinding rich = DataBindingUtil.getBinding(page(levels, 1, RichLevelFragment.class).requireView());
            MainLooper.await("the rich level", () -> rich.tvRiches.getText().length() > 0);
            assertEquals("1560 LV2 1000 LV3 4000", rich.tvRiches.getText() + " " + rich.tvStartLevel.getText() + " "
                    + rich.tvStartScore.getText() + " " + rich.tvEndLevel.getText() + " " + rich.tvEndScore.getText());

            path.save("level_rich", null);

            // charm 2080: level 3 starts at 2000, level 4 at 4500
            FragmentCharmLevelBinding charm = DataBindingUtil.getBinding(page(levels, 2, CharmLevelFragment.class).requireView());
            MainLooper.await("the charm level", () -> charm.levelText.getText().length() > 0);
            assertEquals("2080 LV3 2000 LV4 4500", charm.levelText.getText() + " " + charm.expText.getText() + " "
                    + charm.nextLevelText.getText() + " " + charm.charmText.getText() + " " + charm.rankText.getText());
            path.save("level_charm", null);
        }
    }

    @Test
    public void theUserLevelRisesWithTheGoldSpentFasterForANoble() throws Exception {
        try (StartPath path = new StartPath()) {
            // 4 x 19 castles: 39520 gold spent makes a Viscount, whose level score grows 1.2 times as fast
            long room = Gifts.castlesToLily(path.server, PHONE, 19);
            // castlesToLily gives the first 19, and these three more rounds complete the four.
            for (int more = 0; more < 3; more++) {
                Gifts.give(path.server, PHONE, room, Gifts.CASTLE, 19, (Long) path.server.account(Gifts.LILY).get("userId"));
            }
            MainActivity home = path.home(PHONE);
            LevelActivity levels = Me.row(path, home, R.id.first_level_view, LevelActivity.class);
            FragmentUserLevelBinding user = DataBindingUtil.getBinding(page(levels, 0, UserLevelFragment.class).requireView());
            // 47424: level 31 starts at 46500, level 32 at 49600 (without the noble's speed it would be 39520, LV28)
            MainLooper.await("the user level", () -> "47424 LV31 LV32".equals(user.txtDesc.getText() + " " + user.txtDesc3.getText() + " " + user.txtDesc1.getText()));
            path.save("level_user", null);

            // After going back, home is made the current screen so the following waits and saves
            // use it.
            path.back(levels);
            path.screen = home;
            LevelView badge = home.findViewById(R.id.level_view);
            // The badge is matched by the drawable resource it was created from, which must be the
            // ResIdTable resource for level 31.
            MainLooper.await("the Me tab's level badge", () -> Shadows.shadowOf(badge.getDrawable()).getCreatedFromResId() == ResIdTable.getInstance().getResId(31));
            path.save("level_me_badge", null);
        }
    }

    /** Picks the tab at this position and gives the page it shows. */
    private static <T extends Fragment> T page(LevelActivity levels, int position, Class<T> type) {
        ((TabLayout) levels.findViewById(R.id.tab_layout)).getTabAt(position).select();
        // A one-slot array lets the lambda store the fragment it finds, since the lambda can only
        // capture an effectively final holder.
        Object[] shown = new Object[1];
        MainLooper.await(type.getSimpleName(), () -> {
            for (Fragment fragment : levels.getSupportFragmentManager().getFragments()) {
                // A fragment of the wanted type that is not resumed is passed over, so only the
                // page in view is taken.
                if (type.isInstance(fragment) && fragment.isResumed()) {
                    shown[0] = fragment;
                }
            }
            return shown[0] != null;
        });
        // The cast is checked against the requested class, so a wrong type fails here and not
        // later.
        return type.cast(shown[0]);
    }
}
