/*
 * Drives a profile screen: it binds the current user's data, medals, level images and badge dots
 * from LiveData into the view binding, and turns taps on its entries into navigation. processLogic
 * sets the status-bar padding, registers the observers and events, and routes every click listener
 * to accept. Data is reloaded on each resume and whenever the fragment is shown again. refreshAll
 * updates the notice dot and requests the current medal, and onResume also requests the notice
 * version and the invite reward. Gift notice events delivered on the main thread refresh the
 * notice dot as well.
 */
package com.belvolio.family.feed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.belvolio.R;
import com.belvolio.databinding.FragmentMeBinding;
import com.belvolio.viewmodel.UserInfoViewModel;
import com.belvolio.home.activity.AppNoticeActivity;
import com.belvolio.home.activity.Family2Activity;
import com.belvolio.home.activity.InvitationActivity;
import com.belvolio.user.activity.CarMallActivity;
import com.belvolio.user.activity.DressUpActivity;
import com.belvolio.user.activity.FeedbackActivity;
import com.belvolio.user.activity.LevelActivity;
import com.belvolio.user.activity.MedalActivity;
import com.belvolio.user.activity.NobleActivity;
import com.belvolio.util.NobleResources;
import com.belvolio.util.RichCharmLevels;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.base.db.FamilyMessageDbHelper;
import com.lee.module_base.base.fragment.BaseVMFragment;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.rongCloud.ws.message.NormalGIftNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.TopGiftNoticeMessage;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.utils.StatusBarUtils;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the click consumer for every view passed to RxViewUtils in processLogic.
 */
public class MeFragment extends BaseVMFragment<UserInfoViewModel, FragmentMeBinding> implements Consumer<View> {

    /**
     * Last value passed to onHiddenChanged; it starts false, so the first onResume refreshes.
     */
    private boolean hidden;

    /**
     * Shared by onHiddenChanged and onResume, so both paths refresh the same data.
     */
    private void refreshAll() {
        updateNoticeDot();
        mViewModel.loadCurrentMedal();
    }

    private void updateNoticeDot() {
        // The dot follows the stored "app_notice_read1" flag: true shows secondBadgeImage, while
        // false or a missing key (default false) hides it.
        boolean hasRead = SPUtils.getInstance().getBoolean("app_notice_read1", false);
        if (hasRead == true) {
            binding.secondBadgeImage.setVisibility(View.VISIBLE);
        } else {
            binding.secondBadgeImage.setVisibility(View.GONE);
        }
    }

