/*
 * Shows a country list loaded through CountryCodeViewModel and returns the tapped country to the
 * caller. processLogic wires the adapter and click listener, observes the list LiveData, and then
 * triggers the load. Each emission replaces the adapter's data. A tap puts the item's area code
 * and flag image URL into a result Intent, sets RESULT_OK and finishes.
 */
package com.belvolio.login.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvolio.R.id
import com.belvolio.login.viewmodel.CountryCodeViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lee.module_base.R
import com.lee.module_base.api.bean.staticbean.MobileCountryItemBean
import com.lee.module_base.base.activity.BaseMVVMActivity
import com.lee.module_base.base.custom.BaseToolBar
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.ImageUtil

class SelectPhoneCountryActivity : BaseMVVMActivity<CountryCodeViewModel>() {
    override fun getLayoutId(): Int = com.belvolio.R.layout.activity_country_code_choose

    /**
     * Assigned in processLogic before the click listener or list observer can use it.
     */
    lateinit var myAdapter: CountryAdapter
    override fun processLogic() {
        findViewById<RecyclerView>(id.rcl_country_list)?.layoutManager = LinearLayoutManager(this)
        myAdapter = CountryAdapter(com.belvolio.R.layout.layout_mobile_country_item)
        findViewById<RecyclerView>(id.rcl_country_list)?.adapter = myAdapter

        myAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // getItem can return null, and let then skips the result, so the screen stays
                // open.
                myAdapter.getItem(position)?.let {
                    // This Intent only carries the result extras back to the caller through
                    // setResult; it is not used to start PhoneActivity.
                    val i = Intent(this@SelectPhoneCountryActivity, PhoneActivity::class.java)
                    i.putExtra("areaCode", it.areaCode)
                    i.putExtra("countryImage", it.imageUrl)
                    setResult(Activity.RESULT_OK, i)
                    finish()
                }
            }
        })
        mViewModel.getCountryList().observe(this, Observer {
            // Each emitted list replaces the adapter's whole data set.
            myAdapter.setNewData(it)
        })
        mViewModel.loadCountryCodes()
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun toolBarSetting(baseToolBar: BaseToolBar?) {
        super.toolBarSetting(baseToolBar)
        baseToolBar?.setTitle(R.string.countries)
    }

    class CountryAdapter : BaseQuickAdapter<MobileCountryItemBean, BaseViewHolder> {
        constructor(layoutResId: Int) : super(layoutResId)

        /**
         * A null item leaves both text views set to null, and its flag path is still passed
         * through getRealHeadPath before loading.
         */
        override fun convert(holder: BaseViewHolder?, item: MobileCountryItemBean?) {
            holder?.apply {
                setText(id.tv_country_name, item?.countryName)
                setText(id.tv_country_code, item?.areaCode)
            }
            val flagImage = holder?.getView<ImageView>(id.iv_country_flag)
            ImageUtil.displayStaticImage(mContext, flagImage, UrlManager.getRealHeadPath(item?.imageUrl))
        }

    }
}
