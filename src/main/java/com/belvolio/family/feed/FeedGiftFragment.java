/*
 * Shows the paged list of gifts sent to one feed post, fed by FamilyViewModel.loadFeedGifts
 * through the feedGifts LiveData. The shared page field picks replace or append when a page
 * arrives; a delayed load-more increments it, and an EFeedGiftRefreshBean event resets it to 1. An
 * AddOneGift event inserts a gift at the top and posts EStopScrollBean(2). Tapping a sender's
 * avatar opens that user's profile.
 */
package com.belvolio.family.feed;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.databinding.FragmentFeedDetailsGiftBinding;
import com.belvolio.adapter.FamilyGiftAdapter;
import com.belvolio.viewmodel.FamilyViewModel;
import com.belvolio.user.activity.UserProfileActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.family.AddOneGift;
import com.lee.module_base.api.bean.family.EFeedGiftRefreshBean;
import com.lee.module_base.api.bean.family.EStopScrollBean;
import com.lee.module_base.api.bean.family.FamilyFeedBean;
import com.lee.module_base.base.fragment.BaseVMFragment;
import com.lee.module_base.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedGiftFragment extends BaseVMFragment<FamilyViewModel, FragmentFeedDetailsGiftBinding> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Page of the latest request: refresh resets it, load-more increments it, and the observer
     * reads it.
     */
    private int page = 1;
    FamilyFeedBean feedBean;
    private FamilyGiftAdapter adapter;
    /**
     * Holds the delayed load-more runnables; cleared in onDetach.
     */
    private Handler handler = new Handler();

    private void initView() {
        registerEvent();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        adapter = new FamilyGiftAdapter(R.layout.item_feed_gift, new ArrayList<FamilyFeedBean.ReplayBeansBean>());
        binding.recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        adapter.setOnItemChildClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addOne(AddOneGift bean) {
        if (bean == null || bean.bean == null) return;
        adapter.addData(0, bean.bean);
        // Scrolls to the inserted gift; page is untouched, so later pages still append after it.
        binding.recyclerView.scrollToPosition(0);
        EventBus.getDefault().post(new EStopScrollBean(2));
    }

    @Override
    public void onLoadMoreRequested() {
        // After a one-second delay it runs page++ and then the request; the increment comes first
        // so the observer appends the result.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page++;
                loadGifts();
            }
        }, 1000);
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            feedBean = (FamilyFeedBean) getArguments().getSerializable("data");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes pending load-more runnables so none runs after detach.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FamilyFeedBean.ReplayBeansBean bean = this.adapter.getItem(position);
        // Only the avatar (iv_head) has an action; other child views fall through.
        switch (view.getId()) {
            case R.id.iv_head:
                viewProfile(bean, position);
                break;
        }
    }

    @Override
    protected void processLogic() {
        // initView must run first because it creates the adapter that observeGifts's observer
        // fills, and observeGifts then sends the first request.
        initView();
        observeGifts();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feed_details_gift;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EFeedGiftRefreshBean event) {
        LogUtils.iTag("mydata", "请求刷新礼物页面");
        // Back to page 1 so the next result replaces the list.
        page = 1;
        loadGifts();
    }

    private void observeGifts() {
        mViewModel.feedGifts.observe(this, new Observer<List<FamilyFeedBean.ReplayBeansBean>>() {
            @Override
            public void onChanged(List<FamilyFeedBean.ReplayBeansBean> beans) {
                if (beans != null) {
                    // Page 1 replaces the list; any later page appends.
                    if (page == 1) {
                        adapter.setNewData(beans);
                    } else if (page > 1) {
                        adapter.addData(beans);
                    }
                    // Fewer than 10 items ends load-more, e.g. a page of 6; exactly 10 leaves it
                    // open for another request.
                    if (beans.size() < 10) {
                        adapter.loadMoreEnd(false);
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
            }
        });
        // The first load is sent only after the observer is attached.
        loadGifts();
    }

    private void loadGifts() {
        // Uses the feedBean set in initData; the result arrives via feedGifts.
        mViewModel.loadFeedGifts(feedBean.getFeedId(),page);
    }

    /**
     * Stores the post under "data", the key initData reads.
     */
    public static FeedGiftFragment newInstance(FamilyFeedBean bean) {
        Bundle args = new Bundle();
        args.putSerializable("data", bean);
        FeedGiftFragment fragment = new FeedGiftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void viewProfile(FamilyFeedBean.ReplayBeansBean bean, int position) {
        UserProfileActivity.Companion.start(getContext(), String.valueOf(bean.getUserId()));
    }
}
