/*
 * Binds room ranking rows: an index taken from the adapter position, the ID, room name, raw score,
 * room image and an online indicator. No child clicks are registered.
 */
package com.belvolio.adapter;

import android.widget.ImageView;

import com.belvolio.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.room.RankRoomBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

public class RoomRankAdapter  extends BaseQuickAdapter<RankRoomBean.RanksBean, BaseViewHolder> {

    public RoomRankAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, RankRoomBean.RanksBean item) {
        // the shown index is the adapter position shifted by three
        helper.setText(R.id.tv_rank_index, String.valueOf(helper.getAdapterPosition()+3));
        helper.setText(R.id.tv_id,"ID:"+item.getSurfing());
        helper.setText(R.id.tv_name, item.getRoomName());
        helper.setText(R.id.tv_balance, String.valueOf(item.getScore()));

        ImageView iv_head_pic = helper.getView(R.id.iv_head_pic);
        ImageUtil.displayImage(mContext,iv_head_pic, UrlManager.getRealHeadPath(item.getRoomImage()),0);
        // In BaseViewHolder, setGone with true shows the view, so the indicator is visible only
        // for rooms marked online.
        helper.setGone(R.id.iv_online_state,item.isOnline());
    }
}
