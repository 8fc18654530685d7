/*
 * Renders each GiftSection as a titled block with a four-column gift grid and a vertical list of
 * pendant rows. The section type indexes the title table and decides whether a tip icon is shown.
 * Each nested RecyclerView gets its adapter on the first bind and later receives the current
 * section's lists through setNewData, so recycled blocks show the right data. Tapping a gift opens
 * one shared GiftBiographyDialog, whose unlock callback redraws the gift grid.
 */
package com.belvolio.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.user.view.GiftBiographyDialog;
import com.belvolio.user.view.GiftTipDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;

import java.util.List;

public class GiftSectionAdapter extends BaseQuickAdapter<GiftSection, BaseViewHolder> {
    /**
     * Indexed by GiftSection.type, so a type must be 0, 1 or 2.
     */
    private int[] titleResIds = {R.string.top_announcement_common, R.string.top_announcement_presents, R.string.top_announcement_gift};
    private GiftBiographyDialog giftDialog;
    /**
     * Passed on as GiftAdapter's showNextLevel, as GiftPendantAdapter2's showDressUp and as the
     * dialog's second argument.
     */
    private final boolean showPrice;

    public GiftSectionAdapter(int layoutResId, List<GiftSection> data, boolean showPrice) {
        super(layoutResId, data);
        this.showPrice = showPrice;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftSection item) {
        ((TextView) helper.getView(R.id.tv_title)).setText(titleResIds[item.type]);
        // Only type 2 shows the tip icon, and each click on it opens a new GiftTipDialog. Other
        // types hide the icon, so a recycled block does not keep it.
        if (item.type == 2){
            ImageView ivTip = helper.getView(2131297134);
            ivTip.setVisibility(View.VISIBLE);
            ivTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new GiftTipDialog(mContext).show();
                }
            });
        }else {
            helper.setGone(2131297134,false);
        }
        RecyclerView rvGift = helper.getView(2131297609);
        // The nested adapter is created only once per RecyclerView. Later binds hand it the gifts
        // of the current section.
        if (rvGift.getAdapter() == null) {
            // Four gifts per grid row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
            rvGift.setLayoutManager(gridLayoutManager);
            GiftAdapter adapter = new GiftAdapter(2131493380, item.gifts, showPrice);
            rvGift.setAdapter(adapter);
            // Nested scrolling is off, so the grid scrolls with the outer list.
            rvGift.setNestedScrollingEnabled(false);
            rvGift.setHasFixedSize(true);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                    if (giftDialog == null) {
                        giftDialog = new GiftBiographyDialog(mContext);
                    }
                    // The listener is replaced on each tap so the unlock callback refreshes the
                    // grid that was tapped, since the dialog is shared.
                    giftDialog.setListener(new GiftBiographyDialog.OnBiographyUnlockListener() {
                        @Override
                        public void onUnlock(GiftItemBean biographiesBean) {
                            try {
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                            }
                        }
                    });
                    // A position with no item opens no dialog.
                    GiftItemBean item = adapter.getItem(position);
                    if (item != null) {
                        giftDialog.setGift(item, showPrice);
                        giftDialog.show();
                    }

                }
            });
        } else {
            ((GiftAdapter) rvGift.getAdapter()).setNewData(item.gifts);
        }

        RecyclerView rvPendant = helper.getView(2131297610);
        // Like the gift grid, the pendant adapter is set on the first bind of this view. Later binds
        // hand it the pendants of the current section.
        if (rvPendant.getAdapter() == null) {
            // The pendant rows use a default vertical linear layout.
            LinearLayoutManager LinearLayoutManager = new LinearLayoutManager(mContext);
            rvPendant.setLayoutManager(LinearLayoutManager);
            GiftPendantAdapter2 adapter = new GiftPendantAdapter2(2131493311, item.pendants, showPrice);
            rvPendant.setAdapter(adapter);
            rvPendant.setNestedScrollingEnabled(false);
        } else {
            ((GiftPendantAdapter2) rvPendant.getAdapter()).setNewData(item.pendants);
        }
    }

}
