/*
 * Binds a grid of head pendant items, taking image and name from ItemCache by goods id and
 * choosing a level background from the item's star value. Also holds formatExpireDays, the expiry
 * text formatter that the dress-up adapters in this package call.
 */
package com.belvolio.adapter2;

import android.widget.ImageView;

import com.belvolio.R;
import com.belvolio.cache.ItemCache;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.HeadPendantItemBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;

import java.util.ArrayList;
import java.util.Locale;

public class DressPackWallAdapter extends BaseQuickAdapter<UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean, BaseViewHolder> {

    /**
     * Indexed by star minus one for stars 2 to 6; index 0 is used for every other star value.
     */
    private int[] starRes = new int[]{2131230941, 2131230941, 2131230942, 2131230943, 2131230944, 2131230945};

    public DressPackWallAdapter(int layoutResId, ArrayList<UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean> data) {
        super(layoutResId, data);
    }

    /**
     * Three cases: 0 gives a fixed string, 1 to 10 fills one format with the day count, and
     * negative or larger counts fill another. Example: 5 uses the second format and 30 the third.
     * Locale.US keeps the digits in Western form.
     */
    public static String formatExpireDays(int expireDays) {
        if(expireDays == 0) {
            return AppUtils.getString(2131821357);
        } else if(expireDays > 0 && expireDays <= 10) {
            return String.format(Locale.US, AppUtils.getString(2131820840), expireDays);
        } else {
            return String.format(Locale.US, AppUtils.getString(2131820839), expireDays);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean item) {
        HeadPendantItemBean headPendantItem = ItemCache.getHeadPendantItem(item.getGoodsId());
        ImageView ivHeadPendant = helper.getView(R.id.iv_head_pendant);
        // When the goods id is not in the cache, nothing in the row is updated.
        if (headPendantItem != null) {
            String realHeadPath = UrlManager.getRealHeadPath(headPendantItem.getImage());
            ImageUtil.displayStaticImage(mContext, ivHeadPendant, realHeadPath);
            helper.setText(2131297957, headPendantItem.getGoodsName());
            // Example: star 4 uses starRes[3]; star 1 or 7 falls back to starRes[0].
            if(item.getStar() >= 2 && item.getStar() <= 6) {
                helper.setBackgroundRes(R.id.iv_level, starRes[item.getStar() - 1]);
            } else {
                helper.setBackgroundRes(R.id.iv_level, starRes[0]);
            }
        }
    }

}
