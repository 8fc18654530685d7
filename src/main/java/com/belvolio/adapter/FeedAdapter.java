/*
 * Lists the items of a feed being composed: type 1 rows use the text layout and type 2 rows show a
 * local image file. Each FeedItem carries its own type and file. The same three child click ids
 * (remove, gif, image) are registered on every row, whatever its type.
 */
package com.belvolio.adapter;

import android.widget.ImageView;

import com.belvolio.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lee.module_base.utils.ImageUtil;

import java.io.File;
import java.util.List;

public class FeedAdapter extends BaseMultiItemQuickAdapter<FeedAdapter.FeedItem, BaseViewHolder> {

    public FeedAdapter(List<FeedItem> data) {
        super(data);
        addItemType(FeedItem.ITEM_TEXT, R.layout.feed_item_1);
        addItemType(FeedItem.ITEM_PICTURE, R.layout.feed_item_2);
    }

    private void showImageItem(BaseViewHolder helper, FeedItem item) {
        ImageView ivImage = helper.getView(R.id.ivFeedImage);
        ImageUtil.displayStaticImage(ivImage, item.file);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedItem item) {
        helper.addOnClickListener(R.id.ivRemoveImage);
        helper.addOnClickListener(R.id.ivGif);
        helper.addOnClickListener(R.id.ivFeedImage);
        int itemType = item.getItemType();
        switch (itemType) {
            // Type 2 loads the item's file as a static image. Type 1 binds nothing in
            // convertTextItem.
            case FeedItem.ITEM_PICTURE:
                showImageItem(helper, item);
                break;
            case FeedItem.ITEM_TEXT:
                convertTextItem(helper, item);
                break;
        }
    }

    private void convertTextItem(BaseViewHolder helper, FeedItem item) {

    }

    /**
     * Row model: itemType picks the layout registered in the adapter's constructor, and file is
     * the local image that picture rows display.
     */
    public static class FeedItem implements MultiItemEntity {
        public int itemType;
        public File file;

        public FeedItem(int itemType, File file) {
            this.itemType = itemType;
            this.file = file;
        }

        public FeedItem() {
        }

        public static final int ITEM_TEXT = 1;
        public static final int ITEM_PICTURE = 2;

        @Override
        public int getItemType() {
            return itemType;
        }
    }
}
