/*
 * Keeps the score stored for each rich and charm level and maps levels to icons, backgrounds, tier
 * badges, tier names and SVGA animations. One shared instance, reached through getInstance, holds
 * two level-to-score maps that setRichScores and setCharmScores replace wholesale; until they run,
 * every score, progress and count getter returns 0. The progress getters place a score between the
 * values stored for a level and the next level, and formatPercent turns that fraction into a
 * label. The drawable tables use the level itself as index from 0 to 85, while badges, textures
 * and names group levels 1..85 into eight tiers; createCharmLevelInfo and createRichLevelInfo
 * combine these lookups into one RankAdapter.RankItem.
 */
package com.belvolio.util;

import android.text.TextUtils;
import android.util.SparseArray;

import com.belvolio.R;
import com.belvolio.adapter2.RankAdapter;
import com.belvolio.effect.SvgaUtils;
import com.lee.module_base.api.bean.user.RichCharmLevelBean;
import com.lee.module_base.base.application.App;
import com.lee.module_base.utils.AppUtils;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.List;

public class RichCharmLevels {
    /**
     * Level number to the score stored for it, filled by setRichScores; null until the first
     * non-null list arrives, which every reader checks before use.
     */
    private SparseArray<Long> richScores;
    /**
     * Charm counterpart of richScores, filled by setCharmScores.
     */
    private SparseArray<Long> charmScores;

    /**
     * INSTANCE is built when getInstance first touches SingletonHolder, and Java class
     * initialisation runs that only once.
     */
    private static class SingletonHolder {
        private static final RichCharmLevels INSTANCE = new RichCharmLevels();
    }

    public static RichCharmLevels getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Private, so getInstance is the only way to reach the object.
     */
    private RichCharmLevels() {

    }

