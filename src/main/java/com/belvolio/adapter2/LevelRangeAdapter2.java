/*
 * Shows fixed level bands, each row taking its label, icon and score range from three parallel
 * eight-entry arrays indexed by adapter position. The items in the data list are not read; only
 * their count decides how many rows appear, so it must not exceed eight.
 */
package com.belvolio.adapter2;

import com.belvolio.R;
import com.belvolio.util.RichCharmLevels;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LevelRangeAdapter2 extends BaseQuickAdapter<Object, BaseViewHolder> {

    public static final String[] levelLabels = {
            "LV1-LV10", "LV11-LV20", "LV21-LV30", "LV31-LV40",
            "LV41-LV50", "LV51-LV60", "LV61-LV70", "LV71-LV85"
    };

    public static final int[] levelIcons = {
            R.drawable.wealth_lv1_icon,
            R.drawable.wealth_lv11_icon,
            R.drawable.wealth_lv21_icon,
            R.drawable.wealth_lv31_icon,
            R.drawable.wealth_lv41_icon,
            R.drawable.wealth_lv51_icon,
            R.drawable.wealth_lv61_icon,
            R.drawable.wealth_lv71_icon
    };

    /**
     * Built once when the class loads. Each band runs from the score of its first level to one
     * less than the score of the next band's first level, for example score(1) to score(11) - 1.
     * The last band ends at score(85) inclusive.
     */
    public static final String[] levelRanges = {
            RichCharmLevels.getInstance().getCharmScore(1) +"-"+(RichCharmLevels.getInstance().getCharmScore(11)-1),
            RichCharmLevels.getInstance().getCharmScore(11) +"-"+(RichCharmLevels.getInstance().getCharmScore(21)-1),
            RichCharmLevels.getInstance().getCharmScore(21) +"-"+(RichCharmLevels.getInstance().getCharmScore(31)-1),
            RichCharmLevels.getInstance().getCharmScore(31) +"-"+(RichCharmLevels.getInstance().getCharmScore(41)-1),
            RichCharmLevels.getInstance().getCharmScore(41) +"-"+(RichCharmLevels.getInstance().getCharmScore(51)-1),
            RichCharmLevels.getInstance().getCharmScore(51) +"-"+(RichCharmLevels.getInstance().getCharmScore(61)-1),
            RichCharmLevels.getInstance().getCharmScore(61) +"-"+(RichCharmLevels.getInstance().getCharmScore(71)-1),
            RichCharmLevels.getInstance().getCharmScore(71) +"-"+RichCharmLevels.getInstance().getCharmScore(85)
    };

    public LevelRangeAdapter2(int layoutResId, List<Object> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The position indexes all three arrays at once, so position 2 shows LV21-LV30 with the
        // lv21 icon and its score range.
        int position = helper.getAdapterPosition();
        helper.setText(R.id.tv_level_label, levelLabels[position]);
        helper.setImageResource(R.id.iv_icon, levelIcons[position]);
        helper.setText(R.id.tv_range, levelRanges[position]);
    }
}
