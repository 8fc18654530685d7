/*
 * Binds a row of family member avatars that overlap each other. Each item loads the member's
 * static head image and colors its round border by sex. Every avatar after the first is pulled 8dp
 * to the start side. When the list holds three or more members, the last avatar also shows the
 * more icon.
 */
package com.belvolio.adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belvolio.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.family.FamilyMemberBean;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.ScreenUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class FamilyAvatarAdapter extends BaseQuickAdapter<FamilyMemberBean, BaseViewHolder> {
    public FamilyAvatarAdapter(int layoutResId, List<FamilyMemberBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyMemberBean item) {
        RoundedImageView ivHead = helper.getView(R.id.ivHead);
        FamilyMemberBean.InfoBeanBean infoBean = item.getInfoBean();
        if (infoBean != null) {
            ImageUtil.displayStaticImage(mContext, ivHead, UrlManager.getRealHeadPath(infoBean.getHeadPicUrl()), 0);
            // Members whose sex equals UserBean.SEX_BOY get one border color, and any other sex
            // value gets the other.
            if (infoBean.getSex() == UserBean.SEX_BOY) {
                ivHead.setBorderColor(Color.parseColor("#52D7FF"));
            } else {
                ivHead.setBorderColor(Color.parseColor("#FC42A8"));
            }
            FrameLayout flayoutHead = helper.getView(R.id.flayoutHead);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) flayoutHead.getLayoutParams();
            // A negative start margin on every row except position 0 makes each avatar overlap the
            // one before it.
            if (helper.getAdapterPosition() == 0) {
                lp.setMarginStart(0);
            } else {
                lp.setMarginStart(ScreenUtil.dp2px(-8.0f));
            }
            // Example: with 3 members only position 2 passes true for ivMore, and with 2 members
            // no row does. Every other row passes false, so a recycled row drops the icon.
            if (helper.getAdapterPosition() == getData().size() - 1
                    && getData().size() >= 3)
            {
                helper.setGone(R.id.ivMore, true);
            } else {
                helper.setGone(R.id.ivMore, false);
            }
        }
    }
}
