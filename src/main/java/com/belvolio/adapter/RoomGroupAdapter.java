/*
 * Lays out rooms in two row types: type 1 shows a single room and type 2 is a group row holding
 * child rooms in three fixed slots. Group binding first hides every slot view, then reveals and
 * fills one slot per child. Each filled slot registers its image as a child click target, so the
 * host can tell which slot was tapped by view id. In both types the level icon appears once a room
 * has at least six users.
 */
package com.belvolio.adapter;

import android.view.View;
import android.widget.ImageView;

import com.belvolio.j.room.RoomItem;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class RoomGroupAdapter extends BaseMultiItemQuickAdapter<RoomItem, BaseViewHolder> {

    /**
     * Type 1 and type 2 map to their two fixed layouts; items reporting any other type are not
     * bound.
     */
    public RoomGroupAdapter(List<RoomItem> data) {
        super(data);
        addItemType(1, 2131493266);
        addItemType(2, 2131493267);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomItem item) {
        switch (item.getItemType()) {
            case 1:
                bindSingleRoom(helper, item);
                break;
            case 2:
                bindRoomGroup(helper, item);
                break;
        }
    }

    private void bindSingleRoom(BaseViewHolder helper, RoomItem item) {
        // A single-room item whose room is null leaves the row unbound.
        RoomBean room = item.t;
        if (room != null) {
            ImageView imageView = helper.getView(2131296906);
            helper.setText(2131298075, room.getRoomTitle());

            ImageUtil.displayStaticImage(mContext, imageView, UrlManager.getRealHeadPath(item.t.getRoomPicUrl()));
            ImageView ivLevel = helper.getView(2131297066);
            // At six or more users the icon shows; below that it is INVISIBLE so the title and
            // image keep their positions.
            if (room.getRoomUserCount() >= 6) {
                ivLevel.setVisibility(View.VISIBLE);
            } else {
                ivLevel.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void bindRoomGroup(BaseViewHolder helper, RoomItem item) {
        List<RoomItem> children = item.children;

        // Every slot view is hidden first because a recycled group row may still show rooms from
        // an earlier group; without this a group with one child would display stale second and
        // third slots.
        helper.setVisible(2131298076, false);
        helper.setVisible(2131297067, false);
        helper.setVisible(2131296907, false);
        helper.setVisible(2131298077, false);
        helper.setVisible(2131297068, false);
        helper.setVisible(2131296908, false);
        helper.setVisible(2131298078, false);
        helper.setVisible(2131297069, false);
        helper.setVisible(2131296909, false);
        helper.setVisible(2131297018, false);
        helper.setVisible(2131297019, false);
        helper.setVisible(2131297020, false);
        helper.setVisible(2131298562, false);
        helper.setVisible(2131298563, false);
        helper.setVisible(2131298564, false);
        // Null children leave every slot hidden, giving an empty row.
        if (children != null) {
            for (int i = 0; i < children.size(); i++) {
                RoomBean room = children.get(i).t;
                // Index 0 fills the first slot, index 1 the second, and the final branch the
                // third; with exactly three children each room gets its own slot.
                if (i == 0) {
                    ImageView imageView = helper.getView(2131296907);
                    helper.setText(2131298076, room.getRoomTitle());
                    ImageUtil.displayStaticImage(mContext, imageView, UrlManager.getRealHeadPath(room.getRoomPicUrl()));
                    ImageView ivLevel = helper.getView(2131297067);
                    if (room.getRoomUserCount() >= 6) {
                        ivLevel.setVisibility(View.VISIBLE);
                    } else {
                        ivLevel.setVisibility(View.INVISIBLE);
                    }
                    helper.setVisible(2131298076, true);
                    helper.setVisible(2131297067, true);
                    helper.setVisible(2131296907, true);
                    // Two further views per slot are revealed together with the title, level icon
                    // and image.
                    helper.setVisible(2131297018, true);
                    helper.setVisible(2131298562, true);
                    // The slot's image id is registered so the host's child-click listener can
                    // tell this slot apart from the other two.
                    helper.addOnClickListener(new int[]{2131296907});
                } else if (i == 1) {
                    ImageView imageView = helper.getView(2131296908);
                    helper.setText(2131298077, room.getRoomTitle());
                    ImageUtil.displayStaticImage(mContext, imageView, UrlManager.getRealHeadPath(room.getRoomPicUrl()));
                    ImageView ivLevel = helper.getView(2131297068);
                    if (room.getRoomUserCount() >= 6) {
                        ivLevel.setVisibility(View.VISIBLE);
                    } else {
                        ivLevel.setVisibility(View.INVISIBLE);
                    }
                    helper.setVisible(2131298077, true);
                    helper.setVisible(2131297068, true);
                    helper.setVisible(2131296908, true);
                    helper.setVisible(2131297019, true);
                    helper.setVisible(2131298563, true);
                    // Second-slot image registered as its own click target.
                    helper.addOnClickListener(new int[]{2131296908});
                } else {
                    ImageView imageView = helper.getView(2131296909);
                    helper.setText(2131298078, room.getRoomTitle());
                    ImageUtil.displayStaticImage(mContext, imageView, UrlManager.getRealHeadPath(room.getRoomPicUrl()));
                    ImageView ivLevel = helper.getView(2131297069);
                    if (room.getRoomUserCount() >= 6) {
                        ivLevel.setVisibility(View.VISIBLE);
                    } else {
                        ivLevel.setVisibility(View.INVISIBLE);
                    }
                    helper.setVisible(2131298078, true);
                    helper.setVisible(2131297069, true);
                    helper.setVisible(2131296909, true);
                    helper.setVisible(2131297020, true);
                    helper.setVisible(2131298564, true);
                    // Third-slot image registered as its own click target.
                    helper.addOnClickListener(new int[]{2131296909});
                }
            }
        }
    }

}
