/*
 * Shows the pending join requests for one family in a paged list and lets the user approve or
 * reject each one. initData reads the family id from the "family" int extra. processLogic builds
 * the list and refresh layout, subscribes to the view model's applyList and requests page 1. The
 * shared page counter decides whether each result replaces the rows (page 1) or is appended to
 * them; pull-to-refresh resets it to 1 and load-more increments it. Approve and reject send the
 * row's user id and the family id to the view model, and the row is dropped only when the request
 * succeeds.
 */
package com.belvolio.home.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvolio.R;
import com.belvolio.cache.PageStatusHelper;
import com.belvolio.databinding.ActivityFamilyApplyBinding;
import com.belvolio.adapter.FamilyMemberAdapter;
import com.belvolio.viewmodel.FamilyViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.family.FamilyMemberBean;
import com.lee.module_base.base.activity.BaseVMActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class FamilyApplyActivity extends BaseVMActivity<FamilyViewModel, ActivityFamilyApplyBinding> implements BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Used to show the empty state when page 1 comes back with no applications.
     */
    private PageStatusHelper emptyViewHelper;
    private FamilyMemberAdapter adapter;
    /**
     * Defaults to 0 when the extra is absent, and that value is then sent with every request.
     */
    private int familyId;
    /**
     * Holds the page most recently requested, and the applyList observer reads it when a result
     * arrives.
     */
    private int page = 1;


    @Override
    public int getLayoutId() {
        return 2131492917;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

        familyId = getIntent().getIntExtra("family", 0);
    }


    @Override
    protected void processLogic() {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);
        initViews();
        observeApplyList();
    }


    private void observeApplyList() {
        // The observer is registered before the first request below, so the page 1 result is
        // delivered to it.
        mViewModel.applyList.observe(this, bean -> {
            if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                // For example, after two load-mores page is 3, so the rows are appended and the
                // load-more spinner is stopped.
                if (page == 1) {
                    adapter.setNewData(bean.getList());
                    binding.refreshLayout.finishRefresh();
                } else {
                    adapter.addData(bean.getList());
                    binding.refreshLayout.finishLoadMore();
                }
                if (bean.getList().size() < 1) {
                    binding.refreshLayout.setEnableLoadMore(false);
                }
            } else {
                // A null or empty result calls setEnableLoadMore(false) whatever the page. The empty view is shown
                // only on page 1, so rows already loaded stay visible.
                binding.refreshLayout.setEnableLoadMore(false);
                if (page == 1) {
                    binding.refreshLayout.finishRefresh();
                    emptyViewHelper.showEmpty();
                } else {
                    binding.refreshLayout.finishLoadMore();
                }
            }
        });
        // Initial request for page 1.
        mViewModel.loadApplyList(familyId, page);
    }


    private void initViews() {
        binding.toolBar.setTitle(getString(2131820649));
        emptyViewHelper = new PageStatusHelper(this);

        // Starts with an empty list; rows only arrive through the applyList observer.
        adapter = new FamilyMemberAdapter(2131493230, new ArrayList<>());
        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layout);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);

        // The casts pick the listener-typed setters explicitly; this activity implements both
        // interfaces.
        binding.refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        binding.refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Setting page back to 1 makes the next result replace the list. setEnableLoadMore(true) reverses the
        // setEnableLoadMore(false) set after an earlier empty page.
        page = 1;
        binding.refreshLayout.setEnableLoadMore(true);
        mViewModel.loadApplyList(familyId, page);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request, so the observer treats the result as an append.
        ++page;
        mViewModel.loadApplyList(familyId, page);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the agree and disagree views act; clicks on any other child view are ignored.
        switch (view.getId()) {
            case R.id.tv_agree:
                approveMember(position);
                break;
            case R.id.tv_disagree:
                rejectMember(position);
                break;
            default:
                break;
        }
    }


    /**
     * The row is removed only after the server reports success, at its current position in the
     * list. On error the row stays and the error goes to showError.
     */
    private void approveMember(int position) {
        FamilyMemberBean bean = adapter.getItem(position);
        mViewModel.agreeJoin(bean.getUserId(), familyId, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The bean captured at click time is looked up again; if it is no longer in the
                // adapter's data, indexOf gives -1 and nothing is removed.
                int index = adapter.getData().indexOf(bean);
                if (index >= 0) {
                    adapter.remove(index);
                }
            }


            @Override
            public void onError(ApiException throwable) {
                mViewModel.showError(throwable);
            }
        });
    }


    /**
     * Mirrors approveMember but calls rejectApplyJoin, with the same removal on success and
     * showError on failure.
     */
    private void rejectMember(int position) {
        FamilyMemberBean bean = adapter.getItem(position);
        mViewModel.rejectApplyJoin(bean.getUserId(), familyId, new RequestCallback<String>() {

            @Override
            public void onSuccess(String result) {
                int index = adapter.getData().indexOf(bean);
                if (index >= 0) {
                    adapter.remove(index);
                }
            }


            @Override
            public void onError(ApiException throwable) {
                mViewModel.showError(throwable);
            }
        });
    }
}
