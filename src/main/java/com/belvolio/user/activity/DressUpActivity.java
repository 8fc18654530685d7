/*
 * Dress-up hub: a header shows the user's head in its current dress, the gold and suiPian counts,
 * and links, above five tabbed pages. processLogic calls initViews, which finds the views, sends
 * their clicks to accept, builds the tabs, draws the current dress and then starts the observers.
 * Those observers keep the header in step with the shared user state (noble level, user bean,
 * gold, suiPian). They also apply the ViewModel's tabIndex and pageIndex values to the head image
 * and turn its error codes into dialogs or toasts. onResume refreshes the new-item dot and reloads
 * the suiPian count.
 */
package com.belvolio.user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;

import com.belvolio.cache.NobleManager;
import com.belvolio.dressup.fragment.HeadPendantFragment;
import com.belvolio.dressup.fragment.GoodsListFragment;
import com.belvolio.dressup.fragment.StoreFragment;
import com.belvolio.user.viewmodel.DressUpViewModel;
import com.belvolio.widget.UserHeadImage;
import com.google.android.material.tabs.TabLayout;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.base.activity.BaseMVVMActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.fragment.BaseFragment;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.RtlViewPager;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements Consumer<View> so that one accept method handles clicks for every view registered in
 * initViews.
 */
public class DressUpActivity extends BaseMVVMActivity<DressUpViewModel> implements Consumer<View> {
    private ImageView backView;
    private TextView suiPianText;
    private TextView diamondText;
    private RelativeLayout twistEggLayout ;
    private UserHeadImage headImage;
    private TextView myDressUpText;
    private TabLayout tabLayout;
    private RtlViewPager viewPager;
    private View newTipView;


    /**
     * One background drawable per tab position, from 0 to 4. Any other position, such as -1 when
     * no tab is selected, leaves the background unchanged.
     */
    private void updateTabBackground() {
        int selectedTabPosition = tabLayout.getSelectedTabPosition();
        switch (selectedTabPosition) {
            case 0:
                tabLayout.setBackgroundResource(2131230936);
                break;
            case 1:
                tabLayout.setBackgroundResource(2131230937);
                break;
            case 2:
                tabLayout.setBackgroundResource(2131230938);
                break;
            case 3:
                tabLayout.setBackgroundResource(2131230939);
                break;
            case 4:
                tabLayout.setBackgroundResource(2131230940);
                break;
        }
    }


    /**
     * A low balance offers the wallet, and a low suiPian count offers MyDressUpActivity or
     * TwistEggActivity. Every other code gets a short toast. Nothing is observed if no ViewModel
     * exists.
     */
    private void observeErrors() {
        if(mViewModel != null) {
            mViewModel.errorCode.observe(this, integer -> {
                if (Constant.Code.BALANCE_LESS == integer) {
                    new TwoButtonDialog(this)
                            .setTitleRes(R.string.balance_less)
                            .setContent(AppUtils.getString(R.string.balance_less))
                            .setSure(R.string.to_recharge, new WalletButtonListener(this))
                            .setCancel(R.string.cancel, null)
                            .show();
                } else if (Constant.Code.SUIPIAN_LESS == integer) {
                    // Both buttons open a screen: sure opens MyDressUpActivity and cancel opens
                    // TwistEggActivity, so cancel does more than close the dialog.
                    new TwoButtonDialog(this)
                            .setTitleRes(R.string.balance_less)
                            .setContent(AppUtils.getString(2131821590))
                            .setSure(2131820842, () -> {
                                startActivity(new Intent(this, MyDressUpActivity.class));
                            })
                            .setCancel(2131821841, () -> {
                                startActivity(new Intent(this, TwistEggActivity.class));
                            })
                            .show();
                } else if (190007 == integer) {
                    ToastUtils.showShort(2131820990);
                } else {
                    ToastUtils.showShort(2131821459);
                }
            });
        }
    }

