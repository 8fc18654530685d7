/*
 * Lazily loaded page for one noble tier that shows its artwork, a two-column grid of its powers
 * and an upgrade-award dialog. processLogic builds the views and subscribes, and the first time
 * the page becomes visible it asks the view model for config 7. The power list and the config
 * arrive through separate LiveData. The config observer merges the last stored list with the
 * config in the adapter and hands the award to the dialog. Artwork uses index 6, while config,
 * powers and award use 7.
 */
package com.belvolio.dressup.fragment;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.belvolio.R;
import com.belvolio.databinding.FragmentNobleBinding;
import com.belvolio.adapter2.NoblePowerAdapter;
import com.belvolio.user.viewmodel.NoblePowerViewModel;
import com.belvolio.effect.SvgaUtils;
import com.belvolio.user.view.NobleAwardDialog;
import com.belvolio.util.NobleResources;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.user.NoblePowerBean;
import com.lee.module_base.api.bean.user.NoblePowersConfigBean;
import com.lee.module_base.base.fragment.BaseLazyVMFragment;
import com.lee.module_base.utils.LogUtils;

import java.util.List;

public class NoblePrivilegeFragment6 extends BaseLazyVMFragment<NoblePowerViewModel, FragmentNobleBinding> {



    @Override
    public int getLayoutId() {
        return R.layout.fragment_noble;
    }

    @Override
    protected void initData() {

    }

    /**
     * Shared by the click handler and the config observer. Whichever runs first creates it, and
     * later calls reuse the same dialog.
     */
    NobleAwardDialog upgradeDialog;

    private void showUpgradeDialog(){
        if (upgradeDialog == null){
            upgradeDialog = new NobleAwardDialog(getActivity());
        }
        upgradeDialog.show();
    }


    private NoblePowerAdapter noblePowerAdapter;
    private List<NoblePowerBean> powerList;

    private void initView() {
        // Background animation, icon and name all come from NobleResources with index 6.
        SvgaUtils.playAsset(binding.svgaBackground, NobleResources.getDetailSvgaPath(6));

        binding.ivNobleIcon.setImageResource(NobleResources.getLevelIconId(6));
        binding.tvNobleName.setText(NobleResources.getLevelNameId(6));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        noblePowerAdapter = new NoblePowerAdapter(R.layout.item_noble_power);
        binding.rvPowers.setLayoutManager(gridLayoutManager);
        binding.rvPowers.setAdapter(noblePowerAdapter);
        noblePowerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        binding.viewUpgradeAward.setOnClickListener(view -> {
            showUpgradeDialog();
        });

    }

    public static NoblePrivilegeFragment6 newInstance() {
        return new NoblePrivilegeFragment6();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    protected void onFragmentFirstVisible() {
        // Runs once, on first visibility; the result is delivered to the noblePowersConfig
        // observer.
        mViewModel.loadConfig(7);

    }

    @Override
    protected void processLogic() {
        initView();
        observeViewModel();
    }

    private void observeViewModel() {
        mViewModel.buildPowerList();
        // Bound to the fragment view's lifecycle, so this observer is removed when the view is
        // destroyed.
        mViewModel.powerList.observe(getViewLifecycleOwner(), new Observer<List<NoblePowerBean>>() {
            @Override
            public void onChanged(List<NoblePowerBean> noblePowerBeans) {
                // Stored so the config observer can pass the same list to updatePowers.
                powerList = noblePowerBeans;
                noblePowerAdapter.setNewData(noblePowerBeans);
            }
        });
        mViewModel.noblePowersConfig.observe(getViewLifecycleOwner(), new Observer<NoblePowersConfigBean>() {
            @Override
            public void onChanged(NoblePowersConfigBean noblePowersConfigBean) {
                LogUtils.i("noble","-------> F7  所有特权的config = "+noblePowersConfigBean);
                // Created here too, so the award can be handed over even if the user has not
                // tapped the upgrade view yet.
                if (upgradeDialog == null){
                    upgradeDialog = new NobleAwardDialog(getActivity());
                }

                if (noblePowersConfigBean != null){
                    // powerList is whatever the list observer stored last, so it is null if the
                    // config arrives before any list.
                    noblePowerAdapter.updatePowers(7,powerList, noblePowersConfigBean);
                    upgradeDialog.showAward(noblePowersConfigBean.getUpgradeAwardBean(), 7);
                }

            }
        });
    }

}
