/*
 * Shop page that lists room backgrounds in a two-column grid and supports preview and purchase.
 * processLogic calls initView, which wires the card clicks, asks ThemeShopViewModel to load the
 * backgrounds and observes that list. It then loads the user's noble level and passes any level
 * above 3 to the adapter, which then shows the noble badge views on every card. Tapping an image
 * opens a shared VideoBackgroundDialog preview. Tapping purchase buys at once when the noble level
 * is above 3; otherwise it shows a TwoButtonDialog whose confirm button goes through
 * BuyConfirmListener to the same purchase call.
 */
package com.belvolio.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.room.viewmodel.ThemeShopViewModel;
import com.belvolio.room.view.VideoBackgroundDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.BackGroundItemBean;
import com.lee.module_base.base.fragment.BaseMVVMFragment;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import java.util.List;
import java.util.Locale;

public class NobleBackgroundFragment extends BaseMVVMFragment<ThemeShopViewModel> {

    private RecyclerView recyclerView;
    private BackgroundAdapter adapter;
    /**
     * Created on the first preview and reused for every later one; only its background is swapped.
     */
    private VideoBackgroundDialog previewDialog;

    private void initView() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BackgroundAdapter(R.layout.rv_background_item);
        recyclerView.setAdapter(adapter);
        // Child clicks come only from the three view ids registered in convert. The size check
        // drops clicks on positions that are no longer in the data.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (adapter.getData().size() > position) {
                BackGroundItemBean backGroundItemBean = this.adapter.getData().get(position);
                if (backGroundItemBean != null) {
                    switch (view.getId()) {
                        case R.id.image:
                        case R.id.videoImage:
                            if (getContext() != null) {
                                if (previewDialog == null) {
                                    previewDialog = new VideoBackgroundDialog(getContext());
                                }
                                previewDialog.setBackground(backGroundItemBean.getBackGroundImageUrl());
                                previewDialog.show();
                            }
                            //预览背景
                            break;
                        case R.id.purchase:
                            //判断一下当前用户是否符合要求
                            if (UserManager.getInstance().getUserCurNobleLevel() > 3) {
                                mViewModel.purchaseBackground(backGroundItemBean);
                            } else {
                                if (getContext() != null) {
                                    // The price is converted to a string and inserted into the
                                    // message with Locale.US formatting.
                                    TwoButtonDialog dialog = new TwoButtonDialog(getContext())
                                            .setContent(String.format(Locale.US, getString(R.string.not_enough_diamond_to_trun_noble), backGroundItemBean.getPrice() + ""))
                                            .setCancel(com.lee.module_base.R.string.cancel, null).setSure(R.string.to_recharge, new BuyConfirmListener(this, backGroundItemBean));
                                    dialog.show();
                                }
                            }
                            break;
                    }
                }
            }
        });
       // The load is requested before the observer is attached; LiveData hands its current value
       // to a newly active observer, so a result that arrives first is not lost.
       mViewModel.loadBackgrounds();
        if (getActivity() != null) {
            // Observed with the fragment's view as owner, so this observer goes with the view.
            mViewModel.backgroundList.observe(getViewLifecycleOwner(), new Observer<List<BackGroundItemBean>>() {
                @Override
                public void onChanged(List<BackGroundItemBean> backGroundItemBeans) {
                    adapter.setNewData(backGroundItemBeans);
                }
            });
        }

        UserManager.getInstance().loadUserNobel();
        // This observer uses the fragment as its lifecycle owner, not the view. Levels of 3 or
        // below are ignored, so the adapter keeps level 0 and the badges stay hidden.
        UserManager.getInstance().nobleLevelLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer level) {
                if (level > 3) {
                    LogUtils.i("noble", "-------> 获取用户贵族等级");
                    if (adapter != null) {
                        adapter.setNobleLevel(level);
                    }
                }
            }
        });
    }

    public static NobleBackgroundFragment newInstance() {
        Bundle args = new Bundle();
        NobleBackgroundFragment fragment = new NobleBackgroundFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void processLogic() {
        initView();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_noble_back_ground;
    }

    static class BackgroundAdapter extends BaseQuickAdapter<BackGroundItemBean, BaseViewHolder> {

        /**
         * Starts at 0, so badges stay hidden until a level above 3 arrives.
         */
        private int nobleLevel = 0;

        public BackgroundAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, BackGroundItemBean item) {
            String image = item.getBackGroundImageUrl();
            int price = item.getPrice();
            int day = item.getValidityDay();
            // A validity of 0 days means the item never expires: it gets the forever background
            // and text. Any other value fills the day format string, for example 7 for a seven-day
            // item.
            helper.setBackgroundRes(R.id.time, day == 0 ? R.drawable.bg_time_forever : R.drawable.bg_time);
            helper.setText(R.id.time, day == 0 ? AppUtils.getString(R.string.forever) : String.format(Locale.US, AppUtils.getString(R.string.day), day));
            helper.setText(R.id.price, String.valueOf(price));
            // Registering these ids is what routes their clicks to the fragment's item-child
            // listener.
            helper.addOnClickListener(new int[]{R.id.purchase});
            helper.addOnClickListener(new int[]{R.id.videoImage});
            helper.addOnClickListener(new int[]{R.id.image});
            ImageView backImage = helper.getView(R.id.image);
            ImageUtil.displayStaticImage(backImage, UrlManager.getRealHeadPath(image), com.lee.module_base.R.drawable.bg_default_1_2);
            // This local is the badge ImageView; the check below reads the field through this.
            ImageView nobleLevel = helper.getView(R.id.nobleLevel);
            TextView nobleLevelNum = helper.getView(R.id.nobleLevelNum);
            if (this.nobleLevel > 3) {
                nobleLevel.setVisibility(View.VISIBLE);
                nobleLevelNum.setVisibility(View.VISIBLE);
            } else {
                nobleLevel.setVisibility(View.GONE);
                nobleLevelNum.setVisibility(View.GONE);
            }
        }

        /**
         * Rebinds every card so that badge visibility follows the new level.
         */
        public void setNobleLevel(int nobleLevel) {
            this.nobleLevel = nobleLevel;
            notifyDataSetChanged();
        }
    }

}
