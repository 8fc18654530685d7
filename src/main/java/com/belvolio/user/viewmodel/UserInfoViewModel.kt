/*
 * Serves user-profile features from one ViewModel. It sends requests through UserApiModel,
 * UserRoomRepository, PhotoRepository and a few static request helpers, and publishes each outcome
 * on its own MutableLiveData. Every LiveData update uses postValue, so callbacks may run on any
 * thread. Many request methods post 1 to the inherited loadState before the request and 2 in their
 * callbacks. The one piece of shared mutable state is selectedId, which loadGiftId or
 * setSelectedId fills for praiseUser to send. buildGiftSections merges the profile's gift-wall
 * data with StaticResourceManager's gift catalogues into three GiftSection groups.
 */
package com.belvolio.user.viewmodel

import android.app.Application
import android.text.TextUtils
import android.util.ArrayMap

import androidx.lifecycle.MutableLiveData

import com.belvolio.R
import com.belvolio.Wiki
import com.belvolio.cache.StaticResourceManager
import com.belvolio.data.UserRoomRepository
import com.belvolio.adapter2.GiftSection
import com.belvolio.dress.model.PhotoRepository
import com.belvolio.dress.model.UserApiModel
import com.belvolio.util.JPushHelper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lee.module_base.R as BaseR
import com.lee.module_base.api.bean.BaseListBean
import com.lee.module_base.api.bean.room.FollowRoomBean
import com.lee.module_base.api.bean.room.JoinRoomBean
import com.lee.module_base.api.bean.room.SendGiftResultBean
import com.lee.module_base.api.bean.staticbean.GiftItemBean
import com.lee.module_base.api.bean.staticbean.StaticResourceBean
import com.lee.module_base.api.bean.staticbean.VersionUpdateBean
import com.lee.module_base.api.bean.user.BlackInfoBean
import com.lee.module_base.api.bean.user.BlackListBean
import com.lee.module_base.api.bean.user.ContributionBean
import com.lee.module_base.api.bean.user.GiftPendantUIBean
import com.lee.module_base.api.bean.user.GuardBean
import com.lee.module_base.api.bean.user.MedalDetailBean
import com.lee.module_base.api.bean.user.OpenGuardBackBean
import com.lee.module_base.api.bean.user.PhotoBean
import com.lee.module_base.api.bean.user.PraiseHistoryBean
import com.lee.module_base.api.bean.user.UserProfileBean
import com.lee.module_base.api.report.ReportBean
import com.lee.module_base.api.report.ReportUtils
import com.lee.module_base.api.request.FriendRequest
import com.lee.module_base.api.request.StaticRequest
import com.lee.module_base.api.request.UserRequest
import com.lee.module_base.base.config.Constant
import com.lee.module_base.base.manager.UserBlackManager
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.base.mvvm.BaseViewModel
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.callback.UploadCallback
import com.lee.module_base.base.request.exception.ApiException
import com.lee.module_base.base.request.helper.RxMainHelper
import com.lee.module_base.base.request.manager.HttpManager
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.base.rongCloud.RongCloudManager
import com.lee.module_base.base.rongCloud.ws.message.RoomGiftMessage
import com.lee.module_base.utils.LogUtils
import com.lee.module_base.utils.SPUtils
import com.lee.module_base.utils.ToastUtils

import java.io.File
import java.lang.reflect.Type

class UserInfoViewModel(application: Application): BaseViewModel(application) {
    /**
     * medalRepository is used only by loadCurrentMedal and photoRepository only by uploadPhoto;
     * the other requests go through userRepository or a static helper.
     */
    private val userRepository = UserApiModel()
    private val medalRepository = UserRoomRepository()
    private val photoRepository = PhotoRepository()

    val userProfile = MutableLiveData<UserProfileBean>()
    val stringResult = MutableLiveData<String>()
    val giftSections = MutableLiveData<List<GiftSection>>()
    val feedbackResult = MutableLiveData<String>()
    val blackList = MutableLiveData<BlackListBean?>()
    val blackStatus = MutableLiveData<Boolean>()
    val followRooms = MutableLiveData<List<FollowRoomBean>?>()
    val roomsVersion = MutableLiveData<Long>()
    val followSuccess = MutableLiveData<Boolean>()
    val sendGiftResult = MutableLiveData<SendGiftResultBean>()
    val giftMessage = MutableLiveData<RoomGiftMessage>()
    val versionUpdate = MutableLiveData<VersionUpdateBean>()
    val urlKeyResult = MutableLiveData<String>()
    val charm = MutableLiveData<UserProfileBean.CharmBean>()
    /**
     * errorCode receives BALANCE_LESS from praiseUser, sendGift and sendGiftToUser, and any error
     * code, possibly null, from uploadAvatar.
     */
    val errorCode = MutableLiveData<Int>()
    val jsonResult = MutableLiveData<JsonObject?>()
    val addBlackSuccess = MutableLiveData<Boolean>()
    val praiseCount = MutableLiveData<Int?>()
    val praiseNum = MutableLiveData<Int>()
    val praiseHistory = MutableLiveData<MutableList<PraiseHistoryBean>>()
    val priceGold = MutableLiveData<Int>()
    val medalDetails = MutableLiveData<List<MedalDetailBean>>()
    val joinRoom = MutableLiveData<JoinRoomBean?>()
    val medalCurrent = MutableLiveData<UserProfileBean.MedalBeans?>()
    val photo = MutableLiveData<PhotoBean>()

