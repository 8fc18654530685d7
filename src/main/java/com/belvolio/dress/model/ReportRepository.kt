/*
 * Sends a user report as a multipart request made of text fields and optional image attachments.
 * Every map entry becomes its own form part, and every file becomes an image part under one shared
 * field name. The service overload is chosen by whether any images are present, and the result
 * reaches the callback through the usual HttpRequestFunc and RxMainHelper pipeline.
 */
package com.belvolio.dress.model

import android.util.ArrayMap

import com.lee.module_base.base.mvp.BaseModel
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.helper.RxMainHelper
import com.lee.module_base.base.request.manager.HttpManager
import com.lee.module_base.base.request.manager.UrlManager

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import java.io.File

/**
 * 举报仓库
 */
class ReportRepository : BaseModel() {

    /**
     * 举报用户
     */
    fun reportUser(params: ArrayMap<String, String>, files: ArrayList<File>, callback: RequestCallback<String>) {
        val url = UrlManager.getUrl("report_user_room")
        val paramsList = ArrayList<MultipartBody.Part>()
        // Keys come from the map itself, so each lookup finds an entry. If a null value is stored
        // under a key, the !! throws before the request is sent.
        params.keys.forEach { key ->
            paramsList.add(MultipartBody.Part.createFormData(key, params[key]!!))
        }
        val imageList = ArrayList<MultipartBody.Part>()
        // Unlike the photo uploads, these files are not compressed. All of them share the field
        // name "reportImages", so the server receives them as repeated parts of a single field.
        files.forEach {
            imageList.add(MultipartBody.Part.createFormData("reportImages", it.name, RequestBody.create(MediaType.get("multipart/form-data"), it)))
        }
        // With no files, the overload without an image list is used, so no empty image field is
        // sent.
        val observable = if (imageList.size != 0) {
            HttpManager.getInstance().service.reportUser(url, paramsList, imageList)
        } else {
            HttpManager.getInstance().service.reportUser(url, paramsList)
        }
        observable.map(HttpManager.HttpRequestFunc())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback)
    }
}