    /**
     * 86 entries so the level can be used as the index directly: indexes 0 and 1 both hold
     * rich_level_icon_1, and index N holds icon N up to 85.
     */
    private final int[] richLevelIconIds = {
            R.drawable.rich_level_icon_1,
            R.drawable.rich_level_icon_1,
            R.drawable.rich_level_icon_2,
            R.drawable.rich_level_icon_3,
            R.drawable.rich_level_icon_4,
            R.drawable.rich_level_icon_5,
            R.drawable.rich_level_icon_6,
            R.drawable.rich_level_icon_7,
            R.drawable.rich_level_icon_8,
            R.drawable.rich_level_icon_9,
            R.drawable.rich_level_icon_10,
            R.drawable.rich_level_icon_11,
            R.drawable.rich_level_icon_12,
            R.drawable.rich_level_icon_13,
            R.drawable.rich_level_icon_14,
            R.drawable.rich_level_icon_15,
            R.drawable.rich_level_icon_16,
            R.drawable.rich_level_icon_17,
            R.drawable.rich_level_icon_18,
            R.drawable.rich_level_icon_19,
            R.drawable.rich_level_icon_20,
            R.drawable.rich_level_icon_21,
            R.drawable.rich_level_icon_22,
            R.drawable.rich_level_icon_23,
            R.drawable.rich_level_icon_24,
            R.drawable.rich_level_icon_25,
            R.drawable.rich_level_icon_26,
            R.drawable.rich_level_icon_27,
            R.drawable.rich_level_icon_28,
            R.drawable.rich_level_icon_29,
            R.drawable.rich_level_icon_30,
            R.drawable.rich_level_icon_31,
            R.drawable.rich_level_icon_32,
            R.drawable.rich_level_icon_33,
            R.drawable.rich_level_icon_34,
            R.drawable.rich_level_icon_35,
            R.drawable.rich_level_icon_36,
            R.drawable.rich_level_icon_37,
            R.drawable.rich_level_icon_38,
            R.drawable.rich_level_icon_39,
            R.drawable.rich_level_icon_40,
            R.drawable.rich_level_icon_41,
            R.drawable.rich_level_icon_42,
            R.drawable.rich_level_icon_43,
            R.drawable.rich_level_icon_44,
            R.drawable.rich_level_icon_45,
            R.drawable.rich_level_icon_46,
            R.drawable.rich_level_icon_47,
            R.drawable.rich_level_icon_48,
            R.drawable.rich_level_icon_49,
            R.drawable.rich_level_icon_50,
            R.drawable.rich_level_icon_51,
            R.drawable.rich_level_icon_52,
            R.drawable.rich_level_icon_53,
            R.drawable.rich_level_icon_54,
            R.drawable.rich_level_icon_55,
            R.drawable.rich_level_icon_56,
            R.drawable.rich_level_icon_57,
            R.drawable.rich_level_icon_58,
            R.drawable.rich_level_icon_59,
            R.drawable.rich_level_icon_60,
            R.drawable.rich_level_icon_61,
            R.drawable.rich_level_icon_62,
            R.drawable.rich_level_icon_63,
            R.drawable.rich_level_icon_64,
            R.drawable.rich_level_icon_65,
            R.drawable.rich_level_icon_66,
            R.drawable.rich_level_icon_67,
            R.drawable.rich_level_icon_68,
            R.drawable.rich_level_icon_69,
            R.drawable.rich_level_icon_70,
            R.drawable.rich_level_icon_71,
            R.drawable.rich_level_icon_72,
            R.drawable.rich_level_icon_73,
            R.drawable.rich_level_icon_74,
            R.drawable.rich_level_icon_75,
            R.drawable.rich_level_icon_76,
            R.drawable.rich_level_icon_77,
            R.drawable.rich_level_icon_78,
            R.drawable.rich_level_icon_79,
            R.drawable.rich_level_icon_80,
            R.drawable.rich_level_icon_81,
            R.drawable.rich_level_icon_82,
            R.drawable.rich_level_icon_83,
            R.drawable.rich_level_icon_84,
            R.drawable.rich_level_icon_85,
    };
    /**
     * Same 0..85 layout as richLevelIconIds, with level 0 showing the level-1 icon.
     */
    private final int[] charmLevelIconIds = {
            R.drawable.charm_level_icon_1,
            R.drawable.charm_level_icon_1,
            R.drawable.charm_level_icon_2,
            R.drawable.charm_level_icon_3,
            R.drawable.charm_level_icon_4,
            R.drawable.charm_level_icon_5,
            R.drawable.charm_level_icon_6,
            R.drawable.charm_level_icon_7,
            R.drawable.charm_level_icon_8,
            R.drawable.charm_level_icon_9,
            R.drawable.charm_level_icon_10,
            R.drawable.charm_level_icon_11,
            R.drawable.charm_level_icon_12,
            R.drawable.charm_level_icon_13,
            R.drawable.charm_level_icon_14,
            R.drawable.charm_level_icon_15,
            R.drawable.charm_level_icon_16,
            R.drawable.charm_level_icon_17,
            R.drawable.charm_level_icon_18,
            R.drawable.charm_level_icon_19,
            R.drawable.charm_level_icon_20,
            R.drawable.charm_level_icon_21,
            R.drawable.charm_level_icon_22,
            R.drawable.charm_level_icon_23,
            R.drawable.charm_level_icon_24,
            R.drawable.charm_level_icon_25,
            R.drawable.charm_level_icon_26,
            R.drawable.charm_level_icon_27,
            R.drawable.charm_level_icon_28,
            R.drawable.charm_level_icon_29,
            R.drawable.charm_level_icon_30,
            R.drawable.charm_level_icon_31,
            R.drawable.charm_level_icon_32,
            R.drawable.charm_level_icon_33,
            R.drawable.charm_level_icon_34,
            R.drawable.charm_level_icon_35,
            R.drawable.charm_level_icon_36,
            R.drawable.charm_level_icon_37,
            R.drawable.charm_level_icon_38,
            R.drawable.charm_level_icon_39,
            R.drawable.charm_level_icon_40,
            R.drawable.charm_level_icon_41,
            R.drawable.charm_level_icon_42,
            R.drawable.charm_level_icon_43,
            R.drawable.charm_level_icon_44,
            R.drawable.charm_level_icon_45,
            R.drawable.charm_level_icon_46,
            R.drawable.charm_level_icon_47,
            R.drawable.charm_level_icon_48,
            R.drawable.charm_level_icon_49,
            R.drawable.charm_level_icon_50,
            R.drawable.charm_level_icon_51,
            R.drawable.charm_level_icon_52,
            R.drawable.charm_level_icon_53,
            R.drawable.charm_level_icon_54,
            R.drawable.charm_level_icon_55,
            R.drawable.charm_level_icon_56,
            R.drawable.charm_level_icon_57,
            R.drawable.charm_level_icon_58,
            R.drawable.charm_level_icon_59,
            R.drawable.charm_level_icon_60,
            R.drawable.charm_level_icon_61,
            R.drawable.charm_level_icon_62,
            R.drawable.charm_level_icon_63,
            R.drawable.charm_level_icon_64,
            R.drawable.charm_level_icon_65,
            R.drawable.charm_level_icon_66,
            R.drawable.charm_level_icon_67,
            R.drawable.charm_level_icon_68,
            R.drawable.charm_level_icon_69,
            R.drawable.charm_level_icon_70,
            R.drawable.charm_level_icon_71,
            R.drawable.charm_level_icon_72,
            R.drawable.charm_level_icon_73,
            R.drawable.charm_level_icon_74,
            R.drawable.charm_level_icon_75,
            R.drawable.charm_level_icon_76,
            R.drawable.charm_level_icon_77,
            R.drawable.charm_level_icon_78,
            R.drawable.charm_level_icon_79,
            R.drawable.charm_level_icon_80,
            R.drawable.charm_level_icon_81,
            R.drawable.charm_level_icon_82,
            R.drawable.charm_level_icon_83,
            R.drawable.charm_level_icon_84,
            R.drawable.charm_level_icon_85,
    };
    /**
     * Backgrounds for levels 0..85, index 0 repeating the level-1 background.
     */
    private final int[] charmLevelBackgroundIds = {
            R.drawable.charm_level_background_1,
            R.drawable.charm_level_background_1,
            R.drawable.charm_level_background_2,
            R.drawable.charm_level_background_3,
            R.drawable.charm_level_background_4,
            R.drawable.charm_level_background_5,
            R.drawable.charm_level_background_6,
            R.drawable.charm_level_background_7,
            R.drawable.charm_level_background_8,
            R.drawable.charm_level_background_9,
            R.drawable.charm_level_background_10,
            R.drawable.charm_level_background_11,
            R.drawable.charm_level_background_12,
            R.drawable.charm_level_background_13,
            R.drawable.charm_level_background_14,
            R.drawable.charm_level_background_15,
            R.drawable.charm_level_background_16,
            R.drawable.charm_level_background_17,
            R.drawable.charm_level_background_18,
            R.drawable.charm_level_background_19,
            R.drawable.charm_level_background_20,
            R.drawable.charm_level_background_21,
            R.drawable.charm_level_background_22,
            R.drawable.charm_level_background_23,
            R.drawable.charm_level_background_24,
            R.drawable.charm_level_background_25,
            R.drawable.charm_level_background_26,
            R.drawable.charm_level_background_27,
            R.drawable.charm_level_background_28,
            R.drawable.charm_level_background_29,
            R.drawable.charm_level_background_30,
            R.drawable.charm_level_background_31,
            R.drawable.charm_level_background_32,
            R.drawable.charm_level_background_33,
            R.drawable.charm_level_background_34,
            R.drawable.charm_level_background_35,
            R.drawable.charm_level_background_36,
            R.drawable.charm_level_background_37,
            R.drawable.charm_level_background_38,
            R.drawable.charm_level_background_39,
            R.drawable.charm_level_background_40,
            R.drawable.charm_level_background_41,
            R.drawable.charm_level_background_42,
            R.drawable.charm_level_background_43,
            R.drawable.charm_level_background_44,
            R.drawable.charm_level_background_45,
            R.drawable.charm_level_background_46,
            R.drawable.charm_level_background_47,
            R.drawable.charm_level_background_48,
            R.drawable.charm_level_background_49,
            R.drawable.charm_level_background_50,
            R.drawable.charm_level_background_51,
            R.drawable.charm_level_background_52,
            R.drawable.charm_level_background_53,
            R.drawable.charm_level_background_54,
            R.drawable.charm_level_background_55,
            R.drawable.charm_level_background_56,
            R.drawable.charm_level_background_57,
            R.drawable.charm_level_background_58,
            R.drawable.charm_level_background_59,
            R.drawable.charm_level_background_60,
            R.drawable.charm_level_background_61,
            R.drawable.charm_level_background_62,
            R.drawable.charm_level_background_63,
            R.drawable.charm_level_background_64,
            R.drawable.charm_level_background_65,
            R.drawable.charm_level_background_66,
            R.drawable.charm_level_background_67,
            R.drawable.charm_level_background_68,
            R.drawable.charm_level_background_69,
            R.drawable.charm_level_background_70,
            R.drawable.charm_level_background_71,
            R.drawable.charm_level_background_72,
            R.drawable.charm_level_background_73,
            R.drawable.charm_level_background_74,
            R.drawable.charm_level_background_75,
            R.drawable.charm_level_background_76,
            R.drawable.charm_level_background_77,
            R.drawable.charm_level_background_78,
            R.drawable.charm_level_background_79,
            R.drawable.charm_level_background_80,
            R.drawable.charm_level_background_81,
            R.drawable.charm_level_background_82,
            R.drawable.charm_level_background_83,
            R.drawable.charm_level_background_84,
            R.drawable.charm_level_background_85,
    };
    /**
     * Rich backgrounds in the same 0..85 layout, index 0 repeating the level-1 entry.
     */
    private final int[] richLevelBackgroundIds = {
            R.drawable.rich_level_background_1,
            R.drawable.rich_level_background_1,
            R.drawable.rich_level_background_2,
            R.drawable.rich_level_background_3,
            R.drawable.rich_level_background_4,
            R.drawable.rich_level_background_5,
            R.drawable.rich_level_background_6,
            R.drawable.rich_level_background_7,
            R.drawable.rich_level_background_8,
            R.drawable.rich_level_background_9,
            R.drawable.rich_level_background_10,
            R.drawable.rich_level_background_11,
            R.drawable.rich_level_background_12,
            R.drawable.rich_level_background_13,
            R.drawable.rich_level_background_14,
            R.drawable.rich_level_background_15,
            R.drawable.rich_level_background_16,
            R.drawable.rich_level_background_17,
            R.drawable.rich_level_background_18,
            R.drawable.rich_level_background_19,
            R.drawable.rich_level_background_20,
            R.drawable.rich_level_background_21,
            R.drawable.rich_level_background_22,
            R.drawable.rich_level_background_23,
            R.drawable.rich_level_background_24,
            R.drawable.rich_level_background_25,
            R.drawable.rich_level_background_26,
            R.drawable.rich_level_background_27,
            R.drawable.rich_level_background_28,
            R.drawable.rich_level_background_29,
            R.drawable.rich_level_background_30,
            R.drawable.rich_level_background_31,
            R.drawable.rich_level_background_32,
            R.drawable.rich_level_background_33,
            R.drawable.rich_level_background_34,
            R.drawable.rich_level_background_35,
            R.drawable.rich_level_background_36,
            R.drawable.rich_level_background_37,
            R.drawable.rich_level_background_38,
            R.drawable.rich_level_background_39,
            R.drawable.rich_level_background_40,
            R.drawable.rich_level_background_41,
            R.drawable.rich_level_background_42,
            R.drawable.rich_level_background_43,
            R.drawable.rich_level_background_44,
            R.drawable.rich_level_background_45,
            R.drawable.rich_level_background_46,
            R.drawable.rich_level_background_47,
            R.drawable.rich_level_background_48,
            R.drawable.rich_level_background_49,
            R.drawable.rich_level_background_50,
            R.drawable.rich_level_background_51,
            R.drawable.rich_level_background_52,
            R.drawable.rich_level_background_53,
            R.drawable.rich_level_background_54,
            R.drawable.rich_level_background_55,
            R.drawable.rich_level_background_56,
            R.drawable.rich_level_background_57,
            R.drawable.rich_level_background_58,
            R.drawable.rich_level_background_59,
            R.drawable.rich_level_background_60,
            R.drawable.rich_level_background_61,
            R.drawable.rich_level_background_62,
            R.drawable.rich_level_background_63,
            R.drawable.rich_level_background_64,
            R.drawable.rich_level_background_65,
            R.drawable.rich_level_background_66,
            R.drawable.rich_level_background_67,
            R.drawable.rich_level_background_68,
            R.drawable.rich_level_background_69,
            R.drawable.rich_level_background_70,
            R.drawable.rich_level_background_71,
            R.drawable.rich_level_background_72,
            R.drawable.rich_level_background_73,
            R.drawable.rich_level_background_74,
            R.drawable.rich_level_background_75,
            R.drawable.rich_level_background_76,
            R.drawable.rich_level_background_77,
            R.drawable.rich_level_background_78,
            R.drawable.rich_level_background_79,
            R.drawable.rich_level_background_80,
            R.drawable.rich_level_background_81,
            R.drawable.rich_level_background_82,
            R.drawable.rich_level_background_83,
            R.drawable.rich_level_background_84,
            R.drawable.rich_level_background_85,
    };
    /**
     * One badge per tier of ten levels, the last tier spanning 71..85; getLevelBadgeId chooses the
     * index.
     */
    private final int[] levelBadgeIds = {
            R.drawable.badge_1_10,
            R.drawable.badge_11_20,
            R.drawable.badge_21_30,
            R.drawable.badge_31_40,
            R.drawable.badge_41_50,
            R.drawable.badge_51_60,
            R.drawable.badge_61_70,
            R.drawable.badge_71_85
    };
    /**
     * Same eight tiers as levelBadgeIds, chosen by getLevelTextureId.
     */
    private final int[] levelTextureIds = {
            R.drawable.rich_level_gradual_01,
            R.drawable.rich_level_gradual_02,
            R.drawable.rich_level_gradual_03,
            R.drawable.rich_level_gradual_04,
            R.drawable.rich_level_gradual_05,
            R.drawable.rich_level_gradual_06,
            R.drawable.rich_level_gradual_07,
            R.drawable.rich_level_gradual_08
    };

