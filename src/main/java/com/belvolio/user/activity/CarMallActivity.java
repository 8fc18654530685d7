/*
 * Shows a store page and a pack page under a clipping tab strip, with a gold balance header, a
 * back button and a link to the wallet. initData runs initViews first, because setupIndicator and
 * observeGold read the views it looks up. setupIndicator then builds the titles, the navigator and
 * the pager, and binds them so a tap or a swipe on either keeps the other in step. observeGold
 * shows the current gold at once and then follows every later change from the shared user state.
 */
package com.belvolio.user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.belvolio.R;
import com.belvolio.dressup.fragment.CarStoreFragment;
import com.belvolio.dressup.fragment.DressPackFragment;
import com.belvolio.user.viewmodel.CarViewModel;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.fragment.BaseFragment;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.NumberUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ScreenUtil;
import com.lee.module_base.view.RtlViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class CarMallActivity extends BaseActivity   {
    
    private RtlViewPager viewPager;
    private MagicIndicator magicIndicator;
    private TextView goldText;
    private View walletView;


    /**
     * Starts the screen with no extras, so it needs no input from the caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CarMallActivity.class);
        context.startActivity(intent);

    }

    @Override
    public int getLayoutId() {
        return 2131492894;
    }

    @Override
    protected boolean isShowAudioRoomView() {
        return false;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Order matters: setupIndicator and observeGold both use fields that initViews assigns, so
        // calling either one first would reach null views.
        initViews();
        setupIndicator();
        observeGold();

    }

    private void observeGold() {
        // Observing with this activity as lifecycle owner stops updates once the screen is
        // destroyed, so the observer never needs removing by hand.
        UserManager.getInstance().goldNumLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // The Integer is turned into a String before formatting, so a null value would
                // reach formattNumber as the text "null".
                goldText.setText(NumberUtils.INSTANCE.formattNumber(String.valueOf(integer)));
            }
        });
        // Sets the text right away from getGold(), so the header has a value before the LiveData
        // delivers one.
        goldText.setText(NumberUtils.INSTANCE.formattNumber(String.valueOf(UserManager.getInstance().getGold())));
    }

    private void initViews() {
        View backView = findViewById(R.id.iv_back);
        // The header layout has a help icon that this screen hides.
        findViewById(R.id.iv_help).setVisibility(View.GONE);
        // Back closes only this activity.
        RxViewUtils.setOnClickListeners(backView, v -> finish());
        magicIndicator = findViewById(R.id.tab_indicator);
        viewPager = findViewById(R.id.view_pager);
        goldText = findViewById(R.id.tv_gold_num);

        walletView = findViewById(R.id.wallet_layout);
        RxViewUtils.setOnClickListeners(walletView, v -> {
            Intent intent = new Intent(this,MyWalletActivity.class);
            startActivity(intent);

        });
    }

    /**
     * Tab index i selects page i, so titles and fragmentList must keep the same length and order:
     * store first, then pack.
     */
    private void setupIndicator() {
        final List<String> titles = new ArrayList<>();
        //标题
        titles.add(getString(2131820740));
        titles.add(getString(2131821682));

        magicIndicator.setBackgroundResource(2131232403);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // ClipPagerTitleView draws its text in the text colour and repaints the part the
                // indicator covers in the clip colour. Selected titles turn white, and the others
                // stay a partly transparent white.
                ClipPagerTitleView titleView = new ClipPagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setTextSize(ScreenUtil.sp2px(14));
                titleView.setPadding(100, 0 ,100 ,0);
                titleView.setTextColor(Color.parseColor("#b3ffffff"));
                titleView.setClipColor(Color.WHITE);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap only moves the pager, and the indicator follows through the
                        // ViewPagerHelper binding made below.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float yOffset = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 1.0);
                // The pill fills a 26dp band less a 1dp margin at top and bottom. At density 3,
                // 26dp is 78px and yOffset is 3px, so the line is 72px tall. Its radius is half
                // the height, 36px, which gives fully round ends.
                float lineHeight = ScreenUtil.dp2px(26) - yOffset * 2.0F;
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(lineHeight / 2.0F);
                indicator.setYOffset(yOffset);
                indicator.setColors(Color.parseColor("#27C2BF"));
                return indicator;
            }
        });
        //初始化
        List<BaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(CarStoreFragment.newInstance());
        fragmentList.add(DressPackFragment.newInstance());
        // Uses DressUpActivity's adapter through its two-argument constructor, which sets no
        // titles; the tab text here comes from the navigator above instead.
        final DressUpActivity.TabPagerAdapter adapter = new DressUpActivity.TabPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);

        magicIndicator.setNavigator(commonNavigator);

        // The bind passes pager scrolls and selections to the indicator; title taps go the other
        // way through setCurrentItem.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, viewPager);
        //viewModel
        CarViewModel carViewModel = ViewModelProviders.of(this).get(CarViewModel.class);
    }

}
