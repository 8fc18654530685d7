/*
 * Drives the room information panel. Its header holds the cover, title, family name and a coin or
 * member count; below are a member search box and a two-page pager with a member list and a family
 * feed, plus tab titles. initData registers for events and builds the views, search and pager
 * once, then fills the header from AudioRoomManager's cached room info; onRoomUpdated refills it
 * and shows the panel. Keyboard searches and debounced typing both move the pager to the member
 * page and post RoomMemberSearchBean on the event bus. Member-list results from the bus update the
 * count text, and accept handles the close and report buttons.
 */
package com.belvolio.room.slice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belvolio.R;
import com.belvolio.family.feed.FamilyTimeFragment;
import com.belvolio.family.feed.RoomMemberFragment;
import com.belvolio.home.view.ScaleTransitionPagerTitleView;
import com.belvolio.room.gift.CloseMaskEvent;
import com.belvolio.room.gift.CloseRoomInfoEvent;
import com.belvolio.room.gift.model.OpenRoomInfoEvent;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.user.activity.ReportActvity;
import com.lee.module_base.api.bean.BaseListBean;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.family.RoomMemberSearchBean;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.bean.room.RoomMemberBean;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.NumberUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.view.RtlViewPager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomInfoSlice extends BaseSlice<RoomActivity> implements Consumer<View> {

    private TextView titleText;
    private TextView countText;
    private ImageView closeButton;
    /**
     * Reread from AudioRoomManager on each refresh; onReceMemberData rewrites the count only while
     * this is true.
     */
    private boolean isMember;
    /**
     * Kept so onRoomUpdated can ask the member page to reload.
     */
    private RoomMemberFragment memberFragment;
    private EditText searchEdit;
    private MagicIndicator magicIndicator;
    private RtlViewPager viewPager;
    private RelativeLayout familyLayout;
    private TextView familyNameText;
    private ImageView roomCover;
    private ImageView reportButton;


    @Override
    protected int getLayoutId() {
        return R.layout.layout_room_info;
    }


    /**
     * Must run before refreshRoomInfo, which uses the views found here.
     */
    @SuppressLint("CheckResult")
    private void initSearchAndPager() {
        magicIndicator = mRootView.findViewById(R.id.magic_indicator);
        viewPager = mRootView.findViewById(R.id.room_info_pager);
        titleText = mRootView.findViewById(R.id.tv_title);
        countText = mRootView.findViewById(R.id.tv_count);
        reportButton = mRootView.findViewById(R.id.iv_report);
        searchEdit = mRootView.findViewById(R.id.edit_search);
        closeButton = mRootView.findViewById(R.id.iv_close);
        familyLayout = mRootView.findViewById(R.id.rl_family);
        familyNameText = mRootView.findViewById(R.id.tv_family_name);
        roomCover = mRootView.findViewById(R.id.iv_room_cover);
        // Clicks on both buttons go to accept, which dispatches on view id.
        RxViewUtils.setOnClickListeners(closeButton, this);
        RxViewUtils.setOnClickListeners(reportButton, this);
        // Only the keyboard search action is handled. A non-empty query moves to the member page
        // at index 0 and is posted. The search action is consumed even with an empty box; other
        // actions return false and get default handling.
        searchEdit.setOnEditorActionListener((textView, i, keyEvent) -> {
            boolean isConsume = false;
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                String key = searchEdit.getText().toString();
                if (!TextUtils.isEmpty(key)) {
                    if (viewPager.getCurrentItem() != 0) {
                        viewPager.setCurrentItem(0);
                    }
                    EventBus.getDefault().post(new RoomMemberSearchBean(key));
                }
                isConsume = true;
            }
            return isConsume;
        });
        // search as the user types, once input settles
        Observable.<String>create((e) -> {
            // Each text change emits the trimmed text, and debounce passes on only a value
            // followed by 500 ms of quiet, so quickly typing ab posts a single ab search. Unlike
            // the keyboard path, an empty string is also posted, for example after clearing the
            // box.
            searchEdit.addTextChangedListener(new SearchTextWatcher(this, e));
        }).debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(__ -> {
                    // Runs on the main thread because of observeOn; debounce otherwise delivers on
                    // RxJava's computation scheduler.
                    if (viewPager.getCurrentItem() != 0) {
                        viewPager.setCurrentItem(0);
                    }
                    EventBus.getDefault().post(new RoomMemberSearchBean(__));
                });
        RxViewUtils.setOnClickListeners(reportButton, this);
        // Page order must match the tab titles in setupTabs: members first, family feed second.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(memberFragment = new RoomMemberFragment());
        // The family feed gets the family id and name from the cached room info, or an empty
        // FamilyBean when none is cached.
        FamilyBean familyBean = new FamilyBean();
        RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
        if (roomInfoBean != null) {
            familyBean.setFamily(roomInfoBean.getFamily());
            familyBean.setFamilyName(roomInfoBean.getFamilyName());
        }
        fragments.add(FamilyTimeFragment.newInstance(familyBean));
        // Both fragments are created up front, and the adapter returns them by position through
        // the activity's fragment manager.
        viewPager.setAdapter(new FragmentPagerAdapter(getActivity().getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        setupTabs();
    }

    /**
     * Does nothing when no room info is cached; otherwise it rereads membership each time, so the
     * header follows the latest state.
     */
    private void refreshRoomInfo() {
        RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
        isMember = AudioRoomManager.getInstance().isMember();
        if (roomInfoBean != null) {
            RoomInfoBean.UserBean userBean = roomInfoBean.getUser();
            if (userBean != null) {
                // Starts with the owner's coin total in the s_coins template; for members it is
                // overwritten below with the member count.
                countText.setText(String.format(Locale.US,
                        getActivity().getString(R.string.s_coins), userBean.getSurfing()));
            }
            int family = roomInfoBean.getFamily();
            // A family id of 0 means no family, so the tab strip and the family row are hidden.
            if (family != 0) {
                magicIndicator.setVisibility(View.VISIBLE);
                familyLayout.setVisibility(View.VISIBLE);
                familyNameText.setText(roomInfoBean.getFamilyName());;
            } else {
                magicIndicator.setVisibility(View.GONE);
                familyLayout.setVisibility(View.GONE);
            }
            RoomInfoBean.MemberBean memberBean = roomInfoBean.getMemberBean();
            LogUtils.iTag("mydata","isMember:"+isMember);
            if (isMember) {
                searchEdit.setVisibility(View.VISIBLE);
                if(memberBean !=null ) {
                    // Builds title:count, leaving out the title and colon when the title is empty;
                    // without member info the count shows as 1.
                    StringBuilder sb = new StringBuilder();
                    if (!TextUtils.isEmpty(memberBean.getMemberTitle())) {
                        sb.append(memberBean.getMemberTitle()).append(":");
                    }
                    sb.append(NumberUtils.INSTANCE.formatNum(memberBean.getMemberCount()));
                    countText.setText(sb.toString());
                }else{
                    countText.setText(NumberUtils.INSTANCE.formatNum(1));
                }
            } else {
                searchEdit.setVisibility(View.GONE);
                // Non-members keep the coin text, drawn in white.
                countText.setTextColor(Color.parseColor("#ffffff"));
            }
            boolean hostView = AudioRoomManager.getInstance().isHost();
            // Only non-hosts see the report button.
            reportButton.setVisibility(hostView ? View.GONE : View.VISIBLE);
            ImageUtil.displayStaticImage(getActivity(),roomCover,
                    UrlManager.getRealHeadPath(roomInfoBean.getRoomPicUrl()));

            titleText.setText(roomInfoBean.getRoomTitle());
            // Each refresh returns the pager to the member page.
            viewPager.setCurrentItem(0);
        }
    }


    @Override
    public void accept(View view) throws Exception {
        EventBus.getDefault().post(new CloseMaskEvent());
        switch (view.getId()) {
            case R.id.iv_close:
                hide();
                break;
            case R.id.iv_report:
                // Opens the report screen with the room's user id and room id as strings; nothing
                // opens when no room info is cached.
                RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
                if (roomInfoBean != null) {
                    ReportActvity.Companion.start(getActivity(),
                            "" + roomInfoBean.getUserId(), "" + roomInfoBean.getRoomId());
                }
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeEvent(CloseRoomInfoEvent msg) {
        hide();
    }

    /**
     * Animation resources that BaseSlice plays when hiding and showing the panel.
     */
    @Override
    protected Animation getCloseAnim() {
        return AnimationUtils.loadAnimation(getActivity(),R.anim.slide_out_left);
    }

    @Override
    protected Animation getOpenAnim() {
        return AnimationUtils.loadAnimation(getActivity(),R.anim.slide_in_left);
    }

    @Override
    protected void initData() {
        // Order matters: the views must exist before refreshRoomInfo fills them.
        registerEvent();
        initSearchAndPager();
        refreshRoomInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceMemberData(BaseListBean<RoomMemberBean> memberListBean) {
        if (memberListBean == null) return;
        AudioRoomManager.getInstance().setMemberCount(memberListBean.getTotal());
        if (isMember) {
            RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
            if (roomInfoBean != null) {
                RoomInfoBean.MemberBean memberBean = roomInfoBean.getMemberBean();
                if (memberBean != null) {
                    StringBuilder sb = new StringBuilder();
                    if (!TextUtils.isEmpty(memberBean.getMemberTitle())) {
                        sb.append(memberBean.getMemberTitle()).append(":");
                    }
                    sb.append(NumberUtils.INSTANCE.formatNum(memberBean.getMemberCount()));
                    countText.setText(sb.toString());
                }else{
                    // Without member info the list total is shown, whereas refreshRoomInfo shows 1
                    // in that case.
                    countText.setText(NumberUtils.INSTANCE.formatNum(memberListBean.getTotal()));
                }
            }
        }
    }

    /**
     * Tapping a title selects the page with the same index, and ViewPagerHelper keeps the selected
     * title in step with swipes.
     */
    private void setupTabs() {
        List<String> titles = new ArrayList<>();
        titles.add(AppUtils.getString(R.string.room_member));
        titles.add(AppUtils.getString(R.string.friend_circle));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#80ffffff"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(24);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn; the selected tab is marked only by its title colour.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with its default transparent colour serves only as spacing, and its 50
        // dp intrinsic width sets the gap between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(getActivity(), 50);
            }
        });
    }

    /**
     * Rereads the room info, shows the panel and, when the member page exists, reloads its data.
     */
    public void onRoomUpdated(OpenRoomInfoEvent event) {
        refreshRoomInfo();
        show();
        if (memberFragment != null) {
            memberFragment.loadRoomInfo();
        }
    }
}
