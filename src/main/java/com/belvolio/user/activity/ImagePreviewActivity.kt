/*
 * Shows a swipeable full-screen album with a row of dot indicators, and offers to download the
 * pressed photo on long press. launch packs the album and start index into the Intent under the
 * keys "data" and "currentPosition", which initData reads back; launch and finish apply the same
 * fade animations. A long press opens a one-option bottom sheet whose choice calls downloadImage.
 * That method makes sure the picture directory exists and hands the resolved url to DownloadUtil
 * with a DownloadTaskListener that logs download stages and toasts on completion.
 */
package com.belvolio.user.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewpager.widget.ViewPager
import com.belvolio.adapter2.PhotoPagerAdapter
import com.belvolio.user.view.OptionsBottomDialog
import com.lee.module_base.R
import com.lee.module_base.api.bean.user.UserProfileBean
import com.lee.module_base.base.activity.BaseActivity
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.DownloadUtil
import com.lee.module_base.utils.LogUtils
import com.lee.module_base.utils.PathUtils
import com.lee.module_base.utils.ToastUtils
import com.liulishuo.okdownload.DownloadListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import java.io.File
import kotlinx.android.synthetic.main.activity_image_preview.*

class ImagePreviewActivity :
    BaseActivity(), PhotoPagerAdapter.OnPhotoLongClickListener {

    // Whichever option is clicked, the sheet closes and the url captured here is downloaded; the
    // method always returns true.
    override fun onPhotoLongClick(url: String): Boolean {
        val optionsBottomDialog = OptionsBottomDialog(this)
        optionsBottomDialog.addItem(getString(R.string.download))
        optionsBottomDialog.setOnItemClickListener(object : OptionsBottomDialog.OnOptionClickListener {
            override fun onOptionClick(dialog: OptionsBottomDialog, position: Int) {
                dialog.dismiss()
                downloadImage(url)
            }
        })
        optionsBottomDialog.show()
        return true
    }

    override fun getLayoutId(): Int {
        return com.belvolio.R.layout.activity_image_preview
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Keeps up to three pages on each side of the current one alive while swiping.
        vp_pager.offscreenPageLimit = 3
        val data = intent.getSerializableExtra("data") as UserProfileBean.AlbumBean
        val currentPosition = intent.getIntExtra("currentPosition", 0)
        val urlList = data.data
        val photoPagerAdapter = PhotoPagerAdapter(this, urlList, this)
        vp_pager.adapter = photoPagerAdapter

        // Inflates one dot per photo into ll_dots, so dot index i matches page index i;
        // attachToRoot is false, so each view is added explicitly.
        for (i in urlList.indices) {
            val imageView =
                LayoutInflater.from(this).inflate(com.belvolio.R.layout.item_imgpre_dot, ll_dots, false)
            ll_dots.addView(imageView)
        }
        // The start page is set before the listener is attached, so the initial dot is marked by
        // hand on the next line rather than through onPageSelected.
        vp_pager.currentItem = currentPosition
        ll_dots.getChildAt(vp_pager.currentItem).setBackgroundResource(com.belvolio.R.drawable.dot_selected)
        vp_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Only the dots directly before and after the new page are reset before the new page's
            // dot is selected; for example, moving to page 3 resets dots 2 and 4 and selects 3.
            // The bounds checks keep the first and last positions from reading a child outside the
            // row.
            override fun onPageSelected(position: Int) {
                if (position > 0) {
                    ll_dots.getChildAt(position - 1).setBackgroundResource(com.belvolio.R.drawable.dot_no_selected)
                }
                if (position < ll_dots.childCount - 1) {
                    ll_dots.getChildAt(position + 1).setBackgroundResource(com.belvolio.R.drawable.dot_no_selected)
                }
                ll_dots.getChildAt(position).setBackgroundResource(com.belvolio.R.drawable.dot_selected)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    companion object ImagePreviewLauncher {
        /**
         * initData reads the bean back with getSerializableExtra and casts it to
         * UserProfileBean.AlbumBean.
         */
        fun launch(context: BaseActivity, bean: UserProfileBean.AlbumBean?, currentPosition: Int) {
            val intent = Intent(context, ImagePreviewActivity::class.java)
            intent.putExtra("data", bean)
            intent.putExtra("currentPosition", currentPosition)
            context.startActivity(intent)
            context.overridePendingTransition(R.anim.anim_activity_alpha_in, R.anim.anim_activity_alpha_out)
        }
    }

    private fun downloadImage(url: String) {
        val pathPic = PathUtils.getPathPic()
        val rootPath = File(pathPic)
        // mkdir creates only the last path segment, so the parent of the picture directory must
        // already exist.
        if (!rootPath.exists()) {
            rootPath.mkdir()
        }
        DownloadUtil.getInstance().downloadFile(UrlManager.getRealHeadPath(url), pathPic, true, DownloadTaskListener())
    }

    // Declared as a nested rather than inner class, so it holds no reference to the activity and
    // reports success through the app-wide toast helper.
    class DownloadTaskListener : DownloadListener {
        override fun taskStart(task: DownloadTask) {}
        override fun connectTrialStart(
            task: DownloadTask,
            requestHeaderFields: Map<String, List<String>>
        ) {
        }

        override fun connectTrialEnd(
            task: DownloadTask,
            responseCode: Int,
            responseHeaderFields: Map<String, List<String>>
        ) {
            // This callback, connectEnd, fetchEnd and taskEnd are the ones that log under the
            // app_log tag; the other callbacks have empty bodies.
            LogUtils.iTag("app_log", ".............connectTrialEnd...................")
        }

        override fun downloadFromBeginning(
            task: DownloadTask,
            info: BreakpointInfo,
            cause: ResumeFailedCause
        ) {
        }

        override fun downloadFromBreakpoint(task: DownloadTask, info: BreakpointInfo) {}
        override fun connectStart(
            task: DownloadTask, blockIndex: Int,
            requestHeaderFields: Map<String, List<String>>
        ) {

        }

        override fun connectEnd(
            task: DownloadTask, blockIndex: Int, responseCode: Int,
            responseHeaderFields: Map<String, List<String>>
        ) {
            LogUtils.iTag("app_log", ".............connectEnd...................")
        }

        override fun fetchStart(task: DownloadTask, blockIndex: Int, contentLength: Long) {}
        override fun fetchProgress(task: DownloadTask, blockIndex: Int, increaseBytes: Long) {}
        override fun fetchEnd(task: DownloadTask, blockIndex: Int, contentLength: Long) {
            LogUtils.iTag("app_log", ".............fetchEnd...................")
        }

        /**
         * Shows the success toast only when the task completed.
         */
        override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
            LogUtils.iTag("app_log", ".............taskEnd...................")
            // Errors, cancellations and other end causes produce only the log line above.
            if (cause == EndCause.COMPLETED) {
                ToastUtils.showShort(com.belvolio.R.string.download_success)
            }
        }
    }

    override fun finish() {
        super.finish()
        // Applied after super.finish, so closing uses the same fade as launch.
        overridePendingTransition(R.anim.anim_activity_alpha_in, R.anim.anim_activity_alpha_out)
    }
}
