/*
 * Renders a sectioned goods list. Header rows show a star level and its title, while item rows
 * show a good's price, currency icon, expiry label, image, name and an optional discount badge.
 * One row at a time can be selected through toggleSelected, which swaps that row's frame for a
 * level-specific one. One discount string set through setDiscount applies to every item, and both
 * setters redraw the whole list. Taps on three child views of each item go to the adapter's
 * child-click listener.
 */
package com.belvolio.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.widget.StarsLevelView;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.user.GoodUIBean;
import com.lee.module_base.api.bean.user.GoodsBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class GoodsAdapter extends BaseSectionQuickAdapter<GoodUIBean, BaseViewHolder> {

    /**
     * Indexed by star level minus one for levels 2 to 6, so level 3 selects index 2.
     */
    private int[] pendantDrawables = {com.lee.module_base.R.drawable.bg_pendant_level2_sel, com.lee.module_base.R.drawable.bg_pendant_level2_sel, com.lee.module_base.R.drawable.bg_pendant_level3_sel, com.lee.module_base.R.drawable.bg_pendant_level4_sel, com.lee.module_base.R.drawable.bg_pendant_level5_sel, com.lee.module_base.R.drawable.bg_pendant_level6_sel};

    /**
     * Header titles, also indexed by level minus one and used only for levels 2 to 6.
     */
    private int[] levelTitles=new int[]{
            2131820991,
            2131820992,
            2131820993,
            2131820994,
            2131820995,
            2131820996
    };
    /**
     * Adapter position of the selected item, or -1 when none is selected.
     */
    private int selectedPosition = -1;

    private String discount;

    public GoodsAdapter(int layoutResId, int headerLayoutResId, List<GoodUIBean> data) {
        super(layoutResId, headerLayoutResId,data);

    }

    public void toggleSelected(int position) {
        // Tapping the selected row again clears the selection, and the full refresh redraws both
        // the old and the new row.
        if (selectedPosition == position) {
            selectedPosition = -1;
        } else {
            this.selectedPosition = position;
        }
        notifyDataSetChanged();
    }

    public void setDiscount(int playPosition,String discount){
        // Stored once for all rows, not per item.
        this.discount = discount;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodUIBean headParentType) {
        ImageView image = helper.getView(2131296880);
        GoodsBean headChild = headParentType.goodsBean;
        // Rows without a GoodsBean are left unbound.
        if (headChild != null) {
            helper.setText(2131298057, "X" + headChild.getPrice());
            helper.setText(2131298052,DressPackWallAdapter.formatExpireDays(headChild.getExpireDay()));
            helper.setBackgroundRes(2131298052,expireBackground(headChild.getExpireDay()));
            helper.setImageResource(2131297022,headChild.getPriceType()==1?2131231549:2131232291);
            // A selected row whose star level lies outside 2..6 still shows the unselected frame.
            if (helper.getAdapterPosition() == selectedPosition){
                if(headChild.getStarLeval() >= 2 && headChild.getStarLeval() <= 6){
                    helper.setImageResource(2131296755, pendantDrawables[headChild.getStarLeval() - 1]);
                }else{
                    helper.setImageResource(2131296755, R.drawable.bg_pendant_un_select);
                }
            }else{
                helper.setImageResource(2131296755, R.drawable.bg_pendant_un_select);
            }
            helper.addOnClickListener(2131298046,2131297878,2131296755);
            String imageUrl = headChild.getGoodsImage();
            ImageUtil.displayStaticImage(mContext,image, UrlManager.getRealHeadPath(imageUrl),0);
            long id = headChild.getId();
            // BaseViewHolder.setGone shows the view when the flag is true and removes it
            // otherwise, while setVisible uses INVISIBLE. So for id 0 the two buttons collapse but
            // the ll view keeps its space.
            helper.setGone(2131298046,id != 0);
            helper.setGone(2131297878,id != 0);
            helper.setVisible(R.id.ll,id != 0);
            helper.setText(2131298053, headParentType.goodsBean.getName());
            ImageView tvDiscountBg = helper.getView(2131296879);
            TextView tvDiscount = helper.getView(2131298051);
            if (!TextUtils.isEmpty(discount)){
                // The discount is a fraction: "0.85" gives 85 and shows "85%", while "1" gives 100
                // and hides the badge. A non-numeric string makes parseFloat throw.
                int disCount = (int) (Float.parseFloat(discount) * 100);
                if (disCount >= 0 && disCount < 100){
                    tvDiscountBg.setVisibility(View.VISIBLE);
                    tvDiscount.setVisibility(View.VISIBLE);
                    tvDiscount.setText(disCount+"%");
                }else {
                    tvDiscountBg.setVisibility(View.GONE);
                    tvDiscount.setVisibility(View.GONE);
                }
            }
        }
    }


	@Override
    protected void convertHead(BaseViewHolder helper, GoodUIBean headerAndFooterBean) {
		StarsLevelView starsLevelView = helper.getView(2131297708);
		starsLevelView.setStartCount(headerAndFooterBean.level);
        int level = headerAndFooterBean.level;
        // Levels outside 2..6 leave the title text as it was.
        if(level  >= 2 && level <= 6)
		helper.setText(2131298050, levelTitles[level-1]);
	}


    /**
     * Maps days left to a background: 0 or 30 and up share one, 7 to 29 use a second, and anything
     * else (1 to 6 or negative) the third. For example, 10 days gives the second one.
     */
    public static int expireBackground(final int expireDays){
        if(expireDays == 0 || expireDays >= 30){
            return 2131230925;
        }else if(expireDays >= 7) {
            return 2131230923;
        }else {
            return 2131230920;
        }
    }
}
