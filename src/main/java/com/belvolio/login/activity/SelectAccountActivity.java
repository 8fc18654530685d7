/*
 * Lists the accounts carried in a SelectAccountBean and logs in with the one the user taps. The
 * bean arrives as a serializable intent extra under "bean", and without it the screen closes at
 * once. The same bean goes to AccountSelectViewModel, which is given only the tapped position to
 * log in. Its loginResult and loadState then drive navigation to main and a loading dialog.
 */
package com.belvolio.login.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.login.viewmodel.AccountSelectViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.login.SelectAccountBean;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.base.activity.BaseMVVMActivity;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.view.LoadingDialog;

import java.io.Serializable;
import java.util.List;

public class SelectAccountActivity extends BaseMVVMActivity<AccountSelectViewModel> {

    private RecyclerView accountList;
    private AccountAdapter adapter;

    /**
     * Registered only after the bean has been accepted, so a screen that is about to finish never
     * observes the view model.
     */
    private void observeViewModel() {
        mViewModel.loginResult.observe(this, new Observer<UserBean>() {
            @Override
            public void onChanged(UserBean userBean) {
                // Any login result opens main and closes the picker.
                ARouter.getInstance().build("main").navigation(SelectAccountActivity.this);
                SelectAccountActivity.this.finish();
            }
        });
        mViewModel.loadState.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Only 1 shows the dialog and other values dismiss it.
                if (integer == 1) {
                    LoadingDialog.getInstance(SelectAccountActivity.this).show();
                } else {
                    LoadingDialog.getInstance(SelectAccountActivity.this).dismiss();
                }
            }
        });
    }

    private void initViews() {
        accountList = findViewById(R.id.rv_account_list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_account;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key goes through onBackPressed, so both back paths behave the same.
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void processLogic() {
        Serializable serializableExtra = getIntent().getSerializableExtra("bean");
        // A missing extra, or one of another type, finishes the screen before any view or view
        // model setup.
        if (serializableExtra instanceof SelectAccountBean) {
            initViews();
            SelectAccountBean selectAccountBean = (SelectAccountBean) serializableExtra;
            setupList(selectAccountBean);
            // The view model keeps the same bean, so list positions map directly to its accounts.
            mViewModel.setSelectAccount(selectAccountBean);
            observeViewModel();
        } else {
            finish();
        }
    }

    private void setupList(SelectAccountBean selectAccountBean) {
        accountList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AccountAdapter(R.layout.cell_account, selectAccountBean.list);
        accountList.setAdapter(adapter);
        // Marks the tapped row and redraws the whole list so the previous mark clears, then logs
        // in with that position. Tapping again sends another login.
        adapter.setOnItemClickListener((adapter, view, position) -> {
           this.adapter.setSelectedPosition(position);
           this.adapter.notifyDataSetChanged();
            mViewModel.login(position);
        });
    }

    /**
     * Binds each account's head picture, surfing value and nickname, and shows the check mark on
     * the selected row only. A selectedPosition of -1 means no row is marked.
     */
    static class AccountAdapter extends BaseQuickAdapter<SelectAccountBean.AccountBean, BaseViewHolder> {

        private int selectedPosition = -1;

        public AccountAdapter(int layoutResId, List<SelectAccountBean.AccountBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SelectAccountBean.AccountBean item) {
            ImageView headImg = helper.getView(R.id.iv_head);
            ImageUtil.displayStaticImage(mContext,headImg, UrlManager.getRealHeadPath(item.getHeadPic()));
            helper.setText(R.id.tv_id,item.getSurfing());
            helper.setText(R.id.tv_name, item.getNickName());
            // marks the currently selected account
            helper.setVisible(R.id.iv_select_status, helper.getAdapterPosition() == selectedPosition);

        }

        public void setSelectedPosition(int position) {
            this.selectedPosition = position;
        }
    }


    /**
     * The bean travels as a Serializable extra, which matches the getSerializableExtra check in
     * processLogic.
     */
    public static void start(Context ctx, SelectAccountBean bean) {
        Intent intent = new Intent(ctx,SelectAccountActivity.class);
        intent.putExtra("bean", bean);
        ctx.startActivity(intent);
    }


}
