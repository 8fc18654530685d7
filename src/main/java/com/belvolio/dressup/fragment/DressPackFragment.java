/*
 * Lists the user's car items in a two-column grid and lets the user preview or wear them.
 * processLogic builds the grid and its listeners, asks CarViewModel to load the warehouse, and
 * observes warehouseBeans, which replaces the whole adapter list on each change. Tapping a card
 * looks the car up in ItemCache by goods id and plays it in a preview dialog. Tapping the status
 * label hands the item to the view model to be worn.
 */
package com.belvolio.dressup.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.cache.ItemCache;
import com.belvolio.adapter2.DressPackWallAdapter;
import com.belvolio.user.viewmodel.CarViewModel;
import com.belvolio.room.view.CarPreviewDialog;
import com.belvolio.widget.StarsLevelView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.CarItemBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.fragment.BaseMVVMFragment;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

/**
 * 我的装扭-> 装扭仓库
 */
public class DressPackFragment extends BaseMVVMFragment<CarViewModel> {

    private RecyclerView recyclerView;
    private DressPackAdapter dressAdapter;
    /**
     * Created on the first preview and reused for later ones.
     */
    private CarPreviewDialog carDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dress_pack;
    }

    @Override
    protected void initData() {
    }

    private void loadDressPacks() {
 mViewModel.loadCarWarehouse();
    }

    private void initView() {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        dressAdapter = new DressPackAdapter(R.layout.item_dress_pack);
        recyclerView.setAdapter(dressAdapter);

        dressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An item whose goods id has no cached car is ignored, so no preview opens for it.
                UserProfileBean.DressPackBean.DataBean.SpecialBeansBean bean = (UserProfileBean.DressPackBean.DataBean.SpecialBeansBean) adapter.getItem(position);
                if(bean != null){
                    CarItemBean car = ItemCache.getCarItem(bean.getGoodsId());
                    if(car != null){
                        if(getContext() != null && carDialog == null){
                            carDialog = new CarPreviewDialog(getContext());
                        }
                        carDialog.showCar(UrlManager.getRealHeadPath(car.getImage()), UrlManager.getRealHeadPath(car.getResource()));
                    }
                }
            }
        });

        dressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserProfileBean.DressPackBean.DataBean.SpecialBeansBean bean = (UserProfileBean.DressPackBean.DataBean.SpecialBeansBean) adapter.getItem(position);
                if(bean != null){
                    mViewModel.wearCar(bean);
                }
            }
        });

        loadDressPacks();
        observeDressPacks();
    }

    private void observeDressPacks() {
        mViewModel.warehouseBeans.observe(this, new Observer<List<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean>>() {
            @Override
            public void onChanged(List<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> specialBeans) {
                dressAdapter.setNewData(specialBeans);
            }
        });
    }

    static class DressPackAdapter extends BaseQuickAdapter<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean,BaseViewHolder>{

        /**
         * Starts with no data; rows come only from the warehouse observer.
         */
        public DressPackAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserProfileBean.DressPackBean.DataBean.SpecialBeansBean bean) {
            ImageView ivPic = helper.getView(R.id.iv_pic);
            StarsLevelView view = helper.getView(R.id.starView);
            view.setStartCount(bean.getStar());
            CarItemBean carItem = ItemCache.getCarItem(bean.getGoodsId());
            //服务器返回的时间，是距离过期的天数
            int originDay = bean.getExpire();
            //如果存在开始时间和结束时间  算出有效天数。否则拿服务器返回的时间
            int expire = (bean.getEndTime() != 0 && bean.getStartTime() != 0) ? DateTimeUtils.getDay(bean.getEndTime()) :originDay;
            // The days left come from the end time only when both the start and end times are set.
            // Otherwise the server's expire count is used. DressPackWallAdapter formats either
            // value.
            helper.setText(R.id.tv_expire,DressPackWallAdapter.formatExpireDays(expire));
            //是否使用中
            helper.setVisible(R.id.btn_use, bean.getEndTime() != 0 && bean.getStatus() == 1);
            // Registers the status label as the clickable child that reaches the fragment's wear
            // handler.
            helper.addOnClickListener(R.id.tv_befor_userd);
            int textValue = R.string.unused;
            //默认未使用
            int statusTextColor = Color.parseColor("#27C2BF");
            // There are three outcomes. Both times set with status 1 gives the using text in its
            // own color. Both times set with any other status keeps the default unused text and
            // color. A missing time gives the inactivated text, still in the default color.
            if(bean.getEndTime() != 0 && bean.getStartTime() != 0){
                if(bean.getStatus() == 1){
                    textValue = R.string.using;
                    //使用中
                    statusTextColor = Color.parseColor("#E067E3");
                }
            }else {
                textValue = R.string.inactivated_;
            }
            helper.setText(R.id.tv_befor_userd, textValue);
            helper.setTextColor(R.id.tv_befor_userd,statusTextColor);
            // A count of 3 gives the suffix " X3"; a count of zero or less adds nothing.
            String realNumber = bean.getNumber() > 0 ? " X" + bean.getNumber():"";
            //刷新UI
            if (carItem != null) {
                helper.setText(R.id.tv_name,carItem.getCarName() + realNumber);
                String path = carItem.getImage();
                ImageUtil.displayStaticImage(mContext,ivPic,UrlManager.getRealHeadPath(path));
            } else {
                // Without a cached car, the name and image are cleared, so a recycled card does
                // not keep the previous item's content.
                helper.setText(R.id.tv_name, "");
                ivPic.setImageDrawable(null);
            }
         }
    }

    public static DressPackFragment newInstance() {
        Bundle args = new Bundle();
        DressPackFragment fragment = new DressPackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Setup runs here, and it also starts the first warehouse load.
     */
    @Override
    protected void processLogic() {
        initView();
    }

}
