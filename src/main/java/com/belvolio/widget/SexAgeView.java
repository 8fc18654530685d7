/*
 * Shows a badge with an age computed from a birth time, plus a sex icon and background chosen from
 * a sex code. Each constructor inflates the badge layout into this layout and caches its three
 * views, which bindAgeSex then fills.
 */
package com.belvolio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvolio.R;
import com.lee.module_base.utils.DateTimeUtils;

public class SexAgeView extends LinearLayout {

    /**
     * 年龄文本
     */
    private TextView ageText;
    /**
     * 性别图标
     */
    private ImageView sexIcon;

    private View badgeBackground;

    public SexAgeView(Context context) {
        super(context);
        initView(context);
    }

    public void initView(Context context){
        // Inflating with this as root attaches the layout's views as children of this view.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_age_tyep_view, this);
        sexIcon = rootView.findViewById(R.id.sexIcon);
        ageText = rootView.findViewById(R.id.tv_age);
        badgeBackground = rootView.findViewById(R.id.fl_badge_background);
    }

    public SexAgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SexAgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void bindAgeSex(long birth, int sex){
        if (ageText != null)
            ageText.setText(DateTimeUtils.getAgeByBirth(birth) +"");

        if (sexIcon != null){
            ageText.setTextSize(10);
            // Only code 1 selects the male icon and background; any other code, including 0, shows
            // the female ones.
            if (sex == 1) {
                sexIcon.setImageResource(R.drawable.ic_male_white_sex);
                badgeBackground.setBackgroundResource(R.drawable.shape_male_badge_background);
            } else {
                sexIcon.setImageResource(R.drawable.ic_female_white_sex);
                badgeBackground.setBackgroundResource(R.drawable.shape_feavle_badge_background);
            }
        }
    }
}
