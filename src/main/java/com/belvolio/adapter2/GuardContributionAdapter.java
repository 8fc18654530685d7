/*
 * Binds guard slot rows that show either a filled guard (head, name and guard title) or an empty
 * slot with renew and add controls, depending on each GuardBean's contribution and add flags. Head
 * and renew clicks reach the caller through the adapter's child click listener.
 */
package com.belvolio.adapter2;

import android.widget.ImageView;

import com.belvolio.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.user.GuardBean;
import com.lee.module_base.base.application.App;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;

import java.util.List;

public class GuardContributionAdapter extends BaseQuickAdapter<GuardBean, BaseViewHolder> {



    public GuardContributionAdapter(int layoutResId, List<GuardBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, GuardBean item) {
        ImageView imageView=helper.getView(R.id.iv_head);
        String realHeadPath = UrlManager.getRealHeadPath(item.getHeadPic());
        ImageUtil.displayImage(mContext, imageView, realHeadPath , R.drawable.shape_bg_c_gray_55 );
        helper.setText(R.id.tv_name,item.getNickName());
        helper.addOnClickListener(R.id.iv_head);
        // Logs the layout position and item count on every bind.
        LogUtils.i("getLayoutPosition = "+helper.getLayoutPosition() +"\ngetItemCount()="+getItemCount() );
        // Contribution items get the gold frame and the first-contribution text. Every branch
        // sets visibility explicitly.
        if (!item.isContribution()){
            // A regular guard not flagged add shows the head, gray sign, time and name with the
            // lock icon. Its time text is the guard name followed by the pop_guardian string.
            if (!item.isAdd()){
                helper.setGone(R.id.iv_head,true);
                helper.setGone(R.id.iv_sign_gray,true);
                helper.setGone(R.id.tv_time,true);
                helper.setGone(R.id.tv_name,true);
                helper.setGone(R.id.tv_renew,false);
                helper.setGone(R.id.iv_add,false);
                helper.setImageDrawable(R.id.iv_sign_gray, App.context.getResources().getDrawable(R.drawable.ic_guard_lock));
                String string = App.context.getString(R.string.pop_guardian);
                helper.setText(R.id.tv_time,item.getGuardName()+string);
            }else {
                helper.setGone(R.id.iv_head,false);
                helper.setGone(R.id.iv_sign_gray,false);
                helper.setGone(R.id.tv_time,false);
                helper.setGone(R.id.tv_name,false);
                helper.setGone(R.id.tv_renew,true);
                helper.setGone(R.id.iv_add,true);
            }
        }else {
            // Contribution items show the same views as a filled guard, with renew and add hidden.
            helper.setGone(R.id.iv_head,true);
            helper.setGone(R.id.iv_sign_gray,true);
            helper.setGone(R.id.tv_time,true);
            helper.setGone(R.id.tv_name,true);
            helper.setGone(R.id.tv_renew,false);
            helper.setGone(R.id.iv_add,false);
            helper.setImageDrawable(R.id.iv_sign_gray, App.context.getResources().getDrawable(R.drawable.ic_frame_light_gold));
            helper.setText(R.id.tv_time, R.string.contribution_list_first);
        }
        // Registered on every bind, though tv_renew is visible only for add items outside the
        // contribution branch.
        helper.addOnClickListener(R.id.tv_renew);

    }
}
