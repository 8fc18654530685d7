/*
 * Shows one family feed post in detail, with its likes strip, comment and gift tabs, a comment box
 * and a gift panel. The post passed in the launch intent is drawn at once; each pull-to-refresh
 * reloads the detail and the first likes page through FamilyViewModel, and LiveData observers
 * redraw the views from the results. Sends such as comments, replies, likes, gifts and deletes go
 * through the view model with callbacks or observers. Their results update the shared feedBean
 * counters and are broadcast on EventBus, so the tab fragments and the launching list can stay in
 * step. The field commentMode, together with replyPrefix and replyBean, decides whether the send
 * button posts a plain comment or a reply to one comment.
 */
package com.belvolio.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.belvolio.R;
import com.belvolio.databinding.ActivityFeedDetailBinding;
import com.belvolio.adapter.LikeAdapter;
import com.belvolio.family.feed.FeedCommentFragment;
import com.belvolio.family.feed.FeedGiftFragment;
import com.belvolio.viewmodel.FamilyViewModel;
import com.belvolio.room.view.GiftPanel;
import com.belvolio.user.activity.ReportActvity;
import com.belvolio.user.activity.UserProfileActivity;
import com.belvolio.user.view.OptionsBottomDialog;
import com.belvolio.util.FamilyUtils;
import com.belvolio.cache.PageStatusHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.family.AddOneGift;
import com.lee.module_base.api.bean.family.AddOneReply;
import com.lee.module_base.api.bean.family.EFeedGiftRefreshBean;
import com.lee.module_base.api.bean.family.EReceiveOnGiftBean;
import com.lee.module_base.api.bean.family.EReceiveOneReplyBean;
import com.lee.module_base.api.bean.family.ERefreshBean;
import com.lee.module_base.api.bean.family.ERemoveItemBean;
import com.lee.module_base.api.bean.family.EReplyNumberBean;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.family.FamilyFeedBean;
import com.lee.module_base.api.bean.family.LikeBean;
import com.lee.module_base.api.bean.family.SendGiftBean;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.base.activity.BaseVMActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.fragment.BaseFragment;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.rongCloud.ws.message.RoomGiftMessage;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.LoadingDialog;
import com.lee.module_base.view.dialog.TwoButtonDialog;
import com.lee.module_base.view.kpswitch.util.KeyboardUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 微动态详情页
 */
