/*
 * Shows one family's header, follow state, join or sign-in button and three child tabs in a pager,
 * and keeps them in step with view model data and bus events. processLogic reads the FamilyBean
 * from the arguments and builds the pager. onFirstVisible then starts the observers and the first
 * loads. Each emitted family goes through refreshFamily, which rebinds the header and passes the
 * bean to every child that implements FamilyChangeListener. Follow and sign-in change the shared
 * bean in place and then re-render. The back key closes an open popup before the host activity
 * sees it.
 */
package com.belvolio.family.feed;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.belvolio.databinding.FragmentFamily2BindingImpl;
import com.belvolio.viewmodel.FamilyViewModel;
import com.belvolio.home.activity.FamilyManagerActivity;
import com.belvolio.home.activity.FamilyRankActivity;
import com.belvolio.home.activity.FeedDetailActivity;
import com.belvolio.home.activity.FeedSendActivity;
import com.belvolio.home.activity.MessageNoticeActivity;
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
import com.lee.module_base.base.adapter.CommonFragmentPagerAdapter;
import com.lee.module_base.base.db.FamilyMessageDbHelper;
import com.lee.module_base.base.fragment.BaseFragment;
import com.lee.module_base.base.fragment.BaseLazyFragment2;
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

public class FamilyDetailFragment extends BaseLazyFragment2<FamilyViewModel, FragmentFamily2BindingImpl> {
    /**
     * Comes from the arguments in processLogic and is replaced by each bean that refreshFamily
     * receives. Most handlers use it directly, so they need the arguments to have carried a bean.
     */
    private FamilyBean family;
    /**
     * Built once by initPager in pager order: time, chat room, rank list. The indices match the
     * positions passed to setCurrentItem.
     */
    private List<BaseFragment> fragments;
    /**
     * Built on the first avatar tap and then reused. keyListener checks it so that back closes it.
     */
    private ImageZoomOverlay avatarPopup;
    /**
     * Built on the first tap of binding.online and reused, with the family and role level set
     * again before each show.
     */
    private FamilyInfoPopup menuPopup;
    /**
     * Set by the disband event and never cleared here. Once it is true, onVisibleChange stops
     * asking for online users.
     */
    private boolean disbanded;

