/*
 * Fills a grid cell per room with its cover picture, title and current member count.
 */
package com.belvolio.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

public class RoomGridAdapter extends BaseQuickAdapter<RoomBean, BaseViewHolder> {

    public RoomGridAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomBean item) {
        ImageView imageView = helper.getView(2131296900);
        helper.setText(2131298377, item.getRoomTitle());
        // The picture path goes through getRealHeadPath, and the count becomes text so it is not
        // mistaken for a string resource id.
        ImageUtil.displayStaticImage(mContext, imageView, UrlManager.getRealHeadPath(item.getRoomPicUrl()));
        helper.setText(2131298079, String.valueOf(item.getRoomUserCount()));

    }

}
