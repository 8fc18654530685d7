/*
 * Paints its text with a horizontal two-color gradient picked by setType: type 1 and type 2 each
 * have their own pair, and any other value uses a default pair.
 */
package com.belvolio.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

public class RankTopTextView extends TextView {
    public RankTopTextView(Context context) {
        super(context);
    }

    public RankTopTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RankTopTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setType(int type) {
        String colorStr = "#FF71FF,#645CFF";
        if (type == 1) {
            colorStr = "#FF9600,#FFFF00";
        } else if (type == 2) {
            colorStr = "#FF434C,#FF75C1";
        }
        String[] colorStrings = colorStr.split(",");
        if (colorStrings.length >= 2) {
            // The gradient width is text size times character count, a rough text width, and
            // REPEAT tiles the colors past it; because it reads the current text, setType needs to
            // run after setText.
            LinearGradient linearGradient = new LinearGradient(0, 0, getPaint().getTextSize()*getText().length(), 0, Color.parseColor(colorStrings[0]), Color.parseColor(colorStrings[1]), Shader.TileMode.REPEAT);
            getPaint().setShader(linearGradient);
            invalidate();
        }
    }
}
