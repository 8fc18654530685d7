/*
 * Shows one room's ranking card: bind fills the room image, name, rank date and a title chosen by
 * rank type. A long press on one image view is forwarded to the registered listener together with
 * that view, and getRootLayout hands the card's root view to callers.
 */
package com.belvolio.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvolio.widget.NikeNameTextView;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.room.RankRoomBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.view.dialog.CommonDialog;
import com.makeramen.roundedimageview.RoundedImageView;

public class RoomRankDialog extends CommonDialog {



    ConstraintLayout rootLayout;

    private RoundedImageView roomImage;
    private NikeNameTextView nickNameView;
    private TextView dateText;
    private TextView rankText;
    private TextView titleText;
    private ImageView longClickView;
    private RoomLongClickListener listener;


    public RoomRankDialog(Context context) {
        super(context);
    }

    @Override
    protected View createContentView(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflates against the given parent so its layout params apply, while leaving attachment
        // to the dialog.
        return inflater.inflate(R.layout.layout_room_rank_dialog, viewGroup, false);
    }

    @Override
    protected void initView() {
        rootLayout = findViewById(R.id.rootLayout);
        roomImage = findViewById(R.id.head_image);
        nickNameView = findViewById(R.id.nick_name_view);
        dateText = findViewById(R.id.date_view);
        rankText = findViewById(R.id.rank_text);
        titleText = findViewById(R.id.tv_title);
        longClickView = findViewById(R.id.iv_long_click);
        longClickView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returns true so the long press is consumed; the listener is called without a
                // check, so setLongClickListener has to be called before the user can long-press.
                listener.onRoomLongClick(longClickView);
                return true;
            }
        });

    }


    public View getRootLayout(){
        return rootLayout;
    }




    public void bind(RankRoomBean.RanksBean item, int rankType){
        ImageUtil.displayImage(roomImage,UrlManager.getRealHeadPath(item.getRoomImage()),0);
        nickNameView.setText(item.getRoomName());

        // An eight-digit value such as 12345678 becomes 1234-56-78; a shorter value makes
        // substring throw, the exception is swallowed and the raw text is shown, and digits past
        // the eighth are dropped.
        String rankTime = "" + item.getRankTime();
        try {
            rankTime = rankTime.substring(0,4)+"-"+rankTime.substring(4,6)+"-"+rankTime.substring(6,8);
        }catch (Exception e){

        }
        dateText.setText(rankTime);
        rankText.setText("NO."+1);
        // 0 picks the daily title and 1 the string named for wealth; any other value leaves the
        // title as the layout or an earlier bind set it.
        if (rankType == 0) {
            //日榜
            titleText.setText(getContext().getString(R.string.title_dialog_room_rank_day));
        } else if (rankType == 1) {
            //周榜
            titleText.setText(getContext().getString(R.string.title_dialog_rank_wealth));

        }

    }

    public void setLongClickListener(RoomLongClickListener listener){
        this.listener = listener;
    }

    public interface RoomLongClickListener {
        void onRoomLongClick(View view);
    }

}