    public static MeFragment newInstance() {
        Bundle bundle = new Bundle();
        MeFragment fragment = new MeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hit) {
        super.onHiddenChanged(hit);
        hidden = hit;
        if (!hidden)
            refreshAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh is skipped while hidden, but the notice version and invite reward are
        // requested on every resume.
        if (!hidden)
            refreshAll();
        mViewModel.loadNoticeVersion();
        mViewModel.loadInviteReward();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processLogic() {
        // Pads the root by the status bar height so the content starts below the status bar.
        binding.getRoot().setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0);
        // observeData also starts the family unread lookup through loadFamilyUnread.
        observeData();
        registerEvent();
        RxViewUtils.setOnClickListeners(binding.fourthTextView, this);
        RxViewUtils.setOnClickListeners(binding.seventhTextView, this);
        RxViewUtils.setOnClickListeners(binding.eighthTextView, this);
        RxViewUtils.setOnClickListeners(binding.headImage, this);
        RxViewUtils.setOnClickListeners(binding.clickableLayout, this);
        RxViewUtils.setOnClickListeners(binding.seventhImage, this);
        RxViewUtils.setOnClickListeners(binding.fifthImage, this);
        RxViewUtils.setOnClickListeners(binding.secondTextView, this);
        RxViewUtils.setOnClickListeners(binding.avatarLayout, this);
        RxViewUtils.setOnClickListeners(binding.firstLayout, this);
        RxViewUtils.setOnClickListeners(binding.firstTextView, this);
        RxViewUtils.setOnClickListeners(binding.sixthTextView, this);
        RxViewUtils.setOnClickListeners(binding.thirdTextView, this);
        RxViewUtils.setOnClickListeners(binding.fifthTextView, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(TopGiftNoticeMessage msg) {
        updateNoticeDot();
    }

    private void observeData() {
        if (getActivity() != null) {
            // These observers are tied to the fragment's view and are registered only while an
            // activity is attached.
            mViewModel.getMedalData().observe(getViewLifecycleOwner(), beans -> {
                // A null response or an empty medal list hides both medal views. Otherwise both
                // are shown, one fed the list as animated data and the other as plain data.
                if (beans == null || beans.getData().size() == 0) {
                    binding.secondMedalsView.setVisibility(View.GONE);
                    binding.medalsView.setVisibility(View.GONE);
                } else {
                    binding.secondMedalsView.setVisibility(View.VISIBLE);
                    binding.secondMedalsView.setAnimDatas(beans.getData());
                    binding.medalsView.setVisibility(View.VISIBLE);
                    binding.medalsView.setDatas(beans.getData());
                }

            });

            UserManager.getInstance().userLiveData.observe(getViewLifecycleOwner(), userBean -> {
                // Shows the id that AppUtils.getID builds from getSurfing, then the nickname and
                // the dress-based decorations on the name, badge and avatar.
                binding.tenthTextView.setText(AppUtils.getID(userBean.getSurfing()));
                binding.nickNameView.setText(userBean.nickName);
                binding.nickNameView.setDressBean(userBean.getDressCurrent());
                binding.badgeView.setBadge(userBean.getDressCurrent(), true);
                binding.headImage.loadDressUp(userBean.getDressCurrent(), true);
                LevelInfoBean infoBean = userBean.getLevelInfoBean();
                // The two level views are set only when level info exists; otherwise they keep
                // whatever they showed before.
                if (null != infoBean) {
                    binding.firstLevelView.setLevel(infoBean.getLevel());
                    binding.secondLevelView.setLevel(infoBean.getLevel());
                }

                // Rich level backgrounds go to fourthImage and thirdImage, and charm level
                // backgrounds go to secondImage and firstImage.
                binding.fourthImage.setImageResource(RichCharmLevels.getInstance().getRichLevelBackgroundId(userBean.richesLevel));
                binding.secondImage.setImageResource(RichCharmLevels.getInstance().getCharmLevelBackgroundId(userBean.charmLevel));
                binding.thirdImage.setImageResource(RichCharmLevels.getInstance().getRichLevelBackgroundId(userBean.richesLevel));
                binding.firstImage.setImageResource(RichCharmLevels.getInstance().getCharmLevelBackgroundId(userBean.charmLevel));
                // The noble level is read from UserManager rather than from userBean, and the tag
                // is shown only for a level NobleResources accepts.
                if (NobleResources.isValidLevel(UserManager.getInstance().getUserCurNobleLevel())) {
                    binding.sixthImage.setVisibility(View.VISIBLE);
                    binding.sixthImage.setImageResource
                            (NobleResources.getLevelTagId(UserManager.getInstance().getUserCurNobleLevel()));
                } else {
                    binding.sixthImage.setVisibility(View.GONE);
                }
            });

            // A notice version result only makes the dot re-read the stored flag; the value itself
            // is not used.
            mViewModel.getNoticeVersionData().observe(getViewLifecycleOwner(), value -> updateNoticeDot());
            mViewModel.getInviteRewardData().observe(getViewLifecycleOwner(), bean -> {
                // The invite badge shows only for a non-null reward whose receive state is 0; any
                // other state, or null, hides it.
                if (bean != null && bean.getReceiveState() == 0) {
                    binding.firstBadgeImage.setVisibility(View.VISIBLE);
                } else {
                    binding.firstBadgeImage.setVisibility(View.GONE);
                }
            });
        }
        // Runs whether or not an activity is attached, unlike the observers above.
        loadFamilyUnread();
    }

    private void loadFamilyUnread() {
        // Observes with the fragment itself as owner rather than the view lifecycle. Null users
        // are ignored, and the unread total is fetched only when the user has a family bean with a
        // non-zero family value.
        UserManager.getInstance().userLiveData.observe(MeFragment.this, new Observer<UserBean>() {
            @Override
            public void onChanged(UserBean bean) {
                if (bean == null) {
                    return;
                }
                FamilyBean familyBean = bean.getFamilyBean();
                if (familyBean != null && familyBean.getFamily() != 0) {
                    UrlManager.getRealHeadPath(familyBean.getFamilyImage());
                    // The count is delivered asynchronously to an UnreadCountListener built with
                    // this fragment.
                    FamilyMessageDbHelper.unreadTotalAsync(new UnreadCountListener(MeFragment.this));
                }
            }
        });
        // The family data request is issued after the observer above is attached.
        UserManager.getInstance().loadFamilyData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(NormalGIftNoticeMessage msg) {
        updateNoticeDot();
    }

    @Override
    public void accept(View view) {
        // The avatar layout and the clickable layout both open the user profile, the head image
        // opens editing, and each other listed id starts one screen. An id that matches none of
        // them reaches the default case and does nothing.
        int i = view.getId();
        if (i != R.id.avatar_layout && i != R.id.clickable_layout) {
            if (i == R.id.head_image) {
                ARouter.getInstance().build("user_edit").navigation(getContext());

            } else if (i == R.id.first_level_view) {
                startActivity(new Intent(getActivity(), LevelActivity.class));
            } else if (i == R.id.second_medals_view) {
                startActivity(new Intent(getActivity(), MedalActivity.class));
            } else if (i == R.id.details_clickable_view) {
                ARouter.getInstance().build("my_wallet").navigation(getContext());
            } else {
                switch (i) {
                    case R.id.fifth_layout:
                        DressUpActivity.start(getContext());
                        return;
                    case R.id.fourth_layout:
                        CarMallActivity.start(getContext());
                        return;
                    case R.id.second_layout:
                        // Only starts the notice screen while a Context is attached.
                        if (getContext() != null) {
                            AppNoticeActivity.Companion.start(getContext());
                        }
                        return;
                    case R.id.third_layout:
                        NobleActivity.start(getContext());
                        return;
                    case R.id.fourteenth_layout:
                        startActivity(new Intent(getActivity(), InvitationActivity.class));
                        return;
                    case R.id.first_layout:
                        startActivity(new Intent(getContext(), Family2Activity.class));
                        return;
                    case R.id.six_layout: {
                        if (getContext() != null) {
                            getContext().startActivity(new Intent(getContext(), FeedbackActivity.class));
                        }
                        return;
                    }
                    case R.id.seven_layout: {
                        ARouter.getInstance().build("user_setting").navigation(getContext());
                        return;
                    }
                    default:
                        break;
                }
            }

        } else {
            ARouter.getInstance().build("user_profile").navigation(getContext());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }
}
