/*
 * Shows a four-column grid of gifts: either the regular gift list or the lucky-bag list, chosen by
 * the "isNormal" flag passed through newInstance. processLogic reads that flag before initView.
 * initView then requests the matching list from GiftPackageViewModel and observes it into
 * GiftAdapter. A tap clears a gift's new mark, saves that change to the local database, and
 * publishes the gift to selectedGift with count 0. The selectedGift observer then tells the
 * adapter which id to highlight, and it clears the highlight when a selection with another count,
 * such as PackageGiftFragment's 2, comes in.
 */
package com.belvolio.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.room.gift.model.GiftCountItem;
import com.belvolio.room.viewmodel.GiftPackageViewModel;
import com.belvolio.util.NobleResources;
import com.belvolio.util.ResIdTable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.fragment.BaseMVVMFragment;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.view.BaseNoDoubleItemClickListener;

public class GiftListFragment extends BaseMVVMFragment<GiftPackageViewModel> {

    private RecyclerView recyclerView;
    private GiftAdapter adapter;

    /**
     * Must run after normal is set, because both the load request and observeGifts branch on it.
     */
    private void initView() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new GiftAdapter(R.layout.item_gift);
        recyclerView.setAdapter(adapter);
        mViewModel.loadGifts(normal);
        adapter.setOnItemClickListener(new BaseNoDoubleItemClickListener() {
            @Override
            public void onItemClickDouble(BaseQuickAdapter adapter1, View view, int position) {
                // Reads the fragment's adapter rather than adapter1, using the clicked position as
                // an index into its current data.
                GiftItemBean bean = GiftListFragment.this.adapter.getData().get(position);
                if (bean != null) {
                    // A value of 1 marks an unseen gift. Switching it to 2 hides the new badge in
                    // convert, and insertOrReplace stores the change in the local database.
                    if(bean.getNewGift()==1) {
                        bean.setNewGift(2);
                        DBManager.getInstance().getDaoSession().getGiftItemBeanDao().insertOrReplace(bean);
                    }
                    // Count 0 marks a selection made in this grid. The selectedGift observer
                    // highlights only on that value.
                    mViewModel.selectGift(new GiftCountItem(0, bean));
                }
            }
        });
        observeGifts();
    }

    /**
     * normal stays false when no arguments are set, which sends the fragment down the lucky-bag
     * path.
     */
    private Bundle arguments;
    private boolean normal;

    @Override
    protected void processLogic() {
         arguments = getArguments();
        if (arguments != null) {
            normal = arguments.getBoolean("isNormal");
        }
        initView();
    }

    private void observeGifts() {
        if (normal) {
            // Regular mode watches only the gift list. The lucky-bag branch also watches how much
            // is left.
            mViewModel.giftItems.observe(this, list -> adapter.setNewData(list));
        } else {
            mViewModel.luckyBagItems.observe(this, list -> adapter.setNewData(list));
            mViewModel.leftoverInfo.observe(this, bean -> {
                // Reloads the lucky-bag list once nothing is left. Total 10 and sent 10 give 0, so
                // the list is requested again; total 10 and sent 7 give 3, and nothing happens.
                if (bean != null && bean.getTotalNumber() - bean.getSendNumber() <= 0) {
                    mViewModel.loadGifts(normal);
                }
            });
        }
        mViewModel.selectedGift.observe(this, bean -> {
            if (bean != null) {
                // Count 0 comes from this grid, so the chosen gift's id is highlighted. Any other
                // count, such as 2 from PackageGiftFragment, clears the highlight by setting id 0,
                // unless that gift's own id is 0.
                if (bean.count == 0) {
                    GiftItemBean giftItemBean = bean.giftItem;
                    if (giftItemBean != null) {
                        long id = giftItemBean.getId();
                        adapter.setSelectedId(id);
                    }
                } else {
                    GiftItemBean giftItemBean = bean.giftItem;
                    if (giftItemBean != null && giftItemBean.getId() != 0) {
                        adapter.setSelectedId(0);
                    }
                }
            }
        });
    }

    /**
     * Stores the mode under the key processLogic reads back: true for the regular gift list, false
     * for the lucky bag.
     */
    public static GiftListFragment newInstance(boolean normal) {

        Bundle args = new Bundle();
        args.putBoolean("isNormal", normal);
        GiftListFragment fragment = new GiftListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gift_list;
    }

    /**
     * Draws one gift cell and keeps the id of the highlighted gift. selectedId starts at 0, the
     * same value setSelectedId(0) uses to clear the highlight.
     */
    static class GiftAdapter extends BaseQuickAdapter<GiftItemBean, BaseViewHolder> {
        private long selectedId = 0;

        public GiftAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, GiftItemBean item) {
            ImageView ivType = holder.getView(R.id.iv_type);
            ImageView ivLogo = holder.getView(R.id.iv_logo);
            View viewNew = holder.getView(R.id.tv_new);
            View selectedBg = holder.getView(R.id.iv_bg);
            ImageView svgaTag = holder.getView(R.id.iv_svga);
            if (item == null) {
                return;
            }
            int tagRes = 0;
            // Pulses the selected logo between 80% and 100% scale about its centre, 600 ms each
            // way, forever. Other cells clear any animation, because a recycled holder may still
            // carry one from an earlier selected row.
            if (item.getId() == selectedId) {
                selectedBg.setBackgroundResource(R.drawable.icon_gift_select_bg);
                //设置缩放的动画
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(600);//设置动画持续时间
                scaleAnimation.setRepeatMode(Animation.REVERSE);
                scaleAnimation.setRepeatCount(Animation.INFINITE);
                ivLogo.setAnimation(scaleAnimation);
                ivLogo.startAnimation(ivLogo.getAnimation());
            } else {
                selectedBg.setBackgroundResource(R.drawable.icon_gift_bg);
                ivLogo.clearAnimation();
            }
            // Only the first matching rule sets the corner tag, so a label-4 gift that also has a
            // limit shows only the label-4 tag. When no rule matches, tagRes stays 0 and the tip
            // view is hidden below.
            if(item.getLabel() == 4) {//巴西烤肉
                tagRes = R.drawable.icon_barbecue_item_tip;
            } else if (item.getLimit() > 0) {//限时
                tagRes = R.drawable.icon_time_limit_item_tip;
            } else if (item.getTime() > 0) {//限量
                tagRes = R.drawable.icon_number_limit_item_tip;
            } else if (item.getSendLevel() > 0) { //等级礼物
                tagRes = ResIdTable.getInstance().getResId(item.getSendLevel());
            } else if (item.getNobleType() > 0) { //贵族礼物
                tagRes = NobleResources.getLevelTagId(item.getNobleType());
            }

            // With tagRes 0 the previous image is left in place, but setGone below hides the view,
            // so it is not seen.
            if (tagRes != 0) {
                holder.setImageResource(R.id.tv_tip, tagRes);
            }
            ImageUtil.displayStaticImage(mContext, ivLogo, UrlManager.getRealHeadPath(item.getImage()));
            holder.setText(R.id.tv_name, item.getGiftName());
            holder.setText(R.id.tv_price, String.valueOf(item.getPrice()));
            // setGone shows the view when its flag is true, so the tip appears only when a tag was
            // found, and the description only when it is non-empty.
            holder.setGone(R.id.tv_tip, tagRes != 0);
            //处理描述
            holder.setGone(R.id.tv_desc, !TextUtils.isEmpty(item.getDesc()));
            holder.setText(R.id.tv_desc, item.getDesc());
            //显示svga
            String svgaPath = item.getResource();
            int tagSrc = 0;
            // A price of 500 or more overrides the svga tag unless sendType is 6. For example, a
            // 600-priced svga gift with sendType 1 shows the expensive tag, while the same gift
            // with sendType 6 keeps the svga tag.
            if (!TextUtils.isEmpty(svgaPath) && svgaPath.endsWith("svga")) {
                tagSrc = (com.lee.module_base.R.drawable.icon_gift_svga_tip);
            }
            if (item.getPrice() >= 500 && item.sendType != 6) {
                tagSrc = R.drawable.icon_expensive_gift_tip;
            }
            if (tagSrc > 0) {
                svgaTag.setImageResource(tagSrc);
                svgaTag.setVisibility(View.VISIBLE);
            } else {
                svgaTag.setVisibility(View.GONE);
            }
            //显示new
            if (item.getNewGift() == 1) {
                viewNew.setVisibility(View.VISIBLE);
            } else {
                viewNew.setVisibility(View.GONE);
            }
            // sendType 6 also switches the currency icon, matching the check on the expensive tag
            // above.
            if(item.sendType == 6) {
                ivType.setImageResource(R.drawable.icon_multiple_money);
            } else {
                ivType.setImageResource(R.drawable.icon_gift_money);
            }
        }
        /**
         * Rebinds every row, so the previously highlighted cell loses its background and animation
         * while the new one gains them.
         */
        public void setSelectedId(long selectedId) {
            this.selectedId = selectedId;
            notifyDataSetChanged();
        }
    }
}
