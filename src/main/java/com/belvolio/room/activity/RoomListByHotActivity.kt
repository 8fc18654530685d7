/*
 * Lists either hot or new rooms, chosen by the boolean "isHot" extra, and joins a room when its
 * row is tapped. initData reads the extra, and initViews sets up the list, requests the first page
 * and observes the view model's room list. Pull-to-refresh is turned off. Loading more requests
 * the current page, and each result is appended after rooms already shown are dropped, then page
 * moves on.
 */
package com.belvolio.room.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvolio.adapter.HomeRoomAdapter
import com.belvolio.room.viewmodel.RoomListViewModel
import com.belvolio.widget.EmptyView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lee.module_base.R
import com.lee.module_base.api.bean.room.RoomBean
import com.lee.module_base.base.activity.BaseMVVMActivity
import com.lee.module_base.base.manager.AudioRoomManager
import com.lee.module_base.utils.ScreenUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import kotlinx.android.synthetic.main.activity_room_list_by_hot.*
import com.belvolio.R as AppR

class RoomListByHotActivity : BaseMVVMActivity<RoomListViewModel>() {

    private var recyclerView: RecyclerView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    /**
     * Overwritten from the isHot extra, which defaults to false, so a launch without the extra
     * shows new rooms despite this initial true.
     */
    private var hot:Boolean = true
    private lateinit var adapter: HomeRoomAdapter
    /**
     * Next page to request; it starts at 1 and rises by one for every result received, empty or
     * not.
     */
    var page = 1
    override fun initData(savedInstanceState: Bundle?) {
        hot = intent.getBooleanExtra("isHot", false)
    }

    override fun getLayoutId(): Int {
        return AppR.layout.activity_room_list_by_hot
    }

    override fun processLogic() {
        initViews()

    }

    private fun initViews() {
        recyclerView = findViewById(AppR.id.recyclerView)
        refreshLayout = findViewById(AppR.id.refreshLayout)
        recyclerView?.layoutManager = LinearLayoutManager(this)
        adapter = HomeRoomAdapter(AppR.layout.item_room_list_by_tag)
        val itemDecoration =
            HorizontalDividerItemDecoration.Builder(this).size(ScreenUtil.dp2px(8f))
                .color(0).build()
        recyclerView?.addItemDecoration(itemDecoration)
        recyclerView?.adapter = adapter
        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                // Reads this activity's adapter field, not the listener's adapter parameter; a
                // position with no item joins nothing.
                val roomBean: RoomBean? =
                    this@RoomListByHotActivity.adapter.getItem(position) as RoomBean?
                if (roomBean != null) {
                    AudioRoomManager.getInstance()
                        .joinRoom(this@RoomListByHotActivity, roomBean.roomId, "")
                }
            }

        }
        if (hot) { //热门房间
            toolbar?.setTitle(R.string.hot_room)
        } else {
            toolbar?.setTitle(R.string.new_room)
        }
        val emptyView = EmptyView(this)
        emptyView.setText(R.string.room_list_empty)
        adapter.emptyView = emptyView
        // The first page is requested right after setup; later pages come only from the load-more
        // listener below.
        mViewModel.loadHomeRooms(hot, page)
        refreshLayout?.setEnableRefresh(false)
        refreshLayout?.setOnLoadMoreListener { mViewModel.loadHomeRooms(hot, page) }
        //房间列表
        mViewModel.roomList.observe(this, { t ->
            val newRoom = mutableListOf<RoomBean>()
            // Uses the list's contains, which compares with RoomBean equality: with rooms A and B
            // shown, a result of B and C appends only C.
            t.forEach {
                val contained: Boolean = adapter.data?.contains(it)!!
                if (!contained) {
                    newRoom.add(it)
                }
            }
            adapter.addData(newRoom)
            page++
            refreshLayout!!.finishLoadMore()
        })
    }

    companion object

}
