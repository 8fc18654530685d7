/*
 * Renders a nickname whose look comes from a style type and a comma-separated color list, given
 * directly to applyStyle or looked up by id in ItemCache through setID or setDressBean. applyStyle
 * restores the paint from the copy saved at construction. It then sets one of these: a solid
 * color, a vertical or horizontal gradient shader, outline colors, or a scrolling gradient. onDraw
 * reads the stored styleType and does a plain draw, a two-pass outline-then-fill draw, or a draw
 * that shifts the gradient and queues the next frame. onSizeChanged rebuilds width-dependent
 * gradients once a width is known, and stopAnimation, setText and applyStyle clear the Handler's
 * queued redraws.
 */
package com.belvolio.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.belvolio.cache.ItemCache;
import com.lee.module_base.api.bean.staticbean.ColorNickItemBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.LogUtils;

public class NikeNameTextView extends TextView {
    /**
     * Fill and outline colors for type 2, taken from the first two list entries; onDraw switches
     * the text color between them on every frame.
     */
    int fillColor = Color.WHITE;
    int strokeColor = Color.RED;
    /**
     * Set to the view's own paint from getPaint(), so the stroke settings onDraw changes act
     * directly on the TextView's paint.
     */
    private TextPaint strokePaint;
    private LinearGradient gradient;
    private Matrix shaderMatrix;
    /**
     * Snapshot of the paint before any style is applied; applyStyle and setID copy it back so an
     * earlier shader or stroke does not carry over.
     */
    private TextPaint basePaint;
    private int viewWidth = 0;      // view width
    private int gradientOffset = 0; // gradient offset for scroll gradient
    private int styleType;          // current nickname style type, 0 when none
    private String styleColor;      // color list of the current nickname style
    /**
     * Base text color, restored by setID when the id has no cache entry.
     */
    private int color = Color.WHITE;

    /**
     * Default scroll colors, replaced by the parsed list for type 4; onSizeChanged only builds a
     * gradient when this holds more than one color.
     */
    private int[] gradientColors = new int[]{
            Color.RED,
            Color.GREEN,
            Color.CYAN,
            Color.BLUE
    };

    /**
     * Each run only requests a redraw; for type 4 onDraw posts it again after 50 ms, so the loop
     * runs until the handler's queue is cleared.
     */
    private Runnable scrollRunnable = new Runnable(){
        public void run() {
            invalidate();
        }
    };

    /**
     * Created without a Looper argument, so it uses the looper of the thread that constructs the
     * view.
     */
    private Handler handler = new Handler();

    public NikeNameTextView(Context context) {
        super(context);
        initPaint();
    }

