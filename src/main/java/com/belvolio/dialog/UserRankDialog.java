/*
 * Shows one user's ranking card with head image, decorated nickname, badge, rank date and a title
 * picked from two type codes. bind merges the user's head picture into the user's dress-up data
 * and hands that single object to the head image, nickname and badge views. A long press on one
 * image view is passed to the registered listener, and getRootLayout exposes the root view.
 */
package com.belvolio.dialog;

import android.annotation.SuppressLint;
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

public class UserRankDialog extends CommonDialog {



    ConstraintLayout rootLayout;

    private UserHeadImage headImage;
    private NikeNameTextView nickNameView;
    private BadgeView badgeView;
    private TextView dateText;
    private TextView rankText;
    private TextView titleText;
    private ImageView longClickView;
    private RankLongClickListener listener;


    public UserRankDialog(Context context) {
        super(context);
    }

    @Override
    protected View createContentView(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        return inflater.inflate(R.layout.layout_user_rank_dialog, viewGroup, false);
    }

    @Override
    protected void initView() {
        rootLayout = findViewById(R.id.rootLayout);
        headImage = findViewById(R.id.head_image);
        nickNameView = findViewById(R.id.nick_name_view);
        badgeView = findViewById(R.id.badge_view);
        dateText = findViewById(R.id.date_view);
        rankText = findViewById(R.id.rank_text);
        titleText = findViewById(R.id.tv_title);
        longClickView = findViewById(R.id.iv_long_click);
        longClickView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Consumes the long press by returning true; the listener is called unchecked, so
                // it has to be set before the user can long-press.
                listener.onImageLongClick(longClickView);
                return true;
            }
        });

    }


    public View getRootLayout(){
        return rootLayout;
    }


    @SuppressLint("SetTextI18n")
    public void bind(RankBean.RanksBean item, int type, int rankType){
        nickNameView.setText(item.getNickName());
        DressUpBean dressBean = item.getDressBean();
        // A user without dress-up data gets an empty bean, so the views below receive a non-null
        // one; when the item has a bean, headPicImage is written into that same object.
        if (dressBean==null){
            dressBean = new DressUpBean();
        }
        dressBean.headPicImage = item.getHeadPic();
        headImage.setHeadData(dressBean);
        nickNameView.setDressBean(dressBean);
        badgeView.setBadge(dressBean, false);
        // The badge is shown only when the cache holds an item for the bean's badge id, with its
        // image loaded from the resolved URL; otherwise the badge view is hidden.
        BadgeItemBean badgeItem = ItemCache.getBadgeItem(dressBean.getBadgeId());
        if (badgeItem != null) {
            String cover_url = UrlManager.getRealHeadPath(badgeItem.getImage());
            ImageUtil.displayImage(badgeView, cover_url, 0);
            badgeView.setVisibility(View.VISIBLE);
        } else {

            badgeView.setVisibility(View.GONE);
        }

        // Turns an eight-digit value such as 12345678 into 1234-56-78; a shorter value throws
        // inside the try, the exception is ignored and the raw text is shown.
        String rankTime = "" + item.getRankTime();
        try {
            rankTime = rankTime.substring(0,4)+"-"+rankTime.substring(4,6)+"-"+rankTime.substring(6,8);
        }catch (Exception e){

        }
        dateText.setText(rankTime);
        rankText.setText("NO."+1);
        // type 0 uses rankType 1 for the weekly and 2 for the monthly gift contribution title,
        // type 1 uses the wealth title whatever rankType is, and any other combination leaves the
        // title unchanged.
        switch (type){
            case 0:
                if (rankType == 1) {
                    //周榜
                    titleText.setText(getContext().getString(R.string.weekly_gift_contribution));
                } else if (rankType == 2) {
                    //月榜
                    titleText.setText(getContext().getString(R.string.month_gift_contribution));
                }
                break;
            case 1:
                titleText.setText(getContext().getString(R.string.title_dialog_rank_wealth));
                break;
                default:break;
        }

    }

    public void setLongClickListener(RankLongClickListener listener){
        this.listener = listener;
    }

    public interface RankLongClickListener{
        void onImageLongClick(View view);
    }

}
