/*
 * Binds one rank entry per row: nickname, head picture, rank count and a time value. The time
 * value is reformatted into dash-separated groups when it is long enough.
 */
package com.belvolio.adapter;

import android.widget.ImageView;

import com.belvolio.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.room.RankBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class RankCountAdapter extends BaseQuickAdapter<RankBean.RanksBean, BaseViewHolder> {

    public RankCountAdapter(int layoutResId, List<RankBean.RanksBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankBean.RanksBean item) {
        String account = item.getNickName();
        helper.setText(R.id.tv_name,account);

        String headUrl = UrlManager.getRealHeadPath(item.getHeadPic());
        ImageView image = helper.getView(R.id.head_image);
        ImageUtil.displayImage(mContext,image,headUrl,0);

        helper.setText(R.id.tv_rank_count,String.valueOf(item.getRankCount()));

        // For example, a rankTime of 12345678 becomes "1234-56-78", and any characters past the
        // eighth are dropped.
        String time = ""+item.getRankTime();

        // 格式不符时保留原值
        try {
            time = time.substring(0,4) + "-"   +
                    time.substring(4,6) + "-"  +
                    time.substring(6,8);

        } catch (Exception e) {
        }
        helper.setText(R.id.tv_rank_time,time);

    }
}
