/*
 * Binds one family member row: the avatar, the nickname tinted by member type, and a level icon
 * for that type. Avatar taps are reported through the adapter's child click listener.
 */
package com.belvolio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.util.FamilyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.family.FamilyMemberBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class FamilyMemberAdapter3 extends BaseQuickAdapter<FamilyMemberBean, BaseViewHolder> {
    public FamilyMemberAdapter3(int layoutResId, List<FamilyMemberBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyMemberBean item) {
        ImageView ivHead = helper.getView(R.id.ivAvatar);
        FamilyMemberBean.InfoBeanBean infoBean = item.getInfoBean();
        // With no info bean the avatar, name and icon are not bound, but the avatar click is still
        // registered below.
        if (infoBean != null) {
            String headPic = UrlManager.getRealHeadPath(infoBean.getHeadPicUrl());
            ImageUtil.displayImage(mContext, ivHead, headPic, 0);
            TextView tvNickName = helper.getView(R.id.tvTitle);
            tvNickName.setText(infoBean.getNickName());
            tvNickName.setTextColor(FamilyUtils.getUserTypeColor(item.getType()));
            ImageView ivIcon = helper.getView(R.id.ivIcon);
            // A type of -1 gets no icon, and the view is removed from the layout. Any other type
            // looks up its icon through FamilyUtils.getLevelIcon.
            if (item.getType() != -1) {
                ivIcon.setVisibility(View.VISIBLE);
                ivIcon.setImageResource(FamilyUtils.getLevelIcon(item.getType()));
            } else {
                ivIcon.setVisibility(View.GONE);
            }
        }
        helper.addOnClickListener(R.id.ivAvatar);
    }
}