    val guardList = MutableLiveData<List<GuardBean>>()
    val contributions = MutableLiveData<List<ContributionBean>>()
    val guardListWithType = MutableLiveData<List<GuardBean>>()
    val guardListOfRoom = MutableLiveData<List<GuardBean>>()
    /**
     * guardOpened has no storage of its own: its getter returns this private LiveData, so
     * openGuardByGold's post to guardOpened lands here and observers of guardOpened see it.
     */
    private val contributionHidden = MutableLiveData<Boolean>()
    val guardOpened: MutableLiveData<Boolean>
        get() = contributionHidden

    val guardOpenedByGold = MutableLiveData<Boolean>()
    val changeSuccess = MutableLiveData<Boolean>()
    /**
     * Fed by loadHideContribution with the profile's isHideContribution flag; it is separate from
     * the private contributionHidden above.
     */
    val contributionHiddenState = MutableLiveData<Boolean>()
    /**
     * Receives the BALANCE_LESS code from openGuard and openGuardByGold in place of a toast.
     */
    val insufficientGold = MutableLiveData<Int>()
    val turntableNotice = MutableLiveData<Boolean>()
    //修改相册背景回调
    val avatarFile = MutableLiveData<File?>()
    //禁言回调
    val forbidResult = MutableLiveData<String>()

    /**
     * Starts at 0 and changes only through setSelectedId, which loadGiftId calls with the praise
     * gift id; praiseUser sends whatever value is current, so praising before loadGiftId succeeds
     * sends 0.
     */
    private var selectedId = 0
    /**
     * These values are matched against GiftItemBean.type in buildGiftSections and become each
     * bean's giftType and each GiftSection's type; a gift whose type is not 0, 1 or 2 matches none
     * of them and lands in no section.
     */
    private var normalGiftType = 0
    private val noticeGiftType = 1
    private val topNoticeGiftType = 2

    /**
     * 加载版本更新信息
     */
    fun checkVersionUpdate() {
        loadState.postValue(1)
        // Requests the static resource list with an upgrade query parameter and uses only the
        // upgrade part of the reply; a reply without an upgrade object shows the same
        // request_failed toast as an error.
        StaticRequest.getStaticResource(
            UrlManager.getUrl("resource_list") + "?upgrade=",
            object : RequestCallback<StaticResourceBean>() {

                override fun onSuccess(bean: StaticResourceBean?) {
                    bean?.upgrade?.let {
                        versionUpdate.postValue(it)
                    } ?: run {
                        ToastUtils.showShort(R.string.request_failed)
                    }

                    loadState.postValue(2)
                }

                override fun onError(e: ApiException?) {
                    ToastUtils.showShort(R.string.request_failed)
                    loadState.postValue(2)
                }
            })
    }

    fun loadPraiseCount() {
        // A null bean posts nothing and errors are ignored, so praiseCount keeps its previous
        // value when the request fails.
        userRepository.loadNewPraise2(object : RequestCallback<UserProfileBean.PraiseBean.DataBean>() {
            override fun onSuccess(bean: UserProfileBean.PraiseBean.DataBean?) {
                bean?.let {
                    praiseCount.postValue(it.praiseCount)
                }
            }

            override fun onError(e: ApiException?) {}

        })
    }

    fun loadGiftId() {
        // Reads the praise gift id from the static resources and stores it through setSelectedId;
        // if the bean, praise, info or id is null, selectedId stays as it was.
        userRepository.loadPraiseStaticResource(object : RequestCallback<StaticResourceBean>() {
            override fun onSuccess(bean: StaticResourceBean?) {

                bean?.let {
                    val id   = bean.praise?.info?.id
                    id?.let { setSelectedId(it) }
                }
            }

            override fun onError(e: ApiException?) {
            }
        })
    }


    /**
     * 加载金币数
     */
    fun loadGoldPrice() {

        // A stored PROFILE_PRICE of 0 counts as no cached price and triggers a static-resource
        // request, while any other value is posted straight away; the fetched goldPrice is only
        // posted, so a zero cache leads to another request on the next call.
        val profilePrice = SPUtils.getInstance().getInt("PROFILE_PRICE")
        if (profilePrice == 0) {
            userRepository.loadStaticResource(object : RequestCallback<StaticResourceBean>() {
                override fun onSuccess(bean: StaticResourceBean?) {
                    bean?.let {
                        val goldPrice = bean.prices?.info?.getPROFILE()?.goldPrice
                        goldPrice?.let {
                            priceGold.postValue(it)
                        }
                    }
                }

                override fun onError(e: ApiException?) {

                }
            })
        } else {
            priceGold.postValue(profilePrice)
        }
    }

    /**
     * 取消拉黑
     */
    fun unblockUser(userId: String) {
        loadState.postValue(1)
        // blackStatus gets true on success, after which the user is dropped from
        // UserBlackManager's local list, and false on failure, so observers learn the outcome
        // either way.
        userRepository.removeBlack(userId, object : RequestCallback<String>() {
            override fun onSuccess(s: String?) {
                blackStatus.postValue(true)
                UserBlackManager.getInstance().removeUserByMyBlack(userId)
                loadState.postValue(2)
            }

            override fun onError(e: ApiException?) {
                ToastUtils.showShort(R.string.request_failed)
                blackStatus.postValue(false)
                loadState.postValue(2)
            }

        })
    }
    /**
     *  用户守护
     */
    fun loadGuardList(userId: String?) {
        loadState.postValue(1)
        // loadState goes back to 2 before the list is posted; an error shows a toast and leaves
        // guardList untouched.
        userRepository.loadGuardTop2(userId, object : RequestCallback<MutableList<GuardBean>>() {
            override fun onSuccess(guardBeans: MutableList<GuardBean>?) {
                loadState.postValue(2)
                guardList.postValue(guardBeans as MutableList<GuardBean>?)

            }

            override fun onError(e: ApiException?) {
                ToastUtils.showShort(R.string.request_failed)
                loadState.postValue(2)
            }
        })
    }

