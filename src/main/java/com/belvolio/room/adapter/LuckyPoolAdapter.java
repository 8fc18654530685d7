/*
 * Shows a lucky pool as a list that mixes gift cells with an animated SVGA "go" cell.
 * PoolItem.isSvga selects the item type, and the type picks both the layout registered in the
 * constructor and the branch in convert. Gift cells take their data either from the static gift
 * table or from the item's own attrs. A gift cell shows a check flag when it sits at the position
 * stored by setSelectedPosition, which redraws the old and new positions. The SVGA cell plays an
 * asset animation and passes taps on it to the adapter's child-click listener.
 */
package com.belvolio.room.adapter;

import android.view.View;
import android.widget.ImageView;

import com.belvolio.R;
import com.belvolio.cache.StaticResourceManager;
import com.belvolio.effect.SvgaUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lee.module_base.api.bean.room.RoomLuckyPoolBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class LuckyPoolAdapter extends BaseMultiItemQuickAdapter<LuckyPoolAdapter.PoolItem, BaseViewHolder> {

    /**
     * -1 means nothing is selected; the value is compared with adapter positions when gift cells
     * are bound.
     */
    private int selectedPosition = -1;

    public LuckyPoolAdapter(List<PoolItem> data) {
        super(data);
        // The two types map to their layouts here, so the values returned by PoolItem.getItemType
        // must match these registrations.
        addItemType(PoolItem.ITEM_TYPE_GIFT, R.layout.lucky_pool_layout);
        addItemType(PoolItem.ITEM_TYPE_SVGA, R.layout.lucky_go_layout);
    }

    private void convertSvgaItem(final BaseViewHolder helper, final PoolItem item) {
        // Registers svg_lucky with the adapter's child-click callback, so the screen hosting the
        // list handles the tap.
        helper.addOnClickListener(new int[]{R.id.svg_lucky});
        // The asset animation is started again each time this cell is bound.
        SvgaUtils.playAsset(helper.getView(R.id.svg_lucky), "luck/go.svga");
    }

    private void convertGiftItem(final BaseViewHolder helper, final PoolItem item) {
        // Type 0 takes name, image and price from the static gift table and clears them if the
        // id is unknown. Type 1 carries its own name, image and price. Any other type only updates
        // the check flag.
        if (item.attrs.getType() == 0) {
            GiftItemBean giftItem = StaticResourceManager.getInstance().getGiftItem(item.attrs.getGoods());
            if (giftItem != null) {
                helper.setText(R.id.tv_name, giftItem.getGiftName());
                // The stored image value is turned into a loadable path by getRealHeadPath before
                // ImageUtil loads it.
                String headPath = UrlManager.getRealHeadPath(giftItem.getImage());
                ImageView ivIcon = helper.getView(R.id.iv_gift_icon);

                ImageUtil.displayImage(mContext, ivIcon, headPath, 0);
                helper.setText(R.id.tv_score, String.valueOf(giftItem.getPrice()));

            } else {
                helper.setText(R.id.tv_name, "");
                // A null drawable clears an icon left over from a recycled cell.
                helper.setImageDrawable(R.id.iv_gift_icon, null);
                helper.setText(R.id.tv_score, "");
            }

        }
        // Types 0 and 1 cannot both match, so the two ifs never overwrite each other; a cell of
        // another type keeps whatever a recycled holder showed.
        if (item.attrs.getType() ==1) {
            helper.setText(R.id.tv_name, item.attrs.getGoodName());
            String headPath = UrlManager.getRealHeadPath(item.attrs.getGoodsImage());
            ImageView ivIcon = helper.getView(R.id.iv_gift_icon);

            ImageUtil.displayImage(mContext, ivIcon, headPath, 0);
            helper.setText(R.id.tv_score, String.valueOf(item.attrs.getPrice()));
        }

        ImageView ivCheck = helper.getView(R.id.iv_select_flag);
        // getAdapterPosition is compared with the stored index; GONE takes the flag out of the
        // layout on every cell that is not selected.
        if (selectedPosition == helper.getAdapterPosition()) {
            ivCheck.setVisibility(View.VISIBLE);
        } else {
            ivCheck.setVisibility(View.GONE);
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PoolItem item) {
        switch (item.getItemType()) {
            case PoolItem.ITEM_TYPE_GIFT:
                convertGiftItem(helper, item);
                break;
            case PoolItem.ITEM_TYPE_SVGA:
                convertSvgaItem(helper, item);
                break;
        }

    }

    /**
     * Redraws the old and the new cell. For example, moving from 2 to 5 notifies 2 and then 5, and
     * the first call from -1 notifies only the new position. The new position is not
     * range-checked.
     */
    public void setSelectedPosition(int position) {
        int oldPosition = selectedPosition;
        if (oldPosition >= 0) {
            notifyItemChanged(oldPosition);
        }
        this.selectedPosition = position;
        notifyItemChanged(position);
    }

    /**
     * The row model for this adapter: gift cells need a non-null attrs, which convertGiftItem
     * reads without a check, while SVGA cells do not read it.
     */
    public static class PoolItem implements MultiItemEntity {
        public final static int ITEM_TYPE_GIFT = 1;
        public final static int ITEM_TYPE_SVGA = 2;
        public boolean isSvga;

        public RoomLuckyPoolBean.AttrsBean attrs;


        @Override
        public int getItemType() {
            return isSvga ? PoolItem.ITEM_TYPE_SVGA : PoolItem.ITEM_TYPE_GIFT;
        }
    }
}
