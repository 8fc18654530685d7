/*
 * Binds one row of a contribution ranking list from a ContributionBean: rank number, nickname, ID,
 * formatted contribution, avatar, name style, medals, badge and level. The rank is the row's
 * adapter position plus one, so the order of the list is the ranking. The avatar, name view and
 * badge view all read one DressUpBean built from the bean's head picture and sex. The badge image
 * and the level view are each shown or hidden on every bind, because a recycled row would
 * otherwise keep a previous user's state.
 */
package com.belvolio.adapter2;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.cache.ItemCache;
import com.belvolio.widget.BadgeView;
import com.belvolio.widget.LevelView;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.ThreeMedalView;
import com.belvolio.widget.UserHeadImage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.BadgeItemBean;
import com.lee.module_base.api.bean.user.ContributionBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.NumberUtils;

import java.util.List;

public class ContributionAdapter extends BaseQuickAdapter<ContributionBean, BaseViewHolder> {

    /**
     * Text colours of the number view as the layout defines them, captured from the first bound
     * row before any rank colour is applied; rows ranked 4 and up restore them so that a recycled
     * row that once showed rank 1 does not keep its colour.
     */
    private ColorStateList defaultNumberColors;

    public ContributionAdapter(int layoutResId, List<ContributionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContributionBean bean) {
        // The contribution is turned into a string and passed through NumberUtils.formattNumber
        // before display.
        String wealth = bean.getContribution() + "";
        wealth = NumberUtils.INSTANCE.formattNumber(wealth);
        String nickName = bean.getNickName();
        String headImage = bean.getHeadPic();
        // Example: the third row has adapter position 2, so it shows rank 3.
        int position = helper.getAdapterPosition() + 1;
        UserHeadImage ivHeadImage = helper.getView(R.id.iv_hand);
        helper.addOnClickListener(R.id.iv_hand);
        // Ranks 1, 2 and 3 set a number colour here. Other ranks use the layout's colour.
        TextView tvNumber = helper.getView(R.id.tv_number);
        if (defaultNumberColors == null) {
            defaultNumberColors = tvNumber.getTextColors();
        }
        if (position == 1) {
            helper.setTextColor(R.id.tv_number, Color.parseColor("#FED27B"));
        } else if (position == 3) {
            helper.setTextColor(R.id.tv_number, Color.parseColor("#F86B00"));
        } else if (position == 2) {
            helper.setTextColor(R.id.tv_number, Color.parseColor("#C8CDE6"));
        } else {
            tvNumber.setTextColor(defaultNumberColors);
        }
        helper.setText(R.id.tv_number, String.valueOf(position));
        helper.setText(R.id.tv_name, nickName);
        helper.setText(R.id.tv_user_id, "ID:" + bean.getSurfing());
        helper.setText(R.id.tv_my_wealth, wealth);

        NikeNameTextView tvName = helper.getView(R.id.tv_name);
        BadgeView badgeView = helper.getView(R.id.badgeView);



        // Only headPicImage and sex are set; the head image, name view and badge view below all
        // receive this same object.
        DressUpBean dressUpBean = new DressUpBean();
        dressUpBean.headPicImage = headImage;
        dressUpBean.sex = bean.getSex();

        ivHeadImage.setHeadData(dressUpBean);
        tvName.setDressBean(dressUpBean);
        badgeView.setBadge(dressUpBean, false);

        ThreeMedalView vMedalView = helper.getView(R.id.medalView);
        vMedalView.setDatas(bean.getMedalBeans());

        // The badge id is read from the DressUpBean and looked up in ItemCache; with no cached
        // badge item the image view is hidden.
        int badgeId = dressUpBean.getBadgeId();
        ImageView ivBadgeView = helper.getView(R.id.badgeView);
        BadgeItemBean badgeItem = ItemCache.getBadgeItem(badgeId);
        String realHeadPath;
        if (badgeItem != null) {
            realHeadPath = UrlManager.getRealHeadPath(badgeItem.getImage());
            ImageUtil.displayImage(mContext, ivBadgeView, realHeadPath, 0);
            ivBadgeView.setVisibility(View.VISIBLE);
        } else {
            ivBadgeView.setVisibility(View.GONE);
        }

        LevelView tvRichLevel = helper.getView(R.id.tv_rich_level);
        ContributionBean.LevelInfoBeanBean levelInfoBean = bean.getLevelInfoBean();
        // With no level info, the level view is hidden.
        if(levelInfoBean != null) {
            tvRichLevel.setLevel(levelInfoBean.getLevel());
            tvRichLevel.setVisibility(View.VISIBLE);
        } else {
            tvRichLevel.setVisibility(View.GONE);
        }

    }

}
