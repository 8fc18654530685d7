/*
 * Binds a sectioned list of owned dress-up goods, showing number plate images, names, expiry text
 * and a star-based selection frame. The section header at position 0 carries a switch that reports
 * the opposite display mode to an OnModeChangeListener; mode 1 and other modes differ in the image
 * field, the frame images and the expiry backgrounds. selectedPosition marks one row: setNewData
 * sets it to the item whose status is 1, toggleSelected flips it, and convert compares it with
 * each row's adapter position. Expiry days come from the end time when both start and end times
 * are set, otherwise from the stored expire value.
 */
package com.belvolio.adapter2;

import android.view.View;
import android.widget.ImageView;

import com.belvolio.R;
import com.belvolio.cache.ItemCache;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.NumberPlateItemBean;
import com.lee.module_base.api.bean.user.MyDressupUiBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.GsonUtil;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;

import java.util.List;

public class DressupAdapter extends BaseSectionQuickAdapter<MyDressupUiBean, BaseViewHolder> {
    /**
     * Display mode set in the constructor; 1 selects the first style and any other value the
     * second.
     */
    private int mode = 1;
    private OnModeChangeListener switchListener;
    /**
     * Frame images for the selected row in mode 1, indexed by star minus one for stars 2 to 6.
     */
    private int[] starResPrimary = new int[]{2131230868, 2131230868, 2131230869, 2131230870, 2131230871, 2131230872};
    /**
     * Same indexing as starResPrimary, used in every mode other than 1.
     */
    private int[] starResSecondary = new int[]{2131230982, 2131230982, 2131230983, 2131230984, 2131230985, 2131230986};
    /**
     * -1 means no row is selected; otherwise it is a data index that convert compares with
     * getAdapterPosition.
     */
    private int selectedPosition = -1;

    public DressupAdapter(int layoutResId, int headerViewRes, List<MyDressupUiBean> data, int mode) {
        super(layoutResId, headerViewRes, data);
        this.mode = mode;
    }

    /**
     * Tapping the selected row clears the selection, and tapping another row moves it there. The
     * whole list is rebound so that both the old and the new row redraw their frames.
     */
    public void toggleSelected(int position) {
        if(selectedPosition == position) {
            selectedPosition = -1;
        } else {
            selectedPosition = position;
        }
        notifyDataSetChanged();
    }