    /**
     * Replaces the rich scores: a null list leaves the old map untouched, otherwise the map is
     * cleared and refilled keyed by level, so list order does not matter and a repeated level
     * keeps the last score in the list.
     */
    public void setRichScores(List<RichCharmLevelBean> list) {
        if (list == null) {
            return;
        }
        // The map is created once, with the first list's size as initial capacity, and reused
        // afterwards; SparseArray grows as needed for longer lists.
        if (richScores == null) {
            richScores = new SparseArray<>(list.size());
        }
        richScores.clear();
        for (RichCharmLevelBean richCharmLevelBean : list) {
            richScores.put(richCharmLevelBean.getLevel(), richCharmLevelBean.getScore());
        }
    }

    /**
     * Charm version of setRichScores with the same null, clear and duplicate rules.
     */
    public void setCharmScores(List<RichCharmLevelBean> list) {
        if (list == null) {
            return;
        }
        if (charmScores == null) {
            charmScores = new SparseArray<>(list.size());
        }
        charmScores.clear();
        for (RichCharmLevelBean richCharmLevelBean : list) {
            charmScores.put(richCharmLevelBean.getLevel(), richCharmLevelBean.getScore());
        }
    }

    /**
     * 0 before setRichScores or for a level outside 0..size; the upper bound is inclusive, so with
     * levels 1..85 stored (size 85) level 85 is read and level 86 gives 0.
     */
    public long getRichScore(int level) {
        if (richScores == null) {
            return 0L;
        }
        if (level >= 0 && level <= richScores.size()) {
            // A level with no entry gives 0.
            return richScores.get(level, 0L);
        }
        return 0L;
    }

