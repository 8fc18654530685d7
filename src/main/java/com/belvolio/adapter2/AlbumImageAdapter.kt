/*
 * Shows each album entry as one large image, loaded from the resolved uri with the default head
 * icon resource as the extra argument. A null holder or bean is not skipped; the resulting nulls
 * are passed on to the load call.
 */
package com.belvolio.adapter2

import android.widget.ImageView
import com.belvolio.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lee.module_base.api.bean.user.UserProfileBean
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.ImageUtil

class AlbumImageAdapter(data: List<UserProfileBean.AlbumBean.DataBean>) : BaseQuickAdapter<UserProfileBean.AlbumBean.DataBean, BaseViewHolder>(R.layout.item_big_image, data) {

    override fun convert(holder: BaseViewHolder?, bean: UserProfileBean.AlbumBean.DataBean?) {
        val ivPhoto = holder?.getView<ImageView>(R.id.iv_photo)
        ImageUtil.displayImage(mContext,ivPhoto,UrlManager.getRealHeadPath(bean?.uri),R.mipmap.icon_default_head)
    }

}
