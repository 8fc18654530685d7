/*
 * Drives the noble screen for one user in a Robolectric run at a fixed 360×800 dp size, against
 * the test server held by StartPath. Server data is prepared first, then the activity is reached
 * from the home screen, and each check waits on the main looper until the asynchronously loaded
 * text or view model is filled before asserting. The page helper repeats one routine per level: it
 * selects the tab, takes that tab's fragment from the pager adapter, checks row 13 of its list,
 * then opens the level's award dialog.
 */
package com.belvolio.user;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.account.Me;
import com.belvolio.rank.Gifts;
import com.belvolio.user.activity.NobleActivity;
import com.belvolio.user.viewmodel.NoblePowerViewModel;
import com.belvolio.util.NobleResources;
import com.google.android.material.tabs.TabLayout;
import com.lee.module_base.base.fragment.BaseVMFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;

/**
 * The noble screen's header: the noble level the gold the user spent has reached, and the next; each
 * level's page: its privileges at what that level gives, and its upgrade rewards.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class NobleTest {
    private static final String PHONE = "13800000063";

    @Test
    public void theHeaderShowsTheStandingAndEachPageItsLevelsPrivileges() throws Exception {
        try (StartPath path = new StartPath()) {
            // Done before the home screen opens, so the noble data the activity loads already
            // includes this setup.
            Gifts.castlesToLily(path.server, PHONE, 3);

            NobleActivity noble = Me.row(path, path.home(PHONE), R.id.third_layout, NobleActivity.class);
            TextView points = noble.findViewById(R.id.seventh_text_2);
            // The header text arrives after a load, so asserting before this wait would read an
            // empty view.
            MainLooper.await("the noble standing", () -> points.getText().length() > 0);

            // 1560 gold spent: the first level needs 1000 and keeps with 500, the second needs 3000
            assertEquals(noble.getString(R.string.noble_score_format, "1560"), points.getText().toString());
            assertEquals(noble.getString(R.string.house_agent_title), text(noble, R.id.second_text_2));
            // 1440 is what is still needed for the next level: 3000 − 1560.
            assertEquals(noble.getString(R.string.noble_upgrade_format, "1440", noble.getString(R.string.house_seigneury_title)),
                    text(noble, R.id.first_text_2));
            assertEquals(noble.getString(R.string.noble_stay_score_format, "500"), text(noble, R.id.fifth_text_2));
            // Passes no dialog, unlike the later saves, which pass the dialog that is showing.
            path.save("noble", null);

            // the days left open what a noble term is
            path.click(R.id.third_text_2);
            Dialog term = StartPath.awaitDialog(R.id.tv_sure);
            path.save("noble-term-tip", term);
            term.dismiss();

            // each level's page: its 22 privileges at what that level gives, and that level's upgrade rewards
            String seigneur = noble.getString(NobleResources.getLevelNameId(1));
            // The two levels' pages use different list and button ids, so page takes both as
            // parameters.
            page(path, noble, 1, R.id.noble_recycler_view, R.id.second_text, noble.getString(R.string.noble_power_get, seigneur));
            String earl = noble.getString(NobleResources.getLevelNameId(4));
            page(path, noble, 5, R.id.rv_powers, R.id.view_upgrade_award, noble.getString(R.string.noble_rank_desc_info_fourth, earl, "80%"));
        }
    }

    /** Taps the level's tab; its page shows what that level gives of the store discount (row 13), its button the level's rewards. */
    private static void page(StartPath path, NobleActivity noble, int level, int list, int button, String discount) throws IOException {
        ((TabLayout) noble.findViewById(R.id.tab_layout)).getTabAt(level - 1).select();
        // Tabs and pager items are zero-based, so level 1 is tab 0 and level 5 is tab 4; the cast
        // assumes every page is a BaseVMFragment.
        BaseVMFragment<NoblePowerViewModel, ?> page = (BaseVMFragment<NoblePowerViewModel, ?>)
                ((FragmentPagerAdapter) ((ViewPager) noble.findViewById(R.id.view_pager_2)).getAdapter()).getItem(level - 1);
        MainLooper.await("the level's rights", () -> page.mViewModel.noblePowersConfig.getValue() != null);
        // Confirms the fragment loaded the config for its own level, not the one from another tab.
        assertEquals(level, page.mViewModel.noblePowersConfig.getValue().getNoblemanType());
        RecyclerView rows = page.getView().findViewById(list);
        assertEquals(22, rows.getAdapter().getItemCount());
        // A RecyclerView binds only the rows near the screen, and findViewHolderForAdapterPosition
        // returns null for an unbound row, so the list is scrolled to row 13 and the test waits
        // for it.
        rows.scrollToPosition(13);
        MainLooper.await("the discount's row", () -> rows.findViewHolderForAdapterPosition(13) != null);
        assertEquals(discount, ((TextView) rows.findViewHolderForAdapterPosition(13).itemView.findViewById(R.id.tv_noble_power_des)).getText().toString());
        path.save("noble-level-" + level, null);

        page.getView().findViewById(button).performClick();
        Dialog award = StartPath.awaitDialog(R.id.recycler_view);
        // Uses index level − 1; for level 5 that is getLevelNameId(4), the same name the test
        // passed as earl.
        String name = noble.getString(NobleResources.getLevelNameId(level - 1));
        assertEquals(noble.getString(R.string.noble_upgrade_award_title, name), ((TextView) award.findViewById(R.id.tv_title)).getText().toString());
        path.save("noble-award-" + level, award);
        // Closed so that it no longer covers the screen for the next tab selection or dialog wait.
        award.dismiss();
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private static String text(NobleActivity noble, int id) {
        return ((TextView) noble.findViewById(id)).getText().toString();
    }
}