    /**
     * tabIndex values go to loadPendant and pageIndex values go to setHeadData on the head image,
     * not to the tab strip or the pager.
     */
    private void observeHead() {
        if(mViewModel != null) {
            mViewModel.tabIndex.observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    if(headImage != null) {
                        headImage.loadPendant(integer, true);
                    }
                }
            });

            mViewModel.pageIndex.observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    if(headImage != null) {
                        headImage.setHeadData(integer);
                    }
                }
            });
        }
    }


    private void observeUserData() {
        //刷新贵族
        mViewModel.refreshNobel();
        UserManager.getInstance().nobleLevelLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Only a positive level fetches its powers config from NobleManager; a level of 0
                // or less requests nothing.
                if(integer > 0 ) {
                    NobleManager.getInstance().requestPowersConfig( integer);
                    LogUtils.i("noble", "-------> 获取用户贵族等级" + integer);
                }
            }
        });
        //观察用户数据变化
        UserManager.getInstance().userLiveData.observe(this, userBean -> showCurrentDress());
        UserManager.getInstance().goldNumLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Gold and suiPian updates also re-read the new-item flag, so the dot catches up
                // with whatever stored it.
                updateNewTip();
                diamondText.setText(String.valueOf(integer));
            }
        });
        UserManager.getInstance().suiPianNumLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                updateNewTip();
                suiPianText.setText(String.valueOf(integer));
            }
        });
        // Fills both counts at once, so the header has numbers before either LiveData delivers.
        diamondText.setText(String.valueOf(UserManager.getInstance().getGold()));
        suiPianText.setText(String.valueOf(UserManager.getInstance().getSuipianNum()));
    }


    /**
     * Order matters: views must be found before setupTabs and showCurrentDress use them, and the
     * observers start last so their callbacks find every field assigned.
     */
    private void initViews() {
        backView = findViewById(com.belvolio.R.id.iv_back);
        suiPianText = findViewById(com.belvolio.R.id.tv_sui_pian);
        diamondText = findViewById(com.belvolio.R.id.tv_topup);
        twistEggLayout = findViewById(com.belvolio.R.id.layout_get_twist_egg);
        ImageView headBgView = findViewById(com.belvolio.R.id.iv_head_bg);
        headImage = findViewById(com.belvolio.R.id.iv_head);
        myDressUpText = findViewById(com.belvolio.R.id.tv_my_dress_up);
        newTipView = findViewById(com.belvolio.R.id.new_tip);
        tabLayout = findViewById(com.belvolio.R.id.tab_layout);
        viewPager = findViewById(com.belvolio.R.id.view_pager);

        // All five clickable views share this activity as their handler, and accept tells them
        // apart by view id.
        RxViewUtils.setOnClickListeners(backView, this);
        RxViewUtils.setOnClickListeners(diamondText, this);
        RxViewUtils.setOnClickListeners(twistEggLayout, this);
        RxViewUtils.setOnClickListeners(suiPianText, this);
        RxViewUtils.setOnClickListeners(myDressUpText, this);
        setupTabs();
        showCurrentDress();
        observeUserData();
        observeHead();
        observeErrors();
    }



    /**
     * HeadPendantFragment and StoreFragment each appear twice, and the boolean picks which page
     * each instance builds. Titles follow in the same order, since tab i labels page i.
     */
    private void setupTabs() {
        //初始化
        List<BaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(HeadPendantFragment.newInstance(true));
        fragmentList.add(GoodsListFragment.newInstance());
        fragmentList.add(StoreFragment.newInstance(true));
        fragmentList.add(StoreFragment.newInstance(false));
        fragmentList.add(HeadPendantFragment.newInstance(false));
        //标题
        List<String> titles = new ArrayList<>();
        titles.add(getString(2131821002));
        titles.add(getString(2131821481));
        titles.add(getString(2131820778));
        titles.add(getString(2131821358));
        titles.add(getString(2131820870));
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), titles,fragmentList);
        viewPager.setAdapter(adapter);
        // A limit of 4 with five pages keeps every page alive once it is created, so switching
        // tabs neither rebuilds fragments nor loses their state.
        viewPager.setOffscreenPageLimit(4);
        // setupWithViewPager takes the tab text from the adapter's getPageTitle, which is why this
        // adapter gets the titles list.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicator(0);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabBackground();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Unselect also fires, but it reads the newly selected position, so it sets the
                // same background as the select callback.
                updateTabBackground();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Called directly because no select callback fires for the tab that was already selected
        // when the listener was added.
        updateTabBackground();
    }


    /**
     * Draws the dress stored in the user bean. With no bean, the head image keeps what it already
     * shows.
     */
    private void showCurrentDress() {
        UserBean userBean = UserManager.getInstance().getUserBean();
        if(userBean != null) {
            DressUpBean dressUpBean = userBean.getDressCurrent();
            headImage.loadDressUp(dressUpBean,true);
        }

    }


    @Override
    public int getLayoutId() {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);
        return 2131492909;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the new-item flag and the suiPian count changed
        // while another screen was in front show up here.
        updateNewTip();
        UserManager.getInstance().loadSuiPian();

    }

    private void updateNewTip() {
        // The dot follows the isNewDressUP preference, which defaults to false when unset, so the
        // dot stays hidden until something stores true.
        if(SPUtils.getInstance().getBoolean("isNewDressUP", false)) {
            newTipView.setVisibility(View.VISIBLE);
        } else {
            newTipView.setVisibility(View.GONE);
        }
    }


    @Override
    protected void processLogic() {
        initViews();
    }


    @Override
    protected boolean isShowAudioRoomView() {
        return false;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, DressUpActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void accept(View view) throws Exception {
        // The suiPian count and the my-dress-up text both open MyDressUpActivity. Ids not listed
        // here are ignored.
        switch (view.getId()) {
            case com.belvolio.R.id.iv_back:
                finish();
                break;
            case com.belvolio.R.id.tv_topup:
                startActivity(new Intent(this, MyWalletActivity.class));
                break;
            case com.belvolio.R.id.tv_my_dress_up:
            case com.belvolio.R.id.tv_sui_pian:
                startActivity(new Intent(this, MyDressUpActivity.class));
                break;
            case com.belvolio.R.id.layout_get_twist_egg:
                startActivity(new Intent(this, TwistEggActivity.class));
                break;
        }
    }


    /**
     * Static and public so other screens can reuse it. The two-argument constructor leaves titles
     * null, and getPageTitle then falls back to the default. getCount counts only fragments, so a
     * titles list must have at least as many entries.
     */
    public static class TabPagerAdapter extends FragmentPagerAdapter {

        List<BaseFragment> fragments;

        List<String> titles;
        public TabPagerAdapter(FragmentManager fm, List<BaseFragment> list) {
            super(fm);
            this.fragments = list;
        }
        public TabPagerAdapter(FragmentManager fm,List<String> titles, List<BaseFragment> fragments) {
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
            if(titles != null) {
                return titles.get(position);
            }

            return super.getPageTitle(position);
        }

        @Override
        public BaseFragment getItem(int position) {

            // Returns the instance built up front. FragmentPagerAdapter calls getItem only when no
            // fragment for that position is already attached to the FragmentManager.
            return fragments.get(position);
        }

    }

}
