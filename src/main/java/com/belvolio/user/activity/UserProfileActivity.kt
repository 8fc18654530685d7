/*
 * Shows one user's profile, either the signed-in user's own or someone else's, and lets the viewer
 * act on it: follow, chat, praise, send gifts, block, report, ban (admins only), and for the owner
 * edit the background, album and pendant. initData fixes userId and isSelf from the launch intent.
 * processLogic then registers LiveData observers on UserInfoViewModel, wires the views and
 * requests the profile, and most later branches read isSelf. Each profile emission fans out
 * through observeProfile to the bind methods, which fill shared fields such as profileBean,
 * userData, userBean, albumBean and headPath that click handlers and other observers read later.
 * Guard and contribution data arrive as a chain (guardList, then contributions) that onResume
 * restarts, and EventBus handlers edit profileBean's current pendant and rebind it.
 */
package com.belvolio.user.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvolio.R
import com.belvolio.chat.utils.PermissionRequest
import com.belvolio.cache.ItemCache
import com.belvolio.cache.StaticResourceManager
import com.belvolio.databinding.ActivityUserProfileBinding
import com.belvolio.effect.SvgaUtils
import com.belvolio.home.activity.FamilyActivity
import com.belvolio.home.activity.JoinOnlineActivity
import com.belvolio.room.view.CarPreviewDialog
import com.belvolio.room.view.GiftPanel
import com.belvolio.adapter2.AlbumImageAdapter
import com.belvolio.adapter2.DressPackWallAdapter
import com.belvolio.adapter2.GiftSection
import com.belvolio.adapter2.GiftSectionAdapter
import com.belvolio.adapter2.GuardContributionAdapter
import com.belvolio.adapter2.MedalAdapter
import com.belvolio.adapter2.MemberCardAdapter
import com.belvolio.adapter2.SoulGemAdapter
import com.belvolio.dressup.view.DressUpView
import com.belvolio.dress.model.DressModel
import com.belvolio.user.view.FloatTipPopup
import com.belvolio.user.view.ImageZoomOverlay
import com.belvolio.user.view.MedalDialog
import com.belvolio.user.view.OptionsBottomDialog
import com.belvolio.user.view.PendantDialog
import com.belvolio.user.viewmodel.UserInfoViewModel
import com.belvolio.util.NobleResources
import com.belvolio.util.RichCharmLevels
import com.belvolio.util.TimerManager
import com.lee.module_base.api.bean.event.DressUpPendant
import com.lee.module_base.api.bean.event.ProfilePendantEvent
import com.lee.module_base.api.bean.family.FamilyBean
import com.lee.module_base.api.bean.login.UserBean
import com.lee.module_base.api.bean.room.MicInfo
import com.lee.module_base.api.bean.staticbean.GiftItemBean
import com.lee.module_base.api.bean.staticbean.ProfilePendantItemBean
import com.lee.module_base.api.bean.user.DressUpBean
import com.lee.module_base.api.bean.user.GuardBean
import com.lee.module_base.api.bean.user.UserProfileBean
import com.lee.module_base.base.activity.BaseVMActivity
import com.lee.module_base.base.config.Constant
import com.lee.module_base.base.manager.AudioRoomManager
import com.lee.module_base.base.manager.FriendManager
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.router.ARouter
import com.lee.module_base.utils.AppUtils
import com.lee.module_base.utils.CustomGridLayoutManager
import com.lee.module_base.utils.DateTimeUtils
import com.lee.module_base.utils.DeviceUtils
import com.lee.module_base.utils.ImageUtil
import com.lee.module_base.utils.LogUtils
import com.lee.module_base.utils.NumberUtils
import com.lee.module_base.utils.RxViewUtils
import com.lee.module_base.utils.SoundUtils
import com.lee.module_base.utils.ToastUtils
import com.lee.module_base.view.LoadingDialog
import com.lee.module_base.view.dialog.DialogList
import com.lee.module_base.view.dialog.TwoButtonDialog
import com.opensource.svgaplayer.SVGACallback
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import io.reactivex.functions.Consumer
import java.io.File
import java.util.ArrayList
import kotlinx.android.synthetic.main.activity_user_profile.*
import org.greenrobot.eventbus.Subscribe

/**
 * 用户中心
 */
class UserProfileActivity : BaseVMActivity<UserInfoViewModel, ActivityUserProfileBinding>(), DressUpView, Consumer<View> {

    /**
     * Latest profile delivered by observeProfile; the EventBus pendant handlers return early while
     * it is still null and otherwise edit its pendantCurrent in place before rebinding.
     */
    private var profileBean: UserProfileBean? = null
    /**
     * Assigned only at the end of bindUserInfo; the dress-up wall and car wall launches read its
     * dress, nickname and head URL, so they see null values until a profile or the cached bean has
     * been bound.
     */
    var userBean: UserBean? = null
        private set
    /**
     * Album from the last profile; handed to the editor route and to the image preview, and grown
     * in place by the photo observer in bindAlbum when the owner uploads into an empty album.
     */
    var albumBean: UserProfileBean.AlbumBean? = null
        private set
    /**
     * Head image URL computed in bindUserInfo; the zoom overlay receives it only when that overlay
     * is first created in accept.
     */
    private var headPath: String? = null //用户头像
    private var actionPopup: ImageZoomOverlay? = null
    /**
     * Raw user data set in bindCharm; gift sending, chat, block and ban read its userId and
     * nickName, and followSuccess changes its friendState locally.
     */
    var userData: UserProfileBean.UserBean.DataBean? = null
        private set
    /**
     * Compared with playingRoomId in observeProfile; when both are null (no own room and not in a
     * room) they count as equal, so the playing strip is hidden.
     */
    var userRoomId: Long? = 0    //用户的房间id
    var playingRoomId: Long? = 0 //用户当前所在房间id
    val photoAdapter = AlbumImageAdapter(ArrayList())
    val giftList = DressModel()
    /**
     * Cleared when the car entry animation finishes, so later profile refreshes of this screen do
     * not replay it.
     */
    var carAnimEnabled = true
    private var guardAdapter: GuardContributionAdapter? = null
    /**
     * Position last tapped on the medal wall; the medalDetails observer reads it to pick the
     * entity shown in MedalDialog.
     */
    var medalIndex: Int? = null
    /**
     * Null or 0 makes initViews request the gold price; changeViewMode stores whatever priceGold
     * emits.
     */
    private var viewMode: Int? = null
    var medalAdapter: MedalAdapter? = null
        private set
    var floatText: FloatTipPopup? = null
    /**
     * Mirrors contributionHiddenState; while true the guard observer for another user shows the
     * guards directly and skips loadContributions, so no contribution cell is appended.
     */
    var dataLoaded = false
    /**
     * Rebuilt from scratch on each guardList emission (it is cleared first), then possibly
     * extended by one contribution entry; it is the list the guard adapter displays.
     */
    val guardList = mutableListOf<GuardBean>()

    companion object {
        // Puts the id under the "userId" extra, which initData reads back.
        fun start(context: Context, id: String) {
            val intent = Intent(context, UserProfileActivity::class.java)
            intent.putExtra("userId", id)
            context.startActivity(intent)
        }

        // Exposes the private isSelf flag; it is null only when userId was null in initData.
        fun isSelfOf(activity: UserProfileActivity): Boolean? = activity.isSelf
    }

    /**
     * Defaults to the signed-in user's id as a string, so a launch without the extra shows the own
     * profile.
     */
    var userId: String? = UserManager.getInstance().userId.toString()
        private set
    // true 自己 false 他人
    private var isSelf: Boolean? = true

    /**
     * The extra replaces the default only when present; isSelf then comes from string equality
     * with the signed-in id.
     */
    override fun initData(savedInstanceState: Bundle?) {
        if (intent.getStringExtra("userId") != null) {
            userId = intent.getStringExtra("userId")
        }
        isSelf = userId?.equals(UserManager.getInstance().userId.toString())
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user_profile
    }

    /**
     * Observers are registered and views wired before the first profile request, whose result
     * reaches observeProfile.
     */
    override fun processLogic() {
        initObservers()
        initViews()
        mViewModel.loadUserProfile(userId)
    }

    override fun isShowAudioRoomView(): Boolean {
        return false
    }

