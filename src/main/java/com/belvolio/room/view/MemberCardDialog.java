/*
 * Member card dialog that reads the current room from AudioRoomManager once, in the constructor.
 * The text does not follow later changes to the room while the dialog is open. The close button
 * only dismisses.
 */
package com.belvolio.room.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.belvolio.R;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.base.manager.AudioRoomManager;

/**
 * The current room's member card: the room's name and what joining as a member costs.
 */
public class MemberCardDialog extends Dialog {

    public MemberCardDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_member_card);
        TextView titleView = findViewById(R.id.tv_member_card_title);
        TextView costView = findViewById(R.id.tv_member_card_cost);
        findViewById(R.id.tv_member_card_close).setOnClickListener(v -> dismiss());
        RoomInfoBean roomInfo = AudioRoomManager.getInstance().getRoomInfoBean();
        // With no room info, or no member data, the title or cost keeps whatever text the layout
        // gives it.
        if (roomInfo != null) {
            titleView.setText(roomInfo.getRoomTitle());
            RoomInfoBean.MemberBean memberBean = roomInfo.getMemberBean();
            if (memberBean != null) {
                costView.setText(String.valueOf(memberBean.getCost()));
            }
        }
    }
}
