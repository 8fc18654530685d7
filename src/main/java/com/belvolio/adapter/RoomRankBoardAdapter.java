/*
 * Binds room entries of a ranking board: room name, ID, image, a count, a formatted rank time and
 * an online indicator. Each row's background shows whether it is the last entry, which convert
 * works out from the list given to setNewData. Only the action button's clicks go to the
 * child-click listener.
 */
package com.belvolio.adapter;

import android.widget.ImageView;

import com.belvolio.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.room.RankRoomBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class RoomRankBoardAdapter extends BaseQuickAdapter<RankRoomBean.RanksBean, BaseViewHolder> {
    public RoomRankBoardAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankRoomBean.RanksBean item) {
        helper.setText(R.id.tv_name, item.getRoomName());
        helper.setText(R.id.tv_id,"ID:"+item.getSurfing());

        ImageView iv_head_pic = helper.getView(R.id.iv_head_pic);
        ImageUtil.displayImage(mContext,iv_head_pic, UrlManager.getRealHeadPath(item.getRoomImage()),0);
        // Only the action button registers a click; the room image does not.
        helper.addOnClickListener(new int[]{R.id.iv_action});

        ImageView ivRankStar = helper.getView(R.id.iv_rank_star);
        ImageView ivRankBg = helper.getView(R.id.iv_bg);
        ivRankStar.setImageResource(R.drawable.bg_rank_text);
        // the last item gets its own background
        if(rankList.size()-1 == helper.getAdapterPosition()){
            ivRankBg.setBackgroundResource(R.color.item_rank_board_bottom_bg);
        }else {
            ivRankBg.setBackgroundResource(R.color.item_rank_board_bg);
        }
        helper.setText(R.id.tv_rank_count,String.valueOf(item.getRankCount()));
        // The rank time is already a string here and is formatted in the same way as the user
        // board.
        String rankTime = item.getRankTime();
        // show the first eight digits as yyyy-MM-dd, keep the raw value when that fails
        try {
            // For "12345678" the result is "1234-56-78". Text shorter than eight characters throws
            // inside the try, so it is shown unchanged.
            String start = rankTime.substring(0,4);
            String middle = rankTime.substring(4,6);
            String end = rankTime.substring(6,8);
            rankTime = start+"-"+middle+"-"+end;
        }catch (Exception e){ }
        helper.setText(R.id.tv_rank_time,rankTime);
        // setGone with true shows the online indicator; an offline room hides it.
        helper.setGone(R.id.iv_online_state,item.isOnline());
    }
    /**
     * Only setNewData assigns this list; convert needs its size to mark the last row.
     */
    List<RankRoomBean.RanksBean> rankList;
    @Override
    public void setNewData(List<RankRoomBean.RanksBean> data) {
        super.setNewData(data);
        rankList = data;
    }
}
