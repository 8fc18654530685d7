/*
 * Binds recharge and consumption records: a date, a currency icon chosen by type, a signed amount
 * chosen by costType, and a label for consumeType. Labels for consumeType inside the
 * recharge_detail array's range come from that array, with two overrides. Values outside that
 * range go through a chain of fixed strings, ending in a StaticResourceManager lookup.
 */
package com.belvolio.adapter2

import android.widget.ImageView
import android.widget.TextView
import com.belvolio.R
import com.belvolio.cache.StaticResourceManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lee.module_base.R as BaseR
import com.lee.module_base.api.bean.user.RechargeBean
import com.lee.module_base.base.config.Constant
import com.lee.module_base.utils.DateTimeUtils
import com.lee.module_base.utils.NumberUtils

class RechargeRecordAdapter(data: MutableList<RechargeBean>, i: Int) : BaseQuickAdapter<RechargeBean, BaseViewHolder>(
    R.layout.item_recharge_record, data) {

    companion object {

    }

    override fun convert(helper: BaseViewHolder?, item: RechargeBean?) {
        val date: TextView? = helper?.getView<TextView>(R.id.date)
        val type: TextView? = helper?.getView<TextView>(R.id.nickname)
        val spend : TextView? = helper?.getView<TextView>(R.id.tv_price)
        val icon  : ImageView? = helper?.getView<ImageView>(R.id.iv_photo)

        // A missing item or createTime shows the literal text null instead of a date.
        date?.text = item?.createTime?.let { DateTimeUtils.millis2String(it).toString() } ?: "null"
        // type 1, 2 and 3 choose the diamond, coin or receive-diamond icon. Other values leave the
        // icon as it was.
        when(item?.type) {
          1 ->  icon?.setImageResource(R.mipmap.icon_diamond)
          2 ->  icon?.setImageResource(R.mipmap.icon_coin)
          3 ->  icon?.setImageResource(R.mipmap.icon_receive_diamond)
        }
        val temp = NumberUtils.formattNumber(item?.let { it.balance.toString() })
        // costType ADD prefixes a plus and SUB a minus. Any other value leaves the amount text
        // unchanged.
        when(item?.costType) {
            Constant.CostType.ADD -> {
                spend?.text = "+${temp}"
            }
            Constant.CostType.SUB -> spend?.text = "-${temp}"
        }
        val reasons = spend?.context?.resources?.getStringArray(BaseR.array.recharge_detail)
        // A consumeType from 1 up to one less than the array size reads its label from
        // recharge_detail, except 13 and 14, which use their own strings. For example, with 30
        // entries, 5 reads entry 5.
        if (item!!.consumeType > 0 && item!!.consumeType < reasons!!.size ) {
            when(item!!.consumeType) {
                13 -> type?.setText(spend?.context?.resources?.getString((R.string.consume_other)))
                14 -> {
                    type?.text = mContext?.getString(R.string.error_consume)
                }
                else -> {
                    type?.setText(reasons?.get(item!!.consumeType))
                }
            }
        }else {
            // Types outside that range fall through this chain. With a 12-entry array, 20 shows
            // the gift string, and an unlisted value such as 40 asks StaticResourceManager for
            // text keyed by the number as a string.
            val rechargeType: String?
            if(item.consumeType == 27 ||item.consumeType == 25 || item.consumeType == 26){
                rechargeType = spend?.context?.resources?.getString(BaseR.string.background)
            }else if (item.consumeType == 23 || item.consumeType == 24){
                rechargeType = spend?.context?.resources?.getString(R.string.friend_backpack)
            }
            else if (item.consumeType == 20){
                rechargeType = spend?.context?.resources?.getString(R.string.gift)
            }
            else if (item.consumeType == 16 || item.consumeType == 17){
                rechargeType = spend?.context?.resources?.getString(R.string.sent)
            }
            else if (item.consumeType == 18){
                rechargeType = spend?.context?.resources?.getString(R.string.live_show)
            }
            else if (item.consumeType == 19){
                rechargeType = spend?.context?.resources?.getString(R.string.gift)
            }
            else {
                rechargeType = StaticResourceManager.getInstance().getLocalizedText(item.consumeType.toString())
            }
            type?.text = rechargeType
        }
    }

}
