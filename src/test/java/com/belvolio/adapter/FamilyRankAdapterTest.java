/*
 * Binds family ranking rows through the adapters' own create and bind calls, without a
 * RecyclerView, and checks what each row shows. The first test parses entries ranked 1, 4 and 11
 * and expects view type 1 for the first two and 2 for rank 11, gold text, a grouped score and a
 * badge for rank 1, and a light grey rank with no badge for rank 4. The second binds members
 * ranked 2 and 3 and compares each medal's fill colour with that place's drawable. Gson's lenient
 * parsing accepts the unquoted keys and single quotes.
 */
package com.belvolio.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.R;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lee.module_base.api.bean.family.FamilyRankBean;
import com.lee.module_base.api.bean.room.RankBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The family ranking rows: the first ten use the top row, the first three get their colour and crown. */
@RunWith(RobolectricTestRunner.class)
public class FamilyRankAdapterTest {

    @Test
    public void rankDecidesRowColourBadgeAndCrown() {
        List<FamilyRankBean> ranks = new Gson().fromJson(
                "[{rank:1,familyName:'Seven',score:1234567},{rank:4,familyName:'Four'},{rank:11,familyName:'Eleven'}]",
                new TypeToken<List<FamilyRankBean>>() { }.getType());
        // A set-up activity gives a themed context for inflating the rows.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FamilyRankAdapter adapter = new FamilyRankAdapter(ranks);
        // A plain FrameLayout serves only as the parent for inflation.
        FrameLayout parent = new FrameLayout(activity);

        BaseViewHolder first = bind(adapter, parent, 0);
        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(Color.parseColor("#FFCC45"), ((TextView) first.getView(R.id.tvRank)).getCurrentTextColor());
        assertEquals("Seven", ((TextView) first.getView(R.id.tvTitle)).getText().toString());
        // Only the ending is fixed: 1234567 is shown as 1,234,567 after a space, whatever text
        // comes first.
        assertTrue(((TextView) first.getView(R.id.tvScore)).getText().toString().endsWith(" 1,234,567"));
        assertNotNull(((ImageView) first.getView(R.id.avatarBadge)).getDrawable());

        BaseViewHolder fourth = bind(adapter, parent, 1);
        assertEquals(1, adapter.getItemViewType(1));
        assertEquals(Color.parseColor("#F1F1F1"), ((TextView) fourth.getView(R.id.tvRank)).getCurrentTextColor());
        assertNull(((ImageView) fourth.getView(R.id.avatarBadge)).getDrawable());

        // Rank 11 lies past the first ten, so it gets view type 2; its row is not bound.
        assertEquals(2, adapter.getItemViewType(2));
    }

    /** The family's member ranking (RankMedalAdapter on its member row): each of the top three wears its own place's medal. */
    @Test
    public void memberRowsWearTheMedalOfTheirPlace() {
        List<RankBean.RanksBean> ranks = new Gson().fromJson("[{rank:2,nickName:'Two'},{rank:3,nickName:'Three'}]",
                new TypeToken<List<RankBean.RanksBean>>() { }.getType());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RankMedalAdapter adapter = new RankMedalAdapter(R.layout.item_family_member_rank, ranks);
        FrameLayout parent = new FrameLayout(activity);
        for (int position = 0; position < 2; position++) {
            BaseViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            // Position 0 holds rank 2 and position 1 rank 3, so the expected medals are ic_rank_2
            // and ic_rank_3.
            int medal = position == 0 ? R.drawable.ic_rank_2 : R.drawable.ic_rank_3;
            // Drawables are compared by their GradientDrawable fill colour, since two drawable
            // objects are not equal by value.
            assertEquals(((GradientDrawable) activity.getDrawable(medal)).getColor().getDefaultColor(),
                    ((GradientDrawable) ((ImageView) holder.getView(R.id.iv_medal)).getDrawable()).getColor().getDefaultColor());
        }
    }

    /**
     * Creates a holder for the position's view type and binds that position into it.
     */
    private static BaseViewHolder bind(FamilyRankAdapter adapter, FrameLayout parent, int position) {
        BaseViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }
}
