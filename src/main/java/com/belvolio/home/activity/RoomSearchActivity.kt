/*
 * Lets the user search rooms and join one. processLogic wires the back button, clear button and
 * search field, then calls initSearchViews. That method builds one room list whose adapter carries
 * two headers, the hot-tag row and the search history view, and it observes view-model streams for
 * home rooms, search results, tags and load state. A search starts from a history item, a hot tag
 * or the keyboard search key; each calls mViewModel.search and empties the list until results
 * arrive. roomAdapter and headViewHot are lateinit and are set only inside initSearchViews, which
 * the text listeners added earlier rely on by the time they fire.
 */
package com.belvolio.home.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvolio.R
import com.belvolio.databinding.ActivitySearchRoomBinding
import com.belvolio.adapter.HomeRoomAdapter
import com.belvolio.adapter.TextAdapter
import com.belvolio.viewmodel.RoomHomeViewModel
import com.belvolio.home.view.SearchHistoryView
import com.belvolio.widget.EmptyView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lee.module_base.R as BaseR
import com.lee.module_base.api.bean.room.RoomBean
import com.lee.module_base.base.activity.BaseVMActivity
import com.lee.module_base.base.manager.AudioRoomManager
import com.lee.module_base.utils.ScreenUtil
import com.lee.module_base.utils.ToastUtils
import com.lee.module_base.view.LoadingDialog
import com.lee.module_base.view.kpswitch.util.KeyboardUtil

class RoomSearchActivity : BaseVMActivity<RoomHomeViewModel, ActivitySearchRoomBinding>() {

    private var hotRecyclerView: RecyclerView? = null

    var searchHistoryAdapter: TextAdapter? = null
    var historyView: SearchHistoryView? = null
    lateinit var headViewHot: View
    /**
     * Holds the last search result set outside the adapter, so clearing the search text can put
     * those rows back.
     */
    val roomResults = mutableListOf<RoomBean>()
    lateinit var roomAdapter: HomeRoomAdapter


    override fun getLayoutId(): Int {
        return R.layout.activity_search_room
    }

    override fun initData(bundle: Bundle?) {

    }

    /**
     * Picking a history entry fills the field, searches and empties the list; unlike the other two
     * search paths, it neither saves history nor hides the history view here.
     */
    private fun initHistoryView(): SearchHistoryView? {
        historyView = SearchHistoryView(this)
        historyView?.setListener(object: SearchHistoryView.HistoryItemListener{
            override fun onItemClick(content: String) {
                findViewById<EditText>(R.id.et_search_room)?.setText(content)
                mViewModel?.search(content)
                roomAdapter.setNewData(ArrayList<RoomBean>())
            }

        })
        return historyView
    }

    // Header with the horizontal list of hot search tags
    private fun initHeadView(): View{
        headViewHot = LayoutInflater.from(this).inflate(2131493173,null)
        hotRecyclerView = headViewHot.findViewById<RecyclerView>(R.id.rv_hot)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL

        hotRecyclerView?.layoutManager = layoutManager

        searchHistoryAdapter = TextAdapter(R.layout.item_round_record)
        hotRecyclerView?.adapter = searchHistoryAdapter
        // A tag tap searches, records the tag in history, hides the history view and empties the
        // list, the same steps as the keyboard search path.
        searchHistoryAdapter?.setOnItemClickListener { _, _, position ->
            searchHistoryAdapter?.getItem(position)?.let {
                findViewById<EditText>(R.id.et_search_room)?.setText(it)
                mViewModel?.search(it)
                historyView?.saveHistory(it)
                historyView?.visibility = View.GONE
                roomAdapter.setNewData(ArrayList<RoomBean>())
            }

        }
        return headViewHot
    }

    private fun initSearchViews() {
        findViewById<RecyclerView>(R.id.rcl_search_view)?.layoutManager =
                LinearLayoutManager(this)
        roomAdapter = HomeRoomAdapter(R.layout.item_home_room_hot)
        // Rows are separated by an 8dp gap drawn in color 0, which is fully transparent, so only
        // the spacing shows.
        val dividerBuilder = com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this)
        dividerBuilder.size(ScreenUtil.dp2px(8F))
        dividerBuilder.color(0)
        var itemDecoration = dividerBuilder.build()
        findViewById<RecyclerView>(R.id.rcl_search_view).addItemDecoration(itemDecoration)
        roomAdapter.setShowLockIcon(true)
        findViewById<RecyclerView>(R.id.rcl_search_view)?.adapter = roomAdapter

