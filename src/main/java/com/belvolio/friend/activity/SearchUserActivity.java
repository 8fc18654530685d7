/*
 * User search screen: an IME search action sends the trimmed query to FriendSearchViewModel, whose
 * searchResults LiveData feeds UserSearchAdapter or an empty view. Each row offers a chat or
 * add-friend button and a head image that opens the profile. The adapter keeps a list of user IDs
 * whose add button is disabled. The activity adds an ID before sending a friend apply and removes
 * it on failure unless the error code is FRIEND_APPLY_ERROR. processLogic must run initViews
 * before setupResultList, since the latter uses the RecyclerView found by the former, and both
 * must run before the observer, which uses the adapter.
 */
package com.belvolio.friend.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.friend.viewmodel2.FriendSearchViewModel;
import com.belvolio.widget.CountryView;
import com.belvolio.widget.EmptyView;
import com.belvolio.widget.SexAgeView;
import com.belvolio.widget.UserHeadImage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.activity.BaseMVVMActivity;
import com.lee.module_base.base.config.FriendErrorCode;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.FriendManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.kpswitch.util.KeyboardUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchUserActivity extends BaseMVVMActivity<FriendSearchViewModel> {

    private EditText searchEdit;
    private ImageView clearButton;
    private ImageView backButton;
    private RecyclerView resultList;
    private UserSearchAdapter adapter;

    EmptyView emptyView;

    @Override
    protected void processLogic() {
        initViews();
        setupResultList();


        // A null or empty result clears the list and attaches the empty view once. The view built
        // the first time is reused for later empty results.
        mViewModel.searchResults.observe(this, new Observer<List<UserProfileBean.UserBean.DataBean>>() {
            @Override
            public void onChanged(List<UserProfileBean.UserBean.DataBean> list) {
                if (list == null || list.size() == 0) {
                    adapter.setNewData(new ArrayList<UserProfileBean.UserBean.DataBean>());
                    if (emptyView == null) {
                        emptyView = new EmptyView(SearchUserActivity.this);
                        emptyView.setText(R.string.msg_no_data);
                        adapter.setEmptyView(emptyView);
                    }
                } else {
                    adapter.setNewData(list);
                }
            }
        });
    }

    /**
     * Binds the result list and routes taps on each row's action button and head image; taps
     * elsewhere in a row are not handled here.
     */
    private void setupResultList() {
        resultList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserSearchAdapter(R.layout.list_item_search_user);
        resultList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserProfileBean.UserBean.DataBean user = SearchUserActivity.this.adapter.getItem(position);
                // getItem returns null for a position outside the data, so a stale tap is ignored.
                if(null != user) {
                    switch (view.getId()) {
                        case R.id.btnDo:
                            // Concatenating with an empty string compares the friend state as text
                            // whether the getter returns a number or a string; state 2 opens chat
                            // with the user's ID instead of sending an apply.
                            if("2".equals(user.getFriendState() + "")) {
                                ARouter.getInstance().build("chat")
                                        .withLong("chat_u_id", user.getUserId())
                                        .navigation(SearchUserActivity.this);
                            } else {
                                // The ID is marked pending before the request, so rebinding
                                // disables the button before any reply arrives.
                                SearchUserActivity.this.adapter.addPending(user.getUserId());
                                FriendManager.getInstance().applyFriend(user.getUserId(), new RequestCallback<String>() {
                                    @Override
                                    public void onError(ApiException e) {
                                        if (!isFinishing()) {
                                            // On failure the button is re-enabled unless the code
                                            // is FRIEND_APPLY_ERROR, which leaves it disabled; a
                                            // finishing activity skips the update. Success leaves
                                            // the ID pending for as long as this adapter lives.
                                            if (e.getCode() != FriendErrorCode.FRIEND_APPLY_ERROR)
                                                SearchUserActivity.this.adapter.removePending(user.getUserId());
                                        }
                                    }

                                    @Override
                                    public void onSuccess(String response) {
                                    }
                                });
                            }
                            break;
                        case R.id.ivHead:
                            ARouter.getInstance()
                                    .build("user_profile")
                                    .withString("userId", user.getUserId() + "")
                                    .navigation(SearchUserActivity.this);
                            break;
                    }
                }
            }
        });

    }

    private void initViews() {
        backButton = findViewById(R.id.title_back);
        searchEdit = findViewById(R.id.searchEdit);
        clearButton = findViewById(R.id.clearButton);
        resultList = findViewById(R.id.resultList);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text fires afterTextChanged below, which hides this button again.
                searchEdit.setText("");
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action triggers a query; the keyboard is hidden even when
                // the query turns out empty.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtil.hideKeyboard(searchEdit);
                    String key = searchEdit.getText().toString().trim();
                    // Whitespace-only input trims to empty and shows a toast instead of searching.
                    if (TextUtils.isEmpty(key)) {
                        ToastUtils.showShort("搜索内容不能为空");
                        return false;
                    }
                    mViewModel.searchUser(key);
                }
                // Returning false leaves the action unconsumed, so the default IME handling still
                // runs.
                return false;
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Visibility follows the untrimmed text, so spaces alone still show the clear
                // button.
                if (s.toString().length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);

                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_friend_account;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Row adapter for search results that also tracks which users' add button must stay disabled.
     */
    static class UserSearchAdapter extends BaseQuickAdapter<UserProfileBean.UserBean.DataBean, BaseViewHolder> {
        /**
         * A list, not a set: adding an ID twice needs two removals before the button re-enables.
         */
        private List<Long> pendingUserIds;

        private UserSearchAdapter(int layoutResId) {
            super(layoutResId);
            this.pendingUserIds = new ArrayList<>();
            // Seeds the list with the room ID of each current on-mic entry, so a row whose user ID
            // equals one of those values starts with its add button disabled.
            for (MicInfo info : AudioRoomManager.getInstance().getOnMicInfoList()) {
                pendingUserIds.add(info.getRoomId());
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, UserProfileBean.UserBean.DataBean item) {
            ((CountryView) helper.getView(R.id.countryView)).setData(item.getCity());
            helper.setText(R.id.tv_user_name, item.getNickName());
            helper.addOnClickListener(new int[]{R.id.btnDo});
            helper.addOnClickListener(new int[]{R.id.ivHead});
            final TextView buddyName = helper.getView(R.id.btnDo);
            boolean isPending = this.pendingUserIds.contains(item.getUserId());
            // Friend state 2 shows an enabled chat button. Otherwise the button reads add_buddy
            // and is enabled only when the ID is not pending. A disabled view does not deliver
            // taps, so the child click listener never sees a pending row.
            if("2".equals(item.getFriendState() + "")) {
                buddyName.setText(R.string.chat);
                buddyName.setEnabled(true);
                helper.addOnClickListener(new int[] { R.id.btnDo });
            } else {
                if (isPending) {
                    buddyName.setEnabled(false);
                    buddyName.setText(R.string.add_buddy);
                } else {
                    buddyName.setEnabled(true);
                    helper.addOnClickListener(new int[] { R.id.btnDo });
                    buddyName.setText(R.string.add_buddy);
                }
            }
            // The action button is hidden on the row for the signed-in user's own account.
            helper.setVisible(R.id.btnDo, item.getUserId() != UserManager.getInstance().getUserId());
            ((SexAgeView) helper.getView(R.id.tvAge)).bindAgeSex(item.getBirthday(), item.getSex());
            UserHeadImage ivHead = helper.getView(R.id.ivHead);
            // When the item carries a dress-up bean, that bean is reused and its head picture and
            // sex are overwritten in place; otherwise a fresh bean carries just those two values.
            DressUpBean dressUp = item.dressBean;
            if (dressUp == null) {
                dressUp = new DressUpBean();
            }
            dressUp.headPicImage = item.getHeadPicUrl();
            dressUp.sex = item.getSex();
            ivHead.setHeadData(dressUp);
        }

        /**
         * notifyDataSetChanged rebinds every visible row, so the button state follows the list at
         * once.
         */
        public void addPending(long id) {
            this.pendingUserIds.add(id);
            notifyDataSetChanged();
        }

        public void removePending(long id) {
            // A long argument cannot narrow to int, so this resolves to remove(Object) and drops
            // one matching ID by value rather than by index; an absent ID changes nothing apart
            // from the rebind.
            this.pendingUserIds.remove(id);
            notifyDataSetChanged();
        }
    }
}