    /**
     * Same bounds and defaults as getRichScore, on the charm map.
     */
    public long getCharmScore(int level) {
        if (charmScores == null) {
            return 0L;
        }
        if (level >= 0 && level <= charmScores.size()) {
            return charmScores.get(level, 0L);
        }
        return 0L;
    }

    /**
     * 获取进度
     *
     * @param level 下标
     * @param score1 当前分值
     * @return 进度
     */
    public float getCharmProgress(int level, long score1) {
        if (charmScores == null) {
            return 0L;
        }
        // A level equal to the number of stored levels counts as the top level and is reported
        // full; with levels 1..85 stored, level 85 returns 1 whatever the score.
        if (level == charmScores.size()){
            return 1;
        }
        long score = score1;
        // left is where this level starts and right is where the next one starts. If either is
        // not stored the result is 0.
        Long left = charmScores.get(level);
        Long right = charmScores.get(level + 1);
        if (left == null || right == null) {
            return 0;
        }
        // A score below the level's own value gives 0. Example: left 1000, right 3000 and score
        // 1500 give 500 / 2000 = 0.25.
        if (score - left >= 0) {
            float process = (score - left) * 1.0F / (right - left);
            // At least 0.01 once the score reaches left, so a just-entered level still shows some
            // progress (score 1001 above gives 0.0005, raised to 0.01); there is no upper cap, so
            // a score past right gives more than 1.
            return  Math.max(process,0.01f);
        }
        return 0;
    }

