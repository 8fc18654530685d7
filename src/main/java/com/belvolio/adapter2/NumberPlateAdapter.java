/*
 * Binds a flat list of number plates, each with its picture, name, days left and a level icon. The
 * constructor's mode decides the look: mode 1 loads the plate's resource path, uses the primary
 * icon and expiry sets, and shows a star view; any other mode loads the plate's image path and
 * uses the secondary sets. Days left come from expireDay unless both start and end times are set,
 * in which case they are derived from the end time. toggleSelection keeps one selected adapter
 * position and rebinds every row, and only that row shows its level icon.
 */
package com.belvolio.adapter2;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.belvolio.R;
import com.belvolio.cache.ItemCache;
import com.belvolio.widget.StarsLevelView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.NumberPlateItemBean;
import com.lee.module_base.api.bean.user.GoodsBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

/**
 * 号牌
 */
public class NumberPlateAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    /**
     * The initial 1 is always replaced in the constructor; any value other than 1 selects the
     * secondary branch.
     */
    private int mode = 1;
    /**
     * Used in mode 1 and read as star level - 1 for levels 2..6, so level 6 gets ic_level_a0;
     * secondaryIconIds has the same layout.
     */
    private int[] primaryIconIds = {R.drawable.ic_level_no0, R.drawable.ic_level_no0,
            R.drawable.ic_level_d0, R.drawable.ic_level_c0,
            R.drawable.ic_level_b0, R.drawable.ic_level_a0};

    private int[] secondaryIconIds = {R.drawable.ic_level_no, R.drawable.ic_level_no,
            R.drawable.ic_level_d, R.drawable.ic_level_c,
            R.drawable.ic_level_b, R.drawable.ic_level_a};
    private int selectedPosition = -1; // 记录当前选中的位置

    public NumberPlateAdapter(int layoutResId, List<GoodsBean> data, int mode) {
        super(layoutResId, data);
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        ImageView numberIv = helper.getView(R.id.iv_number);
        GoodsBean bean = item;
        if (bean != null) {
            int goodsId = item.getGoodsId();
            int expire = item.getExpireDay();
            // The end time overrides expireDay only when both times are non-zero.
            if (item.getEndTime() != 0L && item.getStartTime() != 0L) {
                expire = DateTimeUtils.getDay(item.getEndTime());
            }
            if (mode == 1) {
                // Mode 1 loads the resource path, while the other branch loads getImage; both set
                // the goods name only when the cache has the plate.
                NumberPlateItemBean numberBean = ItemCache.getNumberPlateItem(goodsId);
                if (numberBean != null) {
                    ImageUtil.displayImage(mContext, numberIv, UrlManager.getRealHeadPath(numberBean.getResource()), 0);
                    helper.setText(R.id.tv_goods_name, numberBean.getGoodsName());
                }
                helper.setText(R.id.day_tv, DressPackWallAdapter.formatExpireDays(expire));
                helper.setBackgroundRes(R.id.day_tv, getExpireIconPrimary(expire));
                // Only the selected row gets its level icon. A selected row with a level outside
                // 2..6 gets the default icon.
                if (helper.getAdapterPosition() == selectedPosition) {
                    if (bean.getStarLeval() >= 2 && bean.getStarLeval() <= 6) {
                        helper.setImageResource(R.id.level_icon_iv, primaryIconIds[bean.getStarLeval() - 1]);
                    } else {
                        helper.setImageResource(R.id.level_icon_iv, R.drawable.ic_level_default0);
                    }
                } else {
                    helper.setImageResource(R.id.level_icon_iv, R.drawable.ic_level_default0);
                }
                // Only mode 1 sets this star view and makes it visible; the other branch never
                // touches it.
                StarsLevelView starsLevelView = helper.getView(R.id.star_level_view2);
                starsLevelView.setStartCount(bean.getStarLeval());
                starsLevelView.setVisibility(View.VISIBLE);
                Log.i("mydata","starLevel:"+bean.getStarLeval());
            } else {
                NumberPlateItemBean numberBean = ItemCache.getNumberPlateItem(goodsId);
                if (numberBean != null) {
                    ImageUtil.displayImage(mContext, numberIv, UrlManager.getRealHeadPath(numberBean.getImage()), 0);
                    helper.setText(R.id.tv_goods_name, numberBean.getGoodsName());
                }
                helper.setText(R.id.day_tv, DressPackWallAdapter.formatExpireDays(expire));
                helper.setBackgroundRes(R.id.day_tv, getExpireIconSecondary(expire));
                if (helper.getAdapterPosition() == selectedPosition) {
                    if (bean.getStarLeval() >= 2 && bean.getStarLeval() <= 6) {
                        helper.setImageResource(R.id.level_icon_iv, secondaryIconIds[bean.getStarLeval() - 1]);
                    } else {
                        helper.setImageResource(R.id.level_icon_iv, R.drawable.ic_level_default);
                    }
                } else {
                    helper.setImageResource(R.id.level_icon_iv, R.drawable.ic_level_default);
                }
            }
        }
    }

    /**
     * With 4 selected, toggleSelection(4) gives -1 and toggleSelection(1) gives 1; the full rebind
     * resets the row that lost selection.
     */
    public void toggleSelection(int position) {
        if (selectedPosition == position) {
            selectedPosition = -1;
        } else {
            selectedPosition = position;
        }
        notifyDataSetChanged();
    }

    /**
     * 0 or 30 and above gives ic_dress_expire_30, 7 to 29 gives ic_dress_expire_7, and anything
     * else gives ic_dress_expire_0; for example, 20 days gives ic_dress_expire_7.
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
     * Same thresholds with the other drawable set; for example, 2 days gives ic_dress_expire_1.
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
