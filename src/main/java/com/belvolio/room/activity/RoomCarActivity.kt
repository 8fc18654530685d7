/*
 * Shows the cars in the current audio room as a list and links each row to its owner's profile.
 * processLogic builds the adapter, wires the row and toolbar clicks, then calls observeData.
 * observeData asks the view model for the cars of AudioRoomManager's current room id and observes
 * both the resulting list and the load state, which drives the shared LoadingDialog. CarAdapter
 * binds each RoomCarItemBean to a row with an avatar, a car image, stars, a nickname and a car
 * name.
 */
package com.belvolio.room.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvolio.room.viewmodel.RoomCarViewModel
import com.belvolio.user.activity.CarMallActivity
import com.belvolio.user.activity.UserProfileActivity
import com.belvolio.widget.EmptyView
import com.belvolio.widget.StarsLevelView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lee.module_base.R
import com.lee.module_base.api.bean.room.RoomCarItemBean
import com.lee.module_base.base.activity.BaseMVVMActivity
import com.lee.module_base.base.manager.AudioRoomManager
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.ImageUtil
import com.lee.module_base.view.LoadingDialog
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_room_car.*
import com.belvolio.R as AppR

class RoomCarActivity : BaseMVVMActivity<RoomCarViewModel>() {

    /**
     * Assigned in processLogic; observeData and the click listener both read it, so they must not
     * run before that assignment.
     */
    lateinit var myAdapter: CarAdapter

    override fun getLayoutId(): Int {
        return AppR.layout.activity_room_car
    }

    override fun processLogic() {
        myAdapter = CarAdapter()
        // Fires only for the child views registered in convert, the avatar and the nickname; a
        // missing item or a null userId opens nothing.
        myAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(baseAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                myAdapter.getItem(position)?.userId?.toString()?.let {
                    UserProfileActivity.start(this@RoomCarActivity, it)
                }
            }
        })
        rcl_view?.run {
            layoutManager = LinearLayoutManager(this@RoomCarActivity)
        }
        rcl_view.adapter = myAdapter
        toolbar.setMenuColor(AppR.color.goodGiftGetColor)
        // The toolbar menu item, labelled with the my_car string, leaves this screen for the car
        // mall.
        toolbar.setMenu(getString(AppR.string.my_car), object : Consumer<View> {
            override fun accept(view: View) {
                CarMallActivity.start(this@RoomCarActivity)
            }
        })
        observeData()
    }

    private fun observeData() {
        // The request goes out before the observers attach; LiveData still hands its latest value
        // to an observer once it becomes active, so an early result is not lost.
        mViewModel?.loadRoomCars(AudioRoomManager.getInstance().roomId.toString())
        mViewModel?.roomCarList?.observe(this, { t ->
            if (t.size == 0) {
                myAdapter.setEmptyView(EmptyView(this@RoomCarActivity, R.string.msg_no_data))
            } else {
                // setNewData replaces the whole list, so each emission counts as a full snapshot,
                // not a page to append.
                myAdapter.setNewData(t)
            }
        })
        mViewModel?.loadState?.observe(this, {
            // only state 1 shows the loading dialog, anything else (null included) hides it
            if (it == 1) {
                LoadingDialog.getInstance(this@RoomCarActivity).show()
            } else {
                LoadingDialog.getInstance(this@RoomCarActivity).dismiss()
            }
        })
    }

    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, RoomCarActivity::class.java))
        }

        /**
         * Nested in the Launcher companion, so it holds no reference to the activity and loads
         * images through the adapter's own mContext.
         */
        class CarAdapter : BaseQuickAdapter<RoomCarItemBean, BaseViewHolder>(AppR.layout.item_room_car) {
            override fun convert(helper: BaseViewHolder?, bean: RoomCarItemBean?) {
                bean?.let {
                    val nickName = it.nickName
                    val userHead = it.headPic
                    val userHeadView = helper?.getView<ImageView>(AppR.id.iv_avatar)
                    val bgPic = helper?.getView<ImageView>(AppR.id.img_parallax)
                    val starView = helper?.getView<StarsLevelView>(AppR.id.star_view)
                    // Both the avatar and the car's large image pass through
                    // UrlManager.getRealHeadPath before they are loaded.
                    ImageUtil.displayStaticImage(mContext, userHeadView, UrlManager.getRealHeadPath(userHead))
                    ImageUtil.displayStaticImage(mContext, bgPic, UrlManager.getRealHeadPath(it.itemBean.largeImage))
                    starView?.setStartCount(it.star)
                    helper?.setText(AppR.id.tv_nick_name, nickName)
                    helper?.setText(AppR.id.tv_car_name, it.itemBean.carName)
                    // Registers these two views with the item-child listener set in processLogic,
                    // so tapping either one opens the owner's profile.
                    helper?.addOnClickListener(AppR.id.iv_avatar, AppR.id.tv_nick_name)
                }
            }
        }
    }
}
