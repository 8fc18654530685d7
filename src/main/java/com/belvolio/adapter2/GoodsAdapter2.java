/*
 * Binds a sectioned goods list. Header rows show a star count and a level label. Item rows show a
 * goods entry, the current user's avatar and nickname, and an optional progress percentage. The
 * position set by toggleSelected decides which row gets its coloured star icon and a selected name
 * style. toggleSelected and setProgress both redraw the whole list, and a single progress string
 * is shared by every row.
 */
package com.belvolio.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.widget.StarsLevelView;
import com.belvolio.widget.UserNameView;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.user.GoodUIBean;
import com.lee.module_base.api.bean.user.GoodsBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class GoodsAdapter2 extends BaseSectionQuickAdapter<GoodUIBean, BaseViewHolder> {
    /**
     * Level label strings for header levels 2 to 6, read at index level - 1, so index 0 is never
     * read.
     */
    private int[] levelBackgrounds = new int[]{
            2131820991,
            2131820992,
            2131820993,
            2131820994,
            2131820995,
            2131820996,
    };
    /**
     * Star icons for star levels 2 to 6, read at index level - 1, so index 0 is never read.
     */
    private int[] starIcons = new int[]{
            2131230982,
            2131230982,
            2131230983,
            2131230984,
            2131230985,
            2131230986
    };
    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;
    /**
     * One value shared by all item rows. Null or empty leaves the progress views as they were.
     */
    private String progress;

    public GoodsAdapter2(int layoutResId, int emptyView, List<GoodUIBean> data) {
        super(layoutResId, emptyView, data);
    }

    @Override
    protected void convertHead(BaseViewHolder holder, GoodUIBean item) {
        int level = item.level;
        StarsLevelView view = holder.getView(2131297708);
        view.setStartCount(level);
        // For example, level 3 sets levelBackgrounds[2]. Levels below 2 or above 6 set no label,
        // so a recycled header keeps its old text.
        if (level >= 2 && level <= 6) {
            holder.setText(2131298050, levelBackgrounds[level - 1]);
        }
    }

    // Selecting the already selected position clears the selection.
    public void toggleSelected(int position) {
        if (selectedPosition == position) {
            selectedPosition = -1;
        } else {
            selectedPosition = position;
        }
        notifyDataSetChanged();
    }

    public void setProgress(int position, String progress) {
        this.progress = progress;
        notifyDataSetChanged();
    }

    public void setSelectable(boolean selectable) {

    }

    /**
     * Picks an expiry badge background from the days left. 0 days or 30 and more share one icon, 7
     * to 29 use a second, and anything else uses the third. For example, day 10 gives the second
     * icon.
     */
    public int getExpireIcon(int day) {
        if (day == 0 || day >= 30) {
            return 2131230924;
        }
        if (day >= 7) {
            return 2131230922;
        }
        return 2131230921;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodUIBean item) {
        UserNameView userNameView = helper.getView(2131298543);
        ImageView headPic = helper.getView(2131296896);

        GoodsBean goodsBean = item.goodsBean;
        if (goodsBean != null) {
            helper.setText(2131298053, goodsBean.getName());
            helper.setText(2131298057, "X" + goodsBean.getPrice());
            helper.setText(2131298052, DressPackWallAdapter.formatExpireDays(goodsBean.getExpireDay()));
            helper.setBackgroundRes(2131298052, getExpireIcon(goodsBean.getExpireDay()));
            // A priceType of 1 selects one currency icon; any other value selects the other.
            helper.setImageResource(2131297022, goodsBean.getPriceType() == 1 ? 2131231549 : 2131232291);
            // For the selected row, star levels outside 2 to 6 get the default icon.
            if (helper.getAdapterPosition() == selectedPosition) {
                if (goodsBean.getStarLeval() >= 2 && goodsBean.getStarLeval() <= 6) {
                    helper.setImageResource(2131296755, starIcons[goodsBean.getStarLeval() - 1]);
                } else {
                    helper.setImageResource(2131296755, 2131230987);
                }
            } else {
                helper.setImageResource(2131296755, 2131230987);
            }

            // Registers these three views so the adapter's child-click listener receives taps on
            // them.
            helper.addOnClickListener(2131298046, 2131297878, 2131296755);

            // The name view is told whether this row is the selected one.
            userNameView.resolveName(goodsBean.getGoodsType(), goodsBean.getGoodsId(), helper.getAdapterPosition() == selectedPosition);
            // An id of 0 means the goods is not in the backpack. In that case the action, price
            // and currency views are hidden.
            boolean hasBackPack = goodsBean.getId() != 0;
            helper.setVisible(2131298046, hasBackPack);
            helper.setVisible(2131297878, hasBackPack);
            helper.setVisible(2131298057, hasBackPack);
            helper.setVisible(2131297022, hasBackPack);
        }
        // Every row shows the logged-in user's avatar and nickname; rows skip this when there is
        // no user bean.
        if (UserManager.getInstance().getUserBean() != null) {
            ImageUtil.displayStaticImage(mContext, headPic, UrlManager.getRealHeadPath(UserManager.getInstance().getUserBean().getHeadPicUrl()));
            userNameView.setName(UserManager.getInstance().getUserBean().nickName);
        }

        ImageView ivProgress = helper.getView(2131296879);
        TextView tvProgress = helper.getView(2131298051);
        if (!TextUtils.isEmpty(progress)) {
            String limit = progress;
            // The progress is read as a fraction. For example, "0.456" becomes 45.6 and then 45,
            // shown as "45%". Values of "1" or more, and negative values, hide both views. A
            // non-numeric string makes parseFloat throw.
            float percent = Float.parseFloat(limit);
            int percentInt = (int) (percent * 100);
            if (percentInt >= 0 && percentInt < 100) {
                ivProgress.setVisibility(View.VISIBLE);
                tvProgress.setVisibility(View.VISIBLE);
                tvProgress.setText(percentInt + "%");
            } else {
                ivProgress.setVisibility(View.GONE);
                tvProgress.setVisibility(View.GONE);
            }
        }
    }
}
