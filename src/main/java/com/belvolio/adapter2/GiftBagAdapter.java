/*
 * Binds a sectioned gift bag list. Section headers show a star level, and goods rows show price,
 * name, an expiry badge, a selection highlight and an optional progress indicator. The display
 * mode is 1 or any other value, and it comes only from the constructor; it picks between two sets
 * of drawables and decides which image field is loaded. The header at position 0 offers a switch
 * that only reports the requested mode to the listener, so the caller must supply a new adapter to
 * see the change. Selection and progress are each a single adapter-wide field, and changing either
 * redraws every row.
 */
package com.belvolio.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.widget.StarsLevelView;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.user.GoodUIBean;
import com.lee.module_base.api.bean.user.GoodsBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class GiftBagAdapter extends BaseSectionQuickAdapter<GoodUIBean, BaseViewHolder> {


    private String progressText;
    private int viewMode = 1;

    /**
     * Indexed by star level minus one for levels 2 to 6; for example, level 4 reads index 3,
     * excellent_sr.
     */
    private int[] levelTextRes = {
            R.string.under_r, R.string.poor_r, R.string.common_r, R.string.excellent_sr, R.string.epic_ssr, R.string.eternal_ur
    };
    /**
     * Highlight frames for the selected row in mode 1, indexed by star level minus one, so level 3
     * gives ic_gift_bg_star_2; iconRes holds the badge frames used the same way in the other mode.
     */
    private int[] selectedIconRes = {R.drawable.ic_gift_bg_star_1,R.drawable.ic_gift_bg_star_1, R.drawable.ic_gift_bg_star_2, R.drawable.ic_gift_bg_star_3,R.drawable.ic_gift_bg_star_4, R.drawable.ic_gift_bg_star_5};
    private int[] iconRes={
            R.drawable.ic_badge_bg_star_1,R.drawable.ic_badge_bg_star_1, R.drawable.ic_badge_bg_star_2, R.drawable.ic_badge_bg_star_3,R.drawable.ic_badge_bg_star_4, R.drawable.ic_badge_bg_star_5
    };
    /**
     * Adapter position of the highlighted row, or -1 for none; it is compared with
     * getAdapterPosition, so section header rows count toward it.
     */
    private int selectedPosition = -1;

    public GiftBagAdapter(int layoutResId,int  headerResId, List<GoodUIBean> data,int mode) {
        super(layoutResId,headerResId, data);
        this.viewMode=mode;
    }

    /**
     * Tapping the selected row again clears the selection, and tapping another row moves it. The
     * full refresh repaints the previously selected row back to the plain frame.
     */
    public void toggleSelectedPosition(int position) {
        if (selectedPosition == position) {
            selectedPosition = -1;
        } else {
            selectedPosition = position;
        }
        notifyDataSetChanged();
    }


    @Override
    protected void convertHead(BaseViewHolder helper, GoodUIBean item) {
        StarsLevelView level = helper.getView(R.id.level);
        level.setStartCount(item.level);
        int position = item.level;
        // Levels outside 2 to 6 leave tv_level as it is instead of indexing levelTextRes.
        if(position>=2&&position<=6) {
            helper.setText(R.id.tv_level, levelTextRes[position - 1]);
        }
        // Only the header at adapter position 0 shows the mode button. Its icon reflects the
        // current viewMode, and a click requests the other mode (1 asks for 2, any other value
        // asks for 1) without changing viewMode here.
        if (helper.getAdapterPosition()==0){
            helper.setGone(R.id.iv_mode,true);
            if (viewMode==1){
                helper.setImageResource(R.id.iv_mode,R.drawable.ic_switch_dispatch);
            }else {
                helper.setImageResource(R.id.iv_mode,R.drawable.ic_switch_book);
            }
            helper.getView(R.id.iv_mode).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        if (viewMode==1){
                            listener.onModeChanged(2);
                        }else {
                            listener.onModeChanged(1);
                        }
                    }
                }
            });
        }else {
            // Other headers hide the button and drop its click listener, because a recycled holder
            // may still carry the listener set at position 0.
            helper.setGone(R.id.iv_mode,false);
            helper.getView(R.id.iv_mode).setOnClickListener(null);
        }
    }

    /**
     * The progress string is held once for the whole adapter, and every goods row shows it on the
     * next bind.
     */
    public void setProgress(int position, String progress) {
        progressText = progress;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodUIBean item) {
        ImageView ivGoodImage = helper.getView(R.id.iv_gift);

        GoodsBean goodsBean = item.goodsBean;
        // Rows without a goodsBean get no binding at all.
        if (goodsBean!=null){
            helper.setText(R.id.tv_gift_price, "X"+goodsBean.getPrice());
            helper.setText(R.id.tv_gift_name,item.goodsBean.getName());
            if (goodsBean.getPriceType()==1){
                helper.setImageResource(R.id.iv_gift_picture,R.drawable.ic_gift_red_small);
            }else {
                helper.setImageResource(R.id.iv_gift_picture,R.drawable.ic_gift_pink_small);
            }
            // Clicks on the day, delete and selection views go to the adapter's child click
            // listener. A goods id of 0 hides the day and delete views through setGone.
            helper.addOnClickListener(R.id.tv_day,R.id.iv_delete, R.id.iv_selected);
            long goodsId = goodsBean.getId();
            helper.setGone(R.id.tv_day,goodsId!=0);
            helper.setGone(R.id.iv_delete,goodsId!=0);
            // Mode 1 uses gift-style expiry icons and frames and loads getResource; other modes
            // use the badge-style drawables and getGoodsImage.
            if (viewMode == 1){
                helper.setText(R.id.tv_expire_date, DressPackWallAdapter.formatExpireDays(goodsBean.getExpireDay()));
                helper.setBackgroundRes(R.id.tv_expire_date, getExpireIcon(goodsBean.getExpireDay()));
                if (helper.getAdapterPosition() == selectedPosition) {
                    if (goodsBean.getStarLeval() >= 2 && goodsBean.getStarLeval() <= 6) {
                        helper.setImageResource(R.id.iv_selected, selectedIconRes[goodsBean.getStarLeval() - 1]);
                    }else {
                        helper.setImageResource(R.id.iv_selected, R.drawable.ic_gift_bg_star_0);
                    }
                }else {
                    helper.setImageResource(R.id.iv_selected, R.drawable.ic_gift_bg_star_0);

                }
                String resource = goodsBean.getResource();
                String realHeadPath = UrlManager.getRealHeadPath(resource);
                ImageUtil.displayImage(mContext, ivGoodImage,realHeadPath,0);
                // setVisible switches between VISIBLE and INVISIBLE, so the ll block keeps its
                // space when the goods id is 0.
                helper.setVisible(com.lee.module_base.R.id.ll, goodsId != 0);

            }else {
                helper.setText(R.id.tv_expire_date, DressPackWallAdapter.formatExpireDays(goodsBean.getExpireDay()));
                helper.setBackgroundRes(R.id.tv_expire_date, getExpireBadgeIcon(goodsBean.getExpireDay()));
                if (helper.getAdapterPosition()==selectedPosition){
                    if (goodsBean.getStarLeval()>=2&&goodsBean.getStarLeval()<=6){
                        helper.setImageResource(R.id.iv_selected,iconRes[goodsBean.getStarLeval()-1]);
                    }else {
                        helper.setImageResource(R.id.iv_selected,R.drawable.ic_badge_bg_star_0);
                    }
                }else {
                    helper.setImageResource(R.id.iv_selected,R.drawable.ic_badge_bg_star_0);
                }
                String goodsImage=goodsBean.getGoodsImage();
                ImageUtil.displayImage(mContext, ivGoodImage,UrlManager.getRealHeadPath(goodsImage),0);
                helper.setVisible(R.id.tv_gift_price,goodsId!=0);
                helper.setVisible(R.id.iv_gift_picture,goodsId!=0);
            }
            ImageView ivProcess = helper.getView(R.id.iv_process);
            TextView tvProcess = helper.getView(R.id.tv_process);
            // progressText is parsed as a fraction: "0.42" becomes 42 and shows 42%, while 1.0 or
            // above gives 100 or more and hides the indicator. An empty string leaves both views
            // as they were.
            if (!TextUtils.isEmpty(progressText)) {
                int progress = (int) (Float.parseFloat(progressText) * 100);
                if (progress >= 0 && progress < 100) {
                    ivProcess.setVisibility(View.VISIBLE);
                    tvProcess.setVisibility(View.VISIBLE);
                    tvProcess.setText(progress + "%");
                } else {
                    ivProcess.setVisibility(View.GONE);
                    tvProcess.setVisibility(View.GONE);
                }
            }
        }
    }
    /**
     * Receives mode-switch requests from the header at position 0; while it is null, clicks on the
     * switch do nothing.
     */
    private GiftBagListener listener;
    public void setOnModeChangeListener(GiftBagListener l) {
        listener=l;
    }
    public interface GiftBagListener{
        void onModeChanged(int mode);
    }

    /**
     * Picks the expiry badge from the remaining days: 0, or 30 and up, gets the sn icon; 7 to 29
     * gets yellow; anything else, such as 3 or a negative value, gets red. getExpireBadgeIcon
     * applies the same thresholds to the dress drawables.
     */
    public static int getExpireIcon(int expireDay) {
        if (expireDay == 0 || expireDay >= 30) {
            return R.drawable.ic_gift_expiring_sn;
        } else if (expireDay >= 7) {
            return R.drawable.ic_gift_expiring_yellow;
        } else {
            return R.drawable.ic_gift_expiring_red;
        }
    }

    public int getExpireBadgeIcon(int expireDay) {
        if (expireDay == 0 || expireDay >= 30) {
            return R.drawable.ic_dress_expiring_sn;
        } else if (expireDay >= 7) {
            return R.drawable.ic_dress_expiring_yellow;
        } else {
            return R.drawable.ic_dress_expiring_red;
        }
    }
}
