/*
 * Shows a paged list of announcements with pull-to-refresh and load-more. One page counter drives
 * the whole flow: refresh resets it to 1, requestPage asks for the current page, and the notices
 * observer replaces the list on page 1, appends otherwise, then increments it. A loading-state
 * observer closes the dialog and both refresh indicators on any state other than 1. Tapping an
 * item's icon or name opens a user profile; any other child view joins the notice's room.
 */
package com.belvolio.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvolio.R
import com.belvolio.adapter.NoticeHistoryAdapter
import com.belvolio.viewmodel.NoticeViewModel
import com.lee.module_base.R as ModuleR
import com.lee.module_base.base.activity.BaseMVVMActivity
import com.lee.module_base.base.config.Constant
import com.lee.module_base.base.custom.BaseToolBar
import com.lee.module_base.base.manager.AudioRoomManager
import com.lee.module_base.router.ARouter
import com.lee.module_base.view.LoadingDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 顶部公告页
 */
class TopNoticeActivity : BaseMVVMActivity<NoticeViewModel>() {

    /**
     * Next page to request; only the notices observer advances it.
     */
    var page = 1
    lateinit var noticeAdapter: NoticeHistoryAdapter
    override fun getLayoutId(): Int {
        // Sets the status bar style before handing back the layout.
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE)
        return R.layout.activity_top_notice
    }

    override fun processLogic() {
        findViewById<BaseToolBar>(R.id.toolbar)?.setTitle(ModuleR.string.Announcement)
        // Must run before any use of noticeAdapter, because the lateinit property throws if it is
        // read before it is assigned.
        setupList()
        findViewById<SmartRefreshLayout>(R.id.refresh_view).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                requestPage()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to 1 makes the observer replace the list instead of appending.
                page = 1
                requestPage()
            }

        })
        // Shown before the first request; the loadState observer dismisses it.
        LoadingDialog.getInstance(this).show()
        mViewModel?.loadState?.observe(this, Observer { integer ->
            if (integer == null || integer != 1) {
                LoadingDialog.getInstance(this).dismiss()
                findViewById<SmartRefreshLayout>(R.id.refresh_view)?.finishLoadMore()
                findViewById<SmartRefreshLayout>(R.id.refresh_view)?.finishRefresh()
            }
        })

        requestPage()
        noticeAdapter.setOnItemChildClickListener { adapter, view, position ->
            val moudle = noticeAdapter.getItem(position)
            // The icon opens the toUserId profile and the name opens the fromUserId profile, whose
            // ids are passed as strings.
            when (view.id) {
                R.id.iv_icon -> {
                    ARouter.getInstance().Build("user_profile")
                        .withString("userId", moudle?.toUserId.toString())
                        .navigation(this)
                }
                R.id.tv_name -> {
                    ARouter.getInstance().Build("user_profile")
                        .withString("userId", moudle?.fromUserId.toString())
                        .navigation(this)
                }
                else -> {
                    if (moudle != null) {
                        AudioRoomManager.getInstance().joinRoom(this, moudle.roomId)
                    }
                }
            }
        }
        // Trace: the first result lands with page 1, replaces the list, and page becomes 2; a
        // load-more then requests 2, appends, and page becomes 3.
        mViewModel.notices?.observe(this, Observer { array ->
            if (page == 1) {
                noticeAdapter.setNewData(array)
            } else {
                noticeAdapter.addData(array)
            }
            page++
        })
    }

    private fun setupList() {
        val recyclerView = findViewById<RecyclerView>(R.id.rcl_gift_list)
        recyclerView?.layoutManager = LinearLayoutManager(this)
        noticeAdapter = NoticeHistoryAdapter(R.layout.item_top_notice)
        noticeAdapter.setLoadEnabled(true)
        findViewById<RecyclerView>(R.id.rcl_gift_list).adapter = noticeAdapter
    }


   /**
    * Requests whatever page currently holds; the counter is never advanced here.
    */
   private fun requestPage(){
        mViewModel.loadNotices(page)
    }

    override fun initData(bundle: Bundle?) {}

    // 静态方法，用于从外部启动这个Activity
    companion object Launcher {
        /**
         * Takes no extras; the screen always starts from page 1.
         */
        fun launch(context: Context) {
            val intent = Intent(context, TopNoticeActivity::class.java)
            context.startActivity(intent)
        }
    }
}
