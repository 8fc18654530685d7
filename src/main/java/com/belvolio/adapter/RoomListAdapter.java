/*
 * Binds rooms to list rows that show the room picture, title and current user count. It registers
 * no child clicks of its own.
 */
package com.belvolio.adapter;

import android.widget.ImageView;

import com.belvolio.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class RoomListAdapter  extends BaseQuickAdapter<RoomBean, BaseViewHolder> {


    public RoomListAdapter(int layoutResId, List<RoomBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomBean item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        // UrlManager turns the stored picture path into a full URL before ImageUtil loads it as a
        // static image.
        ImageUtil.displayStaticImage(mContext,ivHead, UrlManager.getRealHeadPath(item.getRoomPicUrl()),0);

        helper.setText(R.id.tv_room_name,item.getRoomTitle());
        // The count is turned into a string, because an int passed to setText is read as a string
        // resource id.
        helper.setText(R.id.tv_room_num,String.valueOf(item.getRoomUserCount()));


    }


}
