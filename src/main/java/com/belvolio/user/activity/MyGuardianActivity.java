/*
 * Shows a paged, pull-to-refresh list of guard entries for the user whose id arrives in the
 * "userId" extra. initData reads the extras and sets isSelf. processLogic then runs setupViews,
 * which builds the adapter and listeners from isSelf, and then observeViewModel, which registers
 * the observers and requests page 1 with 12 rows. The refresh, load-more and guard-opened paths
 * all change the shared page field before they request data. The list observer reads page to
 * decide whether a result replaces the shown rows or is appended to them, so page must already
 * match the request whose result arrives.
 */
package com.belvolio.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.databinding.ActivityUserGuardMyGuarderBinding;
import com.belvolio.adapter2.GuardRankAdapter;
import com.belvolio.user.viewmodel.UserInfoViewModel;
import com.belvolio.widget.EmptyView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.user.GuardBean;
import com.lee.module_base.base.activity.BaseVMActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.view.dialog.CommonDialog;
import com.lee.module_base.view.dialog.TwoButtonDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists guard entries for the user passed in the intent. The OnRefreshListener and OnLoadMoreListener callbacks are the onRefresh(RefreshLayout)
 * and onLoadMore(RefreshLayout) methods below, and isSelf changes both the header link and what confirming the dialog
 * does.
 */