    /**
     * Left empty, so error codes delivered here show nothing on this screen.
     */
    override fun error(errorCode: Int) {
    }

    /**
     * Left empty, so messages passed here are not shown.
     */
    override fun showToast(msg: String?) {
    }

    private fun initObservers() {
        // A value of 1 shows the shared loading dialog; any other value dismisses it.
        mViewModel.loadState.observe(this, Observer {
            if (it == 1) LoadingDialog.getInstance(this).show() else LoadingDialog.getInstance(this).dismiss()
        })
        observeProfile()
        observeGuards()
        bindGiftList()
        observeBuddyAdded()
        observeAddGoodTimes()
        observeGiftSend()
        observeGiftShow()
        //观察魅力值
        observeCharm()
        // A successful block closes the profile of the blocked user.
        mViewModel.addBlackSuccess.observe(this, Observer {
            if (it) finish()
        })
    }

    private fun observeProfile() {
        // bindCharm runs before the ban check, so charm values and user info are still bound for a
        // banned user, while everything after the return (rooms, dress-up, medals, album, cars,
        // gifts) is skipped.
        mViewModel.userProfile.observe(this, Observer { bean ->
            if (bean != null) {
                profileBean = bean
                bindCharm(bean)
                val data = bean.user?.data
                // userState 1 shows the ban overlay, whose tap closes the screen.
                if (data != null && data.userState == 1) {
                    tv_user_state.visibility = View.VISIBLE
                    fl_ban_view?.setOnClickListener { finish() }
                    fl_ban_view?.visibility = View.VISIBLE
                    return@Observer
                }
                userRoomId = bean.userRoom?.data?.roomId
                playingRoomId = bean.userInRoom?.data?.roomId
                bindRoom(bean)
                // Example: if the user's own room is 5 and they are in room 5, the room strip
                // already covers it, so bindPlaying hides the playing strip; in room 8 the playing
                // strip is shown as well.
                if (userRoomId == playingRoomId) {
                    bindPlaying(bean, false)
                } else {
                    bindPlaying(bean, true)
                }
                bindDressUp(bean)
                bindMedalWall(bean)
                bindMemberCard(bean)
                bindAlbum(bean)
                bindLevel(bean)
                bindFriendCp(bean)
                bindSoulGem(bean)
                bean.carShow?.data?.let {
                    showCarWall(it.special, it.star)
                }
                showCarAnimation(bean.carCurrent)
                // Gift sections are built from this profile and come back through the giftSections
                // observer in bindGiftList.
                mViewModel.buildGiftSections(bean)
            }
        })
        mViewModel.praiseNum.observe(this, Observer {
            if (it != null) {
                tv_good_bt?.text = NumberUtils.formatNum(it.toLong())
            }
        })
        // The face-to-face time text picks a friend or non-friend string depending on
        // FriendManager; userId must parse as a Long here or the !! and toLong throw.
        mViewModel.stringResult.observe(this, Observer { time ->
            val friend = FriendManager.getInstance().isFriend(userId?.toLong()!!)
            tv_user_card_face_to_face_time.visibility = View.VISIBLE
            if (friend) {
                tv_user_card_face_to_face_time.text = String.format(getString(R.string.text_friend_face_to_face_time), time)
            } else {
                tv_user_card_face_to_face_time.text = String.format(getString(2131821762), time)
            }
        })
    }

    private fun bindGiftList() {
        // A new adapter is created on each emission, replacing the previous list, and it receives
        // isSelf so own and other profiles render sections differently.
        mViewModel.giftSections.observe(this, Observer { sections ->
            if (sections != null) {
                val adapter = GiftSectionAdapter(2131493310, ArrayList<GiftSection>(), isSelf!!)
                rl_gift.layoutManager = LinearLayoutManager(this)
                rl_gift.adapter = adapter
                rl_gift.isNestedScrollingEnabled = false
                adapter.setNewData(sections)
            }
        })
    }

    private fun observeGuards() {
        mViewModel.contributionHiddenState.observe(this, Observer {
            dataLoaded = it
        })
        mViewModel.guardList.observe(this, Observer {
            // Clearing first keeps repeated emissions, such as the reload on every onResume, from
            // stacking entries.
            guardList.clear()
            // The owner sees every guard returned, and contributions are always requested
            // afterwards.
            if (isSelf!!) {
                guardList.addAll(it)
                mViewModel.loadContributions(userId)
            } else {
                // Another user's list is padded to three guard cells with isAdd placeholders in
                // front; e.g. one guard gives [add, add, g1], and five guards give [add, g0, g1],
                // so only the first two real guards show.
                val itemSize = it.size
                when (itemSize) {
                    0 -> {
                        guardList.add(GuardBean().apply { isAdd = true })
                        guardList.add(GuardBean().apply { isAdd = true })
                        guardList.add(GuardBean().apply { isAdd = true })
                    }
                    1 -> {
                        guardList.add(GuardBean().apply { isAdd = true })
                        guardList.add(GuardBean().apply { isAdd = true })
                        guardList.addAll(it)
                    }
                    2 -> {
                        guardList.add(GuardBean().apply { isAdd = true })
                        guardList.addAll(it)
                    }
                    else -> {
                        guardList.add(GuardBean().apply { isAdd = true })
                        guardList.add(it[0])
                        guardList.add(it[1])
                    }
                }
                // When contributions are not hidden, the adapter update waits for the
                // contributions observer, which appends its entry and then sets the data.
                if (!dataLoaded) {
                    mViewModel.loadContributions(userId)
                } else {
                    guardAdapter?.setNewData(guardList)
                }
            }
        })
        // Only the first contributor becomes a cell, copied into a GuardBean marked isContribution
        // and appended after the guards; an empty result shows the guards alone, and for the owner
        // the empty hint appears only when no guards exist either.
        mViewModel.contributions.observe(this, Observer {
            if (it.isNotEmpty()) {
                val firstGuard = it[0]
                val guardData = GuardBean().apply {
                    headPic = firstGuard.headPic
                    nickName = firstGuard.nickName
                    isContribution = true
                    toUserId = firstGuard.toUserId
                    userId = firstGuard.userId
                }
                guardList.add(guardData)
                guardAdapter?.setNewData(guardList)
                tv_empty_guard.visibility = View.GONE
            } else {
                if (isSelf!!) {
                    guardAdapter?.setNewData(guardList)
                    tv_empty_guard.visibility = if (guardList.isEmpty()) View.VISIBLE else View.GONE
                } else {
                    guardAdapter?.setNewData(guardList)
                }
            }
        })
    }

    private fun observeGiftShow() {
        // After the gift animation is handed to the display view, the gift sections are reloaded
        // so the wall reflects the new gift.
        mViewModel.giftMessage.observe(this, Observer { message ->
            gift_show_view?.onGiftMessage(message)
            mViewModel.loadGiftSections(userId)
        })
    }

    private fun observeGiftSend() {
        // On success the panel closes, the returned balance is stored as the signed-in user's
        // gold, and the viewed user's charm values are reloaded because the gift changed them.
        mViewModel.sendGiftResult.observe(this, Observer { result ->
            send_gift_panel.hide()
            var mUserManager = UserManager.getInstance()
            mUserManager.setGoldNum(result.current)
            mViewModel.loadCharm(userData?.userId.toString())
        })

        mViewModel.errorCode.observe(this, Observer {
            // Only the low-balance code is handled; its dialog offers a route to the wallet, and
            // other codes are ignored here.
            when (it) {
                Constant.Code.BALANCE_LESS -> {
                    TwoButtonDialog(this)
                            .setTitle(getString(R.string.balance_less))
                            .setSure(R.string.to_recharge, TwoButtonDialog.ButtonListener {
                                ARouter.getInstance().build("my_wallet")
                                        .navigation(this)
                            })
                            .setCancel(R.string.cancel, null)
                            .show()
                }
            }
        })
    }

    /**
     * Opened from the gift button; the panel's listener set in initViews sends the choice to the
     * viewed user.
     */
    private fun resetGiftPanel() {
        send_gift_panel.show()
    }

