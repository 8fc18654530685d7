/*
 * Supplies the report categories from a string-array resource and submits a report made of form
 * fields and files. getReportTypes works locally with no request. submitReport sets loadState to
 * 1, then posts the server's reply string and sets loadState to 2. On failure it shows a toast and
 * still sets loadState to 2.
 */
package com.belvolio.user.viewmodel

import android.app.Application
import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.belvolio.Wiki
import com.belvolio.dress.model.ReportRepository
import com.lee.module_base.R
import com.lee.module_base.api.bean.user.ReportTypeBean
import com.lee.module_base.base.mvvm.BaseViewModel
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.exception.ApiException
import com.lee.module_base.utils.ToastUtils
import java.io.File

/**
 * 举报 ViewModel
 */
class ReportViewModel(application: Application) : BaseViewModel(application) {

    private val reportRepository = ReportRepository()

    val reportResult = MutableLiveData<String>()

    fun getReportTypes(): ArrayList<ReportTypeBean> {
        val types = arrayListOf<ReportTypeBean>()
        // getApplication<Wiki>() casts the Application, so it throws if the app's Application
        // class is not Wiki.
        val array = (getApplication<Wiki>().applicationContext).resources.getStringArray(R.array.report_types)
        // Ids are 1-based by array position, so the third string gets id 3. Every entry starts
        // with false.
        array.forEachIndexed { index, s -> types.add(ReportTypeBean(s, index + 1, false)) }
        return types
    }

    fun submitReport(params: ArrayMap<String, String>, files: ArrayList<File>) {
        loadState.value = 1
        reportRepository.reportUser(params, files, object : RequestCallback<String>() {
            override fun onSuccess(data: String?) {
                // A null reply is posted as is; reportResult changes only on success.
                reportResult.value = data
                loadState.value = 2
            }

            override fun onError(e: ApiException) {
                ToastUtils.showShort(R.string.toast_network_error)
                loadState.value = 2
            }
        })
    }
}
