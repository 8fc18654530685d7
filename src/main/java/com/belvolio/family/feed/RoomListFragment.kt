/*
 * Shows the rooms held in SearchViewModel's searchRooms in a vertical RecyclerView and opens a
 * room when a row is tapped. processLogic runs initView, which sets up layout, divider and adapter
 * before it starts observing, so the first delivered list lands in a ready adapter.
 */
package com.belvolio.family.feed

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvolio.adapter.HomeRoomAdapter
import com.belvolio.viewmodel.SearchViewModel
import com.belvolio.widget.EmptyView
import com.lee.module_base.R
import com.lee.module_base.api.bean.room.RoomBean
import com.lee.module_base.base.fragment.BaseMVVMFragment
import com.lee.module_base.base.manager.AudioRoomManager
import com.lee.module_base.utils.ScreenUtil
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import kotlinx.android.synthetic.main.fragment_room_list.*

class RoomListFragment : BaseMVVMFragment<SearchViewModel>() {




    override fun getLayoutId() = R.layout.fragment_room_list

    lateinit var roomAdapter: HomeRoomAdapter

    // The arguments Bundle is empty, and the fragment reads nothing from it.
    companion object Factory {
        fun create(): RoomListFragment {
            val args = Bundle()
            val fragment = RoomListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun processLogic() {
        initView()
    }

    private fun initView() {
        rcl_view?.run {
            layoutManager = LinearLayoutManager(this@RoomListFragment.context)
        }
        roomAdapter = HomeRoomAdapter(R.layout.item_room_horizontal)
        // 8dp gaps between rows in color 0, which has zero alpha, so only the spacing shows.
        val decoration = HorizontalDividerItemDecoration.Builder(context)
            .size(ScreenUtil.dp2px(8f))
            .color(0)
            .build()
        rcl_view.addItemDecoration(decoration)
        roomAdapter.setShowLockIcon(true)
        rcl_view?.adapter = roomAdapter
        mViewModel?.getSearchRooms()?.observe(this@RoomListFragment, Observer {
            if (it != null) {
                // An empty result installs an EmptyView with the room_list_empty text before
                // setNewData; a null value is skipped and the old list stays.
                if (it.isEmpty()) {
                    val emptyView = EmptyView(context).apply { setText(R.string.room_list_empty) }
                    roomAdapter.emptyView = emptyView
                }
                roomAdapter.setNewData(it)
            }
        })
        // If getItem yields null the tap does nothing; otherwise AudioRoomManager joins the room
        // by its roomId from the hosting activity.
        roomAdapter.setOnItemClickListener { _, _, position ->
            roomAdapter.getItem(position)?.run {
                AudioRoomManager.getInstance().joinRoom(activity, roomId)
            }
        }
    }

}
