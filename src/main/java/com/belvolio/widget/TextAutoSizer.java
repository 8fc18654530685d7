/*
 * Attaches layout-change listeners that scale text down to fit a width. The TextView variant
 * compares against the view's own width, and the RollingTextView variant against a caller-given
 * pixel limit, measured with its own Paint. Both rescale proportionally and write a new size only
 * when the measured text is wider than the limit.
 */
package com.belvolio.widget;

import android.graphics.Paint;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.lee.module_base.utils.ScreenUtil;
import com.yy.mobile.rollingtextview.RollingTextView;

public class TextAutoSizer {

    /**
     * 给TextView添加监听，当布局变化时，自动收缩文字（默认缩小2dp）
     */
    public static void autoShrinkText(TextView textView) {
        autoShrinkTextBy(textView, 2f);
    }


    /**
     * 给TextView添加监听，当布局变化时，自动收缩文字（指定缩小dp）
     */
    public static void autoShrinkTextBy(TextView textView, float shrinkDp) {
        textView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                float width = v.getWidth();
                float textSize = textView.getTextSize();
                float length = textView.getPaint().measureText(textView.getText().toString());
                textSize = textSize - ScreenUtil.dp2px(shrinkDp);
                if (length > width) {
                    // Example: size 40px, 2dp converting to 6px, width 200px and measured length
                    // 250px give (40 - 6) * 200 / 250 = 27.2px. When the text already fits, the
                    // 2dp reduction is dropped and nothing changes.
                    textSize = textSize * width / length;
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
            }
        });
    }


    public static void autoShrinkRollingText(RollingTextView rollingView, float maxText) {
        // One Paint is created per call and reused by every later layout pass; only its text size
        // is copied from the view before measuring.
        Paint paint=new Paint();
        rollingView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
            {
                // 计算可显示宽度
                float width = maxText;
                float textSize = rollingView.getTextSize();
                paint.setTextSize(textSize);
                // 计算文字实际长度（使用文字画笔 Paint 测量）
                String text = rollingView.getText().toString();
                float length = paint.measureText(text);

                // 如果文字长度大于可显示宽度，缩小文字
                textSize = textSize - ScreenUtil.dp2px(2.0F);
                if (length > width)
                {
                    textSize = textSize * width / length;
                    rollingView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    Log.e("TAG", "onLayoutChange: ........................."+textSize );
                    // The same text is set again after the size change, with false turning off the
                    // rolling animation.
                    rollingView.setText(text,false);
                }
            }
        });
    }

}