    fun loadHideContribution(userId: String?) {
        loadState.postValue(1)
        // include names the profile parts to return; only the user part is requested, and its
        // isHideContribution flag is posted. userId is parsed with toLong, so it must hold a
        // decimal number; a null userId sends no request.
        val include: MutableList<String> = ArrayList()
        include.add("user")
        userId?.let {
            val id = it.toLong()
            UserRequest.user_profile(object : RequestCallback<UserProfileBean>() {
                override fun onSuccess(userProfileBean: UserProfileBean) {
                    loadState.postValue(2)
                    contributionHiddenState.postValue(userProfileBean.user.data.isHideContribution)

                }

                override fun onError(e: ApiException) {
                    loadState.postValue(2)
                }
            }, id, include)
        }

    }

    fun loadGiftsByIds(ids: String) {
        loadState.postValue(1)
        // Posts the raw JSON reply to jsonResult, or null on error, so observers tell failure
        // apart by the null; the ids string is passed to getRoomUserCount unchanged.
        userRepository.getRoomUserCount(ids,
            object : RequestCallback<JsonObject>() {
                override fun onSuccess(obj: JsonObject?) {
                    jsonResult.postValue(obj)
                    loadState.postValue(2)
                }

                override fun onError(e: ApiException?) {
                    jsonResult.postValue(null)
                    loadState.postValue(2)

                }
            })
    }

    fun loadCharm(userId: String) {
        // A null profile posts a null charm; errors are ignored and post nothing.
        userRepository.loadUserProfile(userId, object : RequestCallback<UserProfileBean>() {
            override fun onSuccess(bean: UserProfileBean?) {
                charm.postValue(bean?.charm)
            }

            override fun onError(e: ApiException?) {
            }
        })
    }

    fun loadContributions(userId: String?) {
        loadState.postValue(1)
        // The contribution rank list is posted as received, which may be null; a failure shows a
        // toast and posts nothing.
        userRepository.loadContributionRank(userId, object : RequestCallback<MutableList<ContributionBean>>() {
            override fun onSuccess(contributionBeans: MutableList<ContributionBean>?) {
                loadState.postValue(2)
                contributions.postValue(contributionBeans)
            }

            override fun onError(e: ApiException?) {
                ToastUtils.showShort(R.string.request_failed)
                loadState.postValue(2)
            }
        })
    }


    fun loadUserProfile(userId: String?) {
        loadState.postValue(1)
        // praiseNum is posted before userProfile, from praise.data's praiseCount, which is null
        // when the profile has no praise data; userProfile is posted even when the bean itself is
        // null.
        userRepository.loadUserProfileFull(userId, object : RequestCallback<UserProfileBean>() {
            override fun onSuccess(userProfileBean: UserProfileBean?) {
                userProfileBean?.let {
                    val count = userProfileBean.praise.data?.praiseCount
                    praiseNum.postValue(count)
                }

                userProfile.postValue(userProfileBean)

                loadState.postValue(2)
            }

            override fun onError(e: ApiException?) {
                ToastUtils.showShort(getApplication<Wiki>().resources.getString(BaseR.string.request_failed))
                loadState.postValue(2)
            }
        })
    }


    fun loadGiftSections(userId: String?) {
        // Profile data reaches buildGiftSections only when both the bean and its giftWall are
        // present; otherwise giftSections keeps its last value.
        userRepository.loadUserProfileGiftWall(userId, object : RequestCallback<UserProfileBean>() {
            override fun onSuccess(userProfileBean: UserProfileBean?) {
                userProfileBean?.let {
                    if (userProfileBean.giftWall != null) {
                        buildGiftSections(userProfileBean)
                    }
                }
            }

            override fun onError(e: ApiException?) {
                ToastUtils.showShort(getApplication<Wiki>().resources.getString(BaseR.string.request_failed))
            }
        })
    }

    fun loadUserTag(userid: String) {
        // The string from getFaceToFaceTimes goes to stringResult only when non-null; failures are
        // ignored.
        userRepository.getFaceToFaceTimes(userid, object : RequestCallback<String?>() {
            override fun onSuccess(s: String?) {
                s?.let {
                    stringResult.postValue(s)
                }
            }

            override fun onError(e: ApiException?) {
            }
        })
    }

    /**
     * 点赞
     */
    fun praiseUser(userId: String?) {
        // Sends selectedId as the praise gift id, so loadGiftId or setSelectedId must have run
        // first; on success praiseNum takes the new praiseCount from the reply.
        userRepository.praise2(userId, selectedId, object : RequestCallback<SendGiftResultBean>() {
            override fun onSuccess(bean: SendGiftResultBean?) {
                bean?.let {
                    praiseNum.postValue(bean.praiseCount)
                }
            }

            override fun onError(e: ApiException?) {
                // BALANCE_LESS goes to errorCode for observers to handle, code 120029 shows its
                // own message string and any other code gets the generic request_failed toast; e!!
                // is reached only after e?.code matched, so e is non-null there.
                when (e?.code) {
                    Constant.Code.BALANCE_LESS -> { errorCode.postValue(e!!.code) }
                    120029 -> { ToastUtils.showShort(getApplication<Wiki>().resources.getString(R.string.maximum_monthly_points_reached)) }
                    else -> ToastUtils.showShort(
                        getApplication<Wiki>().resources.getString(BaseR.string.request_failed))
                }
                loadState.postValue(2)
            }
        })
    }

