/*
 * Lists incoming friend applications in pages and lets the user accept one, open the applicant's
 * profile, delete one by long press or clear all from the toolbar. Requests go through
 * FriendApplyPresenter, which answers via showApplyList, onAgreeSuccess, onAgreeFailed,
 * onDeleteSuccess, onDeleteAllSuccess and error. The nested FriendApplyAdapter keeps the ids of
 * applicants already accepted, so their agree button shows the agreed label and is disabled;
 * accepting marks the id at once and a failed request unmarks it. pageIndex tracks the next page
 * to request and advances with each delivered page.
 */
package com.belvolio.friend.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.friend.presenter.FriendApplyPresenter;
import com.belvolio.friend.view.FriendApplyView;
import com.belvolio.widget.BadgeView;
import com.belvolio.widget.CountryView;
import com.belvolio.widget.EmptyView;
import com.belvolio.widget.LevelView;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.SexAgeView;
import com.belvolio.widget.UserHeadImage;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.friend.FriendApplyBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.base.activity.AbstractBaseActivity;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.LoadingDialog;
import com.lee.module_base.view.dialog.TwoButtonDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友申请
 */
public class FriendApplyActivity extends AbstractBaseActivity<FriendApplyPresenter> implements FriendApplyView {


    FriendApplyAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    @Override
    public void error(int code) {
        // Two specific server codes map to their own messages; any other code shows the generic
        // unknown-error text.
        if (10125 == code) {
            ToastUtils.showShort(R.string.err_min27023);

        } else if (10126 == code) {
            ToastUtils.showShort(R.string.cp_in_blacklist);
        } else {
            ToastUtils.showShort(R.string.APP_UNKONW_ERROR);
        }
    }

    @Override
    public void initializeData() {
        // pageIndex is still 1 here, so the first screen requests page one.
        presenter.loadApplies(pageIndex);
    }