public class MyGuardianActivity extends BaseVMActivity<UserInfoViewModel, ActivityUserGuardMyGuarderBinding>
        implements Consumer<View>, OnRefreshListener, OnLoadMoreListener {

    /**
     * Set only in initData, from the "userId" extra. If that extra is missing it stays null and
     * isSelf stays false.
     */
    private String userId;
    private String userName;
    /**
     * One-based page number. It resets to 1 on onRefresh(RefreshLayout) and after a true guard-opened result, and
     * onLoadMore(RefreshLayout) increments it before every further load.
     */
    private int page = 1;
    /**
     * True only when the "userId" extra equals the signed-in user's id as a string. setupViews
     * reads it for the header link and the adapter, so it must be set before processLogic runs.
     */
    private boolean isSelf;
    private GuardRankAdapter adapter;
    /**
     * Created in setupViews. The list observer is registered afterwards, so this is non-null
     * whenever the observer uses it.
     */
    private EmptyView emptyView;

    @Override
    public int getLayoutId() {
        return com.belvolio.R.layout.activity_user_guard_my_guarder;
    }

    /**
     * Builds the list and wires the item and header clicks. It must run before observeViewModel,
     * because the observers use adapter and emptyView.
     */
    private void setupViews() {
        binding.toolBar.setTitle(2131821649);

        if (isSelf) {
            binding.textView.setVisibility(View.GONE);
        } else {
            binding.textView.setVisibility(View.VISIBLE);
        }

        emptyView = new EmptyView(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with an empty mutable list. Rows arrive only through the list
        // observer, via setNewData on page 1 and addData on later pages.
        adapter = new GuardRankAdapter(2131493262, new ArrayList<>(), isSelf);
        binding.recyclerView.setAdapter(adapter);
        // The activity itself is the listener, so pull-down and pull-up gestures run onRefresh and
        // onLoadMore below.
        binding.refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        binding.refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The item is looked up by its adapter position and cast to GuardBean. Every row
                // in this adapter comes from the guard-list LiveData.
                GuardBean bean = (GuardBean) adapter.getItem(position);
                switch (view.getId()) {
                    case com.belvolio.R.id.iv_as_head:
                        // The avatar opens the profile for the row's getUserId(). The companion
                        // screen uses getToUserId() for the same click.
                        UserProfileActivity.Companion.start(MyGuardianActivity.this, String.valueOf(bean.getUserId()));
                        break;
                    case com.belvolio.R.id.tv_rank_tag:
                        showCancelDialog(bean);
                        break;
                    default:
                        break;
                }
            }
        });
        binding.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header link is visible only when isSelf is false. It opens MyGuardActivity
                // for the same user with true as its last argument, then finishes this screen so
                // the two are not stacked.
                MyGuardActivity.start(MyGuardianActivity.this, userId, userName, true);
                finish();
            }
        });
    }

    /**
     * Registers three observers and only then requests the first page, so the list observer is in
     * place before that load's result is handled.
     */
    private void observeViewModel() {
        mViewModel.getGuardListWithType().observe(this, new Observer<List<GuardBean>>() {
            @Override
            public void onChanged(List<GuardBean> guardBeans) {
                // On page 1 a null or empty result is still handed to the adapter before the empty
                // view is attached, so an earlier list does not stay on screen. On later pages the
                // loaded rows are kept.
                if (guardBeans == null || guardBeans.size() == 0) {
                    // The no-data text is set on both branches, but the empty view is attached
                    // only on page 1.
                    emptyView.setText(R.string.msg_no_data);
                    if (page == 1) {
                        adapter.setNewData(guardBeans);
                        adapter.setEmptyView(emptyView);
                        binding.refreshLayout.finishRefresh();
                    } else {
                        binding.refreshLayout.finishLoadMore();
                    }
                } else {
                    if (page == 1) {
                        adapter.setNewData(guardBeans);
                        binding.refreshLayout.finishRefresh();
                    } else {
                        binding.refreshLayout.finishLoadMore();
                        // On later pages, new rows are appended after the load-more spinner is
                        // stopped, so rows already shown stay in place.
                        adapter.addData(guardBeans);
                    }
                }
                // 12 is the page size used by every load call here. A short page means no further
                // page exists, so 12 rows gives setEnableLoadMore(true) and 7 rows gives setEnableLoadMore(false). Change both
                // together.
                if (guardBeans == null || guardBeans.size() < 12)
                    binding.refreshLayout.setEnableLoadMore(false);
                else
                    binding.refreshLayout.setEnableLoadMore(true);
            }
        });
        mViewModel.getGuardOpened().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                LogUtils.i("guard", "更新 取消守护数据\nisCancel=" + aBoolean);
                if (aBoolean) {
                    // Resetting page to 1 before the reload makes the list observer replace the
                    // rows instead of appending them. Load-more is re-enabled so the user can page
                    // again after the refresh.
                    page = 1;
                    binding.refreshLayout.setEnableLoadMore(true);
                    binding.refreshLayout.autoRefresh();
                    // The loader is chosen by isSelf. Both loaders are called with page 1 and a
                    // page size of 12.
                    if (isSelf)
                        mViewModel.loadGuardsByType(userId, page, 12);
                    else
                        mViewModel.loadGuardsOfRoom(page, 12);
                }
            }
        });
        mViewModel.getInsufficientGold().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // 70001: balance too low, offer a recharge
                if (integer.intValue() == Constant.Code.BALANCE_LESS) {
                    // Only the recharge button has a listener, which navigates to the "my_wallet"
                    // route. The cancel button is given no listener.
                    new TwoButtonDialog(MyGuardianActivity.this).setTitle(MyGuardianActivity.this.getString(R.string.balance_less))
                            .setSure(R.string.to_recharge, new TwoButtonDialog.ButtonListener() {
                        @Override
                        public void clickListener() {
                            ARouter.getInstance().build("my_wallet").navigation(MyGuardianActivity.this);
                        }
                    }).setCancel(R.string.cancel, null).show();
                }
            }
        });
        // The first request: the guard list for userId, page 1 (the field's starting value), 12
        // rows.
        mViewModel.loadGuardsByType(userId, page, 12);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The extras are read only when "userId" is present. userName can still be null and is
        // only passed on to MyGuardActivity.
        if (getIntent().getStringExtra("userId") != null) {
            userId = getIntent().getStringExtra("userId");
            userName = getIntent().getStringExtra("userName");
            // The signed-in id is turned into a string before comparing. For example, an id of 42
            // gives "42", which matches an extra of "42".
            if (userId != null)
                isSelf = userId.equals(String.valueOf(UserManager.getInstance().getUserId()));
        }
    }

    @Override
    protected void processLogic() {
        setupViews();
        observeViewModel();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        binding.refreshLayout.setEnableLoadMore(true);
        mViewModel.loadGuardsByType(userId, page, 12);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is incremented before the request so the observer appends the result. For
        // example, after two load-mores page is 3. An empty result leaves page at its new value.
        page++;
        mViewModel.loadGuardsByType(userId, page, 12);
    }

    /**
     * The extra keys here must match the ones initData reads.
     */
    public static void start(Context context, String userId, String userName) {
        Intent intent = new Intent(context, MyGuardianActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userName", userName);
        context.startActivity(intent);
    }

    /**
     * The Consumer<View> callback has an empty body.
     */
    @Override
    public void accept(View view) throws Exception {

    }

    /**
     * Outside touches do not dismiss the dialog, so one of its two buttons must be pressed.
     * Confirming calls openGuardByGold with the row's user id only when isSelf is true; otherwise
     * confirming sends nothing.
     */
    private void showCancelDialog(final GuardBean bean) {
        CommonDialog dialog = new TwoButtonDialog(this)
                .setContent(AppUtils.getString(2131821642))
                .setSure(2131821593, new TwoButtonDialog.ButtonListener() {
                    @Override
                    public void clickListener() {
                        if (isSelf) {
                            mViewModel.openGuardByGold(String.valueOf(bean.getUserId()));
                        }
                    }
                }).setCancel(R.string.cancel, null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
