/*
 * Shows an upgrade reward as a three-column grid of three item IDs (pendant, taillight, profile
 * pendant) under a title that names the level. showAward fills a shared list and the level name,
 * and the adapter's convert reads both. Each cell's lookup and label depend only on its adapter
 * position. initView creates the adapter and title view, so it must run before showAward.
 */
package com.belvolio.user.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.cache.ItemCache;
import com.belvolio.cache.StaticResourceManager;
import com.belvolio.util.NobleResources;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.staticbean.BadgeItemBean;
import com.lee.module_base.api.bean.staticbean.HeadPendantItemBean;
import com.lee.module_base.api.bean.staticbean.ProfilePendantItemBean;
import com.lee.module_base.api.bean.user.NoblePowersConfigBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 升级奖励弹框
 */
public class NobleAwardDialog extends CommonDialog {

    private RecyclerView recyclerView;
    private AwardAdapter adapter;
    private TextView titleView;
    /**
     * Reused on every showAward call: it is cleared, refilled in a fixed order and handed to the
     * adapter.
     */
    private List<String> items = new ArrayList<>();
    /**
     * Read by convert for every cell, so it has to be set before the adapter is refreshed.
     */
    String levelName = "";

    public NobleAwardDialog(Context context) {
        super(context);
    }

    @SuppressLint("SetTextI18n")
    public void showAward(NoblePowersConfigBean.UpgradeAwardBeanBean awardBean, int level) {

        items.clear();
        items.add(awardBean.getPendant());
        items.add(awardBean.getTaillight());
        items.add(awardBean.getProfilePendant());

        // NobleResources.getLevelNameId is given level - 1, so level 1 maps to argument 0.
        levelName = AppUtils.getString(NobleResources.getLevelNameId(level - 1));

        // The refresh comes after levelName is set, so the cells show the new name.
        adapter.setNewData(items);
        titleView.setText(String.format(AppUtils.getString(R.string.noble_upgrade_award_title), levelName));

    }

    @Override
    protected View createContentView(ViewGroup viewGroup) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_noble_award, viewGroup, false);
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        titleView = findViewById(R.id.tv_title);
        TextView sureTv = findViewById(R.id.tv_sure);
        // Three columns, so the three awards sit in one row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(manager);
        adapter = new AwardAdapter(R.layout.item_noble_award, new ArrayList<>());
        recyclerView.setAdapter(adapter);
    }


    /**
     * 适配器
     */
    private class AwardAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public AwardAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, String s) {

            // Every cell repeats the same tip text formatted with the level name.
            holder.setText(R.id.tv_level_tip, String.format(AppUtils.getString(R.string.noble_tag_tip2), levelName));

            ImageView imageView = holder.getView(R.id.iv_icon);
            TextView titleTv = holder.getView(2131297929);

            // The lookup is chosen by position to match showAward's order: 0 is a head pendant, 1
            // a badge item and 2 a profile pendant. Each string must be a decimal integer, because
            // Integer.parseInt throws NumberFormatException otherwise.
            int position = holder.getAdapterPosition();
            if (position == 0) {
                HeadPendantItemBean bean = ItemCache.getHeadPendantItem(Integer.parseInt(s));
                // When the cache has no entry, no image is loaded, but the label is still set.
                if (null != bean) {
                    String realHeadPath = UrlManager.getRealHeadPath(bean.getImage());
                    ImageUtil.displayStaticImage(mContext, imageView, realHeadPath);
                }
                titleTv.setText(AppUtils.getString(R.string.mine_decorate_center_avatar_decorate));
            } else if (position == 1) {
                BadgeItemBean bean = ItemCache.getBadgeItem(Integer.parseInt(s));
                if (null != bean) {
                    String realHeadPath = UrlManager.getRealHeadPath(bean.getImage());
                    ImageUtil.displayStaticImage(mContext, imageView, realHeadPath);
                }
                titleTv.setText(AppUtils.getString(R.string.mine_decorate_center_bubble_decorate));
            } else if (position == 2) {
                ProfilePendantItemBean bean = StaticResourceManager.getInstance().getProfilePendant(Integer.parseInt(s));
                if (null != bean) {
                    String realHeadPath = UrlManager.getRealHeadPath(bean.getImage());
                    ImageUtil.displayStaticImage(mContext, imageView, realHeadPath);
                }
                titleTv.setText(AppUtils.getString(R.string.mine_decorate_center_gallery_decorate));
            }
        }
    }
}
