/*
 * Draws each album tile in a grid: rows whose position is below 8 show a media slot, and rows from
 * position 8 on hide it. Inside the slot, an album entry with no uri becomes an upload
 * placeholder. An entry that has a uri loads its image through ImageUtil, after UrlManager
 * resolves the path.
 */
package com.belvolio.adapter2

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.belvolio.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lee.module_base.api.bean.user.UserProfileBean
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.ImageUtil

class AlbumAdapter(list: MutableList<UserProfileBean.AlbumBean.DataBean>) :
    BaseQuickAdapter<UserProfileBean.AlbumBean.DataBean, BaseViewHolder>(R.layout.item_album, list) {

    override fun convert(holder: BaseViewHolder?, bean: UserProfileBean.AlbumBean.DataBean?) {
        if (null != holder && null != bean) {
            holder.itemView.apply {
                val ivAlbum = holder.getView<ImageView>(R.id.iv_album)
                val ivUpload = holder.getView<ImageView>(R.id.upload)
                // Positions 0 to 7 show the slot. With ten albums, rows 8 and 9 are bound with the
                // slot hidden and their uri is never read.
                if (holder.layoutPosition >= 8) {
                    holder.setVisible(R.id.media_add_linearl, false)
                } else {
                    holder.setVisible(R.id.media_add_linearl, true)
                    // An empty or null uri turns the tile into the upload slot: the upload icon is
                    // shown over a fixed color tint.
                    if (bean.uri.isNullOrEmpty()) {
                        ivUpload.visibility = View.VISIBLE
                        ivAlbum.setColorFilter(Color.parseColor("#353096"))
                    } else {
                        // The filter must be cleared here because holders are recycled. A view
                        // that last showed the upload slot would otherwise keep its tint over the
                        // loaded photo.
                        ivAlbum.setColorFilter(0)
                        ivUpload.visibility = View.GONE
                        ImageUtil.displayStaticImage(
                            mContext,
                            ivAlbum,
                            UrlManager.getRealHeadPath(bean.uri)
                        )
                    }
                }
            }
        }
    }

}
