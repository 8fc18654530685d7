/*
 * Shows the user's recharge records as a paged list with pull-to-refresh and load-more. The
 * refresh and load-more listeners update the page counter and call requestRecords, which asks
 * RechargeDetailViewModel for one page of 20 records. The observer of rechargeDetail stops both
 * loading spinners and then either shows the empty state or appends the page to the adapter. The
 * adapter's list and the page and pageCount fields are shared between the listeners and the
 * observer. A refresh clears the list before it requests, so each arriving page can simply be
 * appended.
 */
package com.belvolio.dressup.fragment

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belvolio.R
import com.belvolio.adapter2.RechargeRecordAdapter
import com.belvolio.cache.PageStatusHelper
import com.belvolio.databinding.FragementRechargeBinding
import com.belvolio.user.viewmodel.RechargeDetailViewModel
import com.lee.module_base.api.bean.user.RechargeBean
import com.lee.module_base.api.bean.user.RechargeDetailBean
import com.lee.module_base.base.fragment.BaseVMFragment
import com.lee.module_base.utils.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class AllRecordFragment : BaseVMFragment<RechargeDetailViewModel, FragementRechargeBinding>() {

    /**
     * The number of the last page requested. It starts at 1 and is reset to 1 on every refresh.
     */
    var page = 1
    /**
     * The server's total page count from the latest non-empty response. While it stays 0,
     * load-more cannot pass the page < pageCount check.
     */
    var pageCount = 0
    var adapter: RechargeRecordAdapter? = null
    var emptyView: PageStatusHelper? = null
    override fun getLayoutId(): Int {
        return R.layout.fragement_recharge
    }

    override fun initData() {
    }

    /**
     * All view setup is deferred to initView, which runs here.
     */
    override fun processLogic() {
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The page parameter shadows the field of the same name. On refresh, old rows are removed
     * right away, before the new page arrives.
     */
    private fun requestRecords(page: Int, isRefresh: Boolean) {
        if (isRefresh){
            adapter?.data?.clear()
            adapter?.notifyDataSetChanged()
        }
        // Always requests detail type 1 with 20 records per page. Only the page number changes
        // between calls.
        mViewModel.loadRechargeDetail(1, page, 20)
    }



    private fun initView() {
        // The observer is registered before autoRefresh starts loading, so the first response is
        // not missed.
        observeRecords()
        emptyView = PageStatusHelper(requireView().findViewById<ConstraintLayout>(R.id.root))
        // The adapter starts with an empty list that the observer fills. requestRecords clears
        // that same list on refresh.
        adapter = RechargeRecordAdapter(ArrayList<RechargeBean>(), 1)
        val layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).setEnableLoadMore(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).autoRefresh()
        // Example: with page 2 and pageCount 3, page becomes 3 and page 3 is fetched. A later pull
        // then finds 3 < 3 false, so it shows the no-data toast and ends the spinner itself,
        // because no response will arrive to end it.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).setOnLoadMoreListener { refreshLayout ->
            if (page < pageCount) {
                page++
                requestRecords(page, false)
            } else {
                ToastUtils.showLong(resources.getString(com.lee.module_base.R.string.msg_no_data))
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).finishLoadMore()
            }
        }

        // Refresh restarts from page 1. requestRecords then clears the existing rows.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).setOnRefreshListener {
            page = 1
            requestRecords(page, true)
        }
    }

    private fun observeRecords() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // requireView calls in this block run only while a view exists.
        mViewModel.rechargeDetail.observe(
            viewLifecycleOwner,
            Observer<RechargeDetailBean> {
                // Both spinners are finished on every emission, whichever kind of request caused
                // it.
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).finishLoadMore()
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).finishRefresh()

                // A null result only stops the spinners. The list and the empty view stay as they
                // were.
                if (it != null) {
                    // An empty result hides the list and turns off load-more. pageCount is left
                    // unchanged in this case.
                    if (it.total == 0) {
                        emptyView?.showEmpty()
                        requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).setEnableLoadMore(false)
                    }else{
                        emptyView?.hideAll()
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).setEnableLoadMore(true)
                        requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
                        // The page is appended rather than replacing the list. This gives a fresh
                        // list after a refresh only because requestRecords cleared the rows before
                        // sending.
                        pageCount = it.pageCount
                        adapter?.data?.addAll(it.list)
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        )
    }

}
