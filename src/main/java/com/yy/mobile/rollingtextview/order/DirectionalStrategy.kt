/*
 * Keeps another strategy's character path but always reports the fixed direction given at
 * construction; by default, the path comes from an index-range strategy.
 */
package com.yy.mobile.rollingtextview.order

/**
 * ClassName:DirectionalStrategy
 */
class DirectionalStrategy(
    private val direction: ScrollDirection,
    private val otherStrategy: CharOrderStrategy = StrategyFactory.createIndexRange(),
) : BaseCharOrderStrategy() {
    override fun planChar(
        sourceText: CharSequence,
        targetText: CharSequence,
        index: Int,
        charPool: List<Collection<Char>>,
    ): Pair<List<Char>, ScrollDirection> {
        val (order, _) = otherStrategy.planChar(
            sourceText,
            targetText,
            index,
            charPool
        )
        return order to direction
    }
}
