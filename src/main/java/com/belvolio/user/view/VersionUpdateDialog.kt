/*
 * Shows a non-cancellable update prompt for the VersionUpdateBean, downloads the APK on a
 * ThreadPoolUtils worker and hands the file to the system package installer. Download callbacks
 * arrive off the creating thread and post Messages to downloadHandler, which changes the views on
 * the thread that built the dialog: what 1 carries a percent, 2 signals failure, and anything else
 * carries the saved file path. A successful download stores that path in apkPath, starts
 * installation at once and relabels the cancel button so a later tap installs again and closes the
 * dialog.
 */
package com.belvolio.user.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.FileProvider
import com.belvolio.R
import com.lee.module_base.api.bean.staticbean.VersionUpdateBean
import com.lee.module_base.base.application.App
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.base.request.down.DownloadCallback
import com.lee.module_base.base.request.down.DownloadUtil
import com.lee.module_base.utils.AppUtils
import com.lee.module_base.utils.PathUtils
import com.lee.module_base.utils.RxViewUtils
import com.lee.module_base.utils.ThreadPoolUtils
import com.lee.module_base.utils.ToastUtils
import com.lee.module_base.utils.UriUtil
import io.reactivex.functions.Consumer
import java.io.File

class VersionUpdateDialog(context: Context, val versionInfo: VersionUpdateBean?): Dialog(context), Consumer<View> {


    /**
     * Empty until a download succeeds; accept uses emptiness to decide between plain dismiss and
     * install-then-dismiss.
     */
    var apkPath: String

    init {
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(R.layout.dialog_version_update)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val info = versionInfo?.info
        if (info != null) {
            val cancelView = findViewById<TextView>(R.id.tv_cancel)
            // A forced update hides cancel, e.g. installed code 5 with info.min 7 gives GONE,
            // leaving only the download button since the dialog cannot be cancelled otherwise.
            cancelView.visibility = if (AppUtils.getVersionCode(App.context) < info.min) View.GONE else View.VISIBLE
            RxViewUtils.setOnClickListeners(findViewById(R.id.tv_download), this, 0)
            RxViewUtils.setOnClickListeners(findViewById(R.id.tv_cancel), this, 0)
            try {
                val introduce = info.introduce
                val lang = UserManager.getInstance().language
                // The introduce object is keyed by the user's language code; a missing key or
                // non-string element yields empty text or is swallowed by the catch.
                findViewById<TextView>(R.id.tv_content).text = introduce?.get(lang)?.asString ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        apkPath = ""
    }


    /**
     * Switches the UI into progress mode before the worker starts, so cancel is visible during the
     * download even for forced updates.
     */
    private fun startDownload() {
        val versionUrl = versionInfo?.info?.versionUrl
        // The target file name is derived from the last segment of the download URL and placed in
        // the APK directory.
        val fileName = UriUtil.getName(UriUtil.getFileName(Uri.parse(versionUrl)))
        val file = File(PathUtils.getPathApk(), fileName)
        findViewById<Group>(R.id.group_down_progress).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_cancel).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.down_progress)?.progress = 0
        findViewById<TextView>(R.id.tv_down_progress)?.text = "准备中..."
        findViewById<TextView>(R.id.tv_download).visibility = View.INVISIBLE
        ThreadPoolUtils.execute(object: Runnable {
            override fun run() {
                val versionUrl = versionInfo?.info?.versionUrl
                DownloadUtil.download(versionUrl, file, object : DownloadCallback {
                    override fun onDownloadException(e: Exception?) {
                        val msg = Message.obtain()
                        msg.what = 2
                        downloadHandler.sendMessage(msg)
                    }

                    override fun onDownloadSuccess(file: File?) {
                        val msg = Message.obtain()
                        msg.what = 3
                        val data = Bundle()
                        data.putString("file", file?.absolutePath)
                        msg.data = data
                        downloadHandler.sendMessage(msg)
                    }

                    override fun onDownloadFail() {
                        val msg = Message.obtain()
                        msg.what = 2
                        downloadHandler.sendMessage(msg)
                    }

                    override fun onProgressChanged(current: Long, total: Long) {
                        // Percent is current over total scaled to 0–100, e.g. 512 of 2048 bytes
                        // gives 25.
                        val percent = current / total.toDouble() * 100
                        findViewById<ProgressBar>(R.id.down_progress).progress = percent.toInt()
                        val msg = Message.obtain()
                        msg.what = 1
                        msg.arg1 = percent.toInt()
                        downloadHandler.sendMessage(msg)
                    }

                })
            }

        })
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the dialog, which
     * is what lets the download callbacks reach the views.
     */
    private val downloadHandler = object : Handler() {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            when(msg.what) {
                2 -> { //error
                    ToastUtils.showLong(R.string.upgrade_failed)
                    // Same forced-update rule as in init; a missing versionInfo or info makes the
                    // let yield null, which is not false, so cancel is hidden.
                    findViewById<TextView>(R.id.tv_cancel).visibility = if (versionInfo?.info?.let { AppUtils.getVersionCode(App.context) < it.min } != false) View.GONE else View.VISIBLE
                    findViewById<Group>(R.id.group_down_progress).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_download).visibility = View.VISIBLE
                }
                1 -> { //progress
                    val progress = msg.arg1
                    findViewById<TextView>(R.id.tv_down_progress).text = "$progress%"
                }
                else -> {
                    val data = msg.data
                    // Only the success message sets the "file" key, so this branch relies on what
                    // being 3.
                    apkPath = data.getString("file")!!
                    if (!TextUtils.isEmpty(apkPath)) {
                        installApk(App.context, File(apkPath))
                        findViewById<TextView>(R.id.tv_cancel).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_cancel).text = "安装"
                    }
                }
            }
        }

    }

    /**
     * Clicks arrive through RxViewUtils, so both buttons route here with the same Consumer.
     */
    override fun accept(view: View?) {
        when(view?.id) {
            R.id.tv_cancel -> {
                if (TextUtils.isEmpty(apkPath)) {
                    dismiss()
                } else {
                    installApk(App.context, File(apkPath))
                    dismiss()
                }
            }
            R.id.tv_download -> {
                //下载
                startDownload()
            }
        }
    }

    /**
     * Starts the package installer for the given APK from a non-activity context, hence
     * FLAG_ACTIVITY_NEW_TASK.
     */
    fun installApk(context: Context, file: File?) {
        var intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.belvolio.provider", file!!);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file)
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }


}
