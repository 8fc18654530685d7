/*
 * Shows each medal with the image and name of the user's current level, over a background chosen
 * by that level. The entity supplies only the level and the medal id; the image and name are
 * looked up again in ItemCache on each bind.
 */
package com.belvolio.adapter2;

import android.widget.ImageView;

import com.belvolio.R;
import com.belvolio.cache.ItemCache;
import com.belvolio.adapter2.MedalAdapter.MedalEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.MedalItemBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

/**
 * 勋章 adapter，按等级显示背景
 */
public class MedalDetailAdapter extends BaseQuickAdapter<MedalEntity, BaseViewHolder> {

    private int[] levelBgIds = {R.drawable.img_medal_bg_eq, R.drawable.img_medal_bg_xq, R.drawable.img_medal_bg_gq};

    public MedalDetailAdapter(int layoutResId, List<MedalEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedalEntity item) {
        if (item == null) {
            return;
        }
        // Used both for the cached item's level list and for levelBgIds, whose three entries match
        // levels 1 to 3; level 0 or 1 gives index 0 and level 3 gives 2.
        int levelIndex = item.getLevelIndex();
        MedalItemBean medalItem = ItemCache.getMedalItem(item.getMedalId());
        ImageView medalIv = helper.getView(R.id.iv_medal);
        if (medalItem != null) {
            String headPath = UrlManager.getRealHeadPath(medalItem.getLeve().get(levelIndex).getImage());
            ImageUtil.displayImage(mContext, medalIv, headPath, 0);
            // Reads the name map directly with the current language, without the "" fallback that
            // MedalEntity.getName has.
            helper.setText(R.id.tv_medal_name, medalItem.getName().get(UserManager.getInstance().getLanguage()));

        }
        // Applied whether or not ItemCache has an entry for the medal.
        helper.setBackgroundRes(R.id.layout_bg, levelBgIds[levelIndex]);
    }
}