    /**
     * Merges the user's gift wall into three static catalogues (all gifts, free gifts and gift
     * chips) and splits them by type into top-notice, notice and normal lists. It then builds
     * pendant entries from pendantRelation and pendantWarehouse, drops unowned wall gifts and
     * posts three GiftSection objects through the subscriber.
     */
    fun buildGiftSections(userProfile: UserProfileBean) {
        val giftWalls = userProfile.giftWall.data
        val pendantRelations = userProfile.pendantRelation.data
        val pendantWarehouse = userProfile.pendantWarehouse
        // Observable.just(1) only triggers the chain; the emitted 1 is ignored, the lambda builds
        // the sections, and RxMainHelper.applySchedulers decides the threads before giftSections
        // is posted.
        io.reactivex.Observable.just(1).map {
            val allGifts = StaticResourceManager.getInstance().allGifts
            val freeGifts = StaticResourceManager.getInstance().freeGifts
            val topNoticeGifts = ArrayList<GiftItemBean>()
            val noticeGifts = ArrayList<GiftItemBean>()
            val normalGifts = ArrayList<GiftItemBean>()
            // Each catalogue gift is first reset to number 0 and biogLevel -1 so an unowned gift
            // shows zero. At the first wall entry with the same id, its number and biography are
            // copied onto the gift and onto every biography entry as receiverNum and biogLevel.
            // Example: wall entry {id 7, number 3, biography 2} gives gift 7 number 3 and
            // biogLevel 2.
            for (bean in allGifts) {
                bean.number = 0
                bean.biogLevel = -1
                for (bio in giftWalls) {
                    if (bio.id == bean.id) {
                        bean.number = bio.number
                        bean.biogLevel = bio.biography
                        val biographies = bean.biographies
                        for (biographiesBean in biographies) {
                            biographiesBean.biogLevel = -1
                            biographiesBean.receiverNum = bio.number
                            biographiesBean.biogLevel = bio.biography
                        }
                        bean.biographies = biographies
                        break
                    }
                }
                // The type decides which list receives the gift and sets the matching giftType;
                // any other type leaves the gift untagged and unlisted.
                when (bean.type) {
                    normalGiftType -> {
                        bean.giftType = 0
                        normalGifts.add(bean)
                    }
                    noticeGiftType -> {
                        bean.giftType = 1
                        noticeGifts.add(bean)
                    }
                    topNoticeGiftType -> {
                        bean.giftType = 2
                        topNoticeGifts.add(bean)
                    }
                }
            }
            //免费礼物处理
            val freeGiftList = ArrayList<GiftItemBean>()
            // Free gifts are copied field by field into new GiftItemBean objects, so the wall
            // counts written below land on the copies and not on the objects from freeGifts.
            for (freeGift in freeGifts) {
                val bean = GiftItemBean()
                bean.number = freeGift.number
                bean.image = freeGift.image
                bean.name = freeGift.name
                bean.resource = freeGift.resource
                bean.id = freeGift.id
                bean.biogLevel = freeGift.
                        biogLevel
                bean.biographies = (freeGift.biographies)
                bean.type = (freeGift.type)
                bean.time = (freeGift.time)
                bean.endTime = freeGift.endTime
                bean.startTime = freeGift.startTime
                bean.wall = freeGift.wall
                freeGiftList.add(bean)
            }

            // Applies the same wall merge and type split as for allGifts, this time to the
            // free-gift copies.
            for (bean in freeGiftList) {
                bean.number = 0
                bean.biogLevel = -1
                for (bio in giftWalls) {
                    if (bio.id == bean.id) {
                        bean.number = bio.number
                        bean.biogLevel = bio.biography
                        val biographies = bean.biographies
                        for (biographiesBean in biographies) {
                            biographiesBean.biogLevel = -1
                            biographiesBean.receiverNum = bio.number
                            biographiesBean.biogLevel = bio.biography
                        }
                        bean.biographies = biographies
                        break
                    }
                }
                when (bean.type) {
                    normalGiftType -> {
                        bean.giftType = 0
                        normalGifts.add(bean)
                    }
                    noticeGiftType -> {
                        bean.giftType = 1
                        noticeGifts.add(bean)
                    }
                    topNoticeGiftType -> {
                        bean.giftType = 2
                        topNoticeGifts.add(bean)
                    }
                }
            }

            //碎片礼物处理
            val rewardGifts = ArrayList<GiftItemBean>()
            // Gift chips go through the same copy, merge and split steps as free gifts, so all
            // three catalogues end up mixed in the same three type lists.
            val rewardGiftsStatic = StaticResourceManager.getInstance().giftChips
            for (bean in rewardGiftsStatic) {
                val giftItemBean = GiftItemBean()
                giftItemBean.number = bean.number
                giftItemBean.image = bean.image
                giftItemBean.name = bean.name
                giftItemBean.resource = bean.resource
                giftItemBean.id = bean.id
                giftItemBean.biogLevel = bean.
                        biogLevel
                giftItemBean.biographies = (bean.biographies)
                giftItemBean.type = (bean.type)
                giftItemBean.time = (bean.time)
                giftItemBean.endTime = bean.endTime
                giftItemBean.startTime = bean.startTime
                giftItemBean.wall = bean.wall
                rewardGifts.add(giftItemBean)
            }
            for (bean in rewardGifts) {
                bean.number = 0
                bean.biogLevel = -1
                for (bio in giftWalls) {
                    if (bio.id == bean.id) {
                        bean.number = bio.number
                        bean.biogLevel = bio.biography
                        val biographies = bean.biographies
                        for (biographiesBean in biographies) {
                            biographiesBean.biogLevel = -1
                            biographiesBean.receiverNum = bio.number
                            biographiesBean.biogLevel = bio.biography
                        }
                        bean.biographies = biographies
                        break
                    }
                }
                when (bean.type) {
                    normalGiftType -> {
                        bean.giftType = 0
                        normalGifts.add(bean)
                    }
                    noticeGiftType -> {
                        bean.giftType = 1
                        noticeGifts.add(bean)
                    }
                    topNoticeGiftType -> {
                        bean.giftType = 2
                        topNoticeGifts.add(bean)
                    }
                }
            }

            //挂件
            val topNoticePendantUIBeans = ArrayList<GiftPendantUIBean>()
            val noticePendantUIBeans = ArrayList<GiftPendantUIBean>()
            val normalPendantUIBeans = ArrayList<GiftPendantUIBean>()
            // Each pendant relation becomes one GiftPendantUIBean whose giftItemBean is the
            // profile pendant looked up by pendantId; its goods list names the gifts needed to
            // build it.
            for (relation in pendantRelations) {
                val uiBean = GiftPendantUIBean()
                uiBean.userId = relation.userId
                uiBean.expire = relation.expire
                uiBean.pendantId = relation.pendantId
                uiBean.num = relation.num
                uiBean.giftItemBean = StaticResourceManager.getInstance().getProfilePendant(uiBean.pendantId.toLong())
                var type = -1
                // Goods are matched only against allGifts, which by now carry the user's owned
                // counts from the wall merge; free-gift and chip copies are never matched here.
                for (goods in relation.goods) {
                    for (giftItemBean in allGifts) {
                        if (giftItemBean.id == goods.goodsId.toLong()) {
                            val pendantUiBean = GiftPendantUIBean.PendantUiBean(giftItemBean)
                            pendantUiBean.num = goods.number
                            // A goods entry is complete when the owned count covers (relation.num
                            // + 1) × goods.number, and leftNum is that requirement minus the owned
                            // count, negative when there is a surplus. Example: num 1 and
                            // goods.number 3 need 6; owning 5 gives complete false and leftNum 1,
                            // and owning 8 gives true and -2.
                            pendantUiBean.complete = (relation.num + 1) * pendantUiBean.num <= giftItemBean.number
                            pendantUiBean.leftNum = (relation.num + 1) * pendantUiBean.num -
                                    giftItemBean.number
                            uiBean.list.add(pendantUiBean)
                            // A gift used by a pendant is removed from its plain type list so it
                            // appears only under the pendant; type keeps the last matched gift's
                            // type, which picks the pendant's section below.
                            type = giftItemBean.type
                            //从老的列表中移除该礼物
                            when (type) {
                                normalGiftType -> normalGifts.remove(giftItemBean)
                                noticeGiftType -> noticeGifts.remove(giftItemBean)
                                topNoticeGiftType -> topNoticeGifts.remove(giftItemBean)
                            }
                        }
                    }
                }
                // If no goods matched any gift, type stays -1 and the pendant is added to no
                // section.
                when (type) {
                    normalGiftType -> normalPendantUIBeans.add(uiBean)
                    noticeGiftType -> noticePendantUIBeans.add(uiBean)
                    topNoticeGiftType -> topNoticePendantUIBeans.add(uiBean)
                }
                // 从挂件仓库中取当前挂件的时间信息
                if (pendantWarehouse.data != null && pendantWarehouse.data.currrentBeans != null) {
                    if (pendantWarehouse.data.currrentBeans.size > 0) {
                        val pendantWarehouseData = pendantWarehouse.data
                        for (bean in pendantWarehouseData.currrentBeans) {
                            if (uiBean.pendantId.toLong() == bean.goodsId) {
                                uiBean.time = bean.endTime
                                uiBean.startTime = bean.startTime
                                uiBean.endTime = bean.endTime
                                uiBean.type = bean.type
                            }
                        }
                    }
                }
            }
            // Removes wall gifts (wall != 0) the user owns none of; the i-- after removeAt cancels
            // the i++ so the element shifted into slot i is checked next. Example: [A with wall 1
            // and number 0, B] removes A, i goes to -1 then 0, and B is checked at index 0. Gifts
            // with wall 0 stay even at zero.
            var i = 0
            while (i < noticeGifts.size) {
                if (noticeGifts[i].wall != 0 && noticeGifts[i].number == 0) {
                    noticeGifts.removeAt(i)
                    i--
                }
                i++
            }
            i = 0
            while (i < normalGifts.size) {
                if (normalGifts[i].wall != 0 && normalGifts[i].number == 0) {
                    normalGifts.removeAt(i)
                    i--
                }
                i++
            }
            i = 0
            while (i < topNoticeGifts.size) {
                if (topNoticeGifts[i].wall != 0 && topNoticeGifts[i].number == 0) {
                    topNoticeGifts.removeAt(i)
                    i--
                }
                i++
            }
            // The section order is fixed as top notice, notice, normal, and each section holds its
            // gifts, its pendants and its type value.
            val sections = ArrayList<GiftSection>()
            sections.add(GiftSection(topNoticeGifts, topNoticePendantUIBeans, topNoticeGiftType))
            sections.add(GiftSection(noticeGifts, noticePendantUIBeans, noticeGiftType))
            sections.add(GiftSection(normalGifts, normalPendantUIBeans, normalGiftType))
            return@map sections
        }
                .compose(RxMainHelper.applySchedulers<ArrayList<GiftSection>>())
                .subscribe { giftSections.postValue(it) }
    }




