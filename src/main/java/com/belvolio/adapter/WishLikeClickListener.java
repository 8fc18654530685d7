/*
 * Click handler for a notice's wish text. It keeps the notice and its TextView, and on click sends
 * likeCpNotice with the notice id. It passes itself to WishLikeCallback so that the result is
 * written back into that view.
 */
package com.belvolio.adapter;

import android.view.View;
import android.widget.TextView;

import com.lee.module_base.api.bean.room.NoticeHistoryBean;
import com.lee.module_base.api.request.RoomRequest;

class WishLikeClickListener implements View.OnClickListener {
    final TextView view;
    final NoticeHistoryBean bean;

    WishLikeClickListener(NoticeHistoryAdapter adapter, NoticeHistoryBean bean, TextView view) {
        this.bean = bean;
        this.view = view;
    }


    @Override
    public void onClick(View v) {
      RoomRequest.likeCpNotice(bean.getNoticeId(), new WishLikeCallback(this));
    }
}
