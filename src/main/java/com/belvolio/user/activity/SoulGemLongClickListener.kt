/*
 * Lets the profile owner cancel a soul gem by long-pressing its row. On the user's own profile, a
 * long press opens a confirm dialog, and confirming calls RoomRequest.cancelSoulGem for the row's
 * toUserId. On success the row is removed from the adapter. If the list becomes empty, the
 * RecyclerView is swapped for the empty-state text, and the remaining data is stored in
 * UserManager. A failed request only shows a toast.
 */
package com.belvolio.user.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvolio.R
import com.belvolio.adapter2.SoulGemAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lee.module_base.api.bean.user.ProfileSoulGemBean
import com.lee.module_base.api.request.RoomRequest
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.exception.ApiException
import com.lee.module_base.utils.ToastUtils
import com.lee.module_base.view.dialog.TwoButtonDialog

internal class SoulGemLongClickListener constructor(private val soulGemAdapter: SoulGemAdapter, private val activity: UserProfileActivity) : BaseQuickAdapter.OnItemLongClickListener {
    override fun onItemLongClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int): Boolean {
        //长按取消
        if (UserProfileActivity.isSelfOf(activity)!!) {
            // The row object itself is kept as bean for use after the request, because the
            // position i may no longer point to it by then.
            val bean = soulGemAdapter.getItem(i) as ProfileSoulGemBean.DataBean?
            if (bean != null) {
                TwoButtonDialog(activity).setContent(activity.getString(R.string.cancel_soul_gem_hint))
                        .setSure(R.string.ok, object : TwoButtonDialog.ButtonListener {
                            override fun clickListener() {
                                RoomRequest.cancelSoulGem(bean.toUserId.toString(), object : RequestCallback<String>() {
                                    override fun onError(e: ApiException?) {
                                        ToastUtils.showShort(R.string.request_fail_hint)
                                    }

                                    override fun onSuccess(result: String?) {
                                        // The view updates are skipped once the activity is
                                        // finishing, but the UserManager update below still runs.
                                        if (!activity.isFinishing) {
                                            // The position is looked up again, since earlier
                                            // removals may have shifted the rows.
                                            val position = soulGemAdapter.data.indexOf(bean)
                                            if (position >= 0) {
                                                soulGemAdapter.remove(position)
                                            }
                                            // Removing the last gem, for example going from one
                                            // row to zero, hides the list and shows the
                                            // empty-state text.
                                            if (soulGemAdapter.data.size == 0) {
                                                val view = activity.findViewById<RecyclerView>(R.id.rcl_soul_gem)
                                                view.visibility = View.GONE
                                                val tv = activity.findViewById<TextView>(R.id.tv_soul_empty)
                                                tv.visibility = View.VISIBLE
                                            }
                                        }
                                        // Only on the user's own profile is the adapter's current
                                        // data written back as the stored soul gem list.
                                        if (UserProfileActivity.isSelfOf(activity)!!) {
                                            UserManager.getInstance().setSoulGem(soulGemAdapter.data)
                                        }
                                    }
                                })
                            }
                        })
                        .setCancel(R.string.cancel, null)
                        .show()
            }
        }
        // Returning false tells the view that the long press was not consumed, even when the
        // dialog opens.
        return false
    }

}
