/*
 * Shows received gift records as a paged list with pull-to-refresh and load-more. processLogic
 * calls initView, which creates the adapter, starts observing giftResult and then calls
 * autoRefresh. The refresh listener resets page to 1 and requests it. Each result stops both
 * indicators, then either shows the empty state or appends records and stores pageCount. Load-more
 * checks pageCount before requesting the next page. Tapping a row opens that record's user
 * profile.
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
import com.belvolio.user.activity.UserProfileActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lee.module_base.api.bean.user.SendGiftBean
import com.lee.module_base.base.fragment.BaseVMFragment
import com.lee.module_base.utils.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class ReceivedGiftFragment:BaseVMFragment<RechargeDetailViewModel,FragementRechargeBinding>() {

    override fun initData() {
    }
    /**
     * Stays 0 until the first non-empty result arrives, so a load-more before then only shows the
     * no-data toast.
     */
    var pageCount:Int = 0
    var adapter: GiftRecordAdapter?=null

    var statusView: PageStatusHelper? =null

    /**
     * Pages are numbered from 1; a refresh resets this to 1.
     */
    var page = 1;

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun getLayoutId(): Int= R.layout.fragement_recharge


    private fun initView() {
        val constraintLayout = requireView().findViewById<ConstraintLayout>(R.id.root)
        statusView = PageStatusHelper(constraintLayout)
        adapter = GiftRecordAdapter(mutableListOf(),3)
        val linearLayoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        // The observer is registered before autoRefresh fires the first request.
        observeGifts()
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).setEnableLoadMore(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).autoRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).setOnLoadMoreListener(object :OnLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // With pageCount 3, a load-more on page 2 requests page 3, while one on page 3
                // shows the toast instead.
                if (page < pageCount){
                    page ++
                    requestGifts(page,false)
                }else{
                    ToastUtils.showLong(resources.getString(R.string.msg_no_data))
                    // No request is made in this branch, so the observer never runs; the spinner
                    // has to be stopped here.
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).finishLoadMore()
                }
            }
        })
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).setOnRefreshListener(object :OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                requestGifts(page,true)
            }
        })

        adapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // The cast assumes that every adapter item is a SendGiftBean.
                val sendGiftBean = adapter.data[position] as SendGiftBean
                context?.let {
                    // The user id is passed as its decimal string.
                    UserProfileActivity.start(it, "${sendGiftBean.userId}")
                }
            }
        }
    }

    private fun observeGifts() {
        mViewModel.giftResult.observe(viewLifecycleOwner, Observer {
            // Both indicators are stopped on every result, whichever one started the request.
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).finishLoadMore()
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).finishRefresh()
            it?.let {
                // A total of 0 hides the list and turns off load-more; a later non-empty result
                // turns it back on.
                if (it.total == 0){
                    statusView?.showContent()
                    requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).setEnableLoadMore(false)
                }else{
                    statusView?.hideAll()
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).setEnableLoadMore(true)
                    requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
                    pageCount = it!!.pageCount
                    // Results are appended rather than replaced; for a refresh, requestGifts has
                    // already cleared the old rows.
                    adapter?.data?.addAll(it.list)
                    adapter?.notifyDataSetChanged()
                }
            }

        })
    }

    private fun requestGifts(page: Int,isToTop:Boolean) {
        if (isToTop){
            // Clearing before the page 1 request stops refreshed rows from being appended after
            // the old ones.
            adapter?.data?.clear()
            adapter?.notifyDataSetChanged()
        }
        // Requests 20 records per page.
        mViewModel.loadGiftHistory(page, 20)
    }


    override fun processLogic() {
        initView()
    }
}
