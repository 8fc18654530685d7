/*
 * A View that shows text through a RollingTextLayout. An animated setText hands the text to the
 * layout and restarts one 0-to-1 ValueAnimator. Each frame lays the columns out at that fraction,
 * asks for a new layout only when the integer width changes, and redraws. Measuring and drawing
 * both use the layout's textWidth and lineHeight plus padding.
 */
package com.yy.mobile.rollingtextview

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.yy.mobile.rollingtextview.order.CharOrderStrategy

/**
 * A text view whose chars roll to the new text (completes the held rolling-text package): each
 * column rolls along the path its strategy plans, over animationDuration ms.
 */
open class RollingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /**
     * The layout is given this paint, so changes to typeface, size or colour reach it directly.
     */
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val charOrderManager = CharOrderManager()
    private val layout: RollingTextLayout
    private val animator = ValueAnimator.ofFloat(0f, 1f)
    /**
     * Holds the last text requested, even while a roll is still running, and the text getter
     * returns it.
     */
    private var targetText: CharSequence = ""

    /**
     * This value, like animationInterpolator, is only read when an animation starts, so changing
     * it during a roll affects the next setText.
     */
    private var animationDuration: Long = 750L

    fun setAnimationDuration(duration: Long) {
        animationDuration = duration
    }

    fun getAnimationDuration(): Long = animationDuration

    var animationInterpolator: Interpolator = LinearInterpolator()

    /**
     * The strategy is stored in charOrderManager, which is the same manager the layout was built
     * with.
     */
    var charStrategy: CharOrderStrategy
        get() = charOrderManager.charStrategy
        set(value) {
            charOrderManager.charStrategy = value
        }

    var typeface: Typeface?
        get() = textPaint.typeface
        set(value) {
            textPaint.typeface = value
            // Typeface and size change the widths and line height, so these setters re-measure; a
            // colour change only needs a redraw.
            onTextPaintChanged()
        }

    var textColor: Int
        get() = textPaint.color
        set(value) {
            textPaint.color = value
            invalidate()
        }

    var text: CharSequence
        get() = targetText
        /**
         * The JvmName is needed because a default property setter named setText would clash on the
         * JVM with the setText(CharSequence) function.
         */
        @JvmName("assignText") set(value) = setText(value)

    val textSize: Float
        get() = textPaint.textSize

    init {
        textPaint.color = Color.BLACK
        textPaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
        layout = RollingTextLayout(textPaint, charOrderManager)
        animator.addUpdateListener {
            // The width can change while characters roll, so each frame checks whether a new
            // measure pass is needed.
            layout.layoutChars(it.animatedValue as Float)
            requestLayoutIfWidthChanged()
            invalidate()
        }
    }

    /**
     * Each call adds a separate pool, and CharOrderManager also puts the empty char into it.
     */
    fun addCharOrder(orderList: CharSequence) = charOrderManager.addCharOrder(orderList.asIterable())

    fun addCharOrder(orderList: Iterable<Char>) = charOrderManager.addCharOrder(orderList)

    fun addAnimatorListener(listener: Animator.AnimatorListener) = animator.addListener(listener)

    fun removeAnimatorListener(listener: Animator.AnimatorListener) = animator.removeListener(listener)

    /** Rolls to the new text, or shows it at once when nothing was shown before. */
    fun setText(text: CharSequence) = setText(text, targetText.isNotEmpty())

    fun setText(text: CharSequence, animate: Boolean) {
        targetText = text
        if (animate) {
            layout.setText(text)
            // Cancelling stops any roll in progress before the duration and interpolator are
            // swapped and the animator starts again from 0.
            animator.cancel()
            animator.duration = animationDuration
            animator.interpolator = animationInterpolator
            animator.start()
        } else {
            layout.setText(text)
            // A fraction of 1 puts every column at the end of its path, so the new text appears at
            // once.
            layout.layoutChars(1f)
            requestLayout()
            invalidate()
        }
    }

    fun setTextSize(unit: Int, size: Float) {
        textPaint.textSize = TypedValue.applyDimension(unit, size, resources.displayMetrics)
        onTextPaintChanged()
    }

    fun setTextSize(size: Float) = setTextSize(TypedValue.COMPLEX_UNIT_SP, size)

    private fun onTextPaintChanged() {
        layout.updateMetrics()
        requestLayout()
        invalidate()
    }

    private var lastWidth = 0

    /**
     * Comparing the truncated width keeps per-frame requestLayout calls down. For example, widths
     * of 52.3 and 52.9 both count as 52.
     */
    private fun requestLayoutIfWidthChanged() {
        val width = layout.textWidth.toInt()
        if (width != lastWidth) {
            lastWidth = width
            requestLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = layout.textWidth.toInt() + paddingLeft + paddingRight
        val h = layout.lineHeight.toInt() + paddingTop + paddingBottom
        // resolveSize returns the spec size for EXACTLY, the smaller of the two for AT_MOST, and
        // the wanted size otherwise.
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        // This centres the line vertically. For example, with a height of 60, no padding and a
        // lineHeight of 20, the shift is 20.
        canvas.translate(paddingLeft.toFloat(), paddingTop + (height - paddingTop - paddingBottom - layout.lineHeight) / 2f)
        // The clip hides the characters sliding in from above or below the line.
        canvas.clipRect(0f, 0f, layout.textWidth, layout.lineHeight)
        layout.draw(canvas)
        canvas.restore()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops frame updates and layout requests once the view has left the window.
        animator.cancel()
    }
}