    /**
     * Rich counterpart of getCharmProgress with the same top-level, missing-value and 0.01 floor
     * rules, reading richScores.
     */
    public float getRichProgress(int level, long score1) {
        if (richScores == null) {
            return 0L;
        }
        if (level == richScores.size()){
            return 1;
        }
        long score = score1;
        Long left = richScores.get(level);
        Long right = richScores.get(level + 1);
        if (left == null || right == null) {
            return 0;
        }
        if (score - left >= 0) {
            float process = (score - left) * 1.0F / (right - left);
            return  Math.max(process,0.01f);
        }
        return 0;
    }

    /**
     * Truncates toward zero instead of rounding: 0.256 gives 25%, 1 gives 100%, and a value above
     * 1 prints above 100%.
     */
    public String formatPercent(float process) {
        int value = (int) (process * 100);
        return value + "%";
    }

    /**
     * Number of distinct levels stored by setCharmScores, or 0 before it; getCharmProgress treats
     * this same number as the top level.
     */
    public int getCharmLevelCount() {
        if (charmScores == null) {
            return 0;
        }
        return charmScores.size();
    }

    /**
     * Rich counterpart of getCharmLevelCount, read from richScores.
     */
    public int getRichLevelCount() {
        if (richScores == null) {
            return 0;
        }
        return richScores.size();
    }

