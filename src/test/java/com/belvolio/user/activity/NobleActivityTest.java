/*
 * Covers the noble screen against fixed server answers: its tabs come from NobleResources, and its
 * text shows the points the user still needs for the next level, or the level reached at the top.
 */
package com.belvolio.user.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.util.NobleResources;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The noble screen: a page per level, and the user's standing against the next level's price. */
@RunWith(RobolectricTestRunner.class)
public class NobleActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void listsTheLevelsAndWhatTheNextOneCosts() {
        // Four levels, with upgrade prices 500, 1000, 3000 and 9000.
        server.answers.put("noble_info_level", ServerRule.ok("[{\"nobleType\":1,\"upgradeNum\":500},"
                + "{\"nobleType\":2,\"upgradeNum\":1000},{\"nobleType\":3,\"upgradeNum\":3000},{\"nobleType\":4,\"upgradeNum\":9000}]"));
        // The user is at level 1 with a score of 650.
        server.answers.put("user_profile", ServerRule.ok("{\"userNoble\":{\"code\":0,\"data\":{\"nobleType\":1,\"score\":650,\"stayScore\":400}}}"));

        NobleActivity activity = Robolectric.buildActivity(NobleActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // The tab count follows NobleResources.levelNameIds, not the four levels from the server.
        assertEquals(NobleResources.levelNameIds.length, tabs.getTabCount());
        assertEquals(activity.getString(NobleResources.getLevelNameId(2)), tabs.getTabAt(2).getText().toString());

        // level 1 with 650 points: level 2 costs 1000, so 350 are still needed
        TextView desc = activity.findViewById(R.id.first_text_2);
        // The expected text is built from the same format string, filled with the points still
        // needed and the name at levelNameIds[1].
        assertEquals(String.format(activity.getString(2131821702), "350", activity.getString(NobleResources.levelNameIds[1])),
                desc.getText().toString());
    }

    @Test
    public void aUserAtTheTopLevelSeesThatLevel() {
        server.answers.put("noble_info_level", ServerRule.ok("[{\"nobleType\":1,\"upgradeNum\":500},"
                + "{\"nobleType\":2,\"upgradeNum\":1000},{\"nobleType\":3,\"upgradeNum\":3000},{\"nobleType\":4,\"upgradeNum\":9000}]"));
        // Level 4 is the last of the four levels the server lists.
        server.answers.put("user_profile", ServerRule.ok("{\"userNoble\":{\"code\":0,\"data\":{\"nobleType\":4,\"score\":9500,\"stayScore\":4000}}}"));

        NobleActivity activity = Robolectric.buildActivity(NobleActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        TextView level = activity.findViewById(R.id.second_text_2);
        // The fourth name, levelNameIds[3], is shown for level 4.
        assertEquals(activity.getString(NobleResources.levelNameIds[3]), level.getText().toString());
    }
}
