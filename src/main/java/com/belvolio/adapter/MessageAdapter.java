/*
 * Binds the conversation list, choosing the row layout and fill logic by view type: 1 is an
 * ordinary conversation, 2 is the friend-request entry, and 3 is the system account. Ordinary rows
 * combine the draft or last message, nickname and head decorations through the item's DressUpBean,
 * an intimacy badge from getLevelBadge, time, a capped unread count, a selection marker and a
 * failed-send marker. All three types register the content view as a child click target for the
 * host.
 */
package com.belvolio.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.belvolio.chat.item.ConversationItem;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.UserHeadImage;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.base.manager.FriendApplyManager;
import com.lee.module_base.utils.DateTimeUtils;

import io.rong.imlib.model.Message;

import java.util.List;

public class MessageAdapter extends BaseMultiItemQuickAdapter<ConversationItem, BaseViewHolder> {

    /**
     * Each ConversationItem must report type 1, 2 or 3 to get one of these layouts.
     */
    public MessageAdapter(List<ConversationItem> data) {
        super(data);
        addItemType(1, 2131493291);
        addItemType(2, 2131493171);
        addItemType(3, 2131493292);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConversationItem item) {
        switch (helper.getItemViewType()) {
            case 1:
                TextView textView = helper.getView(2131298206);
                // A saved draft takes precedence over the last message in the preview line.
                if (TextUtils.isEmpty(item.draft)) {
                    textView.setText(item.lastMessage);
                } else {
                    textView.setText(item.draft);
                }
                // An empty name is written back into the item as a single space, so the item
                // itself keeps the change.
                if (TextUtils.isEmpty(item.userName)) {
                    item.userName = " ";
                }
                NikeNameTextView tvNickName = helper.getView(2131298208);
                UserHeadImage ziv_head = helper.getView(2131296988);
                DressUpBean dressBean = item.getDressUp();
                // The head URL and sex are copied into the item's own DressUpBean, changing it in
                // place, before it is passed to both the nickname and head views.
                dressBean.headPicImage = item.headPicUrl;
                dressBean.sex = item.sex;
                tvNickName.setDressBean(dressBean);
                ziv_head.setHeadData(dressBean);
                helper.setText(2131298208, item.userName);
                // The badge is visible only above 500, so the first tier of getLevelBadge never
                // appears here; for example, 800 shows the second-tier drawable.
                helper.setVisible(2131296987, item.intimacy > 500);
                helper.setImageResource(2131296987,getLevelBadge(item.intimacy));
                // Draft marker shown only while a draft exists, matching the preview line above.
                helper.setGone(2131298207, !TextUtils.isEmpty(item.draft));
                helper.setText(2131298210, DateTimeUtils.formatDateOr(item.time));
                // Counts above 99 show "99+": 150 becomes "99+" and 42 stays "42". The label is
                // hidden for 0 or less.
                helper.setText(2131298211, item.unreadCount <= 99 ? item.unreadCount + "" : "99+");
                helper.setVisible(2131298211, item.unreadCount > 0);
                helper.setVisible(2131298209, item.selected);
                helper.addOnClickListener(new int[]{io.rong.imlib.R.id.content});
                // Failed-send indicator appears only when the last message's send status is
                // FAILED.
                helper.setGone(2131296989, item.sentStatus == Message.SentStatus.FAILED);
                break;
            case 2:
                // The pending-request count string comes from FriendApplyManager, and its label is
                // made invisible when that string is empty.
                helper.setText(2131298211, FriendApplyManager.getInstance().getApplyListNum());
                helper.addOnClickListener(new int[]{io.rong.imlib.R.id.content});
                helper.setVisible(2131298211, !TextUtils.isEmpty(FriendApplyManager.getInstance().getApplyListNum()));
                break;
            case 3:
                // The system row uses a fixed name string rather than item data.
                helper.setText(2131298208, R.string.system_account);
                helper.setText(2131298206, item.lastMessage);
                helper.setText(2131298210, DateTimeUtils.formatDateOr(item.time));
                helper.setText(2131298211, item.unreadCount <= 99 ? item.unreadCount + "" : "99+");
                helper.setVisible(2131298211, item.unreadCount > 0);
                helper.addOnClickListener(new int[]{io.rong.imlib.R.id.content});
                break;
            default:
                break;
        }
    }

    /**
     * Maps intimacy to one of five badge tiers with inclusive upper bounds; 3500 falls in the
     * third tier and 3501 in the fourth. Zero or negative values return 0 (no drawable).
     */
    public static int getLevelBadge(int intimacy) {
        /* Intimacy ranges: 1-500, 501-1300, 1301-3500, 3501-100000, above 100000 */
        if (intimacy > 0 && intimacy <= 500) {
            return 2131231529;
        } else if (intimacy > 500 && intimacy <= 1300) {
            return 2131231275;
        } else if (intimacy > 1300 && intimacy <= 3500) {
            return 2131231276;
        } else if (intimacy > 3500 && intimacy <= 100000) {
            return 2131231277;
        } else if (intimacy > 100000) {
            return 2131231278;
        }else {
            return 0;
        }
    }

}
