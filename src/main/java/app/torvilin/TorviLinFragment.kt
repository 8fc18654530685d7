/*
 * Shows one room ranking list, optionally with a header card for a single top entry, in a lazily
 * loaded fragment backed by RankViewModel. create packs periodType, rankType, roomId and fromWhere
 * into the arguments, and processLogic reads them back to set up the header, the list adapter and
 * the LiveData observers. onFragmentFirstVisible then asks the view model to load, and results
 * flow back through those observers into the adapter and bindFirstPlace. periodType picks which
 * LiveData are observed, fromWhere decides whether the top entry is loaded at all, and loadState
 * drives a loading dialog. bindStream can later overwrite the header label with the room's income.
 */
package app.torvilin

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvolio.R
import com.belvolio.cache.ItemCache
import com.belvolio.databinding.FragmentTorviLinBinding
import com.belvolio.effect.SvgaUtils
import com.belvolio.adapter.RankListAdapter
import com.belvolio.viewmodel.RankViewModel
import com.belvolio.user.activity.UserProfileActivity
import com.belvolio.util.RichCharmLevels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lee.module_base.api.bean.room.RankFirstBean
import com.lee.module_base.api.bean.room.RoomStreamBean
import com.lee.module_base.base.fragment.BaseLazyVMFragment
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.ImageUtil
import com.lee.module_base.utils.LogUtils
import com.lee.module_base.view.LoadingDialog
import kotlinx.android.synthetic.main.fragment_rank_family.*

/**
 * ClassName:TorviLinFragment
 * Package:app.rank.family.ui
 *
 */
class TorviLinFragment: BaseLazyVMFragment<RankViewModel, FragmentTorviLinBinding>() {


    // Selects the period: 0 observes roomRankPrimary and yesterdayWinner, and 1 observes
    // roomRankSecondary and lastWeekWinner. Any other value registers no list observer, so the
    // list stays empty.
    private var periodType = 0
    // 1 labels the header with rank_gift and any other value uses my_profit; it is also passed to
    // both load requests.
    private var rankType = 1
    // Room whose ranking is loaded; it stays 0 when the arguments omit it.
    private var roomId = 0L

    // 为 0 时加载第一名，为 -1 或 1 时隐藏第一名区域
    private var fromWhere = -1


    // Created in processLogic; reading it before then throws UninitializedPropertyAccessException.
    lateinit var rankAdapter: RankListAdapter
    // Loading waits until the fragment is first shown, and the request uses the values
    // processLogic read from the arguments, so those must already be in place.
    override fun onFragmentFirstVisible() {
        LogUtils.iTag("mydata", "onFragmentFirstVisible periodType:" + periodType)
        loadRankData()
    }

    override fun onFragmentVisibleChange(isVisible: Boolean) {
    }

    // Uses the same defaults as the field initialisers, so a missing bundle or key leaves each
    // field as declared.
    override fun processLogic() {
        val bundle = arguments
        if (bundle != null) {
            periodType = bundle.getInt("periodType",0)
            rankType = bundle.getInt("rankType", 1)
            roomId = bundle.getLong("roomId", 0)
            fromWhere = bundle.getInt("fromWhere", -1)
        }

        // Values other than -1, 0 and 1 leave the card as the layout declares it, with no data
        // bound to it.
        if (fromWhere == -1 || fromWhere == 1) {
            layout_first?.visibility = View.GONE
        }
        tv_rank_type?.visibility = View.VISIBLE
        if (rankType == 1) {
            tv_rank_type?.setText(R.string.rank_gift)
        }else {
            tv_rank_type?.setText(R.string.my_profit)
        }

        rcl_view?.layoutManager = LinearLayoutManager(this.context)

        rankAdapter = RankListAdapter(R.layout.item_room_rank)
        rcl_view?.adapter = rankAdapter
        // A child click opens the tapped user's profile; a missing item or a null context does
        // nothing.
        rankAdapter.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener {adapter, view, position ->
            var item = rankAdapter?.getItem(position)
            if (item != null) {
                context?.let { UserProfileActivity.start(it, item.userId.toString()) }
            }
        })
        // Observers are tied to this fragment's lifecycle and registered only for the period in
        // use. The winner observer is added only when fromWhere is 0, the same condition under
        // which loadRankData requests the winner.
        if (periodType == 0) {
            mViewModel.roomRankPrimary.observe(this, Observer {
            if (it != null) {
                var data = it!!.ranks
                // Each emission replaces the whole list, while a null emission is ignored and
                // keeps the old rows.
                rankAdapter.setNewData(data)
            }
        })
            if (fromWhere == 0) {
                mViewModel.yesterdayWinner.observe(this, Observer {
                    bindFirstPlace(it)
                })
            }
        }else if (periodType == 1) {
            mViewModel.roomRankSecondary.observe(this, Observer {
                    if (it != null) {
                        var data = it!!.ranks
                        rankAdapter.setNewData(data)
                    }
                })
            if (fromWhere == 0) {
                mViewModel.lastWeekWinner.observe(this, Observer {
                    bindFirstPlace(it)
                })
            }
        }

