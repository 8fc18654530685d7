/*
 * Binds a recommended-user row: avatar with dress-up decorations, nickname, badge, signature,
 * city, online text, age and sex, level, in-room state, and rich and charm level icons. One row,
 * chosen with setSelectedPosition, gets a highlight background. A single DressUpBean carrying the
 * user's head URL feeds the avatar, the nickname style and the badge.
 */
package com.belvolio.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.util.RichCharmLevels;
import com.belvolio.widget.BadgeView;
import com.belvolio.widget.CountryView;
import com.belvolio.widget.LevelView;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.SexAgeView;
import com.belvolio.widget.UserHeadImage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.friend.RecommendBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.RichAndCharmBean;
import com.lee.module_base.utils.DateTimeUtils;

public class RecommendAdapter extends BaseQuickAdapter<RecommendBean, BaseViewHolder> {


    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition ;
    public RecommendAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendBean item) {
        UserHeadImage headImage = helper.getView(R.id.ivUserHead);
        NikeNameTextView nikeNameTextView = helper.getView(R.id.tvName);
        BadgeView badgeView = helper.getView(R.id.badgenView_new);
        DressUpBean dressBean = item.getDressBean();
        // A missing dress bean is replaced by an empty one so the head URL can still reach the
        // avatar. When the item has its own bean, the URL is written into that bean.
        if (dressBean == null) {
            dressBean = new DressUpBean();
        }
        dressBean.headPicImage = item.getHeadPicUrl();
        headImage.setHeadData(dressBean);
        nikeNameTextView.setDressBean(dressBean);
        badgeView.setBadge(dressBean,false);
        TextView tvName = helper.getView(R.id.tvName);
        tvName.setText(item.getNickName());
        TextView tvDesc = helper.getView(R.id.tvDescribe);
        tvDesc.setText(item.getSignature());
        // An empty or null signature removes the line from the layout.
        tvDesc.setVisibility(TextUtils.isEmpty(item.getSignature()) ? View.GONE : View.VISIBLE);
        long lastLoginTime = item.getLastLoginTime();
        CountryView countryView = helper.getView(R.id.countryView);
        countryView.setData(item.getCity());
        helper.setText(R.id.tvOnline, DateTimeUtils.onlineColor(lastLoginTime));
        SexAgeView sexAgeView = helper.getView(R.id.sexAgeView);
        sexAgeView.bindAgeSex(item.getBirthday(),item.getSex());
        LevelView levelView = helper.getView(R.id.levelView);
        // The level, and the rich and charm icons below, are set only when their data is present.
        if (item.getLevelInfoBean() != null) {
            levelView.setLevel(item.getLevelInfoBean().getLevel());
        }
        helper.setBackgroundRes(R.id.llRoot, helper.getAdapterPosition() == selectedPosition ? com.lee.module_base.R.drawable.bg_find_friend_item : 0);
        ImageView ivState = helper.getView(R.id.ivState);
        if (item.isOnlineRoom()) {
            ivState.setVisibility(View.VISIBLE);
        } else {
            ivState.setVisibility(View.GONE);
        }
        RichAndCharmBean charmBean = item.getRichesAndCharm();
        if (charmBean != null) {
            helper.setImageResource(R.id.ivRich, RichCharmLevels.getInstance().getRichLevelIconId(charmBean.getRichesLevel()));
            helper.setImageResource(R.id.ivCharm, RichCharmLevels.getInstance().getCharmLevelIconId(charmBean.getCharmLevel()));
        }
    }

    /**
     * Redraws every row with notifyDataSetChanged, so both the previously selected row and the new
     * one update their background.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
