/*
 * Binds each joined-room entry to a row showing its cover image, title, user count, identity and
 * level badges, and a tag label. Tag id-to-name pairs are copied once from StaticResourceManager
 * when the adapter is built, so tags added there later are not seen here. On each bind, badge
 * drawables are picked by indexing fixed arrays with the item's identity and level, and the tag
 * label is resolved through getTagName.
 */
package com.belvolio.adapter2

import android.text.TextUtils
import android.util.ArrayMap
import android.widget.ImageView
import android.widget.TextView
import com.belvolio.cache.StaticResourceManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lee.module_base.api.bean.room.JoinRoomBean
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.ImageUtil
import java.util.Random

class JoinRoomAdapter(list: List<JoinRoomBean.ListBean>) :
    BaseQuickAdapter<JoinRoomBean.ListBean, BaseViewHolder?>(
        com.belvolio.R.layout.item_recently_room,
        list
    ) {


    /**
     * Filled once in init and read only by getTagName.
     */
    private val roomTagNames = ArrayMap<Long, String?>()
    private val random: Random
    /**
     * Indexed directly by item.identity, so valid identities are 0..3; any other value throws
     * ArrayIndexOutOfBoundsException during bind. Indices 0 and 1 hold the same drawable.
     */
    private val identityIcons =
        intArrayOf(2131232259, 2131232259, 2131232251, 2131232258)
    /**
     * Indexed directly by item.level, so valid levels are 0..5; indices 0 and 1 hold the same
     * drawable.
     */
    private val levelIcons = intArrayOf(
        2131232397,
        2131232397,
        2131232398,
        2131232399,
        2131232400,
        2131232401
    )

    init {
        val tags = StaticResourceManager.getInstance().tags
        for (tag in tags) {
            roomTagNames.put(tag.id, tag.tag)
        }
        random = Random()
    }

    /**
     * A missing id and an empty name both fall back to "1v1"; e.g. an id of 7 that is not in the
     * map gives null, which TextUtils.isEmpty treats as empty.
     */
    fun getTagName(id: Long): String? {
        val tag = roomTagNames[id]
        return if (TextUtils.isEmpty(tag)) "1v1" else tag
    }

    override fun convert(helper: BaseViewHolder?, item: JoinRoomBean.ListBean?) {
        // With a null holder or item nothing is bound, and a recycled row keeps whatever it showed
        // before.
        if (null != helper && item != null) {
            val ivRoomCover = helper.getView<ImageView>(com.belvolio.R.id.ivRoomCover)
            val tvRoomName = helper.getView<TextView>(com.belvolio.R.id.tvRoomName)
            val tvRoomPerson = helper.getView<TextView>(com.belvolio.R.id.tvRoomPerson)
            val roomTag = helper.getView<TextView>(com.belvolio.R.id.room_tag)
            val identityImg = helper.getView<ImageView>(com.belvolio.R.id.ivRoomIdentify)
            val levelImg = helper.getView<ImageView>(com.belvolio.R.id.ivRoomLevel)
            identityImg.setImageResource(identityIcons[item.identity])
            levelImg.setImageResource(levelIcons[item.level])
                ImageUtil.displayImage(
                    mContext,
                    ivRoomCover,
                    UrlManager.getRealHeadPath(item!!.roomPicUrl),
                    com.belvolio.R.drawable.default_head_big
                )
                tvRoomName.text = item.roomTitle
            // The count is shown as plain digits, e.g. 12 becomes "12".
            tvRoomPerson.text = item!!.roomUserCount.toString()
            identityImg.setImageResource(identityIcons[item.identity])
            levelImg.setImageResource(levelIcons[item.level])
            ImageUtil.displayImage(
                mContext,
                ivRoomCover,
                UrlManager.getRealHeadPath(item.roomPicUrl),
                    com.belvolio.R.drawable.default_head_big
            )
            tvRoomName.text = item.roomTitle
            tvRoomPerson.text = item.roomUserCount.toString()
            // Tag lookup goes through getTagName, so the label is never empty.
            roomTag.text = getTagName(item.roomTagId)
            }

        }

}
