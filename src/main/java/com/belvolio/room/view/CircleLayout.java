/*
 * Places its children around a circle of a given radius. The first position comes from the
 * orientation attribute, and each position after it is 360 divided by the child count further on.
 * Each child is centered on its point and rotated to match its place. Measuring takes the size
 * offered by the parent and lets each child measure itself with the same specs.
 */
package com.belvolio.room.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.belvolio.R;

public class CircleLayout extends ViewGroup {
    /**
     * Distance from the content center to each child's center, 20 pixels when the attribute is
     * absent.
     */
    private float radius;
    /**
     * Angle offset in degrees added to every child's position.
     */
    private int startAngle;
    private int sliceAngle;

    public CircleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleLayout);
        radius = ta.getDimension(R.styleable.CircleLayout_radius, 20f);
        startAngle = ta.getInteger(R.styleable.CircleLayout_orientation, 0);
        ta.recycle();
    }

    public CircleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleLayout, defStyleAttr, 0);
        radius = ta.getDimension(R.styleable.CircleLayout_radius, 20f);
        startAngle = ta.getInteger(R.styleable.CircleLayout_orientation, 0);
        ta.recycle();
    }

    @Override
    protected void onLayout(boolean b, int left, int top, int right, int bottom) {
        int count = getChildCount();
        if (count == 0) {
            return;
        } else if (count == 1) {
            count = 2;
        }

        // For example, 4 children sit 90 degrees apart, and a count of 1 is treated as 2, giving
        // 180.
        sliceAngle = 360 / count;
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        // These are the right and bottom edges of the content area; the left and top paddings are
        // subtracted in the center formulas below.
        int contentWidth = right - left - paddingRight;
        int contentHeight = bottom - top - paddingBottom;
        //布局item
        if (count < 1) return;

        for (int x = 0; x < count; x++) {
            View child = getChildAt(x);
            if (child == null) return;
            // A GONE child keeps its slot, so the other children do not move when one is hidden.
            if (child.getVisibility() == View.GONE) continue;

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            if (count == 1) {
                int l = (contentWidth - paddingLeft - childWidth) / 2 + paddingLeft;
                int t = (contentHeight - paddingTop - childHeight) / 2 + paddingTop;
                child.setRotation(360 - x * sliceAngle);
                child.layout(l, t, l + childWidth, t + childHeight);
            } else {
                // Rotation runs opposite to the angle index, so child 1 of 4 gets 270 degrees.
                child.setRotation(360 - x * sliceAngle);
                // The x offset uses minus sine and the y offset uses minus cosine, so angle 0 sits
                // straight above the center and larger angles move counterclockwise on screen. For
                // example, with radius 100 and angle 90, the child shifts 100 pixels left and
                // keeps its vertical center.
                int l = (int) ((contentWidth - paddingLeft - childWidth) / 2 + paddingLeft - radius
                        * Math.sin((sliceAngle * x + startAngle) * Math.PI / 180));
                int t = (int) ((contentHeight - paddingTop - childHeight) / 2 + paddingTop - radius
                        * Math.cos((sliceAngle * x + startAngle) * Math.PI / 180));
                child.layout(l, t, l + childWidth, t + childHeight);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Children get the parent's full specs, and the view takes the offered size whatever the
        // spec mode.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measureWidth, measureHeight);
    }
}
