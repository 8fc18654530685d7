/*
 * Binds room leaderboard rows: the rank number in a color chosen by rank, a badge and a colored
 * avatar border for ranks up to 3, and the room name and score. The avatar shows the dynamic head
 * set in the room's dress when ItemCache has it; otherwise it shows the room image. The lock
 * icon's visibility follows the room's online flag, and avatar taps go to the adapter's
 * child-click listener.
 */
package com.belvolio.room.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.cache.ItemCache;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.room.RoomLuckyRankBean;
import com.lee.module_base.api.bean.staticbean.DynamicHeadItemBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.ScreenUtil;
import com.lee.module_base.view.CircleImageView;

import java.util.List;

/**
 * 排行榜
 **/
public class RoomLuckyRankAdapter extends BaseQuickAdapter<RoomLuckyRankBean, BaseViewHolder> {

    public RoomLuckyRankAdapter(int layoutResId, List<RoomLuckyRankBean> data) {
        super(layoutResId, data);
    }

    /**
     * Indexed by rank 0 to 5 directly: ranks 0 and 1 share the first color, and ranks 4 and 5
     * share the last one.
     */
    private int[] rankColors = {Color.parseColor("#EFAE06"), Color.parseColor("#EFAE06"), Color.parseColor("#F3F3F6"),
            Color.parseColor("#F86B00"), Color.parseColor("#7A79AF"), Color.parseColor("#7A79AF")};
    /**
     * Ranks 1 to 3 pick icons one to three by index; index 0 holds a copy of the first icon.
     */
    private int[] rankIcons = {R.drawable.ic_top_rank1, R.drawable.ic_top_rank1, R.drawable.ic_top_rank2, R.drawable.ic_top_rank3};

    private int getRankColor(int rank) {
        // Ranks from 6 upward are white. Rank is used as an index, so a negative rank would fall
        // outside the array.
        return rank <= 5 ? rankColors[rank] : Color.WHITE;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final RoomLuckyRankBean item) {
        TextView rankText = helper.getView(R.id.tv_rank);
        rankText.setText(String.valueOf(item.getRank()));
        rankText.setTextColor(getRankColor(item.getRank()));
        setRankIcon(helper.getView(R.id.iv_rank_icon), item.getRank());
        // setGone shows the lock when isOnline is true and removes it when isOnline is false.
        helper.setGone(R.id.iv_rank_lock, item.isOnline());
        loadRankAvatar(helper.getView(R.id.iv_room_avatar), item.getRank(), UrlManager.getRealHeadPath(item.getRoomImage()), item);
        helper.setText(R.id.tv_name, item.getRoomName());
        helper.setText(R.id.tv_score, String.valueOf(item.getScore()));
        helper.addOnClickListener(new int[]{R.id.iv_room_avatar});
    }

    private void loadRankAvatar(CircleImageView circleImageView, int rank, String picture, RoomLuckyRankBean item) {
        // Top-three rows get a 2dp border in their rank color; resetting the width to 0 stops a
        // recycled avatar from keeping that border.
        if (rank <= 3) {
            circleImageView.setBorderWidth(ScreenUtil.dp2px(2.0F));
            circleImageView.setBorderColor(rankColors[rank]);
        } else {
            circleImageView.setBorderWidth(0);
        }
        DressUpBean nbSetCarBean = item.getDressBean();
        // A non-zero dynamic head id replaces the room image. If ItemCache has no such head, the
        // room image is shown instead.
        if (nbSetCarBean != null && nbSetCarBean.getDynamicHeadId() != 0) {
            DynamicHeadItemBean itemBean = ItemCache.getDynamicHeadItem(nbSetCarBean.getDynamicHeadId());
            if (itemBean != null) {
                LogUtils.iTag("mydata", "动态头像：" + UrlManager.getRealHeadPath(itemBean.getImage()));
                // A found dynamic head is loaded through displayStaticImage, while both fallbacks
                // use displayImage with the adapter's context.
                ImageUtil.displayStaticImage(circleImageView, UrlManager.getRealHeadPath(itemBean.getImage()), 0);
            } else {
                ImageUtil.displayImage(mContext, circleImageView, picture, 0);
            }

        } else {
            ImageUtil.displayImage(mContext, circleImageView, picture, 0);
        }

    }

    private void setRankIcon(ImageView ivRankIcon, int rank) {
        // A rank of 0 also passes and shows the duplicate icon at index 0; any rank above 3 hides
        // the badge.
        if (rank <= 3) {
            ivRankIcon.setVisibility(View.VISIBLE);
            ivRankIcon.setImageResource(rankIcons[rank]);
        } else {
            ivRankIcon.setVisibility(View.GONE);
        }
    }
}
