/*
 * Edits the member card cost for the current room. The field is pre-filled from the room's
 * MemberBean when a non-zero cost exists. The confirm button is enabled only while the field holds
 * text. On click the number is validated before it is sent with RoomRequest.setMemberCost, whose
 * result goes to CardMoneyCallback along with this activity and the entered text.
 */
package com.belvolio.room.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.lee.module_base.R;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;

public class RoomCardMoneyActivity extends BaseActivity {

    private BaseToolBar toolBar;
    private EditText costEdit;
    private TextView confirmText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_card_money;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        initViews();
    }

    private void initViews() {
        toolBar = findViewById(R.id.title_bar);
        costEdit = findViewById(R.id.input_edit);
        TextView checkView = findViewById(R.id.check_money_text);
        confirmText = findViewById(R.id.confirm_text);
        // Starts disabled. Only the text watcher below changes this state.
        confirmText.setEnabled(false);
        
        toolBar.setTitle(R.string.card_money);
        
        RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
        if (roomInfoBean != null) {
            RoomInfoBean.MemberBean memberBean = roomInfoBean.getMemberBean();
            if (memberBean != null) {
                int cost = memberBean.getCost();
                // A cost of 0 counts as not set, so the field is left empty rather than showing 0.
                if (cost != 0) {
                    costEdit.setText(String.valueOf(cost));
                }
            }
        }
        
        costEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button's enabled state follows only whether the field has any text. The
                // number itself is checked in the click handler.
                if (s != null) {
                    boolean isEmpty = TextUtils.isEmpty(s.toString());
                    confirmText.setEnabled(!isEmpty);
                }
            }
        });
        
        RxViewUtils.setOnClickListeners(confirmText, v -> {
            String cost = costEdit.getText().toString();
            try {
                // Integer.valueOf throws for text that is not a number or does not fit in an int,
                // such as "abc" or "99999999999". The catch below shows the same invalid toast for
                // these.
                Integer costValue = Integer.valueOf(cost);
                // The accepted range is 0 to 1000 inclusive; for example, 1000 passes and 1001
                // shows the toast.
                if (costValue <0 || costValue > 1000) {
                    ToastUtils.showShort(R.string.card_money_invalid);
                    return;
                }
                // The raw string is sent, not the parsed value, so input such as "007" goes out
                // exactly as typed.
                RoomRequest.setMemberCost(AudioRoomManager.getInstance().getRoomId(), cost, new CardMoneyCallback(this,cost));
            } catch (Exception e) {
                ToastUtils.showShort(R.string.card_money_invalid);
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RoomCardMoneyActivity.class);
        context.startActivity(intent);
    }
}
