/*
 * Binds a guard ranking list in which each row's rank comes from its adapter position, with
 * special colors for some top ranks. Each row also shows the nickname, ID, remaining time, guard
 * title, decorated head and name, badge, medals and level. A constructor flag decides whether the
 * rank tag is visible, while its click is registered either way. Clicks on the head and the tag
 * reach the caller through the adapter's child click listener.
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
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.GuardBean;
import com.lee.module_base.api.bean.user.MedalBean;
import com.lee.module_base.base.application.App;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class GuardRankAdapter extends BaseQuickAdapter<GuardBean, BaseViewHolder> {

    private boolean showRankTag;
    /**
     * tv_rank text colors from the layout, read once on the first bind before any override, and
     * used to reset rows whose rank has no special color.
     */
    private ColorStateList defaultRankColors;

    public GuardRankAdapter(int layoutResId, List<GuardBean> data,boolean showRankTag) {
        super(layoutResId, data);
        this.showRankTag = showRankTag;
    }

    @Override
    protected void convert(BaseViewHolder helper, GuardBean item) {
        String headPic = item.getHeadPic();
        // Adapter position plus one: position 0 is rank 1 with FED27B, and position 3 is rank 4
        // with C8CDE6.
        int ranking = helper.getAdapterPosition() + 1;
        UserHeadImage iv_head = helper.getView(R.id.iv_as_head);
        helper.addOnClickListener(R.id.iv_as_head);
        TextView tvRank = helper.getView(R.id.tv_rank);
        if (defaultRankColors == null) {
            defaultRankColors = tvRank.getTextColors();
        }
        // Ranks 2 and 5 onward restore the default colors; without this, a recycled holder would
        // keep the color of a top rank.
        if (ranking==1) {
            helper.setTextColor(R.id.tv_rank, Color.parseColor("#FED27B"));
        } else if (ranking==2) {
            tvRank.setTextColor(defaultRankColors);
        } else if (ranking==3) {
            helper.setTextColor(R.id.tv_rank, Color.parseColor("#F86B00"));
        } else if (ranking==4){
            helper.setTextColor(R.id.tv_rank, Color.parseColor("#C8CDE6"));
        } else {
            tvRank.setTextColor(defaultRankColors);
        }
        helper.setText(R.id.tv_rank, String.valueOf(ranking));
        helper.setText(R.id.tv_as_name, item.getNickName());
        helper.setVisible(R.id.iv_as_new_seven_level,true);
        helper.setVisible(R.id.tv_time,true);
        helper.setText(R.id.tv_as_surfing,"ID: "+item.getSurfing());
        helper.setVisible(R.id.tv_as_price,true);
        // The end time is shown as a span relative to now, refreshed only when the row is rebound.
        helper.setText(R.id.tv_as_price, DateTimeUtils.getFitTimeSpanByNow(item.getEndTime(),2));
        helper.setGone(R.id.tv_vip,false);
        String string = App.context.getString(R.string.pop_guardian);
        helper.setText(R.id.tv_time,item.getGuardName()+string);
        // setGone shows the tag when the flag is true and removes it from layout otherwise.
        if (showRankTag){
            helper.setGone(R.id.tv_rank_tag,true);
        }else {
            helper.setGone(R.id.tv_rank_tag,false);
        }
        // Registered even when the tag is gone, since the tag's state depends only on the flag.
        helper.addOnClickListener(R.id.tv_rank_tag);
        NikeNameTextView nikeNameTextView = helper.getView(R.id.tv_as_name);
        BadgeView ivBadge=helper.getView(R.id.iv_badge);
        // Only the head picture and sex are copied into the DressUpBean before it is handed to the
        // head, name and badge views.
        DressUpBean dressUpBean =new DressUpBean();
        dressUpBean.headPicImage = headPic;
        dressUpBean.sex = item.getSex();
        iv_head.setHeadData(dressUpBean);
        nikeNameTextView.setDressBean(dressUpBean);
        ivBadge.setBadge(dressUpBean,false);
        int badgeId = dressUpBean.getBadgeId();
        // Same view as ivBadge. The ItemCache lookup decides the final image, and a badge id
        // missing from the cache hides it.
        ImageView ivCommonBadge=helper.getView(R.id.iv_badge);
        BadgeItemBean badgeBean = ItemCache.getBadgeItem(badgeId);
        if (badgeBean != null) {
            String iconPath = UrlManager.getRealHeadPath(badgeBean.getImage());
            ImageUtil.displayImage(mContext, ivCommonBadge, iconPath, 0);
            ivCommonBadge.setVisibility(View.VISIBLE);
        } else {
            ivCommonBadge.setVisibility(View.GONE);
        }
        ThreeMedalView medals=helper.getView(R.id.medals);
        medals.setVisibility(View.VISIBLE);
        // Each medal keeps only level and goods id when converted to MedalBean for the
        // ThreeMedalView; a null or empty list hides the view.
        List<GuardBean.MedalsBean> itemMedals = item.getMedals();
        List<MedalBean> medalBeans=new ArrayList<>();
        if (itemMedals != null && itemMedals.size() > 0){
            for (int i = 0; i < itemMedals.size(); i++) {
                MedalBean medalBean=new MedalBean();
                medalBean.setLevel(itemMedals.get(i).getLevel());
                medalBean.setGoodsId(itemMedals.get(i).getGoodsId());
                medalBeans.add(medalBean);
            }
            medals.setVisibility(View.VISIBLE);
            medals.setDatas(medalBeans);
        }else {
            medals.setVisibility(View.GONE);
        }
        LevelView levelView = helper.getView(R.id.level_view);

        GuardBean.UserLevelInfoBeanBean levelInfoBean = item.getUserLevelInfoBean();
        // The level is set only when level info is present; otherwise the level view is hidden.
        if (levelInfoBean!=null){
            levelView.setLevel(levelInfoBean.getLevel());
            levelView.setVisibility(View.VISIBLE);
        } else {
            levelView.setVisibility(View.GONE);
        }

    }
}
