/*
 * Binds a list of gift pendants. Each row shows one gift's image, localized name, owned count, a
 * background picked by gift type and a level badge, plus a counter label. convert calls
 * bindGiftItem on the row's GiftItemBean first, then bindPendantCount on the row itself, and both
 * read the two colours parsed in the constructor. Owned gifts (number above zero) get the
 * full-colour layout. Unowned ones are drawn black and white with the count and badge hidden.
 */
package com.belvolio.adapter2;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.bean.user.GiftPendantUIBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.ToastUtils;

import java.util.List;

public class GiftPendantAdapter extends BaseQuickAdapter<GiftPendantUIBean.PendantUiBean, BaseViewHolder> {

    private int incompleteColor;
    private int completeColor;

    /**
     * Badge drawables indexed by biography level, which bindGiftItem clamps to 0..2, so levels 3
     * and up reuse the last entry.
     */
    private int[] badgeIcons = new int[]{2131231636, 2131231637, 2131231638};
    /**
     * When true, bindGiftItem may replace the badge with an upgrade icon; it is fixed at
     * construction.
     */
    boolean showUpgradeHint;
    public GiftPendantAdapter(int layoutResId, List<GiftPendantUIBean.PendantUiBean> data, boolean showUpgradeHint) {
        super(layoutResId, data);
        this.showUpgradeHint = showUpgradeHint;
        completeColor = Color.parseColor("#FFE03F");
        incompleteColor = Color.parseColor("#18A3CC");
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftPendantUIBean.PendantUiBean item) {
        bindGiftItem(helper, item.giftItemBean);
        bindPendantCount(helper, item);
    }

    private void bindPendantCount(BaseViewHolder helper, GiftPendantUIBean.PendantUiBean pendant) {
        // Complete pendants show num in completeColor, and incomplete ones show leftNum in
        // incompleteColor, each with its own leading drawable.
        TextView textView = helper.getView(2131297925);
        if (pendant.complete) {
            textView.setTextColor(completeColor);
            textView.setText(String.valueOf(pendant.num));
            Drawable drawable = mContext.getResources().getDrawable(2131231903);
            // setCompoundDrawablesRelative draws with the drawable's current bounds, so they are
            // set to its minimum size first; without them the icon would have empty bounds and not
            // show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawablesRelative(drawable, null, null, null);
        }else {
            textView.setTextColor(incompleteColor);
            textView.setText(String.valueOf(pendant.leftNum));
            Drawable drawable = mContext.getResources().getDrawable(2131231904);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawablesRelative(drawable, null, null, null);
        }
        // A new listener is set on every bind, so a recycled view always reports the pendant it
        // now shows; the toast formats num in both the complete and incomplete case.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShort(2131821355,String.valueOf(pendant.num));
            }
        });
    }

    private void bindGiftItem(BaseViewHolder helper, GiftItemBean item) {
        ImageView icon = helper.getView(2131296910);
        TextView tvNum = helper.getView(2131298250);
        TextView tvName = helper.getView(2131298223);
        ConstraintLayout bgContainer = helper.getView(2131296465);
        ImageView vipIcon = helper.getView(2131296865);

        // getName() is looked up by the current user language, so the text depends on
        // UserManager's language at bind time.
        tvName.setText(item.getName().get(UserManager.getInstance().getLanguage()));

        if (item.getNumber()>0) {
            ImageUtil.displayStaticImage(mContext,icon, UrlManager.getRealHeadPath(item.getImage()), 0);
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText("x"+item.getNumber());
            // Only gift types 0, 1 and 2 set a background here; any other type keeps whatever
            // background the view already had.
            switch (item.giftType) {
                case 0:
                    bgContainer.setBackgroundResource(2131231062);
                    break;
                case 1:
                    bgContainer.setBackgroundResource(2131231065);
                    break;
                case 2:
                    bgContainer.setBackgroundResource(2131231063);
                    break;
            }
            int level = item.biogLevel;
            // A negative level hides the badge; otherwise level 1 picks badgeIcons[1], and level 4
            // is clamped to badgeIcons[2].
            if (level<0){
                vipIcon.setVisibility(View.GONE);
            }else {
                // Only the badge index is clamped; the upgrade check uses the real level.
                int badgeLevel = level;
                if (badgeLevel>2){
                    badgeLevel = 2;
                }
                vipIcon.setVisibility(View.VISIBLE);
                vipIcon.setImageResource(badgeIcons[badgeLevel]);
            }
            // Any exception thrown while reading the biographies is caught and dropped, leaving
            // the badge as already set.
            try {
                // Show the upgrade icon once enough gifts are owned for the next biography level
                if (showUpgradeHint&&level+1<item.getBiographies().size()){
                    // Example: level 0 with three biographies checks entry 1, and owning 5 when it
                    // needs 5 swaps the badge for the upgrade icon. Level -1 checks entry 0, so
                    // the icon can appear even though the badge was hidden above.
                    GiftItemBean.BiographiesBean biographiesBean = item.getBiographies().get(level + 1);
                    if (item.getNumber()>=biographiesBean.getNumber()) {
                        vipIcon.setVisibility(View.VISIBLE);
                        vipIcon.setImageResource(2131231632);
                    }
                }
            }catch (Exception e){

            }

        }else {
            // Unowned gifts: badge and count hidden, image loaded in black and white, and one
            // fixed background whatever the gift type.
            vipIcon.setVisibility(View.GONE);
            ImageUtil.loadBlackWhite(icon, UrlManager.getRealHeadPath(item.getImage()));
            tvNum.setVisibility(View.GONE);
            bgContainer.setBackgroundResource(2131231064);
        }
    }
}
