/*
 * Lays out a centred horizontal row of identical star images, with the count taken from an
 * attribute or from setStartCount. Each change rebuilds the whole row from starSize, starSpacing
 * and starDrawable.
 */
package com.belvolio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belvolio.R;

public class StarsLevelView extends LinearLayout {

    private int starSize;       // 星星大小
    private int count;          // 星星个数
    private int starSpacing;    // 星星间隔宽度
    private Drawable starDrawable;

    public StarsLevelView(Context context) {
        this(context, null);
    }

    public StarsLevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void readAttributes(TypedArray array) {
        count = array.getInt(3, 0);
        starSize = array.getDimensionPixelSize(0, 0);
        // Spacing falls back to 2 px when the attribute is absent.
        starSpacing = array.getDimensionPixelSize(1, 2);
        starDrawable = array.getDrawable(2);

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);

        // A count of 0 or less leaves the row empty.
        if (count > 0) rebuildStars();
    }

    public StarsLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StarsLevelView);
        readAttributes(array);
        array.recycle();
    }

    public void setStartCount(int count) {
        this.count = count;

        rebuildStars();
    }

    public void rebuildStars() {
        // Clearing first keeps repeated calls from stacking rows.
        removeAllViews();

        // The same Drawable object is set on every star.
        for (int i = 0; i < count; i++) {
            addView(createStarView(i));
        }
    }

    public ImageView createStarView(int i) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(starSize, starSize);
        ImageView imageView = new ImageView(getContext());

        params.setMargins(0, 0, 0, 0);
        // Only stars after the first get a left margin, so the row is count × starSize + (count −
        // 1) × starSpacing wide; 3 stars of 20 px with 2 px spacing make 64 px.
        if (i > 0) params.setMargins(starSpacing, 0, 0, 0);

        imageView.setLayoutParams(params);
        imageView.setImageDrawable(starDrawable);

        return imageView;
    }
}
