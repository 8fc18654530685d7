/*
 * Rank entry card inflated from view_rank_top. bindRank picks the icon and background for rank
 * type 1, 2 or 16, shows the count and stores the type. A tap opens RanksActivity with page 2 for
 * type 2 and 4 for type 16. Any other value, including type 1 and an unbound view, opens page 1.
 */
package com.belvolio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.home.activity.RanksActivity;
import com.lee.module_base.utils.AppUtils;

public class RankTopView extends RelativeLayout {
    private int rankType;
    private ImageView backgroundView;
    private ImageView iconView;
    private TextView countText;
    public RankTopView(Context context) {
        super(context);
        initViews(context);
    }

    public RankTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RankTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public RankTopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private void initViews(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_rank_top, this);
        backgroundView = rootView.findViewById(R.id.iv_top_bg);
        iconView = rootView.findViewById(R.id.iv_icon);
        countText =rootView.findViewById(R.id.tv_count);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // map the rank type to the page opened in RanksActivity
                int defaultType = 1;
                if (rankType == 2) {
                    defaultType = 2;
                } else if (rankType == 16) {
                    defaultType = 4;
                }
                RanksActivity.start(getContext(),defaultType);
            }
        });
    }

    public void bindRank(boolean isTitle,int rankType, int count){
        this.rankType = rankType;
        // Any other type leaves both ids at 0, so the previous images stay while the count still
        // updates.
        int iconResId=0,bgResId=0;
        switch (rankType){
            case 1:
                iconResId = R.drawable.ic_rank_top_rich;
                // isTitle selects the title background variant of each pair.
                bgResId = isTitle? R.drawable.bg_rank_top_rich_title:R.drawable.bg_rank_top_rich;
                break;
            case 2:
                iconResId = R.drawable.ic_rank_top_charm;
                bgResId = isTitle? R.drawable.bg_rank_top_charm_title:R.drawable.bg_rank_top_charm;
                break;
            case 16:
                iconResId = R.drawable.ic_rank_top_room;
                bgResId = isTitle? R.drawable.bg_rank_top_room_title:R.drawable.bg_rank_top_room;
                break;
            default:
                break;
        }
        if (iconResId!=0&&bgResId!=0){
            backgroundView.setBackgroundResource(bgResId);
            iconView.setImageResource(iconResId);
        }
        // The background is flipped for right-to-left title cards, and nothing here sets the
        // rotation back on a later bind.
        if (AppUtils.isRTL()&&isTitle) {
            backgroundView.setRotation(180);
        }
        countText.setText(String.valueOf(count));

    }
}