        // Only a state of exactly 2 dismisses the dialog; null and every other value show it.
        mViewModel.loadState.observe(this, Observer {
            if (it == null || it != 2) {
                LoadingDialog.getInstance(context).show()
            }else {
                LoadingDialog.getInstance(context).dismiss()
            }
        })
    }

    // Fills the top-entry card, and a null bean hides the card. ID and nickname are always set,
    // but the head image and its click, the badge, the nickname colour, the level and the rich and
    // charm icons are set only when a dress bean is present; without one, those views keep their
    // earlier or layout content.
    private fun bindFirstPlace(rankFirstBean: RankFirstBean.RankFirstDataBean?) {
        if (rankFirstBean == null) {
            layout_first.visibility = View.GONE
            return
        }
        var surfing = rankFirstBean.getSurfing()
        tv_id.text = "ID:${surfing}"
        var headPic = UrlManager.getRealHeadPath(rankFirstBean.headPic)
        tv_winner_name.text = rankFirstBean.nickName

        var dressBean = rankFirstBean.getDressBean()
        if(dressBean != null){
            iv_winner_head.loadHead(headPic,dressBean.headPendantId,dressBean.dynamicHeadId)
            iv_winner_head.setOnClickListener(View.OnClickListener {
                context?.let { UserProfileActivity.start(it, rankFirstBean.userId.toString()) }
            })

            var badgeItem = ItemCache.getBadgeItem(dressBean.badgeId)
            if(badgeItem != null){
                var resource = badgeItem.resource

                // A non-empty resource is played as an SVGA animation; otherwise the badge's
                // static image is shown.
                if (!TextUtils.isEmpty(resource)) {
                    var realPicUrl = UrlManager.getRealHeadPath(resource)
                    SvgaUtils.playGoodsCached(iv_badge, realPicUrl, true)
                }else {
                    var image = badgeItem.image
                    image = UrlManager.getRealHeadPath(image!!)
                    ImageUtil.displayImage(context, iv_badge, image, 0)
                }
            }

            // The colour style applies only when the cache knows colourNickId; otherwise the
            // default text style stays.
            var colourNickItem = ItemCache.getColorNickItem(dressBean.colourNickId)
            if (colourNickItem != null) {
                tv_winner_name.applyStyle(colourNickItem.type, colourNickItem.color)
            }
            val levelInfoBean = rankFirstBean.levelInfoBean
            if (levelInfoBean != null) {
                level_view.setLevel(levelInfoBean.level)
            }
            var richesAndCharm = rankFirstBean.getRichesAndCharm()
            if (richesAndCharm != null) {
                val richLevel = richesAndCharm.richesLevel
                iv_rich.setImageResource(
                    RichCharmLevels.getInstance().getRichLevelBackgroundId(richLevel)
                )
                val charmLevel = richesAndCharm.charmLevel
                iv_charm.setImageResource(
                    RichCharmLevels.getInstance().getCharmLevelBackgroundId(charmLevel)
                )
            }
        }
    }

    /*
        绑定房间收益到排行榜类型文本
     */
    fun bindStream(roomStreamBean: RoomStreamBean) {
        // Overwrites the label set in processLogic: periodType 0 shows the day prefix with
        // dayStream, and every other value shows the week prefix with weekStream.
        if (periodType == 0) {
            tv_rank_type?.text = "本日" + getString(R.string.my_profit) + ":" + roomStreamBean.dayStream
        }else {
            tv_rank_type?.text = "本周" + getString(R.string.my_profit) + ":" + roomStreamBean.weekStream
        }
    }



    /**
     * 加载房间排行榜数据
     */
    private fun loadRankData() {
        // roomId, periodType and rankType go to the list request, while the winner request takes
        // no roomId.
        mViewModel.loadRoomRank(roomId, this.periodType, rankType)
        if (fromWhere == 0) {
            mViewModel.loadRoomRankWinner(this.periodType, rankType)
        }
    }




    // The synthetic view references imported above come from this same layout.
    override fun getLayoutId(): Int {
        return R.layout.fragment_rank_family
    }

    override fun initData() {}


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        /**
         * The keys written here must match those processLogic reads.
         */
        fun create(periodType:Int, rankType:Int, roomId: Long, fromWhere:Int): TorviLinFragment {
            var bundle = Bundle()
            bundle.putInt("periodType", periodType)
            bundle.putInt("rankType", rankType)
            bundle.putLong("roomId", roomId)
            bundle.putInt("fromWhere", fromWhere)
            var fragment = TorviLinFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
