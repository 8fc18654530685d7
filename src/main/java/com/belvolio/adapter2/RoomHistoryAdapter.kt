/*
 * Binds room history entries to rows showing a cover, title, tag name and an optional extra text
 * line. Tag names are copied from StaticResourceManager once when the adapter is built. The count
 * view is hidden on every bind and is shown only when extraInfo, set from outside, has a member
 * keyed by the room id. Assigning extraInfo does not redraw rows, so the caller must notify the
 * adapter afterwards.
 */
package com.belvolio.adapter2

import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.JsonObject
import com.lee.module_base.api.bean.room.RoomHistoryBean
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.ImageUtil
import com.belvolio.cache.StaticResourceManager

class RoomHistoryAdapter(list: List<RoomHistoryBean>):
    BaseQuickAdapter<RoomHistoryBean, BaseViewHolder>(com.belvolio.R.layout.recommon_room_item, list) {

    private val tagNames = ArrayMap<Long, String>()

    /**
     * Keys are room ids in decimal string form; for example, roomId 1024 is looked up as "1024".
     */
    var extraInfo:JsonObject?= null

    init {
        val tags = StaticResourceManager.getInstance().tags
        for (tag in tags) {
            tagNames[tag.id] = tag.tag
        }

    }

    /**
     * A missing id or an empty name gives "1V1", with a capital V unlike JoinRoomAdapter's "1v1".
     */
    fun getTagName(id:Long):String?{
        val tag = tagNames[id]
        return if (TextUtils.isEmpty(tag)) "1V1" else tag
    }

    override fun convert(helper: BaseViewHolder?, item: RoomHistoryBean?) {
        item?.let {it->
            helper?.let { holder ->
                val headImg = holder.getView<ImageView>(com.belvolio.R.id.ivRoomCover)
                val followTv = holder.getView<ImageView>(com.belvolio.R.id.follow_tv)
                val title = holder.getView<TextView>(com.belvolio.R.id.tvRoomName)
                val roomPerson = holder.getView<TextView>(com.belvolio.R.id.tvRoomPerson)
                val roomTag = holder.getView<TextView>(com.belvolio.R.id.room_tag)
                ImageUtil.displayImage(mContext, headImg, UrlManager.getRealHeadPath(it.roomPicUrl),
                    com.belvolio.R.drawable.default_head_big)
                title.text = it.roomTitle
                // Holders are recycled, so the count is hidden first; without this, an earlier
                // row's text would remain on rooms that have no extraInfo entry.
                roomPerson.visibility = View.GONE
                if (tagNames != null) {
                    roomTag.text = getTagName(it.tagId)
                }
                extraInfo?.let {data->
                    val get = data.get(it.roomId.toString()) ?: return@let
                    // Gson returns a number primitive's text, e.g. 35 becomes "35".
                    val asString = get.asString
                    roomPerson.visibility = View.VISIBLE
                    roomPerson.text = asString
                }


            }
        }

    }
}
