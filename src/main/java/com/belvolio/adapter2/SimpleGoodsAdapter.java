/*
 * Binds a flat list of goods, head pendants or dynamic heads chosen by a constructor flag, in a
 * plain list adapter. Each row looks up its picture and name in ItemCache by goods id. It also
 * shows the expiry label, the star level in a per-row star view, and a background that marks the
 * selected position. toggleSelect moves that position and redraws the list, and convert compares
 * each row against it.
 */
package com.belvolio.adapter2;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.belvolio.cache.ItemCache;
import com.belvolio.widget.StarsLevelView;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.staticbean.DynamicHeadItemBean;
import com.lee.module_base.api.bean.staticbean.HeadPendantItemBean;
import com.lee.module_base.api.bean.user.GoodsBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class SimpleGoodsAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<GoodsBean, com.chad.library.adapter.base.BaseViewHolder> {
    /**
     * Set once in the constructor; it decides, for all rows, which ItemCache table is searched.
     */
    private boolean isHeadPendant;

    private int[] levelBackgrounds = {R.drawable.bg_pendant_level2_sel, R.drawable.bg_pendant_level2_sel, R.drawable.bg_pendant_level3_sel
            , R.drawable.bg_pendant_level4_sel, R.drawable.bg_pendant_level5_sel, R.drawable.bg_pendant_level6_sel};

    public SimpleGoodsAdapter(int layoutResId, List<GoodsBean> data, boolean isHeadPendant) {
        super(layoutResId, data);
        this.isHeadPendant = isHeadPendant;
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, GoodsBean item) {


        ImageView pendantView = helper.getView(2131296880);
        GoodsBean goodsBean = item;

        if (goodsBean != null) {
            // If the lookup misses, url stays empty and the name is not set, but the image call
            // still runs.
            String url = "";
            if (isHeadPendant) { //头像框
                HeadPendantItemBean headPendantItemBean = ItemCache.getHeadPendantItem(goodsBean.getGoodsId());
                if (headPendantItemBean != null) {
                    url = UrlManager.getRealHeadPath(headPendantItemBean.getImage());
                    helper.setText(2131298053, headPendantItemBean.getGoodsName());
                }
            } else { //动态头像
                DynamicHeadItemBean dynamicHeadItem = ItemCache.getDynamicHeadItem(goodsBean.getGoodsId());
                if (dynamicHeadItem != null) {
                    url = UrlManager.getRealHeadPath(dynamicHeadItem.getImage());
                    helper.setText(2131298053, dynamicHeadItem.getGoodsName());
                }
            }
            ImageUtil.displayStaticImage(mContext, pendantView, url);
            helper.setText(2131298052, DressPackWallAdapter.formatExpireDays(goodsBean.getExpireDay()));
            helper.setBackgroundRes(2131298052, getExpireBackground(goodsBean.getExpireDay()));

            // Stars are drawn per row here rather than in section headers, and the view is forced
            // visible on each bind.
            StarsLevelView starView = helper.getView(2131297704);
            starView.setStartCount(goodsBean.getStarLeval());
            starView.setVisibility(View.VISIBLE);
            Log.i("mydata", "starLevel:" + goodsBean.getStarLeval());
            // A selected level 1 item gets the default background; the first levelBackgrounds
            // entry is never read.
            if (helper.getAdapterPosition() == selectedPosition) {
                if (goodsBean.getStarLeval() >= 2 && goodsBean.getStarLeval() <= 6) { //只用2到6级的背景给选中的使用，1级用默认的
                    helper.setImageResource(2131296755, levelBackgrounds[goodsBean.getStarLeval() - 1]);
                } else {
                    helper.setImageResource(2131296755, R.drawable.bg_pendant_un_select);
                }
            } else {
                helper.setImageResource(2131296755, R.drawable.bg_pendant_un_select);
            }
            // Rows without goods get no listener and none of the settings above.
            helper.addOnClickListener(new int[]{2131296880});
        }
    }

    private int selectedPosition = -1;

    /**
     * Selecting the same position twice clears it to -1; notifyDataSetChanged then redraws every
     * row, so the old selected row loses its highlight.
     */
    public void toggleSelect(int pos) {
        if (selectedPosition == pos) {
            selectedPosition = -1;
        } else {
            selectedPosition = pos;
        }

        notifyDataSetChanged();

    }

    public int getExpireBackground(int mExpireDay) {
        // For example, 0 or 31 days gives the first id, 8 the second, and 1 or a negative value
        // the third.
        int imgId = 2131230925;
        if (mExpireDay == 0 || mExpireDay >= 30) {
            imgId = 2131230925;
        } else if (mExpireDay >= 7) {
            imgId = 2131230923;
        } else if (mExpireDay < 7) {
            imgId = 2131230920;
        }
        return imgId;
    }
}
