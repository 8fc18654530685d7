/*
 * Binds family member application rows. Each row shows an avatar with its dress-up frame,
 * nickname, badge, level, age and sex, medals, a formatted user id and the application time. Agree
 * and disagree buttons are registered as child clicks, so the decision is handled by the host's
 * child-click listener. Every user field is filled only when the item has an info bean.
 */
package com.belvolio.adapter;

import android.annotation.SuppressLint;
import android.view.View;

import com.belvolio.R;
import com.belvolio.widget.BadgeView;
import com.belvolio.widget.LevelView;
import com.belvolio.widget.SexAgeView;
import com.belvolio.widget.ThreeMedalView;
import com.belvolio.widget.UserHeadImage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.family.FamilyMemberBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.DateTimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class FamilyMemberAdapter extends BaseQuickAdapter<FamilyMemberBean, BaseViewHolder> {

    @SuppressLint("SimpleDateFormat")
    public FamilyMemberAdapter(int layoutResId, List<FamilyMemberBean> data) {
        super(layoutResId, data);
        SimpleDateFormat sf = new SimpleDateFormat("dd/MM HH:mm");
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyMemberBean item) {
        // These are registered before the info-bean check, so the buttons report clicks even for
        // rows without user info.
        helper.addOnClickListener(new int[]{R.id.tv_disagree});
        helper.addOnClickListener(new int[]{R.id.tv_agree});
        UserHeadImage headView = helper.getView(R.id.iv_member_avatar);
        FamilyMemberBean.InfoBeanBean infoBeanBean = item.getInfoBean();
        if (infoBeanBean != null) {

            DressUpBean dressBean = item.getInfoBean().getDressBean();
            // The dress bean is changed in place: its headPicImage is set from the info bean's
            // head url, so both setHeadData and the badge see the current avatar.
            dressBean.headPicImage = item.getInfoBean().getHeadPicUrl();
            headView.setHeadData(dressBean);
            helper.setText(R.id.tv_member_name, infoBeanBean.getNickName());
            ((BadgeView) helper.getView(R.id.bv_badge)).setBadge(dressBean, false);
            LevelView levelView = helper.getView(R.id.levelView);
            LevelInfoBean levelInfoBean = infoBeanBean.getLevelInfoBean();
            // Level is updated only when level info exists. Otherwise the level view is hidden.
            if (levelInfoBean != null) {
                levelView.setLevel(levelInfoBean.getLevel());
                levelView.setVisibility(View.VISIBLE);
            } else {
                levelView.setVisibility(View.GONE);
            }


            ((SexAgeView) helper.getView(R.id.sav_age_view)).bindAgeSex(infoBeanBean.getBirthday(), infoBeanBean.getSex());

            ((ThreeMedalView) helper.getView(R.id.medalView)).setDatas(infoBeanBean.getMedalBeans());
            // The surfing number is turned into a string and formatted by AppUtils.getID for
            // display.
            helper.setText(R.id.tv_user_id, AppUtils.getID(String.valueOf(infoBeanBean.getSurfing())));
            helper.setText(R.id.tv_apply_time, DateTimeUtils.getFamilyTime(item.getApplyTime()));
        }
    }
}
