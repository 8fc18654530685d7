/*
 * Binds couple-rank rows: a rank number and icon, a score, and two user panels built the same way.
 * The left panel uses the item's own fields and the right panel its toUser fields. Only rank 1
 * shows the iv_auth logo and registers it as a child click. Left avatar taps go to onUserClick and
 * right avatar taps to onToUserClick of the RankCpListener given to setListener.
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
import com.lee.module_base.api.bean.room.RankCpBean;
import com.lee.module_base.api.bean.user.DressUpBean;

public class RankCpAdapter extends BaseQuickAdapter<RankCpBean.RanksBean, BaseViewHolder> {

    public RankCpAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void convert(BaseViewHolder holder, RankCpBean.RanksBean item) {
        holder.setText(R.id.tv_rank, String.valueOf(item.getRank()));
        holder.setText(R.id.tv_message_num, String.valueOf(item.getScore()));
        ImageView logoImg = holder.getView(R.id.iv_auth);
        // Ranks 1, 2 and 3 get their own icons, and every other value, including 0 or a negative
        // rank, falls to the number-four icon. Each branch sets the logo visibility because rows
        // are recycled.
        if (item.getRank() == 1) {
            logoImg.setVisibility(View.VISIBLE);
            // The logo's child click is registered only for rank 1, the only case where the logo
            // is visible.
            holder.addOnClickListener(new int[]{R.id.iv_auth});
            holder.setImageResource(R.id.iv_rank_icon, R.drawable.ic_blue_number_one);
        } else if (item.getRank() == 2) {
            logoImg.setVisibility(View.GONE);
            holder.setImageResource(R.id.iv_rank_icon, R.drawable.ic_orange_number_two);
        } else if (item.getRank() == 3) {
            logoImg.setVisibility(View.GONE);
            holder.setImageResource(R.id.iv_rank_icon, R.drawable.ic_purple_number_three);
        } else {
            logoImg.setVisibility(View.GONE);
            holder.setImageResource(R.id.iv_rank_icon, R.drawable.ic_green_number_four);
        }

        View leftTeamMemberItem = holder.getView(R.id.layout_left);
        ImageView leftTeamMemberSexImg = leftTeamMemberItem.findViewById(R.id.iv_sex_img);
        TextView leftTeamMemberUserNumber = leftTeamMemberItem.findViewById(R.id.tv_user_number);
        UserHeadImage leftTeamMemberUserHead = leftTeamMemberItem.findViewById(R.id.civ_avatar);
        // The listener field is read at tap time, so setListener may be called after binding.
        leftTeamMemberUserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onUserClick(item.getUserId());
            }
        });
        NikeNameTextView leftTeamMemberUserName = leftTeamMemberItem.findViewById(R.id.tv_user_name);
        // The left panel compares against UserBean.SEX_GIRL and the right panel against the
        // literal 2. Both use the bg sex drawables.
        if (item.getSex() == UserBean.SEX_GIRL) {
            leftTeamMemberSexImg.setImageResource(R.drawable.ic_sex_girl_bg);

        } else {
            leftTeamMemberSexImg.setImageResource(R.drawable.ic_sex_man_bg);
        }
        leftTeamMemberUserNumber.setText("ID:" + item.getSurfing());
        String nickName = item.getNickName();
        String headPicImage = item.getHeadPic();
        leftTeamMemberUserName.setText(nickName);
        DressUpBean dressBean = item.getDressBean();
        // A missing dress bean is replaced by an empty one so the head picture can still be
        // attached. An existing bean is changed in place.
        if (dressBean == null) {
            dressBean = new DressUpBean();
        }
        dressBean.headPicImage = headPicImage;
        leftTeamMemberUserHead.setHeadData(dressBean);
        leftTeamMemberUserName.setDressBean(dressBean);

        View rightTeamMemberItem = holder.getView(R.id.layout_right);
        ImageView rightTeamMemberSexImg = rightTeamMemberItem.findViewById(R.id.iv_sex_img);
        TextView rightTeamMemberUserNumber = rightTeamMemberItem.findViewById(R.id.tv_user_number);
        UserHeadImage rightTeamMemberUserHead = rightTeamMemberItem.findViewById(R.id.civ_avatar);
        rightTeamMemberUserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right avatar uses the separate onToUserClick callback, passing toUserId.
                listener.onToUserClick(item.getToUserId());
            }
        });
        NikeNameTextView rightTeamMemberUserName = rightTeamMemberItem.findViewById(R.id.tv_user_name);
        if (item.getToUserSex() == 2) {
            rightTeamMemberSexImg.setImageResource(R.drawable.ic_sex_girl_bg);

        } else {
            rightTeamMemberSexImg.setImageResource(R.drawable.ic_sex_man_bg);
        }
        rightTeamMemberUserNumber.setText("ID:" + item.getToUserSurfing());
        String toUserNickName = item.getToUserNickName();
        String toHeadPicImage = item.getToUserHeadPic();
        rightTeamMemberUserName.setText(toUserNickName);


        // This follows the same fallback as the left panel, applied to the toUser dress bean and
        // head picture.
        DressUpBean toUserDressBean = item.getToUserDressBean();
        if (toUserDressBean == null) {
            toUserDressBean = new DressUpBean();
        }
        toUserDressBean.headPicImage = toHeadPicImage;
        rightTeamMemberUserHead.setHeadData(toUserDressBean);
        rightTeamMemberUserName.setDressBean(toUserDressBean);
    }

    private RankCpListener listener;

    public void setListener(RankCpListener listener) {
        this.listener = listener;
    }

    public interface RankCpListener {
        void onUserClick(long userId);
        void onToUserClick(long userId);
    }
}
