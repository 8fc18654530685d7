/*
 * Binds a sectioned list of chip goods: convertHead draws each star-level header and convert draws
 * each goods row. For a row, convert looks up the item's picture and name in ItemCache, either as
 * a head pendant or as a dynamic head depending on the flag given at construction. It then fills
 * in the expiry label and the selection background. toggleSelect keeps the single selected adapter
 * position and redraws the whole list, and convert compares each row's position with it.
 * getExpireBackground turns the remaining days into a label background.
 */
package com.belvolio.adapter2;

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

public class ChipGoodsAdapter extends com.chad.library.adapter.base.BaseSectionQuickAdapter<GoodUIBean, com.chad.library.adapter.base.BaseViewHolder> {

    /**
     * Indexed by header level minus one; convertHead only reads indexes 1 to 5, for levels 2 to 6.
     */
    private int[] levelTextIds = {2131820991, 2131820992, 2131820993
            , 2131820994, 2131820995, 2131820996};
    private int[] levelBackgrounds = {R.drawable.bg_pendant_level2_sel, R.drawable.bg_pendant_level2_sel, R.drawable.bg_pendant_level3_sel
            , R.drawable.bg_pendant_level4_sel, R.drawable.bg_pendant_level5_sel, R.drawable.bg_pendant_level6_sel};
    private final boolean isHeadPendant;

    /**
     * chooseMode goes to the section base unchanged; isHeadPendant is fixed per instance and
     * decides which ItemCache table every row is looked up in.
     */
    public ChipGoodsAdapter(int layoutResId, int chooseMode, List<GoodUIBean> data, boolean isHeadPendant) {
        super(layoutResId, chooseMode, data);
        this.isHeadPendant = isHeadPendant;
    }

    @Override
    protected void convertHead(com.chad.library.adapter.base.BaseViewHolder helper, GoodUIBean item) {
        StarsLevelView starView = helper.getView(2131297708);
        starView.setStartCount(item.level);
        // The star count is set for any level, but the label text only for levels 2 to 6, e.g.
        // level 4 reads levelTextIds[3]; for other levels the text view keeps whatever it already
        // shows.
        if (item.level >= 2 && item.level <= 6) {
            helper.setText(2131298050, levelTextIds[item.level - 1]);
        }
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, GoodUIBean item) {

        ImageView pendantView = helper.getView(2131296880);
        GoodsBean goodsBean = item.goodsBean;
        // These two views are hidden before the null check, so rows without goods hide them too.
        helper.getView(2131297878).setVisibility(View.GONE);
        helper.getView(2131298046).setVisibility(View.GONE);
        if (goodsBean != null) {
            // If the cache has no entry, url stays empty and the name is not set, yet the image
            // call below still runs with that url.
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
            int chipNum = goodsBean.getChipNum();
            // The count text is filled in but its view is hidden next; the icon view is hidden
            // too, although its picture is still chosen below.
            helper.getView(2131297022).setVisibility(View.GONE);
            helper.setText(2131298057, "X" + chipNum);
            helper.getView(2131298057).setVisibility(View.GONE);
            helper.setText(2131298052, DressPackWallAdapter.formatExpireDays(goodsBean.getExpireDay()));
            helper.setBackgroundRes(2131298052, getExpireBackground(goodsBean.getExpireDay()));

            // Price type 1 picks one icon and any other value picks the other.
            helper.setImageResource(2131297022, goodsBean.getPriceType() == 1 ? 2131231549 : 2131232291);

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

            // Only rows that carry goods get a click listener on the picture.
            helper.addOnClickListener(new int[]{2131296880});
        }

    }

    private int selectedPosition = -1;

    /**
     * Selecting the same position again clears the selection to -1. notifyDataSetChanged redraws
     * every row, so both the old and the new selected row pick up their backgrounds; the position
     * must match what getAdapterPosition reports for that row.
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
     * For example, 0 or 45 days gives the first background, 12 gives the second, and 3 or any
     * negative value falls to the last.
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
