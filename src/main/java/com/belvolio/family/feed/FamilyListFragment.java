/*
 * Lists families in a paged three-column grid, asking the presenter for one numbered page at a
 * time. A pull-to-refresh resets the page to 1 and re-enables load-more, and a load-more moves on
 * one page. showFamilies replaces the list and appendFamilies adds to it; each first drops the
 * entry equal to myFamily and turns off load-more when fewer than 30 entries remain. error for
 * task 1 rolls the page number back so the same page is asked for again. Tapping a family, or the
 * view handled by accept while myFamily is set, opens FamilyActivity.
 */
package com.belvolio.family.feed;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.adapter.FamilyAdapter;
import com.belvolio.rank.presenter.FamilyPresenter;
import com.belvolio.j.view.PlainView;
import com.belvolio.home.activity.FamilyActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.base.fragment.AbstractBaseFragment;
import com.lee.module_base.view.BaseNoDoubleItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 家族频道家族列表
 */
public class FamilyListFragment extends AbstractBaseFragment<FamilyPresenter> implements PlainView, Consumer<View> {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FamilyAdapter familyAdapter;
    /**
     * 1-based number of the page the next presenter request asks for.
     */
    private int page = 1;

    private FamilyBean myFamily;

    public static FamilyListFragment newInstance() {

        Bundle args = new Bundle();

        FamilyListFragment fragment = new FamilyListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void error(int taskId) {
        // Only task 1 resets the refresh state; other task ids are ignored.
        if (taskId == 1) {
            if (page > 1) {
                // Undoes the increment of a failed load-more. Example: a load-more raises page
                // from 2 to 3 and fails, so page goes back to 2 and the next load-more asks for 3
                // again; page never drops below 1.
                page--;
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131493114;
    }

    @Override
    protected void initData() {
        refreshLayout = rootView.findViewById(2131297537);
        recyclerView = rootView.findViewById(2131297604);

        // The cast picks the listener interface for the lambda. Load-more is re-enabled here
        // because a short page may have turned it off.
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshlayout -> {
            refreshlayout.setEnableLoadMore(true);
            page = 1;
            refreshFamilies();
        });

        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshlayout -> {
            // The page is raised before the request; error() lowers it again if the request fails.
            page++;
            loadFamilies();
        });

        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(manager);

        familyAdapter = new FamilyAdapter(2131493237, new ArrayList<>());
        recyclerView.setAdapter(familyAdapter);
        familyAdapter.setOnItemClickListener(new BaseNoDoubleItemClickListener() {
            @Override
            public void onItemClickDouble(BaseQuickAdapter adapter, View view, int position) {
                FamilyBean item = familyAdapter.getItem(position);
                if (item != null) {
                    FamilyActivity.start(getContext(), item);
                }
            }
        });

        // First load, for page 1.
        loadFamilies();
    }

    public void appendFamilies(List<FamilyBean> familyBeanList) {
        if (familyBeanList == null) {
            return;
        }

        // The list is changed in place, and the size check below counts what is left after the
        // removal, per FamilyBean.equals.
        familyBeanList.remove(myFamily);
        familyAdapter.addData(familyBeanList);
        refreshLayout.finishLoadMore();
        // A page of fewer than 30 entries is taken as the last one. Example: 30 families arrive
        // and one equals myFamily, so 29 remain and load-more is turned off.
        if (familyBeanList.size() < 30) {
            refreshLayout.setEnableLoadMore(false);
        }
    }


    public void showFamilies(List<FamilyBean> familyBeanList) {
        if (familyBeanList == null) {
            return;
        }

        familyBeanList.remove(myFamily);
        familyAdapter.setNewData(familyBeanList);
        refreshLayout.finishRefresh();
        if (familyBeanList.size() < 30) {
            refreshLayout.setEnableLoadMore(false);
        }
    }

    private void loadFamilies() {
        apresenter.loadFamilies(page);
    }

    private void refreshFamilies() {
        loadFamilies();
    }


    @Override
    public void accept(View view) throws Exception {
        int id = view.getId();
        if (id == 2131297220 && myFamily != null) {
            FamilyActivity.start(getContext(), myFamily);
        }
    }

}
