/*
 * A search screen that reads a "type" extra to choose the first result tab, sets up the search
 * box, the history view, a header of hot tags and a room list, then subscribes to the view model
 * and asks it for home data. A search started from the keyboard action, a hot tag or a history
 * entry always goes through performSearch. performSearch runs the view model search, saves the
 * word to history, and switches from the hot and history views to the result group. The focus
 * listener and the text watcher share the focused flag to decide whether the history view, the hot
 * group or the results are shown.
 */
package com.belvolio.home.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.belvolio.R
import com.belvolio.home.view.SearchHistoryView
import com.belvolio.adapter.HomeRoomAdapter
import com.belvolio.adapter.TextAdapter
import com.belvolio.family.feed.FriendListFragment
import com.belvolio.family.feed.RoomListFragment
import com.belvolio.viewmodel.SearchViewModel
import com.lee.module_base.R as ModuleR
import com.lee.module_base.base.activity.BaseMVVMActivity
import com.lee.module_base.base.fragment.BaseFragment
import com.lee.module_base.base.manager.AudioRoomManager
import com.lee.module_base.utils.ScreenUtil
import com.lee.module_base.utils.ToastUtils
import com.lee.module_base.view.LoadingDialog
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

/**
 * 搜索页
 */
class SearchActivity : BaseMVVMActivity<SearchViewModel>() {

    /**
     * Horizontal list inside the header built by createHotHeader; it is only set once
     * setupRoomList has run.
     */
    private var hotList: RecyclerView? = null
    /**
     * Feeds rcl_search_view. It is created in setupRoomList and replaced wholesale by the
     * getHomeRooms observer.
     */
    var roomAdapter: HomeRoomAdapter? = null
    var hotAdapter: TextAdapter?=null
    /**
     * Mirrors the search box focus, so that clearing the text brings back the history view only
     * while the box is focused.
     */
    var focused = false

    override fun getLayoutId(): Int = R.layout.activity_search

    /**
     * Views are built before the observers are registered so roomAdapter and hotAdapter exist when
     * data arrives; otherwise their safe calls would silently drop the update.
     */
    override fun processLogic() {
        // Used as the ViewPager page index; a missing extra gives 0, the room tab, and 1 opens the
        // people tab.
        val type = intent.getIntExtra("type", 0)
        initViews(type)
        observeData()
        mViewModel?.loadHomeData()
    }

    /**
     * 初始化视图
     */
    private fun initViews(type: Int) {
        setupListeners() // 设置所有监听器
        // Also creates hotAdapter, through createHotHeader, so the tag observer has somewhere to
        // put its data.
        setupRoomList()  // 设置房间列表
        setupPager(type) // 设置ViewPager
    }

    /**
     * Inflated with no parent because the adapter attaches it as a header, so it scrolls above the
     * room items.
     */
    private fun createHotHeader(): View {
        val header = LayoutInflater.from(this).inflate(R.layout.hot_category,null)
        hotList = header.findViewById(R.id.rcl_hot_list)
        hotList?.layoutManager= LinearLayoutManager(this).apply { orientation=LinearLayoutManager.HORIZONTAL }
        hotAdapter= TextAdapter(R.layout.item_hot_category)
        hotList?.adapter = hotAdapter
        hotAdapter?.setOnItemClickListener{_,_,position->
            val tag =hotAdapter?.getItem(position)
            if (tag!=null){
                // Setting non-empty text fires the text watcher, which hides the history view
                // before the search switches to the results.
                findViewById<android.widget.EditText>(R.id.et_search_room).setText(tag)
                performSearch(tag)
            }
        }
        return header
    }
    private fun setupRoomList() {
        findViewById<RecyclerView>(R.id.rcl_search_view)?.layoutManager = LinearLayoutManager(this)
        roomAdapter = HomeRoomAdapter(R.layout.item_home_list_room)
        // Builds an 8dp divider with color 0 (fully transparent), so rooms are separated by a gap
        // rather than a visible line.
        val dividerBuilder = HorizontalDividerItemDecoration.Builder(this)
        dividerBuilder.size(ScreenUtil.dp2px(8f))
        dividerBuilder.color(0)
        val divider = dividerBuilder.build()
        findViewById<RecyclerView>(R.id.rcl_search_view).addItemDecoration(divider)
        findViewById<RecyclerView>(R.id.rcl_search_view)?.adapter = roomAdapter
        // The hot tag header sits above the room items in the same list.
        roomAdapter?.addHeaderView(createHotHeader())
        findViewById<SearchHistoryView>(R.id.search_history_view)?.setListener(object :SearchHistoryView.HistoryItemListener{
            override fun onItemClick(word: String) {
                findViewById<EditText>(R.id.et_search_room).setText(word)
                performSearch(word)
            }
        })
        roomAdapter?.setOnItemClickListener { adapter, view, position ->
            val bean = roomAdapter?.getItem(position)
            // A null item is skipped; otherwise the room is joined by its roomId.
            bean?.let { AudioRoomManager.getInstance().joinRoom(this, it.roomId) }
        }
    }

