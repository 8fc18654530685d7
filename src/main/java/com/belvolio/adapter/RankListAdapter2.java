/*
 * Binds user ranking rows whose shown index comes from the adapter position, not from the entry.
 * The score is formatted by NumberUtils. The avatar, name, badge, level and rich/charm icons come
 * from the entry's dress-up and profile data. Only avatar clicks are registered, and they go to
 * the child-click listener.
 */
package com.belvolio.adapter;

import android.view.View;
import android.widget.ImageView;

import com.belvolio.R;
import com.belvolio.cache.ItemCache;
import com.belvolio.util.RichCharmLevels;
import com.belvolio.widget.BadgeView;
import com.belvolio.widget.LevelView;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.UserHeadImage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.room.RankBean;
import com.lee.module_base.api.bean.staticbean.BadgeItemBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.bean.user.RichAndCharmBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.NumberUtils;

public class RankListAdapter2 extends BaseQuickAdapter<RankBean.RanksBean, BaseViewHolder> {

    public RankListAdapter2(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankBean.RanksBean item) {
        // The numeric score is turned into a string before NumberUtils formats it; the result is
        // shown in tv_balance.
        String income = NumberUtils.INSTANCE.formattNumber(String.valueOf(item.getScore()));
        String nickName = item.getNickName();
        String headPicUrl = item.getHeadPic();
        // the shown index is the adapter position shifted by three
        helper.setText(R.id.tv_rank_index,String.valueOf(helper.getAdapterPosition()+3));
        helper.setText(R.id.tv_name,nickName);
        helper.addOnClickListener(new int[]{R.id.iv_head_pic});
        helper.setText(R.id.tv_balance,income);
        helper.setText(R.id.tv_id,"ID:"+item.getSurfing());
        UserHeadImage ivHeadPic = helper.getView(R.id.iv_head_pic);
        NikeNameTextView tvName = helper.getView(R.id.tv_name);
        BadgeView ivBadge = helper.getView(R.id.iv_badge);
        DressUpBean dressUpBean = item.getDressBean();
        // A missing dress-up bean is replaced by an empty one, so the head, name and badge views
        // always get a bean that carries the avatar URL.
        if (dressUpBean == null) {
            dressUpBean = new DressUpBean();
        }
        dressUpBean.headPicImage = headPicUrl;
        ivHeadPic.setHeadData(dressUpBean);
        tvName.setDressBean(dressUpBean);
        ivBadge.setBadge(dressUpBean,false);
        // The badge image is loaded again from ItemCache by badge id after setBadge. A badge id
        // with no cached item hides the view.
        int badgeId = dressUpBean.getBadgeId();
        ImageView ivBadge1 = helper.getView(R.id.iv_badge);
        BadgeItemBean badgeItemBean = ItemCache.getBadgeItem(badgeId);
        if (badgeItemBean != null) {
            String picture = UrlManager.getRealHeadPath(badgeItemBean.getImage());
            ImageUtil.displayImage(mContext, ivBadge1,picture, 0);
            ivBadge1.setVisibility(View.VISIBLE);
        } else {
            ivBadge1.setVisibility(View.GONE);
        }
        LevelView levelView = helper.getView(R.id.level);
        LevelInfoBean levelInfoBean = item.getLevelInfoBean();
        // Without level info, the level view is hidden.
        if (levelInfoBean != null) {
            // The level view gets the number from the level info bean only when that bean exists.
            levelView.setLevel(levelInfoBean.getLevel());
            levelView.setVisibility(View.VISIBLE);
        } else {
            levelView.setVisibility(View.GONE);
        }

        RichAndCharmBean richAndCharmBean = item.getRichesAndCharm();
        // Without rich/charm data, both icons are hidden.
        if (richAndCharmBean != null) {
            // RichCharmLevels maps the riches and charm levels to drawable ids for the two icons.
            helper.setImageResource(R.id.iv_rich, RichCharmLevels.getInstance().getRichLevelBackgroundId(richAndCharmBean.getRichesLevel()));
            helper.setImageResource(R.id.iv_charm, RichCharmLevels.getInstance().getCharmLevelBackgroundId(richAndCharmBean.getCharmLevel()));
            helper.getView(R.id.iv_rich).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_charm).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_rich).setVisibility(View.GONE);
            helper.getView(R.id.iv_charm).setVisibility(View.GONE);
        }
    }
}