    @Override
    public void initializeView() {
        refreshLayout = findViewById(R.id.refresh_layout);
        // Load more starts disabled; showApplyList also sets it each time a page arrives.
        refreshLayout.setEnableLoadMore(false);
        recyclerView = findViewById(R.id.record_rlv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FriendApplyAdapter(R.layout.item_look_like_record);
        // Child clicks: the content area opens the applicant's profile through the router and the
        // agree button accepts; clicks on other registered child views fall through with no
        // action.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            FriendApplyBean applyBean = (FriendApplyBean) adapter.getItem(position);
            if (applyBean == null) {
                return;
            }
            int id = view.getId();
            if (id != io.rong.imlib.R.id.content) {
                if (id == R.id.agree_tv) {
                    // The id is marked before the request so the button turns to agreed and
                    // disabled at once; onAgreeFailed removes the mark if the request fails.
                    this.adapter.markAgreed(applyBean.getFriendUserId());
                    presenter.acceptApply(applyBean);
                }
            } else {
                // The profile route takes the user id as a string, built by appending an empty
                // string to the long id.
                ARouter.getInstance().build("user_profile")
                        .withString("userId", applyBean.getFriendUserId() + "")
                        .navigation(this);
            }
        });
        // Long press asks for confirmation before deleting that single application; the listener
        // gets both position and bean, and the handler returns false so the long press is reported
        // as not consumed.
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            FriendApplyBean applyBean = (FriendApplyBean) adapter.getItem(position);
            if (applyBean == null) {
                return false;
            }
            new TwoButtonDialog(this)
                    .setContent(getString(R.string.friend_apply_del_tip))
                    .setSure(R.string.confirm, new FriendApplyRemoveListener(this, position, applyBean))
                    .setCancel(R.string.cancel, null)
                    .show();
            return false;
        });
        recyclerView.setAdapter(adapter);
        // The adapter shows this view whenever its data list is empty, such as after clearing all
        // applications.
        EmptyView emptyView = new EmptyView(this);
        emptyView.setText(R.string.msg_no_data);
        adapter.setEmptyView(emptyView);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts paging: pageIndex returns to 1 so showApplyList replaces the
                // rows instead of appending.
                pageIndex = 1;
                presenter.loadApplies(1);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more asks for pageIndex, which showApplyList has already advanced past the
                // last delivered page.
                presenter.loadApplies(pageIndex);
            }
        });
    }


    /**
     * Next page to request, starting at 1; showApplyList increments it after each delivered page
     * and refresh resets it.
     */
    int pageIndex = 1;


    @Override
    public void onAgreeFailed(long userId) {
        adapter.unmarkAgreed(userId);
    }

    @Override
    public void onAgreeSuccess(long userId) {
        adapter.markAgreed(userId);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.getInstance(this).dismiss();
    }

    @Override
    public void showLoading() {
        LoadingDialog.getInstance(this).show();
    }

    @Override
    public void showApplyList(List<FriendApplyBean> data) {
        // Both finish calls run so whichever of the refresh or load-more indicators is active
        // stops.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (data.size() < 20) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
        // Page 1 replaces the rows and later pages append; then pageIndex moves on, so after the
        // first load it is 2 and a load-more requests page 2.
        if (pageIndex == 1) {
            if (adapter != null) {
                adapter.setNewData(data);
            }
        } else {
            if (adapter != null) {
                adapter.addData(data);
            }
        }
        pageIndex += 1;
    }

    @Override
    public void onDeleteSuccess(long userId) {
        // Removes the first row whose applicant id matches; nothing changes if no row matches.
        adapter.removeApply(userId);
    }

    @Override
    public void onDeleteAllSuccess() {
        // After clear-all succeeds the list is emptied locally, which brings up the empty view.
        adapter.setNewData(new ArrayList<>());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_apply;
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    protected void toolBarSetting(BaseToolBar toolBar) {
        super.toolBarSetting(toolBar);
        toolBar.setTitle(R.string.new_friends);
        toolBar.setMenuIcon(R.drawable.clean_selector, view -> {
            // The clear-all confirmation appears only when there is at least one application.
            if (adapter.getData().size() > 0) {
                new TwoButtonDialog(this)
                        .setContent(getString(R.string.clean_friend_apply_tips))
                        .setSure(R.string.confirm, new FriendApplyConfirmListener(this))
                        .setCancel(R.string.cancel, null)
                        .show();
            }

        });
    }

    static class FriendApplyAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<FriendApplyBean, BaseViewHolder> {
        /**
         * Ids of applicants whose application has been accepted or is being accepted; convert
         * reads it to choose the agree button's label and enabled state.
         */
        private List<Long> handledUserIds = new ArrayList<>();

        public FriendApplyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, FriendApplyBean item) {
            UserHeadImage headImage = helper.getView(R.id.head_in);
            SexAgeView sexAgeView = helper.getView(R.id.sex_age_view);
            CountryView countryView = helper.getView(R.id.country_view);
            sexAgeView.bindAgeSex(item.birthday, item.getSex());
            countryView.setData(item.city);
            NikeNameTextView nickName = helper.getView(R.id.name);
            BadgeView badgeView = helper.getView(R.id.badge_view);
            DressUpBean dressBean = item.getDressBean();
            // Copies the applicant's avatar and sex into the item's DressUpBean before binding, so
            // the head image, name and badge views all read from one bean.
            dressBean.headPicImage = item.getHeadPicUrl();
            dressBean.sex = item.getSex();
            headImage.setHeadData(dressBean);
            nickName.setDressBean(dressBean);
            badgeView.setBadge(dressBean, false);
            helper.setText(R.id.name, item.getNickName());
            // Rows whose id is in handledUserIds get a disabled button labelled agreed; other rows
            // get an enabled button labelled agree.
            helper.setEnabled(R.id.agree_tv, !handledUserIds.contains(item.getFriendUserId()));
            // Registers the content, right and agree views for child clicks, which reach the
            // activity's child-click listener.
            helper.addOnClickListener(new int[]{io.rong.imlib.R.id.content});
            helper.addOnClickListener(new int[]{com.bumptech.glide.R.id.right});
            helper.addOnClickListener(new int[]{R.id.agree_tv});
            helper.setText(R.id.agree_tv, !handledUserIds.contains(item.getFriendUserId()) ? R.string.agree : R.string.agreed);
            LevelView levelView = helper.getView(R.id.level_view);
            LevelInfoBean levelBean = item.getLevelInfoBean();
            // With no level info the level view is hidden, so a recycled row shows no stale level.
            if (levelBean != null) {
                levelView.setVisibility(View.VISIBLE);
                levelView.setLevel(levelBean.getLevel());
            } else {
                levelView.setVisibility(View.GONE);
            }
        }

        public void unmarkAgreed(long userId) {
            // The long argument is boxed to Long, so this removes one matching entry by value, not
            // the element at that index.
            this.handledUserIds.remove(userId);
            // notifyDataSetChanged rebinds every row, so convert re-evaluates each agree button.
            notifyDataSetChanged();
        }

        public void markAgreed(long userId) {
            this.handledUserIds.add(userId);
            notifyDataSetChanged();
        }

        public void removeApply(long userId) {
            for (int i = 0; i < this.mData.size(); i++) {
                FriendApplyBean item = this.mData.get(i);
                if (item.getFriendUserId() == userId) {
                    // remove(i) deletes the entry from the data list and notifies the adapter for
                    // that position.
                    remove(i);
                    return;
                }
            }
        }
    }
}
