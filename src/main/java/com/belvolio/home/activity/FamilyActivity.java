package com.belvolio.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.belvolio.R;
import com.belvolio.databinding.ActivityFamilyBinding;
import com.belvolio.family.feed.FamilyChatRoomFragment;
import com.belvolio.family.feed.FamilyRankListFragment;
import com.belvolio.family.feed.FamilyTimeFragment;
import com.belvolio.viewmodel.FamilyViewModel;
import com.belvolio.home.view.AppBarStateListener;
import com.belvolio.home.view.FamilyInfoPopup;
import com.belvolio.home.view.SignInSuccessDialog;
import com.belvolio.user.view.ImageZoomOverlay;
import com.google.android.material.appbar.AppBarLayout;
import com.lee.module_base.api.bean.family.EDisbandSuccessBean;
import com.lee.module_base.api.bean.family.ENoticeRefreshBean;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.family.FamilyOnlineUserBean;
import com.lee.module_base.api.bean.family.FamilySignInBean;
import com.lee.module_base.api.bean.family.GotoChatRoomBean;
import com.lee.module_base.api.bean.family.ReplyAdapterGotoDetailsBean;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.base.activity.BaseVMActivity;
import com.lee.module_base.base.db.FamilyMessageDbHelper;
import com.lee.module_base.base.fragment.BaseFragment;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.CTextUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.RxViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FamilyActivity extends BaseVMActivity<FamilyViewModel, ActivityFamilyBinding> {
    /**
     * Shared by every instance: it holds the id of the family bound or resumed last, so with two
     * family screens stacked it follows whichever ran last.
     */
    public static int currentFamilyId;
    private FamilyBean family;
    private ImageZoomOverlay avatarPreview;
    private List<BaseFragment> fragments;
    private boolean disbanded;
    private FamilyInfoPopup moreMenu;

    public static void start(Context context, FamilyBean familyBean) {
        Intent intent = new Intent(context, FamilyActivity.class);
        // The key must match the one read in initData, and the bean travels as a Serializable.
        intent.putExtra("data", familyBean);
        context.startActivity(intent);
    }

    @Override
    public boolean registerEvent() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_family;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Other code here uses family without null checks, so this screen expects the "data" extra
        // that start() puts in.
        family = (FamilyBean) getIntent().getSerializableExtra("data");
    }

    private void onBackClick(View view) {
        finish();
    }


    private void selectFirstTab(View view) {
        // Each tab has its own background shape: top-left rounded, top rounded, top-right rounded.
        binding.linearLayout.setBackgroundResource(R.drawable.shape_corner_top_left_12);
        binding.viewPager.setCurrentItem(0);
    }

    private void selectSecondTab(View view) {
        binding.linearLayout.setBackgroundResource(R.drawable.shape_corner_top_8);
        binding.viewPager.setCurrentItem(1);
    }

    private void selectThirdTab(View view) {
        binding.linearLayout.setBackgroundResource(R.drawable.shape_corner_top_right_12);
        binding.viewPager.setCurrentItem(2);
    }

    private void refreshUnreadCount() {
        //查询动态的未读消息数，如果有更新显示图标
        FamilyMessageDbHelper.unreadTotalAsync(new FamilyMessageDbHelper.OnLoadFinishListener<Long>() {
            @Override
            public void onFinish(Long result) {
                if (result == null || result <= 0) {
                    binding.seventhText.setVisibility(View.GONE);
                } else {
                    binding.seventhText.setVisibility(View.VISIBLE);
                    // Counts above 99 show as "99+": for example 150 shows "99+" and 42 shows
                    // "42".
                    if (result > 99) {
                        binding.seventhText.setText("99+");
                    } else {
                        binding.seventhText.setText(String.valueOf(result));
                    }
                }
            }
        });
    }

    /**
     * 4 for a leader or manager, otherwise 3; passed to the more menu and the manager screen.
     */
    private int getMemberRoleType() {
        int memberType = 3;
        if (family.isLeader() || family.isManager()) {
            memberType = 4;
        }
        return memberType;
    }

    private void observeData() {
        mViewModel.family.observe(this, bean -> {
            if (bean != null) {
                bindFamily(bean);
            }
        });
        mViewModel.onlineUsers.observe(this, new Observer<FamilyOnlineUserBean>() {
            @Override
            public void onChanged(FamilyOnlineUserBean familyOnlineUserBean) {
                binding.onlineView.setData(familyOnlineUserBean);
            }
        });
        //当前显示的是自己所在的家族且自己是族长时，随用户数据刷新家族信息
        if (UserManager.getInstance().getUserBean() != null && UserManager.getInstance().getUserBean().getFamilyBean() != null) {
            FamilyBean currentFamily = UserManager.getInstance().getUserBean().getFamilyBean();
            // Compared only once at setup: if the user's role or family changes later, this
            // observer is neither added nor removed.
            if (family.getFamily() == currentFamily.getFamily() && currentFamily.isLeader()) {
                UserManager.getInstance().userLiveData.observe(this, new Observer<UserBean>() {
                    @Override
                    public void onChanged(UserBean userBean) {
                        if (userBean != null && family != null && userBean.getFamilyBean() != null) {
                            FamilyBean newFamily = userBean.getFamilyBean();
                            // The user's own family bean replaces family and is pushed to all
                            // tabs.
                            bindFamily(newFamily);
                        }
                    }
                });
            }
        }
        // Runs after the observers are registered; the result comes back through
        // mViewModel.family.
        mViewModel.loadFamilyInfo(family.getFamily());
    }

    private void initView() {
        RxViewUtils.setOnClickListeners(binding.imageView, this::onBackClick);
        initTabs();
        // Binds the bean from the intent right away so the header shows before the network result.
        // initTabs must run first so that the fragments list exists and receives the bean.
        bindFamily(family);
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                } else if (state == State.COLLAPSED) {
                } else {

                }
            }
        });
    }

    private void initTabs() {
        fragments = new ArrayList<>();
        fragments.add(FamilyTimeFragment.newInstance(family));
        fragments.add(FamilyChatRoomFragment.newInstance(family));
        fragments.add(FamilyRankListFragment.newInstance(family));
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.family_time_line));
        titles.add(getString(R.string.family_chat_room));
        titles.add(getString(R.string.family_rank));
        binding.viewPager.setAdapter(new FamilyPagerAdapter(getSupportFragmentManager(), titles, fragments));
        // With three pages and a limit of one, the middle page keeps both neighbours alive.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping and tab clicks share the same methods so the background shape always
                // matches the selected tab; the view argument is unused, so null is passed.
                if (position == 0) {
                    selectFirstTab(null);
                } else if (position == 1) {
                    selectSecondTab(null);
                } else if (position == 2) {
                    selectThirdTab(null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        RxViewUtils.setOnClickListeners(binding.eighthText, this::selectFirstTab);
        RxViewUtils.setOnClickListeners(binding.tenthText, this::selectSecondTab);
        RxViewUtils.setOnClickListeners(binding.ninthText, this::selectThirdTab);
    }

    @Subscribe
    public void disbandSuccess(EDisbandSuccessBean disbandSuccessBean) {
        // Only sets a flag; the screen finishes on its next onResume, since it is in the
        // background when the disband happens.
        disbanded = true;
    }

    /**
     * 跳转到聊天室
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gotoChatRoom(GotoChatRoomBean gotoChatRootBean) {
        // Index 1 is the chat room, following the order in initTabs.
        binding.viewPager.setCurrentItem(1);
    }

    @Subscribe
    public void gotoDetail(ReplyAdapterGotoDetailsBean bean) {
        if (bean != null) {
            FeedDetailActivity.launchForReply(this, family, bean.item, bean.position, 3, bean.replyItem);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open more menu instead of leaving the screen.
        if (moreMenu != null && moreMenu.isShowing()) {
            moreMenu.dismiss();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                || ((event.getAction() == KeyEvent.ACTION_UP) && (event.getRepeatCount() == 0))) {
            // An open avatar preview takes the key and closes itself.
            if (avatarPreview != null && avatarPreview.isShown()) {
                avatarPreview.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming sets the shared id back to this screen's family.
        if (family != null) {
            currentFamilyId = family.getFamily();
        }
        // Finishes before loading online users for a family that no longer exists.
        if (disbanded) {
            finish();
            return;
        }
        mViewModel.loadOnlineUsers(family.getFamily(), 3);
    }

    @Override
    protected void processLogic() {
        initView();
        observeData();
    }

    /**
     * 刷家族通知的数量提醒
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshNotice(ENoticeRefreshBean noticeRefreshBean) {
        LogUtils.iTag("mydata", "收到跟新：" + noticeRefreshBean);
        refreshUnreadCount();
    }

    private void showAvatarPreview(View view) {
        String imageUrl = UrlManager.getRealHeadPath(family.getFamilyImage());
        // Created once and reused; later calls only reset its animations from the avatar view.
        if (avatarPreview == null) {
            avatarPreview = new ImageZoomOverlay(this, imageUrl, binding.rootLayout, binding.avatarImage);
        } else {
            avatarPreview.initAnimations(binding.avatarImage);
        }
        avatarPreview.show();
    }

    private void signIn(View view) {
        mViewModel.signIn(family.getFamily(), new RequestCallback<FamilySignInBean>() {
            @Override
            public void onSuccess(FamilySignInBean familySignInBean) {
                // Nothing is shown once the activity is finishing.
                if (familySignInBean != null && !isFinishing()) {
                    // The chip count and the sign-in state are updated locally, and the button is
                    // redrawn, without reloading the family.
                    UserManager.getInstance().setSuipianNum(UserManager.getInstance().getSuipianNum() + familySignInBean.getChip());
                    family.setSignIn(true);
                    family.setRank(familySignInBean.getRank());
                    updateSignInButton(family);
                    SignInSuccessDialog dialog = new SignInSuccessDialog(FamilyActivity.this);
                    dialog.setSignInInfo(familySignInBean);
                    dialog.show();
                }
            }

            @Override
            public void onError(ApiException e) {
                mViewModel.showError(e);
            }
        });
    }

    private void updateSignInButton(FamilyBean bean) {
        if (bean == null) {
            return;
        }
        // Clears the icon first so only the not-signed-in state shows it.
        binding.firstText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        // 0 means not joined, 1 means under review, 2 means member; only 0 and 2 register a click
        // action.
        switch (bean.getUserStatus()) {
            case 1:
                binding.firstText.setText(getString(R.string.reviewing));
                break;
            case 0:
                binding.firstText.setText(getString(R.string.join_family));
                RxViewUtils.setOnClickListeners(binding.firstText, this::applyToJoin);
                break;
            case 2:
                if (bean.isSignIn()) {
                    binding.firstText.setText(getString(R.string.family_signed_in));
                    binding.firstText.setOnClickListener(null);
                } else {
                    binding.firstText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_signed_in, 0, 0, 0);
                    binding.firstText.setText(getString(R.string.family_sign_in));
                    RxViewUtils.setOnClickListeners(binding.firstText, this::signIn);
                }
                break;
        }
    }

    private void bindFamily(FamilyBean familyBean) {
        if (familyBean == null) {
            return;
        }
        currentFamilyId = familyBean.getFamily();
        family = familyBean;
        // Every tab fragment implementing FamilyInfoListener receives the new bean.
        if (fragments != null && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); ++i) {
                Object current = fragments.get(i);
                if (current instanceof FamilyInfoListener) {
                    ((FamilyInfoListener) current).updateFamily(familyBean);
                }
            }
        }
        String imageUrl = UrlManager.getRealHeadPath(familyBean.getFamilyImage());
        ImageUtil.displayImage(this, binding.avatarImage, imageUrl, R.mipmap.childhood_home);
        binding.eleventhText.setText(String.valueOf(familyBean.getTouristCount()));
        binding.fifthText.setText(String.valueOf(familyBean.getFollowCount()));
        if (familyBean.isFollow()) {
            binding.fifthText.setTextColor(getResources().getColor(R.color.pink_fd));
        } else {
            binding.fifthText.setTextColor(getResources().getColor(R.color.white));
        }
        // The send-feed button is shown only for user statuses other than 0 and 1.
        if (familyBean.getUserStatus() != 0 && familyBean.getUserStatus() != 1) {
            binding.secondClickImage.setVisibility(View.VISIBLE);
        } else {
            binding.secondClickImage.setVisibility(View.GONE);
        }
        binding.thirdText.setText(familyBean.getFamilyName());
        binding.sixthText.setText(String.valueOf(familyBean.getUserCount()));
        binding.fourthText.setText(AppUtils.getID(String.valueOf(familyBean.getSurfing())));
        SpannableStringBuilder builder = CTextUtils
                .getBuilder(getString(R.string.family_slogan))
                .setForegroundColor(Color.parseColor("#5CE5FF"))
                .append(familyBean.getSlogan()).setForegroundColor(Color.WHITE)
                .create();
        binding.secondText.setText(builder);
        // Listeners are registered again on every bind, so each action sees the latest family
        // field.
        RxViewUtils.setOnClickListeners(binding.avatarImage, this::showAvatarPreview);
        RxViewUtils.setOnClickListeners(binding.relativeLayout, this::openRank);
        RxViewUtils.setOnClickListeners(binding.sixthText, this::openManager);
        RxViewUtils.setOnClickListeners(binding.secondClickImage, this::sendFeed);
        RxViewUtils.setOnClickListeners(binding.onlineView, this::showMoreMenu);
        RxViewUtils.setOnClickListeners(binding.firstClickImage, this::openNotice);
        RxViewUtils.setOnClickListeners(binding.fifthText, this::followFamily);
        updateSignInButton(familyBean);
        refreshUnreadCount();
    }

    private void applyToJoin(View view) {
        mViewModel.applyJoin(family);
    }

    private void sendFeed(View view) {
        FeedSendActivity.start(this, family);
    }

    private void openRank(View view) {
        startActivity(new Intent(this, FamilyRankActivity.class));
    }

    private void showMoreMenu(View view) {
        if (moreMenu == null) {
            moreMenu = new FamilyInfoPopup(this);
        }
        moreMenu.setFamily(family);
        moreMenu.setMemberType(getMemberRoleType());
        moreMenu.show(view);
    }

    private void openNotice(View view) {
        MessageNoticeActivity.start(this, family);
    }

    /**
     * 关注家族
     */
    private void followFamily(View view) {
        if (family == null) {
            return;
        }
        // An already-followed family returns early, so the follower count is never raised twice.
        if (family.isFollow()) {
            return;
        }
        mViewModel.likeFamily(family.getFamily(), new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The count goes up by one locally, and only after the request succeeds.
                family.setFollow(true);
                family.setFollowCount(family.getFollowCount() + 1);
                mViewModel.family.postValue(family);
            }

            @Override
            public void onError(ApiException e) {
                mViewModel.showError(e);
            }
        });
    }

    private void openManager(View view) {
        FamilyManagerActivity.start(this, family, getMemberRoleType());
    }

    /**
     * Lets tab fragments receive each refreshed family bean.
     */
    public interface FamilyInfoListener {
        void updateFamily(FamilyBean familyBean);
    }

    /**
     * Serves a fixed list of three fragments; titles may be null.
     */
    public static class FamilyPagerAdapter extends FragmentPagerAdapter {
        List<BaseFragment> fragments;
        List<String> titles;

        public FamilyPagerAdapter(FragmentManager fm, List<String> titles, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // With no titles, the base class title is used.
            if (titles != null) {
                return titles.get(position);
            }
            return super.getPageTitle(position);
        }

        @Override
        public BaseFragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }
}
