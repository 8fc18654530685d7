/*
 * Renders each like entry as a rounded head image on a background chosen by sex. It registers the
 * image as a child click target, so the owning screen's child-click listener receives taps on it.
 */
package com.belvolio.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.family.LikeBean;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class LikeAdapter extends BaseQuickAdapter<LikeBean, BaseViewHolder> {

    public LikeAdapter(int layoutResId, List<LikeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LikeBean item) {
        // SEX_BOY gets the first drawable and every other sex value gets the second.
        helper.setBackgroundRes(2131297307,item.getSex()==UserBean.SEX_BOY? 2131231108 : 2131231109);
        RoundedImageView imageView = helper.getView(2131297096);
        // Registration is repeated on each bind; the host tells rows apart by the position the
        // listener receives.
        helper.addOnClickListener(new int[]{2131297096});
        ImageUtil.displayStaticImage(imageView,
                UrlManager.getRealHeadPath(item.getHeadPicUrl()), 0);
    }
}
