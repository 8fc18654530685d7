/*
 * Binds blacklist rows and keeps a single selection. The user's checkbox taps update each item's
 * isChecked flag and two adapter fields, checkedItem and checkedPosition. After each user change,
 * the OnSelectionListener is told so the host can read the selection through the getters. The
 * setters change only the two fields.
 */
package com.belvolio.adapter2

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.belvolio.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lee.module_base.api.bean.user.BlackInfoBean
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.AppUtils
import com.lee.module_base.utils.ImageUtil

class BlackListAdapter(list: MutableList<BlackInfoBean>, val listener: OnSelectionListener) :

    BaseQuickAdapter<BlackInfoBean, BaseViewHolder>(R.layout.item_blacklist, list) {

    /**
     * checkedItem and checkedPosition together describe the one selected row. They are written by
     * the checkbox listener below or from outside through the setters.
     */
    private var checkedItem: BlackInfoBean? = null

    private var checkedPosition: Int? = null

    interface OnSelectionListener {
        fun onSelectionChanged()
    }

    override fun convert(holder: BaseViewHolder?, item: BlackInfoBean?) {
        if (holder != null && item != null) {
            val ivHeader = holder.getView<ImageView>(R.id.iv_header)
            val tvNickname = holder.getView<TextView>(R.id.tv_name)
            val tvId = holder.getView<TextView>(R.id.tv_id)
            val cbChoice = holder.getView<CheckBox>(R.id.cb_choice)

            // 加载头像
            ImageUtil.displayUserHeadPic(
                mContext, ivHeader, UrlManager.getRealHeadPath(
                    item.headPicUrl
                )
            )
            // 设置昵称
            item.nickName?.let {
                tvNickname.text = it
            }
            // 设置ID
            tvId.text = String.format(AppUtils.getID(item.surfing.toString()))
            // 设置选中状态
            cbChoice.isChecked = item.isChecked
            // 处理选中事件
            cbChoice.setOnCheckedChangeListener { buttonView, isChecked ->
                // 仅响应用户点击
                if (buttonView.isPressed) {
                    // Binding sets cbChoice.isChecked while the listener from the holder's
                    // previous item is still attached. That change fires with isPressed false and
                    // is ignored, so only a user touch reaches this point.
                    if (isChecked) {
                        // 取消之前选中的项
                        checkedItem?.isChecked = false
                        // Clearing the old item's flag changes only data. Refreshing its stored
                        // position makes that row rebind with the box unchecked, which keeps at
                        // most one row checked.
                        checkedPosition?.let {
                            notifyItemChanged(it)
                        }
                        // 设置当前选中项
                        item.isChecked = true
                        checkedItem = item
                        // The position is looked up in the current adapter data by equality rather
                        // than taken from the holder.
                        checkedPosition = data.indexOf(item)
                        notifyItemChanged(checkedPosition!!)
                    } else {
                        // 取消选中
                        item.isChecked = false
                        // Unchecking clears both fields and refreshes no rows, since no other row
                        // was checked.
                        checkedPosition = null
                        checkedItem = null
                    }
                    // 通知选中变化
                    listener.onSelectionChanged()
                }
            }
        }
    }

    // 获取当前选中的项
    fun getCheckedItem(): BlackInfoBean? = checkedItem

    // 获取当前选中的位置
    fun getCheckedPosition(): Int? = checkedPosition

    // 提供手动更新选中状态的方法
    fun setCheckedItem(item: BlackInfoBean?) {
        // This sets only the field. It neither changes any item's isChecked flag nor refreshes
        // rows, so the flags and the fields stay matched only if the caller updates both, together
        // with setCheckedPosition.
        checkedItem = item
    }

    fun setCheckedPosition(position: Int?) {
        checkedPosition = position
    }

}
