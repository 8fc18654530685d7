/*
 * Renders a profile list with three row types: type 1 section rows, type 2 titles and type 3
 * groups, each with its own layout. Only type 1 rows are bound in convert, showing the section
 * title and the image of the section's selected entry. isGroupItem and isTitleItem let callers
 * tell the row types apart by position.
 */
package com.belvolio.adapter2;

import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.ui.adapter.ProfileSections.ProfileSection;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class ProfileSectionAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public ProfileSectionAdapter(List<MultiItemEntity> data) {
        super(data);
        // The item types must be registered before any row is created, so this runs in the
        // constructor.
        registerItemTypes();
    }

    private void registerItemTypes() {
        this.addItemType(1, 2131493289);
        this.addItemType(2, 2131493287);
        this.addItemType(3, 2131493288);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()){
            case 1:
                // Clicks on the section row are routed to the adapter's child click listener.
                helper.addOnClickListener(R.id.rv_section_item);
                convertProfileItem(helper, (ProfileSection)item);
                break;
        }
    }

    public boolean isGroupItem(int position) {
        MultiItemEntity item = getItem(position);
        // The null check covers positions that getItem cannot resolve, which then count as neither
        // group nor title.
        return item != null && item.getItemType() == 3;
    }

    public boolean isTitleItem(int position) {
        MultiItemEntity item = getItem(position);
        return item != null && item.getItemType() == 2;
    }

    private void convertProfileItem(BaseViewHolder helper, ProfileSection item) {
        ImageView iv_photo = helper.getView(R.id.iv_photo);
        TextView tv_section_title = helper.getView(R.id.tv_section_title);
        int selectedIndex = item.getSelectedIndex();
        // The selected index must be valid for the item list, and the entry is cast to
        // ProfileSectionItem.
        ProfileSection.ProfileSectionItem profileSectionItem = (ProfileSection.ProfileSectionItem) item.getItems().get(selectedIndex);
        String  headPic = profileSectionItem.getImage();
        String realHeadPath = UrlManager.getRealHeadPath(headPic);
        ImageUtil.displayImage(mContext, iv_photo, realHeadPath, 0);
        tv_section_title.setText(item.getTitle());
    }
}