    @Override
    public void setNewData(List<MyDressupUiBean> data) {
        if(data != null) {
            for(int i = 0; i < data.size(); ++i) {
                UserProfileBean.DressPackBean.DataBean.SpecialBeansBean specialBeansBean = data.get(i).beansBean;
                if(specialBeansBean != null) {
                    if (specialBeansBean.getStatus() == 1) {
                        selectedPosition = i;
                    }
                }
            }
        }
        super.setNewData(data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MyDressupUiBean item) {
        helper.setText(R.id.vb_bar_view, item.header);

        // Only the first header shows the mode switch, and its icon reflects the current mode.
        if(helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.iv_preview_switch, true);
            if(mode == 1) {
                helper.setImageResource(R.id.iv_preview_switch, 2131231609);
            } else {
                helper.setImageResource(R.id.iv_preview_switch, 2131231610);
            }
            ((ImageView)helper.getView(R.id.iv_preview_switch)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(switchListener != null) {
                        if (mode == 1) {
                            switchListener.onModeChanged(2);
                        } else {
                            switchListener.onModeChanged(1);
                        }
                    }
                }
            });
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, MyDressupUiBean item) {
        ImageView suivPendant = helper.getView(R.id.suiv_pendant);

        UserProfileBean.DressPackBean.DataBean.SpecialBeansBean specialBeansBean = item.beansBean;

        if(specialBeansBean != null) {
            int goodsId = specialBeansBean.getGoodsId();

            int expire = specialBeansBean.getExpire();
            // Example: with start and end times both set, the day count comes from
            // DateTimeUtils.getDay(endTime); if either is 0, the stored expire value is kept.
            if (specialBeansBean.getEndTime() == 0 || specialBeansBean.getStartTime() == 0) {
            } else {
                expire = DateTimeUtils.getDay(specialBeansBean.getEndTime());
            }

            if(mode == 1) {
                // Only number plate goods get an image and name here; other goods types leave
                // those views as they are.
                if ("numberPlate".equals(specialBeansBean.getGoodsType())) {
                    NumberPlateItemBean numberPlateById = ItemCache.getNumberPlateItem(goodsId);
                    LogUtils.i("brand_url\n", "goodsId===\n"+goodsId);
                    if (numberPlateById != null) {
                        UrlManager.getRealHeadPath(numberPlateById.getResource());
                        LogUtils.i("brand_url\n", "numberPlateById==\n" + GsonUtil.GsonString(numberPlateById));
                        // Mode 1 loads the plate's resource field, while the other mode loads its
                        // image field.
                        ImageUtil.displayImage(mContext, suivPendant, UrlManager.getRealHeadPath(numberPlateById.getResource()), 0);
                        helper.setText(R.id.tv_pendant_name, numberPlateById.getGoodsName());
                    }
                }
                helper.setText(R.id.tv_expire_date, DressPackWallAdapter.formatExpireDays(expire));
                helper.setBackgroundRes(R.id.tv_expire_date, getExpireIconRes(expire));

                int adapterPosition = helper.getAdapterPosition();
                // A selected row whose star is outside 2 to 6 gets no frame image set; unselected
                // rows always get the fixed unselected frame.
                if(adapterPosition == selectedPosition) {
                    if(specialBeansBean.getStar() >= 2 && specialBeansBean.getStar() <= 6) {
                        helper.setImageResource(R.id.fl_container, starResPrimary[specialBeansBean.getStar() - 1]);
                    }
                } else {
                    helper.setImageResource(R.id.fl_container, 2131230867);
                }
            } else {
                if ("numberPlate".equals(specialBeansBean.getGoodsType())) {
                    NumberPlateItemBean numberPlateById = ItemCache.getNumberPlateItem(goodsId);
                    if (numberPlateById != null) {
                        ImageUtil.displayImage(mContext, suivPendant, UrlManager.getRealHeadPath(numberPlateById.getImage()), 0);
                        helper.setText(R.id.tv_pendant_name, numberPlateById.getGoodsName());
                    }
                }
                helper.setText(R.id.tv_expire_date, DressPackWallAdapter.formatExpireDays(expire));
                helper.setBackgroundRes(R.id.tv_expire_date, getExpireIconResAlt(expire));

                int adapterPosition = helper.getAdapterPosition();
                if(adapterPosition == selectedPosition) {
                    if(specialBeansBean.getStar() >= 2 && specialBeansBean.getStar() <= 6) {
                        helper.setImageResource(R.id.fl_container, starResSecondary[specialBeansBean.getStar() - 1]);
                    }
                } else {
                    helper.setImageResource(R.id.fl_container, 2131230987);
                }
            }

        }
    }

    public void setModeChangeListener(OnModeChangeListener listener) {
        this.switchListener = listener;
    }

    /**
     * Receives the mode requested by the header switch, 1 or 2.
     */
    public interface OnModeChangeListener {
        void onModeChanged(int mode);
    }

    /**
     * Day 0 and 30 or more share one background, 7 to 29 another, and everything else (1 to 6 or
     * negative) the third. Example: 12 days picks the middle one.
     */
    public int getExpireIconRes(int day) {
        if(day == 0 || day >= 30) {
            return 2131230925;
        } else if(day >= 7) {
            return 2131230923;
        } else {
            return 2131230920;
        }
    }

    /**
     * Same thresholds as getExpireIconRes, returning the backgrounds used outside mode 1.
     */
    public int getExpireIconResAlt(int day) {
        if(day == 0 || day >= 30) {
            return 2131230924;
        } else if(day >= 7) {
            return 2131230922;
        } else {
            return 2131230921;
        }
    }

}
