/*
 * Binds user ranking rows that highlight the first three places. Rank 1, 2 or 3 gets its own index
 * colour, avatar border and medal icon, and lower ranks get a neutral colour, a transparent border
 * and no medal. The row also shows the formatted score with a localised prefix, the ID, dress-up
 * avatar and name, badge, level and up to a row of medals. Only avatar clicks are registered.
 */
package com.belvolio.adapter;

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
import com.lee.module_base.api.bean.room.RankBean;
import com.lee.module_base.api.bean.staticbean.BadgeItemBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.bean.user.MedalBean;
import com.lee.module_base.base.application.App;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class RankMedalAdapter extends BaseQuickAdapter<RankBean.RanksBean, BaseViewHolder> {
    public RankMedalAdapter(int layoutResId, List<RankBean.RanksBean> data) {
        super(layoutResId, data);
    }
    /**
     * Indexed by getRankColor: entries 0 to 2 serve ranks 1 to 3, and entry 3 serves every other
     * rank.
     */
    public static final int[] rankColors = {Color.parseColor("#FFCC45"),Color.parseColor("#F1F1F1"),Color.parseColor("#F86B00"),Color.parseColor("#F1F1F1")};
    /**
     * Rank 2 returns rankColors[1]; rank 7, or any value outside 1 to 3, returns rankColors[3].
     */
    private int getRankColor(int rank){
        int rankColor;
        switch (rank){
            case 1:
                rankColor = rankColors[0];
                break;
            case 2:
                rankColor = rankColors[1];
                break;
            case 3:
                rankColor = rankColors[2];
                break;
            default:
                rankColor = rankColors[3];
                break;

        }
        return rankColor;
    }
    @Override
    protected void convert(BaseViewHolder helper, RankBean.RanksBean item) {
        String income = NumberUtils.INSTANCE.formattNumber(String.valueOf(item.getScore()));
        String nickName = item.getNickName();
        String headPicUrl = item.getHeadPic();
        int rank = item.getRank();
        TextView tvRankIndex = helper.getView(R.id.tv_rank_index);

        tvRankIndex.setTextColor(getRankColor(rank));

        UserHeadImage userHeadImage = helper.getView(R.id.iv_head_pic);
        // Ranks 1 to 3 get a matching border and medal drawable. The #00000000 border for other
        // ranks has zero alpha, so no ring is drawn.
        if(rank == 1){
            userHeadImage.setBorderColor(Color.parseColor("#FFCC45"));
            helper.setImageResource(R.id.iv_medal,R.drawable.ic_rank_1);
        }else if(rank == 2){
            userHeadImage.setBorderColor(Color.parseColor("#F1F1F1"));
            helper.setImageResource(R.id.iv_medal,R.drawable.ic_rank_2);
        }else if(rank == 3){
            userHeadImage.setBorderColor(Color.parseColor("#F86B00"));
            helper.setImageResource(R.id.iv_medal,R.drawable.ic_rank_3);
        }else {
            userHeadImage.setBorderColor(Color.parseColor("#00000000"));
        }

        helper.setText(R.id.tv_rank_index,String.valueOf(rank));
        helper.setText(R.id.tv_name,nickName);
        // In BaseViewHolder, setVisible(false) makes the view invisible but keeps its space. The
        // medal area then stays the same size in every row.
        helper.setVisible(R.id.iv_medal,rank <= 3);
        helper.addOnClickListener(new int[]{R.id.iv_head_pic});
        // The score line is the rank_score string followed by the score as NumberUtils formats it.
        helper.setText(R.id.tv_score,App.getInstance().getString(R.string.rank_score)+income);
        NikeNameTextView tvName = helper.getView(R.id.tv_name);
        BadgeView ivBadge = helper.getView(R.id.iv_badge);
        DressUpBean dressUpBean = item.getDressBean();
        if (dressUpBean == null) {
            dressUpBean = new DressUpBean();
        }
        dressUpBean.headPicImage = headPicUrl;
        userHeadImage.setHeadData(dressUpBean);
        tvName.setDressBean(dressUpBean);
        ivBadge.setBadge(dressUpBean,false);
        ThreeMedalView roomMedalView = helper.getView(R.id.medal_view);
        roomMedalView.setVisibility(View.VISIBLE);
        ArrayList<MedalBean> medalBeans = item.getMedalBeans();
        // The medal view is only shown when the entry has at least one medal; a null or empty list
        // hides it.
        if(medalBeans != null && medalBeans.size() >0){
            roomMedalView.setVisibility(View.VISIBLE);
            roomMedalView.setDatas(medalBeans);
        }else {
            roomMedalView.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_id,"ID:"+item.getSurfing());
        // The badge picture is loaded again from ItemCache by badge id after setBadge. A badge id
        // with no cached item hides the view.
        int badgeId = dressUpBean.getBadgeId();
        ImageView badgeIv = helper.getView(R.id.iv_badge);
        BadgeItemBean badgeItemBean = ItemCache.getBadgeItem(badgeId);
        if (badgeItemBean != null) {
            String picture = UrlManager.getRealHeadPath(badgeItemBean.getImage());
            ImageUtil.displayImage(mContext, badgeIv,picture, 0);
            badgeIv.setVisibility(View.VISIBLE);
        } else {
            badgeIv.setVisibility(View.GONE);
        }

        LevelView levelView = helper.getView(R.id.level);
        // A missing level info bean hides the level view instead of showing a stale level.
        LevelInfoBean levelInfoBean = item.getLevelInfoBean();
        // Without level info, the level view is hidden.
        if (levelInfoBean != null) {
            levelView.setLevel(levelInfoBean.getLevel());
            levelView.setVisibility(View.VISIBLE);
        } else {
            levelView.setVisibility(View.GONE);
        }

        }
}
