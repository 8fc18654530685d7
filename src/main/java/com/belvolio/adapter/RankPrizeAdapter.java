/*
 * Binds prize rows: an icon, a "name X count" label and, for some award kinds, an expiry tag. When
 * special is positive and StaticResourceManager has a gift with that id, the gift's image and name
 * replace the award's own. getExpireBgRes picks the tag background from the number of days left.
 */
package com.belvolio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.cache.StaticResourceManager;
import com.belvolio.adapter2.DressPackWallAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.bean.user.RanksPrizeBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class RankPrizeAdapter extends BaseQuickAdapter<RanksPrizeBean.AwardBeansBean, BaseViewHolder> {

    public RankPrizeAdapter(int layoutResId, List<RanksPrizeBean.AwardBeansBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RanksPrizeBean.AwardBeansBean item) {
        ImageView head = helper.getView(R.id.head);
        TextView name = helper.getView(R.id.tv_content);
        TextView textdress = helper.getView(R.id.textdress);
        String headPicImage = UrlManager.getRealHeadPath(item.getImage());
        String text = item.getName();
        // If special is positive but no gift with that id is found, the award's own image and name
        // are kept.
        if (item.getSpecial() > 0 ) {
            GiftItemBean giftItem = StaticResourceManager.getInstance().getGiftItem(item.getSpecial());
            if (giftItem != null) {
                headPicImage = giftItem.getImage();
                headPicImage = UrlManager.getRealHeadPath(headPicImage);
                text = giftItem.getGiftName();
            }
        }
        ImageUtil.displayImage(head, headPicImage, 0);
        // Example: name "Rose" with number 5 shows "RoseX5".
        name.setText(text + "X" + item.getNumber());

        // The tag is hidden for type 0, and for type 2 when specialType is 0. Every other case
        // shows text from DressPackWallAdapter.formatExpireDays on a colored background. INVISIBLE
        // keeps the tag's space in the layout.
        if(item.getType() == 2 && item.getSpecialType() == 0){
            textdress.setVisibility(View.INVISIBLE);
        }else if(item.getType() == 0){
            textdress.setVisibility(View.INVISIBLE);
        }else{
            textdress.setText(DressPackWallAdapter.formatExpireDays(item.getExpire()));
            textdress.setBackgroundResource(getExpireBgRes(item.getExpire()));
            textdress.setVisibility(View.VISIBLE);
        }


    }
    /**
     * 0 days or 30 and above gives green; 7 to 29 gives bg_dress_expire; anything below 7,
     * negatives included, gives red. For example, 10 maps to bg_dress_expire and 3 to red.
     */
    private static int getExpireBgRes(int expireDays) {
        return (expireDays == 0 || expireDays >= 30)
                ? R.drawable.bg_dress_expire_green
                : (expireDays >= 7)
                ? R.drawable.bg_dress_expire
                : R.drawable.bg_dress_expire_red;
    }
}
