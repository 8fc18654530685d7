/*
 * Lists rooms that match a room type and tag passed in the intent, pages through them, and joins a
 * room when its row is tapped. initData copies the type, id and title extras that Launcher.start
 * puts in. processLogic sets up the views, then asks the view model for page 1 with 20 rooms per
 * page. Each roomList emission either replaces the list (page 1) or appends to it, ends load-more
 * when a page comes back empty, and advances page. loadState shows or hides the shared
 * LoadingDialog.
 */
package com.belvolio.room.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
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
import com.lee.module_base.view.LoadingDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import kotlinx.android.synthetic.main.activity_room_list_by_hot.*
import com.belvolio.R as AppR

class RoomListByTagActivity : BaseMVVMActivity<RoomListViewModel>() {

    private var recyclerView: RecyclerView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private lateinit var adapter: HomeRoomAdapter
    /**
     * These three stay null when the activity is started without the matching extras.
     */
    private var roomType: String? = null
    private var tagId: String? = null
    private var title: String? = null
    private var page = 1
    /**
     * Rows per request, sent with every searchRooms call.
     */
    private val pageSize = 20
    override fun initData(savedInstanceState: Bundle?) {
        intent.run {
            roomType = getStringExtra("type")
            tagId = getStringExtra("id")
            title = getStringExtra("title")
        }
    }

    override fun getLayoutId(): Int {
        // Shares the hot-room list layout; the toolbar reference comes from that layout's
        // synthetic import.
        return AppR.layout.activity_room_list_by_hot
    }

    override fun processLogic() {
        setupViews()
        // Page 1 is requested only after setupViews has attached the observers, so the first
        // result reaches setNewData.
        mViewModel.searchRooms(roomType, page, pageSize, tagId)
    }

    override fun isShowAudioRoomView(): Boolean {
        return false
    }

    private fun setupViews() {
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
                val roomBean: RoomBean? =
                    this@RoomListByTagActivity.adapter.getItem(position) as RoomBean?
                if (roomBean != null) {
                    AudioRoomManager.getInstance()
                        .joinRoom(this@RoomListByTagActivity, roomBean.roomId, "")
                }

            }
        }
        // A null or empty title falls back to the generic room string.
        if (!TextUtils.isEmpty(title)) {
            toolbar?.setTitle(title)
        } else {
            toolbar?.setTitle(R.string.room)
        }
        val emptyView = EmptyView(this)
        emptyView.setText(R.string.room_list_empty)
        adapter.emptyView = emptyView
        // Lets the adapter switch off its own load-more when the first page does not fill the
        // list; paging here runs through refreshLayout's listener.
        adapter.disableLoadMoreIfNotFullPage(recyclerView)
        // Requests the current page; the observer has already moved page past the last one
        // received.
        refreshLayout?.setOnLoadMoreListener {
            mViewModel.searchRooms(roomType, page, pageSize, tagId)
        }
        mViewModel.roomList.observe(this, {t ->
                if (page == 1) {
                    adapter.setNewData(t)
                } else {
                    adapter.addData(t)
                }
                // An empty page signals no more data and stops further load-more callbacks, though
                // page still advances below.
                if (t.isEmpty()) {
                    refreshLayout!!.finishLoadMoreWithNoMoreData()
                } else {
                    refreshLayout!!.finishLoadMore()
                }
            page++

        })
        mViewModel.loadState.observe(this, {
            // every state other than 2 (null included) keeps the loading dialog shown
            if (it == null || it != 2) {
                LoadingDialog.getInstance(this@RoomListByTagActivity).show()
            } else {
                LoadingDialog.getInstance(this@RoomListByTagActivity).dismiss()
            }
        })
    }

    companion object Launcher {
        /**
         * The only place shown that writes the three extras read in initData; the keys on both
         * sides must match.
         */
        fun start(context: Context, type: String, id: String, title: String) {
            val intent = Intent(context, RoomListByTagActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("id", id)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }

}
