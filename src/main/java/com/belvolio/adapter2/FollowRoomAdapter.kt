/*
 * Lists followed rooms, each with a photo, a title, a user count and a tag label. At construction,
 * tag ids from StaticResourceManager are mapped to names in an ArrayMap. Binding then resolves
 * each room's tag id through that map, except rooms of type 2, which get a fixed label.
 */
package com.belvolio.adapter2

import android.text.TextUtils
import android.util.ArrayMap
import android.widget.ImageView
import android.widget.TextView
import com.belvolio.R
import com.belvolio.cache.StaticResourceManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lee.module_base.api.bean.room.FollowRoomBean
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.ImageUtil

class FollowRoomAdapter(list: MutableList<FollowRoomBean>) : BaseQuickAdapter<FollowRoomBean, BaseViewHolder>(R.layout.item_history_room, list) {
    private val tagNames = ArrayMap<Long, String>()

    /**
     * The tag table is read only once, here. Tags that reach StaticResourceManager after
     * construction are not seen by this adapter.
     */
    init {
        val resourceManager = StaticResourceManager.getInstance()
        val tags = resourceManager.tags
        for (tag in tags) {
            tagNames.put(tag.id, tag.tag)
        }
    }

    /**
     * A missing id and an empty name both yield an empty string, so the label is blank rather than
     * null.
     */
    fun getTagName(tagId: Long): String {
        val tagName = tagNames.get(tagId)
        return if (TextUtils.isEmpty(tagName)) "" else tagName!!
    }

    override fun convert(helper: BaseViewHolder?, item: FollowRoomBean?) {

        if (null != helper && item != null) {
            helper.let {
                val avThumb = it.getView<ImageView>(R.id.iv_photo)
                val tvName = it.getView<TextView>(R.id.tv_name)
                val tvPeopleNum = it.getView<TextView>(R.id.tv_people_num)
                val tvTag = it.getView<TextView>(R.id.tv_tag)

                ImageUtil.displayImage(mContext, avThumb, UrlManager.getRealHeadPath(item.roomPicUrl), R.mipmap.icon_default_head)
                tvName.text = item.roomTitle
                tvPeopleNum.text = item.roomUserCount.toString()
                // roomType 2 gets the fixed label 1V1 with no tag lookup. Every other type uses
                // roomTagId.
                if (item.roomType == 2) {
                    tvTag.text = "1V1"
                } else {
                    tvTag.text = getTagName(item.roomTagId)
                }
            }
        }
    }
}
