/*
 * Binds a row of overlapping room cover images. Every cover except the last has a -8dp end margin
 * so the next one overlaps it, and only the last shows the more icon.
 */
package com.belvolio.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belvolio.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.ScreenUtil;

import java.util.List;

public class RoomAdapter2 extends BaseQuickAdapter<RoomBean, BaseViewHolder> {
    public RoomAdapter2(int layoutResId, List<RoomBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomBean item) {
        ImageView ivHead = helper.getView(R.id.ivHead);
        ImageUtil.displayStaticImage(mContext, ivHead, UrlManager.getRealHeadPath(item.getRoomPicUrl()), 0);
        FrameLayout flayoutHead = helper.getView(R.id.flayoutHead);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) flayoutHead.getLayoutParams();
        // Both branches set the icon and the margin, so a recycled holder moving into or out of
        // the last position is updated. Passing false to setVisible makes the icon INVISIBLE,
        // which keeps its space.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            LogUtils.iTag("mydata", "最后一个：");
            helper.setVisible(R.id.ivRoomMore, true);
            lp.setMarginEnd(0);
        } else {
            helper.setVisible(R.id.ivRoomMore, false);
            lp.setMarginEnd(ScreenUtil.dp2px(-8.0f));
        }
    }
}
