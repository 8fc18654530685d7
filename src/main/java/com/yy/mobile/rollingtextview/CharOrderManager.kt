package com.yy.mobile.rollingtextview

import com.yy.mobile.rollingtextview.order.CharOrderStrategy
import com.yy.mobile.rollingtextview.order.ScrollDirection
import com.yy.mobile.rollingtextview.order.StrategyFactory

/**
 * Holds the char pools and the strategy (completes the held rolling-text package). Every pool
 * also holds the empty char (0), so a column can roll in from or out to nothing.
 */
class CharOrderManager {

    var charStrategy: CharOrderStrategy = StrategyFactory.createDefault()

    private val charOrderList = mutableListOf<Collection<Char>>()

    fun addCharOrder(orderList: Iterable<Char>) {
        val list = LinkedHashSet<Char>()
        list.add(0.toChar())
        list.addAll(orderList)
        charOrderList.add(list)
    }

    fun prepare(currentText: CharSequence, targetText: CharSequence) =
        charStrategy.prepare(currentText, targetText, charOrderList)

    fun planChar(currentText: CharSequence, targetText: CharSequence, index: Int): Pair<List<Char>, ScrollDirection> =
        charStrategy.planChar(currentText, targetText, index, charOrderList)

    fun pickDirection(previous: CharState, index: Int, columns: List<List<Char>>, charCount: Int): CharPlacement =
        charStrategy.pickDirection(previous, index, columns, charCount)

    fun reset() = charStrategy.reset()
}
