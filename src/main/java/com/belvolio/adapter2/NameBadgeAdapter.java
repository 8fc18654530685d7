/*
 * Binds a sectioned list of owned badges or coloured nicknames, with star-level headers drawn by
 * convertHead and goods rows by convert. Each goods row shows the current user's avatar and
 * nickname so the item can be previewed on them. A mode flag, set through setColorNickMode,
 * decides whether rows are looked up as coloured nicknames or as badges. The selected position
 * drives both the row background and the selected argument passed to UserNameView.resolveName.
 * toggleSelect changes that position and redraws all rows.
 */
package com.belvolio.adapter2;

import android.view.View;
import android.widget.ImageView;

import com.belvolio.cache.ItemCache;
import com.belvolio.widget.StarsLevelView;
import com.belvolio.widget.UserNameView;
import com.lee.module_base.api.bean.staticbean.BadgeItemBean;
import com.lee.module_base.api.bean.staticbean.ColorNickItemBean;
import com.lee.module_base.api.bean.user.GoodUIBean;
import com.lee.module_base.api.bean.user.GoodsBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class NameBadgeAdapter extends com.chad.library.adapter.base.BaseSectionQuickAdapter<GoodUIBean, com.chad.library.adapter.base.BaseViewHolder> {

    /**
     * Read on every bind; false, the default, means badge rows.
     */
    private boolean colorNickMode;

    private int[] levelTextIds = {2131820991, 2131820992, 2131820993
            , 2131820994, 2131820995, 2131820996};
    /**
     * Read only for selected rows of levels 2 to 6, at index level minus one.
     */
    private int[] levelBackgrounds = {2131230982, 2131230982, 2131230983
            , 2131230984, 2131230985, 2131230986};


    public NameBadgeAdapter(int layoutResId, int chooseMode, List<GoodUIBean> data) {
        super(layoutResId, chooseMode, data);
    }

    @Override
    protected void convertHead(com.chad.library.adapter.base.BaseViewHolder helper, GoodUIBean item) {
        StarsLevelView starView = helper.getView(2131297708);

        starView.setStartCount(item.level);
        // Headers for levels outside 2 to 6 set only the star count and leave the label text
        // untouched.
        if (item.level >= 2 && item.level <= 6) {
            helper.setText(2131298050, levelTextIds[item.level - 1]);
        }
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, GoodUIBean item) {
        UserNameView txtName = helper.getView(2131298543);
        ImageView pendantView = helper.getView(2131296896);
        GoodsBean goodsBean = item.goodsBean;

        // When goodsBean is null none of the row's goods views are reset, but the avatar and name
        // below are still set.
        if (goodsBean != null) {
            helper.getView(2131297878).setVisibility(View.GONE);
            helper.getView(2131298046).setVisibility(View.GONE);
            helper.getView(2131298057).setVisibility(View.GONE);
            helper.setText(2131298052, DressPackWallAdapter.formatExpireDays(goodsBean.getExpireDay()));
            helper.setBackgroundRes(2131298052, getExpireBackground(goodsBean.getExpireDay()));
            helper.getView(2131297022).setVisibility(View.GONE);
            if (helper.getAdapterPosition() == selectedPosition) {
                // A selected level 1 item gets the default background; the first
                // levelBackgrounds entry is never read.
                if (goodsBean.getStarLeval() >= 2 && goodsBean.getStarLeval() <= 6) { //只用2到6级的背景给选中的使用，1级用默认的
                    helper.setImageResource(2131296755, levelBackgrounds[goodsBean.getStarLeval() - 1]);
                } else {
                    helper.setImageResource(2131296755, 2131230987);
                }
            } else {
                helper.setImageResource(2131296755, 2131230987);
            }
            // Unlike the pendant adapters, the click target here is the background image view.
            helper.addOnClickListener(new int[]{2131296755});

            // In both branches a cache miss leaves the goods name unset, but resolveName still
            // runs with the goods id and the row's selected state.
            if (colorNickMode) {
                ColorNickItemBean colorNickBean = ItemCache.getColorNickItem(goodsBean.getGoodsId());
                if (colorNickBean != null) {
                    helper.setText(2131298053, colorNickBean.getGoodsName());
                }

                txtName.resolveName("colorfulNick", goodsBean.getGoodsId(), helper.getAdapterPosition() == selectedPosition);
            } else {
                BadgeItemBean badgeItemBean = ItemCache.getBadgeItem(goodsBean.getGoodsId());
                if (badgeItemBean != null) {
                    helper.setText(2131298053, badgeItemBean.getGoodsName());
                }
                txtName.resolveName("badge", goodsBean.getGoodsId(), helper.getAdapterPosition() == selectedPosition);
            }


        }
        // Avatar and nickname are set after resolveName and are skipped entirely when no user is
        // loaded.
        if (UserManager.getInstance().getUserBean() != null) {
            ImageUtil.displayStaticImage(mContext, pendantView,
                    UrlManager.getRealHeadPath(UserManager.getInstance().getUserBean().getHeadPicUrl()), 0);
            txtName.setName(UserManager.getInstance().getUserBean().nickName);
        }

    }

    private int selectedPosition = -1;

    /**
     * Repeating the current position clears the selection to -1. The full redraw also recomputes
     * the selected flag passed to resolveName for every row.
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
     * This does not redraw, so rows already shown keep the old mode until they are bound again,
     * for example through toggleSelect or a data notify.
     */
    public void setColorNickMode(boolean colorNickMode) {
        this.colorNickMode = colorNickMode;
    }

    public int getExpireBackground(int mExpireDay) {
        // For example, 0 or 30 days gives the first id, 15 the second, and 2 or a negative value
        // the third.
        int imgId = 2131230924;
        if (mExpireDay == 0 || mExpireDay >= 30) {
            imgId = 2131230924;
        } else if (mExpireDay >= 7) {
            imgId = 2131230922;
        } else if (mExpireDay < 7) {
            imgId = 2131230921;
        }
        return imgId;
    }
}
