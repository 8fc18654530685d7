/*
 * Binds gift items in a grid and treats a gift as owned when its number is above zero. Owned gifts
 * get a colour image, an "x" count, a background chosen by giftType and a badge chosen by
 * biogLevel. Other gifts are drawn black-and-white, with no count and no badge. With showNextLevel
 * set, an owned gift whose count already reaches the next biography stage's threshold shows a
 * separate tag icon instead of its level badge.
 */
package com.belvolio.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class GiftAdapter extends BaseQuickAdapter<GiftItemBean, BaseViewHolder> {
    /**
     * Three badge icons, so only indexes 0, 1 and 2 are valid.
     */
    private int[] badgeIcons = new int[]{
            2131231636,
            2131231637,
            2131231638
    };
    /**
     * Set from the constructor; turns on the next-stage check in convert.
     */
    private boolean showNextLevel;

    public GiftAdapter(int layoutResId, List<GiftItemBean> data, boolean showNextLevel) {
        super(layoutResId, data);
        this.showNextLevel = showNextLevel;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftItemBean item) {
        ImageView image = helper.getView(2131296910);
        TextView price = helper.getView(2131298250);
        TextView giftName = helper.getView(2131298223);
        ConstraintLayout bgPendant = helper.getView(2131296465);
        ImageView tag = helper.getView(2131296865);
        // The name shown is the one stored under the current user's language.
        giftName.setText(item.getName().get(UserManager.getInstance().getLanguage()));

        if (item.getNumber() > 0) {
            bgPendant.setVisibility(View.VISIBLE);
            String path = UrlManager.getRealHeadPath(item.getImage());
            ImageUtil.displayStaticImage(mContext, image, path, 0);
            price.setVisibility(View.VISIBLE);
            price.setText("x" + item.getNumber());
            // A giftType other than 0, 1 or 2 sets no background, so the view keeps whatever a
            // recycled row last gave it.
            switch (item.giftType) {
                case 0:
                    bgPendant.setBackgroundResource(2131231062);
                    break;
                case 1:
                    bgPendant.setBackgroundResource(2131231065);
                    break;
                case 2:
                    bgPendant.setBackgroundResource(2131231063);
                    break;
            }
            // The badge level is capped at the last available icon.
            int i = item.biogLevel;
            if (i < 0) {
                tag.setVisibility(View.GONE);
            } else {
                // For example, biogLevel 5 shows badgeIcons[2], and a negative level hides the tag
                // instead.
                int capped = Math.min(i, 2);
                tag.setVisibility(View.VISIBLE);
                tag.setImageResource(badgeIcons[capped]);
            }
            // Any exception from the biographies lookup, such as one from a null list, is
            // swallowed and leaves the badge as set above.
            try {
                if (showNextLevel) {
                    // The next stage is biogLevel + 1, so level -1 checks stage 0. For example,
                    // level 0 with a count of 12 and stage 1 needing 10 shows the next-level icon.
                    int next = i + 1;
                    if (next < item.getBiographies().size()) {
                        GiftItemBean.BiographiesBean biographiesBean = item.getBiographies().get(next);
                        if (item.getNumber() >= biographiesBean.getNumber()) {
                            tag.setVisibility(View.VISIBLE);
                            tag.setImageResource(2131231632);
                        }
                    }
                }
            } catch (Exception e) {

            }

        } else {
            // Unowned gift: no tag, a greyscale image, no count and a fixed background.
            tag.setVisibility(View.GONE);
            ImageUtil.loadBlackWhite(image, UrlManager.getRealHeadPath(item.getImage()));
            price.setVisibility(View.GONE);
            bgPendant.setBackgroundResource(2131231064);
        }

    }

}
