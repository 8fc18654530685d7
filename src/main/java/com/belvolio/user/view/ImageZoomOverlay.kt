/*
 * Shows one image full screen over a ConstraintLayout, growing it out of and shrinking it back
 * into an anchor view, and lets a long press save the image. The constructor builds both overlay
 * views, adds them to the container, loads the image and wires the click and long-click handlers.
 * initAnimations must run before show or dismiss, because both read the lateinit animations. show
 * and dismiss flip isShown and pair a fade on the backdrop with a scale on the picture, all using
 * the shared 300 ms duration. Downloads run without waiting, and DownloadLogListener reports on
 * them.
 */
package com.belvolio.user.view

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lee.module_base.R
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.DownloadUtil
import com.lee.module_base.utils.ImageUtil
import com.lee.module_base.utils.LogUtils
import com.lee.module_base.utils.PathUtils
import com.lee.module_base.utils.ToastUtils
import com.lee.module_base.view.BigImageView
import com.liulishuo.okdownload.DownloadListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import java.io.File

/**
 * Manager for showing/hiding a full screen image with a scale animation.
 */
class ImageZoomOverlay(
    val activity: Activity?,
    imageUrl: String?,
    val container: ConstraintLayout?,
    private val locationView: View
) {

    /**
     * Only the constructor argument sets this, since nothing in the class reassigns it.
     */
    var imageUrl: String? = imageUrl
        private set

    /**
     * bigImage draws the picture, while imageView is a full-screen colored backdrop beneath it
     * that fades separately from the scaling picture.
     */
    private val bigImage = BigImageView(activity)
    private val imageView = ImageView(activity)

    private lateinit var alphaIn: AlphaAnimation
    private lateinit var alphaOut: AlphaAnimation
    private lateinit var scaleIn: ScaleAnimation
    private lateinit var scaleOut: ScaleAnimation
    /**
     * Flips at the start of show and dismiss, not when their animations end, so it already reads
     * false while the out-animation is still playing.
     */
    var isShown = false
        private set
    /**
     * All four animations and the delayed hide in dismiss use this value, which keeps the hide in
     * step with the fade and scale.
     */
    private val duration = 300L
    /**
     * Reused buffer for getLocationInWindow, with index 0 holding x and index 1 holding y.
     */
    private val location = IntArray(2)

    init {
        // Runs first so the lateinit animation fields are set before any handler can call show or
        // dismiss.
        initAnimations(locationView)
        bigImage.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        ).apply {
            // Constraining all four edges to the parent pins the match-parent picture to the
            // container's bounds.
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        activity?.resources?.let {
            imageView.setBackgroundColor(it.getColor(R.color.color_black_0D111111))
        }

        // imageView is added before bigImage, so the backdrop is drawn beneath the picture.
        container?.addView(imageView)
        container?.addView(bigImage)

        ImageUtil.displayImage(bigImage, imageUrl ?: "", R.drawable.bc_usercenter_male_default_avatar)
        // A tap closes the overlay only while it counts as shown, and a tap during or after
        // dismissal does nothing.
        bigImage.setOnClickListener {
            if (isShown) {
                dismiss()
            }
        }

        bigImage.setOnLongClickListener {
            // With a null activity no dialog is built, and the long press is still consumed by
            // returning true.
            activity?.let { OptionsBottomDialog(it) }?.apply {
                addItem(container?.resources?.getString(R.string.download)!!)
                setOnItemClickListener(object : OptionsBottomDialog.OnOptionClickListener {
                    override fun onOptionClick(dialog: OptionsBottomDialog, index: Int) {
                        dialog.dismiss()
                        // Closes the sheet first, then starts downloading the URL passed in, and a
                        // null URL starts nothing.
                        imageUrl?.let { downloadPicture(it) }
                    }
                })
            }?.show()
            true
        }
    }

    /**
     * Returns the same value as the isShown property.
     */
    fun isShowing(): Boolean = isShown

    fun show() {
        isShown = true
        bigImage.visibility = View.VISIBLE
        imageView.visibility = View.VISIBLE
        // Fade and scale start together and share one duration, so backdrop and picture reach full
        // opacity and size at the same moment.
        imageView.startAnimation(alphaIn)
        bigImage.startAnimation(scaleIn)
    }

    fun dismiss() {
        isShown = false
        imageView.startAnimation(alphaOut)
        bigImage.startAnimation(scaleOut)
        // The views are hidden only after the out-animations have had their full duration, since
        // hiding them earlier would cut the shrink short. With a null container this runnable is
        // never posted.
        container?.postDelayed(Runnable {
            bigImage.visibility = View.GONE
            imageView.visibility = View.GONE
        }, duration)
    }

    fun initAnimations(locationView: View) {
        // For example, an anchor at window position (100, 400) measuring 80 by 60 gives a pivot of
        // (140, 430), so the picture grows from and shrinks into the anchor's center. If the
        // anchor is not laid out yet, its size is 0 and the pivot falls on its top-left corner.
        locationView.getLocationInWindow(location)
        val pivotX = (location[0] + locationView.width / 2).toFloat()
        val pivotY = (location[1] + locationView.height / 2).toFloat()
        scaleIn = ScaleAnimation(
            0f, 1f, 0f, 1f,
            Animation.ABSOLUTE, pivotX,
            Animation.ABSOLUTE, pivotY
        ).apply { this.duration = this@ImageZoomOverlay.duration }
        scaleOut = ScaleAnimation(
            1f, 0f, 1f, 0f,
            Animation.ABSOLUTE, pivotX,
            Animation.ABSOLUTE, pivotY
        ).apply { this.duration = this@ImageZoomOverlay.duration }
        // fillAfter keeps the backdrop at its end alpha after each fade. The scale animations do
        // not set it, so the picture returns to its laid-out size once scaling ends.
        alphaIn = AlphaAnimation(0f, 1f).apply {
            this.duration = this@ImageZoomOverlay.duration
            this.fillAfter = true
        }
        alphaOut = AlphaAnimation(1f, 0f).apply {
            this.duration = this@ImageZoomOverlay.duration
            this.fillAfter = true
        }
    }

    private fun downloadPicture(url: String) {
        val realUrl = url

        // mkdir creates only the last directory level, so the parent path must already exist.
        val path: String = PathUtils.getPathPic()
        val file = File(path)
        if (!file.exists()) {
            file.mkdir()
        }

        // The URL is mapped through UrlManager.getRealHeadPath first, and the file goes into the
        // picture directory.
        DownloadUtil.getInstance().downloadFile(UrlManager.getRealHeadPath(realUrl), path, true,
            DownloadLogListener())
    }


    /**
     * Logs at the trial end, connect end, fetch end and task end, and shows a toast on success,
     * while the remaining callbacks do nothing.
     */
    class DownloadLogListener : DownloadListener {
        override fun taskStart(task: DownloadTask) {
        }

        override fun connectTrialStart(
            task: DownloadTask,
            requestHeaderFields: MutableMap<String, MutableList<String>>
        ) {
        }

        override fun connectTrialEnd(
            task: DownloadTask,
            responseCode: Int,
            responseHeaderFields: MutableMap<String, MutableList<String>>
        ) {
            LogUtils.iTag("app_log", ".............connectTrialEnd...................")

        }

        override fun downloadFromBeginning(
            task: DownloadTask,
            info: BreakpointInfo,
            cause: ResumeFailedCause
        ) {

        }

        override fun downloadFromBreakpoint(task: DownloadTask, info: BreakpointInfo) {

        }

        override fun connectStart(
            task: DownloadTask,
            blockIndex: Int,
            requestHeaderFields: MutableMap<String, MutableList<String>>
        ) {

        }

        override fun connectEnd(
            task: DownloadTask,
            blockIndex: Int,
            responseCode: Int,
            responseHeaderFields: MutableMap<String, MutableList<String>>
        ) {
            LogUtils.iTag("app_log", ".............connectEnd...................")

        }

        override fun fetchStart(task: DownloadTask, blockIndex: Int, contentLength: Long) {

        }

        override fun fetchProgress(task: DownloadTask, blockIndex: Int, increaseBytes: Long) {
        }

        override fun fetchEnd(task: DownloadTask, blockIndex: Int, contentLength: Long) {
            LogUtils.iTag("app_log", ".............fetchEnd...................")

        }

        override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
            LogUtils.iTag("app_log", ".............taskEnd...................")
            // Only a COMPLETED end cause shows the success toast, so errors and cancellations end
            // with just the log line.
            if (cause == EndCause.COMPLETED) {
                ToastUtils.showShort(R.string.save_success)
            }
        }
    }

}
