/*
 * Runs the withdrawal screen on top of a view model. A header view takes the amount and shows
 * diamond and bind info, and a RecyclerView lists withdrawal records. processLogic first builds
 * the list and its header, then subscribes to diamond changes and to the view model's LiveData.
 * Those updates drive the loading dialog, the list rows, the header percent and the input reset.
 * Submitting needs bound withdrawal data in UserManager, otherwise a dialog offers the bind
 * screen. Each resume likewise asks for a bound mobile number, and the page field decides whether
 * a loaded list replaces or appends.
 */
package com.belvolio.user.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvolio.R
import com.belvolio.adapter2.WithdrawalAdapter
import com.belvolio.user.view.WithdrawalHeadView
import com.belvolio.user.viewmodel.WithdrawalViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lee.module_base.api.bean.user.WithdrawalListBean
import com.lee.module_base.base.activity.BaseMVVMActivity
import com.lee.module_base.base.config.Constant
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.view.LoadingDialog
import com.lee.module_base.view.dialog.TwoButtonDialog
import kotlinx.android.synthetic.main.activity_withdrawal.*

class WithdrawalActivity : BaseMVVMActivity<WithdrawalViewModel>() {

    // Holds the footer layout, which is added as an extra header the first time a withdrawal list
    // arrives; null means it has not been added yet.
    var headView2: View? = null
    var adapter: WithdrawalAdapter? = null
    // When this is 1, the next list result replaces the adapter data, and any other value appends
    // it. Submitting and any error code reset it to 1.
    var page = 1
    // Assigned in createHeadView, which runs from setupRecyclerView, so the observers and onResume
    // read it only after that.
    lateinit var withdrawalHeadView:WithdrawalHeadView
    override fun getLayoutId(): Int {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE)
        return R.layout.activity_withdrawal
    }
    private fun createHeadView(): View {
        withdrawalHeadView = WithdrawalHeadView(this)
        withdrawalHeadView.setListener(object :WithdrawalHeadView.Listener{
            override fun onExchangeClick() {
                finish()
            }

            override fun onSubmit(amount: Int) {
                // A null withdrawalDataBean means no bound account. The dialog offers the bind
                // screen, and cancel closes the screen through onExchangeClick.
                if (UserManager.getInstance().withdrawalDataBean==null){
                    TwoButtonDialog(this@WithdrawalActivity).setContent("提现必须绑定用户信息，现在去绑定！")
                            .setSure(R.string.ok,object :TwoButtonDialog.ButtonListener{
                                override fun clickListener() {
                                    WithdrawalBindActivity.start(this@WithdrawalActivity)
                                }
                            })
                            .setCancel(R.string.cancel,object :TwoButtonDialog.ButtonListener{
                                override fun clickListener() {
                                    onExchangeClick()
                                }
                            })
                            .setCancelableDialog(false)
                            .show()
                }else{
                    mViewModel?.applyCashOut(amount)
                    // Reset so that the next list result replaces the rows instead of appending to
                    // them.
                    page = 1
                }
            }
        })
        return withdrawalHeadView
    }



    private fun observeViewModel() {
        mViewModel?.loadState?.observe(this, Observer {
            // A loadState of 1 shows the shared loading dialog, and any other value dismisses it.
            if (it == 1) {
                LoadingDialog.getInstance(this@WithdrawalActivity).show()
            } else {
                LoadingDialog.getInstance(this@WithdrawalActivity).dismiss()
            }
        })
        // Any errorCode value, whatever it is, resets page to 1 and clears the amount typed in the
        // header.
        mViewModel?.errorCode?.observe(this, Observer {
            //刷新页面
            page = 1
            withdrawalHeadView.clearInput()
        })
        mViewModel.withdrawalItem.observe(this, Observer {
            adapter?.updateWithdrawal(it)
        })
        mViewModel?.withdrawalList?.observe(this, Observer {
            // The footer is inflated with a null parent and added only once, and later results
            // reuse it.
            if (headView2 == null) {
                headView2 = LayoutInflater.from(this).inflate(R.layout.layout_withdrawal_footview, null)
                adapter?.addHeaderView(headView2)
            }

            if (page == 1) {
                adapter?.setNewData(it)
            } else {
                adapter?.addData(it)
            }
        })
        mViewModel?.firstWithdrawal?.observe(this, Observer {
            // The new record goes in at data index 0. The scroll targets position 1 because the
            // header layout occupies adapter position 0, so that new row sits at position 1.
            adapter?.addData(0, it)
            rcl_view.smoothScrollToPosition(1)
        })
        mViewModel?.percent?.observe(this,Observer{
            withdrawalHeadView.applyPercent(it)
        })
    }


    private fun setupRecyclerView() {
        rcl_view.layoutManager = LinearLayoutManager(this)
        adapter = WithdrawalAdapter(R.layout.item_withdrawal_list)
        adapter?.setHeaderView(createHeadView())
        adapter?.setOnItemChildClickListener(object :BaseQuickAdapter.OnItemChildClickListener{
            // The row is read from the activity's adapter rather than the baseAdapter parameter,
            // and a null row is ignored.
            override fun onItemChildClick(baseAdapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                adapter?.let {
                    val item = it.getItem(position) as WithdrawalListBean?
                    if (item!=null){
                        mViewModel.processWithdrawal(item)
                    }
                }
            }
        })
        rcl_view.adapter = adapter
        //加载历史数据
        mViewModel.loadWithdrawalList(page)

    }

    private fun observeDiamondNum() {
        // Each change to the diamond count refreshes the header's diamond info, while the percent
        // is requested only once.
        UserManager.getInstance().diamondNumLiveData.observe(this, Observer {
            refreshHeadView()
        })
        mViewModel.loadPercent()
    }

    private fun refreshHeadView() {
        withdrawalHeadView.refreshDiamondInfo()
    }

    override fun processLogic() {
        // The order matters: setupRecyclerView creates withdrawalHeadView, and the observers
        // registered after it use that view.
        setupRecyclerView()
        observeDiamondNum()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        val bean = UserManager.getInstance().userBean
        // A null userBean counts as empty too, because bean?.bindMobile is then null. The check
        // runs on every resume, so returning without binding shows the dialog again, and cancel
        // finishes the screen.
        if (TextUtils.isEmpty(bean?.bindMobile)){
            TwoButtonDialog(this)
                    .setContent("提现必须绑定手机号，现在去绑定！")
                    .setSure(R.string.ok,object :TwoButtonDialog.ButtonListener{
                        override fun clickListener() {
                            BindPhoneActivity.launch(this@WithdrawalActivity)
                        }
                    }).setCancel(R.string.cancel,object : TwoButtonDialog.ButtonListener{
                        override fun clickListener() {
                            finish()
                        }
                    }).setCancelableDialog(false)
                    .show()
        }
        // Runs on every resume, including after coming back from the bind screens.
        withdrawalHeadView.showBindInfo()
    }

    companion object WithdrawalLauncher {
        fun start(context: Context){
            // The screen is started with no extras.
            val intent = Intent(context,WithdrawalActivity::class.java)
            context.startActivity(intent)
        }
    }
}
