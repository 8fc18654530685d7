/*
 * Manages a family's member list: paged loading with pull-to-refresh, a debounced search box,
 * opening profiles, promoting or demoting managers, removing members, and a badge with the number
 * of pending applications. The family bean and an integer state come from the intent set by start.
 * The state is passed to the adapter, and together with leader or manager rights, state 2 shows
 * the entry to the application list and enables the count request. onResume reloads page 1 each
 * time the screen comes back. The members observer uses the shared page field to replace or append
 * rows. Item child clicks open a profile, the removal menu or the manager toggle, and removal and
 * toggling each go through a confirmation dialog.
 */
package com.belvolio.home.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvolio.databinding.ActivityFamilyManagerBinding;
import com.belvolio.adapter.FamilyMemberAdapter2;
import com.belvolio.room.slice.SearchTextWatcher;
import com.belvolio.viewmodel.FamilyViewModel;
import com.belvolio.home.view.ManageTextView;
import com.belvolio.user.activity.UserProfileActivity;
import com.belvolio.user.view.OptionsBottomDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.family.FamilyMemberBean;
import com.lee.module_base.base.activity.BaseVMActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.view.dialog.TwoButtonDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class FamilyManagerActivity extends BaseVMActivity<FamilyViewModel, ActivityFamilyManagerBinding> implements BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener, OnLoadMoreListener {

    private FamilyMemberAdapter2 memberAdapter;

    /**
     * Read from the "data" extra; every member, search and role request takes its family id from
     * it.
     */
    FamilyBean family;
    /**
     * Static, so the strings are resolved once when the class is initialized; both entries lead to
     * a member removal, with different action codes.
     */
    private static final String[] menuItems = new String[]{AppUtils.getString(2131821135),
            AppUtils.getString(2131821134)};
    /**
     * Only state 2, combined with leader or manager rights, shows the application-list entry and
     * loads the pending count.
     */
    private int state;


    @Override
    public int getLayoutId() {
        return 2131492919;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        family = (FamilyBean) getIntent().getSerializableExtra("data");
        state = getIntent().getIntExtra("state", 0);

        LogUtils.iTag("mydata","state:"+state);
    }


    @Override
    protected void processLogic() {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);
        initViews();
        observeViewModel();
    }

    /**
     * The page most recently requested; the members observer reads it to choose between replacing
     * and appending.
     */
    private int page = 1;


    // Action code sent when toggling a member's manager role
    int toActionCode(boolean isManager) {
        // Returns 1 when the toggle view reports true and 2 otherwise.
        return isManager ? 1 : 2;
    }


    @SuppressLint("CheckResult")
    private void observeViewModel() {

        mViewModel.members.observe(this, list -> {
            if (page == 1) {
                memberAdapter.setNewData(list);
                binding.refreshLayout.finishRefresh();
            } else {
                binding.refreshLayout.finishLoadMore();
                if (list != null) {
                    // On later pages a null list is skipped, so the rows already loaded stay.
                    memberAdapter.addData(list);
                }
            }
            // A null result or a page with fewer than 30 items calls setEnableLoadMore(false). A page of 30 or
            // more calls setEnableLoadMore(true), so 30 acts as a full page.
            if (list == null || list.size() < 30) {
                binding.refreshLayout.setEnableLoadMore(false);
            } else {
                binding.refreshLayout.setEnableLoadMore(true);
            }
        });

        mViewModel.applyList.observe(this, bean -> {
            // The badge is hidden when there is no result or the total is 0 or less; with 3
            // pending it shows "3".
            if (bean == null || bean.getTotal() <= 0) {
                binding.textView.setVisibility(View.GONE);
            } else {
                binding.textView.setVisibility(View.VISIBLE);
                binding.textView.setText(String.valueOf(bean.getTotal()));
            }
        });

        // Search input is debounced before querying members
        Observable.<String>create(emitter -> binding.editText.addTextChangedListener(new SearchTextWatcher(this, emitter)))
                .debounce(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(keyword -> {
                    LogUtils.iTag("mydata", "search:" + keyword);
                    // Debounced, so typing "ab" quickly sends a single query. Clearing the box
                    // returns to page 1 of the full list. A keyword searches without touching
                    // page, and passes the family id as a string, where loadMembers takes an int.
                    if (TextUtils.isEmpty(keyword)) {
                        page = 1;
                        mViewModel.loadMembers(family.getFamily(),page);
                    } else {
                        mViewModel.searchMembers(keyword, String.valueOf(family.getFamily()));
                    }
                });
    }


    private void initViews() {
        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layout);

        // The adapter gets the same state, so how the rows are drawn can depend on it.
        memberAdapter = new FamilyMemberAdapter2(2131493239, new ArrayList<>(), state);
        binding.recyclerView.setAdapter(memberAdapter);
        setState(state, family);
        RxViewUtils.setOnClickListeners(binding.imageView, this::onBackClick);
        RxViewUtils.setOnClickListeners(binding.secondImageView, this::openApplyList);
        memberAdapter.setOnItemChildClickListener(this);
        // The family image is loaded once here and is not reloaded on resume.
        String imageUrl = UrlManager.getRealHeadPath(family.getFamilyImage());
        ImageUtil.displayImage(this, binding.roundedImageView, imageUrl, 0);

        binding.refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        binding.refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        // This is also the first members load, since processLogic requests none itself.
        mViewModel.loadMembers(family.getFamily(),page);
        if ((family.isLeader() || family.isManager()) && state == 2) {
            mViewModel.loadApplyList(family.getFamily(),1);
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The bean is fetched for every click, but only the avatar case uses it directly.
        FamilyMemberBean bean = memberAdapter.getItem(position);
        switch (view.getId()) {
            case com.belvolio.R.id.iv_avatar:
                UserProfileActivity.Companion.start(this, String.valueOf(bean.getUserId()));
                break;
            case com.belvolio.R.id.tv_kick:
                showMemberMenu(adapter, view, position);
                break;
            case com.belvolio.R.id.tv_manage:
                confirmToggleManager(adapter, view, position);
                break;
            default:
                break;
        }
    }


    private void confirmToggleManager(BaseQuickAdapter adapter, View view, int position) {
        // Only a ManageTextView carries the on/off state that decides the direction of the change.
        if (!(view instanceof ManageTextView)) {
            return;
        }
        ManageTextView tvSetManager = (ManageTextView) view;
        FamilyMemberBean bean = memberAdapter.getItem(position);
        // Members whose type is 0 cannot be toggled; the click is ignored.
        if (bean.getType() == 0) {
            return;
        }
        // For example, a view whose state is true sends action code 1 with the first tip text.
        // ManageStateCallback gets the view, the direction, the bean, the adapter and the position
        // so it can react to the response.
        boolean isSetting = tvSetManager.isState();
        String tips = getString(isSetting ? 2131821541 : 2131821455);
        new TwoButtonDialog(this)
                .setContent(tips)
                .setSure(2131821593, () -> mViewModel.setFamilyType(family.getFamily(), toActionCode(isSetting), bean.getUserId(),
                        new ManageStateCallback(this, tvSetManager, isSetting, bean, adapter, position)))
                .setCancel(R.string.cancel, null)
                .show();
    }

    /**
     * 显示成员菜单
     */
    private void showMemberMenu(BaseQuickAdapter adapter, View view, int position) {
        FamilyMemberBean bean = memberAdapter.getItem(position);
        OptionsBottomDialog bottomDialog = new OptionsBottomDialog(this);
        bottomDialog.addItem(menuItems[0]);
        bottomDialog.addItem(menuItems[1]);
        bottomDialog.setOnItemClickListener((dialog, index) -> {
            // Menu index 1 maps to action code 7, and index 0 (or any other index) maps to 0. The
            // confirmation text is chosen by the action code, and the menu dialog is passed along
            // to the removal listener.
            int actionCode = index == 1 ? 7 : 0;
            TwoButtonDialog messageDialog = new TwoButtonDialog(this);
            messageDialog
                    .setContent(getString(actionCode == 0 ? 2131820664 : 2131820663))
                    .setSure(2131821593, new RemoveMemberClickListener(this, bean, actionCode, adapter, position, bottomDialog))
                    .setCancel(R.string.cancel, null);
            messageDialog.show();
        });
        bottomDialog.show();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void openApplyList(View view) {
        // The family id goes under "family", the extra key FamilyApplyActivity reads.
        ARouter.getInstance()
                .build("family_apply_list")
                .withInt("family", family.getFamily())
                .navigation();
    }


    public static void start(Context context, FamilyBean family, int state) {
        Intent intent = new Intent(context, FamilyManagerActivity.class);
        intent.putExtra("data", family);
        intent.putExtra("state", state);
        context.startActivity(intent);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refreshing turns load-more back on, because the members observer may have turned it off
        // after a short page.
        page = 1;
        binding.refreshLayout.setEnableLoadMore(true);
        mViewModel.loadMembers(family.getFamily(),page);
        // As in onResume, the apply count loads only for state 2.
        if ((family.isLeader() || family.isManager()) && state == 2) {
            // The pending count is always requested from page 1.
            mViewModel.loadApplyList(family.getFamily(),1);
        }
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request so the observer appends the result.
        page++;
        mViewModel.loadMembers(family.getFamily(), page);
    }


    /**
     * Stores the state and toggles the application-list entry; the adapter keeps the state it was
     * built with.
     */
    public void setState(int state, FamilyBean familyBean) {
        this.state = state;
        LogUtils.iTag("mydata","setState:"+state);
        if (state == 2 && (familyBean.isLeader() || familyBean.isManager())) {
            binding.secondImageView.setVisibility(View.VISIBLE);
        } else {
            binding.secondImageView.setVisibility(View.GONE);
        }
    }
}
