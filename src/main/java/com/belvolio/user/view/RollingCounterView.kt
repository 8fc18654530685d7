/*
 * Drives a rolling number display so that adding to the shown value steps through a few
 * intermediate values before reaching the total, while a separate label floats a "+amount" badge
 * upward. animateIncrement fills pendingValues and sets the first value. Each end of the rolling
 * animation advances index and sets the next value, until the list runs out and both are reset.
 * The listener and animateIncrement share pendingValues and index, and a new call clears both,
 * cutting off any sequence still in progress.
 */
package com.belvolio.user.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.TextView
import com.belvolio.widget.TextAutoSizer
import com.lee.module_base.utils.NumberUtils
import com.yy.mobile.rollingtextview.RollingTextView
import com.yy.mobile.rollingtextview.order.ScrollDirection
import com.yy.mobile.rollingtextview.order.StrategyFactory

class RollingCounterView (
    context: Context,
    val rollingView: RollingTextView,
    minTextSize: Float,
    private val upView: TextView
) {

    /**
     * Values the counter still has to roll through, where index points at the one currently on
     * screen.
     */
    val pendingValues = mutableListOf<Long>()
    /**
     * Powers of ten from 10^0 to 10^18, one for each possible digit count of a positive Long.
     */
    private val powersOfTen = LongArray(19) { Math.pow(10.0, it.toDouble()).toLong() }
    private var index = 0

    init {
        TextAutoSizer.autoShrinkRollingText(rollingView, minTextSize)

        rollingView.setAnimationDuration(150L)
        // Each changed digit scrolls upward, and each step lasts 150 ms.
        rollingView.charStrategy = StrategyFactory.createDirectional(ScrollDirection.SCROLL_UP)

        rollingView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Setting rollingView.text below starts another roll whose end lands back here, so
                // the list is consumed one value per animation.
                index += 1
                try {
                    if (index < pendingValues.size) {
                        Log.e("TAG", "number....." + pendingValues!![index])
                        val number = NumberUtils.formattNumber(pendingValues!![index].toString())
                        if (number != null) {
                            rollingView.text = number
                        }
                    } else {
                        // Once past the last value, the state resets so the next animateIncrement
                        // starts clean.
                        index = 0
                        pendingValues!!.clear()
                    }
                } catch (e: java.lang.Exception) {
                }
            }
        })

        rollingView.typeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL)
    }

    fun animateIncrement(increment: Long) {
        pendingValues?.clear()
        index = 0
        // A zero or negative increment only resets the sequence, with no roll and no badge.
        if (increment <= 0L) return

        // Formatting commas are removed so the shown text parses as a Long, and any other
        // non-digit text makes parseLong throw.
        val legacyText = rollingView.text.toString().replace(",", "")
        val currentValue = java.lang.Long.parseLong(legacyText)

        val increaseLength = increment.toString().length

        // Each step is one unit of the increment's leading digit place. For example, a shown 1,000
        // with increment 250 has three digits and a step of 100, so 1100 and 1200 are queued, 1300
        // stops the loop because it passes 1250, and 1250 is appended, rolling 1,100, 1,200,
        // 1,250.
        for (i in 1..3) {
            val pendingValue = currentValue.toLong() + i * (powersOfTen[increaseLength - 1])
            if (pendingValue > currentValue + increment) break
            pendingValues!!.add(pendingValue)
        }

        pendingValues!!.add(currentValue + increment)
        // Only the first value is set here, and the animator listener sets the rest.
        rollingView.text = NumberUtils.formattNumber(pendingValues[0].toString())
        showIncrement(increment)
    }

    private fun showIncrement(increase: Long) {
        upView.text = "+${NumberUtils.formattNumber(increase.toString())}"
        upView.visibility = View.VISIBLE
        val duration = 1500.toLong()

        // Sharing one interpolator, the badge fades out, doubles in size around its center and
        // rises three times its own height over 1.5 s. fillAfter leaves it transparent where it
        // ended.
        val animationSet = AnimationSet(true)
        val alphaAnimation = AlphaAnimation(1.0f, 0f)
        val scaleAnimation = ScaleAnimation(
            1f, 2f,
            1f, 2f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f)
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, -3f)

        animationSet.addAnimation(alphaAnimation)
        animationSet.addAnimation(scaleAnimation)
        animationSet.addAnimation(translateAnimation)
        animationSet.duration = duration
        animationSet.fillAfter = true
        animationSet.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationStart(p0: Animation?) {
            }

            override fun onAnimationEnd(p0: Animation?) {
            }

            override fun onAnimationRepeat(p0: Animation?) {
            }

        })
        upView.startAnimation(animationSet)

    }
}
