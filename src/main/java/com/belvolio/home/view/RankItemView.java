/*
 * A rank header that shows avatars for up to three top entries of a list. initView inflates the
 * layout and looks up the three image views and the container of the first. setData then walks the
 * list and, for positions 0, 1 and 2 only, makes the matching view visible and loads the head
 * picture through the path helper at the 50 size.
 */
package com.belvolio.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lee.module_base.R;
import com.lee.module_base.api.bean.room.RankBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class RankItemView extends RelativeLayout {

    ImageView secondAvatar, firstAvatar, thirdAvatar;
    View firstContainer;
    public RankItemView(Context context) {
        super(context);
        initView(context);
    }

    public RankItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RankItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_friend_rank_item, this);
        firstAvatar = view.findViewById(R.id.iv_first_avatar);
        firstContainer = view.findViewById(R.id.iv_first_container);
        secondAvatar = view.findViewById(R.id.iv_second_avatar);
        thirdAvatar = view.findViewById(R.id.iv_third_avatar);
    }


    /**
     * Entries past the third are ignored. With a shorter list, the views for the missing places
     * stay as the layout or an earlier call left them; for example, a two-entry list leaves the
     * third avatar untouched.
     */
    public void setData(List<RankBean.RanksBean> list) {
        for (int i = 0; i< list.size();i++){
            RankBean.RanksBean ranksBean = list.get(i);
            if(i == 0){
                firstContainer.setVisibility(VISIBLE);
                firstAvatar.setVisibility(VISIBLE);
                ImageUtil.displayStaticImageWithSize50(getContext(),firstAvatar, UrlManager.getRealHeadPath(ranksBean.getHeadPic()));
            }
            if(i == 1){
                secondAvatar.setVisibility(VISIBLE);
                ImageUtil.displayStaticImageWithSize50(getContext(),secondAvatar,UrlManager.getRealHeadPath(ranksBean.getHeadPic()));
            }
            if(i == 2){
                thirdAvatar.setVisibility(VISIBLE);
                ImageUtil.displayStaticImageWithSize50(getContext(),thirdAvatar,UrlManager.getRealHeadPath(ranksBean.getHeadPic()));

            }
        }
    }
}