    /**
     * Attached by focusRoot. It consumes back only while a popup is showing, closing one per press
     * with the avatar popup first. Returning false lets the key reach the activity.
     */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only ACTION_DOWN is handled, so the matching ACTION_UP falls through and returns
            // false.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                if (avatarPopup != null && avatarPopup.isShowing()) {
                    avatarPopup.dismiss();
                    return true;
                } else if (menuPopup != null && menuPopup.isShowing()) {
                    menuPopup.dismiss();
                    return true;
                } else {
                    return false;
                }
            }
            return false;
        }
    };

    @Override
    public int getLayoutId() {
        return 2131493115;
    }

    @Override
    protected void initData() {

    }

    private void initView() {
        RxViewUtils.setOnClickListeners(binding.titleContainer, this::openRankList);
        // initPager passes family to each child's newInstance, so processLogic must assign family
        // before this runs.
        initPager();
        // verticalOffset runs from 0 down to minus the scroll range, so abs gives the collapsed
        // distance. With offset -150 and range 300, binding.bg1Desc gets alpha 0.5.
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                float alpha = Math.abs(verticalOffset) * 1f / appBarLayout.getTotalScrollRange();
                binding.bg1Desc.setAlpha(alpha);
            }
        });

    }

    /**
     * Has no threadMode, so it runs on the posting thread. It only flips the flag and touches no
     * views.
     */
    @Subscribe
    public void disbandSuccess(EDisbandSuccessBean bean){
        disbanded = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gotoChatRoom(GotoChatRoomBean bean) {
        // Page 1 is the chat room. The resulting onPageSelected calls showSecondTab, which updates
        // the bottom background.
        binding.viewpager.setCurrentItem(1);
    }

    @Subscribe
    public void gotoDetail(ReplyAdapterGotoDetailsBean bean) {
        if (bean != null) {
            // Opens the reply detail for the current family, passing the literal 3 through
            // unchanged.
            FeedDetailActivity.launchForReply(getContext(), family, bean.item, bean.position, 3, bean.replyItem);
        }
    }

    @Override
    protected void onFirstVisible() {
        // observeData registers observers and starts the first loads, so it belongs in this
        // once-only callback.
        observeData();
        // Focus is taken again on every return to view, because keyListener only receives keys
        // while the root view has focus.
        focusRoot();
    }

    @Override
    protected void onVisibleChange(boolean isVisible) {
        if (isVisible) {
            focusRoot();
            if(family != null){
                family.getFamily();
            }
            if(!disbanded){
                // Each time the fragment becomes visible, the online users are reloaded with the
                // same 3 as in observeData. This stops after a disband event.
                mViewModel.loadOnlineUsers(family.getFamily(),3);
            }

        }
    }

    @Override
    protected void processLogic() {
        // The bus is registered before anything is loaded, so events posted during setup are not
        // missed.
        registerEvent();
        if (getArguments() != null) {
            // The key "data" matches the one newInstance writes.
            family = (FamilyBean) getArguments().getSerializable("data");
            // Without arguments the pager and header listeners are never set up.
            initView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshNotice(ENoticeRefreshBean noticeRefreshBean) {
        // The unread query is re-run, and its result updates the title badge.
        refreshUnreadBadge();
    }

    /**
     * Receives values from the view model's family LiveData and, for a leader of their own family,
     * from the user LiveData.
     */
    private void refreshFamily(FamilyBean family) {
        if (family == null) {
            return;
        }
        family.getFamily();
        // The field is replaced, so later sign-in, follow and popup actions work on the newest
        // bean.
        this.family = family;
        // Children that implement FamilyChangeListener get the same bean instance, so they see the
        // in-place changes made by follow and sign-in.
        if (fragments != null && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                BaseFragment fragment = fragments.get(i);
                if (fragment instanceof FamilyChangeListener) {
                    FamilyChangeListener changeListener = (FamilyChangeListener) fragment;
                    changeListener.updateFamily(this.family);
                }
            }
        }
        String avatar = UrlManager.getRealHeadPath(family.getFamilyImage());
        ImageUtil.displayImage(getContext(), binding.image, avatar, 2131623946);
        binding.tvUserNum.setText(String.valueOf(family.getTouristCount()));
        binding.tvDesc.setText(String.valueOf(family.getFollowCount()));
        // The color of the follow count shows whether the user already follows.
        if (family.isFollow()) {
            binding.tvDesc.setTextColor(getResources().getColor(2131099743));
        } else {
            binding.tvDesc.setTextColor(getResources().getColor(2131100053));
        }
        // Statuses 0 and 1 hide binding.msg, which opens the feed sender; any other status shows it.
        // Status 0 is also the one offered joining in updateSignInButton.
        if (family.getUserStatus() == 0 || family.getUserStatus() == 1) {
            binding.msg.setVisibility(View.GONE);
        } else {
            binding.msg.setVisibility(View.VISIBLE);
        }
        binding.tvCharge.setText(family.getFamilyName());
        binding.tvSearchText.setText(String.valueOf(family.getUserCount()));
        binding.tvCreateTime.setText(AppUtils.getID(String.valueOf(family.getSurfing())));
        // A fixed prefix string in one color is followed by the slogan in white.
        SpannableStringBuilder builder = CTextUtils.getBuilder(getString(2131820907))
                .setForegroundColor(Color.parseColor("#5CE5FF"))
                .append(family.getSlogan()).setForegroundColor(Color.WHITE).create();
        binding.tvApplyJoin.setText(builder);
        // These click handlers are assigned again on every refresh, so they always call methods
        // that read the current family field.
        RxViewUtils.setOnClickListeners(binding.image, this::showAvatarPopup);
        RxViewUtils.setOnClickListeners(binding.tvSearchText, this::openManager);
        RxViewUtils.setOnClickListeners(binding.msg, this::openFeedSend);
        RxViewUtils.setOnClickListeners(binding.online, this::showMenu);
        RxViewUtils.setOnClickListeners(binding.leftBtn, this::openNotice);
        RxViewUtils.setOnClickListeners(binding.tvDesc, this::followFamily);
        // updateSignInButton re-reads the status and sign-in flags, so a bean posted after signIn
        // or follow redraws the button as well.
        updateSignInButton(family);
        refreshUnreadBadge();
    }

    private void observeData() {
        // Null emissions are skipped. Each non-null family is fully rebound through refreshFamily.
        mViewModel.family.observe(this, family -> {
            if (family != null) {
                refreshFamily(family);
            }
        });
        mViewModel.onlineUsers.observe(this, new Observer<FamilyOnlineUserBean>() {
            @Override
            public void onChanged(FamilyOnlineUserBean familyOnlineUserBean) {
                // Gets every online-user result, including the reloads that onVisibleChange
                // starts.
                binding.online.setData(familyOnlineUserBean);
            }
        });
        if(UserManager.getInstance().getUserBean() != null){
            if(UserManager.getInstance().getUserBean().getFamilyBean() != null) {
                // 自己的部落
                FamilyBean familyBean = UserManager.getInstance().getUserBean().getFamilyBean();
                // 是群主
                if(family.getFamily() == familyBean.getFamily() && familyBean.isLeader()){
                    // Observed only when the user's own family id equals this family's id and the
                    // user is its leader, so changes to the user's family bean reach this header.
                    UserManager.getInstance().userLiveData.observe(this,new Observer<UserBean>() {
                        @Override
                        public void onChanged(UserBean bean) {
                            LogUtils.iTag("mydata","收到数据："+bean);
                            // refreshFamily is given the user's own family bean, not the bean from
                            // the view model.
                            if(bean != null && family != null && bean.getFamilyBean() != null){
                                refreshFamily(bean.getFamilyBean());
                            }
                        }
                    });
                }

            }
        }
        // The observers are registered above, so these two requests report back through them.
        mViewModel.loadFamilyInfo(family.getFamily());
        mViewModel.loadOnlineUsers(family.getFamily(),3);
    }

    private void showMenu(View view) {
        if (menuPopup == null) {
            menuPopup = new FamilyInfoPopup(getContext());
        }
        // The family and role level are set on each show, so a reused popup reflects the latest
        // bean.
        menuPopup.setFamily(family);
        menuPopup.setMemberType(getRoleLevel());
        menuPopup.show(view);
    }

    private void openRankList(View view) {
        startActivity(new Intent(getContext(), FamilyRankActivity.class));
    }

    private void openFeedSend(View view) {
        FeedSendActivity.start(getContext(), family);
    }

    private void signIn(View view) {
        // On success, the signed-in flag and rank are written to the shared bean, and
        // updateSignInButton switches the label and removes the click handler.
        mViewModel.signIn(family.getFamily(), new RequestCallback<FamilySignInBean>() {
            @Override
            public void onSuccess(FamilySignInBean bean) {
                // Skips the UI work when the response is null or the fragment is finishing.
                if (bean == null || isFinish()) {
                    return;
                }
                // Adds the reward to the user's stored count. With 10 stored and getChip 5, it
                // becomes 15.
                UserManager.getInstance().setSuipianNum(UserManager.getInstance().getSuipianNum() + bean.getChip());
                family.setSignIn(true);
                family.setRank(bean.getRank());
                updateSignInButton(family);
                SignInSuccessDialog  signInDialog = new SignInSuccessDialog(getContext());
                signInDialog.setSignInInfo(bean);
                signInDialog.show();
            }

            @Override
            public void onError(ApiException e) {
                mViewModel.showError(e);
            }
        });
    }

    /**
     * Focusable in touch mode is needed for requestFocus to succeed after touch input, and
     * keyListener fires only while this view holds focus.
     */
    private void focusRoot() {
        View root = getView();
        if (root != null) {
            root.setFocusableInTouchMode(true);
            root.requestFocus();
            root.setOnKeyListener(keyListener);
        }
    }

    /**
     * Called by a header tap and by onPageSelected. A tap moves the page, onPageSelected calls
     * this again with null, and the second pass sets the same background and page.
     */
    private void showThirdTab(View view) {
        binding.bottom.setBackgroundResource(2131232783);
        binding.viewpager.setCurrentItem(2);
    }

    private void showSecondTab(View view) {
        binding.bottom.setBackgroundResource(2131232784);
        binding.viewpager.setCurrentItem(1);
    }

    /**
     * Returns early when there is no family or the user already follows, so this path can only
     * follow, never unfollow.
     */
    private void followFamily(View view) {
        if (family == null) {
            return;
        }
        if (family.isFollow()) {
            return;
        }
        mViewModel.likeFamily(family.getFamily(), new RequestCallback<String>() {
            @Override
            public void onError(ApiException e) {
                mViewModel.showError(e);
            }

            @Override
            public void onSuccess(String s) {
                // The bean is changed in place and posted back to family, so refreshFamily redraws
                // the count and color. A count of 41 becomes 42.
                family.setFollow(true);
                family.setFollowCount(family.getFollowCount() + 1);
                mViewModel.family.postValue(family);
            }
        });
    }

    /**
     * The total is loaded asynchronously. Null or zero hides the badge, 1 to 99 shows the number,
     * and larger values show "99+". For example, 150 shows "99+".
     */
    private void refreshUnreadBadge(){
        FamilyMessageDbHelper.unreadTotalAsync(new FamilyMessageDbHelper.OnLoadFinishListener<Long>() {
            @Override
            public void onFinish(Long value) {
                if (value == null || value <= 0) {
                    binding.tvTitleCoinTotal.setVisibility(View.GONE);
                } else {
                    binding.tvTitleCoinTotal.setVisibility(View.VISIBLE);
                    if (value > 99) {
                        binding.tvTitleCoinTotal.setText("99+");
                    } else {
                        binding.tvTitleCoinTotal.setText(String.valueOf(value));
                    }
                }
            }
        });
    }

    /**
     * The popup gets the avatar URL only when first built. Later calls reuse it and only re-run
     * initAnimations from binding.image.
     */
    private void showAvatarPopup(View view) {
        String avatar = UrlManager.getRealHeadPath(family.getFamilyImage());
        if (avatarPopup == null) {
            // The popup is given the parent and image views from the binding.
            avatarPopup = new ImageZoomOverlay(getActivity(), avatar, binding.parent, binding.image);
        } else {
            avatarPopup.initAnimations(binding.image);
        }
        avatarPopup.show();
    }

    private void requestJoin(View view) {
        // Bound to binding.searchBg only when the user status is 0.
        mViewModel.applyJoin(family);
    }

    /**
     * Stores the bean under "data", which processLogic reads back.
     */
    public static FamilyDetailFragment newInstance(FamilyBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bean);
        FamilyDetailFragment fragment = new FamilyDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    private void showFirstTab(View v) {
        binding.bottom.setBackgroundResource(2131232782);
        binding.viewpager.setCurrentItem(0);
    }

    private void initPager() {
        fragments = new ArrayList<>();
        fragments.add(FamilyTimeFragment.newInstance(family));
        fragments.add(FamilyChatRoomFragment.newInstance(family));
        fragments.add(FamilyRankListFragment.newInstance(family));

        List<String> titles = new ArrayList<>();
        titles.add(getString(2131820933));
        titles.add(getString(2131820930));
        titles.add(getString(2131820920));

        binding.viewpager.setAdapter(new CommonFragmentPagerAdapter(getChildFragmentManager(), fragments, titles));
        // A limit of 2 with three pages keeps every page's view alive while the pager is showing.
        binding.viewpager.setOffscreenPageLimit(2);
        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the bottom background in step with swipes. Positions outside 0 to 2 are
                // ignored.
                if (position == 0) {
                    showFirstTab(null);
                } else if (position == 1) {
                    showSecondTab(null);
                } else if (position == 2) {
                    showThirdTab(null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Taps on these three header views select pages 0, 1 and 2.
        RxViewUtils.setOnClickListeners(binding.tvTitleNum, this::showFirstTab);
        RxViewUtils.setOnClickListeners(binding.tvUserName, this::showSecondTab);
        RxViewUtils.setOnClickListeners(binding.tvTitleOnline, this::showThirdTab);

    }

    private void openNotice(View view) {
        MessageNoticeActivity.start(getContext(), family);
    }

    /**
     * The drawable is cleared first, so only the not-yet-signed-in state shows the icon. Status 0
     * sets binding.searchBg to request joining, and status 2 without sign-in sets it to sign in.
     */
    private void updateSignInButton(FamilyBean familyBean) {
        if (familyBean == null) {
            return;
        }
        binding.tvTitleName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        // A status other than 0, 1 or 2 leaves the label text and the click handler as they were,
        // with only the drawable cleared.
        switch (familyBean.getUserStatus()) {
            case 0:
                binding.tvTitleName.setText(getString(2131821579));
                RxViewUtils.setOnClickListeners(binding.searchBg, this::requestJoin);
                break;
            case 1:
                binding.tvTitleName.setText(getString(2131821578));
                break;
            case 2:
                if (familyBean.isSignIn()) {
                    binding.tvTitleName.setText(getString(2131821581));
                    // Removes the sign-in handler, so a second tap cannot sign in again.
                    binding.searchBg.setOnClickListener(null);
                } else {
                    binding.tvTitleName.setCompoundDrawablesRelativeWithIntrinsicBounds(2131232282,
                            0, 0, 0);
                    binding.tvTitleName.setText(getString(2131821580));
                    RxViewUtils.setOnClickListeners(binding.searchBg, this::signIn);
                }
                break;
        }
    }

    private void openManager(View v) {
        FamilyManagerActivity.start(getContext(), family, getRoleLevel());
    }

    /**
     * 获取身份
     */
    private int getRoleLevel() {
        // Leader or manager gives 4 and anyone else gives 3. The value goes to the menu popup and
        // the manager screen.
        if (family.isLeader() || family.isManager()) {
            return 4;
        }
        return 3;
    }

    /**
     * Implemented by child pages that need each refreshed bean from refreshFamily.
     */
    public interface FamilyChangeListener {

        void updateFamily(FamilyBean familyBean);

    }

}
