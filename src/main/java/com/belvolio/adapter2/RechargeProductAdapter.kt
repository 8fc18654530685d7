/*
 * Binds recharge product rows that hold RechargeProductsBean data wrapped in Level1Item: the
 * balance count and a price built from currency. The layout is supplied by the caller. A USD
 * settlement puts a dollar sign before the price, and any other settlement appends a yuan suffix.
 */
package com.belvolio.adapter2

import android.widget.TextView
import com.belvolio.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lee.module_base.api.bean.user.Level1Item
import com.lee.module_base.api.bean.user.RechargeProductsBean

class RechargeProductAdapter( layoutResId: Int) : BaseQuickAdapter<MultiItemEntity, BaseViewHolder>(layoutResId) {


    companion object {

    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        // Only Level1Item entries are bound. Other MultiItemEntity kinds leave the row untouched.
        if (item is Level1Item) {
            val lv1: Level1Item = item as Level1Item
            val data: RechargeProductsBean? = lv1.item
            val balanceNum: TextView? = helper?.getView<TextView>(R.id.tv_diamond)
            val price: TextView? = helper?.getView<TextView>(R.id.tv_price)
            balanceNum?.text = data?.balanceCount.toString()
            // currency is divided by 100 before it is shown, and the result is used for both price
            // formats.
            val realCost = data?.currency!! / 100
            if ("USD" == data?.settlement) {
                price?.text ="$" + realCost
            } else {
                price?.text ="$realCost 元"
            }
        }
    }



}
