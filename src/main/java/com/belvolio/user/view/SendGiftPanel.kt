/*
 * A full-screen, transparent overlay that holds a GiftPanel pinned to its bottom edge. show()
 * reloads the balance, resets the panel and reveals the panel and the overlay with a blur-in
 * animation. A tap on the overlay calls hide(), which plays the blur-out and only then sets both
 * views to GONE. The listener and the send-notice flag are passed on to the GiftPanel, and reset()
 * clears the panel's listeners.
 */
package com.belvolio.user.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import com.belvolio.R
import com.belvolio.room.view.GiftPanel
import com.lee.module_base.base.manager.UserManager

/**
 * 发送礼物的界面
 */
class SendGiftPanel : RelativeLayout {
    var mContext: Context? = null
    var giftPanel: GiftPanel? = null
    constructor(context: Context): super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int): super(context, attrs, defStyle) {
        init(context)
    }

    private fun init(context: Context) {
        mContext = context
        giftPanel = GiftPanel(context)
        // The panel spans the full width, takes only the height it needs and sits at the bottom.
        // The panel and the overlay both start GONE, so nothing shows until show() is called.
        var params: LayoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        giftPanel?.setLayoutParams(params)
        giftPanel?.setVisibility(GONE)

        setLayoutParams(LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        addView(giftPanel)
        // The background is fully transparent, so the overlay dims nothing, yet taps on the
        // overlay itself still reach the click listener and close the panel.
        setBackgroundColor(Color.parseColor("#00000000"))
        setVisibility(View.GONE)
        setOnClickListener {
            hide()
        }
    }

    private fun showPanel(panel: View?, anim: Boolean) {
        // An already visible panel is left alone, so calling show() again does not restart the
        // animation. The views are first set to INVISIBLE so they get laid out, and the switch to
        // visible plus the animation are posted to run after that pass.
        if (panel != null && panel.getVisibility() != View.VISIBLE) {
            panel.setVisibility(View.INVISIBLE)
            setVisibility(View.INVISIBLE)
            post {
                panel.setVisibility(View.VISIBLE)
                setVisibility(View.VISIBLE)
                var openAnim = this.openAnim
                if (openAnim != null && anim) {
                    panel.startAnimation(openAnim)
                }
            }
        }
    }

    fun show() {
        UserManager.getInstance().loadBlance()
        giftPanel?.resetPanel()
        showPanel(giftPanel, true)
    }

    /**
     * Each getter loads a new Animation on every access, so every hide gets a fresh object with
     * its own listener.
     */
    protected val closeAnim: Animation?
        protected get() = AnimationUtils.loadAnimation(mContext, R.anim.blur_out)
    protected val openAnim: Animation?
        protected get() = AnimationUtils.loadAnimation(mContext, R.anim.blur_in)

    fun setListener(listener: GiftPanel.GiftSendListener) {
        giftPanel?.setListener(listener)
    }

    fun setShowSendNotice(showSendNotice: Boolean) {
        giftPanel?.setShowSendNotice(showSendNotice)
    }

    fun hide() {
        hideWithAnimation(giftPanel, true)
    }

    private fun hideWithAnimation(view: View?, anim: Boolean) {
        // A missing or already GONE view returns at once, which makes repeated hide() calls and
        // extra overlay taps harmless.
        if (view == null || view.getVisibility() == View.GONE) {
            return
        }
        val closeAnim: Animation? = closeAnim
        if (closeAnim != null && anim) {
            view.startAnimation(closeAnim)
            closeAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                // The views are only set to GONE when the animation ends, so the panel stays on
                // screen while it fades out.
                override fun onAnimationEnd(animation: Animation) {
                    view.visibility = View.GONE
                    this@SendGiftPanel.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        } else {
            // Without an animation, the overlay and the panel are hidden together right away.
            setVisibility(View.GONE)
            view.visibility = View.GONE
        }
    }

    fun reset() {
        // Only the panel's listeners are dropped; visibility is left as it is.
        giftPanel?.clearListeners()
    }
}