        // Every home-room emission hides the history view. A null list is ignored, and an empty
        // list sets an EmptyView instead of replacing the data.
        mViewModel?.getHomeRooms()?.observe(this, object : Observer<List<RoomBean>> {
            override fun onChanged(t: List<RoomBean>?) {
                historyView?.visibility = View.GONE
                if (t != null) {
                    if (t.isEmpty()) {
                        val emptyView = EmptyView(this@RoomSearchActivity)
                        emptyView.setText(BaseR.string.room_list_empty)
                        roomAdapter.setEmptyView(emptyView)
                    } else {
                        roomAdapter.setNewData(t)
                    }
                }
            }
        })

        // Focusing the field swaps the hot-tag header for the refreshed history view; losing focus
        // changes nothing.
        findViewById<EditText>(R.id.et_search_room).onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                headViewHot.visibility = View.GONE
                historyView?.visibility = View.VISIBLE
                historyView?.reload()
            }
        }

        mViewModel?.getSearchRooms()?.observe(this, object : Observer<List<RoomBean>> {
            override fun onChanged(t: List<RoomBean>?) {
                // Each emission replaces the contents of roomResults, and the adapter is given
                // that same list. Clearing the text later shows the latest results. A null
                // emission throws here.
                roomResults.clear()
                roomResults.addAll(t!!)
                roomAdapter.setNewData(roomResults)
            }

        })
        mViewModel?.getTags()?.observe(this, object : Observer<List<String>> {
            override fun onChanged(t: List<String>?) {
                if (t != null) {
                    searchHistoryAdapter?.setNewData(t)
                }
            }
        })
        // Any state other than 2, null included, shows the shared loading dialog; only 2 dismisses
        // it.
        mViewModel?.loadState?.observe(this, object : Observer<Int> {
            override fun onChanged(t: Int?) {
                if (t == null || t != 2) {
                    LoadingDialog.getInstance(this@RoomSearchActivity).show()
                } else {
                    LoadingDialog.getInstance(this@RoomSearchActivity).dismiss()
                }

            }

        })
        // Headers are added in this order, hot tags first and history second, with history hidden
        // until the field gains focus.
        headViewHot = initHeadView()
        historyView = initHistoryView()
        roomAdapter.addHeaderView(headViewHot)
        historyView?.visibility = View.GONE
        roomAdapter.addHeaderView(historyView)
        // Loading starts only after all observers and both headers are in place.
        mViewModel?.loadHomeData()
        // Keeps the headers visible alongside the empty view when the list has no rooms.
        roomAdapter.setHeaderAndEmpty(true)


        roomAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // A null item is skipped; otherwise the item's roomId is passed to
                // AudioRoomManager to join that room.
                roomAdapter.getItem(position)?.let {
                    AudioRoomManager.getInstance().joinRoom(this@RoomSearchActivity, it.roomId)
                }
            }
        }


    }

    override fun processLogic() {
        findViewById<ImageView>(R.id.iv_delete_view)?.setOnClickListener {
            // Setting empty text goes through onTextChanged below, which hides this button and
            // restores roomResults.
            findViewById<EditText>(R.id.et_search_room)?.setText("")
        }

        findViewById<ImageView>(R.id.toolBarBack)?.setOnClickListener {
            finish()
        }

        findViewById<EditText>(R.id.et_search_room)?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(p0: TextView?, actionId: Int, p2: KeyEvent?): Boolean {
                // Only the search action is handled and consumed by returning true; other editor
                // actions return false so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val key = findViewById<EditText>(R.id.et_search_room)?.text.toString()
                    // The text is trimmed first, so input of only spaces counts as empty and shows
                    // a toast instead of searching.
                    key.trim().apply {
                        if (this.isNotEmpty()) {
                            mViewModel?.search(this)
                            KeyboardUtil.hideKeyboard(findViewById<EditText>(R.id.et_search_room))
                            historyView?.saveHistory(this)
                            historyView?.visibility = View.GONE
                            roomAdapter.setNewData(ArrayList<RoomBean>())

                        } else {
                            ToastUtils.showShort(BaseR.string.content_id_not_null)
                        }
                    }


                    return true
                }
                return false
            }

        })

        findViewById<EditText>(R.id.et_search_room)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (s != null) {
                    // Typing hides the hot-tag header and reloads history but does not search; a
                    // search waits for the search key or a tap.
                    if (s.isNotEmpty()) {
                        findViewById<ImageView>(R.id.iv_delete_view)?.visibility = View.VISIBLE
                        headViewHot.visibility = View.GONE
                        historyView?.reload()

                    } else {
                        findViewById<ImageView>(R.id.iv_delete_view)?.visibility = View.GONE
                        roomAdapter.setNewData(roomResults)

                    }
                }

            }

        })
        // Called last, after the listeners above are attached; it assigns roomAdapter and
        // headViewHot, which those listeners use.
        initSearchViews()


    }

    companion object
}
