/*
 * Binds guard rows for an edit screen, driven by a single editMode flag that is set together with
 * the list through updateData. Every row gets a head image, nickname and guard title. Outside edit
 * mode, each row is then shown either as a filled guard or, when flagged add, as an empty slot
 * with renew and add controls.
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

public class GuardEditAdapter extends BaseQuickAdapter<GuardBean, BaseViewHolder> {

    private boolean editMode;
    public GuardEditAdapter(int layoutResId, List<GuardBean> data) {
        super(layoutResId, data);
    }

    /**
     * editMode is stored before setNewData, so the rebind that setNewData triggers already sees
     * the new mode.
     */
    public void updateData(List<GuardBean> data,boolean edit) {
        this.editMode=edit;
        setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuardBean item) {
        ImageView imageView=helper.getView(R.id.iv_head);
        String realHeadPath = UrlManager.getRealHeadPath(item.getHeadPic());
        ImageUtil.displayImage(mContext , imageView, realHeadPath , R.drawable.shape_bg_c_gray_55);
        helper.setText(R.id.tv_name,item.getNickName());
        String string = App.context.getString(R.string.pop_guardian);
        helper.setText(R.id.tv_time,item.getGuardName()+string);
        helper.addOnClickListener(R.id.iv_head);
        // In edit mode this block is skipped: visibility is left as it stands and no renew click
        // is registered.
        if(!editMode){
            LogUtils.i("getLayoutPosition = "+helper.getLayoutPosition() +"\ngetItemCount()="+getItemCount() );
            if(!item.isAdd()){
                helper.setGone(R.id.iv_head,true);
                helper.setGone(R.id.iv_sign_gray,true);
                helper.setGone(R.id.tv_time,true);
                helper.setGone(R.id.tv_renew,false);
                helper.setGone(R.id.iv_add,false);
            }else {
                helper.setGone(R.id.iv_head,false);
                helper.setGone(R.id.iv_sign_gray,false);
                helper.setGone(R.id.tv_time,false);
                helper.setGone(R.id.tv_renew,true);
                helper.setGone(R.id.iv_add,true);
            }
            helper.addOnClickListener(R.id.tv_renew);
        }

    }

}
