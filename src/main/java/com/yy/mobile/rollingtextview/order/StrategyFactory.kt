/*
 * Exposes the shipped strategies as a new instance on each call, and @JvmStatic lets Java call
 * them without INSTANCE.
 */
package com.yy.mobile.rollingtextview.order

/**
 * ClassName:StrategyFactory
 */
object StrategyFactory {
    /**
     * Goes straight to the target char.
     */
    @JvmStatic
    fun createDefault(): CharOrderStrategy = object : BaseCharOrderStrategy() {
        override fun planChar(
            currentChar: Char,
            targetChar: Char,
            index: Int,
            charList: Iterable<Char>?,
        ): Pair<List<Char>, ScrollDirection> {
            // Every change jumps to the target in one step, even when the char is unchanged.
            return listOf(targetChar) to ScrollDirection.SCROLL_DOWN
        }
    }

    @JvmStatic
    fun createIndexRange(): CharOrderStrategy = IndexRangeStrategy()

    @JvmStatic
    fun createDirectional(direction: ScrollDirection): CharOrderStrategy = DirectionalStrategy(direction)

}
