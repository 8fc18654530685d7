/*
 * Binds each online-friend entry to a list row showing the friend's nickname and head image next
 * to the room they are in. The constructor copies the static tag list into a map once. convert
 * fills the row only when the entry carries both a user and a room.
 */
package com.belvolio.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.belvolio.cache.StaticResourceManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.friend.FriendOnlineBean;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.api.bean.staticbean.TagItemBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendOnlineAdapter extends BaseQuickAdapter<FriendOnlineBean, BaseViewHolder> {

    /**
     * Tag id to tag text, copied once when the adapter is constructed.
     */
    private Map<Long, String> tagNames = new HashMap<>();

    public FriendOnlineAdapter(int layoutResId) {
        super(layoutResId);
        List<TagItemBean> tagItemBeans = StaticResourceManager.getInstance().getTags();
        for (TagItemBean beans : tagItemBeans) {
            tagNames.put(beans.getId(), beans.getTag());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendOnlineBean item) {
        UserBean user = item.getUser();
        RoomBean room = item.getModel();
        // If either part is null the row is left untouched, so a recycled view keeps whatever the
        // previous binding put there.
        if (user != null && room != null) {
            ImageView imageView = helper.getView(2131296900);
            helper.setText(2131298504, user.nickName);
            helper.setText(2131298377, room.getRoomTitle());

            // In this adapter library, setGone(id, true) makes the view visible and false
            // collapses it, so this lock view appears only for rooms with a non-empty cipher.
            helper.setGone(2131297075, !TextUtils.isEmpty(room.getCipher()));
            // Shown when the friend's userId equals the room's userId, and made invisible (layout
            // space kept) otherwise.
            helper.setVisible(2131297074, user.userId == room.getUserId());
            helper.setText(2131298380, String.valueOf(room.getRoomUserCount()));
            ImageUtil.displayStaticImage(mContext, imageView, UrlManager.getRealHeadPath(user.headPicUrl));
        }
    }
}
