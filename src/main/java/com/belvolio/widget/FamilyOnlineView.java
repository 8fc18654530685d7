/*
 * Shows a family's online count next to a horizontal RecyclerView of avatars filled through
 * FamilyAvatarAdapter. setData switches the count label between an empty layout and a populated
 * layout by changing its start padding and start margin. Touches on the list are passed on as a
 * click on the whole view.
 */
package com.belvolio.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.adapter.FamilyAvatarAdapter;
import com.lee.module_base.api.bean.family.FamilyOnlineUserBean;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ScreenUtil;

import java.util.ArrayList;

public class FamilyOnlineView extends LinearLayout {
    private FamilyAvatarAdapter adapter;
    private TextView tvCount;
    private RecyclerView rvUsers;

    public FamilyOnlineView(Context context) {
        super(context);
        initView();
    }

    public FamilyOnlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FamilyOnlineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {

        LayoutInflater.from(getContext()).inflate(R.layout.view_family_online, this);
        tvCount = findViewById(R.id.tv_count);
        rvUsers = findViewById(R.id.rv_items);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter = new FamilyAvatarAdapter(R.layout.item_family_avatar2, new ArrayList<>());
        rvUsers.setLayoutManager(manager);
        rvUsers.setAdapter(adapter);

        // performClick runs on ACTION_UP, which lets a listener set on this view react to taps on
        // the avatars. Returning false lets the RecyclerView still handle the touch itself,
        // including scrolling.
        rvUsers.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    FamilyOnlineView.this.performClick();
                }
                return false;
            }
        });
    }

    public void setData(FamilyOnlineUserBean data) {
        // Null data, null users or an empty user list all show "0" and clear the adapter, with 6dp
        // start padding and zero start margin.
        if (data == null || data.getUsers() == null || data.getUsers().size() == 0) {
            tvCount.setPaddingRelative(ScreenUtil.dp2px(6.0F), tvCount.getPaddingTop(),
                    tvCount.getPaddingEnd(), tvCount.getPaddingBottom());
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tvCount.getLayoutParams();
            lp.setMarginStart(ScreenUtil.dp2px(0.0F));
            tvCount.setText(String.format(AppUtils.getString(R.string.family_online_count), "0"));
            adapter.setNewData(new ArrayList<>());
            return;
        }
        // With users, the label's start shifts by -21dp and its padding is 24dp, so the text
        // starts 3dp from its normal position instead of 6dp. The number shown comes from
        // getCount(), not from the size of the user list.
        tvCount.setPaddingRelative(ScreenUtil.dp2px(24.0F), tvCount.getPaddingTop(),
                tvCount.getPaddingEnd(), tvCount.getPaddingBottom());
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tvCount.getLayoutParams();
        lp.setMarginStart(ScreenUtil.dp2px(-21.0F));
        tvCount.setText(String.format(AppUtils.getString(R.string.family_online_count), String.valueOf(data.getCount())));
        adapter.setNewData(data.getUsers());
    }

}