    public NikeNameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public NikeNameTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        // Taken right after the super constructor, so it holds the paint as set from XML or
        // defaults.
        basePaint = new TextPaint(getPaint());
        setColor(getCurrentTextColor());
    }

    /**
     * Type 1 is a solid color, 2 is outline plus fill, 3 a vertical gradient, 4 a scrolling
     * gradient, 5 a solid color from a one-entry list, and 6 a horizontal gradient. Any other type
     * keeps just the restored paint. An empty color returns before anything changes, so the
     * current style stays.
     */
    public void applyStyle(int type, String color) {
        LogUtils.iTag("NikeName", "type:" + type + ",color:" + color);
        if (TextUtils.isEmpty(color)) {
            return;
        }
        // Stored before parsing, so onDraw and onSizeChanged see the new type even when parsing
        // throws below.
        styleType = type;
        styleColor = color;
        // The paint is reset and its shader cleared before the base copy is applied. Pending
        // scroll redraws are also removed, so an earlier type 4 loop stops here.
        // The current text size and typeface are kept.
        float textSize = getPaint().getTextSize();
        Typeface typeface = getPaint().getTypeface();
        getPaint().reset();
        getPaint().setShader(null);
        getPaint().set(basePaint);
        getPaint().setTextSize(textSize);
        getPaint().setTypeface(typeface);
        stopAnimation();
        try {
            if (type == 3) {
                // vertical gradient over the line height
                try {
                    String[] colorStrings = color.split(",");
                    int[] colorArray = new int[colorStrings.length];
                    float[] positions = new float[colorStrings.length];
                    // With three colors the step is 1/3 and the stops are 0.333, 0.667 and 1.0, so
                    // the first color is solid from the top down to the first stop.
                    float step = 1.0f / colorStrings.length;
                    for (int i = 0; i < colorStrings.length; i++) {
                        positions[i] = (i+1) * step;
                        colorArray[i] = Color.parseColor(colorStrings[i]);
                    }
                    // The gradient spans one line height and REPEAT tiles it, so every text line
                    // gets the same top-to-bottom run.
                    LinearGradient linearGradient = new LinearGradient(0, 0, 0, getLineHeight(), colorArray, positions, Shader.TileMode.REPEAT);
                    getPaint().setShader(linearGradient);
                    LogUtils.iTag("mydata", "改颜色："+colorStrings);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                postInvalidate();
            } else if (type == 6) {
                // horizontal gradient from right to left
                try {
                    String[] colorStrings = color.split(",");
                    int[] colorArray = new int[colorStrings.length];
                    float[] positions = new float[colorStrings.length];
                    float step = 1.0f / colorStrings.length;
                    for (int i = 0; i < colorStrings.length; i++) {
                        positions[i] = (i+1) * step;
                        colorArray[i] = Color.parseColor(colorStrings[i]);
                    }
                    // Runs from the measured width to x 0, putting the first color at the right
                    // edge; before measurement the width is 0, which is why onSizeChanged
                    // reapplies type 6 when the width changes.
                    LinearGradient linearGradient = new LinearGradient(getMeasuredWidth(), 0, 0, 0, colorArray, positions, Shader.TileMode.REPEAT);
                    getPaint().setShader(linearGradient);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                postInvalidate();
            } else if (type == 2) {
                // stroke - text color for outline
                String[] colorStrings = color.split(",");
                // Fewer than two colors cannot supply both fill and outline, so the type falls
                // back to 0 and onDraw draws normally.
                if (colorStrings.length < 2) {
                    styleType = 0;
                    return;
                }
                int[] colorArray = new int[colorStrings.length];
                for (int i = 0; i < colorStrings.length; i++) {
                    colorArray[i] = Color.parseColor(colorStrings[i]);
                }
                this.fillColor = colorArray[0];
                this.strokeColor = colorArray[1];
                strokePaint = getPaint();

                postInvalidate();
            } else if (type == 4) {
                // scrolling gradient
                viewWidth = getMeasuredWidth();
                String[] colorStrings = color.split(",");
                gradientColors = new int[colorStrings.length];
                for (int i = 0; i < colorStrings.length; i++) {
                    // Tab characters are stripped from each entry before parsing.
                    gradientColors[i] = Color.parseColor(colorStrings[i].replace("\t", ""));
                }
                // Create gradient if we have view width
                if (viewWidth > 0) {
                    // Null positions spread the colors evenly across the width; CLAMP repeats the
                    // edge colors once the matrix shifts the gradient past them.
                    gradient = new LinearGradient(0, 0, viewWidth, 0, gradientColors, null, Shader.TileMode.CLAMP);
                    getPaint().setShader(gradient);
                    if (shaderMatrix == null) {
                        shaderMatrix = new Matrix();
                    }
                    shaderMatrix.reset();
                }
            } else if (type == 5) {
                // single solid color
                String[] colorStrings = color.split(",");
                // A list with more than one entry is ignored for type 5, leaving the earlier
                // color.
                if (colorStrings.length == 1) {
                    int singleColor = Color.parseColor(colorStrings[0]);
                    setTextColor(singleColor);
                }
            } else if (type == 1) {
                // Color - solid text color
                setTextColor(Color.parseColor(color));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("mydata", "cache color:" + color);
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        if (styleType == 4) {
            // draw text with scrolling gradient
            super.onDraw(canvas);
            if (shaderMatrix != null) {
                // With viewWidth 300 the offset grows 60 px per frame; at 480 it passes 450 and
                // jumps to -300, so one cycle is 13 frames, about 0.65 s at 50 ms apart.
                gradientOffset += viewWidth / 5; // Controls scroll speed
                if (gradientOffset > viewWidth * 1.5) {
                    gradientOffset = -viewWidth; // Reset gradient position
                }
                shaderMatrix.setTranslate(gradientOffset, 0);
                gradient.setLocalMatrix(shaderMatrix);
                if (handler != null) {
                    handler.postDelayed(scrollRunnable, 50);  // 50ms delay for animation
                }
            }
        } else if (styleType == 2) {
            // For stroke, draw text outline then fill
            if (strokePaint != null) {
                // setTextColor is called inside onDraw to switch passes: first a 5 px fake-bold
                // outline in strokeColor, then a normal-weight fill in fillColor drawn over it.
                setTextColor(strokeColor);
                strokePaint.setStrokeWidth(5);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setFakeBoldText(true);
                strokePaint.setShadowLayer(1, 0, 0, 0);
                super.onDraw(canvas);

                setTextColor(fillColor);
                strokePaint.setStrokeWidth(0);
                strokePaint.setStyle(Paint.Style.FILL);
                strokePaint.setFakeBoldText(false);
                strokePaint.setShadowLayer(0, 0, 0, 0);
                super.onDraw(canvas);
            }
        }  else {
            // For all other types, just draw normally
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The type 6 gradient depends on the measured width, so it is rebuilt on each width
        // change.
        if (styleType == 6 && w != oldw) {
            applyStyle(styleType, styleColor);
        }
        // Type 4 is built here only when applyStyle ran before measurement; later size changes
        // keep the first width.
        if (styleType == 4 && viewWidth == 0) {
            viewWidth = getMeasuredWidth();
            if (viewWidth > 0 && gradientColors.length > 1) {
                gradient = new LinearGradient(0, 0, viewWidth, 0, gradientColors, null, Shader.TileMode.CLAMP);
                getPaint().setShader(gradient);
                shaderMatrix = new Matrix();
            }
        }
    }

    public void setColor(int color) {
        this.color = color;
        setTextColor(color);
    }

    public void setDressBean(DressUpBean dressBean){
        // Nothing changes when AppUtils.isHideAppAnim() is true or the bean is null.
        if (!AppUtils.isHideAppAnim()) {
            if (dressBean != null) {
                setID(dressBean.getColourNickId());
            }
        }
    }
    public void setID(int id){
        if (!AppUtils.isHideAppAnim()) {
            // An id with no cache entry drops back to the plain base color and paint.
            ColorNickItemBean colorNick = ItemCache.getColorNickItem(id);
            if (colorNick != null) {
                applyStyle(colorNick.getType(), colorNick.getColor());
            } else {
                styleType = 0;
                try {
                    setTextColor(color);
                } catch (Exception ignored) {

                }
                getPaint().reset();
                getPaint().set(basePaint);
                postInvalidate();
            }
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Queued redraws are dropped before the text changes; with type 4 the next onDraw posts a
        // new one, so scrolling carries on.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.setText(text, type);
    }

    public void stopAnimation(){
        handler.removeCallbacksAndMessages(null);
    }
}
