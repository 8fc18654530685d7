/*
 * Binds leaderboard rows whose rank is the adapter position plus one. The top three rows get a
 * colored border, a colored rank number and a medal. Every other row has its text color restored
 * from a cached ColorStateList. Each row then gets the dress bean (created empty if missing),
 * badge, level, and rich and charm level backgrounds, and each optional part is hidden when its
 * data is null.
 */
package com.belvolio.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

public class RankListAdapter extends BaseQuickAdapter<RankBean.RanksBean, BaseViewHolder> {

    /**
     * Holds tv_account's original text colors, so rows past the third can undo a top-three tint
     * left on a reused holder.
     */
    private ColorStateList defaultRankColors;

    public RankListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankBean.RanksBean item) {

        String score = String.valueOf(item.getScore());

        score = NumberUtils.INSTANCE.formattNumber(score);
        String headPic = item.getHeadPic();
        String account = item.getNickName();
        // The rank comes from the adapter position, so position 0 becomes rank 1 and the row order
        // decides the rank.
        int rank = helper.getAdapterPosition() + 1;

        UserHeadImage headImage = helper.getView(R.id.rank_head_image);
        TextView tvRank = helper.getView(R.id.tv_account);
        // Captured once, from the first holder bound, before this call applies any tint.
        if (defaultRankColors == null) {
            defaultRankColors = tvRank.getTextColors();
        }
        if (rank == 1) {
            headImage.setBorderColor(Color.parseColor("#FED27B"));
            helper.setTextColor(R.id.tv_account, Color.parseColor("#FED27B"));
            helper.setImageResource(R.id.iv_medal, 2131231931);
        } else if (rank == 2) {
            headImage.setBorderColor(Color.parseColor("#C8CDE6"));
            helper.setTextColor(R.id.tv_account, Color.parseColor("#C8CDE6"));
            helper.setImageResource(R.id.iv_medal, 2131231935);
        } else if (rank == 3) {
            headImage.setBorderColor(Color.parseColor("#F9B691"));
            helper.setTextColor(R.id.tv_account, Color.parseColor("#F86B00"));
            helper.setImageResource(R.id.iv_medal, 2131231934);
        } else {
            // A fully transparent border keeps the head image the same size while showing no ring.
            headImage.setBorderColor(Color.parseColor("#00000000"));
            tvRank.setTextColor(defaultRankColors);
        }
        helper.setText(R.id.tv_account, String.valueOf(rank));
        helper.setText(R.id.tv_nick_name, account);
        helper.setVisible(R.id.iv_medal, rank <= 3);
        helper.addOnClickListener(new int[]{R.id.rank_head_image});

        helper.setText(R.id.tv_rich_value, score);
        NikeNameTextView tvNickName = helper.getView(R.id.tv_nick_name);
        BadgeView badgeView = helper.getView(R.id.iv_user_tag);
        DressUpBean dressBean = item.getDressBean();
        // A missing dress bean is replaced by an empty one, so the head, nickname and badge views
        // still receive the head picture and sex set next.
        if (dressBean == null) {
            dressBean = new DressUpBean();
        }
        dressBean.headPicImage = headPic;
        dressBean.sex = item.getSex();
        headImage.setHeadData(dressBean);
        tvNickName.setDressBean(dressBean);

        // iv_user_tag is bound twice: setBadge here, and then the cached badge image below loads
        // into the same view and sets its visibility, so the later step decides what shows.
        badgeView.setBadge(dressBean,false);
        helper.setText( R.id.tv_user_id, "ID:" + item.getSurfing()); // 显示搜索ID


        // 勋章
        int badgeId = dressBean.getBadgeId();
        ImageView imageView = helper.getView(R.id.iv_user_tag);
        // A badge id that is not in ItemCache returns null, and the view is then hidden.
        BadgeItemBean badgeItem = ItemCache.getBadgeItem(badgeId);
        if (badgeItem != null) {
            String iconUrl = UrlManager.getRealHeadPath( badgeItem.getImage());
            ImageUtil.displayImage(mContext, imageView, iconUrl,0);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        // 等级
        LevelView lvRich = helper.getView(R.id.lv_rich);
        LevelInfoBean levelInfoBean = item.getLevelInfoBean();
        // Without level info, lv_rich is hidden.
        if(levelInfoBean != null){
            lvRich.setLevel(levelInfoBean.getLevel());
            lvRich.setVisibility(View.VISIBLE);
        } else {
            lvRich.setVisibility(View.GONE);
        }

        // 财富和魅力等级
        RichAndCharmBean richesAndCharm = item.getRichesAndCharm();
        if(richesAndCharm != null){
            // RichCharmLevels maps each level number to a background drawable id, which is set as
            // the image of ll_rich and ll_pop.
            helper.setImageResource(R.id.ll_rich, RichCharmLevels.getInstance().getRichLevelBackgroundId(richesAndCharm.getRichesLevel()));
            helper.setImageResource(R.id.ll_pop, RichCharmLevels.getInstance().getCharmLevelBackgroundId(richesAndCharm.getCharmLevel()));
            helper.getView(R.id.ll_rich).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_pop).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ll_rich).setVisibility(View.GONE);
            helper.getView(R.id.ll_pop).setVisibility(View.GONE);
        }

    }
}