public class FeedDetailActivity extends BaseVMActivity<FamilyViewModel, ActivityFeedDetailBinding>
        implements TextWatcher, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * The post being shown; each non-null detail from the view model replaces it, and counter
     * updates after sends are written into it before the labels are refreshed.
     */
    FamilyFeedBean feedBean;
    /**
     * Comment targeted by a reply-to-reply; its id is the parent passed to replyComment and it
     * feeds createReplyBean.
     */
    FamilyFeedBean.ReplayBeansBean replyBean;

    private BaseFragment commentFragment, giftFragment;
    private PageStatusHelper stateHelper;
    /**
     * position is the post's index in the launching list, or -1 when the extra is absent, and is
     * sent with the list-sync events; pageIndex is the 1-based likes page; action is the launch
     * action, reset to -1 once handled.
     */
    private int position, pageIndex = 1, action;
    private FamilyBean familyBean;
    public LikeAdapter adapter;

    /**
     * Set on each gift send from the panel; the giftResult observer reads its count and builds the
     * gift entry from it.
     */
    private SendGiftBean giftBean;
    /**
     * True sends a plain comment on the post; false sends a reply to replyBean.
     */
    private boolean commentMode = true;
    /**
     * Colored "reply to" prefix placed in the comment box; beforeTextChanged compares against it
     * to leave reply mode.
     */
    private SpannableString replyPrefix;
    /**
     * Remembers the visible tab so onRefresh knows which fragment to tell to reload.
     */
    private int tabIndex = COMMENT;
    /**
     * Runs the delayed load-more requests; its pending runnables are cleared in onDestroy.
     */
    private Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // position and action fall back to -1 and familyBean is null when the launching method did
        // not set them, as launchForAction leaves out familyBean.
        feedBean = (FamilyFeedBean) getIntent().getSerializableExtra("data");
        position = getIntent().getIntExtra("position", -1);
        action = getIntent().getIntExtra("action", -1);
        familyBean = (FamilyBean) getIntent().getSerializableExtra("familyBean");
    }

    @Override
    public boolean registerEvent() {
        return true;
    }

    @Subscribe
    public void changeReplyNum(EReplyNumberBean eReplyNumberBean) {
        if (eReplyNumberBean != null) {
            feedBean.setReplyNumber(feedBean.getReplyNumber() - 1);
            binding.tvReplyCount.setText(String.valueOf(feedBean.getReplyNumber()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any likes page load still waiting on its one-second delay so it does not run after
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The parameter named adapter hides the field, so this.adapter is used to get the typed
        // LikeBean; only taps on a liker's avatar open that user's profile.
        LikeBean bean = this.adapter.getItem(position);
        int id = view.getId();
        if (id == R.id.iv_like_avatar) {
            UserProfileActivity.Companion.start(this, String.valueOf(bean.getUserId()));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the gift panel is open, back closes the panel and consumes the key instead of
        // leaving the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_UNKNOWN)
                && binding.giftPanel.getVisibility() == View.VISIBLE) {
            binding.giftPanel.hide();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void processLogic() {
        // initViews must run first: it creates the adapter, the status helper and the fragments
        // that the bind and observer code use, and it starts the first refresh.
        initViews();
        refreshFeedInfo();
        observeViewModel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveOneReply(FamilyFeedBean.ReplayBeansBean replayBeansBean) {
        if (replayBeansBean == null) {
            return;
        }
        commentMode = false;
        replyBean = replayBeansBean;
        FamilyFeedBean.ReplayBeansBean.UserInfoBeanBean userInfoBean = replayBeansBean.getUserInfoBean();
        if (userInfoBean != null) {
            StringBuilder prefixStr = new StringBuilder(getString(R.string.reply_to));
            // The span starts after the "reply to" text, so only the nickname and the colon are
            // colored. For example, a 6-character label and the nickname "Ann" give a 10-character
            // prefix with the color on characters 6 to 10.
            int startPrefix = prefixStr.length();
            prefixStr.append(userInfoBean.getNickName()).append(":");
            int endPrefix = prefixStr.length();
            ForegroundColorSpan span = new ForegroundColorSpan(FamilyUtils.getUserTypeColor(replayBeansBean.getUserType()));
            SpannableString spannableString = new SpannableString(prefixStr);
            // INCLUSIVE_EXCLUSIVE keeps the color from spreading to text typed after the colon.
            spannableString.setSpan(span, startPrefix, endPrefix,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            replyPrefix = spannableString;
            binding.etComment.setText(spannableString);
            // Puts the cursor after the prefix so typing continues the reply instead of editing
            // the name.
            binding.etComment.setSelection(spannableString.length());
            commentMode = false;
            showKeyboard(binding.etComment);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        LogUtils.iTag("mydata", "s:" + s + ",start:" + start + ",count:" + count + ",after:" + after);
        // TextUtils.equals compares characters, not spans. Reply mode is left only when the box
        // holds exactly the prefix and a deletion is about to happen; for instance, one backspace
        // gives count 1 and after 0.
        if (s != null && replyPrefix != null && TextUtils.equals(s, replyPrefix)) {
            // 此时删除了所有文字
            if (count != 0 && after == 0) {
                // Cleared before setText(""), because that call runs this watcher again with the
                // same text, and the null prefix stops it from repeating the reset.
                replyPrefix = null;
                binding.etComment.setText("");
                commentMode = true;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null) {
            // The send button shows for any non-empty text, including a bare reply prefix;
            // sendReplyToReply catches that case.
            if (s.toString().length() > 0) {
                binding.tvSend.setVisibility(View.VISIBLE);
            } else {
                binding.tvSend.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void initViews() {
        // Both stay hidden until the first non-null detail arrives in the feedDetail observer,
        // which makes them visible.
        binding.bottomLayout.setVisibility(View.INVISIBLE);
        binding.feedContainer.setVisibility(View.INVISIBLE);
        binding.titleBar.setTitle(R.string.details_of_moments);
        binding.ivLike.setImageResource(feedBean.isIsLike() ?
                R.drawable.ic_liked : R.drawable.ic_like);

        stateHelper = new PageStatusHelper(binding.statusLayout);
        // Tapping the box reopens the keyboard. The send, gift, like, more, reply-count,
        // gift-count and like-count views each get their own click handler.
        RxViewUtils.setOnClickListeners(binding.etComment, this::showKeyboard);
        binding.etComment.addTextChangedListener(this);
        RxViewUtils.setOnClickListeners(binding.tvSend, this::onSendClick);
        RxViewUtils.setOnClickListeners(binding.ivGift, this::showGiftPanel);
        RxViewUtils.setOnClickListeners(binding.ivLike, this::onLikeClick);
        RxViewUtils.setOnClickListeners(binding.ivMore, this::showMoreMenu);
        RxViewUtils.setOnClickListeners(binding.tvReplyCount, this::showCommentTab);
        RxViewUtils.setOnClickListeners(binding.tvGiftCount, this::showGiftTab);
        RxViewUtils.setOnClickListeners(binding.tvLikeCount, this::onLikeClick);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvLikes.setLayoutManager(manager);
        adapter = new LikeAdapter(R.layout.item_feed_comment_like, new ArrayList<>());
        binding.rvLikes.setAdapter(adapter);
        // Likes page through the horizontal strip's adapter, which calls onLoadMoreRequested at
        // its end; the refresh layout's own load-more is turned off below.
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, binding.rvLikes);
        adapter.setOnItemChildClickListener(this);

        binding.giftPanel.setShowSendNotice(false);
        binding.giftPanel.setListener(new GiftPanel.GiftSendListener() {
            @Override
            public void onGiftSend(int sendNum, List<MicInfo.UserBean> beans, GiftItemBean itemBean, int giftType, boolean isAllMic, boolean hideNotice) {
                if (feedBean != null && feedBean.getInfoBean() != null) {
                    FamilyFeedBean.InfoBeanBean infoBean = feedBean.getInfoBean();
                    // A giftType of 2 goes to sendPackageGift and any other value to sendGift.
                    // giftBean records the send for the giftResult observer.
                    if (giftType == 2) {
                        mViewModel.sendPackageGift(feedBean.getFeedId(), feedBean.getUserId(), infoBean.getNickName(), itemBean, sendNum);
                    } else {
                        mViewModel.sendGift(feedBean.getFeedId(), feedBean.getUserId(), infoBean.getNickName(), itemBean, sendNum);
                    }
                    giftBean = new SendGiftBean(itemBean, sendNum);
                }
            }
        });
        binding.refreshLayout.setOnRefreshListener(this);
        // Triggers onRefresh, which loads the detail and the first likes page.
        binding.refreshLayout.autoRefresh();
        binding.refreshLayout.setEnableLoadMore(false);

        commentFragment = FeedCommentFragment.newInstance(feedBean, familyBean, position);
        giftFragment = FeedGiftFragment.newInstance(feedBean);
        // Tabs restored with the activity are kept rather than new ones added over them.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof FeedCommentFragment) commentFragment = (BaseFragment) restored;
            if (restored instanceof FeedGiftFragment) giftFragment = (BaseFragment) restored;
        }
        // The comment tab is added once; the gift tab is added the first time showGiftTab runs.
        if (!getSupportFragmentManager().getFragments().contains(commentFragment)) {
            FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
            fm.add(R.id.content, commentFragment);
            fm.commitAllowingStateLoss();
        }
        // Starts on the comment tab and sets tabIndex to COMMENT.
        showCommentTab(binding.tvReplyCount);
    }

    private void observeViewModel() {
        mViewModel.feedDetail.observe(this, new Observer<FamilyFeedBean>() {
            @Override
            public void onChanged(FamilyFeedBean familyFeedBean) {
                if (familyFeedBean != null) {
                    feedBean = familyFeedBean;
                    bindFeed(familyFeedBean);

                    binding.ivLike.setImageResource(familyFeedBean.isIsLike() ?
                            R.drawable.ic_feed_liked : R.drawable.ic_feed_like);

                    binding.bottomLayout.setVisibility(View.VISIBLE);
                    binding.feedContainer.setVisibility(View.VISIBLE);
                    // The launch action runs on the first non-null detail only; a refresh or the
                    // value republished after a like leaves the panel and the typed text alone.
                    handleAction();
                    action = -1;
                } else {
                    // A null detail shows the error state; the refresh spinner is stopped in both
                    // cases.
                    stateHelper.showError();
                }
                binding.refreshLayout.finishRefresh();
            }
        });
        mViewModel.feedDetailError.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Only this one error code is handled: a dialog with the deleted-post text whose
                // confirm button closes the screen.
                if (integer == 230016) {
                    new TwoButtonDialog(FeedDetailActivity.this)
                            .setContent(getString(R.string.dynamic_been_deleted))
                            .setSure(R.string.sure, new TwoButtonDialog.ButtonListener() {
                                @Override
                                public void clickListener() {
                                    finish();
                                }
                            }).cancelGone().show();
                }
            }
        });
        mViewModel.feedLikes.observe(this, new Observer<List<LikeBean>>() {
            @Override
            public void onChanged(List<LikeBean> likeBeans) {
                bindLikes(likeBeans);
            }
        });
        mViewModel.giftErrorCode.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // A too-low balance offers a jump to the wallet page; other gift error codes are
                // ignored here.
                if (integer == Constant.Code.BALANCE_LESS) {
                    new TwoButtonDialog(FeedDetailActivity.this)
                            .setTitle(getString(com.lee.module_base.R.string.balance_less))
                            .setSure(com.lee.module_base.R.string.to_recharge, new TwoButtonDialog.ButtonListener() {
                                @Override
                                public void clickListener() {
                                    ARouter.getInstance().build("my_wallet").navigation(FeedDetailActivity.this);
                                }
                            }).setCancel(com.lee.module_base.R.string.cancel, null).show();
                }
            }
        });
        mViewModel.giftResult.observe(this, new Observer<SendGiftResultBean>() {
            @Override
            public void onChanged(SendGiftResultBean bean) {
                // The panel closes on every gift result, but the count and events depend on an
                // earlier send having set giftBean.
                binding.giftPanel.hide();
                if (giftBean != null) {
                    // The gift counter rises by one per send while the event carries the sent
                    // amount; for example, sending 5 of one gift adds 1 to the label and posts 5.
                    feedBean.setSendGiftNumber(feedBean.getSendGiftNumber() + 1);
                    EventBus.getDefault().post(new EReceiveOnGiftBean(giftBean.num, position));
                    updateGiftCount(feedBean);
                    // 生成评论条目
                    FamilyFeedBean.ReplayBeansBean commentBean = FamilyUtils.createGiftBean(familyBean, giftBean);
                    // AddOneGift carries the built entry, which FamilyUtils.createGiftBean makes
                    // from the family and the sent gift.
                    EventBus.getDefault().post(new AddOneGift(commentBean));
                }
            }
        });
        mViewModel.giftMessage.observe(this, new Observer<RoomGiftMessage>() {
            @Override
            public void onChanged(RoomGiftMessage message) {
                // Passes each room gift message to the animation view.
                binding.giftAnimView.onGiftMessage(message);
            }
        });
    }

    private void refreshFeedInfo() {
        // Draws the post from the intent right away, before the refreshed detail arrives.
        bindFeed(feedBean);
    }

    private void handleAction() {
        // 1：送礼物  2：评论  3：回复评论
        if (action == 1) {
            // Action 1 opens the gift panel only on someone else's post; on one's own post nothing
            // happens.
            if (feedBean != null && !UserManager.getInstance().isSelf(feedBean.getUserId())) {
                binding.giftPanel.show();
            }
        } else if (action == 2) {
            showKeyboard(binding.etComment);
        } else if (action == 3) {
            // Action 3 takes the target comment from the intent, as set by launchForReply, and
            // enters reply mode through receiveOneReply.
            FamilyFeedBean.ReplayBeansBean replayBeansBean = (FamilyFeedBean.ReplayBeansBean) getIntent().getSerializableExtra("replayBeansBean");
            receiveOneReply(replayBeansBean);
        }
    }

    private void loadFeedData() {
        // Two separate requests whose results come back through the feedDetail and feedLikes
        // observers; the likes request uses the current pageIndex, which onRefresh has just set to
        // 1.
        mViewModel.loadFeedDetail(feedBean.getFeedId());
        mViewModel.loadFeedLikes(feedBean.getFeedId(), feedBean.getUserId(), pageIndex);
    }

    public void bindFeed(FamilyFeedBean familyFeedBean) {
        if (familyFeedBean == null) return;
        LogUtils.iTag("mydata", "notice:" + familyFeedBean.isNotice());
        // Notices show a fixed notice label and text built by FamilyUtils and hide the photo grid;
        // normal posts show their own text, or hide the text view when it is empty.
        if (familyFeedBean.isNotice()) {
            binding.noticeLayout.setVisibility(View.VISIBLE);
            binding.ninePhotoLayout.setVisibility(View.GONE);
            binding.tvContent.setVisibility(View.VISIBLE);
            binding.tvContent.setText(getString(R.string.notice));

            CharSequence noticeText = FamilyUtils.buildNoticeText(familyFeedBean);
            binding.tvNotice.setText(noticeText);
        } else {
            binding.noticeLayout.setVisibility(View.GONE);
            binding.ninePhotoLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(familyFeedBean.getContent())) {
                binding.tvContent.setVisibility(View.GONE);
            } else {
                binding.tvContent.setVisibility(View.VISIBLE);
                binding.tvContent.setText(familyFeedBean.getContent());
            }
        }
        FamilyFeedBean.InfoBeanBean infoBean = familyFeedBean.getInfoBean();
        if (infoBean != null) {
            String realHeadPath = UrlManager.getRealHeadPath(infoBean.getHeadPicUrl());
            ImageUtil.displayImage(FeedDetailActivity.this, binding.ivAvatar, realHeadPath, 0);
            // The avatar listener is set again on each bind and opens the poster's profile through
            // onAvatarClick.
            RxViewUtils.setOnClickListeners(binding.ivAvatar, this::onAvatarClick);
            binding.tvNickName.setText(infoBean.getNickName());
            binding.tvNickName.setTextColor(FamilyUtils.getUserTypeColor(familyFeedBean.getUserType()));
            // A user type of -1 hides the level icon with INVISIBLE, keeping its space in the row.
            if (familyFeedBean.getUserType() != -1) {
                binding.ivUserType.setVisibility(View.VISIBLE);
                binding.ivUserType.setImageResource(FamilyUtils.getLevelIcon(familyFeedBean.getUserType()));
            } else {
                binding.ivUserType.setVisibility(View.INVISIBLE);
            }
            binding.tvTime.setText(DateTimeUtils.getFamilyTime(familyFeedBean.getCreateTime()));
        }
        List<String> images = familyFeedBean.getImages();
        if (images != null && images.size() > 0) {
            binding.ninePhotoLayout.setVisibility(View.VISIBLE);
            // The grid shows convertImages(), and a tapped photo opens the preview screen at that
            // index over the same model list.
            binding.ninePhotoLayout.setData(familyFeedBean.convertImages());
            binding.ninePhotoLayout.setDelegate(new BGANinePhotoLayout.Delegate() {
                @Override
                public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
                    FeedImagePicPreActivity.start(FeedDetailActivity.this, (ArrayList<String>) models,
                            position, FeedImagePicPreActivity.TYPE_PREVIEW);
                }

                @Override
                public void onClickExpand(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {

                }
            });
        } else {
            // With no images, a notice removes the grid (GONE) while a normal post keeps its space
            // (INVISIBLE).
            if (familyFeedBean.isNotice()) {
                binding.ninePhotoLayout.setVisibility(View.GONE);
            } else {
                binding.ninePhotoLayout.setVisibility(View.INVISIBLE);
            }
        }
        int replyNumber = familyFeedBean.getReplyNumber();
        binding.tvReplyCount.setText(String.valueOf(replyNumber));

        int likeNumber = familyFeedBean.getLikeNumber();
        binding.tvLikeCount.setText(String.valueOf(likeNumber));
        // The like count's drawable and the likes-list icon both follow isIsLike.
        if (!familyFeedBean.isIsLike()) {
            binding.tvLikeCount.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_like), null, null, null);
            binding.ivLikeList.setImageResource(R.drawable.ic_like);
        } else {
            binding.ivLikeList.setImageResource(R.drawable.ic_liked);
            binding.tvLikeCount.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_liked), null, null, null);
        }
        int sendGiftNumber = familyFeedBean.getSendGiftNumber();
        binding.tvGiftCount.setText(String.valueOf(sendGiftNumber));
    }

    public void bindLikes(List<LikeBean> beans) {
        // A page of fewer than 10 entries is taken as the last one. For example, a page 1 of 10
        // keeps loading, and a page 2 of 4 is appended and load-more turns off.
        if (beans != null && beans.size() > 0) {
            binding.ivLikeList.setVisibility(View.VISIBLE);
            binding.likeDivider.setVisibility(View.VISIBLE);
            binding.rvLikes.setVisibility(View.VISIBLE);

            // Page 1 replaces the strip's data and later pages are appended.
            if (pageIndex == 1) {
                adapter.setNewData(beans);
            } else if (pageIndex > 1) {
                adapter.addData(beans);
            }
            if (beans.size() < 10) {
                adapter.setEnableLoadMore(false);
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            // An empty first page hides the whole likes row; an empty later page only stops
            // further loading.
            if (pageIndex == 1) {
                hideLikeList();
            } else {
                adapter.setEnableLoadMore(false);
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The request waits one second, and pageIndex is only incremented when the request runs,
        // so it still names the last loaded page while the delay is pending.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex++;
                mViewModel.loadFeedLikes(feedBean.getFeedId(), feedBean.getUserId(), pageIndex);
            }
        }, 1000);
    }

    /**
     * No action extra is set, so handleAction does nothing when the first detail arrives.
     */
    public static void launch(Context context, FamilyBean bean, FamilyFeedBean familyFeedBean, int position) {
        Intent intent = new Intent(context, FeedDetailActivity.class);
        intent.putExtra("data", familyFeedBean);
        intent.putExtra("familyBean", bean);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * No familyBean is passed, so the comment fragment and the reply builders get null for it.
     */
    public static void launchForAction(Context context, FamilyFeedBean familyFeedBean, int position, int action) {
        Intent intent = new Intent(context, FeedDetailActivity.class);
        intent.putExtra("data", familyFeedBean);
        intent.putExtra("position", position);
        intent.putExtra("action", action);
        context.startActivity(intent);
    }

    /**
     * Meant for action 3: the comment in replayBeansBean is read back by handleAction.
     */
    public static void launchForReply(Context context, FamilyBean familyBean, FamilyFeedBean familyFeedBean, int position, int action, FamilyFeedBean.ReplayBeansBean beansBean) {
        Intent intent = new Intent(context, FeedDetailActivity.class);
        intent.putExtra("data", familyFeedBean);
        intent.putExtra("position", position);
        intent.putExtra("familyBean", familyBean);
        intent.putExtra("action", action);
        intent.putExtra("replayBeansBean", beansBean);
        context.startActivity(intent);
    }

    public void updateGiftCount(FamilyFeedBean bean) {
        // Unlike the other count updates, this refreshes only the gift count label.
        if (bean == null) return;
        int sendGiftNumber = bean.getSendGiftNumber();
        binding.tvGiftCount.setText(String.valueOf(sendGiftNumber));
    }

    private void hideLikeList() {
        binding.ivLikeList.setVisibility(View.GONE);
        binding.likeDivider.setVisibility(View.GONE);
        binding.rvLikes.setVisibility(View.GONE);
    }

    private void onAvatarClick(View view) {
        if (feedBean != null) {
            UserProfileActivity.Companion.start(this, String.valueOf(feedBean.getUserId()));
        }
    }

    private void onLikeClick(View view) {
        // Only the like direction is handled; an already-liked post ignores the tap.
        if (feedBean == null) return;
        if (!feedBean.isIsLike()) {
            // The flag is set before the request so repeat taps do nothing while it runs; onError
            // sets it back to false.
            feedBean.setIsLike(true);
            mViewModel.likeFeed(feedBean.getFeedId(), new RequestCallback<String>() {
                @Override
                public void onError(ApiException e) {
                    feedBean.setIsLike(false);
                }

                @Override
                public void onSuccess(String bean) {
                    if (isFinishing()) return;
                    feedBean.setIsLike(true);
                    feedBean.setLikeNumber(feedBean.getLikeNumber() + 1);

                    // The current user goes to the front of the likes list. The list from getValue
                    // is changed in place and republished, so the strip redraws with the new liker
                    // first.
                    UserBean userBean = UserManager.getInstance().getUserBean();
                    if (userBean != null) {
                        LikeBean likeBean = new LikeBean();
                        likeBean.setHeadPicUrl(userBean.getHeadPicUrl());
                        likeBean.setSex(userBean.getSex());
                        likeBean.setUserId((int) userBean.getUserId());
                        List<LikeBean> tempList = mViewModel.feedLikes.getValue();
                        if (tempList == null) {
                            tempList = new ArrayList<>();
                        }
                        tempList.add(0, likeBean);
                        mViewModel.feedLikes.postValue(tempList);
                    }
                    // Republishing the post makes the feedDetail observer redraw the counts and
                    // icons; action is already -1, so no launch action runs again.
                    mViewModel.feedDetail.postValue(feedBean);
                }
            });
        }
    }

    private void showMoreMenu(View view) {
        OptionsBottomDialog menu = new OptionsBottomDialog(this);
        FamilyUtils.addFeedMenuItems(menu, familyBean, feedBean);
        menu.setOnItemClickListener(new OptionsBottomDialog.OnOptionClickListener() {
            @Override
            public void onOptionClick(OptionsBottomDialog dialog, int position) {
                // Positions are matched as fixed indexes: 0 reports the post, 1 deletes it, 2
                // sends kick type 0 and 3 sends ban type 7. Every choice closes the menu.
                if (position == 0) {
                    ReportActvity.Companion.startForFeed(FeedDetailActivity.this, String.valueOf(feedBean.getFeedId()));
                } else if (position == 1) {
                    showDeleteFeedDialog();
                } else if (position == 2) {
                    confirmReplyAction(familyBean, feedBean, 0);
                } else if (position == 3) {
                    confirmReplyAction(familyBean, feedBean, 7);
                }
                dialog.dismiss();
            }
        });
        menu.show();
    }

    private void showCommentTab(View view) {
        // The tab is recorded before switching so that onRefresh posts ERefreshBean to the comment
        // fragment.
        tabIndex = COMMENT;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.show(commentFragment);
        transaction.hide(giftFragment);
        transaction.commitAllowingStateLoss();
    }

    private void showGiftPanel(View view) {
        // Posters cannot gift their own post; they get a toast instead.
        if (feedBean != null && !UserManager.getInstance().isSelf(feedBean.getUserId())) {
            binding.giftPanel.show();
        } else {
            ToastUtils.showShort(R.string.title_send_tip);
        }
    }

    private void onSendClick(View view) {
        if (commentMode) {
            sendReply();
        } else {
            sendReplyToReply();
        }
    }

    /**
     * The view argument is only there to fit the click-listener signature; both helpers always act
     * on the comment box.
     */
    private void showKeyboard(View view) {
        KeyboardUtil.showKeyboard(binding.etComment);
    }

    private void hideKeyboard(View view) {
        KeyboardUtil.hideKeyboard(binding.etComment);
    }

    private void sendReply() {
        if (feedBean == null) return;
        // Send is disabled while the request is pending, to stop duplicate posts, and both
        // callbacks enable it again before any other check.
        binding.tvSend.setEnabled(false);
        // The text is captured now so the local entry shows exactly what was sent, even if the box
        // changes before the reply arrives.
        String content = binding.etComment.getText().toString();
        mViewModel.commentFeed(feedBean.getFeedId(), content, new RequestCallback<FamilyFeedBean.ReplayBeansBean>() {
            @Override
            public void onSuccess(FamilyFeedBean.ReplayBeansBean bean) {
                binding.tvSend.setEnabled(true);
                if (isFinishing() || bean == null) return;
                LogUtils.iTag("mydata", "comment:" + bean);
                // 删除输入框中的文字
                binding.etComment.setText("");
                hideKeyboard(binding.etComment);
                // The list entry is built locally, and only its id comes from the server response.
                FamilyFeedBean.ReplayBeansBean beansBean = FamilyUtils.createCommentBean(content, familyBean, feedBean);
                beansBean.setId(bean.getId());
                // 更新条目的回复数
                feedBean.setReplyNumber(feedBean.getReplyNumber() + 1);
                binding.tvReplyCount.setText(String.valueOf(feedBean.getReplyNumber()));
                // 添加条目到评论列表中
                EventBus.getDefault().post(new AddOneReply(beansBean));
                // AddOneReply goes to the comment list; EReceiveOneReplyBean carries position so
                // the launching list can update that post.
                EventBus.getDefault().post(new EReceiveOneReplyBean(beansBean, position));
            }

            @Override
            public void onError(ApiException e) {
                binding.tvSend.setEnabled(true);
                mViewModel.showError(e);
            }
        });
    }

    private void sendReplyToReply() {
        if (replyPrefix == null) return;
        if (replyBean == null) return;

        // Trim removes only outer whitespace; then the prefix is cut by length. For example, with
        // the 10-character "Reply Ann:" and the text "Reply Ann: hi", the reply sent is " hi".
        String replyContent = binding.etComment.getText().toString().trim();
        try {
            replyContent = replyContent.substring(replyPrefix.length());
        } catch (Exception e) {
            // 文字比前缀短时保留原文
        }
        // A box holding only the prefix leaves empty text here and gets a toast, with no request.
        if (TextUtils.isEmpty(replyContent)) {
            ToastUtils.showShort(getString(R.string.please_text_content));
            return;
        }
        binding.tvSend.setEnabled(false);
        // A final copy is needed because replyContent was reassigned and the callback class can
        // capture only effectively final locals.
        String content = replyContent;
        mViewModel.replyComment(replyBean.getId(), replyContent, new RequestCallback<FamilyFeedBean.ReplayBeansBean>() {
            @Override
            public void onSuccess(FamilyFeedBean.ReplayBeansBean bean) {
                binding.tvSend.setEnabled(true);
                if (isFinishing() || bean == null) return;
                LogUtils.iTag("mydata", "commentReply:" + bean);

                // A successful reply returns the box to plain comment mode for the next send.
                commentMode = true;

                // 删除输入框中的文字
                binding.etComment.setText("");
                hideKeyboard(binding.etComment);
                // The entry is built from the stripped text and the target comment, with the
                // server's id.
                FamilyFeedBean.ReplayBeansBean beansBean = FamilyUtils.createReplyBean(content, familyBean, feedBean, replyBean);
                beansBean.setId(bean.getId());
                // 更新条目的回复数
                feedBean.setReplyNumber(feedBean.getReplyNumber() + 1);
                binding.tvReplyCount.setText(String.valueOf(feedBean.getReplyNumber()));
                // 添加条目到评论列表中
                EventBus.getDefault().post(new AddOneReply(beansBean));
                EventBus.getDefault().post(new EReceiveOneReplyBean(beansBean, position));
            }

            @Override
            public void onError(ApiException e) {
                binding.tvSend.setEnabled(true);
                mViewModel.showError(e);
            }
        });
    }

    private void showDeleteFeedDialog() {
        TwoButtonDialog dialog = new TwoButtonDialog(this);
        dialog.setContent(getString(R.string.feed_delete_confirm))
                .setSure(R.string.sure, new TwoButtonDialog.ButtonListener() {
                    @Override
                    public void clickListener() {
                        // The loading dialog stays up until the request ends and is closed in both
                        // callbacks.
                        LoadingDialog.getInstance(FeedDetailActivity.this).show();
                        mViewModel.deleteFeed(feedBean.getFeedId(), new RequestCallback<String>() {
                            @Override
                            public void onError(ApiException e) {
                                LoadingDialog.getInstance(FeedDetailActivity.this).dismiss();
                                mViewModel.showError(e);
                            }

                            @Override
                            public void onSuccess(String bean) {
                                if (isFinishing()) return;
                                LoadingDialog.getInstance(FeedDetailActivity.this).dismiss();
                                // A position of -1 means no list sent this screen, so there is no
                                // item to remove; the screen closes either way.
                                if (position != -1) {
                                    EventBus.getDefault().post(new ERemoveItemBean(feedBean, position));
                                }
                                finish();
                            }
                        });
                    }
                }).setCancel(com.lee.module_base.R.string.cancel, null);

        dialog.show();
    }

    private void showGiftTab(View view) {
        tabIndex = GIFT;
        // The gift fragment is added on the first switch to it and only shown on later switches;
        // the comment fragment is hidden in both cases.
        if (getSupportFragmentManager().getFragments().contains(giftFragment)) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.show(giftFragment);
            transaction.hide(commentFragment);
            transaction.commitAllowingStateLoss();
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.content, giftFragment);
            transaction.show(giftFragment);
            transaction.hide(commentFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    private void confirmReplyAction(FamilyBean familyBean, FamilyFeedBean target, int i) {
        TwoButtonDialog dialog = new TwoButtonDialog(this);
        // i is 0 or 7 from the menu. 0 picks the kick text and any other value picks the ban text;
        // i goes to kickMember unchanged. A failure only closes the loading dialog. Opened without
        // a family (launchForAction), the feed's own family is used, as the menu's role check does.
        int content = i == 0 ?
                R.string.confirm_kick_out : R.string.confirm_ban_talk;
        dialog.setContent(getString(content))
                .setSure(R.string.sure, new TwoButtonDialog.ButtonListener() {
                    @Override
                    public void clickListener() {
                        LoadingDialog.getInstance(FeedDetailActivity.this).show();
                        // kickMember gets the target post's poster id and the type from the menu.
                        mViewModel.kickMember(familyBean != null ? familyBean.getFamily() : target.getFamily(), target.getUserId(),
                                i, new RequestCallback<String>() {
                                    @Override
                                    public void onError(ApiException e) {
                                        LoadingDialog.getInstance(FeedDetailActivity.this).dismiss();
                                    }

                                    @Override
                                    public void onSuccess(String bean) {
                                        LoadingDialog.getInstance(FeedDetailActivity.this).dismiss();
                                    }
                                });
                    }
                }).setCancel(com.lee.module_base.R.string.cancel, null);

        dialog.show();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to page 1 makes the next likes result replace the strip instead of appending
        // to it.
        pageIndex = 1;
        loadFeedData();
        // Only the visible tab's fragment is told to reload, by its own event type.
        if (tabIndex == COMMENT) {
            EventBus.getDefault().post(new ERefreshBean());
        } else {
            EventBus.getDefault().post(new EFeedGiftRefreshBean());
        }
    }

    /**
     * Values for tabIndex; COMMENT is the starting tab.
     */
    private static final int COMMENT = 1;
    private static final int GIFT = 2;
}
