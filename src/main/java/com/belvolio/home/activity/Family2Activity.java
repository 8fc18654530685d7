package com.belvolio.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.belvolio.R;
import com.belvolio.databinding.ActivityFamily2Binding;
import com.belvolio.family.feed.FamilyDetailFragment;
import com.belvolio.family.feed.FamilyListFragment;
import com.belvolio.viewmodel.FamilyViewModel;
import com.belvolio.home.view.ScaleTransitionPagerTitleView;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.base.activity.BaseVMActivity;
import com.lee.module_base.base.adapter.CommonFragmentPagerAdapter;
import com.lee.module_base.base.fragment.BaseFragment;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.StatusBarUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Shows the user's own family page first only when they belong to one; the family list page is
 * always present and always last. Implements Consumer<View> so that one accept method handles all
 * three click targets registered in processLogic.
 */
public class Family2Activity extends BaseVMActivity<FamilyViewModel, ActivityFamily2Binding> implements Consumer<View> {

    @Override
    public void accept(View view) throws Exception {
        switch (view.getId()) {
            case R.id.first_click_image_2:
                startActivity(new Intent(this, FamilyRankActivity.class));
                break;
            case R.id.second_click_image_2:
                // The button is visible only in the in-family branch of initViewPager, where the
                // family bean exists.
                UpdateFamilyActivity.start(this, UserManager.getInstance().getUserBean().getFamilyBean());
                break;
            case R.id.first_text:
                startActivity(new Intent(this, CreateFamilyLogoActivity.class));
                break;
        }
    }

    /**
     * A family id of 0 counts as not being in a family, just like a missing user or family bean.
     */
    private boolean isInFamily() {
        return UserManager.getInstance().getUserBean() != null
                && UserManager.getInstance().getUserBean().getFamilyBean() != null
                && UserManager.getInstance().getUserBean().getFamilyBean().getFamily() != 0;
    }

    /**
     * Titles must be added under the same condition and in the same order as the fragments in
     * initViewPager, or titles and pages no longer line up.
     */
    private void initMagicIndicator() {
        List<String> titles = new ArrayList<>();
        if (isInFamily()) {
            titles.add(getString(R.string.family));
        }
        titles.add(getString(R.string.family_list));
        CommonNavigator mCommonNavigator = new CommonNavigator(this);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#ffffff"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setTextSize(24);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is fixed per title view and equals the pager position of that
                        // page.
                        binding.pager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }
        });
        binding.indicator.setNavigator(mCommonNavigator);
        ViewPagerHelper.bind(binding.indicator, binding.pager);
    }

    private void loadFamily() {
        // Reads the user bean without a null check; both callers check isInFamily first.
        FamilyBean familyBean = UserManager.getInstance().getUserBean().getFamilyBean();
        if (familyBean == null) {
            return;
        }
        // Only page 1 is requested; its total drives the pending count shown in titleText.
        mViewModel.loadApplyList(familyBean.getFamily(), 1);
    }

    private void initViewPager() {
        List<BaseFragment> fragments =  new ArrayList<>();
        if (isInFamily()) {
            fragments.add(FamilyDetailFragment.newInstance(UserManager.getInstance().getUserBean().getFamilyBean()));
            binding.clickLayout.setVisibility(View.GONE);
            binding.secondClickImage.setVisibility(View.VISIBLE);
        } else {
            binding.clickLayout.setVisibility(View.VISIBLE);
            binding.secondClickImage.setVisibility(View.GONE);
        }
        fragments.add(FamilyListFragment.newInstance());
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter<BaseFragment, String>(getSupportFragmentManager(), fragments, null) {
            @Override
            public long getItemId(int position) {
                // Ids follow the fragment instance rather than the position, so position 0 gets a
                // different id when it switches between the detail page and the list page.
                return fragments.get(position).hashCode();
            }
        };
        binding.pager.setAdapter(adapter);
        initMagicIndicator();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_family2;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so the count reflects applications handled on other screens.
        if (isInFamily()) {
            loadFamily();
        }
    }

    @Override
    protected void processLogic() {
        // Hidden until the apply list reports a positive total.
        binding.titleText.setVisibility(View.GONE);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) binding.indicator.getLayoutParams();
        // Pushes the indicator below the status bar.
        marginLayoutParams.topMargin = StatusBarUtils.getStatusBarHeight();
        binding.indicator.setLayoutParams(marginLayoutParams);
        RxViewUtils.setOnClickListeners(binding.firstClickImage, this);
        RxViewUtils.setOnClickListeners(binding.clickLayout, this);
        RxViewUtils.setOnClickListeners(binding.secondClickImage, this);
        UserManager.getInstance().userLiveData.observe(this, new Observer<UserBean>() {
            @Override
            public void onChanged(UserBean userBean) {
                // The whole pager is rebuilt on every user update, so joining or leaving a family
                // adds or removes the detail page and its title.
                initViewPager();
            }
        });
        //族长或管理员才显示待处理的申请数
        mViewModel.applyList.observe(this, pageList -> {
            // A null list or a total of 0 or less hides the count.
            if (pageList == null || pageList.getTotal() <=0) {
                binding.titleText.setVisibility(View.GONE);
            } else {
                // The role is checked again when the result arrives, because the user data can
                // change between the request and the response.
                if (isInFamily() && (UserManager.getInstance().getUserBean().getFamilyBean().isLeader()
                || UserManager.getInstance().getUserBean().getFamilyBean().isManager())) {
                    binding.titleText.setVisibility(View.VISIBLE);
                    binding.titleText.setText(pageList.getTotal() + "");
                } else {
                    binding.titleText.setVisibility(View.GONE);
                }
            }
        });
        if (isInFamily()) {
            loadFamily();
        }
    }
}
