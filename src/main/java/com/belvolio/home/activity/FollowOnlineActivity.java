package com.belvolio.home.activity;

import android.os.Bundle;

import com.belvolio.family.feed.FollowedFragment;
import com.lee.module_base.R;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.custom.BaseToolBar;

/**
 * The followed rooms that "my rooms" links to from its follow section, as one page.
 */
public class FollowOnlineActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_message;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, FollowedFragment.newInstance())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void toolBarSetting(BaseToolBar toolBar) {
        super.toolBarSetting(toolBar);
        toolBar.setTitle(R.string.followed_room);
    }
}
