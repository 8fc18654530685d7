/*
 * Shows a given user's dress-up wall: five tabbed pages built from the user id, name and head
 * picture passed in the intent, under that user's head image and nickname. initData reads the
 * extras before initViews, because setupTabs hands them to each page and showDressUpHead draws the
 * passed DressUpBean. The activity registers with EventBus once its views exist and unregisters in
 * onDestroy. A HeadChangeEvent previews a pendant or a head on the head image, and a
 * NickColorEvent restyles the nickname.
 */
package com.belvolio.user.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.belvolio.R;
import com.belvolio.cache.ItemCache;
import com.belvolio.dressup.fragment.DressWallFragment;
import com.belvolio.dressup.fragment.DressWallNickFragment;
import com.belvolio.dressup.fragment.DressWallPendantFragment;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.UserHeadImage;
import com.google.android.material.tabs.TabLayout;
import com.lee.module_base.api.bean.staticbean.ColorNickItemBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.base.fragment.BaseFragment;
import com.lee.module_base.view.RtlViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DressUpWallActivity extends BaseActivity {
    private BaseToolBar toolBar;
    private TabLayout tabLayout;
    private RtlViewPager viewPager;
    private UserHeadImage headImage;
    private String userId;
    private String userName;
    private String userHeadPic;
    private NikeNameTextView nickNameText;

    private void initViews() {
        toolBar = findViewById(R.id.tool_bar);
        toolBar.setTitle(getString(2131820869));
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        headImage = findViewById(R.id.iv_head);
        nickNameText = findViewById(R.id.tv_nick_name);

        setupTabs();
        showDressUpHead();
    }


    /**
     * Same five titles in the same order as DressUpActivity, so the shared tab backgrounds match.
     * Each page gets the user id, and the two nickname pages also get the name and head picture.
     */
    private void setupTabs() {
        //初始化
        List<BaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(DressWallPendantFragment.newInstance(true, null, userId));
        fragmentList.add(DressWallFragment.newInstance(userId));
        fragmentList.add(DressWallNickFragment.newInstance(true, userId, userName,userHeadPic));
        fragmentList.add(DressWallNickFragment.newInstance(false, userId, userName, userHeadPic));
        fragmentList.add(DressWallPendantFragment.newInstance(false, null, userId));

        //标题
        List<String> titles = new ArrayList<>();
        titles.add(getString(2131821002));
        titles.add(getString(2131821481));
        titles.add(getString(2131820778));
        titles.add(getString(2131821358));
        titles.add(getString(2131820870));
        // The three-argument constructor is used so that setupWithViewPager can label the tabs
        // from titles.
        DressUpActivity.TabPagerAdapter adapter = new DressUpActivity.TabPagerAdapter(getSupportFragmentManager(), titles,fragmentList);
        viewPager.setAdapter(adapter);
        // A limit of 4 with five pages keeps every page alive once it is created.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicator(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The background follows getSelectedTabPosition, so select and unselect both produce the
        // same drawable.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabBackground(tab,true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabBackground(tab,false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * Read from the imageHead extra. It is null when the caller sends none, and the head then
     * stays as the layout draws it.
     */
    DressUpBean dressUpBean;
    private void showDressUpHead() {
        if(dressUpBean != null) {
            headImage.loadDressUp(dressUpBean, true );
        }
    }


    @Override
    public int getLayoutId() {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);
        return 2131492910;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing extra comes back as null and is passed on to the pages as it is.
        userId = getIntent().getStringExtra("user_id");
        userName = getIntent().getStringExtra("user_name");
        userHeadPic = getIntent().getStringExtra("user_head_pic");
        dressUpBean = (DressUpBean) getIntent().getSerializableExtra("imageHead");
        initViews();
        // Registering after initViews means no event reaches a handler before headImage and
        // nickNameText are assigned.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onChangeHead(HeadChangeEvent event){
        // With pendant true the id is loaded as a pendant; with false it is set as the head.
        if(event.pendant) {
            headImage.loadPendant(event.headId, true);
        } else {
            headImage.setHeadData(event.headId);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering stops EventBus from holding this destroyed activity and calling handlers
        // on its views.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Same position-to-drawable mapping as DressUpActivity. Positions outside 0 to 4 leave the
     * background unchanged.
     */
    private void updateTabBackground(TabLayout.Tab tab, boolean isSelected) {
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
     * Event with an id and a flag for pendant or head. Its fields are package-private and are read
     * by onChangeHead in this class.
     */
    public static class HeadChangeEvent {
        public HeadChangeEvent(Integer headId, boolean pendant) {
            this.headId = headId;
            this.pendant = pendant;
        }

        Integer headId;
        boolean pendant;
    }


    /**
     * Carries a colour nickname item id. Only events with apply set to true change the nickname.
     */
    public static class NickColorEvent {
        public NickColorEvent(Integer colorId, boolean apply) {
            this.colorId = colorId;
            this.apply = apply;
        }

        Integer colorId;
        boolean apply;
    }



    /**
     * Shares its name with the head handler. EventBus picks a handler by its parameter type, so
     * each event type reaches only its own method.
     */
    @Subscribe
    public void onChangeHead(NickColorEvent event){
        if(event.apply) {
            // Looks the id up in ItemCache. An id with no cached item is ignored, and the nickname
            // keeps its current style.
            ColorNickItemBean itemBean = ItemCache.getColorNickItem(event.colorId);
            if(itemBean != null) {

                nickNameText.applyStyle(itemBean.getType(),itemBean.getColor());
            }
        }

    }

}
