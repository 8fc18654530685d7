/*
 * Builds an online screen with three lists: followed rooms, joined rooms and online friends, plus
 * two count labels. initData wires clicks, then sets up each list and starts its load. The follow
 * and join requests finish in either order, and each callback removes joined rooms from the follow
 * list, so the deduplication happens whichever arrives second. Online friends come from a shared
 * LiveData observed with this activity's lifecycle. Header taps go through onClick; the other
 * buttons go through RxViewUtils to accept.
 */
package com.belvolio.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvolio.adapter.FriendOnlineAdapter
import com.belvolio.adapter.OnlineJoinAdapter
import com.belvolio.adapter.RoomGridAdapter
import com.belvolio.data.UserRoomRepository
import com.belvolio.home.view.RoomCreateDialog
import com.lee.module_base.R
import com.lee.module_base.api.bean.friend.FriendOnlineBean
import com.lee.module_base.api.bean.room.OnlineJoinBean
import com.lee.module_base.api.bean.room.RoomBean
import com.lee.module_base.api.request.FriendRequest
import com.lee.module_base.base.activity.BaseActivity
import com.lee.module_base.base.custom.BaseToolBar
import com.lee.module_base.base.manager.AudioRoomManager
import com.lee.module_base.base.manager.OnLineFriendManager
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.exception.ApiException
import com.lee.module_base.router.ARouter
import com.lee.module_base.utils.LogUtils
import com.lee.module_base.utils.RxViewUtils
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.home_activity_online_v2.*

class OnlineActivity : BaseActivity(), View.OnClickListener, Consumer<View> {
    companion object {
        fun start(context: Context){
            val intent = Intent(context, OnlineActivity::class.java)
            context.startActivity(intent)
        }
    }

    // The join callback also rewrites followAdapter's data, so these adapters are read across the
    // two load callbacks.
    private lateinit var followAdapter: RoomGridAdapter
    private lateinit var joinAdapter: OnlineJoinAdapter
    private lateinit var onlineFriendAdapter: FriendOnlineAdapter

    private fun loadJoinData() {
        LogUtils.iTag("mydata","loadJoinData")
        FriendRequest.getJoinRoomOnlineList(object : RequestCallback<List<OnlineJoinBean>>() {
            override fun onSuccess(t: List<OnlineJoinBean>?) {
                // The callback may arrive after the activity started finishing; returning here
                // avoids touching its views.
                if (isFinishing) return
                LogUtils.iTag("mydata","RequestCallback loadJoinData")
                // A null result returns without changing any section, so the join views keep their
                // layout visibility.
                if (t == null) return
                if (!t.isNullOrEmpty()) {
                    // keep at most the first 30 rooms that still have users
                    val value: ArrayList<OnlineJoinBean> = arrayListOf()
                    // With 45 rooms, indices 0 to 29 are checked; with 12 rooms, all 12 are. Rooms
                    // with a user count of 0 are dropped, so the result can hold fewer than 30.
                    val maxSize = if (t.size < 30) t.size else 30
                    for (index in 0 until maxSize) {
                        if (t[index].roomUserCount > 0) {
                            value.add(t[index])
                        }
                    }
                    joinAdapter.setNewData(value)
                    // drop joined rooms from the follow list so they are not shown twice
                    val joinList = joinAdapter.data
                    // temp keeps the follow list taken before the adapter is cleared. Joined rooms
                    // are removed from it, and then it is handed back.
                    val temp = followAdapter.data
                    followAdapter.setNewData(null)
                    for (item in joinList) {
                        val index: Int = findRoomIndexOf(temp as ArrayList<RoomBean>, item)
                        if (index != -1) {
                            temp.removeAt(index)
                        }
                    }
                    LogUtils.iTag("mydata","temp size:" + temp.size)
                    followAdapter.setNewData(temp)
                    refreshFollowSection()
                } else {
                    // An empty join result shows the empty view and hides both the join header and
                    // its list.
                    joinAdapter.setEmptyView(R.layout.layout_online_empty, rcl_view_follow)
                    layout_join.visibility = GONE
                    rcl_view_join.visibility = GONE
                }
            }

            override fun onError(e: ApiException?) {
                if (isFinishing) return
                // A failed request is treated like an empty one.
                joinAdapter.setEmptyView(R.layout.layout_online_empty, rcl_view_follow)
                layout_join.visibility = GONE
                rcl_view_join.visibility = GONE
            }
        })
    }

