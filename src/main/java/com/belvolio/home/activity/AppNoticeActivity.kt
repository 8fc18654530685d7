/*
 * Runs the announcements screen: a pinned banner for the latest notice above a paged list of
 * notice history. processLogic caches the banner views, sets up the toolbar, list adapter and
 * pull-to-refresh, registers the ViewModel observers, and then asks for the latest notice and page
 * 1. The mutable page field is shared by the loaders and the list observer: a delivery while page
 * is 1 replaces the list, any later one appends, and every delivery advances page. The
 * latest-notice observer picks one of three binders by notice type, and each binder rewrites the
 * same banner views (avatars, gift image, text, time, like label and go-to-room button).
 */
package com.belvolio.home.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvolio.R
import com.belvolio.cache.StaticResourceManager
import com.belvolio.adapter.NoticeHistoryAdapter
import com.belvolio.viewmodel.NoticeViewModel
import com.belvolio.widget.MarqueeTextView
import com.belvolio.widget.UserHeadImage
import com.lee.module_base.api.bean.room.NoticeHistoryBean
import com.lee.module_base.api.bean.staticbean.GiftItemBean
import com.lee.module_base.base.activity.BaseMVVMActivity
import com.lee.module_base.base.application.App
import com.lee.module_base.base.custom.BaseToolBar
import com.lee.module_base.base.manager.AudioRoomManager
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.exception.ApiException
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.router.ARouter
import com.lee.module_base.utils.AppUtils
import com.lee.module_base.utils.CTextUtils
import com.lee.module_base.utils.DateTimeUtils
import com.lee.module_base.utils.ImageUtil
import com.lee.module_base.utils.RxViewUtils
import com.lee.module_base.utils.SPUtils
import com.lee.module_base.utils.ToastUtils
import com.lee.module_base.view.LoadingDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.functions.Consumer

/**
 * Implements Consumer<View> so the activity itself can be handed to RxViewUtils as a click
 * handler, with accept dispatching on the view id.
 */
class AppNoticeActivity : BaseMVVMActivity<NoticeViewModel>(), Consumer<View> {

    /**
     * Assigned in setupGiftList, which processLogic calls before observeViewModel, so the notices
     * observer always finds it initialised.
     */
    lateinit var noticeAdapter: NoticeHistoryAdapter
    /**
     * Next page number to request. For example, the first load requests 1, the observer replaces
     * the list and moves page to 2, and a load-more then requests 2, appends the result and moves
     * page to 3.
     */
    var page: Int = 1
    /**
     * Banner views cached in processLogic; they stay null until then, so every use goes through a
     * safe call.
     */
    private var noticeIcon: ImageView? = null
    var llGotoHome: View? = null
    private var noticeText: MarqueeTextView? = null
    var likeText: TextView? = null
    companion object {

        /**
         * Opens this screen with an explicit intent and no extras.
         */
        fun start(context: Context) {
            val lStart = Intent(context, AppNoticeActivity::class.java)
            context.startActivity(lStart)
        }
    }

    /**
     * Left empty; all setup is done in processLogic.
     */
    override fun initData(savedInstanceState: Bundle?) {
    }

    /**
     * Besides returning the layout, each call stores false under the "app_notice_read1" preference
     * key.
     */
    override fun getLayoutId(): Int {
        SPUtils.getInstance().put("app_notice_read1", false)
        return R.layout.activity_app_notice
    }

