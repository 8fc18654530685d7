package com.belvolio.home.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belvolio.R;
import com.belvolio.chat.utils.PermissionRequest;
import com.belvolio.family.feed.FeedFragment;
import com.belvolio.family.feed.FriendListFragment2;
import com.belvolio.family.feed.MeFragment;
import com.belvolio.home.view.NotScrollViewPager;
import com.belvolio.util.RichCharmLevels;
import com.belvolio.util.UrlParser;
import com.lee.module_base.api.bean.room.event.HomeRefreshData;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.router.ARouter;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The app's root after splash and every login path: the home tabs (rooms feed, messages, me), the
 * deep link or push "roomId" that splash hands on, and the device id file.
 */
public class MainActivity extends BaseActivity {
    private final int[] tabIds = {R.id.tab_home, R.id.tab_message, R.id.tab_me};
    private NotScrollViewPager pager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        List<Fragment> tabs = Arrays.asList(FeedFragment.newInstance(), FriendListFragment2.newInstance(), MeFragment.newInstance());
        pager = findViewById(R.id.view_pager);
        pager.setOffscreenPageLimit(tabs.size());
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return tabs.get(position);
            }

            @Override
            public int getCount() {
                return tabs.size();
            }
        });
        for (int i = 0; i < tabIds.length; i++) {
            int position = i;
            findViewById(tabIds[i]).setOnClickListener(v -> selectTab(position));
        }
        selectTab(0);
        PermissionRequest.PermissionBuilder.from(this)
                .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .build().show2(new ImeiFileInitializer(this));
        loadLevelTables();
        handleIntent(getIntent());
    }

    /**
     * The rich and charm level tables, filled as LevelActivity fills them, once the user is home:
     * a room card, the room's user list and message rows read them before any level screen opens.
     * Held for the app's life, so a room opened before they answer still gets them.
     */
    private void loadLevelTables() {
        UserManager.getInstance().richLevelBeans.observeForever(RichCharmLevels.getInstance()::setCharmScores);
        UserManager.getInstance().charmLevelBeans.observeForever(RichCharmLevels.getInstance()::setRichScores);
        UserManager.getInstance().loadRichLevel();
        UserManager.getInstance().loadCharmLevel();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Tapping the home tab while it shows asks the room list to scroll up and refresh.
     */
    private void selectTab(int position) {
        if (position == 0 && pager.getCurrentItem() == 0 && findViewById(tabIds[0]).isSelected()) {
            EventBus.getDefault().post(new HomeRefreshData());
        }
        pager.setCurrentItem(position, false);
        for (int i = 0; i < tabIds.length; i++) {
            findViewById(tabIds[i]).setSelected(i == position);
        }
    }

    /**
     * A push hands on "roomId"; a deep link carries an action as the app's own links in web pages
     * do ("room" or "personal", with "id").
     */
    private void handleIntent(Intent intent) {
        String roomId = intent.getStringExtra("roomId");
        if (!TextUtils.isEmpty(roomId)) {
            AudioRoomManager.getInstance().joinRoom(this, Long.parseLong(roomId));
        }
        Uri data = intent.getData();
        Map<String, String> params = data == null ? null : UrlParser.parse(data.toString()).params;
        if (params == null || TextUtils.isEmpty(params.get("id"))) {
            return;
        }
        if ("room".equals(params.get("action"))) {
            AudioRoomManager.getInstance().joinRoom(this, Long.parseLong(params.get("id")));
        } else if ("personal".equals(params.get("action"))) {
            ARouter.getInstance().build("user_profile").withString("userId", params.get("id")).navigation(this);
        }
    }
}