    private fun observeCharm() {
        // Refreshes the wealth and charm numbers after a gift, without changing the level icons
        // set by bindCharm.
        mViewModel.charm.observe(this, Observer {
            tv_wealth_value.text = NumberUtils.formattNumber(it.data.riches.toString())
            tv_charm_value.text = NumberUtils.formattNumber(it.data.charm.toString())
        })
    }

    private fun observeBuddyAdded() {
        mViewModel.followSuccess.observe(this, Observer {
            // Setting friendState to 1 locally makes a second tap on the add button fall into the
            // no-op branch of accept.
            userData?.friendState = 1
            tv_add_buddy.text = resources.getString(R.string.already_add_buddy)
            val drawable = resources.getDrawable(2131232175)
            // 这一步必须要做,否则不会显示.
            val minimumWidth = drawable.minimumWidth
            val minimumHeight = drawable.minimumHeight
            drawable.setBounds(0, 0, minimumWidth, minimumHeight)
            tv_add_buddy.setCompoundDrawables(drawable, null, null, null)
        })
    }


    private fun initViews() {
        initToolBar()
        // These views route clicks through RxViewUtils to accept, this class's Consumer<View>
        // implementation.
        RxViewUtils.setOnClickListeners(iv_head_icon, this)
        RxViewUtils.setOnClickListeners(tv_wealth_value, this)
        RxViewUtils.setOnClickListeners(tv_charm_value, this)
        RxViewUtils.setOnClickListeners(layout_user_playing, this)
        RxViewUtils.setOnClickListeners(layout_user_room, this)
        // On the own profile the button opens the praise history; on another profile each tap
        // shows a fresh floating +1 and sends a praise, whose total arrives through praiseNum.
        tv_good_bt?.setOnClickListener {
            if (isSelf!!) {
                PraiseHistoryActivity.start(this)
            } else {
                floatText = FloatTipPopup(this)
                floatText?.reset()
                floatText?.showText("+1", Color.parseColor("#27C2BF"), 14)
                floatText?.showAt(tv_good_bt)
                mViewModel.praiseUser(userId)
            }
        }
        mViewModel.loadGiftId()
        if (viewMode == null || viewMode == 0) {
            mViewModel.loadGoldPrice()
        }
        // Only the owner can change the background: after confirmation pickImage(1) asks for
        // storage permission and then uploadAvatar picks and crops a gallery image.
        iv_background?.setOnClickListener {
            if (isSelf!!) {
                TwoButtonDialog(this)
                        .setContent(getString(2131820836))
                        .setSure(2131821593, TwoButtonDialog.ButtonListener {
                            pickImage(1)
                        })
                        .setCancel(R.string.cancel, null)
                        .show()
            }
        }

        iv_background_mb.visibility = View.GONE
        // Shows the default image until a profile or upload supplies a background.
        ImageUtil.displayImage(this, iv_background, "", 2131232336)
        // An uploaded file replaces the background image and shows its overlay.
        mViewModel?.avatarFile?.observe(this, Observer {
            if (it != null) {
                ImageUtil.displayStaticImage(iv_background, it)
                iv_background_mb.visibility = View.VISIBLE
            }
        })

        refresh_view.setEnableLoadMore(false)
        // The refresh indicator is closed right away instead of waiting for the profile to arrive.
        refresh_view.setOnRefreshListener(OnRefreshListener {
            mViewModel.loadUserProfile(userId)
            refresh_view.finishRefresh()
        })

        // The follow button, gift button and online text exist only for another user's profile, so
        // only then are their click handlers registered.
        if (isSelf!!) {
            cl_add_buddy.visibility = View.GONE
            cl_gift_giving.visibility = View.GONE
            tv_online.visibility = View.GONE
        } else {
            cl_add_buddy.visibility = View.VISIBLE
            cl_gift_giving.visibility = View.VISIBLE
            tv_online.visibility = View.VISIBLE
            RxViewUtils.setOnClickListeners(cl_add_buddy, this)
            RxViewUtils.setOnClickListeners(cl_gift_giving, this)
        }

        // Runs only above API level 23. Alpha is scrollY / 200, e.g. scrollY 100 gives 0.5; values
        // outside 0..1 are ignored, so past 200 pixels the toolbar keeps the last in-range alpha.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            nest_scroll_view?.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
                val alpha = scrollY.toFloat() / 200
                if (alpha.toDouble() in 0.0..1.0) {
                    iv_toolbar_bg.alpha = alpha
                    toolbar?.titleView?.alpha = alpha
                }
            })
        }

        mViewModel.priceGold.observe(this, Observer {
            changeViewMode(it)
        })
        rl_dressup.setHasFixedSize(true)
        rl_dressup.isNestedScrollingEnabled = false
        // The medal entity comes from the tapped position; the dialog opens only when details are
        // non-empty, and progress is shown only on the own profile.
        mViewModel.medalDetails.observe(this, Observer { result ->
            val medal = if (medalIndex != null) medalAdapter!!.getItem(medalIndex!!) as MedalAdapter.MedalEntity? else null
            val dialog = MedalDialog(this)
            if (result != null && result.size > 0) {
                dialog.setMedalData(medal, result)
                dialog.setProgressVisible(isSelf!!)
                dialog.show()
            }
        })

        // A successful ban shows a toast and closes the banned user's profile.
        mViewModel.forbidResult.observe(this, Observer {
            ToastUtils.showLong(R.string.success)
            finish()
        })

        // A userId that does not parse as a Long throws here.
        userId?.toLong()?.let {
            mViewModel.loadCurrentMedal(it)
        }

        // Hides the medal row and its divider when no current medals are returned.
        mViewModel.medalCurrent.observe(this, Observer {
            LogUtils.iTag("mydata", "it:" + it)
            if (it == null || it.data.size == 0) {
                medal_view.visibility = View.GONE
                level_line.visibility = View.GONE
            } else {
                medal_view.visibility = View.VISIBLE
                level_line.visibility = View.VISIBLE
                medal_view.setDatas(it.data)
            }
        })

        // The panel's selected users and selectAll flag are ignored; the gift always goes to the
        // user shown on this screen.
        send_gift_panel.setListener(object : GiftPanel.GiftSendListener {
            override fun onGiftSend(count: Int, selectedUsers: List<MicInfo.UserBean>?, gift: GiftItemBean?, giftType: Int, selectAll: Boolean, hideNotice: Boolean) {
                gift?.let {
                    it.id
                    try {
                        userData?.let {
                            // giftType 2 goes through sendGift, and every other type through
                            // sendGiftToUser. A null userId or nickName throws at !! and is
                            // swallowed, so nothing is sent.
                            if (giftType == 2) {
                                mViewModel.sendGift(userData?.userId!!, userData?.nickName!!, gift, count, hideNotice)
                            } else {
                                mViewModel.sendGiftToUser(userData?.userId!!, userData?.nickName!!, gift, count, hideNotice)
                            }
                        }
                    } catch (e: Exception) {}
                }
            }
        })

        //打开守护记录页面
        layout_guard.setOnClickListener {
            // Opens the guard records with false; the renew button in the guard grid opens the
            // same screen with true.
            MyGuardActivity.start(this, userId, tv_nickname.text.toString(), false)
        }
        //设置守护贡献榜
        val manager = CustomGridLayoutManager(this, 4)
        manager.setScrollEnabled(false)
        rl_guard.layoutManager = manager
        guardAdapter = GuardContributionAdapter(2131493385, ArrayList())
        rl_guard.adapter = guardAdapter
        // Tapping a guard's head opens that user's profile in a new instance of this screen;
        // exceptions from the cast or lookup are swallowed.
        guardAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            try {
                val tempGuardBean = adapter.data[position] as GuardBean
                when (view.id) {
                    R.id.iv_head -> {
                        start(this, tempGuardBean.userId.toString())
                    }
                    R.id.tv_renew -> {
                        MyGuardActivity.start(this, userId, tv_nickname.text.toString(), true)
                    }
                }
            } catch (e: Exception) { }
        }

        // Only another user's contribution visibility is fetched; its result sets dataLoaded
        // through contributionHiddenState.
        if (!isSelf!!) mViewModel.loadHideContribution(userId)
    }

    private fun observeAddGoodTimes() {
        mViewModel.praiseCount.observe(this, Observer {
            // Shows the owner's praise count loaded in onResume.
            val addNum = NumberUtils.formatAddNum(it)
            tv_self_add_good_times?.text = addNum
        })
    }

    private fun initToolBar() {
        // Sizes the status-bar spacer to the real status bar height so the content below it is not
        // covered.
        val statusBarHeight = DeviceUtils.getStatusBarHeight(this)
        v_status_bar.layoutParams = v_status_bar.layoutParams.apply {
            height = statusBarHeight
        }
        toolbar.apply {
            setBackIcon(2131232293)
            // Only the icon differs; both menus call showActionMenu with isSelf, so the owner goes
            // to the editor and others get the options list.
            if (isSelf!!) {
                setMenuIcon(2131232304, Consumer<View> { showActionMenu(isSelf!!) })
            } else {
                setMenuIcon(2131231812, Consumer<View> { showActionMenu(isSelf!!) })
            }
            titleView?.alpha = 0f
        }
    }

    /**
     * With showEdit the editor route is opened with the album attached, if loaded. Otherwise a
     * bottom list offers report and block, plus ban for admin accounts, and positions follow that
     * insertion order.
     */
    fun showActionMenu(showEdit: Boolean) {
        if (showEdit) {
            //跳转到编辑界面
            val postcard = ARouter.getInstance().build("user_edit")
            albumBean?.let {
                postcard.withSerializable("photo", it)
            }
            postcard.navigation(this)
        } else {
            val options = OptionsBottomDialog(this)
            options.addItem(resources.getString(R.string.to_report))
            options.addItem(resources.getString(R.string.block))
            if (UserManager.getInstance().userBean != null && UserManager.getInstance().userBean.userType == Constant.USERTYPE.ADMIN) {
                options.addItem(resources.getString(R.string.admin_ban))
            }
            options.setOnItemClickListener { dialog, position ->
                if (showEdit) {
                    when (position) {
                        0 -> {
                            //跳转到编辑界面
                            val postcard = ARouter.getInstance().build("user_edit")
                            albumBean?.let {
                                postcard.withSerializable("photo", it)
                            }
                            postcard.navigation(this)
                        }
                    }

                } else {
                    // Position 0 opens the report screen, 1 asks to block, and 2, present only for
                    // admins, offers ban lengths.
                    when (position) {
                        //举报
                        0 -> ReportActvity.start(this, userId + "")
                        1 -> {
                            TwoButtonDialog(this)
                                    .setTitleRes(R.string.block)
                                    .setContent(String.format(
                                            getString(R.string.add_friend_to_black),
                                            userData?.nickName))
                                    .setCancel(R.string.cancel, null)
                                    .setSure(2131821593, TwoButtonDialog.ButtonListener {
                                        // Blocking needs a loaded userData; the result arrives
                                        // through addBlackSuccess, which closes the screen.
                                        userData?.userId?.let {
                                            mViewModel.addBlack(it)
                                        }
                                    })
                                    .show()
                        }
                        //禁止用户
                        2 -> {
                            // Item ids are mapped back to days in the click handler: 111 to 1, 222
                            // to 3 and 333 to 7; any other id keeps the default of 1.
                            val items = ArrayList<DialogList.Item>()
                            items.add(DialogList.Item(AppUtils.format(2131820840, 1), 111L))
                            items.add(DialogList.Item(AppUtils.format(2131820840, 3), 222L))
                            items.add(DialogList.Item(AppUtils.format(2131820840, 7), 333L))
                            val dialog = DialogList(this, getString(R.string.cancel), items, object : DialogList.OnDialogItemClickListener {
                                override fun onDialogItemClick(content: DialogList.Item, position: Int) {
                                    var day = 1
                                    when (content.itemId.toInt()) {
                                        111 -> day = 1
                                        222 -> day = 3
                                        333 -> day = 7
                                    }
                                    // The outcome arrives through forbidResult, which shows a
                                    // toast and closes the screen.
                                    mViewModel.forbidUser(day, userData?.userId?.toString())
                                }

                                override fun onCancel() {
                                }
                            })
                            dialog.addTitle("封禁天数")
                            dialog.show()
                        }
                    }
                }
                dialog.dismiss()
            }
            options.show()
        }
    }

    /**
     * Requests read access to storage first; type 1 then picks a background, type 2 offers camera
     * or album for the photo wall, and any other type does nothing. The same builder is passed on
     * and reused for the picker.
     */
    private fun pickImage(type: Int) {
        val builder = PermissionRequest.PermissionBuilder.from(this)
        builder.withPermissions("android.permission.READ_EXTERNAL_STORAGE")
        builder.build().show2(object : PermissionRequest.PermissionCallbackAdapter() {
            override fun onPermissionGranted() {
                if (type == 1) {
                    uploadAvatar(builder)
                } else if (type == 2) {
                    showAvatarPicker(builder)
                }
            }

            override fun onPermissionError(throwable: Throwable) {}
        })
    }

    /**
     * The playing strip shows only when the user is in a room other than their own and isTracked
     * is false; the voice animation is started or stopped to match the strip's visibility.
     */
    private fun bindPlaying(profile: UserProfileBean, isNotInRoom: Boolean) {
        //显示按钮
        if (profile.userInRoom != null && profile.userInRoom.data != null && isNotInRoom) {
            if (!profile.user.data.isTracked) {
                layout_user_playing.visibility = View.VISIBLE
                voice_view.start()
                tv_play_name.text = profile.userInRoom.data.roomTitle
                tv_play_friends.text = getTagName(profile.userInRoom.data.roomTagId)
            } else {
                voice_view.stop()
                layout_user_playing.visibility = View.GONE
            }
        } else {
            layout_user_playing.visibility = View.GONE
            voice_view.stop()
        }
    }

    private fun uploadAvatar(permissionBuilder: PermissionRequest.PermissionBuilder?) {
        // Album only, cropped; the chosen file is uploaded through uploadAvatar, and the
        // avatarFile observer shows it as the background.
        var builder = permissionBuilder
        if (builder == null) {
            builder = PermissionRequest.PermissionBuilder.from(this)
        }
        // 19011：相册
        builder?.requestCode = 19011
        builder?.crop = true
        builder?.build()?.show2(object : PermissionRequest.PermissionResultCallback {
            override fun onFileSelected(file: File?) {
                file?.let { mViewModel.uploadAvatar(it) }

            }

            override fun onFailure(throwable: Throwable?) {}
        })
    }

    private fun showAvatarPicker(permissionBuilder: PermissionRequest.PermissionBuilder?) {
        // Camera or album, cropped; the result goes through uploadFile to uploadPhoto, whose
        // answer the photo observer in bindAlbum appends to the album.
        var builder = permissionBuilder
        if (builder == null) {
            builder = PermissionRequest.PermissionBuilder.from(this)
        }
        val options = OptionsBottomDialog(this)
        options.addItem(getString(R.string.camera))
        options.addItem(getString(R.string.photo))
        options.setOnItemClickListener { dialog, position ->
            // 19022：相机，19011：相册
            builder?.requestCode = if (position == 0) 19022 else 19011
            builder?.crop = true
            builder?.build()?.show2(object : PermissionRequest.PermissionResultCallback {
                override fun onFileSelected(file: File?) {
                    file?.let { uploadFile(it) }
                }

                override fun onFailure(throwable: Throwable?) {}
            })
            dialog.dismiss()
        }
        options.show()
    }

    /**
     * A null file is ignored.
     */
    private fun uploadFile(file: File?) {
        file?.let { mViewModel.uploadPhoto(it) }
    }

    /**
     * Besides charm numbers and level art, this builds the UserBean passed to bindUserInfo and
     * binds family, dress, background, pendant, friend state, noble art and top ranks.
     * profile.charm and its data must be non-null.
     */
    private fun bindCharm(profile: UserProfileBean) {
        val richLevel = profile.charm.data.riches
        val charmLevel = profile.charm.data.charm
        tv_wealth_value.text = NumberUtils.formattNumber(richLevel.toString())
        tv_charm_value.text = NumberUtils.formattNumber(charmLevel.toString())
        //绑定等级图标
        iv_rich_level.setImageResource(RichCharmLevels.getInstance().getRichLevelIconId(profile.charm.data.richesLevel))
        iv_charm_level.setImageResource(RichCharmLevels.getInstance().getCharmLevelIconId(profile.charm.data.charmLevel))

        iv_rich_bg.setImageResource(RichCharmLevels.getInstance().getRichLevelBackgroundId(profile.charm.data.richesLevel))
        iv_charm_bg.setImageResource(RichCharmLevels.getInstance().getCharmLevelBackgroundId(profile.charm.data.charmLevel))
        // For the own profile this becomes the cached bean from UserManager, so the field copies
        // below update the cache directly; for another user it stays a fresh bean.
        var userBean = UserBean()
        // 绑定财富魅力等级，自己才绑定起等级
        if (isSelf!!) {
            UserManager.getInstance().userBean.richesLevel = profile.charm.data.richesLevel
            UserManager.getInstance().userBean.charmLevel = profile.charm.data.charmLevel
            userBean = UserManager.getInstance().userBean
        }
        // 绑定用户信息部分
        if (profile.user.data != null) {
            userData = profile.user.data
            userBean.activeTime = profile.user.data.activeTime
            userBean.bindMobile = profile.user.data.bindMobile
            userBean.birthday = (profile.user.data.birthday)
            userBean.city = profile.user.data.city
            userBean.isDisturb = profile.user.data.isDisturb
            userBean.isTracked = profile.user.data.isTracked
            userBean.isOnlineShow = (profile.user.data.isOnLineShow)
            userBean.headPicUrl = profile.user.data.headPicUrl
            userBean.nickName = profile.user.data.nickName
            userBean.setRegisterTime(profile.user.data.registerTime.toLong())
            userBean.sex = profile.user.data.sex
            userBean.signature = (profile.user.data.signature)
            userBean.userId = profile.user.data.userId
            userBean.userType = (profile.user.data.userType)
            userBean.surfing = profile.user.data.surfing.toString()
            userBean.userCountry = profile.user.data.userCountry
            userBean.verifyPicUrl = profile.user.data.verifyPicUrl
            userBean.verifyCode = profile.user.data.verifyCode

            val familyId = profile.user.data.family
            //更新社群
            if (familyId != 0) {
                val familyName = profile.user.data.familyName
                layout_family.visibility = View.VISIBLE
                tv_family_name.text = familyName
                tv_family_name.setOnClickListener { FamilyActivity.start(this, FamilyBean().apply { family = familyId }) }
            } else layout_family.visibility = View.GONE

            // A missing current dress falls back to a DressUpBean built from the head URL, which
            // bindUserInfo needs to be non-null.
            if (profile.dressCurrent != null && profile.dressCurrent.data != null) {
                userBean.dressCurrent = profile.dressCurrent.data
                userData?.dressUpBean = profile.dressCurrent.data
            } else {
                userBean.dressCurrent = DressUpBean(userBean.headPicUrl)
                userData?.dressUpBean = userBean.dressCurrent
            }

            //更新个人资料
            //获取个人背景
            var bg = profile.user.data.profileVerifyImage
            if (TextUtils.isEmpty(bg)) {
                bg = profile.user.data.profileImage
            }
            if (bg != null) {
                iv_background_mb.visibility = View.VISIBLE
                ImageUtil.displayStaticImage(iv_background, UrlManager.getRealHeadPath(bg),
                        2131232336)
            }
            if (isSelf!!) {
                val userBeanFromCache = UserManager.getInstance().userBean
                if (userBeanFromCache != null) {
                    userBean.levelInfoBean = userBeanFromCache.levelInfoBean
                }
            }

            //徽章
            if (profile.medalCurrent != null && profile.medalCurrent.data != null) {
                userBean.medal = profile.medalCurrent.data
            }

            bindPendant(profile)
            bindUserInfo(userBean)
            // Friend state 0 and 1 use the add icon with different labels, and 2 switches to a
            // chat label and icon and syncs FriendManager; accept uses the same values (0 follows,
            // 1 nothing, 2 chat). Other values leave the button unchanged.
            if (!isSelf!!) {
                //更新好友状态
                when (profile.user.data.friendState) {
                    0 -> {
                        tv_add_buddy.text = resources.getString(R.string.add_buddy)
                        val drawable = resources.getDrawable(2131232175)
                        // 这一步必须要做,否则不会显示.
                        val minimumWidth = drawable.minimumWidth
                        val minimumHeight = drawable.minimumHeight
                        drawable.setBounds(0, 0, minimumWidth, minimumHeight)
                        tv_add_buddy.setCompoundDrawables(drawable, null, null, null)
                    }
                    1 -> {
                        tv_add_buddy.text = resources.getString(R.string.already_add_buddy)
                        val drawable = resources.getDrawable(2131232175)
                        // 这一步必须要做,否则不会显示.
                        val minimumWidth = drawable.minimumWidth
                        val minimumHeight = drawable.minimumHeight
                        drawable.setBounds(0, 0, minimumWidth, minimumHeight)
                        tv_add_buddy.setCompoundDrawables(drawable, null, null, null)
                    }
                    2 -> {
                        tv_add_buddy.text = resources.getString(R.string.chat)
                        FriendManager.getInstance().upFriendData(profile)
                        val drawable = resources.getDrawable(2131232177)
                        // 这一步必须要做,否则不会显示.
                        val minimumWidth = drawable.minimumWidth
                        val minimumHeight = drawable.minimumHeight
                        drawable.setBounds(0, 0, minimumWidth, minimumHeight)
                        tv_add_buddy.setCompoundDrawables(drawable, null, null, null)
                    }
                }

                // User tags are requested only for another user's profile.
                mViewModel.loadUserTag(userBean.userId.toString())
            }

            //显示贵族标签
            profile.userNoble?.data?.let { nobleData ->
                if (isSelf!!) {
                    UserManager.getInstance().setUserCurNobleLevel(profile.userNoble?.data?.nobleType!!)
                }
                iv_bg.setImageResource(NobleResources.getLevelBackgroundId(nobleData.nobleType))
                // Noble types 1 to 7 get the tag, nameplate and a full-screen animation, and the
                // level effects start only after that animation finishes; any other type plays the
                // level effects at once. Both paths are skipped when app animations are hidden.
                if (1 <= nobleData.nobleType && 7 >= nobleData.nobleType) {
                    noble_view?.setImageResource(NobleResources.getLevelTagId(nobleData.nobleType))
                    iv_nameplate_line?.setImageResource(NobleResources.getNameplateLine(nobleData.nobleType))
                    iv_nameplate_icon?.setImageResource(NobleResources.getNameplateIcon(nobleData.nobleType))
                    noble_view?.visibility = View.VISIBLE
                    iv_nameplate_line?.visibility = View.VISIBLE
                    iv_nameplate_icon?.visibility = View.VISIBLE
                    iv_anim.setBackgroundResource(NobleResources.getAnimBackground(nobleData.nobleType))
                    if (!AppUtils.isHideAppAnim()) {
                        SvgaUtils.playAssetLoop(svga_screen_anim, NobleResources.getScreenSvgaPath(nobleData.nobleType), false)
                        svga_screen_anim?.callback = object : SVGACallback {
                            override fun onFinished() {
                                RichCharmLevels.getInstance().playRichAnimation(iv_rich_effect, profile.charm.data.richesLevel)
                                RichCharmLevels.getInstance().playCharmAnimation(iv_charm_effect, profile.charm.data.charmLevel)
                                svga_screen_anim?.visibility = View.GONE
                            }

                            override fun onStep(p0: Int, p1: Double) {
                            }

                            override fun onRepeat() {
                            }

                            override fun onPause() {
                            }
                        }
                        // Tapping the full-screen animation stops and hides it.
                        svga_screen_anim.setOnClickListener { //点击停止和消失
                            svga_screen_anim?.stopAnimation(true)
                            svga_screen_anim?.visibility = View.GONE
                        }
                    }
                } else if (!AppUtils.isHideAppAnim()) {
                    //财富等级动画
                    RichCharmLevels.getInstance().playRichAnimation(iv_rich_effect, profile.charm.data.richesLevel)
                    RichCharmLevels.getInstance().playCharmAnimation(iv_charm_effect, profile.charm.data.charmLevel)
                }
            }
            bindTopRank(profile)
        }
    }

    /**
     * Both ranks are read from charmTopRank. A rank from 1 to 5 shows its badge, e.g. charm rank
     * 3; rank 6 makes the badge INVISIBLE so it keeps its space; a null rank leaves the badge as
     * it was.
     */
    private fun bindTopRank(profile: UserProfileBean) {
        var charmRank: Int? = null
        var richesRank: Int? = null
        if (profile.charmTopRank != null) {
            charmRank = profile.charmTopRank.data?.charmRank
        }
        if (profile.charmTopRank != null) {
            richesRank = profile.charmTopRank.data?.richesRank
        }

        if (charmRank != null) {
            val charmRankI = charmRank
            if (1 <= charmRankI && 5 >= charmRankI) {
                tv_rank_top_charm?.bindRank(false, 2, charmRank)
                tv_rank_top_charm.visibility = View.VISIBLE
            } else {
                tv_rank_top_charm.visibility = View.INVISIBLE
            }
        }

        if (richesRank != null) {
            val richesRankI = richesRank
            if (1 <= richesRankI && 5 >= richesRankI) {
                tv_rank_top_rich?.bindRank(false, 1, richesRank)
                tv_rank_top_rich.visibility = View.VISIBLE
            } else {
                tv_rank_top_rich.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * The room picture is loaded only for a non-empty URL; without room data the room strip is
     * hidden.
     */
    private fun bindRoom(profile: UserProfileBean) {
        if (profile.userRoom != null && profile.userRoom.data != null) {
            layout_user_room.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(profile.userRoom.data.roomPicUrl)) {
                ImageUtil.displayStaticImage(this, iv_room_heads_icon,
                        UrlManager.getRealHeadPath(profile.userRoom.data.roomPicUrl))
            }
            val language = UserManager.getInstance().language
            tv_room_number.text = profile.userRoom.data.roomUserCount.toString()
        } else {
            layout_user_room.visibility = View.GONE
        }
    }


    /**
     * Called from bindCharm with the freshly built bean and from onResume with the cached bean for
     * the own profile.
     */
    private fun bindUserInfo(user: UserBean) {
        tv_nickname.text = user.nickName
        tv_id.showId(user.surfing, "#ffffff")
        tv_id.setOnClickListener(CopySurfingClickListener(user))
        rv_age.bindAgeSex(user.birthday, user.sex)

        toolbar?.setTitle(user.nickName)

        // When isOnlineShow is false the last active time is shown; otherwise a fixed string
        // replaces it.
        if (!user.isOnlineShow) {
            tv_online?.text = DateTimeUtils.onlineColor(user.activeTime)
        } else {
            tv_online?.setText(2131821584)
        }

        tv_individuality_signature?.text = user.signature
        // INVISIBLE rather than GONE keeps the signature's space in the layout.
        if (TextUtils.isEmpty(user.signature)) {
            tv_individuality_signature?.visibility = View.INVISIBLE
        } else {
            tv_individuality_signature?.visibility = View.VISIBLE

        }

        country_view?.setData(user.city)
        // The owner sees the verified picture when verifyCode is not 0 and the plain head picture
        // when it is 0; others always see the plain picture.
        if (isSelf!!) {
            headPath = UrlManager.getRealHeadPath(if (user.verifyCode == 0) user.headPicUrl else user.verifyPicUrl)
        } else {
            headPath = UrlManager.getRealHeadPath(user.headPicUrl)
        }

        // user.dressCurrent must be non-null here. bindCharm always sets it, and onResume passes the
        // cached bean.
        user.dressCurrent.headPicImage = headPath
        tv_nickname?.setID(user.dressCurrent.colourNickId)
        badge_view?.setBadge(user.dressCurrent, true)
        iv_head_icon?.loadDressUp(user.dressCurrent, true)
        // bindCharm never copies familyBean or cpUserId, so they are carried over from the cached
        // bean before it is replaced by user.
        if (UserManager.getInstance().isSelf(user.userId)) {
            user.familyBean = UserManager.getInstance().userBean.familyBean
            user.cpUserId = UserManager.getInstance().userBean.cpUserId
            UserManager.getInstance().userBean = user
        }
        // Kept so the dress-up wall and car wall launches read the latest bound bean.
        userBean = user
    }

    /**
     * 个人中心cp
     * @param userProfileBean
     */
    private fun bindFriendCp(userProfileBean: UserProfileBean?) {
        // A missing CP or a CP userId of 0 hides the head and cover and makes the background
        // INVISIBLE; otherwise tapping the CP head opens that user's profile.
        if (userProfileBean?.friendCp == null || userProfileBean.friendCp.data == null || userProfileBean.friendCp.data.userId == 0L) {
            iv_cp_head.visibility = View.GONE
            iv_cp_cover.visibility = View.GONE
            iv_cp_bg.visibility = View.INVISIBLE
        } else {
            iv_cp_head.visibility = View.VISIBLE
            iv_cp_cover.visibility = View.VISIBLE
            iv_cp_bg.visibility = View.VISIBLE
            val cpHeadPicUrl = UrlManager.getRealHeadPath(userProfileBean.friendCp.data.headImageUrl)
            ImageUtil.displayImage(this, iv_cp_head, cpHeadPicUrl, 0)
            iv_cp_head.setOnClickListener {
                userProfileBean.friendCp.data.userId.run {
                    start(this@UserProfileActivity, this.toString())
                }
            }

        }
    }


    /**
     * 绑定头像框
     */
    private fun bindPendant(profile: UserProfileBean) {

        //判断头像框是否装备
        var pendant: ProfilePendantItemBean? = null
        //判断当前装备头像框，并显示
        if (profile.pendantCurrent != null &&
                profile.pendantCurrent.data != null) {
            // The equipped pendant is resolved through StaticResourceManager by goodsId; an
            // unknown id leaves pendant null.
            pendant = StaticResourceManager.getInstance().getProfilePendant(profile.pendantCurrent.data.goodsId)
        }
        // On the own profile the pendant view is set to state 2 with an equipped image or state 1
        // without one, and tapping opens the owned list or a notice dialog; others see the image
        // only when one is equipped, or nothing.
        if (isSelf!!) {
            if (pendant != null) {
                view_pendant.visibility = View.VISIBLE
                view_pendant.setRes(UrlManager.getRealHeadPath(pendant.image))
                view_pendant.setState(2)
            } else view_pendant.setState(1)
            // The list dialog is wired only when the user owns pendants and a current pendant
            // record exists; otherwise the tap shows the notice.
            if (profile.pendantWarehouse != null && profile.pendantWarehouse.data != null && profile.pendantWarehouse.data.currrentBeans != null && profile.pendantWarehouse.data.currrentBeans.size > 0
                    && profile.pendantCurrent?.data != null) {
                val list = profile.pendantWarehouse.data.currrentBeans
                var curId: Long = 0
                if (pendant != null) {
                    // Every owned entry is marked not current, and the one matching the equipped
                    // pendant gets status 1 and supplies curId for the dialog; without an equipped
                    // pendant curId stays 0.
                    for (carBean in list) {
                        carBean.isCurrent = false
                        if (pendant.id == carBean.goodsId) {
                            curId = pendant.id
                            carBean.status = 1
                        }
                    }
                }
                view_pendant.setOnClickListener { //打开头像框列表
                    if (list.size > 0) {
                        val dialog = PendantDialog(this)
                        dialog.setPendants(list, curId)
                        dialog.show()
                    } else {
                        TwoButtonDialog(this)
                                .setContent(getString(2131821293))
                                .setSure(2131821593, null)
                                .cancelGone()
                                .show()
                    }
                }
            } else {
                view_pendant.setOnClickListener {
                    TwoButtonDialog(this)
                            .setContent(getString(2131821293))
                            .setSure(2131821593, null)
                            .cancelGone()
                            .show()
                }
            }
        } else {
            if (pendant != null) {
                view_pendant.visibility = View.VISIBLE
                view_pendant.setRes(UrlManager.getRealHeadPath(pendant.image))
                view_pendant.setState(2)
            } else view_pendant.visibility = View.GONE
        }
    }

    /**
     * Photos show in a 4-column grid, and tapping one opens the preview of the whole album at that
     * position.
     */
    private fun bindAlbum(profile: UserProfileBean) {
        albumBean = profile.album
        val manager = GridLayoutManager(this, 4)
        rl_photo.layoutManager = manager
        rl_photo.adapter = photoAdapter
        photoAdapter.setOnItemClickListener { adapter, view, position ->
            albumBean?.let {
                ImagePreviewActivity.launch(this, it, position)
            }
        }

        if (albumBean?.data != null && albumBean?.data!!.size > 0) {
            rl_photo.visibility = View.VISIBLE
            photoAdapter.setNewData(albumBean?.data!!)
            iv_photo_empty.visibility = View.GONE
        } else {
            // With an empty album the owner sees an upload placeholder that calls pickImage(2);
            // another user's empty album hides the whole section.
            if (isSelf!!) {
                rl_photo.visibility = View.GONE
                iv_photo_empty.visibility = View.VISIBLE
                iv_photo_empty.setOnClickListener { pickImage(2) }

                // Removing first keeps repeated profile refreshes from stacking photo observers.
                mViewModel.photo.removeObservers(this)
                mViewModel.photo.observe(this, Observer {
                    if (it != null) {
                        // Each uploaded photo is appended to the adapter and to albumBean, so the
                        // editor route and the preview include it; the first one swaps the
                        // placeholder for the grid.
                        if (photoAdapter.data.size == 0) {
                            iv_photo_empty.visibility = View.GONE
                            rl_photo.visibility = View.VISIBLE
                        }
                        val dataBean = UserProfileBean.AlbumBean.DataBean()
                        dataBean.id = it.id
                        dataBean.time = it.time
                        dataBean.uri = it.verifyUrl
                        photoAdapter.addData(dataBean)
                        if (albumBean?.data == null) albumBean?.data = ArrayList()
                        albumBean?.data?.add(dataBean)
                    }
                })
            } else layout_photo.visibility = View.GONE
        }
    }

    /**
     * Only the first member card's level picks the icon; with no cards the icon and the tap
     * handler stay unchanged.
     */
    private fun bindMemberCard(profile: UserProfileBean) {
        if (profile.userMemberCardModels != null && profile.userMemberCardModels.data != null && profile.userMemberCardModels.data.size != 0) {
            val bean = profile.userMemberCardModels.data[0]
            iv_member_card.setImageResource(MemberCardAdapter.getMemberCardIcon(bean.level))
            view_right.setOnClickListener {
                startActivity(Intent(this, JoinOnlineActivity::class.java)
                        .putExtra("userId", userId))
            }
        }
    }

    /**
     * A null warehouse leaves the wall as it is; an empty one hides it. Each owned medal is looked
     * up in ItemCache and given its level, and a tap stores the position and requests details,
     * which the medalDetails observer shows.
     */
    private fun bindMedalWall(profile: UserProfileBean) {
        if (profile.medalWarehouse == null)
            return
        if (profile.medalCurrent != null) {
            //显示已经佩带的徽章
            medal_view?.setAnimDatasStr(ItemCache.getMedalImageUrls(profile.medalCurrent.data))
        }
        val medalList = profile.medalWarehouse.data
        if (medalList == null || medalList.size == 0) {
            layout_medalwall.visibility = View.GONE
            return
        }
        val entitys = ArrayList<MedalAdapter.MedalEntity>()
        for (i in medalList.indices) {
            val item = ItemCache.getMedalItem(medalList[i].goodsId.toLong())
            val medalEntity = MedalAdapter.MedalEntity.fromMedalItemBean(item)
            medalEntity.setLevel(medalList[i].level)
            entitys.add(medalEntity)
        }

        medalAdapter = MedalAdapter(2131493382, entitys)
        val manager = GridLayoutManager(this, 4)
        manager.isSmoothScrollbarEnabled = true
        manager.isAutoMeasureEnabled = true
        rl_medal_wall.layoutManager = manager
        rl_medal_wall.adapter = medalAdapter
        medalAdapter!!.setOnItemClickListener { adapter, view, position ->
            val item = medalAdapter!!.getItem(position) as MedalAdapter.MedalEntity?
            medalIndex = position
            mViewModel.loadMedalDetails(userId, item!!.medalId)
        }
    }


    /**
     * dressWallHeadpendant itself must be non-null. The special items are sorted with
     * StarComparator and then reversed, both in place on the profile's list, and at most the first
     * four are shown; e.g. six items show the first four after reversal.
     */
    private fun bindDressUp(profile: UserProfileBean) {
        if (profile.dressWallHeadpendant.data == null) {
            layout_dressup.visibility = View.GONE
            return
        }

        val specialBeans = profile.dressWallHeadpendant.data.specialBeans
        if (specialBeans == null || specialBeans.size == 0) {
            layout_dressup.visibility = View.GONE
            return
        }
        // 排序
        if (specialBeans.size > 1) {
            specialBeans.sortWith(StarComparator())
        }
        //倒序
        specialBeans.reverse()
        val list = ArrayList<UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean>()
        //取前4个
        if (specialBeans.size > 4) {
            for (i in 0..3) {
                list.add(specialBeans[i])
            }
        } else {
            list.addAll(specialBeans)
        }

        val adapter = DressPackWallAdapter(2131493379, list)
        val manager = GridLayoutManager(this, 4)
        manager.isSmoothScrollbarEnabled = true
        manager.isAutoMeasureEnabled = true
        rl_dressup.layoutManager = manager
        rl_dressup.adapter = adapter
        // Opens the full dress-up wall with this user's id, current dress, name and head picture
        // taken from userBean.
        iv_dressup_enter?.setOnClickListener {
            val intent = Intent()
            intent.setClass(this, DressUpWallActivity::class.java)
            intent.putExtra("user_id", userId)
            intent.putExtra("imageHead", userBean?.dressCurrent)
            intent.putExtra("user_name", userBean?.nickName)
            intent.putExtra("user_head_pic", userBean?.headPicUrl)
            startActivity(intent)
        }
    }

    /**
     * The level badge is set only when level data is present; otherwise it keeps its previous
     * value.
     */
    private fun bindLevel(userProfileBean: UserProfileBean?) {
        if (userProfileBean?.userLevel != null) {
            val data = userProfileBean.userLevel.data
            if (data != null) {
                level_view.setLevel(data.level)
            }
        }
    }


    /**
     * The owner's soul gem data is stored in UserManager and the center button is wired even
     * without data. A null list leaves the section unchanged, an empty list shows the empty
     * message, and otherwise a 3-column grid gets click and long-click handlers.
     */
    private fun bindSoulGem(userProfileBean: UserProfileBean?) {
        val list = userProfileBean?.userSoulCp?.data
        if (isSelf!!) {
            UserManager.getInstance().setSoulGem(userProfileBean)
        }
        iv_soul_gem_button?.setOnClickListener {
            SoulGemCenterActivity.start(this, userProfileBean?.userSoulCp)
        }
        if (list == null) return
        if (list.size == 0) { //暂无缘分，显示消息
            rcl_soul_gem.visibility = View.GONE
            tv_soul_empty.visibility = View.VISIBLE
        } else { //更新缘分
            tv_soul_empty.visibility = View.GONE
            rcl_soul_gem.visibility = View.VISIBLE
            val manager = GridLayoutManager(this, 3)
            rcl_soul_gem?.layoutManager = manager
            manager.setSmoothScrollbarEnabled(true)
            manager.setAutoMeasureEnabled(true)
            val adapter = SoulGemAdapter(2131493374)
            rcl_soul_gem.adapter = adapter
            adapter.setOnItemLongClickListener(SoulGemLongClickListener(adapter, this))
            adapter.setNewData(list)
            adapter.setOnItemClickListener(SoulGemItemClickListener(adapter, this))
        }
    }

    /**
     * Single click handler for the views registered through RxViewUtils; any exception, such as a
     * null room id hitting !!, is caught and only logged.
     */
    override fun accept(view: View?) {
        try {
            when (view?.id) {
                R.id.iv_head_icon -> {
                    // The overlay is built once with the headPath of that moment and later only
                    // has its animations reset, so it keeps the first head image.
                    if (actionPopup == null) {
                        actionPopup = ImageZoomOverlay(this, headPath, cl_content_all, iv_head_icon)
                    } else {
                        actionPopup?.initAnimations(iv_head_icon)
                    }
                    actionPopup?.show()
                }
                R.id.tv_wealth_value -> {
                    AppUtils.showPop(resources.getString(R.string.room_Wealth_tip), tv_wealth_value)

                }
                R.id.tv_charm_value -> {
                    AppUtils.showPop(resources.getString(R.string.room_Charm_tip), tv_charm_value)
                }
                R.id.layout_user_room -> {
                    AudioRoomManager.getInstance().joinRoom(this, userRoomId!!, "")
                }
                R.id.layout_user_playing -> {
                    AudioRoomManager.getInstance().joinRoom(this, playingRoomId!!, "")
                }
                R.id.cl_add_buddy -> {
                    userData?.let {
                        when (it.friendState) {
                            // friendState 0 sends a follow and plays the heart and like sound; 1
                            // does nothing; 2 opens the chat.
                            0 -> {
                                mViewModel.followUser(userData?.userId.toString())
                                id_anim_cp.showHeart()
                                SoundUtils.getInstance().playSound(SoundUtils.SOUND_LIKE)
                            }
                            1 -> {}
                            2 -> {
                                //开启聊天界面
                                openChat()
                            }
                        }
                    }
                }
                R.id.cl_gift_giving -> {
                    resetGiftPanel()
                }
            }
        } catch (e: Exception) {
            LogUtils.i("空指针")
        }
    }

    /**
     * userData's userId must be set or the !! throws; accept catches that case.
     */
    private fun openChat() {
        ARouter.getInstance().build("chat")
                .withLong("chat_u_id", userData?.userId!!)
                .withString("chat_u_name", userData?.nickName)
                .withString("chat_u_pic", userData?.headPicUrl)
                .navigation(this)
    }

    fun changeViewMode(viewMode: Int?) {
        this.viewMode = viewMode
    }

    /**
     * An id not found in ItemCache hides the car wall; otherwise the car image, name and star
     * count are shown and a tap opens the car center for this user.
     */
    private fun showCarWall(goodsId: Int, star: Int) {
        val car = ItemCache.getCarItem(goodsId)
        if (car != null) {
            layout_car_wall?.visibility = View.VISIBLE
            ImageUtil.displayStaticImage(this, iv_car_img,
                    UrlManager.getRealHeadPath(car.largeImage))
            RxViewUtils.setOnClickListeners(layout_car_wall, Consumer<View> {
                CarCenterActivity.start(this, userId.toString(),
                        this@UserProfileActivity.userBean?.nickName,
                        this@UserProfileActivity.userBean?.headPicUrl,
                        goodsId)
            })
            tv_car_name?.text = car.carName
            star_view_car.setStartCount(star)
        } else {
            layout_car_wall?.visibility = View.GONE
        }
    }

    /**
     * Scans every tag and keeps the last match; no match yields an empty string.
     */
    private fun getTagName(id: Long): String {
        var name: String? = null
        for (tag in StaticResourceManager.getInstance().getTags()) {
            if (tag.id == id) {
                name = tag.tag
            }
        }
        return if (TextUtils.isEmpty(name)) "" else name!!
    }

    /**
     * Plays the current car's entry preview at most once per screen. It is skipped when app
     * animations are hidden, when it has already played, when there is no car data or no cached
     * car, or when endTime is already before the current time in milliseconds.
     */
    fun showCarAnimation(current: UserProfileBean.CarCurrentBean?) {
        //处理播放隐藏主播动画
        if (AppUtils.isHideAppAnim())
            return
        if (carAnimEnabled == false || current == null || current.data == null) return
        val car = ItemCache.getCarItem(current.data.goodsId)
        if (car != null) {
            val endT = current.data.endTime
            if (endT < System.currentTimeMillis()) return
            val preview = CarPreviewDialog(this)
            preview.play(UrlManager.getRealHeadPath(car.image),

                    UrlManager.getRealHeadPath(car.getResource()), 1, object : SVGACallback {
                override fun onFinished() {
                    carAnimEnabled = false
                    preview.dismiss()
                }

                override fun onStep(p0: Int, p1: Double) {
                }

                override fun onRepeat() {

                }

                override fun onPause() {

                }


            })
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 with the car center's result code carries a new goodsId and star count,
        // each defaulting to 0 when missing, and redraws the car wall.
        if (requestCode == 100 && resultCode == CarCenterActivity.getResultCode()) {
            if (data != null) {
                val goodsId = data.getIntExtra("goodsId", 0)
                val star = data.getIntExtra("star", 0)
                showCarWall(goodsId, star)
            }
        }
    }

    /**
     * EventBus handler: builds a Pendant from the event and, unless it is already the equipped
     * one, asks for confirmation; PendantUnlockListener receives the pendant wrapped in an
     * ObjectRef.
     */
    @Subscribe
    fun dressUpPendant(dressUpPendant: DressUpPendant?) {
        if (profileBean == null) return
        val pendant = UserProfileBean.Pendant()
        pendant.startTime = dressUpPendant?.startTime!!
        pendant.endTime = dressUpPendant!!.endTime
        pendant.goodsId = dressUpPendant.pendantId
        pendant.status = 0
        pendant.type = dressUpPendant.type
        if (profileBean?.pendantCurrent != null && profileBean?.pendantCurrent?.data != null && profileBean?.pendantCurrent?.data!!.goodsId == pendant.goodsId) return
        TwoButtonDialog(this)
                .setContentRes(2131821596)
                .setSure(2131821593, PendantUnlockListener(this, kotlin.jvm.internal.Ref.ObjectRef<UserProfileBean.Pendant>().apply { element = pendant }))
                .setCancel(R.string.cancel, null)
                .show()
    }

    /**
     * EventBus handler: status 1 marks the old pendant status 0 and equips the event's pendant;
     * any other status installs an empty Pendant. The pendant view is then rebound; nothing
     * happens until a profile with a current pendant record has loaded.
     */
    @Subscribe
    fun onUpdatePendant(pendantEvent: ProfilePendantEvent?) {
        if (profileBean != null && profileBean?.pendantCurrent != null) {
            var pedant: UserProfileBean.Pendant? = null
            if (pendantEvent != null && pendantEvent.status == 1) {
                if (profileBean?.pendantCurrent != null && profileBean?.pendantCurrent?.data != null) {
                    pedant = profileBean?.pendantCurrent?.data
                    if (pedant != null && profileBean?.pendantCurrent?.data != null) profileBean?.pendantCurrent?.data?.status = 0
                }
                profileBean?.pendantCurrent?.data = pendantEvent.pendant
            } else {
                val pendant = UserProfileBean.Pendant()
                profileBean?.pendantCurrent?.data = pendant
            }
            bindPendant(profileBean!!)
        }
    }


    /**
     * An open head overlay is closed first, and only a second back press leaves.
     */
    override fun onBackPressed() {
        if (actionPopup != null && actionPopup?.isShowing() == true) {
            actionPopup?.dismiss()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Stops the voice animation, clears pending gift displays and resets the panel, and also stops
     * the shared TimerManager.
     */
    override fun onDestroy() {
        super.onDestroy()
        voice_view.stop()
        gift_show_view?.clearAll()
        send_gift_panel?.reset()
        TimerManager.getInstance().stop()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // A back key event with ACTION_UP and no repeat closes the overlay or finishes, and
        // returns false; every other key goes to the superclass.
        return if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_UP && event.repeatCount == 0) {
            if (actionPopup != null && actionPopup!!.isShowing() == true) {
                actionPopup!!.dismiss()
            } else {
                finish()
            }

            //重写此方法，防止back退出后再退出
            false
        } else super.onKeyDown(keyCode, event)
    }

    /**
     * The own profile reloads its praise count and rebinds from the cached bean that bindCharm and
     * bindUserInfo keep current; every resume reloads guards, restarting the guard and
     * contribution chain.
     */
    override fun onResume() {
        super.onResume()
        if (isSelf!!) {
            mViewModel.loadPraiseCount()
            bindUserInfo(UserManager.getInstance().userBean)
        }
        mViewModel.loadGuardList(userId)
    }


    override fun registerEvent(): Boolean {
        return true
    }

}
