/*
 * Shows a fixed table of eight level bands, each row with a label, an icon and a score range read
 * from static arrays at the row's adapter position. The list items themselves are never read, so
 * only positions 0 to 7 have entries to show.
 */
package com.belvolio.adapter2;

import com.belvolio.R;
import com.belvolio.util.RichCharmLevels;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LevelRangeAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public static final String[] levelLabels = {"LV1-LV10", "LV11-LV20", "LV21-LV30", "LV31-LV40", "LV41-LV50", "LV51-LV60", "LV61-LV70", "LV71-LV85"};
    public static final int[] levelIcons = {2131231362, 2131231382, 2131231402, 2131231422, 2131231442, 2131231462, 2131231482, 2131231502};
    /**
     * Built once, when the class is first loaded, from RichCharmLevels rich scores: each band runs
     * from the score of its first level to one less than the next band's first score. Example: the
     * first entry is score(1) to score(11) minus 1. The last band ends at score(85) itself.
     */
    public static final String[] levelRanges = {RichCharmLevels.getInstance().getRichScore(1) + "-" + (RichCharmLevels.getInstance().getRichScore(11) - 1),
            RichCharmLevels.getInstance().getRichScore(11) + "-" + (RichCharmLevels.getInstance().getRichScore(21) - 1),
            RichCharmLevels.getInstance().getRichScore(21) + "-" + (RichCharmLevels.getInstance().getRichScore(31) - 1),
            RichCharmLevels.getInstance().getRichScore(31) + "-" + (RichCharmLevels.getInstance().getRichScore(41) - 1),
            RichCharmLevels.getInstance().getRichScore(41) + "-" + (RichCharmLevels.getInstance().getRichScore(51) - 1),
            RichCharmLevels.getInstance().getRichScore(51) + "-" + (RichCharmLevels.getInstance().getRichScore(61) - 1),
            RichCharmLevels.getInstance().getRichScore(61) + "-" + (RichCharmLevels.getInstance().getRichScore(71) - 1),
            RichCharmLevels.getInstance().getRichScore(71) + "-" + RichCharmLevels.getInstance().getRichScore(85)};

    public LevelRangeAdapter(int layoutResId, List<Object> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The three arrays are read at the same index, so they must keep the same length and
        // order.
        int adapterPosition = helper.getAdapterPosition();
        helper.setText(R.id.tv_level_title, levelLabels[adapterPosition]);
        helper.setImageResource(R.id.iv_level_icon, levelIcons[adapterPosition]);
        helper.setText(R.id.tv_level_range, levelRanges[adapterPosition]);
    }

}
