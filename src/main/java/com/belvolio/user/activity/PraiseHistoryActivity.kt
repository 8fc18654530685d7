/*
 * Shows a paged list of praise records, each with a user's avatar, name, sex and age, online
 * status, praise count and time, and opens that user's profile when a row is tapped. Pulling down
 * or the initial auto refresh resets pageNum to 1 and asks UserInfoViewModel for that page, while
 * loading more increments pageNum first. One observer of praiseHistory reads that shared pageNum
 * to choose between replacing and appending rows. It stops further loading once a page comes back
 * with fewer than 20 items.
 */
package com.belvolio.user.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvolio.user.viewmodel.UserInfoViewModel
import com.belvolio.widget.EmptyView
import com.belvolio.widget.SexAgeView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lee.module_base.R
import com.lee.module_base.api.bean.user.PraiseHistoryBean
import com.lee.module_base.base.activity.BaseMVVMActivity
import com.lee.module_base.base.custom.BaseToolBar
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.DateTimeUtils
import com.lee.module_base.utils.ImageUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class PraiseHistoryActivity : BaseMVVMActivity<UserInfoViewModel>() {
    private var toolBar: BaseToolBar? = null

    private var refreshLayout: SmartRefreshLayout? = null

    private var recyclerView: RecyclerView? = null

    /**
     * Page last requested, starting at 1; the observer reads it to tell a first-page result from
     * an appended one.
     */
    private var pageNum = 1
    /**
     * Assigned in setupRecyclerView, which must run before observeData's callback can touch it.
     */
    private lateinit var adapter: PraiseHistoryAdapter

    override fun getLayoutId() = R.layout.activity_praise_history

    override fun processLogic() {
        initViews()
    }

    private fun initViews() {
        refreshLayout = findViewById(R.id.refresh)
        recyclerView = findViewById(R.id.recycler_view)
        toolBar = findViewById(R.id.toolbar);
        toolBar?.setTitle(R.string.PraiseHistory)

        // Order matters: the adapter and observer are ready before autoRefresh below triggers the
        // first load.
        setupRefresh()
        setupRecyclerView()
        observeData()

        // Starts the refresh animation and fires onRefresh, which requests page 1.
        refreshLayout?.autoRefresh()
    }

    private fun setupRefresh() {
        refreshLayout!!.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Reset before loading so the observer replaces the list instead of appending to
                // it.
                pageNum = 1
                mViewModel.loadPraiseHistory(pageNum)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Pre-increment: pageNum is already 2 when the second page arrives, so the
                // observer appends it.
                mViewModel.loadPraiseHistory(++pageNum)
            }
        })
    }

    private fun setupRecyclerView() {
        recyclerView!!.layoutManager = LinearLayoutManager(this)
        adapter = PraiseHistoryAdapter(R.layout.item_praise_history)
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // The cast keeps the item nullable, and a row without a user opens nothing.
                val bean = adapter.getItem(position) as PraiseHistoryBean?
                bean?.user?.let {
                    // Appending an empty string leaves the text of userId unchanged.
                    UserProfileActivity.start(this@PraiseHistoryActivity, it.userId.toString() + "");
                }

            }
        })

        recyclerView!!.adapter = adapter
    }

    private fun observeData() {
        mViewModel.praiseHistory.observe(this, Observer { list ->
            if (pageNum == 1) {
                if (list.isEmpty()) {
                    adapter.setNewData(list)
                    // The empty placeholder is attached only when the first page has no items.
                    adapter.setEmptyView(EmptyView(this, R.string.msg_no_data))
                } else {
                    adapter.setNewData(list)
                }
                refreshLayout!!.finishRefresh()
            } else {
                refreshLayout!!.finishLoadMore()
                adapter.addData(list)
            }
            // 根据返回数据判断是否还有更多数据
            refreshLayout!!.setEnableLoadMore(list.size >= 20)
        })
    }

    /**
     * Binds one PraiseHistoryBean to item_praise_history; nested, not inner, so it holds no
     * reference to the activity.
     */
    class PraiseHistoryAdapter(layoutResId: Int) :
            BaseQuickAdapter<PraiseHistoryBean, BaseViewHolder>(layoutResId) {

        override fun convert(helper: BaseViewHolder, item: PraiseHistoryBean) {
            val user = item.user
            // Avatar, sex and age, name and online status are set only when the item has a user;
            // praise count and time below are set for every item.
            user?.let {
                val headPicUrl = it.headPicUrl
                val nickName = it.nickName
                val sex = it.sex
                val birthday = it.birthday

                val avatar = helper.getView<ImageView>(R.id.image)
                val sexAge1 = helper.getView<SexAgeView>(R.id.sex_age_layout)

                ImageUtil.displayStaticImage(
                        mContext,
                        avatar,
                        UrlManager.getRealHeadPath(headPicUrl)
                )
                sexAge1.bindAgeSex(birthday, sex)
                helper.setText(R.id.tv_name, nickName)

                helper.setText(
                        R.id.show_user_online_status_text,
                        DateTimeUtils.onlineColor(
                                user.lastLoginTime
                        )
                )
            }
            // Concatenating with a string passes the count as text rather than as an int.
            helper.setText(R.id.praise_count, "" + item.praiseCount)
            helper.setText(R.id.time, DateTimeUtils.formatDateOr(item.updateTime))
        }
    }

    companion object {
        /**
         * Opens this screen with no extras; the list loads itself on creation.
         */
        fun start(context: Context) {
            val intent = Intent(context, PraiseHistoryActivity::class.java)
            context.startActivity(intent)
        }
    }
}