    fun uploadPhoto(file: File) {
        loadState.postValue(1)
        // The returned PhotoBean is posted as is; on error the message is logged under the app_log
        // tag before the toast.
        photoRepository.uploadAlbumPhoto(file, object : RequestCallback<PhotoBean>() {
            override fun onSuccess(bean: PhotoBean?) {
                photo.postValue(bean)
                loadState.postValue(2)
            }

            override fun onError(e: ApiException?) {
                LogUtils.iTag("app_log", e?.message.toString())
                ToastUtils.showShort(R.string.request_failed)
                loadState.postValue(2)
            }

        })
    }

    fun openGuard(s: String) {
        loadState.postValue(1)
        // Calls cancelGuardActive2 with s. On success it stores the reply's currentBalance as the
        // user's gold count and then posts true to guardOpenedByGold, even for a null reply.
        // BALANCE_LESS sends its code to insufficientGold in place of a toast.
        userRepository.cancelGuardActive2(s, object : RequestCallback<OpenGuardBackBean>() {
            override fun onSuccess(bean: OpenGuardBackBean?) {
                loadState.postValue(2)
                if (bean != null) {
                    val currentBalance = bean.currentBalance
                    UserManager.getInstance().setGoldNum(currentBalance)
                }
                guardOpenedByGold.postValue(true)

            }

            override fun onError(e: ApiException?) {
                loadState.postValue(2)
                if (null != e && e.code == Constant.Code.BALANCE_LESS) {
                    insufficientGold.postValue(e.code)
                } else {
                    ToastUtils.showShort(R.string.request_failed)
                }
            }

        })
    }

