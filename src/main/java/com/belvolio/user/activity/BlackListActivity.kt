/*
 * Shows the user's blocked-user list in pages. A pull-to-refresh or load-more gesture sets
 * `pageIndex` and asks the view model for that page. The `blackList` observer then replaces or
 * appends rows and closes the refresh header or footer. Tapping a row changes the adapter's
 * checked item, which recolours the toolbar menu. The menu's remove action unblocks that user, and
 * a true `blackStatus` drops the row and clears the selection.
 */
package com.belvolio.user.activity

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvolio.R
import com.belvolio.cache.PageStatusHelper
import com.belvolio.databinding.ActivityBlackListBinding
import com.belvolio.adapter2.BlackListAdapter
import com.belvolio.user.viewmodel.UserInfoViewModel
import com.lee.module_base.base.activity.BaseVMActivity
import com.lee.module_base.base.custom.BaseToolBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class BlackListActivity : BaseVMActivity<UserInfoViewModel, ActivityBlackListBinding>(),
    BlackListAdapter.OnSelectionListener {
    /**
     * Page being requested: refresh resets it to 1, load-more adds 1, and a failed load-more takes
     * the 1 back off.
     */
    private var pageIndex = 1
    var statusView: PageStatusHelper? = null
        private set
    /**
     * Passing the activity as the selection listener lets the adapter call `onSelectionChanged`
     * whenever the checked row changes.
     */
    val adapter = BlackListAdapter(ArrayList(), this)

    override fun getLayoutId(): Int {
        return R.layout.activity_black_list
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun processLogic() {
        initViews()
        // Starting a refresh fires the listener set in `initViews`, which loads page 1, so this
        // must run after `initViews`.
        findViewById<SmartRefreshLayout>(R.id.srl_refresh).autoRefresh()
        mViewModel.blackList.observe(this, Observer {
            if (it != null) {
                val list = it.list;
                if (list != null && list.isNotEmpty()) {
                    // On page 1 the old rows are cleared so a refresh replaces the list; later
                    // pages append to it.
                    if (pageIndex == 1) {
                        adapter.data.clear()
                    }
                    adapter.data.addAll(list)
                    findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefresh()
                    adapter.notifyDataSetChanged()
                } else {
                    // An empty or missing list on page 1 empties the view. On any page it switches
                    // the footer to no-more-data, which stops further load-more.
                    if (pageIndex == 1) {
                        adapter.data.clear()
                        adapter.notifyDataSetChanged()
                        statusView?.showContent()
                    }
                    findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMoreWithNoMoreData()
                }
            } else {
                // A null result counts as a failure. For example, if loading page 3 fails, the
                // index goes back to 2, so the next load-more asks for page 3 again.
                if (pageIndex == 1) {
                    statusView?.showTitleOnly()
                } else {
                    pageIndex -= 1
                }
                findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefresh(false)
                findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMore(false)
            }
        })
        mViewModel.blackStatus.observe(this, Observer {
            if (it) {
                // Removal uses the position that was checked when remove was tapped. Clearing the
                // selection afterwards sends the menu back to its unselected colour.
                adapter.getCheckedPosition()?.let { it2 -> adapter.remove(it2) }
                adapter.setCheckedPosition(null)
                adapter.setCheckedItem(null)
                updateMenuColor()
            }
        })
    }

    private fun updateMenuColor() {
        // The menu turns white only while a row is checked, and uses `la888B` otherwise.
        findViewById<BaseToolBar>(R.id.toolbar).setMenuColor(if (adapter.getCheckedPosition() != null) com.belvolio.R.color.white else com.belvolio.R.color.la888B)
    }


    private fun initViews() {
        statusView = PageStatusHelper(this)
        findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
        findViewById<BaseToolBar>(R.id.toolbar).setTitle(getString(com.lee.module_base.R.string.blacklist))
        // With no checked item, or a checked item whose `userId` is null, tapping remove does
        // nothing.
        findViewById<BaseToolBar>(R.id.toolbar).setMenu(getString(com.lee.module_base.R.string.remove)
        ) { item ->
            this.adapter.getCheckedItem()?.userId?.let { mViewModel.unblockUser(it) }
        }
        // 下拉刷新
        findViewById<SmartRefreshLayout>(R.id.srl_refresh).setOnRefreshListener(OnRefreshListener {
            pageIndex = 1
            mViewModel.loadBlackList(pageIndex)
        })
        // 加载更多
        findViewById<SmartRefreshLayout>(R.id.srl_refresh).setOnLoadMoreListener(OnLoadMoreListener {
            pageIndex += 1
            mViewModel.loadBlackList(pageIndex)
        })
    }

    override fun onSelectionChanged() {
        updateMenuColor()
    }
}
