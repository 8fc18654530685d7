/*
 * Binds room rows with a cover image, a title and a user count. The constructor builds a map from
 * tag id to tag text once, from the static tag list.
 */
package com.belvolio.adapter;

import android.widget.ImageView;

import com.belvolio.R;
import com.belvolio.cache.StaticResourceManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.api.bean.staticbean.TagItemBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomAdapter extends BaseQuickAdapter<RoomBean, BaseViewHolder> {
    /**
     * Filled in the constructor from StaticResourceManager tags; when two tags share an id, the
     * later one's text wins.
     */
    Map<Long, String> tagMap = new HashMap<>();
    public RoomAdapter(int layoutResId, List<RoomBean> data) {
        super(layoutResId, data);
        List<TagItemBean> tags = StaticResourceManager.getInstance().getTags();
        for (TagItemBean tag : tags) {
            tagMap.put(tag.getId(), tag.getTag());
        }
    }
    @Override
    protected void convert(BaseViewHolder helper, RoomBean item) {
        ImageView img_room = helper.getView(R.id.iv_avatar);
        // The cover url is resolved through UrlManager.getRealHeadPath before the image is loaded.
        ImageUtil.displayStaticImage(mContext, img_room,
                UrlManager.getRealHeadPath(item.getRoomPicUrl()));
        helper.setText(R.id.tv_room_title, item.getRoomTitle());
        helper.setText(R.id.tv_user_count, String.valueOf(item.getRoomUserCount()));

    }

}
