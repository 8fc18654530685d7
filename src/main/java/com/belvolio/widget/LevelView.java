/*
 * Image view that shows the level icon ResIdTable maps to a level number. A level that ResIdTable
 * rejects as an index leaves the current image unchanged.
 */
package com.belvolio.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.belvolio.util.ResIdTable;
import com.lee.module_base.api.bean.user.LevelInfoBean;

/**
 *
 * 等级icon
 *
 */
public class LevelView extends AppCompatImageView {
    public LevelView(Context context) {
        super(context);
    }

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLevel(int level) {
        if (!ResIdTable.getInstance().isValidIndex(level)) {
            return;
        }
        setImageResource(ResIdTable.getInstance().getResId(level));
    }

    /**
     * A null bean is ignored. Otherwise the lookup runs through setLevel with the same range
     * check.
     */
    public void setLevelInfBean(LevelInfoBean bean) {
        if (bean == null) {
            return;
        }
        setLevel(bean.getLevel());
    }
}
