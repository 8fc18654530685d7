/*
 * Binds a sectioned list of owned head decorations, looking up dynamic heads and head pendants in
 * ItemCache by goods id and showing image, name, expiry text and a star-based frame.
 * selectedPosition, set from the item whose status is 1 in setNewData or through
 * setSelectedPosition, decides which row gets a star frame; every other row gets the unselected
 * frame. Expiry text comes from DressPackWallAdapter.formatExpireDays, with days taken from the
 * end time when both start and end times are set.
 */
package com.belvolio.adapter2;

import android.widget.ImageView;

import com.belvolio.cache.ItemCache;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.staticbean.DynamicHeadItemBean;
import com.lee.module_base.api.bean.staticbean.HeadPendantItemBean;
import com.lee.module_base.api.bean.user.MyDressupUiBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class PendantDressupAdapter extends BaseSectionQuickAdapter<MyDressupUiBean, BaseViewHolder> {
    /**
     * Indexed by star minus one for stars 2 to 6.
     */
    private int[] pendantLevelRes = new int[]{R.drawable.bg_pendant_level2_sel, R.drawable.bg_pendant_level2_sel, R.drawable.bg_pendant_level3_sel, R.drawable.bg_pendant_level4_sel, R.drawable.bg_pendant_level5_sel, R.drawable.bg_pendant_level6_sel};
    /**
     * -1 means no row is selected; the constructor does not scan the data, so a new adapter starts
     * unselected until setNewData or setSelectedPosition runs.
     */
    private int selectedPosition = -1;

    public PendantDressupAdapter(int layoutResId, int headerViewRes, List<MyDressupUiBean> data) {
        super(layoutResId, headerViewRes, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MyDressupUiBean item) {
        helper.setText(R.id.vb_bar_view, item.header);
    }

    /**
     * Rebinds only on an actual change, so repeated calls with the same position trigger no
     * refresh.
     */
    public void setSelectedPosition(int position) {
        if(selectedPosition != position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public void setNewData(List<MyDressupUiBean> data) {
        // With several status 1 items, the last one becomes selected; setting the field before
        // super.setNewData lets the refresh draw it.
        if(data != null) {
            for(int i = 0; i < data.size(); ++i) {
                UserProfileBean.DressPackBean.DataBean.SpecialBeansBean specialBeansBean = data.get(i).beansBean;
                if(specialBeansBean != null) {
                    if (specialBeansBean.getStatus() == 1) {
                        selectedPosition = i;
                    }
                }
            }
        }
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyDressupUiBean item) {
        ImageView suivPendant = helper.getView(R.id.suiv_pendant);

        UserProfileBean.DressPackBean.DataBean.SpecialBeansBean specialBeansBean = item.beansBean;
        if(specialBeansBean != null) {
            int goodsId = specialBeansBean.getGoodsId();
            // Goods of type dynamicHead are read from the dynamic head cache, and every other type
            // is treated as a head pendant; a cache miss leaves the image and name unchanged.
            if ("dynamicHead".equals(specialBeansBean.getGoodsType())) {
                DynamicHeadItemBean dynamicHeadItem = ItemCache.getDynamicHeadItem(goodsId);
                if(dynamicHeadItem != null) {
                    String realHeadPath = UrlManager.getRealHeadPath(dynamicHeadItem.getImage());
                    ImageUtil.displayStaticImage(mContext, suivPendant, realHeadPath, 0);
                    helper.setText(R.id.tv_pendant_name, dynamicHeadItem.getGoodsName());
                }
            } else {
                HeadPendantItemBean headPendantItem = ItemCache.getHeadPendantItem(goodsId);
                if(headPendantItem != null) {
                    String realHeadPath = UrlManager.getRealHeadPath(headPendantItem.getImage());
                    ImageUtil.displayStaticImage(mContext, suivPendant, realHeadPath, 0);
                    helper.setText(R.id.tv_pendant_name, headPendantItem.getGoodsName());
                }
            }

            // Example: with start and end times both set, getDay(endTime) replaces the stored
            // expire value; if either is 0, the stored value stays.
            int expire = specialBeansBean.getExpire();
            if (specialBeansBean.getEndTime() == 0 || specialBeansBean.getStartTime() == 0) {
            } else {
                expire = DateTimeUtils.getDay(specialBeansBean.getEndTime());
            }
            helper.setText(R.id.tv_expire_date, DressPackWallAdapter.formatExpireDays(expire));
            helper.setBackgroundRes(R.id.tv_expire_date, getExpireIconRes(expire));

            int adapterPosition = helper.getAdapterPosition();
            // A selected row whose star is outside 2 to 6 gets no frame set.
            if(adapterPosition == selectedPosition) {
                if(specialBeansBean.getStar() >= 2 && specialBeansBean.getStar() <= 6) {
                    helper.setImageResource(R.id.fl_container, pendantLevelRes[specialBeansBean.getStar() - 1]);
                }
            } else {
                helper.setImageResource(R.id.fl_container, R.drawable.bg_pendant_un_select);
            }
        }
    }

    /**
     * Day 0 or 30 and up, 7 to 29, and all other values each map to a different background; 3 days
     * picks the last.
     */
    public int getExpireIconRes(int day) {
        if(day == 0 || day >= 30) {
            return 2131230925;
        } else if(day >= 7) {
            return 2131230923;
        } else {
            return 2131230920;
        }
    }

}