    private fun openFollowList() {
        startActivity(Intent(this, FollowOnlineActivity::class.java))
    }

    private fun openJoinList() {
        startActivity(Intent(this, JoinOnlineActivity::class.java))
    }

    private fun bindClickListeners() {
        tv_attention.setOnClickListener(this)
        tv_join.setOnClickListener(this)

        RxViewUtils.setOnClickListeners(tv_create_room, this)
        RxViewUtils.setOnClickListeners(tv_1, this)
        RxViewUtils.setOnClickListeners(tv_2, this)
        RxViewUtils.setOnClickListeners(tv_3, this)
        RxViewUtils.setOnClickListeners(toolBarBack, this)
    }

    private fun initFollowList() {
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        rcl_view_follow?.layoutManager = manager
        followAdapter = RoomGridAdapter(R.layout.home_online_item)
        rcl_view_follow?.adapter = followAdapter
        // getItem can return null for a stale position; the let guard then skips the join.
        followAdapter.setOnItemClickListener { adapter, view, position ->
            val data = followAdapter.getItem(position)
            data?.let {
                AudioRoomManager.getInstance().joinRoom(this,data.roomId)
            }
        }
        followAdapter.setEnableLoadMore(false)
        loadFollowData()
    }
    private fun initOnlineFriendList() {
        val manager = LinearLayoutManager(this)
        rcl_view_friend_online?.layoutManager = manager
        onlineFriendAdapter = FriendOnlineAdapter(R.layout.layout_friend_online_item)
        rcl_view_friend_online?.adapter = onlineFriendAdapter
        onlineFriendAdapter.setOnItemClickListener { adapter, view, position ->
            val data = onlineFriendAdapter.getItem(position)
            // Only friends whose model is present can be tapped into a room, using that model's
            // roomId.
            data?.model?.let {
                AudioRoomManager.getInstance().joinRoom(this, data.model.roomId)
            }
        }
        OnLineFriendManager.getInstance().load()
        // load is called first; the observer then gets the latest value when the activity starts
        // and gets every later update.
        OnLineFriendManager.getInstance().liveData.observe(this, object :Observer<List<FriendOnlineBean>>{
            override fun onChanged(t: List<FriendOnlineBean>) {
                // The adapter receives a fresh copy, not the list instance held by the LiveData.
                val list = mutableListOf<FriendOnlineBean>()
                for (item in t){
                    list.add(item)
                }
                // An empty update clears the list and shows the empty view.
                if(list.isEmpty()) {
                    onlineFriendAdapter.setNewData(list)
                    onlineFriendAdapter.setEmptyView(R.layout.layout_online_empty, rcl_view_friend_online)
                }else {
                    onlineFriendAdapter.setNewData(list)
                }
                onlineFriendAdapter.setEnableLoadMore(false)
            }
        })
    }

    private fun initJoinList() {
        LogUtils.iTag("mydata","initjoin")
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        rcl_view_join?.layoutManager = manager
        joinAdapter = OnlineJoinAdapter(R.layout.home_online_item)
        rcl_view_join?.adapter = joinAdapter
        joinAdapter.setOnItemClickListener { adapter, view, position ->
            val data = joinAdapter.getItem(position)
            data?.let {
                AudioRoomManager.getInstance().joinRoom(this, data.roomId)
            }
        }
        joinAdapter.setEnableLoadMore(false)
        loadJoinData()
    }

    // Both load callbacks read the other list's lateinit adapter, so initData assigns all adapters
    // in one pass before any response can come back.
    override fun initData(savedInstanceState: Bundle?) {
        bindClickListeners()
        initFollowList()
        initOnlineFriendList()
        initJoinList()
        loadOnlineCounts()
    }

    // The two counts load independently. A null value or an error leaves the label unchanged.
    private fun loadOnlineCounts() {
        UserRoomRepository().loadRoomFollowCount(object : RequestCallback<String>() {
            override fun onSuccess(t: String?) {
                if (isFinishing) return
                if (t != null) {
                    tv_follow_num.text = t
                }
            }

            override fun onError(e: ApiException?) {
            }
        })
        UserRoomRepository().loadJoinedRoomCount(object : RequestCallback<String>() {
            override fun onSuccess(t: String?) {
                if (isFinishing) return
                if (t != null) {
                    tv_join_num.text =t
                }
            }

            override fun onError(e: ApiException?) {
            }
        })
    }

