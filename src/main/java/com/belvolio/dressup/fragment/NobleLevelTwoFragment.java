/*
 * Presents the detail screen for one noble level: an SVGA animation, the level's icon and name, a
 * two-column grid of powers and an award dialog. processLogic calls initView and then observeData,
 * which asks NoblePowerViewModel to build its power list and observes the list and the power
 * config. The config is fetched only once the fragment is first visible. Each config received
 * updates the grid against the cached list and passes the upgrade award on to the dialog.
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

public class NobleLevelTwoFragment extends BaseLazyVMFragment<NoblePowerViewModel, FragmentNobleBinding> {
    
    /**
     * Made when first needed by the second-text tap or the config observer, so both share the one
     * dialog.
     */
    NobleAwardDialog upgradeDialog;
    /**
     * Reflects the most recent powerList emission; a config that arrives earlier sends null into
     * updatePowers.
     */
    private List<NoblePowerBean> noblePowers;
    private NoblePowerAdapter adapter;


    private void showUpgradeDialog() {
        if (upgradeDialog == null) {
            upgradeDialog = new NobleAwardDialog(getActivity());
        }
        upgradeDialog.show();
    }

    private void initView() {
        // Index 1 is used for resources here, with 2 for loadConfig and updatePowers; adjust them
        // as a pair.
        SvgaUtils.playAsset(binding.svgaImageView, NobleResources.getDetailSvgaPath(1));
        binding.imageView.setImageResource(NobleResources.getLevelIconId(1));
        binding.firstText.setText(NobleResources.getLevelNameId(1));
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        adapter = new NoblePowerAdapter(R.layout.fragment_noble_detail_for_self_content_item);
        binding.nobleRecyclerView.setLayoutManager(manager);
        binding.nobleRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        binding.secondText.setOnClickListener(v -> showUpgradeDialog());
    }

    @Override
    protected void initData() {

    }

    public static NobleLevelTwoFragment newInstance() {
        return new NobleLevelTwoFragment();
    }

    @Override
    protected void onFragmentFirstVisible() {
        // The request waits for first visibility, so nothing is loaded for a level page that is
        // never shown.
        mViewModel.loadConfig(2);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    protected void processLogic() {
        initView();
        observeData();
    }

    private void observeData() {
        // The list build is triggered first, and every powerList value the observer gets is kept
        // in noblePowers and shown in the grid.
        mViewModel.buildPowerList();
        mViewModel.powerList.observe(getViewLifecycleOwner(),new Observer<List<NoblePowerBean>>() {
            @Override
            public void onChanged(List<NoblePowerBean> list) {
                noblePowers = list;
                adapter.setNewData(list);
            }
        });
        mViewModel.noblePowersConfig.observe(getViewLifecycleOwner(),new Observer<NoblePowersConfigBean>() {
            @Override
            public void onChanged(NoblePowersConfigBean bean) {
                LogUtils.i("noble", "-------> F2"+"  所有特权的config = " + bean);
                if (upgradeDialog == null) {
                    upgradeDialog = new NobleAwardDialog(getActivity());
                }
                // Only a non-null config updates the level 2 powers and gives its upgrade award to
                // the dialog; a null one is just logged.
                if (bean != null) {
                    adapter.updatePowers(2, noblePowers, bean);
                    upgradeDialog.showAward(bean.getUpgradeAwardBean(),  2);
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_noble;
    }

}
