/*
 * Shows the user's friend list sorted by pinyin, with a letter side bar for jumping and a search
 * box that filters the list as the user types. The presenter's loadFriendList runs on every resume
 * and answers through showFriendList, which sorts the list, stores it in allFriends and re-applies
 * the current search text. Searching goes through filterFriends, which hands the adapter either
 * the whole stored list or a filtered copy carrying highlight ranges. initializeView must run
 * before showFriendList can do anything, since it creates the adapter and the search field that
 * method relies on.
 */
package com.belvolio.friend.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.friend.adapter.FriendListAdapter;
import com.belvolio.friend.presenter.FriendListPresenter;
import com.belvolio.friend.view.FriendListView;
import com.belvolio.home.activity.SearchActivity;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.base.activity.AbstractBaseActivity;
import com.lee.module_base.base.custom.BaseToolBar;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 通讯录，好友列表界面
 */
public class ContactsActivity extends AbstractBaseActivity<FriendListPresenter> implements FriendListView {

    private FriendListAdapter adapter;
    private BaseToolBar toolBar;
    private EditText searchEditText;
    private ImageView clearButton;
    /**
     * Latest full list from the presenter, after sorting; filtered lists hold the same bean
     * objects, so highlight offsets written during a search land on these beans too.
     */
    private List<FriendInfoBean> allFriends;

    /**
     * An empty query restores the full list with search mode off, creating an empty list first if
     * nothing has loaded yet. A non-empty query before any load leaves the adapter unchanged;
     * otherwise each friend whose nickname, or failing that whose remark, contains the query
     * (case-sensitive, first occurrence) is kept with its highlight range set.
     */
    private void filterFriends(String content) {
        if (TextUtils.isEmpty(content)) {
            if (allFriends == null) {
                allFriends = new ArrayList<>();
            }
            adapter.setNewData(allFriends);
            adapter.setSearchMode(false);
            return;
        }
        if (allFriends == null) {
            return;
        }
        List<FriendInfoBean> newFriends = new ArrayList<>();
        for (FriendInfoBean friend : allFriends) {
            if (friend.getNickName() != null && friend.getNickName().contains(content)) {
                // Worked example: nickname "Annabel" and query "nab" give start 2 and end 5; the
                // remark range is set to -1 so only the nickname is marked.
                int start = friend.getNickName().indexOf(content);
                int end = start + content.length();
                friend.highNickStart = start;
                friend.highNickEnd = end;
                friend.highRemarkStart = -1;
                friend.highRemarkEnd = -1;
                newFriends.add(friend);
            } else if (friend.getRemarks() != null && friend.getRemarks().contains(content)) {
                int start = friend.getRemarks().indexOf(content);
                int end = start + content.length();
                friend.highRemarkStart = start;
                friend.highRemarkEnd = end;
                friend.highNickStart = -1;
                friend.highNickEnd = -1;
                newFriends.add(friend);
            }
        }
        adapter.setSearchMode(true);
        adapter.setNewData(newFriends);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_list;
    }

    @Override
    public void initializeView() {
        // With the isSelect extra true the adapter runs in select mode; when the extra is absent
        // it defaults to false.
        boolean select = getIntent().getBooleanExtra("isSelect", false);
        RecyclerView recyclerView = findViewById(R.id.friend_list_rlv);
        toolBar = findViewById(R.id.friend_list_tool_bar);
        clearButton = findViewById(R.id.clean_text_button);
        WaveSideBar sideBar = findViewById(R.id.side_bar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FriendListAdapter(this, new ArrayList<>());
        StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        adapter.setSelectMode(select);
        sideBar.setIndexItems("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");
        // Scrolls so the first row whose pinyin index equals the tapped letter sits at the top; a
        // letter with no matching friend, or an empty list, leaves the position as it is.
        sideBar.setOnSelectIndexItemListener(index -> {
            List<FriendInfoBean> datas = adapter.getData();
            if (datas.size() == 0) {
                return;
            }
            for (int i = 0; i < datas.size(); i++) {
                String pinyinIndex = datas.get(i).getPinYinIndex();
                // The first match is the top of that letter's group only while rows with the same
                // index letter are next to each other.
                if (pinyinIndex.equals(index)) {
                    layoutManager.scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        });

        // Observer without callbacks
        getLifecycle().addObserver(new LifecycleObserver() {
        });


        searchEditText = findViewById(R.id.search_et);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text drives both the clear button and the filter, so whitespace-only
                // input counts as empty and shows the full list.
                String content = s.toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    clearButton.setVisibility(View.VISIBLE);

                } else {
                    clearButton.setVisibility(View.GONE);
                }
                filterFriends(content);
            }
        });
        // Emptying the field triggers afterTextChanged, which hides this button and restores the
        // full list with search mode off.
        clearButton.setOnClickListener(view -> {
            searchEditText.setText("");
            adapter.setNewData(allFriends);
        });
    }


    @Override
    public void initializeData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the front, so the list and the title count are
        // refreshed.
        presenter.loadFriendList();
    }

    @Override
    public void error(int code) {
    }


    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showFriendList(List<FriendInfoBean> friends) {
        if (adapter != null) {
            // Sorts the presenter's list in place and keeps it as allFriends; the title shows its
            // full size, for twelve entries the my_friend string followed by "(12)", even while a
            // search narrows the rows.
            Collections.sort(friends, new FriendInfoBean.PinyinComparator());
            if (toolBar != null) {
                toolBar.setTitle(getString(R.string.my_friend) + "(" + friends.size() + ")");
            }
            allFriends = friends;
            // Re-running the filter with the current text keeps an active search applied across
            // reloads instead of showing the whole list.
            filterFriends(searchEditText.getText().toString().trim());

        }
    }

    @Override
    protected void toolBarSetting(BaseToolBar toolBar) {
        super.toolBarSetting(toolBar);
        // The menu icon opens SearchActivity with argument 1.
        toolBar.setMenuIcon(R.drawable.icon_add_friend_bt, view -> SearchActivity.Launcher.launch(this, 1));
    }
}
