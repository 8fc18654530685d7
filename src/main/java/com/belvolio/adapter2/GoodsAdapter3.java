/*
 * Binds a flat list of goods, previewing each as a colourful nickname or a badge on the user's
 * head picture and name. It works as the sectioned GoodUIAdapter does, but has no header rows.
 * isColorful picks the item cache and the kind passed to resolveName. selectedPosition, changed by
 * toggleSelection, picks the one row that shows its level icon and is flagged as selected.
 * setUserInfo supplies the picture and name, with the logged-in user as the fallback.
 */
package com.belvolio.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.belvolio.R;
import com.belvolio.cache.ItemCache;
import com.belvolio.widget.UserNameView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.BadgeItemBean;
import com.lee.module_base.api.bean.staticbean.ColorNickItemBean;
import com.lee.module_base.api.bean.user.GoodsBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class GoodsAdapter3 extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    private String headUrl;
    private String nickName;
    /**
     * Read as star level - 1 for levels 2..6, so entries 1..5 are used; level 3 gets ic_level_d.
     */
    private int[] levelIconIds = {R.drawable.ic_level_no, R.drawable.ic_level_no,
                                  R.drawable.ic_level_d, R.drawable.ic_level_c,
                                  R.drawable.ic_level_b, R.drawable.ic_level_a};
    /**
     * -1 means nothing is selected; otherwise it is compared with each row's adapter position.
     */
    private int selectedPosition = -1; // 记录当前选中的位置  
    private boolean isColorful;

    public GoodsAdapter3(int layoutResId, List<GoodsBean> data, boolean isColorful) {
        super(layoutResId, data);
        this.isColorful = isColorful;
    }


    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        UserNameView nameView = helper.getView(R.id.username_view);
        ImageView headIv = helper.getView(R.id.head_iv);
        helper.getView(R.id.noble_image).setVisibility(View.GONE);
        helper.getView(R.id.lucky_gift).setVisibility(View.GONE);
        // The list element is used under both names; the null check covers a null entry in the
        // list.
        GoodsBean bean = item;
        if (bean != null) {
            helper.setText(R.id.expire_tv, "X" + bean.getPrice());
            helper.setText(R.id.day_tv, DressPackWallAdapter.formatExpireDays(item.getExpireDay()));
            helper.setBackgroundRes(R.id.day_tv, getExpireIcon(item.getExpireDay()));
            helper.setImageResource(R.id.vip_coin_iv, item.getPriceType() == 1 ? R.drawable.ic_vip_coin_500 : R.drawable.icon_coin);
            // Both views are hidden right after being filled, so the price text and coin icon set
            // above are not visible.
            helper.getView(R.id.expire_tv).setVisibility(View.GONE);
            helper.getView(R.id.vip_coin_iv).setVisibility(View.GONE);
            // Only the selected row gets its level icon. A selected row whose level is outside
            // 2..6 gets the default icon.
            if (helper.getAdapterPosition() == selectedPosition) {
                if (bean.getStarLeval() >= 2 && bean.getStarLeval() <= 6) {
                    helper.setImageResource(R.id.level_icon_iv, levelIconIds[bean.getStarLeval() - 1]);
                } else {
                    helper.setImageResource(R.id.level_icon_iv, R.drawable.ic_level_default);
                }
            } else {
                helper.setImageResource(R.id.level_icon_iv, R.drawable.ic_level_default);
            }
            // Taps on the level icon go to the adapter's child-click listener instead of the row
            // click.
            helper.addOnClickListener(R.id.level_icon_iv);
            // If the chosen cache has no entry for the goods id, tv_goods_name is not set on this
            // bind.
            if (isColorful){
                ColorNickItemBean colorNickItem = ItemCache.getColorNickItem(bean.getGoodsId());
                if (colorNickItem != null){
                    helper.setText(R.id.tv_goods_name, colorNickItem.getGoodsName());
                }
                nameView.resolveName("colorfulNick",item.getGoodsId(),helper.getAdapterPosition() == selectedPosition);
            }else {
                BadgeItemBean badgeItem = ItemCache.getBadgeItem(bean.getGoodsId());
                if (badgeItem != null){
                    helper.setText(R.id.tv_goods_name, badgeItem.getGoodsName());
                }
                nameView.resolveName("badge",item.getGoodsId(), helper.getAdapterPosition() == selectedPosition);
            }
        }
        // Values from setUserInfo take priority, then the logged-in user; if neither is available,
        // the picture and name are not set.
        if (!TextUtils.isEmpty(headUrl)) {
            ImageUtil.displayStaticImage(mContext, headIv, UrlManager.getRealHeadPath(headUrl), 0);
            nameView.setName(nickName);

        } else if (UserManager.getInstance().getUserBean() != null) {
            ImageUtil.displayStaticImage(mContext, headIv, UrlManager.getRealHeadPath(UserManager.getInstance().getUserBean().getHeadPicUrl()), 0);
            nameView.setName(UserManager.getInstance().getUserBean().nickName);
        }
    }

    /**
     * A value of 0 or 30 and above gives ic_dress_expire_3, 7 to 29 gives ic_dress_expire_2, and
     * anything else gives ic_dress_expire_1. For example, 6 days gives ic_dress_expire_1.
     */
    public int getExpireIcon(int expireDays) {
        if (expireDays == 0 || expireDays >= 30) {
            return R.drawable.ic_dress_expire_3;
        } else if (expireDays >= 7) {
            return R.drawable.ic_dress_expire_2;
        }
        return R.drawable.ic_dress_expire_1;
    }


    /**
     * Choosing the selected row again clears it to -1, and choosing any other row moves the
     * selection there. Every row is rebound so the old row goes back to the default icon.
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
     * Only stores the values; they are used the next time rows are bound.
     */
    public void setUserInfo(String headUrl, String nickName) {
        this.headUrl = headUrl;
        this.nickName = nickName;
    }


}
