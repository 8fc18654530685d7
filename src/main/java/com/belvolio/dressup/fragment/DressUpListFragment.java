/*
 * Lists either colorful-nickname or badge dress-ups, chosen by a boolean argument stored under
 * "is", in a vertical RecyclerView backed by NameplateDressupAdapter. initView runs from
 * processLogic and reads the argument, builds the adapter and subscribes to the matching LiveData
 * of the shared DressUpViewModel. It also wires item taps to selectHeadPendant and to the
 * adapter's selected position.
 */
package com.belvolio.dressup.fragment;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.adapter2.NameplateDressupAdapter;
import com.belvolio.user.viewmodel.DressUpViewModel;
import com.belvolio.user.activity.TwistEggActivity;
import com.belvolio.widget.MyDressUpEmptyView;
import com.lee.module_base.api.bean.user.MyDressupUiBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.fragment.BaseMVVMFragment;

import java.util.ArrayList;
import java.util.List;

public class DressUpListFragment extends BaseMVVMFragment<DressUpViewModel> {
    private RecyclerView recyclerView;
    private NameplateDressupAdapter adapter;
    private boolean showBeans;

    /**
     * The flag travels in the arguments Bundle so it is still there after the fragment is
     * recreated; true shows colorful nicknames and turns on editing, false shows badges.
     */
    public static DressUpListFragment newInstance(boolean showBeans) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is", showBeans);
        DressUpListFragment fragment = new DressUpListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    private void initView() {

        // Without arguments showBeans keeps its default of false, so the badge list is shown.
        if (getArguments() != null) {
            showBeans = getArguments().getBoolean("is");
        }
        recyclerView = rootView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NameplateDressupAdapter(R.layout.recycler_nameplate_dressup_item, R.layout.other_dress_empty_view, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        if (getActivity() != null) {
            if (showBeans) {
                mViewModel.colorfulNickDressUps.observe(getViewLifecycleOwner(), list -> {
                    // An empty or null list installs a placeholder that opens TwistEggActivity
                    // when tapped; setNewData then applies the list in either case.
                    if (list == null || list.size() <= 0) {
                        RelativeLayout emptyView = new MyDressUpEmptyView(getContext());
                        emptyView.setOnClickListener(v -> TwistEggActivity.start(getContext()));
                        adapter.setEmptyView(emptyView);
                    }
                    adapter.setNewData(list);
                });
            } else {
                mViewModel.badgeDressUps.observe(getViewLifecycleOwner(), list -> {
                    if (list == null || list.size() <= 0) {
                        RelativeLayout emptyView = new MyDressUpEmptyView(getContext());
                        emptyView.setOnClickListener(v -> TwistEggActivity.start(getContext()));
                        adapter.setEmptyView(emptyView);
                    }
                    adapter.setNewData(list);
                });
            }
        }
        // Editing follows the same flag as the data source, so only the colorful-nickname list is
        // editable.
        adapter.setEditable(showBeans);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            List<MyDressupUiBean> data = adapter.getData();
            // Taps past the end of the data are ignored; otherwise the item's bean goes to the
            // view model and the row becomes the adapter's selected position.
            if (data.size() > position) {
                UserProfileBean.DressPackBean.DataBean.SpecialBeansBean bean = data.get(position).beansBean;
                mViewModel.selectHeadPendant(bean);
                adapter.setSelectedPosition(position);
            }
        });

    }

    @Override
    protected void processLogic() {
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dressup_list;
    }
}
