/*
 * Lets the user file a report against a user, a room or a feed post. The launching intent supplies
 * the target ids, and the screen collects a reason picked from a list, free text of up to 500
 * characters and a grid of attached photos. The toolbar action sends all of it through
 * ReportViewModel. Photos are kept in photoFiles, and both the add path and the delete path copy
 * that list back into photoAdapter. The screen closes once reportResult emits.
 */
package com.belvolio.user.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvolio.R
import com.belvolio.chat.utils.PermissionRequest
import com.belvolio.databinding.ActivityReportBinding
import com.belvolio.adapter2.FileGridAdapter
import com.belvolio.adapter2.ReportTypeAdapter
import com.belvolio.user.view.OptionsBottomDialog
import com.belvolio.user.viewmodel.ReportViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lee.module_base.api.bean.user.ReportTypeBean
import com.lee.module_base.base.activity.BaseVMActivity
import com.lee.module_base.utils.LogUtils
import com.lee.module_base.utils.ToastUtils
import com.lee.module_base.view.LoadingDialog
import com.lee.module_base.view.kpswitch.util.InputWatcher
import kotlinx.android.synthetic.main.activity_report.*
import java.io.File

/**
 * Also serves as the item click listener for the photo grid, so taps on photos arrive in
 * onItemClick.
 */
class ReportActvity : BaseVMActivity<ReportViewModel, ActivityReportBinding>(), BaseQuickAdapter.OnItemClickListener {
    /**
     * Type code of the selected reason; 0 means nothing is picked yet, and submitReport refuses to
     * send in that case.
     */
    private var reportType = 0

    /**
     * Sent as beReportType. It stays "1" unless a feedId extra is present, in which case initData
     * switches it to "3".
     */
    private var beReportType = "1"
    val photoAdapter = FileGridAdapter(arrayListOf())
    /**
     * Source of truth for the attachments. The adapter is refilled from this list after every
     * change.
     */
    var photoFiles = ArrayList<File>()
    private var beReportedUserId = ""
    private var roomId = ""
    private var feedId = ""


