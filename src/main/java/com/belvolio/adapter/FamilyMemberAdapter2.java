/*
 * Binds family members to rows whose controls depend on the mode given at construction. Mode 1
 * shows the manage control, mode 4 can show a kick button, and other modes show neither. The
 * member type sets the manage state, the leader label and the level icon. The rest of the row
 * comes from the member's user info, dress-up data, level and medals. Avatar, manage and kick
 * clicks go to the child-click listener.
 */
package com.belvolio.adapter;

import android.view.View;

import com.belvolio.R;
import com.belvolio.home.view.ManageTextView;
import com.belvolio.util.FamilyUtils;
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
import com.lee.module_base.base.manager.UserManager;

import java.util.List;

public class FamilyMemberAdapter2 extends BaseQuickAdapter<FamilyMemberBean, BaseViewHolder> {
    /**
     * Set once in the constructor; only the values 1 and 4 change what convert shows.
     */
    private int mode;

    public FamilyMemberAdapter2(int layoutResId, List<FamilyMemberBean> data,int mode) {
        super(layoutResId, data);
        this.mode = mode;
    }

    private boolean isManageMode(){
       return mode == 1;
    }
    private boolean isKickMode(){
        return mode == 4;
    }
    @Override
    protected void convert(BaseViewHolder helper, FamilyMemberBean item) {
        ManageTextView manageTextView = helper.getView(R.id.tv_manage);
        if(isManageMode()){
            manageTextView.setVisibility(View.VISIBLE);
        }else {
            manageTextView.setVisibility(View.GONE);
        }
        UserHeadImage ivHead = helper.getView(R.id.iv_avatar);
        helper.addOnClickListener(new int[]{R.id.iv_avatar});
        FamilyMemberBean.InfoBeanBean  userInfo = item.getInfoBean();
        if(userInfo != null){
            // Type 2 puts the manage control in its admin state; every other type gets the
            // non-admin state.
            manageTextView.setState(isAdminType(item.getType()));
            // type 0 is the family leader
            if(item.getType() == 0){
                // The leader row gets a label and no manage click, so it can't be picked for
                // management from this row.
                manageTextView.setText(R.string.leader);
            }else {
                helper.addOnClickListener(new int[]{R.id.tv_manage});
            }
            helper.addOnClickListener(new int[]{R.id.iv_avatar});

            // The kick button needs kick mode, a member who isn't the leader, and a member who
            // isn't the signed-in user. In mode 4, for example, the user's own row hides it.
            if(isKickMode() && item.getType() != 0 &&
                    item.getUserId() != UserManager.getInstance().getUserId()){
                helper.setVisible(R.id.tv_kick,true);
                helper.addOnClickListener(new int[]{R.id.tv_kick});
            }else {
                helper.setVisible(R.id.tv_kick,false);
            }

            // In BaseViewHolder, setGone with true makes the view visible, so the level icon
            // always shows, with a drawable picked by member type.
            helper.setGone(R.id.iv_level,true);
            helper.setImageResource(R.id.iv_level, FamilyUtils.getLevelIcon(item.getType()));

            DressUpBean dressBean = item.getInfoBean().getDressBean();
            // The avatar URL is written into the member's own dress-up bean, and that same bean
            // then feeds both the head image and the badge view.
            dressBean.headPicImage = item.getInfoBean().getHeadPicUrl();
            ivHead.setHeadData( dressBean);
            helper.setText(R.id.tv_member_name,userInfo.getNickName());

            BadgeView jvBadge = helper.getView(R.id.badge_view);
            jvBadge.setBadge(dressBean,true);
            LevelView levelView = helper.getView(R.id.level);
            LevelInfoBean  levelInfoBean = userInfo.getLevelInfoBean();
            if (levelInfoBean != null) {
              levelView.setLevel(levelInfoBean.getLevel());
              levelView.setVisibility(View.VISIBLE);
            } else {
              levelView.setVisibility(View.GONE);
            }
            SexAgeView sexAge = helper.getView(R.id.sex_age);
            sexAge.bindAgeSex(userInfo.getBirthday(),userInfo.getSex());
            ThreeMedalView threeMedalView = helper.getView(R.id.tmv_medal);
            threeMedalView.setDatas(userInfo.getMedalBeans());
        }
    }
    private boolean isAdminType(int type){
        return type == 2;
    }
}
