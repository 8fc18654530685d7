/*
 * Binds rank summary cards by copying each RankItem's count, icon, background, title and subtitle
 * straight into the row views.
 */
package com.belvolio.adapter2;

import com.belvolio.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RankAdapter extends BaseQuickAdapter<RankAdapter.RankItem, BaseViewHolder> {


    public RankAdapter(int layoutResId, List<RankItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankItem item) {
        // The long count is converted to a string because an int passed to setText would be taken
        // as a string resource id.
        helper.setText(R.id.tv_count, String.valueOf(item.count));
        helper.setImageResource(R.id.ic_icon, item.iconRes);
        helper.setImageResource(R.id.iv_bg, item.bgRes);
        helper.setText(R.id.tv_subtitle, item.subtitle);
        helper.setText(com.lee.module_base.R.id.tv_title, item.title);
    }


    /**
     * Plain holder filled by the caller; bgRes and iconRes are drawable ids set directly as
     * images.
     */
    public static class RankItem {
        public int bgRes;
        public int iconRes;
        public long count;
        public String title;
        public String subtitle;

        public RankItem() {
        }

        /**
         * In the argument order, subtitle comes before title.
         */
        public RankItem(int bgRes, int iconRes, long count, String subtitle, String title) {
            this.bgRes = bgRes;
            this.iconRes = iconRes;
            this.count = count;
            this.subtitle = subtitle;
            this.title = title;
        }
    }

}