    /**
     * 0, meaning no drawable, for indexes outside 0..85; otherwise the table entry at the level
     * itself.
     */
    public int getCharmLevelIconId(int i) {
        if (i < 0 || i >= charmLevelIconIds.length) {
            return 0;
        }
        return charmLevelIconIds[i];
    }

    /**
     * Same 0..85 bound and 0 fallback as getCharmLevelIconId.
     */
    public int getCharmLevelBackgroundId(int i) {
        if (i < 0 || i >= charmLevelBackgroundIds.length) {
            return 0;
        }
        return charmLevelBackgroundIds[i];
    }

    /**
     * Same bound and fallback, on the rich background table.
     */
    public int getRichLevelBackgroundId(int i) {
        if (i < 0 || i >= richLevelBackgroundIds.length) {
            return 0;
        }
        return richLevelBackgroundIds[i];
    }

    /**
     * Same bound and fallback, on the rich icon table.
     */
    public int getRichLevelIconId(int i) {
        if (i < 0 || i >= richLevelIconIds.length) {
            return 0;
        }
        return richLevelIconIds[i];
    }
    /**
     * Chooses one of three rich SVGA assets by level band (21..40, 41..60, 61..85); levels below
     * 21 or above 85 play nothing, and nothing plays when AppUtils.isHideAppAnim() is true or the
     * view is null.
     */
    public void playRichAnimation(SVGAImageView svgaImageView, int richLevel) {
        if (svgaImageView == null) {
            return;
        }
        String path = null;
        if (richLevel >= 21 && richLevel <= 40) {
            path = "level/rich/rich1.svga";
        } else if (richLevel >= 41 && richLevel <= 60) {
            path = "level/rich/rich2.svga";
        } else if (richLevel >= 61 && richLevel <= 85) {
            path = "level/rich/rich3.svga";
        }
        // path is still null for levels without an animation, and TextUtils.isEmpty rejects that
        // before any asset is played.
        if (!TextUtils.isEmpty(path) && !AppUtils.isHideAppAnim()) {
            SvgaUtils.playAsset(svgaImageView, path);
        }
    }
    /**
     * Charm version of playRichAnimation with the same level bands and checks, using the
     * level/charm assets.
     */
    public void playCharmAnimation(SVGAImageView svgaImageView, int charmLevel) {
        if (svgaImageView == null) {
            return;
        }
        String path = null;
        if (charmLevel >= 21 && charmLevel <= 40) {
            path = "level/charm/charm1.svga";
        } else if (charmLevel >= 41 && charmLevel <= 60) {
            path = "level/charm/charm2.svga";
        } else if (charmLevel >= 61 && charmLevel <= 85) {
            path = "level/charm/charm3.svga";
        }
        if (!TextUtils.isEmpty(path) && !AppUtils.isHideAppAnim()) {
            SvgaUtils.playAsset(svgaImageView, path);
        }
    }
    /**
     * Tiers of ten levels from 1, with 71..85 as the last; e.g. level 35 gives badge_31_40 at
     * index 3. Levels outside 1..85 fall back to the first badge instead of 0.
     */
    public int getLevelBadgeId(int i) {
        if (i >= 1 && i <= 10) {
            return levelBadgeIds[0];
        } else if (i >= 11 && i <= 20) {
            return levelBadgeIds[1];
        } else if (i >= 21 && i <= 30) {
            return levelBadgeIds[2];
        } else if (i >= 31 && i <= 40) {
            return levelBadgeIds[3];
        } else if (i >= 41 && i <= 50) {
            return levelBadgeIds[4];
        } else if (i >= 51 && i <= 60) {
            return levelBadgeIds[5];
        } else if (i >= 61 && i <= 70) {
            return levelBadgeIds[6];
        } else if (i >= 71 && i <= 85) {
            return levelBadgeIds[7];
        }
        return levelBadgeIds[0];
    }

