/*
 * Shows a paged, pull-to-refresh list of guard entries loaded with loadGuardsOfRoom, which takes
 * no user id, in the same layout as MyGuardianActivity with its header link hidden. processLogic
 * runs setupViews, which builds a GuardListAdapter and click listeners, and then observeViewModel,
 * which registers the observers and requests page 1 with 12 rows. The refresh and load-more
 * callbacks change the shared page field before each request, and the list observer reads page to
 * choose between replacing and appending rows. A true value from getGuardOpenedByGold resets to
 * page 1 and reloads the list.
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
import com.belvolio.adapter2.GuardListAdapter;
import com.belvolio.user.viewmodel.UserInfoViewModel;
import com.belvolio.widget.EmptyView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.user.GuardBean;
import com.lee.module_base.base.activity.BaseVMActivity;
import com.lee.module_base.base.config.Constant;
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
 * The activity acts as its own refresh and load-more listener, the same as MyGuardianActivity.
 */
public class MyToGuardActivity extends BaseVMActivity<UserInfoViewModel, ActivityUserGuardMyGuarderBinding>
        implements Consumer<View>,OnRefreshListener , OnLoadMoreListener{

    private GuardListAdapter adapter;
    /**
     * A one-based page number. It resets to 1 on refresh and after a true guard-opened result, and
     * it is incremented before each load-more request.
     */
    private int page = 1;
    private EmptyView emptyView;

    @Override
    public int getLayoutId() {
        return com.belvolio.R.layout.activity_user_guard_my_guarder;
    }

    private void setupViews() {
        binding.toolBar.setTitle(2131821657);

        // The header link is hidden unconditionally on this screen.
        binding.textView.setVisibility(View.GONE);

        emptyView = new EmptyView(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        // Uses the same item layout resource as the guardian list, with GuardListAdapter instead
        // of GuardRankAdapter.
        adapter = new GuardListAdapter(2131493262, new ArrayList<>());
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        binding.refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                GuardBean bean = (GuardBean) adapter.getItem(position);
                switch (view.getId()) {
                    case com.belvolio.R.id.iv_as_head:
                        // The avatar opens the profile for getToUserId(), the other side of the
                        // guard pairing from the one the guardian screen opens.
                        UserProfileActivity.Companion.start(MyToGuardActivity.this, String.valueOf(bean.getToUserId()));
                        break;
                    case com.belvolio.R.id.tv_rank_tag:
                        showCancelDialog(bean);
                        break;
                    default:
                        break;
                }
            }
        });

    }

    private void observeViewModel() {
        mViewModel.getGuardListOfRoom().observe(this, new Observer<List<GuardBean>>() {
            @Override
            public void onChanged(List<GuardBean> guardBeans) {
                // On page 1 a null or empty result is still passed to the adapter before the empty
                // view is attached, clearing any previous rows. Later pages keep the shown rows.
                if (guardBeans == null || guardBeans.size() == 0) {
                    if (page == 1) {
                        // The no-data text and the empty view are set only on page 1. An empty
                        // later page just stops the load-more spinner.
                        emptyView.setText(R.string.msg_no_data);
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
                        adapter.addData(guardBeans);
                    }
                }
                // 12 is the page size passed to every loadGuardsOfRoom call here. For example, 12
                // rows keep load-more enabled, while 5 rows or null disable it. Change both values
                // together.
                if (guardBeans == null || guardBeans.size() < 12)
                    binding.refreshLayout.setEnableLoadMore(false);
                else
                    binding.refreshLayout.setEnableLoadMore(true);
            }
        });
        mViewModel.getGuardOpenedByGold().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                LogUtils.i("guard","更新 取消守护数据\nisCancel="+aBoolean);
                // On a true result, page is reset and load-more re-enabled before the reload, so
                // the observer replaces the rows.
                if(aBoolean){
                    page = 1;
                    binding.refreshLayout.setEnableLoadMore(true);
                    binding.refreshLayout.autoRefresh();
                    mViewModel.loadGuardsOfRoom(page, 12);
                }
            }
        });
        mViewModel.getInsufficientGold().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // 70001: balance too low, offer a recharge
                if (integer.intValue() == Constant.Code.BALANCE_LESS) {
                    new TwoButtonDialog(MyToGuardActivity.this).setTitle(MyToGuardActivity.this.getString(R.string.balance_less))
                            .setSure(R.string.to_recharge, new TwoButtonDialog.ButtonListener() {
                                @Override
                                public void clickListener() {
                                    ARouter.getInstance().build("my_wallet").navigation(MyToGuardActivity.this);
                                }
                            }).setCancel(R.string.cancel, null).show();
                }
            }
        });
        // The first request, for page 1 with 12 rows, is issued after all three observers are
        // registered.
        mViewModel.loadGuardsOfRoom(page, 12);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getIntent().getStringExtra("userId") != null) {
            getIntent().getStringExtra("userId");
            getIntent().getStringExtra("userName");
        }
    }

    @Override
    protected void processLogic() {
        setupViews();
        observeViewModel();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets page before loading so the list observer treats the result as a fresh first page.
        page = 1;
        binding.refreshLayout.setEnableLoadMore(true);
        mViewModel.loadGuardsOfRoom(page, 12);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Increments page before loading so the result is appended. A short or empty page then
        // disables further load-more through the list observer.
        page++;
        mViewModel.loadGuardsOfRoom(page, 12);
    }

    /**
     * Puts "userId" and "userName" extras under the same keys the guardian screen uses.
     */
    public static void start(Context context, String userId, String userName) {
        Intent intent = new Intent(context, MyToGuardActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userName", userName);
        context.startActivity(intent);
    }

    @Override
    public void accept(View view) throws Exception {

    }

    /**
     * Confirming always calls openGuard with the row's getToUserId(). Outside touches cannot
     * dismiss the dialog.
     */
    private void showCancelDialog(final GuardBean bean) {
        CommonDialog dialog = new TwoButtonDialog(this)
                .setContent(AppUtils.getString(2131821642))
                .setSure(2131821593, new TwoButtonDialog.ButtonListener() {
                    @Override
                    public void clickListener() {
                        mViewModel.openGuard(String.valueOf(bean.getToUserId()));
                    }
                }).setCancel(R.string.cancel, null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