    private fun loadFollowData() {
        FriendRequest.getFollowRoomOnlineList(object : RequestCallback<List<RoomBean>>() {
            override fun onSuccess(t: List<RoomBean>?) {
                if (isFinishing) return
                if (t != null) {
                    if (!t.isNullOrEmpty()) {
                        // keep at most the first 30 rooms that still have users
                        val values: ArrayList<RoomBean> = arrayListOf()
                        val maxSize = if (t.size < 30) t.size else 30
                        for (index in 0 until maxSize) {
                            if (t[index].roomUserCount > 0) {
                                values.add(t[index])
                            }
                        }

                        // skip rooms that are already shown in the joined list
                        val joinList = joinAdapter.data
                        // Removal here only happens if the join data arrived first; otherwise
                        // loadJoinData does it later.
                        if (joinList != null && joinList.size > 0) {
                            for (index in joinList.indices) {
                                val item = joinList[index]
                                val roomIndex = findRoomIndexOf(
                                    values,
                                    item
                                )
                                if (roomIndex != -1) {
                                    values.removeAt(roomIndex)
                                }
                            }
                        }
                        followAdapter.setNewData(values)
                        refreshFollowSection()
                    } else {
                        // An empty follow result hides the follow header and list, but a null
                        // result changes nothing.
                        followAdapter.setEmptyView(R.layout.layout_online_empty, rcl_view_follow)
                        layout_attention.visibility = GONE
                        rcl_view_follow.visibility = GONE
                    }
                }

            }
            // A failure hides the follow section the same way an empty result does.
            override fun onError(e: ApiException?) {
                if (isFinishing) return
                followAdapter.setEmptyView(R.layout.layout_online_empty, rcl_view_follow)
                layout_attention.visibility = GONE
                rcl_view_follow.visibility = GONE
            }
        })
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tv_attention ->{
                openFollowList()
            }
            R.id.tv_join ->{
                openJoinList()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.home_activity_online_v2
    }

    // For the create buttons: with no room data, or a roomId of 0, the create dialog opens. Any
    // other roomId joins the user's own room, and a null roomId does nothing.
    override fun accept(v: View?) {
        when (v?.id) {
            R.id.tv_create_room,R.id.tv_1 ->{
                val roomBean = UserManager.getInstance().roomBean
                if (roomBean?.data == null ) {
                    RoomCreateDialog(this).show()
                } else {
                    val roomId = UserManager.getInstance().roomBean?.data?.roomId
                    if (roomId != null) {
                        if (roomId == 0L) {
                            RoomCreateDialog(this).show()
                        } else {
                            AudioRoomManager.getInstance().joinRoom(this,roomId)
                        }
                    }
                }
            }
            R.id.tv_3 ->{
                // tv_3 and tv_2 go to the same route; only tv_2 adds isFollow = true.
                ARouter.getInstance().build("follow").navigation(this)
            }
            R.id.toolBarBack -> finish()
            R.id.tv_2 -> {
                ARouter.getInstance().build("follow").withBoolean("isFollow", true).navigation(this)
            }
        }
    }

    override fun toolBarSetting(toolBar: BaseToolBar?) {
        super.toolBarSetting(toolBar)
        toolBar?.
        setTitle(R.string.online)
    }

    // This runs after every follow update. The header and list show only when the adapter holds at
    // least one room; otherwise the empty view is set and both are hidden.
    private fun refreshFollowSection() {
        if (followAdapter.data == null || followAdapter.data.size == 0) {
            followAdapter.setEmptyView(R.layout.layout_online_empty, rcl_view_follow)
            layout_attention.visibility = GONE
            rcl_view_follow.visibility = GONE
        } else {
            layout_attention.visibility = VISIBLE
            rcl_view_follow.visibility = VISIBLE
        }
    }

    // This is a linear scan that returns the first index whose roomId matches, or -1. For ids [5,
    // 9, 9] and item 9 it returns 1, so each joined room removes at most one follow entry.
    private fun findRoomIndexOf(
        temp: ArrayList<RoomBean>,
        item: OnlineJoinBean?
    ): Int {
        for (index: Int in 0 until temp.size) {
            if (temp[index].roomId == item?.roomId) {
                LogUtils.iTag("mydata","排重一个："+ temp[index].roomTitle);
                return index
            }
        }
        return -1
    }
}
