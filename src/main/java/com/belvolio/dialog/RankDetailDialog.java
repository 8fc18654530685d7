/*
 * Shows a rank detail card built from one rank entry, with the entry's user fields on top and its
 * to-user fields below. Each side shows a head image, a name and a badge, followed by the rank
 * date and a title chosen by position. initView binds the views and a long-press handler on the
 * picture view that forwards to the listener from setListener. bindRank fills the card and needs
 * initView to have run first. getRootLayout hands the card's root view to callers.
 */
package com.belvolio.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvolio.cache.ItemCache;
import com.belvolio.widget.BadgeView;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.UserHeadImage;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.room.RankBean;
import com.lee.module_base.api.bean.staticbean.BadgeItemBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.view.dialog.CommonDialog;

public class RankDetailDialog extends CommonDialog {
    ConstraintLayout rootLayout;
    private UserHeadImage fromHead;
    private NikeNameTextView fromName;
    private BadgeView fromBadge;
    private UserHeadImage toHead;
    private NikeNameTextView toName;
    private BadgeView toBadge;
    private TextView rankDate;
    private TextView rankNo;
    private TextView titleText;
    private TextView subtitleText;
    private ImageView longPressView;
    private ViewLongPressListener listener;

    public RankDetailDialog(Context context) {
        super(context);

    }

    @Override
    protected View createContentView(ViewGroup container) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_rank_detail, container, false);
    }

    @Override
    protected void initView() {
        rootLayout = findViewById(R.id.root_rank_detail);
        fromHead = findViewById(R.id.user_head_top);
        fromName = findViewById(R.id.user_name_top);
        fromBadge = findViewById(R.id.badge_view_top);
        toHead = findViewById(R.id.user_head_bottom);
        toName = findViewById(R.id.user_name_bottom);
        toBadge = findViewById(R.id.badge_view_bottom);
        rankDate = findViewById(R.id.tv_date);
        rankNo = findViewById(R.id.medal_text);
        titleText = findViewById(R.id.tv_no_1);
        subtitleText = findViewById(R.id.tv_title);
        longPressView = findViewById(R.id.iv_long_picture);

        longPressView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The listener must be set through setListener before a long press. Returning true
                // consumes the event, so no click follows it.
                listener.onLongPress(longPressView);
                return true;
            }
        });
    }
    public View getRootLayout(){
        return rootLayout;
    }
    public void bindRank(RankBean.RanksBean rank,int position){
        fromName.setText(rank.getNickName());
        DressUpBean fromDress = rank.getDressBean();
        // A missing dress bean is replaced by an empty one, so the head, name and badge views
        // always get a non-null bean. When the rank has its own bean, that bean's headPicImage
        // field is overwritten in place with the rank's head picture.
        if (fromDress == null) {
            fromDress = new DressUpBean();
        }
        fromDress.headPicImage = rank.getHeadPic();
        fromHead.setHeadData(fromDress);
        fromName.setDressBean(fromDress);
        fromBadge.setBadge(fromDress, false);
        // The badge image comes from the cached badge item for the bean's badge id. With no cached
        // item the badge view is hidden, even though setBadge above has already been called.
        BadgeItemBean badgeItemBean = ItemCache.getBadgeItem(fromDress.getBadgeId());
        if (badgeItemBean != null) {
            String path = UrlManager.getRealHeadPath(badgeItemBean.getImage());
            ImageUtil.displayImage(fromBadge, path, 0);
            fromBadge.setVisibility(View.VISIBLE);
        } else {
            fromBadge.setVisibility(View.GONE);
        }


        toName.setText(rank.getToUserNickName());
        // Same steps as for the top user, using the to-user fields of the rank.
        DressUpBean toDress = rank.getToUserDressBean();
        if (toDress == null) {
            toDress = new DressUpBean();
        }
        toDress.headPicImage = rank.getToUserHeadPic();
        toHead.setHeadData(toDress);
        toName.setDressBean(toDress);
        toBadge.setBadge(toDress, false);
        BadgeItemBean itemBadge = ItemCache.getBadgeItem(toDress.getBadgeId());
        if (itemBadge != null) {
            String path = UrlManager.getRealHeadPath(itemBadge.getImage());
            ImageUtil.displayImage(toBadge, path, 0);
            toBadge.setVisibility(View.VISIBLE);
        } else {
            toBadge.setVisibility(View.GONE);
        }
        // rankTime is turned into text and split into four, two and two digits, so 12345678
        // becomes 1234-56-78. Text shorter than eight characters makes substring throw, and the
        // raw text is shown instead.
        String strDate = rank.getRankTime() + "";
        try {
            strDate = strDate.substring(0, 4) + "-" + strDate.substring(4, 6) + "-" + strDate.substring(6, 8);
        } catch (Exception ignored) {
        }
        rankDate.setText(strDate);
        // The medal text is NO.1 for every rank passed in.
        rankNo.setText("NO.1");
        // Only positions 0 and 1 set the title and subtitle; any other position leaves whatever
        // text the views already hold.
        if (position == 0) {
            titleText.setText(getContext().getString(R.string.nomination_received));
            subtitleText.setText(getContext().getString(R.string.quilt));
        } else if (position == 1) {
            titleText.setText(getContext().getString(R.string.their_heart));
            subtitleText.setText(getContext().getString(R.string.fill_more_content));
        }

    }

    public void setListener(ViewLongPressListener listener) {
        this.listener = listener;
    }

    public interface ViewLongPressListener {
        void onLongPress(View view);
    }

}
