/*
 * Switches a status overlay inside a parent view between a content state, a title-only state and
 * hidden. Each view is looked up once by id at construction. Every call uses safe calls, so an id
 * missing from the parent leaves its field null and that view is skipped. showError shows the same
 * views as showContent, then also swaps the icon and the description colour.
 */
package com.belvolio.cache

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvolio.R
import com.lee.module_base.base.activity.BaseActivity

class PageStatusHelper(parent: View) {


    /**
     * All fields stay null until bindViews runs from init; findViewById returns null when the
     * parent lacks the id.
     */
    private var container: ConstraintLayout ?= null
    private var titleText: TextView ?= null
    private var contentLayout: RelativeLayout ?= null
    private var describeText: TextView ?= null
    private var errorIcon: ImageView ?= null

    // binds to the activity's content view
    constructor(activity: BaseActivity): this (activity.window.decorView.findViewById(android.R.id.content))

    init {
        bindViews(parent)
    }



    private fun bindViews(view :View){
        container = view.findViewById(R.id.masker)
        titleText = view.findViewById(R.id.title)
        contentLayout = view.findViewById(R.id.content_layout)
        describeText = view.findViewById(R.id.describe)
        errorIcon = view.findViewById(R.id.iv_emp)
    }


    fun showContent(){
        container?.visibility = View.VISIBLE
        titleText?.visibility = View.GONE
        contentLayout?.visibility = View.VISIBLE
    }

    /**
     * The icon and colour set here are never reset by showContent or showEmpty, so they persist
     * into later states.
     */
    fun showError() {
        container?.visibility = View.VISIBLE
        titleText?.visibility = View.GONE
        contentLayout?.visibility = View.VISIBLE

        errorIcon?.setImageResource(R.drawable.error_page_icon)
        describeText?.setTextColor(Color.parseColor("#66C2E7F3"))
    }

    /**
     * Gives exactly the content layout; it does not restore the icon or colour changed by
     * showError.
     */
    fun showEmpty() = showContent()

    fun showTitleOnly(){
        container?.visibility = View.VISIBLE
        titleText?.visibility = View.VISIBLE
        contentLayout?.visibility = View.GONE
    }

    fun hideAll(){
        container?.visibility = View.GONE
        titleText?.visibility = View.GONE
        contentLayout?.visibility = View.GONE
    }


}
