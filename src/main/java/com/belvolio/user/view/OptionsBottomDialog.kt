/*
 * Bottom sheet that lists text rows inside ll_container and reports taps by row index. Callers add
 * rows with addItem or addColoredItem, set a listener, then call show. show appends a cancel row
 * when enabled and attaches the row click handlers, so rows added after show get no handler.
 */
package com.belvolio.user.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.belvolio.R
import com.lee.module_base.base.dialog.BaseBottomEnterDialog

class OptionsBottomDialog(context: Context) : BaseBottomEnterDialog(context) {
    private var listener: OnOptionClickListener? = null
    /**
     * When true, show appends a cancel row, and when false, show hides the divider of the last
     * option row instead.
     */
    private var showCancelItem = true
    fun interface OnOptionClickListener {
        fun onOptionClick(dialog: OptionsBottomDialog, index: Int)
    }

    /**
     * The row is inflated against the container with attachToRoot false so it takes the
     * container's layout params, then added explicitly. No click handler is set here, because show
     * sets them.
     */
    fun addItem(text: String) {
        val cancelItem: View = LayoutInflater.from(context).inflate(
            R.layout.dialog_option_item,
            findViewById<LinearLayout>(R.id.ll_container), false
        )
        (cancelItem.findViewById<View>(R.id.tv) as TextView).setText(text)
        findViewById<LinearLayout>(R.id.ll_container).addView(cancelItem)
    }

    override fun show() {
        // childCount is read before the cancel row is added, so the loop covers only option rows
        // and the cancel row keeps its own dismiss handler. For example, with two options the
        // indices 0 and 1 are reported, and the third child, cancel, closes the dialog.
        val childCount = findViewById<LinearLayout>(R.id.ll_container).childCount
        if (showCancelItem) {
            addCancelItem()
        } else {
            if (childCount > 0) {
                val view = findViewById<LinearLayout>(R.id.ll_container).getChildAt(childCount - 1)
                    .findViewById<View>(
                        R.id.view_line
                    )
                view.visibility = View.GONE
            }
        }
        for (i in 0 until childCount) {
            // Copying i gives each handler its own fixed index.
            val position = i
            findViewById<LinearLayout>(R.id.ll_container).getChildAt(i)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // With no listener set, a tap does nothing and the dialog stays open,
                        // since closing it is left to the listener.
                        if (listener != null) {
                            listener!!.onOptionClick(this@OptionsBottomDialog, position)
                        }
                    }
                })
        }
        super.show()
    }

    /**
     * Works like addItem but also sets the text color, which takes a resolved color int rather
     * than a resource id.
     */
    fun addColoredItem(text: String, textColor: Int) {
        val item = LayoutInflater.from(context).inflate(
            R.layout.dialog_option_item,
            findViewById<LinearLayout>(R.id.ll_container), false
        )
        val textView = item.findViewById<TextView>(R.id.tv)
        textView.text = text
        textView.setTextColor(textColor)
        findViewById<LinearLayout>(R.id.ll_container).addView(item)
    }


    fun addCancelItem() {
        val cancelItem = LayoutInflater.from(context).inflate(
            R.layout.dialog_option_cancel_item,
            findViewById<LinearLayout>(R.id.ll_container), false
        )
        cancelItem.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismiss()
            }
        })
        findViewById<LinearLayout>(R.id.ll_container).addView(cancelItem)
    }

    fun setOnItemClickListener(onClickCallback: OnOptionClickListener) {
        listener = onClickCallback
    }

    override fun initViews(context: Context) {

    }

    override fun layoutResId(): Int {
        return R.layout.dialog_option_list
    }

}
