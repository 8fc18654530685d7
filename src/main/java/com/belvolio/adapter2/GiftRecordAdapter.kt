/*
 * Binds gift record rows in one of two modes chosen by the constructor's viewType. Mode 2 shows
 * sendDate, a language-keyed gift name and a negative amount, and hides the heart and ratio views.
 * Mode 3 shows receiveDate, the other user's nickname and positive amounts. For mode 3, the
 * figures come from the static gift entry in StaticResourceManager when its sendType is 6, and
 * from price otherwise. Both modes look up that entry to pick the currency icon.
 */
package com.belvolio.adapter2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.belvolio.R
import com.belvolio.cache.StaticResourceManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lee.module_base.api.bean.staticbean.GiftItemBean
import com.lee.module_base.api.bean.user.SendGiftBean
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.DateTimeUtils
import com.lee.module_base.utils.ImageUtil
import com.lee.module_base.utils.NumberUtils

/**
 * viewType 2 and viewType 3 are the only values bound. Any other value leaves every view as
 * inflated or recycled.
 */
class GiftRecordAdapter(data: MutableList<SendGiftBean>,private val viewType: Int) :
    BaseQuickAdapter<SendGiftBean, BaseViewHolder>(R.layout.item_gift_record, data) {
    override fun convert(holder: BaseViewHolder?, bean: SendGiftBean?) {
        if (null != holder && bean != null) {
            val date: TextView = holder.getView(R.id.date)
            val nickName: TextView = holder.getView(R.id.nickname)
            val gift: ImageView = holder.getView(R.id.gift)
            val giftNum: TextView = holder.getView(R.id.giftNum)
            val settlement: TextView = holder.getView(R.id.settlement)
            val ratio: TextView = holder.getView(R.id.ratio)
            val coin: ImageView = holder.getView(R.id.coin)
            val heart: ImageView = holder.getView(R.id.heart)
            if (viewType == 2) {
                date.text = DateTimeUtils.millis2String(bean.sendDate.toLong()).toString()
                // The gift name is a map keyed by language. If the user's language has no entry,
                // the name text is set to null.
                val map: Map<String, String> = bean.name
                nickName.text = map[UserManager.getInstance().getLanguage()]
                ImageUtil.displayStaticImage(mContext, gift, UrlManager.getRealHeadPath(bean.goodsPic), 0)
                giftNum.text = "x" + bean.goodsNum
                // The coin icon depends on the static gift entry. If goodsId is not found there,
                // the icon keeps whatever it showed before.
                val giftItem: GiftItemBean? = StaticResourceManager.getInstance().getGiftItem(bean.goodsId.toLong())
                if (giftItem != null) {
                    if (giftItem.sendType == 6) {
                        coin.setImageResource(R.mipmap.icon_receive_diamond)
                    }else {
                        coin.setImageResource(R.mipmap.icon_coin)
                    }
                }
                // The spent amount is price times count. For example, price 10 with goodsNum 3
                // gives 30, which is formatted and prefixed with a minus.
                settlement.text = "-" + NumberUtils.formattNumber((bean.price * bean.goodsNum).toString())
                heart.visibility = View.GONE
                ratio.visibility = View.GONE
            }
            if (viewType == 3) {
                date.text = DateTimeUtils.millis2String(bean.receiveDate.toLong()).toString()
                nickName.text = bean.nickName
                ImageUtil.displayStaticImage(mContext, gift, UrlManager.getRealHeadPath(bean.goodsPic), 0)
                giftNum.text = "x" + bean.goodsNum
                val giftItem: GiftItemBean? = StaticResourceManager.getInstance().getGiftItem(bean.goodsId.toLong())
                // When the gift is missing from the static table, neither the settlement text nor
                // the ratio text is set in this mode.
                if (giftItem != null) {
                    if (giftItem.sendType == 6) {
                        // For sendType 6, settlementType picks the icon: 2 gives the coin, 3 gives
                        // the receive diamond, and anything else gives the diamond.
                        when(giftItem.settlementType) {
                            2 -> coin.setImageResource(R.mipmap.icon_coin)
                            3 -> coin.setImageResource(R.mipmap.icon_receive_diamond)
                            else -> coin.setImageResource(R.mipmap.icon_diamond)
                        }
                        // Both figures scale with count. settlementNum 5 and charmNum 2 with
                        // goodsNum 4 give 20 for settlement and 8 for ratio.
                        settlement.text = "+" + NumberUtils.formattNumber((giftItem.settlementNum * bean.goodsNum).toString())
                        ratio.text = "+" + NumberUtils.formattNumber((giftItem.charmNum * bean.goodsNum).toString())
                    }else {
                        coin.setImageResource(R.mipmap.icon_diamond)
                        // Other send types show price times count in both settlement and ratio.
                        settlement.text = "+" + NumberUtils.formattNumber((bean.price * bean.goodsNum).toString())
                        ratio.text = "+" + NumberUtils.formattNumber((bean.price * bean.goodsNum).toString())
                    }
                }
            }

        }

    }
}
