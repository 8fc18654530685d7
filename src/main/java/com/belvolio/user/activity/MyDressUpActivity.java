/*
 * Dress-up screen: a header avatar showing the current dress, diamond and fragment counters, a tab
 * strip driving a pager of five dress-up fragments, and a second pager of five pack fragments kept
 * on the same page as the tabs. processLogic binds views, builds both pagers, shows the current
 * dress and attaches observers in that order, then starts the dress-up and fragment loads. The
 * header avatar follows the view model's tabIndex and pageIndex and redraws the current dress
 * whenever UserManager's user changes; the counters follow UserManager's gold and fragment
 * LiveData.
 */
package com.belvolio.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.belvolio.R;
import com.belvolio.dressup.fragment.DressPackItemFragment;
import com.belvolio.dressup.fragment.DressUpGridFragment;
import com.belvolio.dressup.fragment.DressUpListFragment;
import com.belvolio.dressup.fragment.DressUpPendantFragment;
import com.belvolio.user.viewmodel.DressUpViewModel;
import com.belvolio.widget.UserHeadImage;
import com.google.android.material.tabs.TabLayout;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.base.activity.BaseMVVMActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.fragment.BaseFragment;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.view.RtlViewPager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MyDressUpActivity extends BaseMVVMActivity<DressUpViewModel> implements Consumer<View> {

    private UserHeadImage headImage;
    private RtlViewPager tabPager;
    private TextView suiPianCountView;
    private TextView diamondCountView;
    private ImageView backButton;
    private TabLayout tabLayout;
    /**
     * Second pager, moved only from the tab pager's onPageSelected, without animation.
     */
    private RtlViewPager fragmentPager;


    private void observeDressUpData() {
        if (mViewModel == null) return;
        mViewModel.errorCode.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer code) {

            }
        });
    }

    private void observeHeadChanges() {
        if (mViewModel == null) return;
        // The tabIndex value goes to loadPendant and the pageIndex value to setHeadData; both are
        // skipped while headImage is null.
        mViewModel.tabIndex.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer index) {
                if (headImage != null) {
                    headImage.loadPendant(index, true);
                }
            }
        });
        mViewModel.pageIndex.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer index) {
                if (headImage != null) {
                    headImage.setHeadData(index);
                }
            }
        });
    }

    /**
     * The five pack types follow the same order as the tab titles, so page i of this pager pairs
     * with tab i.
     */
    private void initFragmentPager(){
        List<BaseFragment> dressUps = new ArrayList<>();
        dressUps.add(DressPackItemFragment.newInstance("headPendant"));
        dressUps.add(DressPackItemFragment.newInstance("numberPlate"));
        dressUps.add(DressPackItemFragment.newInstance("colorfulNick"));
        dressUps.add(DressPackItemFragment.newInstance("badge"));
        dressUps.add(DressPackItemFragment.newInstance("dynamicHead"));
        fragmentPager.setAdapter(new DressUpActivity.TabPagerAdapter(getSupportFragmentManager(), dressUps));
        // A limit of 4 with five pages keeps every page alive, so switching pages never rebuilds a
        // fragment.
        fragmentPager.setOffscreenPageLimit(4);
    }

    private void observeUserCounts() {

        // Any user change redraws the current dress from UserManager's current bean.
        UserManager.getInstance().userLiveData.observe(this, userBean -> {
            showCurrentDress();
        });

        UserManager.getInstance().goldNumLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer gold) {
                diamondCountView.setText(String.valueOf(gold));
            }
        });

        UserManager.getInstance().suiPianNumLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer suipian) {
                suiPianCountView.setText(String.valueOf(suipian));
            }
        });

        // Set at once from the current values, so the counters are filled even before either
        // LiveData emits.
        diamondCountView.setText(String.valueOf(UserManager.getInstance().getGold()));
        suiPianCountView.setText(String.valueOf(UserManager.getInstance().getSuipianNum()));
    }

    private void initViews() {
        backButton = findViewById(R.id.image_back);
        suiPianCountView = findViewById(R.id.tv_sui_pian);
        diamondCountView = findViewById(R.id.tv_diamond);
        ImageView headBackground = findViewById(R.id.h_image_bg);
        headImage = findViewById(R.id.h_image);
        tabLayout = findViewById(R.id.tabLayout);
        tabPager = findViewById(R.id.tabPager);
        // The activity is the click consumer for these three views, but accept acts only on the
        // back button.
        RxViewUtils.setOnClickListeners(backButton, this);
        RxViewUtils.setOnClickListeners(diamondCountView, this);
        RxViewUtils.setOnClickListeners(suiPianCountView, this);
        fragmentPager = findViewById(R.id.pendant_view_pager);
    }

    private void initTabs() {
        List<BaseFragment> fragments = new ArrayList<BaseFragment>();
        fragments.add(DressUpPendantFragment.newInstance(true));
        fragments.add(DressUpGridFragment.newInstance());
        fragments.add(DressUpListFragment.newInstance(true));
        fragments.add(DressUpListFragment.newInstance(false));
        fragments.add(DressUpPendantFragment.newInstance(false));

        List<String> titles = new ArrayList<String>();
        titles.add(getString(R.string.dress_title_pendant));
        titles.add(getString(R.string.dress_title_number));
        titles.add(getString(R.string.dress_title_color));
        titles.add(getString(R.string.dress_title_bage));
        titles.add(getString(R.string.dress_title_head));

        // Resource id 0 clears the indicator drawable; the selected tab is shown through the strip
        // background set in updateTabBackground.
        tabLayout.setSelectedTabIndicator(0);
        tabPager.setAdapter(new DressUpActivity.TabPagerAdapter(getSupportFragmentManager(), titles, fragments));
        tabPager.setOffscreenPageLimit(4);
        // Tab titles come from the adapter's titles list, in the same order as the fragments.
        tabLayout.setupWithViewPager(tabPager);
        tabPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the pack pager on the same index as the selected tab.
                fragmentPager.setCurrentItem(position, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Both selection and unselection call the same method, which uses the currently
                // selected position, so the background always matches the selected tab.
                updateTabBackground(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabBackground(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void showCurrentDress() {
        UserBean userBean = UserManager.getInstance().getUserBean();
        if (userBean == null) return;

        DressUpBean dress = userBean.getDressCurrent();
        // Passes true as the second argument, as observeHeadChanges does for loadPendant.
        headImage.loadDressUp(dress,true);
    }

    @Override
    public int getLayoutId() {
        // The status bar style is set here, before the layout is inflated, rather than in
        // processLogic.
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);
        return R.layout.activity_my_dress_up;
    }

    @Override
    protected void processLogic() {
        initViews();
        // Opening the screen clears the stored "isNewDressUP" flag.
        SPUtils.getInstance().put("isNewDressUP", false);
        initTabs();
        initFragmentPager();
        showCurrentDress();
        observeUserCounts();
        observeHeadChanges();
        observeDressUpData();
        mViewModel.loadDressUps();
        // Refreshes the fragment count, which reaches the counter through suiPianNumLiveData.
        UserManager.getInstance().loadSuiPian();

    }

    @Override
    public void accept(View v) throws Exception {
        if (v.getId() == R.id.image_back) {
            finish();
        }
    }

    /**
     * Reads the selected position from the TabLayout and ignores both arguments; positions outside
     * 0 to 4 leave the background unchanged.
     */
    private void updateTabBackground(TabLayout.Tab tab, boolean check) {
        int position = tabLayout.getSelectedTabPosition();
        switch (position) {
            case 0:
                tabLayout.setBackgroundResource(R.drawable.bg_user_tablayout1);
                break;
            case 1:
                tabLayout.setBackgroundResource(R.drawable.bg_user_tablayout2);
                break;
            case 2:
                tabLayout.setBackgroundResource(R.drawable.bg_user_tablayout3);
                break;
            case 3:
                tabLayout.setBackgroundResource(R.drawable.bg_user_tablayout4);
                break;
            case 4:
                tabLayout.setBackgroundResource(R.drawable.bg_user_tablayout5);
                break;
        }
    }
}
