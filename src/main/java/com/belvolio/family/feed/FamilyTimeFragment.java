/*
 * Shows one family's feed as a paged list with pull-to-refresh and load-more. On first visibility
 * it shows the locally cached first page, then starts a refresh that asks the view model for page
 * one. Two LiveData observers handle the results: latestFeeds replaces the list and otherFeeds
 * appends to it, while feedListError rolls the page counter back. EventBus handlers patch single
 * rows by adapter position, but only for the family currently shown in FamilyActivity. Row taps
 * open detail or profile screens, send a like, or open a menu to report, delete or manage the
 * poster.
 */
package com.belvolio.family.feed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.cache.PageStatusHelper;
import com.belvolio.databinding.FragmentFamilyTimeBinding;
import com.belvolio.adapter.FamilyFeedAdapter;
import com.belvolio.viewmodel.FamilyViewModel;
import com.belvolio.home.activity.FamilyActivity;
import com.belvolio.home.activity.FeedDetailActivity;
import com.belvolio.user.activity.ReportActvity;
import com.belvolio.user.activity.UserProfileActivity;
import com.belvolio.user.view.OptionsBottomDialog;
import com.belvolio.util.FamilyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.family.EFeedRefreshBean;
import com.lee.module_base.api.bean.family.EMoreBean;
import com.lee.module_base.api.bean.family.EReceiveOnGiftBean;
import com.lee.module_base.api.bean.family.EReceiveOneReplyBean;
import com.lee.module_base.api.bean.family.ERemoveItemBean;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.family.FamilyFeedBean;
import com.lee.module_base.api.bean.family.RemoveOneReplyBean;
import com.lee.module_base.base.db.FamilyFeedDbHelper;
import com.lee.module_base.base.db.FamilyMessageDbHelper;
import com.lee.module_base.base.fragment.BaseLazyFragment2;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.utils.ScreenUtil;
import com.lee.module_base.view.LoadingDialog;
import com.lee.module_base.view.dialog.TwoButtonDialog;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//动态
public class FamilyTimeFragment extends BaseLazyFragment2<FamilyViewModel, FragmentFamilyTimeBinding> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener
        , com.scwang.smart.refresh.layout.listener.OnLoadMoreListener, FamilyActivity.FamilyInfoListener {

    /**
     * Created in initView on first visibility and null before that, which is why the observers
     * check it before use.
     */
    private FamilyFeedAdapter feedAdapter;
    /**
     * Read from the "data" argument in onFirstVisible and replaceable through updateFamily. The
     * event handlers and the menu do nothing while it is null.
     */
    private FamilyBean family;
    private PageStatusHelper stateHelper;
    /**
     * One-based page that loadFeeds requests. pageBeforeRefresh holds the value from before the
     * last change so the error observer can restore it.
     */
    private int currentPage = 1;
    private int pageBeforeRefresh;
    /**
     * Feed id of the last fully visible row, updated while scrolling and written to preferences in
     * onDestroy.
     */
    private String lastFeedId;


    /**
     * Needs the binding, so it runs from onFirstVisible, after the observers are registered.
     */
    private void initView() {
        stateHelper = new PageStatusHelper(binding.getRoot());
        feedAdapter = new FamilyFeedAdapter(new ArrayList<>(), getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(feedAdapter);
        // Spacer heights are in dp and converted to pixels in createSpacerView: 9 dp above the
        // first row and 100 dp below the last.
        feedAdapter.addHeaderView(createSpacerView(9));
        feedAdapter.addFooterView(createSpacerView(100));
        feedAdapter.setOnItemClickListener(this);
        feedAdapter.setOnItemChildClickListener(this);
        // The casts pick which listener interface this fragment is registered as.
        binding.refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        binding.refreshLayout.setOnLoadMoreListener((com.scwang.smart.refresh.layout.listener.OnLoadMoreListener) this);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int completelyPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                // When no row is found the null check keeps the previously stored id.
                FamilyFeedBean feedBean = feedAdapter.getItem(completelyPosition);
                if (feedBean != null) {
                    lastFeedId = feedBean.getFeedId();
                }

            }
        });
    }


    @Override
    protected void initData() {
        // Only subscribes to EventBus here. Views, observers and the first load are deferred to
        // onFirstVisible.
        registerEvent();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stores null if the user never scrolled.
        SPUtils.getInstance().put("lastPosition",lastFeedId);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected void onFirstVisible() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            family = (FamilyBean) arguments.getSerializable("data");
        }
        // Observers are attached before initView creates the adapter. Each observer checks for a
        // null adapter or binding before touching it.
        observeViewModel();
        initView();
        if (family != null) {
            // Shows cached page one for this family, then autoRefresh triggers onRefresh to fetch
            // page one from the network. With no family, nothing is loaded or refreshed here.
            FamilyFeedDbHelper.getDataByPage(family.getFamily(), 1, new FamilyMessageDbHelper.OnLoadFinishListener<List<FamilyFeedBean>>() {
                @Override
                public void onFinish(List<FamilyFeedBean> data) {
                    feedAdapter.setNewData(data);
                    binding.refreshLayout.autoRefresh();
                }
            });
        }
    }

    @Override
    protected void onVisibleChange(boolean isVisible) {
        if (isVisible) {
            // Each time the fragment becomes visible again, paging restarts at page one through
            // onRefresh.
            binding.refreshLayout.autoRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_family_time;
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Dispatches on the tapped child view; ids that are not listed are ignored.
        FamilyFeedBean item = feedAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.iv_avatar:
                openUserProfile(item, position);
                break;
            case R.id.iv_more:
                showMoreMenu(item, position);
                break;
            case R.id.tv_comment_count://回复
                openFeedDetailForReply(item, position);
                break;
            case R.id.tv_gift_count://礼物
                openFeedDetailForGift(item, position);
                break;
            case R.id.tv_like:
                likeFeed(item, position);
                break;
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        FamilyFeedBean item = feedAdapter.getItem(position);
        // The position is passed so later events from the detail screen can point back at this
        // row.
        FeedDetailActivity.launch(getContext(), family, item, position);
    }

    /**
     * Opens detail for the feed and position carried by the event, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoreComment(EMoreBean bean) {
        if (bean == null) return;
        FeedDetailActivity.launch(getContext(), family, bean.familyFeedBean, bean.position);
    }

    //收到礼物
    @Subscribe
    public void onReceiveOneGift(EReceiveOnGiftBean bean) {
        // Events are ignored unless this fragment's family id equals the static
        // FamilyActivity.currentFamilyId. This limits updates to the family on screen.
        if (family == null || family.getFamily() != FamilyActivity.currentFamilyId)
            return;
        if (bean == null) {
            return;
        }
        int position = bean.position;
        FamilyFeedBean feedBean = feedAdapter.getItem(position);
        if (feedBean == null) return;
        // Raises the gift count by one and redraws just that row.
        feedBean.setSendGiftNumber(feedBean.getSendGiftNumber() + 1);
        feedAdapter.refreshNotifyItemChanged(position);
    }

    //收到评论
    @Subscribe
    public void onReceiveOneReply(EReceiveOneReplyBean bean) {
        if (family == null || family.getFamily() != FamilyActivity.currentFamilyId)
            return;
        if (bean == null || bean.beansBean == null) {
            return;
        }
        int position = bean.position;
        FamilyFeedBean feedBean = feedAdapter.getItem(position);
        if (feedBean == null) return;
        // The new reply goes to the head of the reply list, which is created if absent. The reply
        // count rises by one.
        List<FamilyFeedBean.ReplayBeansBean> list = feedBean.getReplayBeans();
        if (list == null) list = new ArrayList<>();
        list.add(0, bean.beansBean);
        feedBean.setReplayBeans(list);
        feedBean.setReplyNumber(feedBean.getReplyNumber() + 1);
        feedAdapter.refreshNotifyItemChanged(position);
    }


    //刷新
    @Subscribe
    public void onReceiveRefresh(EFeedRefreshBean bean) {
        if (family == null || family.getFamily() != FamilyActivity.currentFamilyId)
            return;
        if (bean == null || bean.feedBean == null) {
            return;
        }

        // The list is about to become non-empty, so the empty or error state is hidden. The new
        // feed is inserted at the top and scrolled into view.
        stateHelper.hideAll();
        feedAdapter.addData(0, bean.feedBean);
        binding.recyclerView.scrollToPosition(0);
    }

    //移除动态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveItem(ERemoveItemBean bean) {
        if (family == null || family.getFamily() != FamilyActivity.currentFamilyId)
            return;
        if (bean == null) {
            return;
        }
        int position = bean.position;
        if (position < 0 || position > feedAdapter.getItemCount()) return;
        feedAdapter.remove(bean.position);
    }

    //收到删除回复
    @Subscribe
    public void onRemoveOneReply(RemoveOneReplyBean bean) {
        if (family == null || family.getFamily() != FamilyActivity.currentFamilyId)
            return;
        if (bean == null) {
            return;
        }
        int position = bean.position;
        FamilyFeedBean feedBean = feedAdapter.getItem(position);
        if (feedBean == null || feedBean.getReplayBeans() == null) return;
        // Matching depends on ReplayBeansBean equality. The count drops only when something was
        // removed, but the row is redrawn either way.
        boolean remove = feedBean.getReplayBeans().remove(bean.ReplayBeansBean);
        if (remove) {
            feedBean.setReplyNumber(feedBean.getReplyNumber() - 1);
        }
        feedAdapter.refreshNotifyItemChanged(position);
    }

    private void openUserProfile(FamilyFeedBean feedBean, int position) {
        UserProfileActivity.Companion.start(getContext(), feedBean.getUserId() + "");
    }

    private void likeFeed(FamilyFeedBean feedBean, int position) {
        // Likes are one-way. The flag is set before the request so repeat taps send nothing. On
        // error the flag is reverted. On success the count goes up by one and only then is the row
        // redrawn.
        if (feedBean.isIsLike()) return;
        feedBean.setIsLike(true);
        mViewModel.likeFeed(feedBean.getFeedId(), new RequestCallback<String>() {
            @Override
            public void onError(ApiException e) {
                feedBean.setIsLike(false);
            }

            @Override
            public void onSuccess(String data) {
                // Skips the update when isFinish() reports true.
                if (isFinish()) return;
                feedBean.setIsLike(true);
                feedBean.setLikeNumber(feedBean.getLikeNumber() + 1);
                feedAdapter.refreshNotifyItemChanged(position);
            }
        });
    }


    private void showMoreMenu(FamilyFeedBean feedBean, int position) {
        OptionsBottomDialog dialog = new OptionsBottomDialog(getContext());
        if (family == null) return;
        // Menu entries come from FamilyUtils for this family and feed. The click index maps 0 to
        // report, 1 to delete, 2 to manageMember with action 0, and 3 to manageMember with action
        // 7.
        FamilyUtils.addFeedMenuItems(dialog, family, feedBean);
        dialog.setOnItemClickListener(new OptionsBottomDialog.OnOptionClickListener() {
            @Override
            public void onOptionClick(OptionsBottomDialog optionsBottomDialog, int which) {
                if (which == 0) {
                    ReportActvity.Companion.startForFeed(FamilyTimeFragment.this.getActivity(), feedBean.getFeedId() + "");
                } else if (which == 1) {//删除
                    confirmDeleteFeed(position);
                } else if (which == 2) {
                    manageMember(family, feedBean, 0);
                } else if (which == 3) {
                    manageMember(family, feedBean, 7);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Builds a blank full-width view whose height is given in dp.
     */
    private View createSpacerView(int height) {
        View spacer = new View(getContext());
        spacer.setLayoutParams(new RecyclerView.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(height)));
        return spacer;
    }


    /**
     * The family travels as a Serializable under "data", the key onFirstVisible reads back.
     */
    public static FamilyTimeFragment newInstance(FamilyBean familyBean) {
        Bundle args = new Bundle();
        args.putSerializable("data", familyBean);
        FamilyTimeFragment fragment = new FamilyTimeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void observeViewModel() {
        mViewModel.latestFeeds.observe(this, new Observer<List<FamilyFeedBean>>() {
            @Override
            public void onChanged(List<FamilyFeedBean> feedBeans) {
                // Stops the refresh spinner before any other check, so it stops even when the
                // adapter is not ready.
                binding.refreshLayout.finishRefresh();
                if (feedAdapter == null) return;
                // An empty or null result keeps the rows already shown, such as cached ones. The
                // error state appears only if the adapter also holds nothing.
                if (feedBeans != null && feedBeans.size() > 0) {
                    feedAdapter.setNewData(feedBeans);
                }
                if (feedBeans == null || feedBeans.size() == 0) {
                    if (feedAdapter.getData() == null || feedAdapter.getData().size() == 0) {
                        stateHelper.showError();
                    } else {
                        stateHelper.hideAll();
                    }
                } else {
                    stateHelper.hideAll();
                }
                // Uses a threshold of 20 rows in the adapter. For example, 12 rows after a refresh
                // disables load-more, while 20 rows enables it.
                if (feedAdapter.getData().size() < 20) {
                    binding.refreshLayout.setEnableLoadMore(false);
                } else {
                    binding.refreshLayout.setEnableLoadMore(true);
                }
            }
        });
        mViewModel.feedListError.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Undoes the page change made by onLoadMore or onRefresh, then stops both
                // spinners. For example, a failed request for page 3 restores currentPage to 2.
                currentPage = pageBeforeRefresh;
                binding.refreshLayout.finishLoadMore();
                binding.refreshLayout.finishRefresh();
            }
        });
        mViewModel.otherFeeds.observe(this, new Observer<List<FamilyFeedBean>>() {
            @Override
            public void onChanged(List<FamilyFeedBean> data) {
                if (binding.refreshLayout == null || feedAdapter == null)
                    return;
                binding.refreshLayout.finishLoadMore();
                // Appends the page. Load-more stays enabled only if this page alone had at least
                // 20 rows; a page of 7 ends paging.
                feedAdapter.addData(data);
                if (data != null && data.size() >= 20) {
                    binding.refreshLayout.setEnableLoadMore(true);
                } else {
                    binding.refreshLayout.setEnableLoadMore(false);
                }
            }
        });
    }


    private void loadFeeds() {
        // Dereferences family without a check and sends the current page number.
        mViewModel.loadFeeds(family.getFamily(), currentPage);
    }

    private void openFeedDetailForReply(FamilyFeedBean item, int position) {
        FeedDetailActivity.launchForAction(getContext(), item, position, 2);
    }


    private void confirmDeleteFeed(int position) {
        TwoButtonDialog dialog = new TwoButtonDialog(getContext());
        dialog.setContent(getString(R.string.delete_feed)).setSure(R.string.ensure, new TwoButtonDialog.ButtonListener() {
            @Override
            public void clickListener() {
                // The row is looked up when the user confirms. On success it is marked with status
                // 1, saved to the local feed store in the background, and removed from the list.
                FamilyFeedBean item = feedAdapter.getItem(position);
                LoadingDialog.getInstance(getContext()).show();
                mViewModel.deleteFeed(item.getFeedId(), new RequestCallback<String>() {
                    @Override
                    public void onError(ApiException e) {
                        LoadingDialog.getInstance(getContext()).dismiss();
                    }

                    @Override
                    public void onSuccess(String data) {
                        if (isFinish()) return;
                        LoadingDialog.getInstance(getContext()).dismiss();
                        item.setStatus(1);
                        FamilyFeedDbHelper.saveAsync(item);
                        feedAdapter.remove(position);
                    }
                });
            }
        }).setCancel(com.lee.module_base.R.string.cancel, null);
        dialog.show();
    }


    @Override
    public void updateFamily(FamilyBean familyBean) {
        // Swaps the family used by later events, menus and loads without reloading the list.
        this.family = familyBean;
    }

    // load more
    @Override
    public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Example: currentPage 2 becomes pageBeforeRefresh 2 and currentPage 3, then page 3 is
        // requested.
        pageBeforeRefresh = currentPage;
        currentPage++;
        loadFeeds();
    }

    // refresh
    @Override
    public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Resets to page one and re-enables load-more. The latestFeeds observer then decides from
        // the row count whether load-more stays on.
        pageBeforeRefresh = currentPage;
        currentPage = 1;
        refreshLayout.setEnableLoadMore(true);
        loadFeeds();
    }

    private void openFeedDetailForGift(FamilyFeedBean item, int position) {
        FeedDetailActivity.launchForAction(getContext(), item, position, 1);
    }

    private void manageMember(FamilyBean family, FamilyFeedBean feedBean, int action) {
        TwoButtonDialog dialog = new TwoButtonDialog(getContext());
        // Action 0 shows the delete_member prompt and any other action shows recover_member. The
        // action value is also passed to kickMember.
        String action_name = getString(action == 0 ? R.string.delete_member : R.string.recover_member);
        dialog.setContent(action_name).setSure(R.string.ensure, new TwoButtonDialog.ButtonListener() {
            @Override
            public void clickListener() {
                LoadingDialog.getInstance(getContext()).show();
                mViewModel.kickMember(family.getFamily(), feedBean.getUserId(), action, new RequestCallback<String>() {
                    @Override
                    public void onError(ApiException e) {
                        LoadingDialog.getInstance(getContext()).dismiss();
                    }

                    @Override
                    public void onSuccess(String data) {
                        // Success only closes the loading dialog; the list is not changed.
                        LoadingDialog.getInstance(getContext()).dismiss();
                    }
                });
            }
        }).setCancel(com.lee.module_base.R.string.cancel, null);
        dialog.show();
    }
}
