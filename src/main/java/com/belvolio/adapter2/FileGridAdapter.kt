/*
 * Shows picked picture files in a grid that ends with an add slot while there are fewer than three
 * pictures. replaceFiles rebuilds the file list and appends an entry with an empty path as the
 * slot. convert draws that entry as the upload icon and draws every other entry as a loaded image.
 */
package com.belvolio.adapter2

import android.view.View
import android.widget.ImageView
import com.belvolio.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.ImageUtil
import java.io.File

class FileGridAdapter(list: MutableList<File>) :
    BaseQuickAdapter<File, BaseViewHolder>(R.layout.item_uploaded_pics, list) {

    private val files: MutableList<File> = list

    /**
     * This clears files and refills it from newFiles. Fewer than three files get an empty-path
     * File appended: 2 files give 3 entries, while 3 or more give no slot.
     */
    fun replaceFiles(newFiles: MutableList<File>) {
        files.clear()
        files.addAll(newFiles)
        if (newFiles.size < 3) {
            files.add(File(""))
        }
    }

    fun getFiles(): List<File> {
        return files
    }

    override fun convert(holder: BaseViewHolder?, item: File?) {
        if (null != holder && null != item) {
            holder.itemView.apply {
                val ivPic = holder.getView<ImageView>(R.id.iv_album)
                val ivUpload = holder.getView<ImageView>(R.id.upload)

                // An empty path marks the add slot. Clearing the drawable keeps a recycled view
                // from showing an earlier picture.
                if (item.path.isEmpty()) {
                    ivUpload.visibility = View.VISIBLE
                    ivPic.setImageDrawable(null)
                } else {
                    ivUpload.visibility = View.GONE
                    ImageUtil.displayStaticImage(
                        mContext,
                        ivPic,
                        UrlManager.getRealHeadPath(item.path)
                    )
                }

            }
        }
    }

}
