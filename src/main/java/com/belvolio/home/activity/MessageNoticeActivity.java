/*
 * Shows a family's message notices in a paged list. A header opens the assistant settings and
 * toggles between all messages and comment replies only. Refresh resets pageIndex to 1 and
 * re-enables load-more, load-more increments it, and the messages observer replaces or appends to
 * match, then applies the filter again when it is on. The filter state lives in the toggle view's
 * tag: "1" shows all messages and "2" shows replies only. Tapping a message with a feed marks it
 * looked and opens the feed detail, and finish calls FamilyMessageDbHelper.changeToReaded.
 */
package com.belvolio.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvolio.databinding.ActivityMessageNoticeBinding;
import com.belvolio.adapter.FamilyMessageAdapter;
import com.belvolio.viewmodel.FamilyViewModel;
import com.belvolio.home.view.MessageNoticeHeadView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.family.FamilyFeedBean;
import com.lee.module_base.api.bean.family.FamilyMessageBean;
import com.lee.module_base.base.activity.BaseVMActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.FamilyMessageDbHelper;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.RxViewUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class MessageNoticeActivity extends BaseVMActivity<FamilyViewModel, ActivityMessageNoticeBinding> implements OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener, OnRefreshListener {

    private FamilyBean family;
    private int pageIndex = 1;
    private FamilyMessageAdapter messageAdapter;
    /**
     * Full message list saved while the replies-only filter is on, so the adapter can be switched
     * back to it.
     */
    private ArrayList<FamilyMessageBean> messages = new ArrayList<>();

    private View assistantEntryView;
    private TextView toggleTextView;

    private MessageNoticeHeadView headView;

    public static void start(Context context, FamilyBean familyBean){
        Intent intent = new Intent(context, MessageNoticeActivity.class);
        intent.putExtra("data", familyBean);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        family = (FamilyBean) getIntent().getSerializableExtra("data");
    }

    /**
     * Puts the saved full list back into the adapter; it holds the full data only after
     * showCommentRepliesOnly has saved it.
     */
    private void showAllMessages() {
        messageAdapter.setNewData(this.messages);
    }

    private void showCommentRepliesOnly() {
        // Saves the adapter's current list before swapping in the filtered one. For example, five
        // messages of which two are comment replies leave two rows shown and five saved.
        this.messages = (ArrayList<FamilyMessageBean>) messageAdapter.getData();
        ArrayList<FamilyMessageBean> commentReplies = new ArrayList<>();
        if (this.messages != null) {
            for (FamilyMessageBean bean : this.messages) {
                if (bean.isCommentReply()) {
                    commentReplies.add(bean);
                }
            }
            messageAdapter.setNewData(commentReplies);
        }
    }

    @Override
    protected void processLogic() {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);
        initViews();
        observeData();
    }

    private void observeData() {
        mViewModel.messages.observe(this, familyNoticeBeans -> {
            if (familyNoticeBeans != null && familyNoticeBeans.size() > 0) {
                // With the filter on, the full list is restored first so the new page merges into
                // the complete data, and then the filter is applied again.
                boolean repliesOnly = "2".equals(toggleTextView.getTag());
                if (repliesOnly) {
                    showAllMessages();
                }
                if (pageIndex == 1) {
                    messageAdapter.setNewData(familyNoticeBeans);
                } else {
                    messageAdapter.addData(familyNoticeBeans);
                }
                if (repliesOnly) {
                    showCommentRepliesOnly();
                }
                // A page shorter than 20 items gets the same setEnableLoadMore(false) call as an empty response.
                if (familyNoticeBeans.size() < 20) {
                    binding.refreshLayout.setEnableLoadMore(false);
                }
            } else {
                binding.refreshLayout.setEnableLoadMore(false);
            }

            // Ends whichever indicator matches the request that produced this page, even when the
            // page was empty.
            if (pageIndex == 1) {
                binding.refreshLayout.finishRefresh();
            } else {
                binding.refreshLayout.finishLoadMore();
            }
        });

        // Any change to user data reloads the list from page 1.
        UserManager.getInstance().userLiveData.observe(this, userBean -> {
            onRefresh(binding.refreshLayout);
        });
    }

    private void initViews() {
        binding.toolbar.setTitle(getString(R.string.tab_message));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        messageAdapter = new FamilyMessageAdapter(2131493301, messages);
        binding.recyclerView.setAdapter(messageAdapter);
        headView = new MessageNoticeHeadView(this);
        assistantEntryView = headView.findViewById(R.id.tv_message_assistant);
        toggleTextView = headView.findViewById(R.id.tv_toggle);
        // The header holds the assistant entry and the toggle, so both are found in it before it
        // is attached.
        messageAdapter.addHeaderView(headView);
        RxViewUtils.setOnClickListeners(assistantEntryView, this::openAssistant);
        RxViewUtils.setOnClickListeners(toggleTextView, this::toggleFilter);

        binding.refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        binding.refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        binding.refreshLayout.setEnableRefresh(true);
        messageAdapter.setOnItemClickListener(this);
        // Starts the first load through onRefresh.
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return 2131492942;
    }

    @Override
    public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
        // Increments before the request, so the observer sees a page above 1 and appends.
        pageIndex = ++pageIndex;
        reloadMessages();
    }

    private void reloadMessages() {
        mViewModel.loadMessages(pageIndex);
    }

    @Override
    public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        // Load-more may have been disabled by a short or empty page, so each refresh turns it back
        // on.
        binding.refreshLayout.setEnableLoadMore(true);
        reloadMessages();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only messages with a feed open the detail. The message is marked looked, saved
        // asynchronously and redrawn before the detail opens.
        FamilyMessageBean messageBean = messageAdapter.getItem(position);
        FamilyFeedBean familyFeed = new FamilyFeedBean();
        FamilyMessageBean.FeedBean feed = messageBean.getFeed();
        if (feed != null) {
            familyFeed.setFamily(feed.getFamily());
            familyFeed.setFeedId(feed.getFeedId());
            messageBean.setLook(true);
            FamilyMessageDbHelper.saveAsync(messageBean);
            messageAdapter.refreshNotifyItemChanged(position);
            FeedDetailActivity.launch(this, family, familyFeed, -1);
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish on every exit that goes through finish.
        FamilyMessageDbHelper.changeToReaded();
    }

    private void openAssistant(View view) {
        MessageAssistantActivity.start(this, family);
    }

    private void toggleFilter(View view) {
        String tag = (String) view.getTag();
        // Any tag other than "1" or "2" leaves the list and the label unchanged.
        if ("1".equals(tag)) {
            showCommentRepliesOnly();
            toggleTextView.setText(getString(2131820641));
            view.setTag("2");
        } else if("2".equals(tag)){
            showAllMessages();
            toggleTextView.setText(getString(2131821127));
            view.setTag("1");
        }
    }
}
