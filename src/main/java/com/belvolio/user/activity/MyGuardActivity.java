/*
 * Guard screen for a user whose id comes from the intent; comparing it with the logged-in id
 * chooses self mode or other mode. Self mode shows a switch for hiding contributions and loads
 * contributions directly; other mode may open the guard dialog at once and first asks whether that
 * user's contributions are hidden, loading them only when they are not. The horizontal guard list
 * reloads on every onResume and after the guard dialog reports back, while the vertical
 * contribution list reloads on pull unless it is hidden. The hide switch sends its new state to
 * the view model, and each changeSuccess flips the local flag, the user bean and the switch
 * together.
 */
package com.belvolio.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvolio.R;
import com.belvolio.cache.PageStatusHelper;
import com.belvolio.databinding.ActivityUserGuardMyBinding;
import com.belvolio.adapter2.ContributionAdapter;
import com.belvolio.adapter2.GuardEditAdapter;
import com.belvolio.user.view.GuardOpenDialog;
import com.belvolio.user.viewmodel.UserInfoViewModel;
import com.belvolio.widget.EmptyView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.user.ContributionBean;
import com.lee.module_base.api.bean.user.GuardBean;
import com.lee.module_base.base.activity.BaseVMActivity;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MyGuardActivity extends BaseVMActivity<UserInfoViewModel, ActivityUserGuardMyBinding> implements Consumer<View>, OnRefreshListener
 {

    private String userId;
    private String userName;
    /**
     * True only when the intent's userId equals the logged-in user's id; stays false when no
     * userId was passed.
     */
    private boolean isSelf;

    /**
     * Mirrors the user bean's hide-contribution flag: read on each resume in self mode and flipped
     * on each changeSuccess.
     */
    private boolean isHideContribution;
    private boolean isShowDialog;

    private ContributionAdapter contributionAdapter;
    private PageStatusHelper statusLayout;
    private EmptyView emptyView;
    private GuardEditAdapter guardAdapter;
    GuardOpenDialog guardDialog;

    /**
     * True when the viewed user's contributions are hidden, which makes pull-to-refresh end
     * without loading.
     */
    private boolean isEmptyList = false;
    private void initViews() {
        if (isSelf) {
            binding.toolBar.setTitle(R.string.my_guard);
            binding.textView3.setText(R.string.my_guard);
            binding.textView4.setVisibility(View.VISIBLE);
            binding.firstImage.setVisibility(View.VISIBLE);
            binding.textView2.setText(R.string.to_open_guard);
            binding.firstLinearLayout.setVisibility(View.VISIBLE);
            binding.secondLinearLayout.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    MyToGuardActivity.start(MyGuardActivity.this, userId, userName);
                }
            });

            binding.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton btnView, boolean isChecked) {
                    // Only user taps send a request; the setChecked calls in onResume and the
                    // changeSuccess observer do not press the switch, so they trigger nothing.
                    if (!btnView.isPressed()) {
                        return;
                    }
                    if (isChecked) {
                        // The result comes back through changeSuccess, which flips the local flag
                        // and the switch.
                        mViewModel.updateNotifySetting(true);
                    } else {
                        mViewModel.updateNotifySetting(false);
                    }
                }
            });

            mViewModel.loadContributions(userId);
        } else {
            binding.toolBar.setTitle(R.string.his_guard);
            binding.textView3.setText(R.string.his_guard);
            binding.textView4.setVisibility(View.INVISIBLE);
            binding.textView2.setText(R.string.he_has_guarded_name1);
            binding.firstLinearLayout.setVisibility(View.GONE);

            if (isShowDialog){
                showGuardDialog();
            }

            // In other mode the hidden state decides whether loadContributions runs at all.
            mViewModel.loadHideContribution(userId);
        }

        binding.secondImage.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                MyGuardianActivity.start(MyGuardActivity.this, userId, userName);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        guardAdapter = new GuardEditAdapter(R.layout.item_guard_edit, new ArrayList<>());
        binding.recyclerView.setAdapter(guardAdapter);
        guardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                // In other mode position 0 holds the placeholder bean added by the guard-list
                // observer.
                GuardBean guardBean = (GuardBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_renew:
                        showGuardDialog();
                        break;
                    case R.id.iv_head:
                        UserProfileActivity.Companion.start(MyGuardActivity.this, String.valueOf(guardBean.getUserId()));
                        break;
                }
            }
        });


        // The helper covers contentLayout and shows the error state; emptyView is used only for
        // hidden contributions.
        statusLayout = new PageStatusHelper(binding.contentLayout);
        emptyView = new EmptyView(MyGuardActivity.this);
        LinearLayoutManager secondLinearLayoutManager = new LinearLayoutManager(this);
        secondLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.secondRecyclerView.setLayoutManager(secondLinearLayoutManager);
        contributionAdapter = new ContributionAdapter(R.layout.item_my_to_guard, new ArrayList<>());
        binding.secondRecyclerView.setAdapter(contributionAdapter);
        binding.refreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh only; the contribution list never loads further pages.
        binding.refreshLayout.setEnableLoadMore(false);
        contributionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                ContributionBean contributionBean = (ContributionBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_hand:
                        //跳转到个人中心
                        UserProfileActivity.Companion.start(MyGuardActivity.this, String.valueOf(contributionBean.getUserId()));

                        break;
                }
            }
        });
    }

    private void observeViewModel() {
        mViewModel.getContributions().observe(this, data -> {
            // The refresh indicator stops for every result, success or failure.
            binding.refreshLayout.finishRefresh();
            if (data == null) {
                // Null data means failure and shows the error state. A list, even an empty one,
                // hides it and is handed to the adapter as is.
                statusLayout.showError();
            } else {
                statusLayout.hideAll();
                contributionAdapter.setNewData(data);
            }
        });
        mViewModel.getGuardListWithType().observe(this, new Observer<List<GuardBean>>() {
            @Override
            public void onChanged(List<GuardBean> list) {
                // Other mode puts a placeholder bean with the add flag at index 0. Example: two
                // guards become three items, the first being the placeholder. A null list is
                // passed on without one.
                if (!isSelf) {
                    GuardBean guardBean = new GuardBean();
                    guardBean.setAdd(true);

                    if (list != null) {
                        list.add(0, guardBean);
                    }
                    guardAdapter.updateData(list, false);
                } else {
                    // Self mode shows textView1 when the list is null or empty and passes true to
                    // updateData.
                    if (list == null || list.size() == 0) {
                        binding.textView1.setVisibility(View.VISIBLE);

                    } else {
                        binding.textView1.setVisibility(View.GONE);
                    }
                    guardAdapter.updateData(list, true);
                }
            }
        });

        mViewModel.getChangeSuccess().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                // Runs for every emission whatever the Boolean holds: flips the local flag and the
                // user bean, then sets the switch to match. Example: flag false becomes true and
                // the switch ends checked.
                ToastUtils.showShort(com.lee.module_base.R.string.success);
                if (isHideContribution){
                    isHideContribution = false;
                    UserManager.getInstance().getUserBean().setHideContribution(false);
                }else {
                    isHideContribution = true;
                    UserManager.getInstance().getUserBean().setHideContribution(true);
                }
                binding.switchView.setChecked(isHideContribution);
            }
        });

        mViewModel.getContributionHiddenState().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isHidden) {
                // Hidden shows the empty view with the tip and loads nothing; visible loads the
                // contributions.
                isEmptyList = isHidden;
                if (isHidden) {
                    emptyView.setText(R.string.my_to_guard_empty_tips);
                    contributionAdapter.setNewData(null);
                    contributionAdapter.setEmptyView(emptyView);
                } else {
                    mViewModel.loadContributions(userId);
                }
            }
        });


    }

     private void showGuardDialog() {
         // The dialog is created once and reused; its listener reloads the guard list with the
         // same arguments onResume uses.
         if (guardDialog == null){
             guardDialog = new GuardOpenDialog(MyGuardActivity.this,userName,userId, new GuardOpenDialog.GuardOpenListener() {
                 @Override
                 public void onGuardOpened(boolean success) {
                     mViewModel.loadGuardsByType(userId,1,12);
                 }
             });
         }
         guardDialog.show();

     }

     @Override
    protected void initData(Bundle bundle) {
        // Extras are read only when a userId is present; otherwise userId stays null and the
        // screen runs in other mode.
        if (getIntent().getStringExtra("userId") != null) {
            userId = getIntent().getStringExtra("userId");
            userName = getIntent().getStringExtra("userName");
            isShowDialog = getIntent().getBooleanExtra("isShowDialog",false);
        }
        if (userId != null) {
            isSelf = userId.equals(String.valueOf(UserManager.getInstance().getUserId()));
        }

    }

     @Override
     protected void onResume() {
        super.onResume();
         // Self mode re-reads the flag from the user bean on every resume, so the switch shows any
         // change made elsewhere.
         if (isSelf){
             UserBean userBean = UserManager.getInstance().getUserBean();
             isHideContribution = userBean.isHideContribution();
             binding.switchView.setChecked(isHideContribution);
         }

         // The guard list reloads on every resume, in both modes.
         mViewModel.loadGuardsByType(userId,1,12);
     }

     @Override
    protected void processLogic() {
        // initViews starts the first loads and observers are attached just after; LiveData still
        // delivers a value set in between once they attach.
        initViews();
        observeViewModel();
    }

     @Override
    public int getLayoutId() {
        return R.layout.activity_user_guard_my;
    }

     @Override
    public void accept(View view) throws Exception {

    }


     /**
      * Puts the three extras that initData reads back.
      */
     public static void start(Context context,String userId,String userName,boolean isShowDialog){
         Intent intent = new Intent(context,MyGuardActivity.class);
         intent.putExtra("userId",userId);
         intent.putExtra("userName",userName);
         intent.putExtra("isShowDialog",isShowDialog);

         context.startActivity(intent);
     }

     @Override
     public void onRefresh(RefreshLayout refreshLayout) {
         // With hidden contributions the refresh just ends, since there is nothing to load.
         if (isEmptyList){
             binding.refreshLayout.finishRefresh();
         }else {
             mViewModel.loadContributions(userId);
         }
     }

 }