    /**
     * Order matters: the views and adapter must exist before the observers run, and page is reset
     * to 1 before the first loads so the first delivery replaces the list rather than appending to
     * it.
     */
    override fun processLogic() {
        llGotoHome = findViewById(R.id.ll_goto_home)
        noticeIcon= findViewById(R.id.iv_notice_icon)
        noticeText = findViewById(R.id.tv_notice_content)
        likeText = findViewById(R.id.tv_like)
        // The toolbar is looked up again for each call; a missing toolbar just skips the setting.
        findViewById<BaseToolBar>(R.id.toolbar)?.setTitle(R.string.Announcement)
        findViewById<BaseToolBar>(R.id.toolbar)?.setTitleColor(R.color.white)
        findViewById<BaseToolBar>(R.id.toolbar)?.setBackIcon(R.drawable.icon_back)
        // The menu icon shows a popup explanation anchored to the tapped icon.
        findViewById<BaseToolBar>(R.id.toolbar)?.setMenuIcon(R.drawable.icon_ask, object : Consumer<View> {
            override fun accept(view: View) {
                AppUtils.showPop(getString(R.string.when_you_send_such_a_gift_it_will_be_displayed_in_all_rooms), view)
            }
        })
        setupGiftList()
        findViewById<SmartRefreshLayout>(R.id.refresh_view).run {
            // Load-more requests whatever page the last delivery left in the page field.
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
                    loadPage()
                }

                // Resetting page to 1 makes the next delivery replace the list, and the banner is
                // reloaded along with it.
                override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
                    page = 1
                    loadLatest()
                    loadPage()
                }

            })
        }

        observeViewModel()
        page = 1
        loadLatest()
        loadPage()
        // Clicks on the "more" link arrive in accept below.
        RxViewUtils.setOnClickListeners(findViewById<TextView>(R.id.tv_top_notice_more), this)

    }

    /**
     * Only tv_top_notice_more is handled, and clicks on any other id are ignored.
     */
    override fun accept(view: View?) {
        when(view?.id) {
            R.id.tv_top_notice_more -> TopNoticeActivity.launch(this)
        }

    }

    /**
     * Builds the history list. The adapter's own load setting is turned off, so in this screen
     * paging is driven by the SmartRefreshLayout listener.
     */
    private fun setupGiftList() {
        val recyclerView = findViewById<RecyclerView>(R.id.rcl_gift_list)
        recyclerView?.layoutManager = LinearLayoutManager(this)
        noticeAdapter = NoticeHistoryAdapter(R.layout.item_gift_history)
        noticeAdapter.setLoadEnabled(false)

        findViewById<RecyclerView>(R.id.rcl_gift_list).apply {
            adapter = noticeAdapter
        }

        // Tapping the receiver or sender avatar opens that user's profile, with the id passed as a
        // string. Any other child view joins the item's room, and the !! throws when the item or
        // its roomId is null.
        noticeAdapter.setOnItemChildClickListener { _, view, position ->
            val item = noticeAdapter.getItem(position)
            when (view.id) {
                R.id.iv_receiver_pic -> {
                    ARouter.getInstance().Build("user_profile")
                        .withString("userId", item?.toUserId.toString()).navigation(this@AppNoticeActivity)
                }
                R.id.iv_sender_pic -> {
                    ARouter.getInstance().Build("user_profile")
                        .withString("userId", item?.fromUserId.toString()).navigation(this@AppNoticeActivity)
                }
                else -> {
                    AudioRoomManager.getInstance().joinRoom(this@AppNoticeActivity, item?.roomId!!)
                }
            }
        }
    }

    private fun loadLatest() {
        mViewModel.loadLatestNotice()
    }

    private fun loadPage() {
        mViewModel.loadSystemNotices(page)
    }

    private fun observeViewModel() {
        // A loadState of 1 shows the shared loading dialog. Any other value dismisses it and ends
        // both the load-more and refresh animations, so the pull indicator stops whatever the
        // outcome.
        mViewModel?.loadState?.observe(this, Observer {
            if (it != 1) {
                LoadingDialog.getInstance(this).dismiss()
                findViewById<SmartRefreshLayout>(R.id.refresh_view)?.finishLoadMore()
                findViewById<SmartRefreshLayout>(R.id.refresh_view)?.finishRefresh()
            } else {
                LoadingDialog.getInstance(this).show()
            }
        })

        mViewModel.notices?.observe(this, object : Observer<List<NoticeHistoryBean>> {
            override fun onChanged(notices: List<NoticeHistoryBean>?) {
                // Page is checked before it is incremented. A delivery right after a reset
                // replaces the adapter data; every later one is appended.
                if (page == 1) {
                    noticeAdapter.setNewData(notices)
                } else {
                    noticeAdapter.addData(notices)
                }
                page++
            }
        })

        // A null notice hides the whole banner. Types 1, 9 and 11 share the broadcast layout, 5
        // uses the couple layout and 6 the gift layout. Any other type leaves the banner as the
        // previous binder left it.
        mViewModel.latestNotice?.observe(this, Observer<NoticeHistoryBean>{ item ->
            if (item == null) {
                findViewById<View>(R.id.ll_global_notify)?.visibility = View.GONE
            } else if (item.type == 1 || item.type == 9 || item.type == 11) {
                bindBroadcastNotice(item)

            } else if (item.type == 5) {
                bindCpNotice(item)
            } else if (item.type == 6) {
                bindGiftNotice(item)
            }
        })

    }

    /**
     * Binds a couple notice. It hides the gift icon, shows the like label with the notice's wish
     * count, and gives both avatars a 2-wide cyan border.
     */
    private fun bindCpNotice(item: NoticeHistoryBean) {
        findViewById<View>(R.id.ll_global_notify)?.visibility = View.VISIBLE
        noticeIcon?.visibility = View.GONE

        // When the static cache has no entry for the goodsId, a stand-alone GiftItemBean is filled
        // from the notice's own image and name, so the gift image below still has a source.
        var gift = StaticResourceManager.getInstance().getGiftItem(item.getNotice().goodsId)
        if (gift == null) {
            gift = GiftItemBean()
            gift.image = item.notice.image
            gift.name = item.notice.name
        }

        noticeText?.setTextColor(Color.parseColor("#004053"))
        // Type 5 selects the two-name couple template in buildNoticeText, and the empty gift name
        // is not used by that branch.
        val noticeContent = buildNoticeText(item.fromUserNikeName, item.toUserNikeName, "", 5)
        noticeText?.text = noticeContent

        // The head image is written into the notice's own dress bean before it is passed to the
        // view, so the bean object itself is changed.
        var dressBean = item.fromUserDressBean
        dressBean.headPicImage = item.fromUserHeadImg
        findViewById<UserHeadImage>(R.id.iv_sender_pic)?.setHeadData(dressBean)
        findViewById<UserHeadImage>(R.id.iv_sender_pic)?.setBorder(2, Color.parseColor("#3CFFFB"))
        findViewById<FrameLayout>(R.id.iv_sender_pic)?.setOnClickListener(View.OnClickListener {
            ARouter.getInstance().Build("user_profile").withString("userId", item.fromUserId.toString()).navigation(this@AppNoticeActivity)
        })

        var receiverDress = item.toUserDressBean
        receiverDress.headPicImage = item.toUserHeadImg
        findViewById<UserHeadImage>(R.id.iv_receiver_pic)?.setHeadData(receiverDress)
        findViewById<UserHeadImage>(R.id.iv_receiver_pic)?.setBorder(2, Color.parseColor("#3CFFFB"))
        findViewById<FrameLayout>(R.id.iv_receiver_pic)?.setOnClickListener(View.OnClickListener {
            ARouter.getInstance().Build("user_profile").withString("userId", item.toUserId.toString()).navigation(this@AppNoticeActivity)

        })

        // The gift picture path is resolved through getRealHeadPath before it is loaded.
        ImageUtil.displayStaticImage(this@AppNoticeActivity, findViewById<ImageView>(R.id.iv_gift_pic), UrlManager.getRealHeadPath(gift?.image))


        findViewById<TextView>(R.id.tv_gift_send_time)?.text = DateTimeUtils.getActiveStringByNow(item.createTime)
        // The go-to-room button is shown only when the notice reports isOnline, and is removed
        // from the layout otherwise.
        if(item.isOnline) llGotoHome?.visibility = View.VISIBLE else llGotoHome?.visibility = View.GONE
        llGotoHome?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //进入直播间
                AudioRoomManager.getInstance().joinRoom(this@AppNoticeActivity, item.roomId)
            }

        })
        likeText?.visibility = View.VISIBLE
        // The wish count is formatted into the notice_cp_like string as text.
        likeText?.text = String.format(getString(R.string.notice_cp_like), "${item.notice.wish}")

        // Each tap sends a like for this noticeId. On success the label is rewritten with the
        // count returned by the server.
        likeText?.setOnClickListener {
            val notice = item.getNotice()
            mViewModel.likeNotice(item.noticeId, object : RequestCallback<Int>() {
                override fun onSuccess(data: Int?) {
                    // The string comes from the App instance because this runs inside the request
                    // callback rather than directly in the activity.
                    likeText?.text = String.format(App.getInstance().getString(R.string.notice_cp_like), "$data")
                }

                override fun onError(e: ApiException?) {
                    if (e == null) return
                    // Only error code 170003 gives feedback, a "cannot like yourself" toast. A
                    // null error or any other code is ignored silently.
                    if (e.code == 170003) {
                        ToastUtils.showShort(R.string.notLikeYourself)
                    }
                }

            })

        }

        if(item.isOnline) llGotoHome?.visibility = View.VISIBLE else llGotoHome?.visibility = View.GONE
        llGotoHome?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //进入直播间
                AudioRoomManager.getInstance().joinRoom(this@AppNoticeActivity, item.roomId)
            }

        })
    }

    /**
     * For type 5 the template takes two formatted names. For any other type it takes three, with
     * the gift name last. The gift name is inserted without escaping, and a null nickname becomes
     * the literal text "null" through string concatenation.
     */
    private fun buildNoticeText(from: String?, to: String?, giftName: String?, type: Int): CharSequence {
        // user nicknames are escaped so they cannot inject markup into the HTML text
        val safeFrom = from?.let { TextUtils.htmlEncode(it) }
        // For example, a nickname "A<b>" becomes "A&lt;b&gt;" inside the font tag and is rendered
        // back as A<b>, not as bold text.
        val safeTo = to?.let { TextUtils.htmlEncode(it) }
        return if (type == 5) {
            val content = getString(R.string.livecongratulationtheycouplecp)
            Html.fromHtml(String.format(content, "<font color='#FC42A8'>" + safeFrom + "</font>", "<font color='#FC42A8'>" + safeTo + "</font>"))
        }else {
            val content = getString(R.string.sendTheWord)
            Html.fromHtml(String.format(content, "<font color='#FD62C5'>" + safeFrom + "</font>", "<font color='#FD62C5'>" + safeTo + "</font>", "<font color='#FD62C5'>" + giftName + "</font>"))
        }

    }


    /**
     * This binding hides likeText, so the like label of a previously bound notice does not stay
     * visible.
     */
    private fun bindGiftNotice(noticeHistoryBean: NoticeHistoryBean) {
        findViewById<View>(R.id.ll_global_notify)?.visibility = View.VISIBLE
        noticeIcon?.visibility = View.VISIBLE
        // Same fallback as the couple binder: when the cache has no entry for goodsId, the gift is
        // built from the notice's image and name.
        var gift = StaticResourceManager.getInstance().getGiftItem(noticeHistoryBean.getNotice().goodsId)
        if (gift == null) {
            gift = GiftItemBean()
            gift.image = noticeHistoryBean.notice.image
            gift.name = noticeHistoryBean.notice.name
        }

        var fromName = noticeHistoryBean.fromUserNikeName
        var toName = noticeHistoryBean.toUserNikeName
        // The name shown is read from giftName, while the fallback fills in image and name.
        var giftName = gift.giftName


        noticeText?.setText(buildNoticeText(fromName, toName, giftName, 6))
        noticeText?.setTextColor(Color.parseColor("#004053"))
        var dressBean = noticeHistoryBean.fromUserDressBean
        // Here only the border colour is set, with no width call as in the couple binder.
        findViewById<UserHeadImage>(R.id.iv_sender_pic)?.setBorderColor(Color.parseColor("#3CFFFB"))
        dressBean.headPicImage = noticeHistoryBean.fromUserHeadImg

        findViewById<UserHeadImage>(R.id.iv_sender_pic)?.setHeadData(dressBean)
        findViewById<FrameLayout>(R.id.iv_sender_pic)?.setOnClickListener(View.OnClickListener {
            ARouter.getInstance().Build("user_profile").withString("userId", noticeHistoryBean.fromUserId.toString()).navigation(this@AppNoticeActivity)
        })

        var receivers = noticeHistoryBean.toUserDressBean
        findViewById<UserHeadImage>(R.id.iv_receiver_pic)?.setBorderColor(Color.parseColor("#3CFFFB"))
        receivers.headPicImage = noticeHistoryBean.toUserHeadImg
        findViewById<UserHeadImage>(R.id.iv_receiver_pic)?.setHeadData(receivers)
        findViewById<FrameLayout>(R.id.iv_receiver_pic)?.setOnClickListener(View.OnClickListener {
            ARouter.getInstance().Build("user_profile").withString("userId", noticeHistoryBean.toUserId.toString()).navigation(this@AppNoticeActivity)
        })

        ImageUtil.displayStaticImage(this@AppNoticeActivity, findViewById<ImageView>(R.id.iv_gift_pic), UrlManager.getRealHeadPath(gift?.image))

        // The same gift image also fills noticeIcon, which only this binder makes visible.
        ImageUtil.displayStaticImage(this@AppNoticeActivity, noticeIcon, UrlManager.getRealHeadPath(gift?.image))

        findViewById<TextView>(R.id.tv_gift_send_time)?.text = DateTimeUtils.getActiveStringByNow(noticeHistoryBean.createTime)
        likeText?.visibility = View.GONE

        // Unlike the other binders, an offline notice here makes the button INVISIBLE, so it keeps
        // its space in the layout.
        if(noticeHistoryBean.isOnline) llGotoHome?.visibility = View.VISIBLE else llGotoHome?.visibility = View.INVISIBLE
        llGotoHome?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //进入直播间
                AudioRoomManager.getInstance().joinRoom(this@AppNoticeActivity, noticeHistoryBean.roomId)
            }

        })
    }

    /**
     * Binds notice types 1, 9 and 11. The text is assembled from CTextUtils spans, with no
     * Html.fromHtml call: pink sender, dark "send" word, pink receiver, and bold yellow gift name
     * and count.
     */
    private fun bindBroadcastNotice(item: NoticeHistoryBean) {
        findViewById<View>(R.id.ll_global_notify)?.visibility = View.VISIBLE
        noticeIcon?.visibility = View.GONE
        var gift = StaticResourceManager.getInstance().getGiftItem(item.getNotice().goodsId)
        if (gift == null) {
            gift = GiftItemBean()
            gift.image = item.notice.image
            gift.name = item.notice.name
        }

        // Only type 9 adds a fixed phrase that includes the notice's luckBagNameS; the other types
        // add an empty string.
        var luckBag = if (item.type == 9) " 的" + item.notice?.luckBagNameS + "开出了" else ""
        var sendUser = item.fromUserNikeName
        var send = getString(R.string.send)
        var recUser = item.toUserNikeName
        var giftName = gift.giftName
        // For example, a notice number of 3 gives "X3".
        var giftNum = "X" + item.notice.number

        // Nicknames are turned into text with toString, so a null nickname shows as "null".
        val text = CTextUtils.getBuilder(" ").append(sendUser.toString()).setForegroundColor(Color.parseColor("#FD62C5"))
            .append(" ").append(send).setForegroundColor(Color.parseColor("#004053"))
            .append(" ").append(recUser.toString()).setForegroundColor(Color.parseColor("#FD62C5")).append(luckBag)
            .append(" ").append(giftName.toString()).setForegroundColor(Color.parseColor("#F8E71C")).setBold()
            .append(" ").append(giftNum.toString()).setForegroundColor(Color.parseColor("#F8E71C")).setBold()
            .append("").create()
        noticeText?.setText(text)
        var dressBean = item.fromUserDressBean
        findViewById<UserHeadImage>(R.id.iv_sender_pic)?.setBorderColor(Color.parseColor("#3CFFFB"))
        dressBean.headPicImage = item.fromUserHeadImg
        findViewById<UserHeadImage>(R.id.iv_sender_pic)?.setHeadData(dressBean)
        findViewById<FrameLayout>(R.id.iv_sender_pic)?.setOnClickListener(View.OnClickListener {
            ARouter.getInstance().Build("user_profile").withString("userId", item.fromUserId.toString()).navigation(this@AppNoticeActivity)
        })

        var receivers = item.toUserDressBean
        findViewById<UserHeadImage>(R.id.iv_receiver_pic)?.setBorderColor(Color.parseColor("#3CFFFB"))
        receivers.headPicImage = item.toUserHeadImg
        findViewById<UserHeadImage>(R.id.iv_receiver_pic)?.setHeadData(receivers)
        findViewById<FrameLayout>(R.id.iv_receiver_pic)?.setOnClickListener(View.OnClickListener {
            ARouter.getInstance().Build("user_profile").withString("userId", item.toUserId.toString()).navigation(this@AppNoticeActivity)
        })

        ImageUtil.displayStaticImage(this@AppNoticeActivity, findViewById<ImageView>(R.id.iv_gift_pic), UrlManager.getRealHeadPath(gift?.image))


        findViewById<TextView>(R.id.tv_gift_send_time)?.text = DateTimeUtils.getActiveStringByNow(item.createTime)
        // The like label belongs only to couple notices and is hidden here.
        likeText?.visibility = View.GONE
        // As in the couple binder, an offline notice removes the button entirely, using GONE.
        if (item.isOnline) llGotoHome?.visibility = View.VISIBLE else llGotoHome?.visibility = View.GONE
        llGotoHome?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //进入直播间
                AudioRoomManager.getInstance().joinRoom(this@AppNoticeActivity, item.roomId)
            }

        })

    }

}
