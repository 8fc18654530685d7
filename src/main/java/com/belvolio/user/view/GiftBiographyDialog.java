/*
 * Shows the details of one gift in a dialog: its image (black and white when not owned), count,
 * name, price, label badge, a biography level icon, a progress bar, and a horizontal,
 * page-snapping list of biography entries with a page indicator. setGift fills all of these from a
 * GiftItemBean and builds a new list adapter on every call, so it can be called again on the same
 * dialog. Tapping a clickable child view in a list entry shows a loading dialog and sends an
 * unlock request for that position. UnlockBiographyCallback then updates the gift, notifies the
 * listener and calls setGift again, with scrollPosition set so the list reopens on the tapped
 * page. setGift uses the views found in initView.
 */
package com.belvolio.user.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.widget.MarqueeTextView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.request.UserRequest;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.NumberUtils;
import com.lee.module_base.view.LoadingDialog;
import com.lee.module_base.view.NiceImageView;
import com.lee.module_base.view.dialog.CommonDialog;
import com.lee.module_base.view.emoji.BiogiIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GiftBiographyDialog extends CommonDialog {
    private MarqueeTextView marqueeName;
    private NiceImageView giftImage;
    private ConstraintLayout container;
    private TextView countText, nameText, priceText, labelText;
    private GiftBiographiesProgress progressView;
    private RecyclerView biogRecycler;
    private ImageView biogLevelIcon;
    private BiogiIndicatorView indicator;
    /**
     * Level icons indexed by the gift's biogLevel, which setGift limits to 0..2 first.
     */
    int[] levelIcons = {
            2131231636,
            2131231637,
            2131231638,
    };
    /**
     * listener, giftId and scrollPosition are package-private because UnlockBiographyCallback
     * reads and writes them after an unlock.
     */
    OnBiographyUnlockListener listener;
    long giftId;
    int scrollPosition;
    /**
     * A RecyclerView accepts only one fling listener, and attaching a second SnapHelper throws
     * IllegalStateException, so the PagerSnapHelper is attached on the first setGift only.
     */
    private boolean recyclerInitialized = false;
    /**
     * Kept so setGift can remove the previous scroll listener before adding a new one; otherwise
     * listeners would pile up, one for each setGift call.
     */
    private RecyclerView.OnScrollListener scrollListener;

    public GiftBiographyDialog(@NonNull Context context) {
        super(context, 2131886313);
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(2131493049, null, false);
    }

    @Override
    protected void initView() {
        ImageView closeBtn = findViewById(R.id.iv_close);
        marqueeName = findViewById(R.id.tv_name);
        ImageView typeImage = findViewById(R.id.type_image);
        biogLevelIcon = findViewById(R.id.iv_biog_level);
        giftImage = findViewById(R.id.iv_gift);
        container = findViewById(R.id.container);
        countText = findViewById(R.id.tv_count);
        nameText = findViewById(R.id.tv_gift_name);
        priceText = findViewById(R.id.tv_price);
        labelText = findViewById(R.id.tv_label_gift);
        progressView = findViewById(R.id.white_bar);
        biogRecycler = findViewById(R.id.recycler_biog);
        indicator = findViewById(R.id.face_indicator);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); //设置该属性，表示窗口本身要负责绘制系统栏背景
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN; //内容延伸到状态栏及导航栏下方
            window.getDecorView().setSystemUiVisibility(flags);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    public void setGift(GiftItemBean giftItem, boolean showUnlocked) {
        this.giftId = giftItem.getId();
        if (giftItem != null) {
            // The indicator gets one slot per biography entry, the same count as the list items
            // built below.
            indicator.init(giftItem.getBiographies().size());
            // A negative level hides the icon; a level above 2 is clamped to 2 and written back
            // into the gift, e.g. 5 becomes 2 and shows levelIcons[2].
            if (giftItem.biogLevel >= 0) {
                if (giftItem.biogLevel > 2) {
                    giftItem.biogLevel = 2;
                }
                biogLevelIcon.setImageResource(levelIcons[giftItem.biogLevel]);
                biogLevelIcon.setVisibility(View.VISIBLE);
            } else {
                biogLevelIcon.setVisibility(View.GONE);
            }
            progressView.updateLevels(giftItem, showUnlocked);
            priceText.setText(giftItem.getPrice() + "");
            nameText.setText(giftItem.getGiftName());

            int number = giftItem.getNumber();
            // Owned and not-owned gifts differ only in image style, count visibility and container
            // background.
            if (number <= 0) {
                // 未拥有
                ImageUtil.loadBlackWhite(giftImage, UrlManager.getRealHeadPath(giftItem.getImage()));
                countText.setVisibility(View.GONE);
                container.setBackgroundResource(2131231064);
            } else {
                String name = giftItem.getGiftName();
                container.setVisibility(View.VISIBLE);
                ImageUtil.displayStaticImage(getContext(), giftImage, UrlManager.getRealHeadPath(giftItem.getImage()));
                marqueeName.setTag(name);
                // Count text is "x" followed by the number as formatted by NumberUtils.
                String countTxt = "x" + NumberUtils.INSTANCE.formattNumber(giftItem.getNumber() + "");
                countText.setText(countTxt);
                int type = giftItem.getType();
                // A type other than 0, 1 or 2 sets no background, so the container keeps whatever
                // background it already had.
                switch (type) {
                    case 0:
                        container.setBackgroundResource(2131231062);
                        break;
                    case 1:
                        container.setBackgroundResource(2131231065);
                        break;
                    case 2:
                        container.setBackgroundResource(2131231063);
                        break;
                }
                countText.setVisibility(View.VISIBLE);
            }

            int label = giftItem.getLabel();
            // The label is made visible first and only case 0 hides it; a label outside 0..4 stays
            // visible with its earlier text and background.
            labelText.setVisibility(View.VISIBLE);
            switch (label) {
                case 0:
                    labelText.setVisibility(View.GONE);
                    labelText.setText("");
                    break;
                case 1:
                    labelText.setText(2131820976);
                    labelText.setBackgroundResource(2131232660);
                    break;
                case 2:
                    labelText.setText(2131820978);
                    labelText.setBackgroundResource(2131232662);
                    break;
                case 3:
                    labelText.setText(2131820977);
                    labelText.setBackgroundResource(2131232661);
                    break;
                case 4:
                    labelText.setText(2131821567);
                    labelText.setBackgroundResource(2131232661);
                    break;
            }

            List<GiftItemBean.BiographiesBean> biographies = giftItem.getBiographies();
            List<BiographyItem> items = new ArrayList<>();
            // The list index is passed as the position, which create compares with each entry's
            // biogLevel to choose the item type.
            for (int i = 0; i < biographies.size(); i++) {
                items.add(BiographyItem.create(biographies.get(i), showUnlocked, i));
            }
            // A new adapter and layout manager are set on every call, which rebuilds the list from
            // the current gift data.
            BiographyAdapter adapter = new BiographyAdapter(items);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            biogRecycler.setLayoutManager(layoutManager);
            biogRecycler.setAdapter(adapter);
            if (!recyclerInitialized) {
                new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(biogRecycler);
                recyclerInitialized = true;
            }
            if (biogRecycler != null) {
                // scrollPosition is 0 until an unlock sets it to the unlocked position, so a
                // refresh reopens the page that was tapped.
                biogRecycler.scrollToPosition(scrollPosition);
                if (scrollListener != null) {
                    biogRecycler.removeOnScrollListener(scrollListener);
                }
                scrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // With page snapping one entry fills the view, so the first visible
                        // position is the current page passed to the indicator.
                        int position = layoutManager.findFirstVisibleItemPosition();
                        indicator.playTo(position);
                    }

                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }
                };
                biogRecycler.addOnScrollListener(scrollListener);
            }

            // Fires only for child views registered with addOnClickListener, which the adapter
            // does just for ITEM_UNLOCKED entries whose receiverNum has reached their number.
            adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                BiographyItem item = adapter.getItem(position);
                if (item == null) return;
                if (item.getBiography() == null) return;
                if (getContext() == null) return;
                LoadingDialog.getInstance(getContext()).show();
                // The tapped list position is sent as the level to unlock; UnlockBiographyCallback
                // dismisses the loading dialog shown above.
                UserRequest.unLockGiftBiog(giftItem.getId(), position, new UnlockBiographyCallback(this, giftItem, position, showUnlocked));
            });
        }
    }

    public void setListener(OnBiographyUnlockListener listener) {
        this.listener = listener;
    }

    /**
     * One list entry: a biography plus the layout type chosen from its unlock state.
     */
    static class BiographyItem implements MultiItemEntity {
        public int itemType;
        GiftItemBean.BiographiesBean biography;

        /**
         * With showUnlocked, positions up to the entry's biogLevel get ITEM_UNLOCK and later ones
         * ITEM_UNLOCKED, e.g. biogLevel 1 gives 0 and 1 ITEM_UNLOCK and 2 ITEM_UNLOCKED; without
         * it every entry is ITEM_LOCKED.
         */
        public static BiographyItem create(GiftItemBean.BiographiesBean biographies, boolean showUnlocked, int position) {
            BiographyItem item = new BiographyItem();
            int level = biographies.biogLevel;

            if (showUnlocked) {
                if (position <= level) {
                    item.itemType = BiographyAdapter.ITEM_UNLOCK;
                } else {
                    item.itemType = BiographyAdapter.ITEM_UNLOCKED;
                }
            } else {
                item.itemType = BiographyAdapter.ITEM_LOCKED;
            }

            item.biography = biographies;
            return item;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public GiftItemBean.BiographiesBean getBiography() {
            return biography;
        }
    }

    static class BiographyAdapter extends BaseMultiItemQuickAdapter<BiographyItem, BaseViewHolder> {
        public static final int ITEM_UNLOCK = 1;
        public static final int ITEM_UNLOCKED = 2;
        public static final int ITEM_LOCKED = 3;
        /**
         * Title strings for the first three positions; later positions keep their layout's own
         * text.
         */
        private int[] levels = {2131820702, 2131820703, 2131820704};

        public BiographyAdapter(List<BiographyItem> data) {
            super(data);
            // Each of the three item types is bound to its own layout.
            addItemType(ITEM_UNLOCK, 2131493187);
            addItemType(ITEM_UNLOCKED, 2131493185);
            addItemType(ITEM_LOCKED, 2131493186);
        }

        @Override
        protected void convert(BaseViewHolder helper, BiographyItem item) {
            GiftItemBean.BiographiesBean biog = item.getBiography();
            int pos = helper.getAdapterPosition();
            if (pos < levels.length) {
                helper.setText(R.id.tv_level, levels[pos]);
            }
            if (biog != null) {
                switch (helper.getItemViewType()) {
                    case ITEM_UNLOCK:
                        helper.setText(R.id.tv_biog_name, biog.getBiographiesName());
                        break;
                    case ITEM_UNLOCKED:
                        // The unlock button is checked and clickable once receiverNum reaches the
                        // required number, e.g. number 10 and receiverNum 10; below that it shows
                        // the required number as a price and no click listener is added.
                        if (biog.receiverNum >= biog.getNumber()) {
                            helper.setText(R.id.tv_unlock, 2131820706);
                            helper.setChecked(R.id.tv_unlock, true);
                            helper.addOnClickListener(R.id.tv_unlock);
                            helper.setText(R.id.tv_biog_price, "");
                        } else {
                            helper.setChecked(R.id.tv_unlock, false);
                            String price = String.format(Locale.US, mContext.getString(2131821855), String.valueOf(biog.getNumber()));
                            helper.setText(R.id.tv_biog_price, price);
                            helper.setText(R.id.tv_unlock, 2131820705);
                        }
                        break;
                    case ITEM_LOCKED:
                        // Entries at or below the biogLevel show the done state with no price;
                        // later ones show the price like an unmet ITEM_UNLOCKED entry.
                        if (pos <= biog.biogLevel) {
                            helper.setText(R.id.tv_biog_price, "");
                            helper.setChecked(R.id.tv_unlock, true);
                            helper.setText(R.id.tv_unlock, 2131820701);
                        } else {
                            String price = String.format(Locale.US, mContext.getString(2131821855), String.valueOf(biog.getNumber()));
                            helper.setText(R.id.tv_biog_price, price);
                            helper.setChecked(R.id.tv_unlock, false);
                            helper.setText(R.id.tv_unlock, 2131820705);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Called by UnlockBiographyCallback after a successful unlock, with the gift already updated
     * to its new level.
     */
    public interface OnBiographyUnlockListener {
        void onUnlock(GiftItemBean itemBean);
    }
}
