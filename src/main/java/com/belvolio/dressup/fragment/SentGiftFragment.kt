/*
 * Shows sent gift records as a paged list, using the same flow as the received list but reading
 * giftResultSecondary and calling loadGiftRecord. initView creates the adapter, observes the
 * results and then calls autoRefresh, whose listener requests page 1 after clearing the rows.
 * Load-more does not check a page count; each pull asks for the next page. Every result stops both
 * indicators, then either shows the empty state or appends records. Rows have no click handler.
 */
package com.belvolio.dressup.fragment

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvolio.R
import com.belvolio.cache.PageStatusHelper
import com.belvolio.databinding.FragementRechargeBinding
import com.belvolio.adapter2.GiftRecordAdapter
import com.belvolio.user.viewmodel.RechargeDetailViewModel
import com.lee.module_base.base.fragment.BaseVMFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class SentGiftFragment : BaseVMFragment<RechargeDetailViewModel, FragementRechargeBinding>() {

    override fun initData() {

    }

    var adapter: GiftRecordAdapter? = null

    var statusView: PageStatusHelper? = null

    /**
     * Pages are numbered from 1; a refresh resets this to 1.
     */
    var page = 1;

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun getLayoutId(): Int = R.layout.fragement_recharge

    private fun initView() {
        val constraintLayout = requireView().findViewById<ConstraintLayout>(R.id.root)
        statusView = PageStatusHelper(constraintLayout)
        adapter = GiftRecordAdapter(mutableListOf(), 2)
        val linearLayoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        // The observer is registered before autoRefresh fires the first request.
        observeGifts()
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).setEnableLoadMore(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).autoRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view)
            .setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The page is incremented and requested every time, and the spinner stops only
                    // when the observer receives a result.
                    page++
                    requestGifts(page, false)
                }
            })
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view)
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    page = 1
                    requestGifts(page, true)
                }
            })
    }

    private fun observeGifts() {
        mViewModel.giftResultSecondary.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).finishLoadMore()
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).finishRefresh()
            // A null result still stops the indicators but leaves the list unchanged.
            it?.let {
                // A total of 0 hides the list and turns off load-more until a non-empty result
                // turns it back on.
                if (it.total == 0) {
                    statusView?.showContent()
                    requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility =
                        View.GONE
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view)
                        .setEnableLoadMore(false)
                } else {
                    statusView?.hideAll()
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view)
                        .setEnableLoadMore(true)
                    requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility =
                        View.VISIBLE
                    // Each page is appended after the rows already shown.
                    adapter?.data?.addAll(it.list)
                    adapter?.notifyDataSetChanged()
                }
            }

        })
    }

    private fun requestGifts(page: Int, isHead: Boolean) {
        // On a refresh the old rows are cleared first, so page 1 replaces them instead of being
        // appended.
        if (isHead) {
            adapter?.data?.clear()
            adapter?.notifyDataSetChanged()
        }
        // Requests 20 records per page.
        mViewModel.loadGiftRecord(page, 20)
    }


    override fun processLogic() {
        initView()
    }
}
