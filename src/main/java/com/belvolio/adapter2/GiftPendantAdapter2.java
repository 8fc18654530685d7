/*
 * Renders one row per GiftPendantUIBean: a nested four-column grid of the row's pendant entries,
 * plus the row's own pendant image, name and time label. Tapping a grid cell opens one shared
 * GiftBiographyDialog for that cell's gift. When the dialog reports an unlock, the grid redraws.
 * If the row's time is positive, a TimerManager observer keeps a countdown label up to date.
 * Otherwise the pendant is shown greyed out with an expiry-days text. With showDressUp set, the
 * dress-up button either posts a DressUpPendant event or shows a toast.
 */
package com.belvolio.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.user.view.GiftBiographyDialog;
import com.belvolio.util.TimerManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.event.DressUpPendant;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.bean.staticbean.ProfilePendantItemBean;
import com.lee.module_base.api.bean.user.GiftPendantUIBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.ToastUtils;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;

public class GiftPendantAdapter2 extends BaseQuickAdapter<GiftPendantUIBean, BaseViewHolder> {
    /**
     * Created on the first cell tap and reused for every later tap in any grid of this adapter.
     */
    private GiftBiographyDialog giftDialog;
    /**
     * Passed to the nested grid adapter and to the dialog, and decides whether dress-up click
     * handlers are installed.
     */
    private boolean showDressUp;

    public GiftPendantAdapter2(int layoutResId, List<GiftPendantUIBean> data, boolean showDressUp) {
        super(layoutResId, data);
        this.showDressUp = showDressUp;
    }

    @Override
    protected void convert(BaseViewHolder holder, GiftPendantUIBean item) {
        RecyclerView pendants = holder.getView(2131297617);
        // The grid adapter is created once per RecyclerView. A recycled row gets the new item's list.
        if (pendants.getAdapter() != null) {
            ((GiftPendantAdapter) pendants.getAdapter()).setNewData(item.list);
        } else {
            // Four cells per grid row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
            pendants.setLayoutManager(gridLayoutManager);
            GiftPendantAdapter adapter = new GiftPendantAdapter(2131493383, item.list, showDressUp);
            pendants.setAdapter(adapter);
            // Nested scrolling is off, so scrolling is left to the outer list.
            pendants.setNestedScrollingEnabled(false);
            pendants.setHasFixedSize(true);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                    if (giftDialog == null) {
                        giftDialog = new GiftBiographyDialog(mContext);
                    }
                    // The listener is replaced on each tap because the dialog is shared among
                    // grids. Its unlock callback must refresh the grid whose cell was just tapped.
                    giftDialog.setListener(new GiftBiographyDialog.OnBiographyUnlockListener() {
                        @Override
                        public void onUnlock(GiftItemBean biographiesBean) {
                            try {
                                // Any exception from the refresh is ignored.
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                            }
                        }
                    });
                    // A position with no item, or an item without a gift bean, opens no dialog.
                    GiftPendantUIBean.PendantUiBean item = adapter.getItem(position);
                    if (item != null) {
                        GiftItemBean giftItemBean = item.giftItemBean;
                        if (giftItemBean != null) {
                            giftDialog.setGift(giftItemBean, showDressUp);
                            giftDialog.show();
                        }
                    }

                }
            });
        }
        // Runs on every bind, whether the grid was just created or reused.
        bindPendant(holder, item);
    }

    /**
     * Does nothing when the row has no giftItemBean, so the views keep what a recycled holder last
     * showed.
     */
    private void bindPendant(BaseViewHolder holder, GiftPendantUIBean item) {
        ImageView pendant = holder.getView(2131296889);
        ImageView dressUp = holder.getView(2131298573);
        ProfilePendantItemBean pendantItemBean = item.giftItemBean;
        if (pendantItemBean != null) {
            // A positive time means the pendant is owned; otherwise it is shown greyed out.
            if (item.time > 0L) {
                String path = UrlManager.getRealHeadPath(pendantItemBean.getImage());
                ImageUtil.displayImage(mContext, pendant, path, 0);
                TextView tv_date = holder.getView(2131298458);
                holder.setText(2131298223, item.giftItemBean.getPendantName());
                dressUp.setImageResource(2131232363);
                // On each tick the observer writes the time left, item.time minus the current
                // time. For example, with item.time one minute ahead, millis2Time gets 60000.
                TimerManager.getInstance().observeFor(tv_date, new Observer() {
                    @Override
                    public void update(Observable o, Object arg) {
                        try {
                            // Formatting exceptions are swallowed so a tick never throws.
                            tv_date.setText(DateTimeUtils.millis2Time(item.time - System.currentTimeMillis()));
                        } catch (Exception e) {

                        }
                    }
                });
                // Without showDressUp, no click handler is installed here.
                if (showDressUp) {
                    holder.getView(2131298573).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The event carries the pendant id, its start and end times and its
                            // type.
                            EventBus.getDefault().post(new DressUpPendant(item.pendantId, item.startTime, item.endTime, item.type));
                        }
                    });
                }
            } else {
                ImageUtil.loadBlackWhite(pendant, UrlManager.getRealHeadPath(pendantItemBean.getImage()));
                // observeFor is called with a null observer on the time label before static text
                // is written into it.
                TimerManager.getInstance().observeFor(holder.getView(2131298458), null);
                holder.setText(2131298223, item.giftItemBean.getPendantName());
                // The expiry count fills the formatted string, so an expire value of 7 inserts
                // "7".
                holder.setText(2131298458, String.format(mContext.getString(2131821351), String.valueOf(item.expire)));
                // Resource 0 clears the dress-up image.
                dressUp.setImageResource(0);
                if (showDressUp) {
                    holder.getView(2131298573).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping dress-up on an unowned pendant only shows a short toast.
                            ToastUtils.showShort(2131821356);
                        }
                    });
                }

            }
        }

    }
}
