package com.belvolio.room.slice;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.gift.NoticeCloseEvent;
import com.belvolio.room.gift.MaskClickEvent;
import com.belvolio.room.gift.model.OpenNoticeEvent;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.view.kpswitch.util.KeyboardUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Read-only panel that shows the room notice. It closes on a mask tap or via the close button.
 */
public class RoomNoticeSlice extends BaseSlice<RoomActivity> implements View.OnClickListener {

    private EditText noticeEdit;
    private TextView closeButton;
    private View contentView;

    @Override
    protected int getLayoutId() {
        return 2131493520;
    }

    @Override
    protected void initData() {
        bindViews();
        registerEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void maskClick(MaskClickEvent event) {
        //当面具被点击的时候
        hide(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openNotice(OpenNoticeEvent event) {
        show(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.clickView) {
            KeyboardUtil.hideKeyboard(noticeEdit);
        } else if (id == R.id.btn_close) {
            hide();
            // Lets other parts of the room react after the panel closes through its own button.
            EventBus.getDefault().post(new NoticeCloseEvent());
        }
    }

    @Override
    public void show(boolean animal) {
        super.show(animal);
        // 设置房间公告
        RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
        if (roomInfoBean != null) {
            noticeEdit.setText(roomInfoBean.getRoomNotice());
        }
        // No background and no focus, so the EditText reads as plain text and cannot open the
        // keyboard.
        noticeEdit.setBackgroundResource(0);
        noticeEdit.setFocusable(false);

    }

    private void bindViews() {
        contentView = mRootView.findViewById(R.id.clickView);
        closeButton = mRootView.findViewById(R.id.btn_close);
        noticeEdit = mRootView.findViewById(R.id.et_notice_content);
        contentView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

}
