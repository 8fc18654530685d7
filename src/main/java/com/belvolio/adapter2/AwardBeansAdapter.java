/*
 * Binds each first-recharge award entry to a list row with an image, a name-and-count label and a
 * price. When the entry's special value is positive, it is used as a gift id in the static
 * resource cache. If that gift is found, its image and gift name replace the entry's own.
 */
package com.belvolio.adapter2;

import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.cache.StaticResourceManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.bean.user.FirstRechargeBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class AwardBeansAdapter extends BaseQuickAdapter<FirstRechargeBean.AwardBeansBean, BaseViewHolder> {
    public AwardBeansAdapter(int resId, List<FirstRechargeBean.AwardBeansBean> list) {
        super(resId, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, FirstRechargeBean.AwardBeansBean bean) {
        ImageView image = holder.getView(2131296860);
        TextView name = holder.getView(2131297929);
        TextView price = holder.getView(2131298508);
        // The entry's own image path and name are the defaults and stay in use when the special
        // lookup finds nothing.
        String path = UrlManager.getRealHeadPath(bean.getImage());
        String giftName = bean.getName();
        // Special awards take image and name from the gift they refer to.
        if (bean.getSpecial() > 0){
            GiftItemBean giftItem = StaticResourceManager.getInstance().getGiftItem(bean.getSpecial());
            if (giftItem != null){
                path = UrlManager.getRealHeadPath(giftItem.getImage());
                giftName = giftItem.getGiftName();
            }
        }
        ImageUtil.displayImage(mContext, image, path, 0);
        // The label has no spaces, so name "Rose" with number 3 reads "RoseX3".
        name.setText(giftName +"X"+bean.getNumber());
        price.setText(String.valueOf(bean.getPrice()));
    }
}
