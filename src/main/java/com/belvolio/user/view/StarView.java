/*
 * Renders a horizontal row of star icons whose count is set through setStartLevel.
 */
package com.belvolio.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belvolio.R;
import com.lee.module_base.utils.ScreenUtil;

public class StarView extends LinearLayout {


    public StarView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Rebuilds the row on every call: all children are removed, then one star image per level is
     * added with a 2 dp left margin. Level 3 gives three stars, and zero or a negative level
     * leaves the row empty.
     */
    public void setStartLevel(int level) {
        this.removeAllViews();
        for (int i = 0; i < level; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.star_icon);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = ScreenUtil.dp2px(2);
            imageView.setLayoutParams(layoutParams);
            addView(imageView);
        }
    }


}