    private fun setupPager(type: Int) {
        // Page order is fixed: index 0 is rooms and index 1 is friends, and titles must keep the
        // same order because getPageTitle reads it by position.
        val fragmentList = listOf<BaseFragment>(RoomListFragment.Factory.create(), FriendListFragment.newInstance())
        val titles = listOf("找房间", "找人")
        val viewPager = findViewById<ViewPager>(R.id.view_pager_result)
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int = fragmentList.size
            override fun getItem(i: Int): Fragment = fragmentList[i]
            override fun getPageTitle(position: Int): CharSequence? = titles[position]
        }
        viewPager.currentItem = type
        // Attached after the adapter is set so the tabs can take their labels from getPageTitle.
        findViewById<SmartTabLayout>(R.id.tab_layout).setViewPager(viewPager)
    }

    private fun observeData() {
        // 观察房间列表
        mViewModel?.getHomeRooms()?.observe(this, Observer { rooms ->
            findViewById<RecyclerView>(R.id.rcl_search_view).visibility = View.VISIBLE
            // Replaces the whole list, and the list is made visible whenever rooms arrive.
            roomAdapter?.setNewData(rooms)
        })

        // 观察标签列表
        mViewModel?.getTags()?.observe(this, Observer { tags ->
            if (tags != null) {
                hotAdapter?.setNewData(tags)
            }
        })

        // 观察加载状态
        mViewModel?.loadState?.observe(this, Observer { state ->
            if (state == 2) {
                LoadingDialog.getInstance(this).dismiss()
            } else {
                LoadingDialog.getInstance(this).show()
            }
        })
    }

    private fun setupListeners() {
        findViewById<ImageView>(R.id.iv_back)?.setOnClickListener { finish() }

        findViewById<EditText>(R.id.et_search_room)?.setOnEditorActionListener(object :TextView.OnEditorActionListener{
            override fun onEditorAction(p0: TextView?, actionId: Int, p2: KeyEvent?): Boolean {
               // Only the search action is handled and consumed (true); every other action returns
               // false and keeps its default handling.
               if (actionId== EditorInfo.IME_ACTION_SEARCH){
                   // Trimmed first, so "  abc " searches "abc" and a blank entry shows a toast
                   // instead of searching.
                   val key =findViewById<EditText>(R.id.et_search_room)?.text.toString().trim()
                   if (key.isNotEmpty()){
                       performSearch(key)
                   }else{
                       ToastUtils.showShort(ModuleR.string.content_id_not_null)
                   }
                   return true
               }
                return false
            }
        })

        findViewById<EditText>(R.id.et_search_room)?.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
               if (s==null) return
                // Typing anything hides the history view; emptying the box hides the results and
                // shows history, but only while the box has focus.
                if (s.isNotEmpty()){
                    findViewById<SearchHistoryView>(R.id.search_history_view).visibility=View.GONE
                }else{
                    if(focused){
                        findViewById<Group>(R.id.group_result).visibility=View.GONE
                        findViewById<SearchHistoryView>(R.id.search_history_view).visibility=View.VISIBLE
                    }
                }
            }

            override fun afterTextChanged(p0: Editable?) {

            }
        })
        findViewById<EditText>(R.id.et_search_room).setOnFocusChangeListener(object :View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                // Updated first so the text watcher reads the current focus.
                focused = hasFocus
                if (hasFocus){
                    // On focus the hot group hides; an empty box reloads history, while existing
                    // text keeps history hidden.
                    findViewById<Group>(R.id.group_hot)?.visibility=View.GONE
                    val et = findViewById<EditText>(R.id.et_search_room)?.text.toString()
                    if (et.trim().isEmpty()){
                        findViewById<SearchHistoryView>(R.id.search_history_view).reload()
                    }else{
                        findViewById<SearchHistoryView>(R.id.search_history_view).visibility=View.GONE
                    }
                }else{
                    // On losing focus the hot group returns only when the history view is already
                    // hidden.
                    if (findViewById<SearchHistoryView>(R.id.search_history_view).visibility==View.GONE)
                        findViewById<Group>(R.id.group_hot)?.visibility=View.VISIBLE
                }
            }

        })
    }


    // 这个 Launcher 负责发起界面跳转
    companion object Launcher {
        fun launch(context: Context, type: Int) {
            val intent = Intent(context, SearchActivity::class.java).apply {
                // The extra read back in processLogic to pick the starting tab.
                putExtra("type", type)
            }
            context.startActivity(intent)
        }
    }
    private fun performSearch(word:String?){
        // Null or empty words are ignored; trimming is left to the caller.
        if (word.isNullOrEmpty())return
        this.mViewModel?.search(word)
        // The word is saved to history after the search request is sent.
        findViewById<SearchHistoryView>(R.id.search_history_view)?.saveHistory(word)
        // Hides the hot and history views and shows the result group, whichever view was visible
        // before.
        findViewById<Group>(R.id.group_hot).visibility=View.GONE
        findViewById<SearchHistoryView>(R.id.search_history_view)?.visibility=View.GONE
        findViewById<Group>(R.id.group_result).visibility=View.VISIBLE
    }
}
