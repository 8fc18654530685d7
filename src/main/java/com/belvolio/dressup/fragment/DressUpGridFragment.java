/*
 * Shows the user's number-plate dress-ups from the shared DressUpViewModel in a RecyclerView that
 * can switch between a two-column grid and a single-column list. processLogic calls initView,
 * which builds the first adapter through refreshAdapter and then observes numberPlateDressUps,
 * pushing each emitted list into the current adapter. Tapping an item sends its bean to the view
 * model and toggles its selection. The adapter's mode callback stores the new mode and rebuilds
 * the layout manager and adapter.
 */
package com.belvolio.dressup.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.adapter2.DressupAdapter;
import com.belvolio.user.viewmodel.DressUpViewModel;
import com.belvolio.user.activity.DressUpActivity;
import com.belvolio.widget.MyDressUpEmptyView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.user.MyDressupUiBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.fragment.BaseMVVMFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DressUpGridFragment extends BaseMVVMFragment<DressUpViewModel> {
    private RecyclerView recyclerView;
    private DressupAdapter adapter;

    public static DressUpGridFragment newInstance() {
        return new DressUpGridFragment();
    }


    private void initView() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        refreshAdapter();
        // refreshAdapter has already run by this point, so a detached fragment still gets an empty
        // adapter and only the observer is skipped.
        if (getActivity() == null) return;
        mViewModel.numberPlateDressUps.observe(getViewLifecycleOwner(), new Observer<List<MyDressupUiBean>>() {
            @Override
            public void onChanged(List<MyDressupUiBean> list) {
                if (list == null || list.size() <= 0) {
                    RelativeLayout emptyView = new MyDressUpEmptyView(getContext());
                    emptyView.setOnClickListener(v -> {
                        // Tapping the placeholder opens DressUpActivity and finishes the host
                        // activity; requireNonNull throws if the fragment has lost its activity by
                        // then.
                        DressUpActivity.start(getContext());
                        Objects.requireNonNull(getActivity()).finish();
                    });
                    adapter.setEmptyView(emptyView);
                }
                adapter.setNewData(list);
            }
        });

    }

    @Override
    protected void processLogic() {
        initView();
    }

    /**
     * A value of 1 selects the two-column grid with adapter mode 1, and any other value selects
     * the linear list with mode 2; starting at 1 makes the first build a grid.
     */
    private int layoutMode = 1;
    private RecyclerView.LayoutManager layoutManager;

    // Rebuilds layout manager and adapter for the current mode, keeping the loaded data
    private void refreshAdapter() {
        List<MyDressupUiBean> oldData = new ArrayList<>();
        // The outgoing adapter's data list is handed to the new adapter, so items already loaded
        // stay on screen after a mode switch without waiting for another emission.
        if (adapter != null) oldData = adapter.getData();
        adapter = null;
        if (layoutMode == 1) {
            layoutManager = new GridLayoutManager(getContext(), 2);
            adapter = new DressupAdapter(R.layout.recycler_dressup_grid_item, R.layout.other_dress_empty_view, oldData, 1);

        } else {
            layoutManager = new LinearLayoutManager(getContext());
            adapter = new DressupAdapter(R.layout.recycler_dressup_list_item, R.layout.other_dress_empty_view, oldData, 2);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                List<MyDressupUiBean> data = adapter1.getData();
                // Positions past the end of the data and items without a beansBean are ignored;
                // toggleSelected goes through the adapter field, which refreshAdapter repoints at
                // each rebuild.
                if (data.size() > position) {
                    UserProfileBean.DressPackBean.DataBean.SpecialBeansBean bean = data.get(position).beansBean;
                    if (bean == null) {
                        return;
                    }
                    mViewModel.selectHeadPendant(bean);
                    adapter.toggleSelected(position);
                }
            }
        });
        adapter.setModeChangeListener(new DressupAdapter.OnModeChangeListener() {
            @Override
            public void onModeChanged(int mode) {
                // The mode is saved before rebuilding so refreshAdapter picks the matching setup;
                // for example, mode 2 gives a LinearLayoutManager with recycler_dressup_list_item.
                layoutMode = mode;
                refreshAdapter();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dressup_pendant;
    }
}