    fun loadJoinRoom(page: Int, userId: String) {
        // Posts one page of joined rooms; on error it posts null after the toast, so observers
        // receive a value on failure too.
        userRepository.loadJoinRoomList(page, userId, object : RequestCallback<JoinRoomBean>() {
            override fun onSuccess(bean: JoinRoomBean?) {
                joinRoom.postValue(bean)
            }

            override fun onError(e: ApiException?) {
                ToastUtils.showShort(R.string.request_failed)
                joinRoom.postValue(null)

            }
        })
    }


    fun updateNotifySetting(hide: Boolean) {

        loadState.postValue(1)
        // Sends the hide flag through updateHideContribution2; changeSuccess gets true only on
        // success, and a failure posts nothing to it.
        userRepository.updateHideContribution2(hide, object : RequestCallback<String?>() {
            override fun onSuccess(s: String?) {
                loadState.postValue(2)
                changeSuccess.postValue(true)
            }

            override fun onError(e: ApiException?) {
                loadState.postValue(2)
                ToastUtils.showShort(R.string.request_failed)
            }

        })
    }

    fun sendGift(receiverId: Long, name: String, gift: GiftItemBean, count: Int, sendNotice: Boolean) {
        loadState.postValue(1)
        // Sends a pack gift via sendPackGift and on success posts the RoomGiftMessage before the
        // result bean. PACKAGE_GIFT_NO and BALANCE_LESS get their own handling and other codes the
        // generic toast. Unlike sendGiftToUser, this does not touch the gold balance.
        userRepository.sendPackGift(receiverId, gift.id, count, sendNotice,
                object : RequestCallback<SendGiftResultBean>() {
            override fun onSuccess(bean: SendGiftResultBean?) {
                giftMessage.postValue(RoomGiftMessage.getMessage(count, receiverId, name, gift))
                sendGiftResult.postValue(bean)

                loadState.postValue(2)
            }

            override fun onError(e: ApiException?) {
                when (e?.code){
                    Constant.Code.PACKAGE_GIFT_NO -> ToastUtils.showShort(BaseR.string.package_gift_no_have)
                    Constant.Code.BALANCE_LESS -> { errorCode.postValue(e!!.code) }
                    else ->  ToastUtils.showShort(R.string.request_failed)
                }
                loadState.postValue(2)
            }
        })

    }

    fun openGuardByGold(userId: String) {
        loadState.postValue(1)
        // Follows the same flow as openGuard but calls cancelGuard2, and it posts success to
        // guardOpened, which writes the private contributionHidden LiveData.
        userRepository.cancelGuard2(userId, object : RequestCallback<OpenGuardBackBean>() {
            override fun onSuccess(bean: OpenGuardBackBean?) {
                loadState.postValue(2)
                if (bean != null) {
                    val currentBalance = bean.currentBalance
                    UserManager.getInstance().setGoldNum(currentBalance)
                }
                guardOpened.postValue(true)
            }

            override fun onError(e: ApiException?) {
                loadState.postValue(2)
                if (null != e && e.code == Constant.Code.BALANCE_LESS) {
                    insufficientGold.postValue(e.code)
                } else {
                    ToastUtils.showShort(R.string.request_failed)
                }
            }

        })
    }


    fun submitFeedback(contact: String, content: String) {
        // An empty contact is rejected locally with a toast and no request; content is not
        // checked.
        if (TextUtils.isEmpty(contact)) {
            ToastUtils.showShort("联系方式不能为空！")
            return
        }
        loadState.postValue(1)
        userRepository.sendFeedback(contact, content, object : RequestCallback<String?>() {
            override fun onSuccess(s: String?) {
                feedbackResult.postValue(s)
                loadState.postValue(2)
            }

            override fun onError(e: ApiException?) {
                ToastUtils.showShort(R.string.request_failed)
                loadState.postValue(2)
            }

        })
    }

    fun loadPraiseHistory(page: Int) {
        // Pages hold 20 entries. A failure posts an empty list so observers still receive a value,
        // while a successful reply with a null list posts nothing.
        userRepository.loadPraiseHistory2(page, 20, object : RequestCallback<BaseListBean<PraiseHistoryBean>>() {
            override fun onSuccess(baseListBean: BaseListBean<PraiseHistoryBean>?) {
                baseListBean?.let {
                    val list = baseListBean.list
                    list?.let { praiseHistory.postValue(it) }
                }
            }

            override fun onError(e: ApiException?) {
                val list = mutableListOf<PraiseHistoryBean>()
                praiseHistory.postValue(list)
            }
        })
    }