    /**
     * Same tiers and first-entry fallback as getLevelBadgeId, on levelTextureIds; e.g. level 72
     * gives rich_level_gradual_08.
     */
    public int getLevelTextureId(int i) {
        if (i >= 1 && i <= 10) {
            return levelTextureIds[0];
        } else if (i >= 11 && i <= 20) {
            return levelTextureIds[1];
        } else if (i >= 21 && i <= 30) {
            return levelTextureIds[2];
        } else if (i >= 31 && i <= 40) {
            return levelTextureIds[3];
        } else if (i >= 41 && i <= 50) {
            return levelTextureIds[4];
        } else if (i >= 51 && i <= 60) {
            return levelTextureIds[5];
        } else if (i >= 61 && i <= 70) {
            return levelTextureIds[6];
        } else if (i >= 71 && i <= 85) {
            return levelTextureIds[7];
        }
        return levelTextureIds[0];
    }

    /**
     * Label for a RankItem's source: 1 gives the charm level string, 2 gives the rich level
     * string, and any other value gives an empty string.
     */
    private String getSourceName(int charm) {
        if (charm == 1) {
            return App.getInstance().getString(R.string.charm_level);
        } else if (charm == 2) {
            return App.getInstance().getString(R.string.rich_level);
        }
        return "";
    }

