/*
 * Shows the current audio room's blacklist in a paged list, lets the user tick entries and removes
 * the ticked users from the blacklist. The activity owns pageIndex, which loadBlackList both reads
 * and advances; pull-to-refresh resets it to 1 and load-more keeps it. The adapter holds the
 * selected user ids, and the toolbar's remove menu hands that same list to removeFromBlackList,
 * which clears it and reloads from page 1 once the server accepts the removal. The menu colour
 * switches between two colours to show whether anything is selected.
 */
package com.belvolio.room.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvolio.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lee.module_base.api.bean.BaseListBean
import com.lee.module_base.api.bean.room.RoomUsersBean
import com.lee.module_base.api.request.RoomRequest
import com.lee.module_base.base.activity.BaseActivity
import com.lee.module_base.base.config.Constant
import com.lee.module_base.base.custom.BaseToolBar
import com.lee.module_base.base.manager.AudioRoomManager
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.exception.ApiException
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.AppUtils
import com.lee.module_base.utils.ImageUtil
import com.lee.module_base.utils.ToastUtils
import com.lee.module_base.view.LoadingDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_room_black.*

class RoomBlackActivity : BaseActivity() {

    // Next page to request. It starts at 1 and rises by one after each successful page, and page 1
    // means the result replaces the list instead of being appended.
    var pageIndex = 1
    var adapter: BlacklistAdapter? = null

    override fun isShowAudioRoomView(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_room_black
    }

    override fun initData(savedInstanceState: Bundle?) {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE)
        rcl_view?.layoutManager = LinearLayoutManager(this)
        adapter = BlacklistAdapter(R.layout.item_room_blacklist)
        rcl_view?.adapter = adapter
        refresh_view?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageIndex = 1
                loadBlackList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadBlackList()
            }
        })
        // Tapping a row toggles its user id in the adapter's selection and recolours the remove
        // menu: colorItemText while at least one id is selected, colorTabText when none is.
        adapter?.setOnItemClickListener { _, _, position ->
            val item = this.adapter?.getItem(position)
            if (item != null) {
                this.adapter?.toggleSelection(item.userId)
                if (this.adapter?.selectedUserIds?.size!! > 0) {
                    toolbar?.setMenuColor(R.color.colorItemText)
                } else {
                    toolbar?.setMenuColor(R.color.colorTabText)
                }
            }
        }
        // The first load runs at page 1, so its success or error branch is what dismisses this
        // dialog.
        LoadingDialog.getInstance(this).show()
        loadBlackList()
        // Turns off the adapter's own load-more, so paging only comes through the refresh layout's
        // onLoadMore.
        adapter?.setEnableLoadMore(false)
    }

    // The list passed here is the adapter's own selectedUserIds, so clearing it on success also
    // empties the on-screen selection.
    private fun removeFromBlackList(selectedUserIds: MutableList<Long>) {
        LoadingDialog.getInstance(this).show()
        RoomRequest.removeBlack(selectedUserIds ,AudioRoomManager.getInstance().roomId, object : RequestCallback<String>() {
            override fun onError(e: ApiException?) {
                LoadingDialog.getInstance(this@RoomBlackActivity).dismiss()
                ToastUtils.showShort(R.string.fail)
            }

            override fun onSuccess(result: String?) {
                // The dialog is shown again for the reload, and loadBlackList dismisses it when
                // page 1 returns.
                LoadingDialog.getInstance(this@RoomBlackActivity).show()
                selectedUserIds.clear()
                toolbar?.setMenuColor(R.color.colorTabText)
                // Reloading from page 1 replaces the adapter data, so the removed users drop out
                // of the list.
                pageIndex = 1
                loadBlackList()
                ToastUtils.showShort(R.string.success)
            }

        })
    }

    // Requests 40 entries of page pageIndex for the current room. Example: after a refresh
    // pageIndex is 1, the result replaces the data and pageIndex becomes 2; the next load-more
    // asks for page 2 and appends its entries.
    private fun loadBlackList() {
        RoomRequest.getBlackList(
                pageIndex,
                40,
                AudioRoomManager.getInstance().roomId,
                object : RequestCallback<BaseListBean<RoomUsersBean>>() {
                    override fun onSuccess(result: BaseListBean<RoomUsersBean>?) {
                        // A missing list is handled as an error, which stops the refresh or
                        // load-more indicator without advancing pageIndex.
                        if (result?.list == null) {
                            onError(null)
                            return
                        }
                        result?.list?.let {
                            if (pageIndex == 1) {
                                LoadingDialog.getInstance(this@RoomBlackActivity).dismiss()
                                refresh_view?.finishRefresh()
                                adapter?.setNewData(it)
                            } else {
                                adapter?.addData(it)
                                refresh_view?.finishLoadMore()
                            }
                            pageIndex++
                        }
                    }

                    // e is null when this is called from onSuccess above. Only the page-1 branch
                    // dismisses the loading dialog, because in this activity only page-1 loads
                    // show it.
                    override fun onError(e: ApiException?) {
                        if (pageIndex == 1) {
                            LoadingDialog.getInstance(this@RoomBlackActivity).dismiss()
                            refresh_view?.finishRefresh()

                        } else {
                            refresh_view?.finishLoadMore()

                        }
                    }

                })
    }

    override fun toolBarSetting(toolBar: BaseToolBar?) {
        super.toolBarSetting(toolBar)
        toolBar?.setTitle(R.string.blacklist)

        // The remove menu sends a request only when at least one user is selected.
        toolBar?.setMenu(AppUtils.getString(R.string.remove), object : Consumer<View> {

            override fun accept(t: View?) {
                val selectedUserIds = adapter?.selectedUserIds
                if (selectedUserIds?.size!! > 0) {
                    removeFromBlackList(selectedUserIds)

                }
            }

        })
        // Starts in colorTabText, the same colour used when no ids are selected.
        toolBar?.setMenuColor(R.color.colorTabText)

    }

    // Row adapter that also keeps the selection as a list of user ids. Ids are compared by value,
    // so a selected user stays ticked across page reloads while still on the list.
    class BlacklistAdapter(layoutId: Int) : BaseQuickAdapter<RoomUsersBean, BaseViewHolder>(layoutId) {

        val selectedUserIds: MutableList<Long> = mutableListOf()

        /**
         * notifyDataSetChanged rebinds every row so each tick icon matches the updated selection.
         */
        fun toggleSelection(userId: Long) {
            if (selectedUserIds.contains(userId)) {
                selectedUserIds.remove(userId)
            } else {
                selectedUserIds.add(userId)
            }
            notifyDataSetChanged()
        }

        override fun convert(helper: BaseViewHolder?, item: RoomUsersBean?) {
            // A null item shows the unselected icon.
            val icon = when (item != null && selectedUserIds.contains(item.userId)) {
                true -> R.drawable.icon_sel
                false -> R.drawable.unselected
            }
            helper?.setText(R.id.name_tv, item?.nickName)
                    ?.setText(R.id.id_tv, AppUtils.getID(item?.surfing.toString()))
                    ?.setImageResource(R.id.icon_iv, icon)

            // The head image path goes through UrlManager.getRealHeadPath before it is loaded into
            // the view.
            helper?.getView<ImageView>(R.id.head_iv)?.let {
                ImageUtil.displayStaticImage(
                        mContext,
                        it,
                        UrlManager.getRealHeadPath(item?.headPicUrl)
                )
            }
        }
    }

}
