/*
 * Shows a user's car collection and lets the owner pick which car is displayed. The `uid`, `name`,
 * `headPic` and `goodsId` extras set up the header and the car shown at start. `loadCarWall` fills
 * `CarAdapter`, which highlights the row whose goods id equals `selectedGoodsId`. For the
 * signed-in user, tapping a different car shows a save button that calls `exchangeCar`. When
 * `shownGoodsId` emits, the activity returns the new goods id and star as its result and finishes.
 * For other users, a tap opens a car preview dialog.
 */
package com.belvolio.user.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvolio.R
import com.belvolio.cache.ItemCache
import com.belvolio.user.viewmodel.DressWallViewModel
import com.belvolio.room.view.CarPreviewDialog
import com.belvolio.widget.StarsLevelView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lee.module_base.api.bean.user.UserProfileBean
import com.lee.module_base.base.activity.BaseMVVMActivity
import com.lee.module_base.base.custom.BaseToolBar
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.ImageUtil
import com.lee.module_base.utils.RxViewUtils
import com.lee.module_base.view.ClickTextView
import com.lee.module_base.view.NiceImageView

class CarCenterActivity : BaseMVVMActivity<DressWallViewModel>() {
    private var userId: String? = null
    private var userName: String? = null
    private var headPicUrl: String? = null
    private var carAdapter: CarAdapter? = null
    private var carPreview: CarPreviewDialog? = null
    /**
     * Car shown when the screen opened; `getIntExtra` gives 0 when the extra is absent or null.
     */
    private var goodsId: Int? = null // 衣柜原始数据的id

    override fun getLayoutId(): Int = R.layout.activity_car_center

    override fun processLogic() {
        userId = intent.getStringExtra("uid")
        // No uid means there is no wall to load, so the screen closes before any view is set up.
        if (userId == null) {
            finish()
            return
        }
        userName = intent.getStringExtra("name")
        headPicUrl = intent.getStringExtra("headPic")
        goodsId = intent.getIntExtra("goodsId", 0)

        initViews()

        mViewModel?.loadCarWall(userId!!)

        mViewModel?.wallBeans?.observe(this, Observer {
            // The original car is selected before `setNewData`, so the first bind already
            // highlights it.
            carAdapter?.selectedGoodsId = goodsId!!
            carAdapter?.setNewData(it)
        })

        // An emission here means the exchange finished. The new id and the adapter's star go back
        // to the caller under result code 1.
        mViewModel?.shownGoodsId?.observe(this, Observer {
            carAdapter?.selectedGoodsId = it
            val intent = Intent(this, UserProfileActivity::class.java)
            intent.putExtra("goodsId", it)
            intent.putExtra("star", carAdapter?.selectedStar)
            setResult(getResultCode(), intent)
            finish()
        })

        with(findViewById<BaseToolBar>(R.id.toolbar)){
            setMenuColor(R.color.white)
            setMenu(getString(R.string.buy)){
                CarMallActivity.start(this@CarCenterActivity)
            }
        }
    }

    /**
     * Returns null until `initViews` has created the adapter.
     */
    fun getAdapter(): CarAdapter? {
        return carAdapter
    }

    private fun initViews() {
        findViewById<TextView>(R.id.tv_user_name)?.text = userName
        ImageUtil.displayStaticImage(
            this,
            findViewById<NiceImageView>(R.id.iv_user_head_pic),
            UrlManager.getRealHeadPath(headPicUrl)
        )
        findViewById<RecyclerView>(R.id.rcl_view)?.layoutManager = LinearLayoutManager(this)
        carAdapter = CarAdapter(R.layout.item_car)
        findViewById<RecyclerView>(R.id.rcl_view)?.adapter = carAdapter

        // Each tap moves the highlight, because `selectedGoodsId`'s setter redraws the list.
        carAdapter?.setOnItemClickListener { _, _, position ->
            carAdapter?.getItem(position)?.let {
                carAdapter?.selectedGoodsId = it.goodsId

                if (UserManager.getInstance().isSelf(userId)) {
                    // Save appears only when the tapped car differs from the one shown at start;
                    // tapping the original car hides it again.
                    if (carAdapter?.selectedGoodsId != goodsId) {
                        findViewById<ClickTextView>(R.id.tv_save_button)?.visibility = View.VISIBLE
                    } else {
                        findViewById<ClickTextView>(R.id.tv_save_button)?.visibility = View.GONE
                    }
                } else {
                    if (carPreview == null) {
                        carPreview = CarPreviewDialog(this)
                    }
                    // The preview takes its image and resource paths from the cached car
                    // definition. A missing entry passes null into `getRealHeadPath`.
                    val starWall = ItemCache.getCarItem(it.goodsId.toInt())
                    carPreview?.showPreview(UrlManager.getRealHeadPath(starWall?.image), UrlManager.getRealHeadPath(starWall?.resource))
                }
            }
        }
        RxViewUtils.setOnClickListeners(findViewById<ClickTextView>(R.id.tv_save_button),
            { view ->
                val goodsId = carAdapter!!.selectedGoodsId
                val type = carAdapter!!.selectedType
                val star = carAdapter!!.selectedStar
                mViewModel?.exchangeCar(goodsId, type, star)
            })
    }

    companion object Navigator {
        fun start(context: Context, id: String, name: String?, headPic: String?, goodsId: Int?) {
            val intent = Intent(context, CarCenterActivity::class.java)
            intent.putExtra("uid", id)
            intent.putExtra("name", name)
            intent.putExtra("headPic", headPic)
            intent.putExtra("goodsId", goodsId)
            // A plain non-activity context starts nothing, because the request code 100 needs
            // `startActivityForResult`.
            if (context is Activity){
                context.startActivityForResult(intent, 100)
            }
        }

        /**
         * Result code that `CarCenterActivity` passes to `setResult` when it returns the chosen
         * car.
         */
        fun getResultCode(): Int {
            return 1
        }

        class CarAdapter(layoutId: Int) :
            BaseQuickAdapter<UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean, BaseViewHolder>(
                layoutId
            ) {
            /**
             * Changing the selection rebinds every row, so the highlight moves and `convert`
             * records the new row's type and star.
             */
            var selectedGoodsId = 0
                set(value) {
                    field = value
                    notifyDataSetChanged()
                }
            /**
             * `selectedType` and `selectedStar` change only inside `convert` when the selected row
             * is bound. Until that row is drawn, they keep the values from the previous selection.
             */
            var selectedType = 0
                private set
            var selectedStar = 0
                private set
            override fun convert(
                helper: BaseViewHolder?, item: UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean?
            ) {
                // When the cache has no entry for this goods id, the cover and name are not set
                // for this bind. The stars and the selection mark are still updated.
                val carItem = ItemCache.getCarItem(item!!.goodsId)
                carItem?.let {
                    helper?.getView<ImageView>(R.id.iv_cover).let {
                        ImageUtil.displayStaticImage(
                            mContext,
                            it,
                            UrlManager.getRealHeadPath(carItem.largeImage)
                        )
                    }
                    helper?.setText(R.id.tv_name, it.carName)
                }
                helper?.getView<StarsLevelView>(R.id.rating_bar)?.setStartCount(item.star)
                // Binding the selected row copies its type and star, which the save button then
                // sends to `exchangeCar`.
                if (item.goodsId == selectedGoodsId) {
                    selectedType = item.type
                    selectedStar = item.star
                }
                helper?.setVisible(R.id.iv_selected, item.goodsId == selectedGoodsId)
            }

        }
    }

}
