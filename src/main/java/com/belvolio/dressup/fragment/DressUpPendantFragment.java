/*
 * Shows head-pendant or dynamic-head dress-ups, picked by the "isPendant" argument, in a
 * three-column grid backed by PendantDressupAdapter. processLogic calls initView, which reads the
 * flag, builds the adapter and subscribes to the matching LiveData on the shared DressUpViewModel.
 * A tap selects the item's bean, marks its position and reports the bean's goods id to the view
 * model.
 */
package com.belvolio.dressup.fragment;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.adapter2.PendantDressupAdapter;
import com.belvolio.user.viewmodel.DressUpViewModel;
import com.belvolio.user.activity.TwistEggActivity;
import com.belvolio.widget.MyDressUpEmptyView;
import com.lee.module_base.api.bean.user.MyDressupUiBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.fragment.BaseMVVMFragment;

import java.util.ArrayList;
import java.util.List;

public class DressUpPendantFragment extends BaseMVVMFragment<DressUpViewModel> {
    private RecyclerView recyclerView;
    private PendantDressupAdapter adapter;
    private boolean isPendant;

    /**
     * The choice is stored in the arguments Bundle so it survives recreation of the fragment; a
     * missing Bundle leaves isPendant false, which selects the dynamic-head list.
     */
    public static DressUpPendantFragment newInstance(boolean isPendant) {
        Bundle bundle = new Bundle();
        DressUpPendantFragment fragment = new DressUpPendantFragment();
        bundle.putBoolean("isPendant", isPendant);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView() {
        if (getArguments() != null) {
            isPendant = getArguments().getBoolean("isPendant");
        }
        recyclerView = rootView.findViewById(R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),3);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PendantDressupAdapter(R.layout.recycler_pendant_dressup_item, R.layout.other_dress_empty_view, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // Observers are registered only while the fragment has an activity; without one the
        // adapter stays empty.
        if (getActivity() != null) {
            if (isPendant) {
                mViewModel.headPendantDressUps.observe(getViewLifecycleOwner(), list -> {
                    // Null or empty data installs a placeholder that opens TwistEggActivity on
                    // tap, and setNewData then applies the list regardless.
                    if (list == null || list.size() <= 0) {
                        RelativeLayout emptyView = new MyDressUpEmptyView(getContext());
                        emptyView.setOnClickListener(v -> TwistEggActivity.start(getContext()));
                        adapter.setEmptyView(emptyView);
                    }
                    adapter.setNewData(list);
                });
            } else {
                mViewModel.dynamicHeadDressUps.observe(getViewLifecycleOwner(), list -> {
                    if (list == null || list.size() <= 0) {
                        RelativeLayout emptyView = new MyDressUpEmptyView(getContext());
                        emptyView.setOnClickListener(v -> TwistEggActivity.start(getContext()));
                        adapter.setEmptyView(emptyView);
                    }
                    adapter.setNewData(list);
                });
            }
        }
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            List<MyDressupUiBean> data = adapter.getData();
            // Out-of-range positions and items with no beansBean are dropped before the view model
            // or the selection changes.
            if (data.size() > position) {
                UserProfileBean.DressPackBean.DataBean.SpecialBeansBean bean = data.get(position).beansBean;
                if (bean == null) {
                    return;
                }
                mViewModel.selectHeadPendant(bean);
                adapter.setSelectedPosition(position);
                // The same goods id goes to setTabIndex for pendants and to setPageIndex for
                // dynamic heads.
                if (isPendant) {
                    mViewModel.setTabIndex(bean.getGoodsId());
                } else {
                    mViewModel.setPageIndex(bean.getGoodsId());
                }
            }
        });
    }


    @Override
    protected void processLogic() {
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dressup_pendant;
    }
}