    fun loadCurrentMedal(userId: Long) {
        // Asks only for the currentMedal part of the profile; an error posts null.
        medalRepository.loadUserProfile(userId, "currentMedal",object : RequestCallback<UserProfileBean>() {
            override fun onSuccess(bean: UserProfileBean?) {
                if (bean == null) return
                val medalCurrent = bean.medalCurrent
                // this@UserInfoViewModel is needed because the local val medalCurrent shadows the
                // property of the same name.
                this@UserInfoViewModel.medalCurrent.postValue(medalCurrent)
            }

            override fun onError(e: ApiException?) {
                medalCurrent.postValue(null)
            }
        })

    }

    fun setPushStopped(stopped: Boolean) {
        // Stores the flag under PUSH_STATE and reports it, then either unregisters push (stopped)
        // or initialises it again (resumed).
        SPUtils.getInstance().put("PUSH_STATE", stopped)
        ReportUtils.report(ReportBean.getPush(stopped.toString()))
        if (stopped) {
            JPushHelper.unregister(getApplication<Application>())
        } else {
            JPushHelper.init(getApplication<Application>())
        }
    }


    fun loadBlackList(page: Int)  {
        // Posts the page to blackList and hands its non-null list to
        // UserBlackManager.setBlackList; on error blackList gets null.
        userRepository.loadBlackList(page, object : RequestCallback<BlackListBean>() {
            override fun onSuccess(bean: BlackListBean?) {
                blackList.postValue(bean)
                if(bean != null) {
                    val list: List<BlackInfoBean>? = bean.list
                    if(list != null) {
                        UserBlackManager.getInstance().setBlackList(list)
                    }
                }
            }

            override fun onError(e: ApiException?) {
                ToastUtils.showShort(R.string.request_failed)
                blackList.postValue(null)
            }
        })
    }

    /**
     * 加载用户收藏的房间
     */
    fun loadFollowRooms(page: Int, newVersion: Long)  {
        // The reply holds a version and a rooms array. The version is posted first, and the rooms
        // are then parsed by Gson through FollowRoomTypeToken, which keeps the element type
        // MutableList<FollowRoomBean>. A null reply or an error posts version 0L and leaves
        // followRooms unchanged.
        userRepository.loadFollowRoomList(page, newVersion, object : RequestCallback<JsonObject>() {
            override fun onSuccess(obj: JsonObject?) {
                if(obj != null) {
                    val version = obj.get("version").asLong
                    roomsVersion.postValue(version)
                    val jsonElement = obj.get("rooms")
                    val type: Type = FollowRoomTypeToken().type
                    val beans: MutableList<FollowRoomBean>? = Gson().fromJson<MutableList<FollowRoomBean>>(jsonElement, type)
                    followRooms.postValue(beans)
                }else{
                    roomsVersion.postValue(0L)
                }
            }

            override fun onError(e: ApiException?) {
                ToastUtils.showShort(R.string.request_failed)
                roomsVersion.postValue(0L)
            }
        })

    }

    fun followUser(userId: String) {
        // Errors are ignored, so followSuccess only ever receives true.
        userRepository.applyFriend2(userId, object : RequestCallback<String?>() {
            override fun onSuccess(s: String?) {
                followSuccess.postValue(true)
            }

            override fun onError(e: ApiException?) {}
        })
    }

    fun sendGiftToUser(
        receiverId: Long,
        name: String,
        gift: GiftItemBean,
        count: Int,
        sendNotice: Boolean
    ) {
        loadState.postValue(1)
        // Unlike sendGift, this calls sendGift3 and on success sets the user's gold count from the
        // reply's current field; the result bean is posted before the gift message.
        userRepository.sendGift3(receiverId, gift.id,
            count, sendNotice, object : RequestCallback<SendGiftResultBean>() {
                override fun onSuccess(bean: SendGiftResultBean?) {
                    sendGiftResult.postValue(bean)

                    val message = RoomGiftMessage.getMessage(count, receiverId, name, gift)
                    giftMessage.postValue(message)
                    UserManager.getInstance().setGoldNum(bean?.current!!)
                    loadState.postValue(2)
                }

                override fun onError(e: ApiException?) {

                    when(e?.code) {
                        Constant.Code.BALANCE_LESS -> { errorCode.postValue(e!!.code) }
                        else  -> {
                        ToastUtils.showShort(getApplication<Wiki>().resources.getString(BaseR.string.request_failed))
                        }
                    }
                    loadState.postValue(2)
                }
            })
    }

    /**
     * 更新用户设置
     */
    fun updateUserSetting(urlKey: String, value: Boolean) {
        loadState.postValue(1)
        // Builds a one-entry body whose key depends on urlKey (disturb, tracked or onlineShow);
        // any other urlKey sends an empty map, and the same urlKey picks the endpoint from
        // UrlManager.
        val jsonObject = ArrayMap<String, Boolean>()
        when (urlKey) {
            "user_update_disturb" -> {
                jsonObject["disturb"] = value
            }
            "update_user_tracked" -> {
                jsonObject["tracked"] = value
            }
            "update_user_online_show" -> {
                jsonObject["onlineShow"] = value
            }
        }
        val url = UrlManager.getUrl(urlKey)
        userRepository.updatePrivacySetting(url,jsonObject,
            object : RequestCallback<String?>() {
                override fun onSuccess(s: String?) {
                    // On success the cached user bean is updated to the new value. urlKeyResult
                    // gets urlKey on both success and error, so observers learn which setting
                    // finished either way.
                    when (urlKey) {
                        "update_user_online_show" ->
                            UserManager.getInstance().userBean.setOnlineShow(value)
                        "user_update_disturb" ->
                            UserManager.getInstance().userBean.setDisturb(value)
                        "update_user_tracked" ->
                            UserManager.getInstance().userBean.setTracked(value)
                    }
                    urlKeyResult.postValue(urlKey)
                    loadState.postValue(2)
                }

                override fun onError(e: ApiException?) {
                    urlKeyResult.postValue(urlKey)
                    ToastUtils.showShort(R.string.request_failed)
                    loadState.postValue(2)
                }
            })

    }

