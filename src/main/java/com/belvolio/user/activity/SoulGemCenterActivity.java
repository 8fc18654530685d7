/*
 * Shows a list of soul gem entries passed in as the intent extra "bean". Each row shows an avatar,
 * a nickname, the gift name with its level, and the experience value measured against the upper
 * bound of that level. Tapping a row opens that user's profile. start() packs the bean and
 * initData reads it back, fills the static level table once, and hands a copy of the data list to
 * the adapter. The adapter's convert looks up each row's level in that shared static table.
 */
package com.belvolio.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.cache.StaticResourceManager;
import com.belvolio.user.view.SoulGemFootView;
import com.belvolio.user.view.SoulGemFootView.SoulGemItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.bean.user.ProfileSoulGemBean;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SoulGemCenterActivity extends BaseActivity {

    private ProfileSoulGemBean profileSoulGem;
    private RecyclerView recyclerView;
    private SoulGemAdapter adapter;
    /**
     * Static, so it is shared by every instance and outlives any one activity. Index i holds level
     * i + 1, and convert relies on that when it reads levels.get(level - 1).
     */
    public static List<SoulGemItem> levels = new ArrayList<>();

    public static void start(Context context, ProfileSoulGemBean profileSoulGem) {
        Intent intent = new Intent(context, SoulGemCenterActivity.class);
        intent.putExtra("bean", profileSoulGem);
        context.startActivity(intent);
    }

    // Experience range and level number of each soul gem level
    private void loadLevels() {
        // The list survives activity recreation, so filling it only when empty keeps it at exactly
        // ten entries instead of appending duplicates on every launch.
        if (levels.size() == 0) {
            levels.add(new SoulGemItem("0", "1000", "1"));
            levels.add(new SoulGemItem("1001", "7000", "2"));
            levels.add(new SoulGemItem("7001", "15000", "3"));
            levels.add(new SoulGemItem("15001", "30000", "4"));
            levels.add(new SoulGemItem("30001", "50000", "5"));
            levels.add(new SoulGemItem("50001", "100000", "6"));
            levels.add(new SoulGemItem("100001", "500000", "7"));
            levels.add(new SoulGemItem("500001", "1000000", "8"));
            levels.add(new SoulGemItem("1000001", "2000000", "9"));
            levels.add(new SoulGemItem("2000001", "5000000", "10"));
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);
        loadLevels();
        // A missing extra gives null, which fails instanceof, so profileSoulGem stays null and the
        // list below falls back to empty.
        Serializable serializableExtra = getIntent().getSerializableExtra("bean");
        if (serializableExtra instanceof ProfileSoulGemBean) {
            profileSoulGem = (ProfileSoulGemBean) serializableExtra;
        }
        recyclerView = findViewById(2131297525);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Copying into a fresh list means the adapter always gets a non-null list. With no bean or
        // no data it shows only the footer.
        List<ProfileSoulGemBean.DataBean> data = new ArrayList<>();
        if (profileSoulGem != null && profileSoulGem.getData() != null) {
            data.addAll(profileSoulGem.getData());
        }

        adapter = new SoulGemAdapter(2131493373);
        SoulGemFootView footView = new SoulGemFootView(this);
        adapter.addFooterView(footView);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(data);

        // The lambda's own adapter parameter shadows the field, so the row is read through
        // this.adapter. The null check covers positions that have no data item.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ProfileSoulGemBean.DataBean item = this.adapter.getItem(position);
            if (item != null) {
                UserProfileActivity.Companion.start(this, String.valueOf(item.getToUserId()));
            }
        });
    }

    /**
     * Static nested class, so it holds no reference to the activity and reaches the level table
     * only through the static levels field.
     */
    static class SoulGemAdapter extends BaseQuickAdapter<ProfileSoulGemBean.DataBean, BaseViewHolder> {
        public SoulGemAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProfileSoulGemBean.DataBean item) {
            ImageView imageView = helper.getView(2131297148);
            // A gift id with no cached gift leaves the name empty, so the label becomes just
            // "(LVn)".
            GiftItemBean giftItem = StaticResourceManager.getInstance().getGiftItem((long) item.getGoodsId());
            String giftName = giftItem != null ? giftItem.getGiftName() : "";
            // Default text with the score only, kept when the level lookup below fails.
            String scoreTips = "\u7ecf\u9a8c\u503c\uff1a" + item.getLevelScore();
            try {
                // Example: level 3 reads levels.get(2), whose range end is "15000", so a score of
                // 8200 shows as "8200/15000". Level 0 or anything above 10 is out of range, the
                // exception is swallowed, and the score-only text stays.
                scoreTips = "\u7ecf\u9a8c\u503c\uff1a" + item.getLevelScore() + "/" + levels.get(item.getLevel() - 1).rangeEnd;
            } catch (Exception ignored) {
            }
            ImageUtil.displayStaticImage(mContext, imageView, UrlManager.getRealHeadPath(item.getHeadImageUrl()));
            helper.setText(2131298504, item.getNickName());
            // Example: gift name "Rose" at level 3 gives "Rose(LV3)".
            helper.setText(2131298421, giftName + "(LV" + item.getLevel() + ")");
            helper.setText(2131298420, scoreTips);
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492983;
    }
}
