/*
 * For a room member this panel shows a pageable, searchable member list; for anyone else it shows
 * an avatar strip, a member count and a join button. loadRoomInfo reads the current room from
 * AudioRoomManager, picks the mode and the host-only controls, and asks RoomMemberPresenter for
 * page 1, which answers through the RoomMemberView callbacks. Follow, join and leave go through
 * the activity-scoped RoomMicViewModel, whose followState redraws the follow button. Taps post
 * RoomMemberActionStartEvent and RoomMemberActionEndEvent on EventBus, and search text arrives as
 * a RoomMemberSearchBean event.
 */
package com.belvolio.family.feed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.util.NobleResources;
import com.belvolio.util.RichCharmLevels;
import com.belvolio.room.presenter.RoomMemberPresenter;
import com.belvolio.room.viewmodel.RoomMicViewModel;
import com.belvolio.room.activity.RoomAdminActivity;
import com.belvolio.room.activity.RoomBlackActivity;
import com.belvolio.room.activity.RoomSettingActivity;
import com.belvolio.room.view.MemberCardDialog;
import com.belvolio.room.view.MessageDialog;
import com.belvolio.room.gift.RoomMemberActionStartEvent;
import com.belvolio.room.gift.RoomMemberActionEndEvent;
import com.belvolio.room.gift.RoomUserInfo;
import com.belvolio.room.view2.RoomMemberView;
import com.belvolio.widget.BadgeView;
import com.belvolio.widget.EmptyView;
import com.belvolio.widget.LevelView;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.SexAgeView;
import com.belvolio.widget.UserHeadImage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.BaseListBean;
import com.lee.module_base.api.bean.family.RoomMemberSearchBean;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.bean.room.RoomMemberBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.bean.user.RichAndCharmBean;
import com.lee.module_base.base.fragment.BaseFragment;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.NumberUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.view.CircleImageView;
import com.lee.module_base.view.LoadingDialog;
import com.lee.module_base.view.dialog.TwoButtonDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RoomMemberFragment extends BaseFragment implements RoomMemberView, Consumer<View> {

    private ConstraintLayout headLayout;
    private ConstraintLayout memberLayout;
    private TextView adminText;
    private ImageView hostIcon;
    private TextView blackListText;
    private TextView settingText;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView avatarRecycler;
    private ConstraintLayout joinLayout;
    private TextView memberCountText;
    private RecyclerView memberRecycler;

    private LinearLayout followLayout;
    private ImageView followIcon;
    private TextView followText;
    private LinearLayout actionLayout;
    private TextView actionText;
    private View hostDivider;
    /**
     * Taken from the host activity's ViewModelProvider, so any other fragment that fetches
     * RoomMicViewModel from the same activity gets this same instance.
     */
    private RoomMicViewModel viewModel;

    private MemberAvatarAdapter avatarAdapter;
    private MemberListAdapter memberAdapter;
    private RoomMemberPresenter presenter;
    /**
     * Stays 0 until loadRoomInfo finds a room; the refresh and load-more listeners send whatever
     * value it holds at that moment.
     */
    private long roomId = 0;
    /**
     * Set in loadRoomInfo from AudioRoomManager; showMembers uses it to choose between filling the
     * member list and filling the avatar strip.
     */
    private boolean member;
    /**
     * 1-based page of the member list. Refresh, search and loadRoomInfo reset it to 1, and
     * load-more increments it. In showMembers, page 1 replaces the rows and any higher page
     * appends to them.
     */
    private int page;

    @Override
    protected int getLayoutId() {
        return R.layout.f_room_member;
    }

    /**
     * initView must run before loadRoomInfo, because loadRoomInfo writes to the views and calls
     * the presenter that initView sets up.
     */
    @Override
    protected void initData() {
        presenter = new RoomMemberPresenter();
        initView();
        loadRoomInfo();
    }

    private void observeFollow() {
        if(viewModel != null) {
            // The fragment is the lifecycle owner, so LiveData stops delivering follow updates to
            // it once it is destroyed.
            viewModel.followState.observe(this, isFollow -> {
                updateFollowUi(isFollow);
            });
        }
    }

    private void initView() {
        registerEvent();
        // Without an activity the view model can't be scoped, so the views, adapters and listeners
        // are left unset.
        if (getActivity() == null) {
            return;
        }
        viewModel = ViewModelProviders.of(getActivity()).get(RoomMicViewModel.class);

        presenter = new RoomMemberPresenter();
        presenter.addView(this);
        headLayout = rootView.findViewById(R.id.head_layout);
        // An empty listener makes the header clickable, so it takes the taps on it instead of
        // letting them reach the views beneath it.
        headLayout.setOnClickListener(view1 -> {});
        memberLayout = rootView.findViewById(R.id.f_member_layout);
        adminText = rootView.findViewById(R.id.admin_text);
        hostIcon = rootView.findViewById(R.id.host_icon);
        blackListText = rootView.findViewById(R.id.black_list_text);
        settingText = rootView.findViewById(R.id.setting_text);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        avatarRecycler = rootView.findViewById(R.id.avatar_recycler);
        joinLayout = rootView.findViewById(R.id.join_layout);
        memberCountText = rootView.findViewById(R.id.member_count_text);
        memberRecycler = rootView.findViewById(R.id.member_recycler);
        followLayout = rootView.findViewById(R.id.follow_layout);
        followIcon = rootView.findViewById(R.id.follow_icon);
        followText = rootView.findViewById(R.id.follow_text);
        actionLayout = rootView.findViewById(R.id.action_layout);
        ImageView actionIcon = rootView.findViewById(R.id.action_icon);
        actionText = rootView.findViewById(R.id.action_text);
        hostDivider = rootView.findViewById(R.id.host_divider);

        memberRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        memberAdapter = new MemberListAdapter(R.layout.item_room_member_list);
        // A row's child views reach this handler only if convert registered them with
        // addOnClickListener; the switch below tells them apart by view id.
        memberAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Object item = adapter.getItem(position);
            if (item instanceof RoomMemberBean) {
                RoomMemberBean members = (RoomMemberBean) item;
                switch (view.getId()) {
                    case R.id.user_image:
                        // The start and end pair is posted before RoomUserInfo, which carries the
                        // tapped member's id, name, picture, sex, birthday, level and noble type
                        // to its EventBus subscribers.
                        EventBus.getDefault().post(new RoomMemberActionStartEvent());
                        EventBus.getDefault().post(new RoomMemberActionEndEvent());
                        EventBus.getDefault().post(new RoomUserInfo(members.getRoomId(), members.getUserId(), members.getNickName(), members.getHeadPicUrl(),
                                members.getSex(), members.getBirthday(), "0", members.getSurfing(), new DressUpBean(members.getHeadPicUrl()),
                                members.getLevelInfoBean(), members.getNobleType()));
                        break;
                    case R.id.level_image:
                        new MemberCardDialog(getActivity()).show();
                        break;
                    case R.id.admin_icon:
                    case R.id.member_admin_tag:
                        // only the host may kick, and never themselves
                        if (AudioRoomManager.getInstance().isHost()) {
                            if (!UserManager.getInstance().isSelf(members.getUserId())) {

                                new TwoButtonDialog(getActivity())
                                        .setContent(String.format(getString(R.string.room_notify_kick), members.getNickName()))
                                        .setSure(R.string.confirm, () -> presenter.kickMember(members.getUserId(), position))
                                        .setCancel(R.string.cancel, null)
                                        .show();
                            }
                        }

                        break;
                    default:
                }
            }
        });
        memberRecycler.setAdapter(memberAdapter);
        // Load-more asks for the next page and refresh goes back to page 1. In showMembers, the
        // page value then decides whether rows are replaced or appended, and which animation is
        // finished.
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                page++;
                presenter.loadRoomMembers(roomId, page);
            }

            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                page = 1;
                presenter.loadRoomMembers(roomId, page);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // The avatar strip scrolls sideways, unlike the vertical member list.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        avatarRecycler.setLayoutManager(linearLayoutManager);
        avatarAdapter = new MemberAvatarAdapter(R.layout.item_room_mic_avatar);
        avatarRecycler.setAdapter(avatarAdapter);
        avatarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The member is read straight from the adapter's data at the tapped position, and
                // a null entry posts nothing.
                RoomMemberBean members = avatarAdapter.getData().get(position);
                if (members != null) {
                    EventBus.getDefault().post(new RoomMemberActionStartEvent());
                    EventBus.getDefault().post(new RoomMemberActionEndEvent());
                    EventBus.getDefault().post(new RoomUserInfo(members.getRoomId(), members.getUserId(), members.getNickName(), members.getHeadPicUrl(),
                            members.getSex(), members.getBirthday(), "0", members.getSurfing(),
                            new DressUpBean(members.getHeadPicUrl()), members.getLevelInfoBean(), members.getNobleType()));
                }
            }
        });

        // RxViewUtils sends these clicks to accept, which this fragment implements as a
        // Consumer<View>.
        RxViewUtils.setOnClickListeners(adminText, this);
        RxViewUtils.setOnClickListeners(blackListText, this);
        RxViewUtils.setOnClickListeners(settingText, this);

        RxViewUtils.setOnClickListeners(followLayout, this);
        RxViewUtils.setOnClickListeners(actionLayout, this);
        observeFollow();
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void error(int code) {

    }

    /**
     * The total is stored in AudioRoomManager in both modes. Example: as a member on page 1, the
     * rows are replaced and the refresh is finished; on page 3 the rows are appended and load-more
     * is finished. As a non-member, the avatar strip is replaced and the count label shows the
     * formatted total. The list is then reposted on EventBus for other subscribers.
     */
    @Override
    public void showMembers(BaseListBean<RoomMemberBean> list) {
        // A null result leaves the rows, the count and any running refresh or load-more animation
        // as they are.
        if (list == null) {
            return;
        }

        AudioRoomManager.getInstance().setMemberCount(list.getTotal());

        if (member) {
            if(page == 1) {
                refreshLayout.finishRefresh();
                memberAdapter.setNewData(list.getList());
            }else {
                memberAdapter.addData(list.getList());
                refreshLayout.finishLoadMore();
            }
        } else {
            List<RoomMemberBean> members = list.getList();
            avatarAdapter.setNewData(members);
            memberCountText.setText(NumberUtils.INSTANCE.formatNum(list.getTotal()));
        }
        EventBus.getDefault().post(list);
    }

    @Override
    public void showMemberList(List<RoomMemberBean> list) {
        // Dismisses the loading dialog that receiveSearch showed before starting the search.
        LoadingDialog.getInstance(getActivity()).dismiss();
        if (list != null && !list.isEmpty()) {
            memberAdapter.setNewData(list);
        } else {
            // With no results the list is cleared and an EmptyView with the no-data text takes its
            // place.
            memberAdapter.setNewData(new ArrayList<>());
            EmptyView emptyView = new EmptyView(getActivity());
            emptyView.setText(R.string.msg_no_data);
            emptyView.setTextColor(Color.parseColor("#66C2E7F3"));
            memberAdapter.setEmptyView(emptyView);
        }
        // Refresh and load-more are switched off so that no page load can overwrite or extend the
        // search results; receiveSearch turns them back on when it gets empty text.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    public void accept(View view) throws Exception {
        // The start event is posted before the switch and the end event after it, so the button
        // work runs between the two.
        EventBus.getDefault().post(new RoomMemberActionStartEvent());
        switch (view.getId()) {
            case R.id.follow_layout:
                // Which call is made depends on AudioRoomManager's current follow flag, not on
                // what the button shows.
                if(AudioRoomManager.getInstance().isFollow()) {
                    viewModel.unfollow(AudioRoomManager.getInstance().getRoomId());
                }else {
                    viewModel.follow(AudioRoomManager.getInstance().getRoomId());
                }
                break;
            case R.id.action_layout:
                // A member is asked to confirm leaving. A non-member gets a join dialog showing
                // the membership cost, but only when the room and its member info are known.
                if(AudioRoomManager.getInstance().isMember()) {
                    new TwoButtonDialog(getActivity())
                            .setTitleRes(R.string.leave_title)
                            .setContent(getActivity().getString(R.string.leave_message))
                            .setSure(R.string.confirm, () -> {
                                viewModel.leaveMemberRoom(AudioRoomManager.getInstance().getRoomId());
                            })
                            .setCancel(R.string.cancel, null).show();

                }else {
                    RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
                    if (roomInfoBean != null) {
                        RoomInfoBean.MemberBean memberBean = roomInfoBean.getMemberBean();
                        if (memberBean != null) {
                            Context context = getContext();
                            if(context == null) {
                                return;
                            }
                            MessageDialog dialog = new MessageDialog(context);
                            dialog.setCount(memberBean.getCost());
                            dialog.setCancelButton(R.string.confirm, ()-> {
                                viewModel.joinMember(AudioRoomManager.getInstance().getRoomId());
                            });
                            dialog.setConfirmButton(R.string.cancel, null);
                            dialog.show();
                        }
                    }

                }
                break;
            case R.id.black_list_text:
                getActivity().startActivity(new Intent(getActivity(), RoomBlackActivity.class));
                break;
            case R.id.admin_text:
                RoomAdminActivity.start(getActivity());
                break;
            case R.id.setting_text:
                getActivity().startActivity(new Intent(getActivity(), RoomSettingActivity.class));
                break;
        }
        EventBus.getDefault().post(new RoomMemberActionEndEvent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this fragment from the presenter that initView registered it with.
        if (presenter != null) {
            presenter.removeView(this);
        }
    }

    /**
     * Empty text ends a search: refresh and load-more are enabled again, and autoRefresh triggers
     * onRefresh, which reloads page 1. Non-empty text resets page to 1, shows the loading dialog
     * that showMemberList dismisses, and passes the text to searchMembers. A null bean or null
     * content is ignored.
     */
    @Subscribe
    public void receiveSearch(RoomMemberSearchBean bean) {
        if (bean != null) {
            String content = bean.content;
            if(content == null) {
                return;
            }
            if (TextUtils.isEmpty(content)) {
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setEnableRefresh(true);
                refreshLayout.autoRefresh();
            } else {
                page = 1;
                LoadingDialog.getInstance(getActivity()).show();
                presenter.searchMembers(content);
            }
        }
    }

    /**
     * The argument is passed to memberAdapter.remove as a row position, so the row at that index
     * is removed from the list.
     */
    @Override
    public void showMemberCount(int members) {
        if(memberAdapter != null) {
            memberAdapter.remove(members);
        }
    }

    /**
     * Fills the horizontal strip with head pictures; the border colour reflects sex, with 1
     * getting #3389FF and any other value #FC42A8.
     */
    static class MemberAvatarAdapter extends BaseQuickAdapter<RoomMemberBean, com.chad.library.adapter.base.BaseViewHolder> {

        public MemberAvatarAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, RoomMemberBean item) {
            CircleImageView imageView = helper.getView(R.id.avatar_image);
            int sex = item.getSex();
            String url = item.getHeadPicUrl();
            ImageUtil.displayUserHeadPic(imageView, UrlManager.getRealHeadPath(url));
            imageView.setBorderColor(Color.parseColor(sex == 1 ? "#3389FF" : "#FC42A8"));
        }
    }

    static class MemberListAdapter extends BaseQuickAdapter<RoomMemberBean, com.chad.library.adapter.base.BaseViewHolder> {

        /**
         * Indexed directly by level and read only for levels 1 to 5, so slot 0 is never used.
         * Example: level 3 shows icon_level_3.
         */
        private int[] levelIcons = new int[]{R.mipmap.ic_level_1, R.mipmap.ic_level_1, R.mipmap.ic_level_2, R.mipmap.icon_level_3, R.mipmap.icon_level_4, R.mipmap.icon_level_5};
        /**
         * Indexed by identity and read only for 1 to 3: 1 shows the placeholder, 2 the manager
         * icon and 3 the host icon.
         */
        private int[] identityIcons = new int[]{R.mipmap.ic_room_place_holder, R.mipmap.ic_room_place_holder, R.mipmap.ic_room_manager, R.mipmap.ic_room_host};

        public MemberListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override

        protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, RoomMemberBean item) {

            String nickName = item.getNickName();
            String headPic = item.getHeadPicUrl();
            int contribution = item.getTotalContribution();
            long birthday = item.getBirthday();
            int sex = item.getSex();
            int level = item.getLevel();
            UserHeadImage userImage = helper.getView(R.id.user_image);
            DressUpBean dressUpBean = item.getDressBean();
            // A row without dress-up data gets a new bean, so the avatar, badge and nickname views
            // still receive the head picture and sex. When the item has its own bean, that bean is
            // changed in place.
            if(dressUpBean == null) {
                dressUpBean = new DressUpBean();
            }
            dressUpBean.headPicImage = headPic;
            SexAgeView sexAgeView = helper.getView(R.id.sex_age_image);
            NikeNameTextView nickNameText = helper.getView(R.id.nickname_text);
            BadgeView badgeView = helper.getView(R.id.car_image);
            dressUpBean.sex = sex;
            userImage.loadDressUp(dressUpBean, false);

            badgeView.setBadge(dressUpBean, false);
            nickNameText.setDressBean(dressUpBean);

            // A level outside 1 to 5, such as 0 or 6, sets no image here.
            if(level >= 1 && level <= 5) {
                helper.setImageResource(R.id.level_image, levelIcons[level]);
            }
            RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
            if (roomInfoBean != null) {
                RoomInfoBean.MemberBean memberBean = roomInfoBean.getMemberBean();
                if(memberBean != null) {
                    // The title comes from the current room's member info rather than from this
                    // row, so every row shows the same title, and the tag is hidden while it is
                    // empty.
                    helper.setVisible(R.id.title_tag, !TextUtils.isEmpty(memberBean.getMemberTitle()));
                    helper.setText(R.id.title_tag,memberBean.getMemberTitle());
                }
            }

            int identity = item.getIdentity();
            if(identity >= 1 && identity <= 3) {
                helper.setImageResource(R.id.member_admin_tag, identityIcons[identity]);
            }
            sexAgeView.bindAgeSex(birthday, sex);
            String contributionText = NumberUtils.INSTANCE.formatNum(contribution);
            contributionText = String.format(Locale.US, mContext.getString(R.string.contribution_value), contributionText);
            helper.setText(R.id.contribute_text, contributionText);

            helper.setText(R.id.nickname_text, nickName);
            // The kick icon is shown only to the host and never on the host's own row; its click
            // is registered only on rows of other users.
            helper.setVisible(R.id.admin_icon, AudioRoomManager.getInstance().isHost()
                    && !UserManager.getInstance().isSelf(item.getUserId()));
            helper.addOnClickListener(R.id.level_image, R.id.user_image, R.id.member_admin_tag);
            if(!UserManager.getInstance().isSelf(item.getUserId())) {
                helper.addOnClickListener(new int[]{R.id.admin_icon});
            }

            // This second level view uses the row's LevelInfoBean and is hidden when the row has
            // none.
            LevelView levelView = helper.getView(R.id.level_image1);
            LevelInfoBean levelInfoBean = item.getLevelInfoBean();
            if(levelInfoBean != null) {
                levelView.setLevel(levelInfoBean.getLevel());
                levelView.setVisibility(View.VISIBLE);
            } else {
                levelView.setVisibility(View.GONE);
            }

            RichAndCharmBean richAndCharmBean = item.getRichesAndCharm();
            // BaseQuickAdapter's setGone makes the view visible when passed true, so the rich and
            // charm images appear only when the row has that bean.
            if(richAndCharmBean != null) {
                helper.setImageResource(R.id.rich_level_image, RichCharmLevels.getInstance().getRichLevelIconId(richAndCharmBean.getRichesLevel()));
                helper.setImageResource(R.id.charm_level_image, RichCharmLevels.getInstance().getCharmLevelIconId(richAndCharmBean.getCharmLevel()));
                helper.setGone(R.id.rich_level_image, true);
                helper.setGone(R.id.charm_level_image, true);
            } else {
                helper.setGone(R.id.rich_level_image, false);
                helper.setGone(R.id.charm_level_image, false);
            }
            boolean isNoble = NobleResources.isValidLevel(item.getNobleType());
            // The noble icon is shown, and its image set, only when NobleResources accepts the
            // row's noble type as a valid level.
            helper.setGone(R.id.noble_icon, isNoble);
            if(isNoble) {
                helper.setImageResource(R.id.noble_icon, NobleResources.getLevelIconId(item.getNobleType()));
            }
        }
    }

    /**
     * The text and icon follow AudioRoomManager's follow flag at the time of the call: when
     * following, it shows the un_follow text with the checked icon; otherwise the follow text with
     * the plain icon.
     */
    private void updateFollowUi(boolean follow) {
        if(AudioRoomManager.getInstance().isFollow()) {
            followText.setText(R.string.un_follow);
            followIcon.setImageResource(R.mipmap.follow_check);
        }else {
            followText.setText(R.string.follow);
            followIcon.setImageResource(R.mipmap.follow);
        }
    }
    /**
     * With no room info nothing is loaded and the views keep their layout defaults. In both modes
     * page 1 is requested; the member flag decides which layout is visible and whether the action
     * button reads leave or join.
     */
    public void loadRoomInfo() {
        RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
        member = AudioRoomManager.getInstance().isMember();
        if (roomInfoBean != null) {
            roomId = roomInfoBean.getRoomId();
            roomInfoBean.getMemberBean();
            if(member) {
                actionText.setText(R.string.leave);
                memberLayout.setVisibility(View.VISIBLE);
                joinLayout.setVisibility(View.GONE);
                page = 1;
                presenter.loadRoomMembers(roomInfoBean.getRoomId(), page);
            }else {
                actionText.setText(R.string.join);
                page = 1;
                presenter.loadRoomMembers(roomInfoBean.getRoomId(), page);

                memberLayout.setVisibility(View.GONE);
                joinLayout.setVisibility(View.VISIBLE);
            }

            // The host gets the admin, black list and settings entries, the divider and the host
            // icon instead of the follow and join/leave buttons; every other user gets the
            // opposite.
            boolean isAdmin = AudioRoomManager.getInstance().isHost();
            updateFollowUi(AudioRoomManager.getInstance().isFollow());
            if(isAdmin) {
                followLayout.setVisibility(View.GONE);
                actionLayout.setVisibility(View.GONE);
                adminText.setVisibility(View.VISIBLE);
                blackListText.setVisibility(View.VISIBLE);
                settingText.setVisibility(View.VISIBLE);
                hostDivider.setVisibility(View.VISIBLE);
                hostIcon.setVisibility(View.VISIBLE);
            }else {
                followLayout.setVisibility(View.VISIBLE);
                actionLayout.setVisibility(View.VISIBLE);
                adminText.setVisibility(View.GONE);
                blackListText.setVisibility(View.GONE);
                settingText.setVisibility(View.GONE);
                hostIcon.setVisibility(View.GONE);
                hostDivider.setVisibility(View.GONE);
            }


        }

    }
}
