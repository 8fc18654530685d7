package com.belvolio.user;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.account.Me;
import com.belvolio.rank.Gifts;
import com.belvolio.user.activity.NobleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The noble screen's header: the noble level the gold the user spent has reached, and the next. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NobleTest {
    private static final String PHONE = "13800000063";

    @Test
    public void theHeaderShowsTheLevelTheGoldSpentReached() throws Exception {
        try (StartPath path = new StartPath()) {
            Gifts.castlesToLily(path.server, PHONE, 3);

            NobleActivity noble = Me.row(path, path.home(PHONE), R.id.third_layout, NobleActivity.class);
            TextView points = noble.findViewById(R.id.seventh_text_2);
            MainLooper.await("the noble standing", () -> points.getText().length() > 0);

            // 1560 gold spent: the first level needs 1000 and keeps with 500, the second needs 3000
            assertEquals(noble.getString(R.string.noble_score_format, "1560"), points.getText().toString());
            assertEquals(noble.getString(R.string.house_agent_title), text(noble, R.id.second_text_2));
            assertEquals(noble.getString(R.string.noble_upgrade_format, "1440", noble.getString(R.string.house_seigneury_title)),
                    text(noble, R.id.first_text_2));
            assertEquals(noble.getString(R.string.noble_stay_score_format, "500"), text(noble, R.id.fifth_text_2));
            path.save("noble", null);

            // the days left open what a noble term is; the level page's button, its upgrade rewards
            path.click(R.id.third_text_2);
            Dialog term = StartPath.awaitDialog(R.id.tv_sure);
            path.save("noble-term-tip", term);
            term.dismiss();
            path.click(R.id.second_text);
            Dialog award = StartPath.awaitDialog(R.id.recycler_view);
            TextView title = award.findViewById(R.id.tv_title);
            MainLooper.await("the level's rewards", () -> title.getText().length() > 0);
            path.save("noble-award", award);
        }
    }

    private static String text(NobleActivity noble, int id) {
        return ((TextView) noble.findViewById(id)).getText().toString();
    }
}
