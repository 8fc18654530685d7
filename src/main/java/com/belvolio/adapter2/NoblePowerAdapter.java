/*
 * Lists noble privileges for a chosen noble level. Each row's adapter position, not its item,
 * decides which privilege name and description it shows; the item only supplies the icon.
 * updatePowers stores the level and a config of values and then loads the rows, and convert binds
 * nothing until a config is set. Rows 0 to 11 are described the same way for every level. For
 * levels 1 to 7, rows 12 to 21 either show a config value or are greyed out, and some greyed rows
 * name the level that unlocks them. The lock threshold rises with the level, and level 7 greys
 * nothing.
 */
package com.belvolio.adapter2;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.util.NobleResources;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.user.NoblePowerBean;
import com.lee.module_base.api.bean.user.NoblePowersConfigBean;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;

import java.math.BigDecimal;
import java.util.List;

public class NoblePowerAdapter extends BaseQuickAdapter<NoblePowerBean, BaseViewHolder> {

    List<NoblePowerBean> powers;
    /**
     * Noble level as read by convert, which handles 1 to 7; it stays 1 until updatePowers sets it.
     */
    int level = 1;
    /**
     * Supplies the values shown in rows 12 to 21; while it is null, convert returns early.
     */
    NoblePowersConfigBean config;


    public NoblePowerAdapter(int layoutResId) {
        super(layoutResId);
    }


    /**
     * Level and config are stored before setNewData because setNewData triggers the redraw whose
     * convert calls read them.
     */
    public void updatePowers(int level, List<NoblePowerBean> data, NoblePowersConfigBean config) {
        this.level = level;
        this.powers = data;
        this.config = config;
        setNewData(data);
    }