    companion object {

        /**
         * Report aimed at a user inside a room; feedId stays empty, so beReportType remains "1".
         */
        fun start(context: Context, id: String, roomId: String) {
            val intent = Intent(context, ReportActvity::class.java).apply {
                putExtra("beReportedUserId", id)
                putExtra("roomId", roomId)
            }
            context.startActivity(intent)
        }

        /**
         * Report aimed at a user with no room; roomId is then sent as an empty string.
         */
        fun start(context: Context, id: String) {
            val intent = Intent(context, ReportActvity::class.java).apply {
                putExtra("beReportedUserId", id)
            }
            context.startActivity(intent)
        }

        /**
         * Report aimed at a feed post; beReportedUserId and roomId are sent as empty strings.
         */
        fun startForFeed(context: Context, feedId: String) {
            val intent = Intent(context, ReportActvity::class.java).apply {
                putExtra("feedId", feedId)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Copies only the extras that are present, so absent ones keep their empty-string defaults
     * instead of becoming null.
     */
    override fun initData(bundle: Bundle?) {
        intent.getStringExtra("beReportedUserId")?.let {
            beReportedUserId = it
        }
        intent.getStringExtra("roomId")?.let {
            roomId = it
        }
        // The presence of a feedId alone decides the feed report kind, whatever other extras were
        // passed.
        intent.getStringExtra("feedId")?.let {
            feedId = it
            beReportType = "3"
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_report
    }

    override fun processLogic() {
        // A loadState of 1 shows the shared loading dialog, and any other value hides it.
        mViewModel.loadState.observe(this) { integer ->
            if (integer == 1) {
                LoadingDialog.getInstance(this).show()
            } else {
                LoadingDialog.getInstance(this).dismiss()
            }
        }
        initToolbar()
        initContentInput()
        initPhotoList()
        initReportTypeList()
    }


    /**
     * Builds the single-choice reason list from the view model's types. Starting with reportType =
     * 0 forces the user to tap one.
     */
    private fun initReportTypeList() {
        val adapter = ReportTypeAdapter(mViewModel.getReportTypes(), 0)
        // Clears every checkmark before setting the tapped one, so exactly one row is checked.
        // Then it records that row's type for submitReport.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.forEach { it.isChecked = false }
            val reportTypeBean = adapter.data[position] as ReportTypeBean
            reportTypeBean.isChecked = true
            adapter.notifyDataSetChanged()
            setReportType(reportTypeBean.type)
        }
        val manager = LinearLayoutManager(this)
        rl_report_type.layoutManager = manager
        rl_report_type.adapter = adapter
    }

    /**
     * The toolbar menu action is the only trigger for submitReport.
     */
    private fun initToolbar() {
        toolbar.setTitle(resources.getString(R.string.to_report))
        toolbar.setMenu(resources.getString(R.string.save_report)) {
            submitReport()
        }
    }

    /**
     * Shows whatever photoFiles holds (empty on first launch) and routes item taps to this
     * activity.
     */
    private fun initPhotoList() {
        photoAdapter.replaceFiles(photoFiles)
        photoAdapter.notifyDataSetChanged()
        photoAdapter.setOnItemClickListener(this)
        // Four thumbnails per row.
        rl_add_photo.layoutManager = GridLayoutManager(this, 4)
        rl_add_photo.adapter = photoAdapter

    }


    private fun initContentInput() {
        tv_count.text = "500 " + getString(R.string.words)
        // InputWatcher(500) caps the text and exposes remnantLength, the characters still allowed.
        // For example, 120 typed characters shows 380.
        et_text_content.addTextChangedListener(object : InputWatcher(500) {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                tv_count.text = "$remnantLength " + getString(R.string.words)
            }
        })

    }


    fun setReportType(type: Int) {
        reportType = type
    }

    /**
     * Checks run in order: a reason must be chosen, then the text must be at least 5 characters.
     * For example, "spam" (4 characters) is rejected with a toast and nothing is sent.
     */
    fun submitReport() {
        if (reportType == 0) {
            ToastUtils.showLong(resources.getString(R.string.msg_please_select_report_type))
            return
        }
        val content = et_text_content.text.toString()

        if (content.length < 5) {
            ToastUtils.showLong(resources.getString(R.string.msg_edit_report))
            return
        }
        // Every key except feedId is always sent, with unset ids as empty strings.
        val params = ArrayMap<String, String>().apply {
            put("beReportedUserId", beReportedUserId)
            put("reportContent", et_text_content.text.toString())
            put("reportType", reportType.toString())
            put("roomId", roomId)
            put("beReportType", beReportType)
            // feedId is added only for feed reports.
            if (!TextUtils.isEmpty(feedId)) {
                put("feedId",feedId)
            }
        }

        // The photos travel separately from the text params.
        mViewModel.submitReport(params, photoFiles)

        // Drops any observer left from an earlier tap before adding a new one. Without this, each
        // extra submit would stack another observer, and each would toast and call finish.
        mViewModel.reportResult.removeObservers(this)
        mViewModel.reportResult.observe(this) {
            ToastUtils.showShort(resources.getString(R.string.msg_submit_success));
            this.finish()
        }


    }

    /**
     * An entry with an empty path starts the permission check and photo picking. Any other entry
     * opens a one-item menu whose only action deletes that photo.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        Log.e("position", "$position")
        var item = photoAdapter.data[position]
        if (item.path.isEmpty()) {
            checkPermissionThenPick();
        } else {
            var optionsBottomDialog = OptionsBottomDialog(this)
            var items = resources.getString(R.string.delete)
            optionsBottomDialog.addColoredItem(items, Color.parseColor("#FF2929"))
            optionsBottomDialog.setOnItemClickListener(object : OptionsBottomDialog.OnOptionClickListener {
                override fun onOptionClick(dialog: OptionsBottomDialog, which: Int) {
                    // Removes the tapped file from photoFiles, then empties the adapter's own list
                    // and reloads it from photoFiles. The grid then matches the source list.
                    photoFiles.remove(item)
                    (photoAdapter.getFiles() as MutableList<File>).clear()
                    photoAdapter.replaceFiles(photoFiles)
                    photoAdapter.notifyDataSetChanged()
                    dialog.dismiss()
                }
            })
            optionsBottomDialog.show()
        }

    }

    /**
     * Asks for camera and storage read access together. The source dialog opens only after both
     * are granted, and it reuses the same builder.
     */
    private fun checkPermissionThenPick() {
        val builder = PermissionRequest.PermissionBuilder.from(this)
        builder.withPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        val permissionRequest = builder.build()
        permissionRequest.show2(object : PermissionRequest.PermissionCallbackAdapter() {
            override fun onPermissionError(e: Throwable) {
            }

            override fun onPermissionGranted() {
                showPhotoSourceDialog(builder)
            }
        })
    }

    /**
     * Shows the photo source selection dialog (camera or gallery)
     */
    private fun showPhotoSourceDialog(builder: PermissionRequest.PermissionBuilder?) {
        // Falls back to a fresh builder when called with null.
        val currentBuilder = builder ?: PermissionRequest.PermissionBuilder.from(this)

        val optionsBottomDialog = OptionsBottomDialog(this)

        optionsBottomDialog.addItem(resources.getString(R.string.camera))
        optionsBottomDialog.addItem(resources.getString(R.string.photo))

        optionsBottomDialog.setOnItemClickListener(object : OptionsBottomDialog.OnOptionClickListener {
            override fun onOptionClick(dialog: OptionsBottomDialog, which: Int) {
                // Configure the builder based on selection
                currentBuilder?.let {
                    // Option 0 (the first item, camera) sets request code 19022, and any other
                    // option sets 19011.
                    it.requestCode = if (which == 0) {
                        19022
                    } else {
                        19011
                    }
                }
                currentBuilder?.let {
                    // Cropping is turned off before build, so the chosen image is returned as
                    // picked.
                    it.crop = false
                }
                currentBuilder?.build()?.let {
                    it.show2(object : PermissionRequest.PermissionResultCallback {
                        // A null file is ignored. A real one is appended to photoFiles, and the
                        // adapter is rebuilt the same way as on delete.
                        override fun onFileSelected(file: File?) {
                            file?.let {

                                LogUtils.iTag("app_log", "filePath: ${it.path}")
                                photoFiles.add(it)
                                (photoAdapter.getFiles() as MutableList<File>).clear()
                                photoAdapter.replaceFiles(photoFiles)
                                photoAdapter.notifyDataSetChanged()
                            }
                        }

                        override fun onFailure(e: Throwable?) {
                        }
                    })
                }

                dialog.dismiss()
            }
        })

        optionsBottomDialog.show()
    }


}
