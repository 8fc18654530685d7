/*
 * Shows a list of strings as tappable text tags that flow left to right and wrap onto new rows.
 * setItems builds one TextView per string from the style fields as they are at that moment, so the
 * setters must be called before setItems to affect those tags. onMeasure and onLayout run the same
 * row-breaking walk: the first measures each tag and sums the row heights, the second places tags
 * at the positions that walk yields.
 */
package com.belvolio.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Lays its items out as text tags in rows, starting a new row when the next tag does not fit.
 * Spacings and paddings are in dp, the text size in sp; the background resource is each tag's.
 */
public class FlowLayout extends ViewGroup {
    private float textSize = 14;
    private int textColor = 0xFF333333;
    /**
     * Resource id given to each tag's background; 0 means none is set.
     */
    private int itemBackground;
    private int horizontalSpacing;
    private int verticalSpacing;
    private int textPaddingH;
    private int textPaddingV;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnItemClickListener {
        void onItemClick(String item);
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public void setBackgroundResource(int resid) {
        // Hides ViewGroup's own version: the id styles the tags, not this container.
        itemBackground = resid;
    }

    public void setHorizontalSpacing(int dp) {
        // Converted to pixels once, when set, and truncated by the int cast.
        horizontalSpacing = dp(dp);
    }

    public void setVerticalSpacing(int dp) {
        verticalSpacing = dp(dp);
    }

    public void setTextPaddingH(int dp) {
        textPaddingH = dp(dp);
    }

    public void setTextPaddingV(int dp) {
        textPaddingV = dp(dp);
    }

    public void setItems(List<String> items, OnItemClickListener listener) {
        removeAllViews();
        for (String item : items) {
            TextView tag = new TextView(getContext());
            tag.setText(item);
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tag.setTextColor(textColor);
            tag.setPadding(textPaddingH, textPaddingV, textPaddingH, textPaddingV);
            if (itemBackground != 0) {
                tag.setBackgroundResource(itemBackground);
            }
            // Each tag captures its own string and the listener; with a null listener a tap does
            // nothing.
            tag.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            });
            addView(tag);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x > 0 guard keeps a tag wider than the row on the current row rather than
            // opening an empty one. With maxWidth 300, spacing 10 and tags 120 wide: the first
            // ends at x=130, the second fits (250 ≤ 300) and x becomes 260, and the third breaks
            // (380 > 300).
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            x += w + horizontalSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Counts no spacing after the last row; with no children it is only the padding.
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This must follow onMeasure's break rule exactly, or the tags would land outside the
        // height it measured.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + horizontalSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
