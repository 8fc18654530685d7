/*
 * Draws a filled pie centered in the view, made of count equal slices colored from a fixed
 * palette. The slices start at the top and go clockwise. When count is zero or less it draws a
 * single full disc in the first color. setCount changes the slice number and schedules a redraw.
 */
package com.belvolio.room.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形扇区组件
 */
public class CircleView extends View {
    private Paint paint;
    /**
     * Stored by onSizeChanged so that onDraw can center and size the pie.
     */
    private int width;
    private int height;
    /*扇形数量*/
    private int count = 0;
    /*绘制饼状图的矩形区域*/
    private RectF arcRect;
    /*扇形的颜色数组*/
    private int[] colors = new int[]{Color.parseColor("#7022E8"),
            Color.parseColor("#FFB02E"), Color.parseColor("#46CBFF"),
            Color.parseColor("#08D587"), Color.parseColor("#9F13FE"),
            Color.parseColor("#FF48FC"), Color.parseColor("#F8E71C"),
            Color.parseColor("#FF5979"), Color.parseColor("#4766FD"),
            Color.parseColor("#EFE9FF")};

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);//设置抗锯齿
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);//设置填充类型
        paint.setTextSize(30);

        arcRect = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //坐标系平移至view的中心
        canvas.translate(width / 2f, height / 2f);

        // The integer division happens before the float conversion, so a 101-pixel view gives a
        // radius of 50.
        float radius = Math.min(width, height) / 2;
        arcRect.set(-radius, -radius, radius, radius);
        if (count <= 0) {
            paint.setColor(colors[0]);
            canvas.drawArc(arcRect, 0, 360, true, paint);
            return;
        }
        // In drawArc's angles, which grow clockwise, -90 degrees is twelve o'clock.
        float plus = -90;
        // The slice size is an integer: 3 slices give 120 degrees each, while 7 give 51 each and
        // leave 3 degrees unfilled at the end.
        int each = (360 / count);
        for (int i = 0; i < count; i++) {
            // Slice i takes palette color i.
            paint.setColor(colors[i]);
            canvas.drawArc(arcRect, plus, each, true, paint);
            plus += each;
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
    }

    public void setCount(int count) {
        this.count = count;
        // postInvalidate allows this to be called from any thread.
        postInvalidate();
    }
}
