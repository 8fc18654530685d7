/*
 * Hosts two pager tabs, noble privilege and background, each a fragment, linked to a
 * MagicIndicator tab strip. The screen also shows the user's gold balance and has shortcuts to the
 * wallet and to a custom background screen. initData calls initViews before initTabs and
 * initGoldDisplay because both read the view fields it assigns. A ThemeShopViewModel is obtained
 * with this activity as its scope; its purchaseSuccess value switches the pager to the page index
 * it carries. The screen also listens on the event bus for room background changes and reloads
 * themes when the change belongs to the current user.
 */
package com.belvolio.room.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.belvolio.fragment.NobleBackgroundFragment;
import com.belvolio.fragment.ThemeSelectFragment;
import com.belvolio.room.viewmodel.ThemeShopViewModel;
import com.belvolio.user.activity.DressUpActivity;
import com.belvolio.user.activity.MyWalletActivity;
import com.lee.module_base.R;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.fragment.BaseFragment;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.rongCloud.ws.message.RoomBgChangeMessage;
import com.lee.module_base.utils.NumberUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ScreenUtil;
import com.lee.module_base.view.RtlViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomBackgroundActivity extends BaseActivity {

    private MagicIndicator magicIndicator;
    private RtlViewPager viewPager;
    private TextView goldText;
    private View walletView;
    ThemeShopViewModel viewModel;

    @Override
    protected boolean isShowAudioRoomView() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dress_up_new;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);
        initViews();
        initTabs();
        initGoldDisplay();
    }

    private void initGoldDisplay() {
        // The observer keeps the label in step with later balance changes. The direct setText
        // below fills the label at once from UserManager, even when the LiveData holds no value
        // yet.
        UserManager.getInstance().goldNumLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                goldText.setText(NumberUtils.INSTANCE.formattNumber(String.valueOf(integer)));
            }
        });
        goldText.setText(NumberUtils.INSTANCE.formattNumber(String.valueOf(UserManager.getInstance().getGold())));
    }

    private void initTabs() {
        List<String> tabs = new ArrayList<>();
        tabs.add(getString(R.string.noble_privilege));
        tabs.add(getString(R.string.background));
        magicIndicator.setBackgroundResource(R.drawable.tab_background);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // tabs is a local list with two fixed entries, so the count is 2.
                return tabs == null ? 0 : tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ClipPagerTitleView pagerTitleView = new ClipPagerTitleView(context);
                // position indexes the same tabs list, so the title order must match the fragment
                // order added below: noble first, background second.
                pagerTitleView.setText(tabs.get(position));
                pagerTitleView.setTextSize(ScreenUtil.sp2px(14));
                // The padding is 100 raw pixels on each side, not dp, so the tab width in dp
                // depends on screen density.
                pagerTitleView.setPadding(100, 0, 100, 0);
                // Unselected titles are drawn in semi-transparent white. ClipPagerTitleView paints
                // the part under the moving indicator in the clip colour, white.
                pagerTitleView.setTextColor(Color.parseColor("#b3ffffff"));
                pagerTitleView.setClipColor(Color.WHITE);
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(position);
                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Worked example: a 26dp indicator minus a 1dp border above and below gives a 24dp
                // line with a 12dp radius, which is a pill shape lifted 1dp from the bottom by the
                // Y offset.
                float indicatorHeight = ScreenUtil.dp2px(26);
                float border = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 1.0);
                // Leave a border above and below the rounded line
                float realHeight = indicatorHeight - border * 2;
                indicator.setLineHeight(realHeight);
                indicator.setRoundRadius(realHeight / 2);
                indicator.setYOffset(border);
                indicator.setColors(Color.parseColor("#27C2BF"));
                return indicator;
            }
        });

        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(NobleBackgroundFragment.newInstance());
        fragments.add(ThemeSelectFragment.newInstance());
        // Reuses DressUpActivity's pager adapter. Page index 0 is NobleBackgroundFragment and
        // index 1 is ThemeSelectFragment.
        DressUpActivity.TabPagerAdapter tabPagerAdapter = new DressUpActivity.TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(tabPagerAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // ViewPagerHelper.bind forwards pager scroll and selection to the indicator, so the strip
        // follows swipes. Tab clicks move the pager through the click listener above.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // ViewModelProviders.of(this) scopes the model to this activity, so any component that
        // asks the same provider for this activity gets this same instance.
        viewModel = ViewModelProviders.of(this).get(ThemeShopViewModel.class);
        viewModel.purchaseSuccess.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // The emitted value is used directly as a page index, so 0 shows the noble tab and
                // 1 the background tab.
                viewPager.setCurrentItem(integer);
            }
        });
    }

    private void initViews() {
        View backView = findViewById(R.id.back);
        View customView = findViewById(R.id.custom_background);
        customView.setOnClickListener(v -> {
            // Opens the custom background screen, which takes only this activity as its context.
            CustomRoomBgActivity.launch(this);
        });
        RxViewUtils.setOnClickListeners(backView, v -> {
            finish();
        });
        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.view_pager);
        goldText = findViewById(R.id.gold_text);
        walletView = findViewById(R.id.wallet_layout);
        // The wallet row opens MyWalletActivity with a plain intent and no extras.
        RxViewUtils.setOnClickListeners(walletView, v -> startActivity(new Intent(this, MyWalletActivity.class)));
    }

    @Override
    public boolean registerEvent() {
        // Returns true to opt into event-bus registration, which the @Subscribe method below
        // depends on.
        return true;
    }

    /**
     * The event arrives on the main thread. Only a change whose masterId is the current user
     * triggers a reload. viewModel is null-checked because an event could arrive before initTabs
     * has assigned it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadSuccess(RoomBgChangeMessage changeMessage) {
        if (UserManager.getInstance().isSelf(changeMessage.masterId)) {
            if (viewModel != null) {
                viewModel.loadThemes();
            }
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RoomBackgroundActivity.class);
        context.startActivity(intent);
    }
}
