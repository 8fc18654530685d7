/*
 * Binds rank rows that each show a pair of users: the left panel from the item's own fields and
 * the right panel from its toUser fields, plus the rank count, score, date and a background that
 * marks the last row. setNewData keeps a reference to the list so convert can tell which row is
 * last. Avatar taps on either side go to the single RankListener through onUserClick, and the
 * right arrow is a library child click.
 */
package com.belvolio.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.UserHeadImage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.room.RankBean;
import com.lee.module_base.api.bean.user.DressUpBean;

import java.util.List;

public class RankAdapter extends BaseQuickAdapter<RankBean.RanksBean, BaseViewHolder> {
    /**
     * The list last passed to setNewData. Only its size is read, to find the last row.
     */
    List<RankBean.RanksBean> rankList ;
    public RankAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Records the list after the library stores it, so convert can compare positions against its
     * size.
     */
    @Override
    public void setNewData(List<RankBean.RanksBean> data) {
        super.setNewData(data);
        rankList = data;
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void convert(BaseViewHolder holder, RankBean.RanksBean item) {
        ImageView iconLeft = holder.getView(R.id.iv_gift_icon_left);
        ImageView bg = holder.getView(R.id.iv_bg);
        iconLeft.setImageResource(R.drawable.ic_gift_heart);
        // The row at position size-1 gets rank_bottom_bg and every other row gets white. Both
        // branches run because rows are recycled.
        if(rankList.size()-1 == holder.getAdapterPosition()){
            bg.setBackgroundResource(R.color.rank_bottom_bg);
        }else {
            bg.setBackgroundResource(R.color.white);
        }
        holder.setText(R.id.tv_total_gift_num, String.valueOf(item.getRankCount()));
        holder.setText(R.id.tv_rank_score, String.valueOf(item.getScore()));
        // An eight-digit rankTime in yyyyMMdd form becomes yyyy-MM-dd. A shorter value makes
        // substring throw, and the raw number text is shown instead.
        String date = item.getRankTime() + "";
        try {
            date = date.substring(0,4) + "-" + date.substring(4,6) + "-" + date.substring(6,8);
        }catch (Exception e){
        }
        holder.setText(R.id.tv_data, date);

        View layoutLeft = holder.getView(R.id.layout_left);
        ImageView sexImg = layoutLeft.findViewById(R.id.iv_sex_img);
        TextView userNumber = layoutLeft.findViewById(R.id.tv_user_number);
        UserHeadImage avatar = layoutLeft.findViewById(R.id.civ_avatar);
        // The listener field is read at tap time, so setListener may be called after binding.
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onUserClick(item.getUserId());
            }
        });
        NikeNameTextView nickName = layoutLeft.findViewById(R.id.tv_user_name);
        // The left side is checked against UserBean.SEX_GIRL; the right side below is checked
        // against the literal 2.
        if (item.getSex() == UserBean.SEX_GIRL) {
            sexImg.setImageResource(R.drawable.ic_sex_female);
        } else {
            sexImg.setImageResource(R.drawable.ic_sex_male);
        }

        userNumber.setText("ID:" + item.getSurfing());
        String nike = item.getNickName();
        String headPicImage = item.getHeadPic();
        nickName.setText(nike);
        DressUpBean dressBean = item.getDressBean();
        // A missing dress bean is replaced by an empty one so the avatar and nickname still get
        // the head picture. An existing bean is changed in place.
        if (dressBean == null) {
            dressBean = new DressUpBean();
        }
        dressBean.headPicImage = headPicImage;
        avatar.setHeadData(dressBean);
        nickName.setDressBean(dressBean);
        holder.addOnClickListener(new int[]{R.id.iv_right_arrow});
        View layoutRight = holder.getView(R.id.layout_right);
        ImageView sexImg1 = layoutRight.findViewById(R.id.iv_sex_img);
        TextView userNumber1 = layoutRight.findViewById(R.id.tv_user_number);
        UserHeadImage avatar1 = layoutRight.findViewById(R.id.civ_avatar);
        avatar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right avatar also calls onUserClick, passing toUserId; this interface has a
                // single callback for both sides.
                listener.onUserClick(item.getToUserId());
            }
        });
        NikeNameTextView nickName1 = layoutRight.findViewById(R.id.tv_user_name);
        if (item.getToUserSex() == 2) {
            sexImg1.setImageResource(R.drawable.ic_sex_female);
        } else {
            sexImg1.setImageResource(R.drawable.ic_sex_male);
        }
        userNumber1.setText("ID:" + item.getToUserSurfing());
        String nike1 = item.getToUserNickName();
        String headPicImage1 = item.getToUserHeadPic();
        nickName1.setText(nike1);
        DressUpBean dressBean1 = item.getToUserDressBean();
        if (dressBean1 == null) {
            dressBean1 = new DressUpBean();
        }
        dressBean1.headPicImage = headPicImage1;
        avatar1.setHeadData(dressBean1);
        nickName1.setDressBean(dressBean1);
    }

    private RankListener listener;

    public void setListener(RankListener listener) {
        this.listener = listener;
    }

    public interface RankListener {
        void onUserClick(long userId);
    }
}
