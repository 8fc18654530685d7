/*
 * Binds a sectioned list of owned head pendants and dynamic heads: convertHead draws the
 * star-level headers and convert draws each goods row. Each row's goods type picks the ItemCache
 * table that supplies its picture and name. The row also gets an expiry label and a background
 * that depends on whether its position equals the selected one. toggleSelect updates that position
 * and redraws all rows, so every background is recomputed.
 */
package com.belvolio.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.belvolio.cache.ItemCache;
import com.belvolio.widget.StarsLevelView;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.staticbean.DynamicHeadItemBean;
import com.lee.module_base.api.bean.staticbean.HeadPendantItemBean;
import com.lee.module_base.api.bean.user.GoodUIBean;
import com.lee.module_base.api.bean.user.GoodsBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class GoodsPendantAdapter extends com.chad.library.adapter.base.BaseSectionQuickAdapter<GoodUIBean, com.chad.library.adapter.base.BaseViewHolder> {

    private int[] levelTextIds = {2131820991, 2131820992, 2131820993
            , 2131820994, 2131820995, 2131820996};
    /**
     * Read only for selected rows of levels 2 to 6, at index level minus one, e.g. level 5 reads
     * index 4.
     */
    private int[] levelBackgrounds = {2131232359, 2131232359, 2131232360
            , 2131232361, 2131232362, 2131232363};


    public GoodsPendantAdapter(int layoutResId, int chooseMode, List<GoodUIBean> data) {
        super(layoutResId, chooseMode, data);
    }

    @Override
    protected void convertHead(com.chad.library.adapter.base.BaseViewHolder helper, GoodUIBean item) {
        StarsLevelView starView = helper.getView(2131297708);

        starView.setStartCount(item.level);
        // Levels outside 2 to 6 get their star count set but leave the label text untouched.
        if (item.level >= 2 && item.level <= 6) {
            helper.setText(2131298050, levelTextIds[item.level - 1]);
        }
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, GoodUIBean item) {
        ImageView pendantView = helper.getView(2131296880);
        GoodsBean goodsBean = item.goodsBean;

        // Rows without goods skip all of this, so none of their views are reset or given a click
        // listener.
        if (goodsBean != null) {
            helper.getView(2131297878).setVisibility(View.GONE);
            helper.getView(2131298046).setVisibility(View.GONE);

            // Only the exact type "headPendant" uses the pendant table; every other type, null
            // included, is looked up as a dynamic head.
            if (TextUtils.equals("headPendant", goodsBean.getGoodsType())) {
                HeadPendantItemBean headPendantItemBean = ItemCache.getHeadPendantItem(goodsBean.getGoodsId());
                // On a cache miss, neither picture nor name is set for the row.
                if (headPendantItemBean != null) {
                    String realHeadPath = UrlManager.getRealHeadPath(headPendantItemBean.getImage());
                    ImageUtil.displayStaticImage(mContext, pendantView, realHeadPath, 0);
                    helper.setText(2131298053, headPendantItemBean.getGoodsName());
                }
            } else {
                DynamicHeadItemBean dynamicHeadItem = ItemCache.getDynamicHeadItem(goodsBean.getGoodsId());
                if (dynamicHeadItem != null) {
                    ImageUtil.displayStaticImage(mContext, pendantView, UrlManager.getRealHeadPath(dynamicHeadItem.getImage()), 0);
                    helper.setText(2131298053, dynamicHeadItem.getGoodsName());
                }
            }

            helper.setText(2131298052, DressPackWallAdapter.formatExpireDays(goodsBean.getExpireDay()));
            helper.setBackgroundRes(2131298052, getExpireBackground(goodsBean.getExpireDay()));
            // This view is hidden for every goods row; no price icon is set here.
            helper.getView(2131297022).setVisibility(View.GONE);
            // A selected level 1 item gets the default background, so the first levelBackgrounds entry
            // is never read.
            if (helper.getAdapterPosition() == selectedPosition) {
                if (goodsBean.getStarLeval() >= 2 && goodsBean.getStarLeval() <= 6) { //只用2到6级的背景给选中的使用，1级用默认的
                    helper.setImageResource(2131296755, levelBackgrounds[goodsBean.getStarLeval() - 1]);
                } else {
                    helper.setImageResource(2131296755, R.drawable.bg_pendant_un_select);
                }
            } else {
                helper.setImageResource(2131296755, R.drawable.bg_pendant_un_select);
            }

            helper.addOnClickListener(new int[]{2131296880});

        }
    }

    private int selectedPosition = -1;

    /**
     * Calling with the current position clears the selection to -1; any other value, even one past
     * the list end, becomes the new selection. The full redraw is what moves the highlight off the
     * old row.
     */
    public void toggleSelect(int position) {
        if (selectedPosition == position) {
            selectedPosition = -1;
        } else {
            selectedPosition = position;
        }

        notifyDataSetChanged();

    }

    /**
     * For example, 0 or 40 days gives the first id, 7 to 29 the second, and 6 or fewer the third.
     */
    public int getExpireBackground(int mExpireDay) {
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
