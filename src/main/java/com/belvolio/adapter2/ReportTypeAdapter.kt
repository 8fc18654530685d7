/*
 * Renders each report type as a row with its name and a radio button that mirrors isChecked. The
 * adapter only displays this state, so a selection change has to be written to the beans and
 * followed by a notify call.
 */
package com.belvolio.adapter2

import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvolio.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lee.module_base.api.bean.user.ReportTypeBean

// The second argument is not used; the item layout is always the same.
class ReportTypeAdapter(data:MutableList<ReportTypeBean>,layout:Int):BaseQuickAdapter<ReportTypeBean,BaseViewHolder>(2131493337, data) {
    override fun convert(helper: BaseViewHolder?, item: ReportTypeBean?) {
        val title = helper?.getView<TextView>(R.id.title)
        val checkbox = helper?.getView<RadioButton>(R.id.checkbox)
        val itemView = helper?.getView<ConstraintLayout>(R.id.item_view)
        title?.text = item?.name
        // A null item reaches the !! here and throws NullPointerException, even though the lines
        // above use safe calls.
        checkbox?.isChecked = item?.isChecked!!

    }
}
