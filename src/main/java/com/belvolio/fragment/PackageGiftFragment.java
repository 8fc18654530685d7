/*
 * Shows the user's owned gift packages in a four-column grid, each cell showing the gift and how
 * many are held. initView builds PackageGiftAdapter, asks GiftPackageViewModel to load packages
 * through reloadData, and then observes packageList into the adapter. A tap publishes the
 * package's gift to selectedGift with count 2, and the selectedGift observer highlights that id.
 * Any other count, such as 0 from GiftListFragment, clears the highlight. reloadData is public and
 * can be called again to refresh the list.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.bean.staticbean.PackageItemBean;
import com.lee.module_base.base.fragment.BaseMVVMFragment;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.view.BaseNoDoubleItemClickListener;

public class PackageGiftFragment extends BaseMVVMFragment<GiftPackageViewModel> {

    private RecyclerView recyclerView;
    private PackageGiftAdapter adapter;

    @Override
    protected void processLogic() {
        initView();
    }

    private void observeData() {
        // Registered after the load request in initView. LiveData hands an observer the latest
        // value when it becomes active, so a result set before registration is still shown.
        mViewModel.packageList.observe(this, list -> adapter.setNewData(list));
        mViewModel.selectedGift.observe(this, bean -> {
            if (bean != null) {
                // Count 2 marks a selection made in this grid. Other counts reset selectedId to 0
                // unless the gift id itself is 0; for example, a count-0 selection of gift id 15
                // clears this grid's highlight.
                if (bean.count == 2) {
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

    private void initView() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new PackageGiftAdapter(R.layout.item_gift);
        recyclerView.setAdapter(adapter);
        reloadData();
        adapter.setOnItemClickListener(new BaseNoDoubleItemClickListener() {
            @Override
            public void onItemClickDouble(BaseQuickAdapter adapter1, View view, int position) {
                // Each row wraps a GiftItemBean, and rows without one are ignored.
                GiftItemBean giftItemBean = PackageGiftFragment.this.adapter.getData().get(position).giftItemBean;
                if (giftItemBean != null) {
                    // Count 2 tags the selection as coming from the package grid, so the observer
                    // above can tell it apart.
                    mViewModel.selectGift(new GiftCountItem(2, giftItemBean));
                }
            }
        });
        observeData();
    }

    public static PackageGiftFragment newInstance() {

        Bundle args = new Bundle();

        PackageGiftFragment fragment = new PackageGiftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gift_list;
    }

    /**
     * Binds PackageItemBean rows but reads almost everything from the wrapped GiftItemBean. The
     * highlight matches on that gift's id, so two packages holding the same gift are both
     * highlighted.
     */
    static class PackageGiftAdapter extends BaseQuickAdapter<PackageItemBean, BaseViewHolder> {
        private long selectedId = 0;

        private PackageGiftAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, PackageItemBean item) {
            if (item == null) {
                return;
            }
            GiftItemBean giftItemBean = item.giftItemBean;
            ImageView ivType = holder.getView(R.id.iv_type);
            ImageView ivLogo = holder.getView(R.id.iv_logo);
            View selectedBg = holder.getView(R.id.iv_bg);
            View svgaTag = holder.getView(R.id.iv_svga);
            // Rows with no wrapped gift return before any view is reset, so a recycled holder
            // keeps what it last showed.
            if (giftItemBean == null) {
                return;
            }
            // Uses the same 80%-to-100% pulse as the gift grid, and clears it on other cells
            // because holders are reused.
            if (giftItemBean.getId() == selectedId) {
                selectedBg.setBackgroundResource(R.drawable.icon_gift_select_bg);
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
            // haveNum is the held quantity. In the shared item_gift layout only this adapter
            // writes tv_number, and it always makes it visible.
            holder.setText(R.id.tv_number, String.valueOf(item.haveNum));
            holder.setVisible(R.id.tv_number,true);
            ImageUtil.displayStaticImage(mContext, ivLogo, UrlManager.getRealHeadPath(giftItemBean.getImage()));
            holder.setText(R.id.tv_name, giftItemBean.getGiftName());
            holder.setText(R.id.tv_price, String.valueOf(giftItemBean.getPrice()));
            // Unlike the gift grid, the tip here depends on price alone: 500 or more shows it, and
            // no tag image is set here.
            holder.setGone(R.id.tv_tip, giftItemBean.getPrice() >= 500);
            //处理描述
            holder.setGone(R.id.tv_desc, !TextUtils.isEmpty(giftItemBean.getDesc()));
            holder.setText(R.id.tv_desc, giftItemBean.getDesc());
            String svgaPath = giftItemBean.getResource();
            // The svga tag shows only for a resource ending in "svga". An empty resource or any
            // other resource hides it.
            if (TextUtils.isEmpty(svgaPath)) {
                svgaTag.setVisibility(View.GONE);
            } else if (svgaPath.endsWith("svga")) {
                svgaTag.setVisibility(View.VISIBLE);
            } else {
                svgaTag.setVisibility(View.GONE);
            }
            if(giftItemBean.sendType == 6) {
                ivType.setImageResource(R.drawable.icon_multiple_money);
            } else {
                ivType.setImageResource(R.drawable.icon_gift_money);
            }
        }

        private void setSelectedId(long selectedId) {
            this.selectedId = selectedId;
            notifyDataSetChanged();
        }
    }

    /**
     * Does nothing when the view model is not yet set. Otherwise the result arrives through the
     * packageList observer.
     */
    public void reloadData() {
        if (mViewModel != null) {
            mViewModel.loadPackages();
        }
    }
}
