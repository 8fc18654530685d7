/*
 * Handles taps on the soul gem list. It reads the tapped row from the adapter and, when there is
 * one, opens UserProfileActivity for that row's toUserId as a string.
 */
package com.belvolio.user.activity

import android.view.View
import com.belvolio.adapter2.SoulGemAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lee.module_base.api.bean.user.ProfileSoulGemBean

internal class SoulGemItemClickListener constructor(private val soulGemAdapter: SoulGemAdapter, private val activity: UserProfileActivity) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // The cast is nullable because getItem yields null for a position outside the adapter's
        // data, and such taps are ignored.
        val dataBean = soulGemAdapter.getItem(position) as ProfileSoulGemBean.DataBean?
        if (dataBean != null) {
            UserProfileActivity.start(activity, dataBean.toUserId.toString())
        }
    }

}
