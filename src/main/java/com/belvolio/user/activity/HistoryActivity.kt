/*
 * Shows the rooms stored in the local room-history database, joins the tapped room, and enriches
 * the rows with data fetched for their ids. processLogic drives everything: it sets up the list,
 * loads the stored rows, and sends their ids through requestRoomStates to the view model. It then
 * observes the view model's loading flag and its JSON result, which is handed to the adapter as
 * extra info for a full redraw.
 */
package com.belvolio.user.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvolio.adapter2.RoomHistoryAdapter
import com.belvolio.user.viewmodel.UserInfoViewModel
import com.belvolio.databinding.ActivityFollowAndHistoryBinding
import com.belvolio.cache.PageStatusHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lee.module_base.R
import com.lee.module_base.api.bean.room.RoomHistoryBean
import com.lee.module_base.base.activity.BaseVMActivity
import com.lee.module_base.base.db.RoomHistoryDbHelper
import com.lee.module_base.base.manager.AudioRoomManager
import com.lee.module_base.view.LoadingDialog
import kotlinx.android.synthetic.main.activity_follow_and_history.*

class HistoryActivity : BaseVMActivity<UserInfoViewModel, ActivityFollowAndHistoryBinding>(),
    BaseQuickAdapter.OnItemClickListener {

    private var emptyView: PageStatusHelper? = null
    val adapter: RoomHistoryAdapter = RoomHistoryAdapter(arrayListOf())

    override fun getLayoutId(): Int {
        return com.belvolio.R.layout.activity_follow_and_history
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    // Joins the room ids with commas and no trailing separator, so ids 12, 34 and 56 become
    // "12,34,56" and a single id 12 stays "12".
    private fun requestRoomStates(list: List<RoomHistoryBean>) {
        val roomIds = StringBuffer()
        for (i in list.indices) {
            roomIds.append(if (i == list.size-1) list[i].roomId else "${list[i].roomId}," )
        }
        mViewModel.loadGiftsByIds(roomIds.toString())
    }

    private fun initViews() {
        emptyView = PageStatusHelper(this)
        rv_list.layoutManager = LinearLayoutManager(this)
        rv_list.adapter = adapter
        adapter.onItemClickListener = this
        toolbar?.setTitle(getString(R.string.history))
        // Both refresh and load-more are turned off, so the list offers no pull gestures.
        srl_refresh.setEnableLoadMore(false)
        srl_refresh.setEnableRefresh(false)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads the row through this.adapter because the parameter of the same name shadows the
        // field.
        val bean = this.adapter.data[position] as RoomHistoryBean
        AudioRoomManager.getInstance().joinRoom(this, bean.roomId, "")
    }

    override fun processLogic() {
        initViews()
        val list = RoomHistoryDbHelper.loadAll()
        if (list != null) {
            // An empty history shows the content state and returns early, so no request is sent
            // and neither observer below is registered; a null result skips straight to the
            // observers.
            if (list.isEmpty()) {
                emptyView?.showContent()
                return
            }
            requestRoomStates(list)
            adapter.data.addAll(list)
        }
        mViewModel.loadState.observe(this, Observer<Int> { o ->
            if (o != 1) {
                LoadingDialog.getInstance(this).dismiss()
            } else {
                LoadingDialog.getInstance(this).show()
            }
        })

        mViewModel.jsonResult.observe(this, Observer { jsonObject->
            if (jsonObject!=null) {
                adapter.extraInfo = jsonObject
                adapter.notifyDataSetChanged()
            }
        })
    }
}