    fun loadGuardsByType(userId: String, page: Int, type: Int)  {
        // Unlike loadGuardList, this and loadGuardsOfRoom leave loadState alone; a failure shows a
        // toast and leaves the list LiveData unchanged.
        userRepository.loadGuardOfMy(userId, page, type, object : RequestCallback<MutableList<GuardBean>>() {
            override fun onSuccess(list: MutableList<GuardBean>?) {
                guardListWithType.postValue(list)
            }

            override fun onError(e: ApiException?) {
                ToastUtils.showShort(R.string.request_failed)
            }
        })

    }

    fun loadGuardsOfRoom(page: Int, size: Int)  {
        // Posts the page from loadGuardMyToGuard, which may be null, to guardListOfRoom.
        userRepository.loadGuardMyToGuard(page, size, object : RequestCallback<MutableList<GuardBean>>() {
            override fun onSuccess(list: MutableList<GuardBean>?) {
                guardListOfRoom.postValue(list)
            }

            override fun onError(e: ApiException?) {
                ToastUtils.showShort(R.string.request_failed)
            }
        })
    }

    fun addBlack(userId: Long) {
        loadState.postValue(1)
        // On success the user is added to UserBlackManager's local list, and RongCloudManager is
        // asked to delete all messages for the user id converted to a string.
        FriendRequest.addBlack(userId, object : RequestCallback<String?>() {
            override fun onSuccess(s: String?) {
                loadState.postValue(2)
                ToastUtils.showShort(BaseR.string.add_black_success)
                addBlackSuccess.postValue(true)
                UserBlackManager.getInstance().addUserToMyBlack(userId)
                RongCloudManager.getInstance().deleteAllMessage(
                    ""+userId,null)
            }

            override fun onError(e: ApiException) {
                ToastUtils.showShort(R.string.request_failed)
                loadState.postValue(2)
            }
        })
    }

    fun uploadAvatar(file: File) {
        // Uploads the file as the profile background; a non-null reply posts the same local File
        // to avatarFile, and an error posts null plus the error code, which may itself be null.
        userRepository.uploadProfileBackground(file,
            object : UploadCallback<SendGiftResultBean>() {
                override fun onSuccess(bean: SendGiftResultBean?) {
                    if(bean != null) {
                        ToastUtils.showShort(R.string.profile_background_updated)
                        avatarFile.postValue(file)
                    }

                }

                override fun onError(e: ApiException?) {
                    avatarFile.postValue(null)
                    errorCode.postValue(e?.code)
                }
            })
    }

    fun loadMedalDetails(userId: String?, medalId: Long) {
        val url = UrlManager.getUrl("user_medal_progress")
        // Builds the Rx chain directly: HttpRequestFunc maps the response to a MedalDetailBean
        // list, applySchedulers sets the threads, and RequestCallback is the subscriber. Only a
        // non-null list is posted, and errors are ignored.
        HttpManager.getInstance().service
                .getMedalDetail(url,medalId.toString(),userId)
                .map(HttpManager.HttpRequestFunc<List<MedalDetailBean>>())
                .compose(RxMainHelper.applySchedulers<List<MedalDetailBean>>())
                .subscribe(object : RequestCallback<List<MedalDetailBean>?>() {
                    override fun onSuccess(bean: List<MedalDetailBean>?) {
                        if (bean != null) {
                            medalDetails.postValue(bean)
                        }
                    }

                    override fun onError(e: ApiException) {

                    }

                })

    }

    fun forbidUser(dayTime: Int, uId: String?) {
        val url = UrlManager.getUrl("forbid_state")
        // Sends dayTime and uId to the forbid_state endpoint; on success forbidResult gets the
        // literal text onSuccess and the reply itself is discarded.
        HttpManager.getInstance().service.adminBanUser(url,dayTime,uId)
                .map(HttpManager.HttpRequestFunc<String?>())
                .compose(RxMainHelper.applySchedulers<String?>())
                .subscribe(object : RequestCallback<String?>() {
                    override fun onSuccess(bean: String?) {
                        forbidResult.postValue("onSuccess")
                    }

                    override fun onError(e: ApiException?) {
                        ToastUtils.showShort(R.string.request_failed)
                    }

                })

    }

    fun setTurntableNotice(open: Boolean) {
        loadState.postValue(1)
        val url = UrlManager.getUrl("user_update_turntable_notice")
        // The cached user bean is updated before turntableNotice is posted, so observers that read
        // UserManager already see the new value; an error only resets loadState.
        HttpManager.getInstance().service.openGlobalNotify(url, open)
                .map(HttpManager.HttpRequestFunc<String?>())
                .compose(RxMainHelper.applySchedulers<String?>())
                .subscribe(object : RequestCallback<String?>() {
                    override fun onSuccess(bean: String?) {
                        UserManager.getInstance().userBean.setTurntableNotice(open)
                        turntableNotice.postValue(open)
                        loadState.postValue(2)
                    }

                    override fun onError(e: ApiException?) {
                        loadState.postValue(2)
                    }

                })
    }

    /**
     * Stores the gift id that praiseUser sends next; loadGiftId calls this with the praise gift
     * id.
     */
    fun setSelectedId(id: Int) {
        selectedId = id
    }
}
