/*
 * Binds a sectioned list of number plates. Header rows show a star level and label, and item rows
 * show the plate picture, name, days left and a level icon. The constructor's mode chooses between
 * two parallel sets of level icons and expiry backgrounds: mode 1 uses the primary sets and any
 * other value uses the secondary ones. Days left come from expireDay unless both start and end
 * times are set, in which case they are derived from the end time. Selection is a single adapter
 * position; toggleSelection changes it and rebinds every row.
 */
package com.belvolio.adapter2;

import android.widget.ImageView;

import com.belvolio.R;
import com.belvolio.cache.ItemCache;
import com.belvolio.widget.StarsLevelView;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.NumberPlateItemBean;
import com.lee.module_base.api.bean.user.GoodUIBean;
import com.lee.module_base.api.bean.user.GoodsBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

/**
 * 号牌等级分组adapter
 */
public class GoodUINumberPlateAdapter extends BaseSectionQuickAdapter<GoodUIBean, BaseViewHolder> {
    /**
     * The initial 1 is always replaced in the constructor; any value other than 1 selects the
     * secondary icon and expiry sets.
     */
    private int mode =1;
    private int[] levelTextIds = {R.string.X, R.string.D, R.string.C,
            R.string.B, R.string.A, R.string.S};

    /**
     * Used in mode 1 and read as star level - 1 for levels 2..6, so level 4 gets ic_level_c0.
     * secondaryIconIds has the same layout for the other mode.
     */
    private int[] primaryIconIds = {R.drawable.ic_level_no0, R.drawable.ic_level_no0,
            R.drawable.ic_level_d0, R.drawable.ic_level_c0,
            R.drawable.ic_level_b0, R.drawable.ic_level_a0};

    private int[] secondaryIconIds = {R.drawable.ic_level_no, R.drawable.ic_level_no,
            R.drawable.ic_level_d, R.drawable.ic_level_c,
            R.drawable.ic_level_b, R.drawable.ic_level_a};
    /**
     * -1 means nothing is selected; otherwise it holds an adapter position that counts header
     * rows.
     */
    private int selectedPosition = -1; // 记录当前选中的位置

    /**
     * The level label is set only for levels 2..6; for other levels tv_level is left as it is.
     */
    @Override
    protected void convertHead(BaseViewHolder helper, GoodUIBean item) {
        StarsLevelView starLevelView = helper.getView(R.id.star_level_view);
        starLevelView.setStartCount(item.level);
        if (item.level >= 2 && item.level <= 6) {
            helper.setText(R.id.tv_level, levelTextIds[item.level - 1]);
        }

    }

    /**
     * mainId and selectId go to the section base adapter as the item layout and the header layout.
     */
    public GoodUINumberPlateAdapter(int mainId, int selectId, List<GoodUIBean> data, int mode) {
        super(mainId, selectId, data);
        this.mode = mode;
    }

    /**
     * With position 2 selected, toggleSelection(2) clears to -1 and toggleSelection(4) moves to 4;
     * rebinding every row resets the icon of the row that lost selection.
     */
    public void toggleSelection(int position) {
        if (selectedPosition==position) {
            selectedPosition=-1;
        }else {
            selectedPosition=position;
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodUIBean item) {
        ImageView numberIv = helper.getView(R.id.iv_number);
        GoodsBean bean = item.goodsBean;
        if (bean != null) {
            int goodsId = bean.getGoodsId();
            int expire = bean.getExpireDay();
            // Both times must be non-zero before the end time overrides expireDay; if either one
            // is 0, the stored day count is used.
            if (bean.getEndTime()!=0L&& bean.getStartTime()!=0L){
                expire = DateTimeUtils.getDay(bean.getEndTime());
            }
            // Both branches load the plate from the cached item's resource path and set its name.
            // They differ only in which icon and background sets they use.
            if (mode==1) {
                NumberPlateItemBean numberBean = ItemCache.getNumberPlateItem(goodsId);
                if (numberBean != null) {
                    ImageUtil.displayImage(mContext, numberIv, UrlManager.getRealHeadPath(numberBean.getResource()), 0);
                    helper.setText(R.id.tv_goods_name, numberBean.getGoodsName());
                }
                helper.setText(R.id.day_tv, DressPackWallAdapter.formatExpireDays(expire));
                helper.setBackgroundRes(R.id.day_tv, getExpireIconPrimary(expire));
                // Only the selected row gets its level icon. A selected row with a level outside
                // 2..6 gets the default icon.
                if (helper.getAdapterPosition()==selectedPosition){
                    if (bean.getStarLeval()>=2&& bean.getStarLeval()<=6) {
                        helper.setImageResource(R.id.level_icon_iv, primaryIconIds[bean.getStarLeval()- 1]);
                    }else {
                        helper.setImageResource(R.id.level_icon_iv, R.drawable.ic_level_default0);
                    }
                }else {
                    helper.setImageResource(R.id.level_icon_iv, R.drawable.ic_level_default0);
                }
            }else {
                NumberPlateItemBean numberBean = ItemCache.getNumberPlateItem(goodsId);
                if (numberBean != null) {
                    ImageUtil.displayImage(mContext, numberIv, UrlManager.getRealHeadPath(numberBean.getResource()), 0);
                    helper.setText(R.id.tv_goods_name, numberBean.getGoodsName());
                }
                helper.setText(R.id.day_tv, DressPackWallAdapter.formatExpireDays(expire));
                helper.setBackgroundRes(R.id.day_tv, getExpireIconSecondary(expire));
                // Same selection rule as mode 1, but with the secondary icons and ic_level_default
                // as the fallback.
                if (helper.getAdapterPosition()==selectedPosition){
                    if (bean.getStarLeval()>=2&& bean.getStarLeval()<=6) {
                        helper.setImageResource(R.id.level_icon_iv, secondaryIconIds[bean.getStarLeval()- 1]);
                    }else {
                        helper.setImageResource(R.id.level_icon_iv, R.drawable.ic_level_default);
                    }
                }else {
                    helper.setImageResource(R.id.level_icon_iv, R.drawable.ic_level_default);
                }
            }
        }
    }

    /**
     * Mode 1 backgrounds: 0 or 30 and above gives ic_dress_expire_30, 7 to 29 gives
     * ic_dress_expire_7, and anything else gives ic_dress_expire_0. For example, 5 days gives
     * ic_dress_expire_0.
     */
    public int getExpireIconPrimary(int expireDays) {
        if (expireDays == 0 || expireDays >= 30) {
            return R.drawable.ic_dress_expire_30;
        } else if (expireDays >= 7) {
            return R.drawable.ic_dress_expire_7;
        }
        return R.drawable.ic_dress_expire_0;
    }

    /**
     * Same thresholds as getExpireIconPrimary with the other drawable set; for example, 45 days
     * gives ic_dress_expire_3.
     */
    public int getExpireIconSecondary(int expireDays) {
        if (expireDays == 0 || expireDays >= 30) {
            return R.drawable.ic_dress_expire_3;
        } else if (expireDays >= 7) {
            return R.drawable.ic_dress_expire_2;
        }
        return R.drawable.ic_dress_expire_1;
    }



}
