/*
 * Binds user entries of a ranking board: name, ID, avatar with dress-up, badge, level, rich and
 * charm icons, a count and a formatted rank time. Each row's background shows whether it is the
 * last entry. Convert learns this from the list last passed to setNewData. Avatar and
 * action-button clicks go to the child-click listener.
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

import java.util.List;

public class RankBoardAdapter extends BaseQuickAdapter<RankBean.RanksBean, BaseViewHolder> {
    public RankBoardAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankBean.RanksBean item) {
        String nickName = item.getNickName();
        String headPicUrl = item.getHeadPic();
        helper.setText(R.id.tv_name,nickName);
        helper.addOnClickListener(new int[]{R.id.iv_head_pic});
        helper.addOnClickListener(new int[]{R.id.iv_action});
        helper.setText(R.id.tv_id,"ID:"+item.getSurfing());
        UserHeadImage ivHeadPic = helper.getView(R.id.iv_head_pic);
        NikeNameTextView tvName = helper.getView(R.id.tv_name);
        BadgeView ivBadge = helper.getView(R.id.iv_badge);
        // An entry without dress-up data gets an empty bean, so the head, name and badge views
        // still get a bean that carries the avatar URL.
        DressUpBean dressUpBean = item.getDressBean();
        if (dressUpBean == null) {
            dressUpBean = new DressUpBean();
        }
        dressUpBean.headPicImage = headPicUrl;
        ivHeadPic.setHeadData(dressUpBean);
        tvName.setDressBean(dressUpBean);
        ivBadge.setBadge(dressUpBean,false);
        // After setBadge, the badge image is loaded again from ItemCache by badge id. The view is
        // hidden when that id has no cached item.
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
        LevelInfoBean levelInfoBean = item.getLevelInfoBean();
        // Without level info, the level view is hidden.
        if (levelInfoBean != null) {
            levelView.setLevel(levelInfoBean.getLevel());
            levelView.setVisibility(View.VISIBLE);
        } else {
            levelView.setVisibility(View.GONE);
        }


        RichAndCharmBean richAndCharmBean = item.getRichesAndCharm();
        if (richAndCharmBean != null) {
            // RichCharmLevels maps each level number to a drawable id; the two icons are shown or
            // hidden together.
            helper.setImageResource(R.id.iv_rich, RichCharmLevels.getInstance().getRichLevelBackgroundId(richAndCharmBean.getRichesLevel()));
            helper.setImageResource(R.id.iv_charm, RichCharmLevels.getInstance().getCharmLevelBackgroundId(richAndCharmBean.getCharmLevel()));
            helper.getView(R.id.iv_rich).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_charm).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_rich).setVisibility(View.GONE);
            helper.getView(R.id.iv_charm).setVisibility(View.GONE);
        }
        ImageView ivRankStar = helper.getView(R.id.iv_rank_star);
        ImageView ivRankBg = helper.getView(R.id.iv_bg);
        ivRankStar.setImageResource(R.drawable.bg_rank_text);
        // Until setNewData has been called the list is null, and the background is left as the
        // recycled view had it.
        if(rankList != null){
            // the last item gets its own background
            if(rankList.size()-1 == helper.getAdapterPosition()){
                ivRankBg.setBackgroundResource(R.color.item_rank_board_bottom_bg);
            }else {
                ivRankBg.setBackgroundResource(R.color.item_rank_board_bg);
            }
        }
        helper.setText(R.id.tv_rank_count,String.valueOf(item.getRankCount()));
        // Adding an empty string turns the rank time into its decimal text.
        String rankTime = item.getRankTime()+"";
        // show the first eight digits as yyyy-MM-dd, keep the raw value when that fails
        try {
            // For 12345678 the three substrings give "1234-56-78". Characters after the eighth are
            // dropped. Shorter text throws inside the try, so it is shown unformatted.
            String start = rankTime.substring(0,4);
            String middle = rankTime.substring(4,6);
            String end = rankTime.substring(6,8);
            rankTime = start+"-"+middle+"-"+end;
        }catch (Exception e){ }
        helper.setText(R.id.tv_rank_time,rankTime);
    }

    /**
     * Only setNewData assigns this; convert reads its size to find the last position.
     */
    List<RankBean.RanksBean> rankList;
    @Override
    public void setNewData(List<RankBean.RanksBean> data) {
        super.setNewData(data);
        rankList = data;
    }
}
