/*
 * Fills a fixed table of level ranges for a plain list adapter. The adapter position indexes three
 * parallel arrays: the range label, its icon and its gold range. The items themselves are never
 * read, so only the length of the list matters.
 */
package com.belvolio.adapter2;

import java.util.List;

public class LevelRangeAdapter3 extends com.chad.library.adapter.base.BaseQuickAdapter<Object, com.chad.library.adapter.base.BaseViewHolder> {
    /**
     * All three arrays have eight entries and must stay in the same order, because one index reads
     * a label, an icon and a gold range together.
     */
    public static final String[] levelRangeLabels = {
            "LV1-LV5",
            "LV6-LV10",
            "LV11-LV15",
            "LV16-LV20",
            "LV21-LV25",
            "LV26-LV30",
            "LV31-LV35",
            "LV36-LV40"
    };
    public static final int[] levelIconIds = {
            2131231726,
            2131231692,
            2131231697,
            2131231703,
            2131231708,
            2131231714,
            2131231719,
            2131231725
    };
    public static final String[] goldRanges = {
            "0-2639",
            "2640-8039",
            "8040-88999",
            "89000-430399",
            "430400-1550399",
            "1550400-5537999",
            "5538000-22204666",
            "22204667-47000000"
    };

    public LevelRangeAdapter3(int layoutResId, List<Object> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, Object item) {

        // For example, position 2 shows "LV11-LV15" with the third icon and "8040-88999"; a list
        // of more than eight items would throw at position 8.
        int pos = helper.getAdapterPosition();
        helper.setText(2131298137, levelRangeLabels[pos]);
        helper.setImageResource(2131297031, levelIconIds[pos]);
        helper.setText(2131297983, goldRanges[pos]);
    }
}