    @Override
    public void setNewData(List<NoblePowerBean> data) {
        super.setNewData(data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, NoblePowerBean item) {
        // Without a config nothing is bound, so rows stay as inflated until updatePowers supplies
        // one.
        if (config == null) {
            return;
        }
        ImageView icon = helper.getView(2131297003);
        TextView tvName = helper.getView(2131298238);
        TextView tvDes = helper.getView(2131298237);

        // Position picks the privilege: the rank name and description ids come from NobleResources
        // by this index.
        int pos = helper.getAdapterPosition();
        // NobleResources indexes levels from zero, so the current level's name uses level - 1; the
        // unlock messages below follow the same indexing.
        final String levelName = mContext.getString(NobleResources.getLevelNameId(level - 1));

        // Icon and frame are reset on every bind, so a recycled row that was greyed earlier comes
        // back in colour once unlocked.
        icon.setImageResource(item.getImg());
        helper.setImageResource(2131296755, 2131231029);
        tvName.setText(AppUtils.getString(NobleResources.getRankNameId(pos)));

        // Rows 0 to 11 take only the level name and are never greyed by any branch below, since
        // the lowest lock threshold is above 11.
        if (pos < 12) {
            tvDes.setText(String.format(AppUtils.getString(NobleResources.getRankDescId(pos)), levelName));
        }
        int level = this.level;
        // Format string that takes a level name; locked rows use it to name the level that unlocks
        // them.
        final String nobleGetString = AppUtils.getString(2131821748);

        // Powers the current level does not have yet are greyed out and show the level that unlocks them
        if (level == 1) {
            // Level 1 greys every row from 12 up. Because getLevelNameId(k) names level k + 1,
            // rows 12 and 13 open at level 2, rows 14 and 15 at level 3, rows 16 to 19 at level 4,
            // row 20 at level 5 and row 21 at level 7.
            if (pos > 11) {
                helper.setImageResource(2131296755, 2131231030);
                ImageUtil.loadBlackWhiteStatic(icon, mContext.getResources().getDrawable(item.getImg()));
            }
            if (pos == 12 || pos == 13) {
                tvDes.setText(String.format(nobleGetString, AppUtils.getString(NobleResources.getLevelNameId(1))));
            }
            if (pos == 14 || pos == 15) {
                tvDes.setText(String.format(nobleGetString, AppUtils.getString(NobleResources.getLevelNameId(2))));
            }
            if (pos == 16 || pos == 17 || pos == 18 || pos == 19) {
                tvDes.setText(String.format(nobleGetString, AppUtils.getString(NobleResources.getLevelNameId(3))));
            }
            if (pos == 20) {
                tvDes.setText(String.format(nobleGetString, AppUtils.getString(NobleResources.getLevelNameId(4))));
            }
            if (pos == 21) {
                tvDes.setText(String.format(nobleGetString, AppUtils.getString(NobleResources.getLevelNameId(6))));
            }

        } else if (level == 2) {
            // Level 2 unlocks rows 12 and 13 and greys rows 14 and up.
            if (pos > 13) {
                helper.setImageResource(2131296755, 2131231030);
                ImageUtil.loadBlackWhiteStatic(icon, mContext.getResources().getDrawable(item.getImg()));
            }
            if (pos == 12) {
                // Row 12's format takes the level name and the config's daily gold coin value.
                tvDes.setText(String.format(AppUtils.getString(NobleResources.getRankDescId(pos)), levelName, config.getGoldCoinDay()));
            }
            if (pos == 13) {
                // The store discount is a fraction truncated to a whole percent: "0.9" gives 90
                // and prints "90%".
                int disPercent = (int) (Float.parseFloat(config.getStoreDiscount()) * 100);
                tvDes.setText(String.format(AppUtils.getString(NobleResources.getRankDescId(pos)), levelName, disPercent + "%"));

            }

            // Rows still locked at this level get the same unlock messages as at level 1.
            if (pos == 14 || pos == 15) {
                tvDes.setText(String.format(nobleGetString, AppUtils.getString(NobleResources.getLevelNameId(2))));
            }
            if (pos == 16 || pos == 17 || pos == 18 || pos == 19) {
                tvDes.setText(String.format(nobleGetString, AppUtils.getString(NobleResources.getLevelNameId(3))));
            }
            if (pos == 20) {
                tvDes.setText(String.format(nobleGetString, AppUtils.getString(NobleResources.getLevelNameId(4))));
            }
            if (pos == 21) {
                tvDes.setText(String.format(nobleGetString, AppUtils.getString(NobleResources.getLevelNameId(6))));
            }
        } else if (level == 3) {

            // Level 3 adds rows 14 and 15 and greys rows 16 and up.
            if (pos > 15) {
                helper.setImageResource(2131296755, 2131231030);
                ImageUtil.loadBlackWhiteStatic(icon, mContext.getResources().getDrawable(item.getImg()));
            }
            if (pos == 12) {
                tvDes.setText(String.format(AppUtils.getString(NobleResources.getRankDescId(pos)), levelName, config.getGoldCoinDay()));
            }
            if (pos == 13) {
                int disPercent = (int) (Float.parseFloat(config.getStoreDiscount()) * 100);
                tvDes.setText(String.format(AppUtils.getString(NobleResources.getRankDescId(pos)), levelName, disPercent + "%"));

            }

            if (pos == 14) {
                tvDes.setText(String.format(AppUtils.getString(NobleResources.getRankDescId(pos)), levelName, config.getPopularity()));

            }
            if (pos == 15) {
                // BigDecimal shifts the decimal point on the decimal digits of the parsed value,
                // so "0.15" gives exactly 15 before the cast to int; a non-numeric string throws
                // NumberFormatException.
                int disPercent = BigDecimal.valueOf(Double.parseDouble(config.getFlowImprovement())).movePointRight(2).intValue();
                tvDes.setText(String.format(AppUtils.getString(NobleResources.getRankDescId(pos)), levelName, disPercent + "%"));

            }
            if (pos == 16 || pos == 17 || pos == 18 || pos == 19) {
                tvDes.setText(String.format(nobleGetString, AppUtils.getString(NobleResources.getLevelNameId(3))));
            }
            if (pos == 20) {
                tvDes.setText(String.format(nobleGetString, AppUtils.getString(NobleResources.getLevelNameId(4))));
            }
            if (pos == 21) {
                tvDes.setText(String.format(nobleGetString, AppUtils.getString(NobleResources.getLevelNameId(6))));
            }


        } else if (level == 4) {

            // Level 4 fills rows 12 to 19 and greys only rows 20 and 21.
            if (pos > 19) {
                helper.setImageResource(2131296755, 2131231030);
                ImageUtil.loadBlackWhiteStatic(icon, mContext.getResources().getDrawable(item.getImg()));
            }
            if (pos == 12) {
                tvDes.setText(String.format(AppUtils.getString(NobleResources.getRankDescId(pos)), levelName, config.getGoldCoinDay()));
            }
            if (pos == 13) {
                int disPercent = (int) (Float.parseFloat(config.getStoreDiscount()) * 100);
                tvDes.setText(String.format(AppUtils.getString(NobleResources.getRankDescId(pos)), levelName, disPercent + "%"));

            }

            if (pos == 14) {
                tvDes.setText(String.format(AppUtils.getString(NobleResources.getRankDescId(pos)), levelName, config.getPopularity()));

            }
            if (pos == 15) {
                int disPercent = BigDecimal.valueOf(Double.parseDouble(config.getFlowImprovement())).movePointRight(2).intValue();
                tvDes.setText(String.format(AppUtils.getString(NobleResources.getRankDescId(pos)), levelName, disPercent + "%"));

            }

            if (pos == 16) {
                // Kept as a float, so the text shows a fractional part: "0.5" prints "50.0%".
                float disPercent = (Float.parseFloat(config.getGiftReturn()) * 100);
                tvDes.setText(String.format(AppUtils.getString(NobleResources.getRankDescId(pos)), levelName, disPercent + "%"));

            }

            if (pos == 17) {
                tvDes.setText(String.format(AppUtils.getString(NobleResources.getRankDescId(pos)), levelName, config.getLevelAcceleration()));

            }

            if (pos == 18) {
                tvDes.setText(String.format(AppUtils.getString(NobleResources.getRankDescId(pos)), levelName, (config.getNumberFriends())));

            }
            if (pos == 19) {
                // Row 19's description is shown without formatting, so no level name or config
                // value is inserted.
                tvDes.setText(AppUtils.getString(NobleResources.getRankDescId(pos)));
            }

            if (pos == 20) {
                tvDes.setText(String.format(nobleGetString, AppUtils.getString(NobleResources.getLevelNameId(4))));
            }
            if (pos == 21) {
                tvDes.setText(String.format(nobleGetString, AppUtils.getString(NobleResources.getLevelNameId(6))));
            }


        } else if (level == 5 || level == 6) {

            // Levels 5 and 6 share one branch. Rows 12 to 21 all get their own descriptions, and
            // row 21 is also greyed.
            if (pos > 20) {
                helper.setImageResource(2131296755, 2131231030);
                ImageUtil.loadBlackWhiteStatic(icon, mContext.getResources().getDrawable(item.getImg()));
            }
            if (pos == 12) {
                tvDes.setText(String.format(AppUtils.getString(NobleResources.getRankDescId(pos)), levelName, config.getGoldCoinDay()));
            }
            if (pos == 13) {
                int disPercent = (int) (Float.parseFloat(config.getStoreDiscount()) * 100);
                tvDes.setText(String.format(AppUtils.getString(NobleResources.getRankDescId(pos)), levelName, disPercent + "%"));

            }

            if (pos == 14) {
                tvDes.setText(String.format(AppUtils.getString(NobleResources.getRankDescId(pos)), levelName, config.getPopularity()));

            }
            if (pos == 15) {
                int disPercent = BigDecimal.valueOf(Double.parseDouble(config.getFlowImprovement())).movePointRight(2).intValue();
                tvDes.setText(String.format(AppUtils.getString(NobleResources.getRankDescId(pos)), levelName, disPercent + "%"));

            }

            if (pos == 16) {
                float disPercent = (Float.parseFloat(config.getGiftReturn()) * 100);
                tvDes.setText(String.format(AppUtils.getString(NobleResources.getRankDescId(pos)), levelName, disPercent + "%"));

            }

            if (pos == 17) {
                tvDes.setText(String.format(AppUtils.getString(NobleResources.getRankDescId(pos)), levelName, config.getLevelAcceleration()));

            }

            if (pos == 18) {
                tvDes.setText(String.format(AppUtils.getString(NobleResources.getRankDescId(pos)), levelName, (config.getNumberFriends())));

            }
            if (pos == 19) {
                tvDes.setText(AppUtils.getString(NobleResources.getRankDescId(pos)));
            }

            if (pos == 20) {
                // Exchange promotion is also a fraction shown as a float percent: "0.25" prints
                // "25.0%".
                float disPercent = (Float.parseFloat(config.getExchangePromotion()) * 100);
                tvDes.setText(String.format(AppUtils.getString(NobleResources.getRankDescId(pos)), levelName, disPercent + "%"));
            }
            if (pos == 21) {
                tvDes.setText(AppUtils.getString(NobleResources.getRankDescId(pos)));
            }


        } else if (level == 7) {

            // Level 7 fills the same rows as levels 5 and 6 but greys nothing.
            if (pos == 12) {
                tvDes.setText(String.format(AppUtils.getString(NobleResources.getRankDescId(pos)), levelName, config.getGoldCoinDay()));
            }
            if (pos == 13) {
                int disPercent = (int) (Float.parseFloat(config.getStoreDiscount()) * 100);
                tvDes.setText(String.format(AppUtils.getString(NobleResources.getRankDescId(pos)), levelName, disPercent + "%"));

            }

            if (pos == 14) {
                tvDes.setText(String.format(AppUtils.getString(NobleResources.getRankDescId(pos)), levelName, config.getPopularity()));

            }
            if (pos == 15) {
                int disPercent = BigDecimal.valueOf(Double.parseDouble(config.getFlowImprovement())).movePointRight(2).intValue();
                tvDes.setText(String.format(AppUtils.getString(NobleResources.getRankDescId(pos)), levelName, disPercent + "%"));

            }

            if (pos == 16) {
                float disPercent = (Float.parseFloat(config.getGiftReturn()) * 100);
                tvDes.setText(String.format(AppUtils.getString(NobleResources.getRankDescId(pos)), levelName, disPercent + "%"));

            }

            if (pos == 17) {
                tvDes.setText(String.format(AppUtils.getString(NobleResources.getRankDescId(pos)), levelName, config.getLevelAcceleration()));

            }

            if (pos == 18) {
                tvDes.setText(String.format(AppUtils.getString(NobleResources.getRankDescId(pos)), levelName, (config.getNumberFriends())));

            }
            if (pos == 19) {
                tvDes.setText(AppUtils.getString(NobleResources.getRankDescId(pos)));
            }

            if (pos == 20) {
                float disPercent = (Float.parseFloat(config.getExchangePromotion()) * 100);
                tvDes.setText(String.format(AppUtils.getString(NobleResources.getRankDescId(pos)), levelName, disPercent + "%"));
            }
            if (pos == 21) {
                tvDes.setText(AppUtils.getString(NobleResources.getRankDescId(pos)));
            }


        }
    }
}