    /**
     * Tier name for levels 1..85 in the same eight bands as getLevelBadgeId, and an empty string
     * outside them; each call loads the string from the application's resources.
     */
    public String getLevelTierName(int i) {
        if (i >= 1 && i <= 10) {
            return App.getInstance().getString(R.string.level_tpyemy1);
        } else if (i >= 11 && i <= 20) {
            return App.getInstance().getString(R.string.level_tpyemy2);
        } else if (i >= 21 && i <= 30) {
            return App.getInstance().getString(R.string.level_tpyemy3);
        } else if (i >= 31 && i <= 40) {
            return App.getInstance().getString(R.string.level_tpyemy4);
        } else if (i >= 41 && i <= 50) {
            return App.getInstance().getString(R.string.level_tpyemy5);
        } else if (i >= 51 && i <= 60) {
            return App.getInstance().getString(R.string.level_tpyemy6);
        } else if (i >= 61 && i <= 70) {
            return App.getInstance().getString(R.string.level_tpyemy7);
        } else if (i >= 71 && i <= 85) {
            return App.getInstance().getString(R.string.level_tpyemy8);
        }
        return "";
    }

    /**
     * Same bands as getLevelTierName, but each band maps to its own string resource in the order
     * listed here; empty outside 1..85.
     */
    public String getLevelGroupName(int i) {
        if (i >= 1 && i <= 10) {
            return App.getInstance().getString(R.string.level_tpyemy_k8);
        } else if (i >= 11 && i <= 20) {
            return App.getInstance().getString(R.string.level_tpyemy_k7);
        } else if (i >= 21 && i <= 30) {
            return App.getInstance().getString(R.string.level_tpyemy_k2);
        } else if (i >= 31 && i <= 40) {
            return App.getInstance().getString(R.string.level_tpyemy_k1);
        } else if (i >= 41 && i <= 50) {
            return App.getInstance().getString(R.string.level_tpyemy_0);
        } else if (i >= 51 && i <= 60) {
            return App.getInstance().getString(R.string.level_tpyemy_k3);
        } else if (i >= 61 && i <= 70) {
            return App.getInstance().getString(R.string.level_tpyemy_k4);
        } else if (i >= 71 && i <= 85) {
            return App.getInstance().getString(R.string.level_tpyemy_k5);
        }
        return "";
    }

    /**
     * Builds a RankItem for a charm level from the charm icon, the tier badge, the stored charm
     * score, the tier name and the charm label; the calls go through getInstance, which returns
     * this same object.
     */
    public RankAdapter.RankItem createCharmLevelInfo(int charmLevel) {
        return new RankAdapter.RankItem(
                RichCharmLevels.getInstance().getCharmLevelIconId(charmLevel),
                RichCharmLevels.getInstance().getLevelBadgeId(charmLevel),
                RichCharmLevels.getInstance().getCharmScore(charmLevel),
                RichCharmLevels.getInstance().getLevelTierName(charmLevel),
                RichCharmLevels.getInstance().getSourceName(1));
    }

    /**
     * Rich counterpart: it passes the rich icon, the tier texture in place of the badge, the rich
     * score, the group name and the rich label, so a score that was never loaded shows as 0.
     */
    public RankAdapter.RankItem createRichLevelInfo(int richLevel) {
        return new RankAdapter.RankItem(
                RichCharmLevels.getInstance().getRichLevelIconId(richLevel),
                RichCharmLevels.getInstance().getLevelTextureId(richLevel),
                RichCharmLevels.getInstance().getRichScore(richLevel),
                RichCharmLevels.getInstance().getLevelGroupName(richLevel),
                RichCharmLevels.getInstance().getSourceName(2));
    }
}
