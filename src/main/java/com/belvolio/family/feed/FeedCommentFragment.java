/*
 * Shows the paged reply list of one family feed post and handles actions on each reply: liking,
 * opening the author's profile, reporting, deleting, and kicking or muting the author. Pages come
 * from FamilyViewModel.loadFeedComments and arrive through the feedComments LiveData, where the
 * shared page field decides whether the list is replaced or extended. EventBus events either
 * reload from page one (ERefreshBean) or insert a newly posted reply at the top (AddOneReply), and
 * a plain row tap posts the tapped reply onto the bus. Deletion is handed to ReplyDeleteListener
 * and ReplyDeleteCallback, which read this fragment's adapter, feedBean and position fields
 * directly.
 */
package com.belvolio.family.feed;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.databinding.FragmentFeedDetailsCommentBinding;
import com.belvolio.adapter.FamilyReplyAdapter;
import com.belvolio.viewmodel.FamilyViewModel;
import com.belvolio.user.activity.ReportActvity;
import com.belvolio.user.activity.UserProfileActivity;
import com.belvolio.user.view.OptionsBottomDialog;
import com.belvolio.util.FamilyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.family.AddOneReply;
import com.lee.module_base.api.bean.family.ERefreshBean;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.family.FamilyFeedBean;
import com.lee.module_base.base.fragment.BaseVMFragment;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.view.LoadingDialog;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedCommentFragment extends BaseVMFragment<FamilyViewModel, FragmentFeedDetailsCommentBinding> implements
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {

    /**
     * Page number of the most recent request: it starts at 1, refresh resets it to 1 and load-more
     * increments it. The observer reads it when results arrive to choose between replacing and
     * appending.
     */
    private int page = 1;
    /**
     * Package-private, like feedBean and position, because ReplyDeleteCallback removes rows and
     * reads the reply count through these fields.
     */
    FamilyReplyAdapter adapter;
    /**
     * Post whose replies are listed; its feed id keys every page request.
     */
    FamilyFeedBean feedBean;
    /**
     * Family the post belongs to; it shapes the reply menu entries and supplies the family id for
     * kick and mute.
     */
    private FamilyBean familyBean;
    /**
     * Bound to the looper of the thread that creates the fragment; it only carries the delayed
     * load-more runnables and is cleared in onDetach.
     */
    private Handler handler = new Handler();
    /**
     * Value passed in through newInstance and forwarded in RemoveOneReplyBean after a delete; it
     * is not used as an adapter index here.
     */
    int position;

    @Override
    protected void initData() {
        if (getArguments() != null) {
            feedBean = (FamilyFeedBean) getArguments().getSerializable("data");
            familyBean = (FamilyBean) getArguments().getSerializable("familyBean");
            // newInstance stored this with putSerializable as a boxed Integer, which getInt reads
            // back from the same Bundle; with no arguments it stays 0.
            position = getArguments().getInt("postion");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops pending load-more runnables so none runs page++ and a request after the fragment
        // has left its activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FamilyFeedBean.ReplayBeansBean bean = this.adapter.getItem(position);
        // Rows whose reply has an empty id get no child actions, so like, menu and profile never
        // run with a missing id.
        if (TextUtils.isEmpty(bean.getId())) return;
        switch (view.getId()) {
            case R.id.ivMore:
                onMoreClick(bean, position);
                break;
            case R.id.ivLike:
                likeReply(bean, position);
                break;
            case R.id.ivAvatar:
                viewProfile(bean, position);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FamilyFeedBean.ReplayBeansBean bean = this.adapter.getItem(position);
        // Posts the tapped reply on the default EventBus; whichever subscriber takes
        // ReplayBeansBean decides what a plain tap does.
        EventBus.getDefault().post(bean);
    }

    @Override
    protected void processLogic() {
        // Order matters: first the event subscription, then list setup, which sends the page-1
        // request, then the observer. Observing after the request still works because LiveData
        // hands a newly active observer its latest value.
        registerEvent();
        initView();
        observeReplies();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ERefreshBean bean) {

        // Back to page 1 so the observer replaces the whole list instead of appending to it.
        page = 1;
        loadReplies();
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        adapter = new FamilyReplyAdapter(R.layout.item_feed_comment, new ArrayList<FamilyFeedBean.ReplayBeansBean>());
        binding.recyclerView.setAdapter(adapter);
        // The adapter calls onLoadMoreRequested when the list reaches its end, until the observer
        // calls loadMoreEnd.
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        loadReplies();
    }

    private void viewProfile(FamilyFeedBean.ReplayBeansBean bean, int position) {
        UserProfileActivity.Companion.start(getContext(), String.valueOf(bean.getUserId()));
    }

    private void onMoreClick(FamilyFeedBean.ReplayBeansBean bean, int position) {
        showReplyMenu(bean, position);
    }

    private void loadReplies() {
        // The result comes back asynchronously through mViewModel.feedComments, not as a return
        // value.
        mViewModel.loadFeedComments(feedBean.getFeedId(),page);

    }

    /**
     * Builds an options sheet for one reply. The switch maps option positions 0 to 3 to report,
     * delete, kick and mute, so it assumes FamilyUtils.addReplyMenuItems adds entries in that
     * order.
     */
    private void showReplyMenu(FamilyFeedBean.ReplayBeansBean bean, int index) {
        OptionsBottomDialog dialog = new OptionsBottomDialog(getContext());
        FamilyUtils.addReplyMenuItems(dialog, familyBean, bean);
        // Fetched again by index for the kick and mute cases, while report and delete use the bean
        // passed in.
        final FamilyFeedBean.ReplayBeansBean reply = adapter.getItem(index);
        dialog.setOnItemClickListener(new OptionsBottomDialog.OnOptionClickListener() {
            @Override
            public void onOptionClick(OptionsBottomDialog optionsDialog, int position) {
                switch (position) {
                    case 0://举报
                        ReportActvity.Companion.startForFeed(getContext(), ""+bean.getId());
                        break;
                    case 1://删除
                        confirmDeleteReply(bean, index);
                        break;
                    case 2:
                        //剔除用户
                        confirmBan(familyBean, reply, 0);
                        break;
                    case 3://禁言
                        // kickMember receives 7 unchanged; confirmBan shows the kick prompt for 0
                        // and the mute prompt for any other value.
                        confirmBan(familyBean, reply, 7);
                        break;
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onLoadMoreRequested() {
        // Waits one second before asking for the next page. page is incremented inside the
        // runnable, so the observer sees the new value and appends when that page arrives.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page++;
                loadReplies();
            }
        }, 1000);
    }

    private void likeReply(FamilyFeedBean.ReplayBeansBean bean, int index) {
        // Already-liked replies are ignored, and the flag is set before the request so repeated
        // taps during the call send nothing more.
        if (bean.isIsLike()) return;
        bean.setIsLike(true);
        mViewModel.replyLike(bean.getId(), new RequestCallback<String>() {
            @Override
            public void onError(ApiException e) {
                // Reverts the early flag so the like can be tried again.
                bean.setIsLike(false);
            }

            @Override
            public void onSuccess(String data) {
                // Skips the update once the fragment is finished or detached.
                if (isFinish() || isDetached()) return;
                bean.setIsLike(true);
                // The count goes up locally, e.g. 4 becomes 5, and only the row at the tapped
                // index is redrawn.
                bean.setLikeNumber(bean.getLikeNumber() + 1);
                adapter.refreshNotifyItemChanged(index);
            }
        });
    }

    private void observeReplies() {
        mViewModel.feedComments.observe(this, new Observer<List<FamilyFeedBean.ReplayBeansBean>>() {
            @Override
            public void onChanged(List<FamilyFeedBean.ReplayBeansBean> beans) {
                if (beans != null) {
                    // page at delivery time chooses the mode: 1 replaces the list, and any higher
                    // value appends.
                    if (page == 1) {
                        adapter.setNewData(beans);
                    } else if (page > 1) {
                        adapter.addData(beans);
                    }
                    // A page shorter than 10 ends load-more: 10 items keep it open, while 7 or 0
                    // mark the end.
                    if (beans.size() < 10) {
                        adapter.loadMoreEnd(false);
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feed_details_comment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addOne(AddOneReply bean) {
        if (bean == null || bean.bean == null) return;
        // The new reply goes in at index 0 and the list scrolls to it; page is untouched, so later
        // pages still append after it.
        adapter.addData(0, bean.bean);
        binding.recyclerView.scrollToPosition(0);
    }

    /**
     * Packs the post, its family and the position under the keys that initData reads.
     */
    public static FeedCommentFragment newInstance(FamilyFeedBean bean, FamilyBean familyBean, int position) {

        Bundle args = new Bundle();
        args.putSerializable("data", bean);
        args.putSerializable("familyBean", familyBean);
        args.putSerializable("postion", position);
        FeedCommentFragment fragment = new FeedCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Asks for confirmation, then shows the shared loading dialog while kickMember runs with the
     * family id, the reply author's id and the operation; either outcome only dismisses the
     * dialog.
     */
    private void confirmBan(FamilyBean familyBean, FamilyFeedBean.ReplayBeansBean reply, int operation) {
        TwoButtonDialog dialog = new TwoButtonDialog(getContext());
        dialog.setContent(getString(operation == 0 ? R.string.want_kick_out_user : R.string.want_let_user_muted))
                .setSure(R.string.ok, new TwoButtonDialog.ButtonListener() {
                    @Override
                    public void clickListener() {
                        LoadingDialog.getInstance(getContext()).show();
                        mViewModel.kickMember(familyBean.getFamily(), reply.getUserId(), operation, new RequestCallback<String>() {
                            @Override
                            public void onError(ApiException e) {
                                LoadingDialog.getInstance(getContext()).dismiss();
                            }

                            @Override
                            public void onSuccess(String data) {
                                LoadingDialog.getInstance(getContext()).dismiss();
                            }
                        });

                    }
                }).setCancel(R.string.cancel, null);
        dialog.show();
    }

    /**
     * On confirm, ReplyDeleteListener shows loading and sends the delete; ReplyDeleteCallback then
     * removes the row at index and posts the count and removal events.
     */
    private void confirmDeleteReply(FamilyFeedBean.ReplayBeansBean bean, int index) {
        TwoButtonDialog dialog = new TwoButtonDialog(getContext());
        dialog.setContent(getString(R.string.really_want_to_delete_reply))
                .setSure(R.string.ok, new ReplyDeleteListener(this ,  bean, index))
                .setCancel(R.string.cancel, null);
        dialog.show();

    }
}
