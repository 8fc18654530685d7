/*
 * Draws the results of a gashapon draw, one row per won item, in a plain list adapter. Each row
 * shows the star level, the count, the expiry label with a colour picked by remaining days, and a
 * frame background picked by star level. The goods type string chooses which single view shows the
 * prize: a pendant image, the user's nickname in a coloured style, or a badge image. Picture and
 * style data come from ItemCache by goods id, except for chips, which carry their own image.
 */
package com.belvolio.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.cache.ItemCache;
import com.belvolio.user.view.StarView;
import com.belvolio.widget.NikeNameTextView;
import com.lee.module_base.api.bean.staticbean.BadgeItemBean;
import com.lee.module_base.api.bean.staticbean.ColorNickItemBean;
import com.lee.module_base.api.bean.staticbean.DynamicHeadItemBean;
import com.lee.module_base.api.bean.staticbean.HeadPendantItemBean;
import com.lee.module_base.api.bean.user.GashaponResult;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class GashaponAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<GashaponResult, com.chad.library.adapter.base.BaseViewHolder> {


    // Frame background per star level, levels 1 and 2 share the first one
    private int[] levelBackgrounds = {2131232793, 2131232793, 2131232794
            , 2131232795, 2131232796, 2131232797};

    public GashaponAdapter(int layoutResId, List<GashaponResult> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, GashaponResult item) {
        StarView starView = helper.getView(2131297704);
        starView.setStartLevel(item.getStarLeval());
        helper.setText(2131298250, "X" + String.valueOf(item.getNum()));

        TextView tvExpire = helper.getView(2131297957);
        FrameLayout frameLayout = helper.getView(2131296396);

        NikeNameTextView nickName = helper.getView(2131298022);
        ImageView pendantView = helper.getView(2131296910);
        ImageView badgeView = helper.getView(2131296752);
        tvExpire.setText(DressPackWallAdapter.formatExpireDays(item.getExpireDay()));
        tvExpire.setBackgroundResource(getExpireBackground(item.getExpireDay()));
        // The star level must be 1 to 6; level 1 gives index 0, and 0 or 7 would go outside the
        // six-entry array and throw.
        frameLayout.setBackgroundResource(levelBackgrounds[item.getStarLeval() - 1]);
        String goodsType = item.getGoodsType();
        // Each known type sets all three views' visibility itself. A type matching none of the
        // five strings leaves them as the recycled view had them.
        if (TextUtils.equals("headPendant", goodsType)) {
            nickName.setVisibility(View.GONE);
            badgeView.setVisibility(View.GONE);
            pendantView.setVisibility(View.VISIBLE);
            // On a cache miss no image is loaded, so the pendant view keeps its previous picture.
            HeadPendantItemBean headPendantItemBean = ItemCache.getHeadPendantItem(item.getGoodsId());
            if (headPendantItemBean != null) {
                String realHeadPath = UrlManager.getRealHeadPath(headPendantItemBean.getImage());
                ImageUtil.displayStaticImage(mContext, pendantView, realHeadPath);
            }
        } else if (TextUtils.equals("colorfulNick", goodsType)) {
            nickName.setVisibility(View.VISIBLE);
            badgeView.setVisibility(View.GONE);
            pendantView.setVisibility(View.GONE);
            // The nickname comes from the logged-in user, not from the item, so getUserBean must
            // not be null here; the colour style is then applied on top of that text.
            nickName.setText(UserManager.getInstance().getUserBean().getNickName());
            ColorNickItemBean nickItemBean = ItemCache.getColorNickItem(item.getGoodsId());
            if (nickItemBean != null) {
                nickName.applyStyle(nickItemBean.getType(), nickItemBean.getColor());
            }
        } else if (TextUtils.equals("badge", goodsType)) {
            badgeView.setVisibility(View.VISIBLE);
            pendantView.setVisibility(View.GONE);
            nickName.setVisibility(View.GONE);
            BadgeItemBean badgeItemBean = ItemCache.getBadgeItem(item.getGoodsId());
            if (badgeItemBean != null) {
                // The last argument is handed to ImageUtil.displayImage as an extra drawable
                // resource, alongside the badge url.
                ImageUtil.displayImage(mContext, badgeView, UrlManager.getRealHeadPath(badgeItemBean.getImage()), 2131231549);
            }
        } else if (TextUtils.equals("dynamicHead", goodsType)) {
            nickName.setVisibility(View.GONE);
            badgeView.setVisibility(View.GONE);
            pendantView.setVisibility(View.VISIBLE);
            DynamicHeadItemBean dynamicHeadItemBean = ItemCache.getDynamicHeadItem(item.getGoodsId());
            if (dynamicHeadItemBean != null) {
                ImageUtil.displayStaticImage(mContext, pendantView, UrlManager.getRealHeadPath(dynamicHeadItemBean.getImage()));
            }
        } else if (TextUtils.equals("chip", goodsType)) {
            nickName.setVisibility(View.GONE);
            badgeView.setVisibility(View.GONE);
            pendantView.setVisibility(View.VISIBLE);

            // Chips skip ItemCache and build the url from the result's own image field.
            String goodsImage = item.getGoodsImage();
            ImageUtil.displayStaticImage(mContext, pendantView, UrlManager.getRealHeadPath(goodsImage));
        }
    }


    // Expiry label background: unlimited or 30+ days, 7 to 29 days, under 7 days
    public int getExpireBackground(int mExpireDay) {
        int imgId = 2131232667;
        // For example, 0 or 30 days gives the first id, 10 gives the second, and 5 or a negative
        // value gives the third.
        if (mExpireDay == 0 || mExpireDay >= 30) {
            imgId = 2131232667;
        } else if (mExpireDay >= 7) {
            imgId = 2131232668;
        } else if (mExpireDay < 7) {
            imgId = 2131232669;
        }
        return imgId;
    }
}
