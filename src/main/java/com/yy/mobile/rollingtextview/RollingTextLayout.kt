/*
 * Lays out and draws a row of rolling character columns, one CharView per character, sharing one
 * Paint and a width cache. setText asks the CharOrderManager for each column's path and direction,
 * then snapshots every column's chars into charOrderList. layoutChars walks the columns right to
 * left, threading a CharState through pickDirection and each moveTo, and draw paints them left to
 * right. updateMetrics must run after the paint's size or typeface changes so that widths and line
 * metrics are refreshed.
 */
package com.yy.mobile.rollingtextview

import android.graphics.Canvas
import android.graphics.Paint
import kotlin.math.max

/**
 * ClassName:RollingTextLayout
 */
class RollingTextLayout(
    private val textPaint: Paint,
    private val charOrderManager: CharOrderManager,
) {

    var charSpacing: Int = 0
    var lineHeight: Float = 0F
        private set
    var baseline: Float = 0F
        private set

    private val widthCache = LinkedHashMap<Char, Float>(36)
    private val charViews = mutableListOf<CharView>()
    private var charOrderList: List<List<Char>> = emptyList()

    val textWidth: Float
        get() {
            // Spacing sits only between columns: three columns of width 10 with charSpacing 2 give
            // 30 + 2 × 2 = 34.
            val spanCount = maxOf(0, charViews.size - 1)
            return charViews.map { it.width() }.sum() +
                charSpacing * spanCount
        }

    /**
     * Property initialisers run in declaration order before this block, so widthCache and
     * charViews must stay declared above it or clear() would hit null.
     */
    init {
        updateMetrics()
    }

    fun recycle() {
        charViews.forEach { it.recycle() }
        charOrderManager.reset()
    }

    fun updateMetrics() {
        widthCache.clear()
        val fm = textPaint.fontMetrics
        lineHeight = fm.bottom - fm.top
        // fontMetrics.top is negative, so the baseline is the distance from the line's top down to
        // it.
        baseline = -fm.top
        charViews.forEach(CharView::updateMetrics)
    }

    fun measureChar(c: Char, textPaint: Paint): Float {
        return if (c == 0.toChar()) {
            0F
        } else {
            widthCache.getOrPut(c) { textPaint.measureText(c.toString()) }
        }
    }

    fun layoutChars(startX: Float) {
        var state = CharState(0, 0.0, startX)
        // Walk from the last char to the first, each column starting from the state the previous one left.
        if (charViews.isNotEmpty()) {
            val iterator = charViews.listIterator(charViews.size)
            while (iterator.hasPrevious()) {
                val index = iterator.previousIndex()
                val charView = iterator.previous()
                val placement = charOrderManager.pickDirection(
                    state,
                    index,
                    charOrderList,
                    charView.charCount(),
                )
                state = charView.moveTo(placement.column, placement.itemOffset, placement.direction)
            }
        }
    }

    fun draw(canvas: Canvas) {
        for (charView in charViews) {
            charView.draw(canvas)
            // Each column is drawn at the origin and then shifted, so the canvas ends translated
            // by the full row width.
            canvas.translate((charView.width() + charSpacing), 0F)
        }
    }

    fun setText(targetText: CharSequence) {
        val currentChars = String(currentChars())
        val maxLength = max(currentChars.length, targetText.length)

        charOrderManager.prepare(currentChars, targetText)

        for (i in 0 until maxLength) {
            val (order, scrollDirection) = charOrderManager.planChar(
                currentChars,
                targetText,
                i,
            )
            // New columns are inserted at the front so the text stays right-aligned. From "12" to
            // "345", maxLength is 3: i=0 inserts a column, and i=1 and i=2 update the two old
            // ones.
            if (i >= maxLength - currentChars.length) {
                charViews[i].update(
                    order,
                    scrollDirection,
                )
            } else {
                charViews.add(
                    i,
                    CharView(
                        this,
                        textPaint,
                        order,
                        scrollDirection,
                    ),
                )
            }
        }

        // Recomputed after every setText so that layoutChars passes the current paths to
        // pickDirection.
        charOrderList = charViews.map { it.chars() }
    }

    fun currentChars(): CharArray = CharArray(charViews.size) { index ->
        charViews[index].char()
    }
}
