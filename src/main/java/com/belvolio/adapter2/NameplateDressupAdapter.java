/*
 * Binds a sectioned list of owned nameplates, each row showing the current user's avatar and
 * nickname, the nameplate name resolved through UserNameView, expiry text and a star-based frame.
 * selectedPosition marks the item whose status is 1; it is set both in the constructor and in
 * setNewData, and convert compares it with each row's adapter position to pick the frame and the
 * selected flag passed to resolveName. Expiry days come from the end time when start and end times
 * are both set, otherwise from the stored expire value.
 */
package com.belvolio.adapter2;

import android.widget.ImageView;

import com.belvolio.R;
import com.belvolio.widget.UserNameView;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.user.MyDressupUiBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class NameplateDressupAdapter extends BaseSectionQuickAdapter<MyDressupUiBean, BaseViewHolder> {
    /**
     * Frames for the selected row, indexed by star minus one for stars 2 to 6.
     */
    private int[] pendantRes = new int[]{2131230982, 2131230982, 2131230983, 2131230984, 2131230985, 2131230986};
    private int selectedPosition = -1;

    public NameplateDressupAdapter(int layoutResId, int headerViewRes, List<MyDressupUiBean> data) {
        super(layoutResId, headerViewRes, data);

        // The constructor scans the list, so data must not be null here; with several status 1
        // items the last one wins.
        for(int i = 0; i < data.size(); ++i) {
            UserProfileBean.DressPackBean.DataBean.SpecialBeansBean specialBeansBean = data.get(i).beansBean;
            if(specialBeansBean != null && specialBeansBean.getStatus() == 1) {
                setSelectedPosition(i);
            }
        }
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MyDressupUiBean item) {
        helper.setText(R.id.vb_bar_view, item.header);
    }

    /**
     * Rebinds the list only when the selection actually changes.
     */
    public void setSelectedPosition(int position) {
        if(selectedPosition != position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public void setNewData(List<MyDressupUiBean> data) {
        // The field is set directly, without a notify call, since super.setNewData refreshes the
        // whole list afterwards.
        if(data != null) {
            for(int i = 0; i < data.size(); ++i) {
                UserProfileBean.DressPackBean.DataBean.SpecialBeansBean specialBeansBean = data.get(i).beansBean;
                if(specialBeansBean != null) {
                    if (specialBeansBean.getStatus() == 1) {
                        selectedPosition = i;
                    }
                }
            }
        }
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyDressupUiBean item) {

        UserNameView tvUserName = helper.getView(R.id.user_name_view);
        ImageView ivUserHead = helper.getView(R.id.iv_user_head);
        UserProfileBean.DressPackBean.DataBean.SpecialBeansBean specialBeansBean = item.beansBean;

        if(specialBeansBean != null) {

            int expire = specialBeansBean.getExpire();
            // If either time is 0, the stored expire value is kept; otherwise the days are derived
            // from the end time.
            if (specialBeansBean.getEndTime() == 0 || specialBeansBean.getStartTime() == 0) {
            } else {
                expire = DateTimeUtils.getDay(specialBeansBean.getEndTime());
            }
            helper.setText(R.id.tv_expire_date, DressPackWallAdapter.formatExpireDays(expire));
            helper.setBackgroundRes(R.id.tv_expire_date, getExpireIconRes(expire));

            // A selected row whose star is outside 2 to 6 gets no frame image set.
            if(helper.getAdapterPosition() == selectedPosition) {
                if(specialBeansBean.getStar() >= 2 && specialBeansBean.getStar() <= 6) {
                    helper.setImageResource(R.id.fl_container, pendantRes[specialBeansBean.getStar() - 1]);
                }
            } else {
                helper.setImageResource(R.id.fl_container, 2131230987);
            }

            // The text set is whatever resolveName returns for this goods type, goods id and
            // selection state.
            helper.setText(R.id.tv_pendant_name, tvUserName.resolveName(specialBeansBean.getGoodsType(), specialBeansBean.getGoodsId(), helper.getAdapterPosition() == selectedPosition));
        }

        // Every row shows the logged-in user's avatar and nickname; with no user bean, these views
        // are left unchanged.
        if (UserManager.getInstance().getUserBean() != null) {
            String headPicUrl = UserManager.getInstance().getUserBean().getHeadPicUrl();
            String realHeadPath = UrlManager.getRealHeadPath(headPicUrl);
            ImageUtil.displayStaticImage(mContext, ivUserHead, realHeadPath, 0);

            String nickName = UserManager.getInstance().getUserBean().nickName;
            tvUserName.setName(nickName);
        }

    }

    /**
     * Day 0 and 30 or more share one background, 7 to 29 another, and 1 to 6 or negative days the
     * third.
     */
    public int getExpireIconRes(int day) {
        if(day == 0 || day >= 30) {
            return 2131230924;
        } else if(day >= 7) {
            return 2131230922;
        } else {
            return 2131230921;
        }
    }

    public void setEditable(boolean b) {
    }
}
