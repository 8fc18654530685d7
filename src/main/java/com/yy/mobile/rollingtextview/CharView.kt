package com.yy.mobile.rollingtextview

import android.graphics.Canvas
import android.graphics.Paint
import com.yy.mobile.rollingtextview.order.ScrollDirection

/**
 * One rolling column (completes the held rolling-text package): its path of chars, from the
 * shown char to the target, and where on the path it stands. It draws the current char and,
 * while between two chars, the next one sliding in from above (SCROLL_DOWN) or below (SCROLL_UP).
 */
class CharView(
    private val layout: RollingTextLayout,
    private val textPaint: Paint,
    private var path: List<Char>,
    private var direction: ScrollDirection,
) {
    private var column = 0
    private var offset = 0.0
    private var drawDirection = direction

    fun chars(): List<Char> = path

    fun charCount(): Int = path.size

    /** The char shown when not rolling: the current one. */
    fun char(): Char = if (path.isEmpty()) 0.toChar() else path[column.coerceIn(0, path.size - 1)]

    fun update(order: List<Char>, scrollDirection: ScrollDirection) {
        // The new path starts at the char shown now, so the column rolls on from where it stands.
        path = order
        direction = scrollDirection
        drawDirection = scrollDirection
        column = 0
        offset = 0.0
    }

    fun moveTo(column: Int, itemOffset: Double, direction: ScrollDirection?): CharState {
        this.column = column.coerceIn(0, maxOf(0, path.size - 1))
        this.offset = if (this.column >= path.size - 1) 0.0 else itemOffset
        this.drawDirection = direction ?: this.direction
        val progress = if (path.size <= 1) 1f else ((this.column + this.offset) / (path.size - 1)).toFloat()
        return CharState(this.column, this.offset, progress)
    }

    private fun next(): Char = if (column + 1 < path.size) path[column + 1] else char()

    fun width(): Float {
        val current = layout.measureChar(char(), textPaint)
        val next = layout.measureChar(next(), textPaint)
        return (current + (next - current) * offset).toFloat()
    }

    fun updateMetrics() {
    }

    fun recycle() {
        if (path.isNotEmpty()) {
            path = listOf(char())
        }
        column = 0
        offset = 0.0
    }

    fun draw(canvas: Canvas) {
        val shift = (offset * layout.lineHeight).toFloat() * drawDirection.value
        drawChar(canvas, char(), layout.baseline + shift)
        if (offset > 0.0) {
            drawChar(canvas, next(), layout.baseline + shift - layout.lineHeight * drawDirection.value)
        }
    }

    private fun drawChar(canvas: Canvas, c: Char, y: Float) {
        if (c != 0.toChar()) {
            canvas.drawText(c.toString(), 0f, y, textPaint)
        }
    }
}
