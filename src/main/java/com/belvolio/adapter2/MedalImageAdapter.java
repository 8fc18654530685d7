/*
 * Shows each medal's current-level image and its localized name, taking both from the entity
 * itself instead of ItemCache.
 */
package com.belvolio.adapter2;

import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.adapter2.MedalAdapter.MedalEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

/**
 * 勋章适配器
 */
public class MedalImageAdapter extends BaseQuickAdapter<MedalEntity, BaseViewHolder> {

    public MedalImageAdapter(int layoutResId, List<MedalEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedalEntity item) {
        // Level 0 or 1 gives index 0. The entity's own levels list must have an entry at this
        // index, which both MedalEntity factories fill from static data.
        int levelIndex = item.getLevelIndex();


        ImageView imageView = helper.getView(R.id.iv_medal_icon);
        TextView tvName = helper.getView(R.id.tv_medal_name);
        List<MedalEntity.MedalLevel> levels = item.getLevels();
        MedalEntity.MedalLevel level = levels.get(levelIndex);
        String headPath = UrlManager.getRealHeadPath(level.getImage());
        ImageUtil.displayImage(mContext, imageView, headPath, 0);
        tvName.setText(item.getName());

    }
}
