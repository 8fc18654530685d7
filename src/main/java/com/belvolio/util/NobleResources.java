/*
 * Lookup tables that map a noble level to drawable IDs, string IDs, SVGA asset paths and ARGB
 * color strings, plus getters that range-check the level before indexing. Two indexing schemes are
 * mixed. The seven-entry detail, icon and name tables are read at the level clamped to 0..6. The
 * eight-entry tables put level N at index N and are read only for levels 1..7, as isValidLevel
 * checks, and each getter picks its own fallback. The rank tables are a separate 22-entry set
 * indexed directly, and all tables are static fields, so no setup call is needed.
 */
package com.belvolio.util;

import com.belvolio.R;

public class NobleResources {
    // 动画资源
    public static final String[] detailSvgaPaths = {
            "noble_detail/noble_detail_1.svga",
            "noble_detail/noble_detail_2.svga",
            "noble_detail/noble_detail_3.svga",
            "noble_detail/noble_detail_4.svga",
            "noble_detail/noble_detail_5.svga",
            "noble_detail/noble_detail_6.svga",
            "noble_detail/noble_detail_7.svga"
    };

    // 等级图标 ID
    public static final int[] levelIconIds = {
            R.drawable.noble_detail_icon_1,
            R.drawable.noble_detail_icon_2,
            R.drawable.noble_detail_icon_3,
            R.drawable.noble_detail_icon_4,
            R.drawable.noble_detail_icon_5,
            R.drawable.noble_detail_icon_6,
            R.drawable.noble_detail_icon_7
    };

    // 等级名称 ID
    public static final int[] levelNameIds = {
            R.string.house_agent_title,
            R.string.house_seigneury_title,
            R.string.house_baronet_title,
            R.string.house_viscount_title,
            R.string.house_earl_title,
            R.string.house_marquis_title,
            R.string.house_prince_title
    };

    // 等级高亮颜色
    public static final String[] levelColors = {
            "#735d79ba",
            "#735d79ba",
            "#73bba337",
            "#73bb6d37",
            "#730037d2",
            "#73cd40e6",
            "#73ff393a",
            "#73fff67b"
    };

    // 等级较淡颜色
    public static final String[] levelColorsSoft = {
            "#595d79ba",
            "#595d79ba",
            "#59bba337",
            "#59bb6d37",
            "#590037d2",
            "#59cd40e6",
            "#59ff393a",
            "#59fff67b"
    };

    // 进场动画资源
    public static final String[] intoSvgaPaths = {
            "",
            "noble_into/into1.svga",
            "noble_into/into2.svga",
            "noble_into/into3.svga",
            "noble_into/into4.svga",
            "noble_into/into5.svga",
            "noble_into/into6.svga",
            "noble_into/into7.svga"
    };

    // 贵族 screen 动画资源
    public static final String[] screenSvgaPaths = {
            "",
            "noble_screen/noble1.svga",
            "noble_screen/noble2.svga",
            "noble_screen/noble3.svga",
            "noble_screen/noble4.svga",
            "noble_screen/noble5.svga",
            "noble_screen/noble6.svga",
            "noble_screen/noble7.svga"
    };

    /**
     * Accepts 1..7 inclusive, so 0 and negatives go to each getter's fallback, and index 7 is the
     * highest position the eight-entry tables are read at.
     */
    public static boolean isValidLevel(int level) {
        return level > 0 && level <= 7;
    }

    /**
     * Clamps instead of rejecting: the seven paths sit at indexes 0..6, so level 7 and above read
     * index 6 and negatives read index 0; e.g. level 3 gives noble_detail_4.svga and level 9 gives
     * noble_detail_7.svga.
     */
    public static String getDetailSvgaPath(int level) {
        if (level < 0) return detailSvgaPaths[0];
        if (level > 6) return detailSvgaPaths[6];
        return detailSvgaPaths[level];
    }

    /**
     * Same clamping to 0..6 as getDetailSvgaPath, so levels 6 and 7 both give noble_detail_icon_7.
     */
    public static int getLevelIconId(int level) {
        if (level < 0) return levelIconIds[0];
        if (level > 6) return levelIconIds[6];
        return levelIconIds[level];
    }

    /**
     * Clamps at the top like getLevelIconId, but a negative level returns
     * R.string.agent_house_title, a separate resource from entry 0 of levelNameIds
     * (R.string.house_agent_title).
     */
    public static int getLevelNameId(int level) {
        if (level < 0) return R.string.agent_house_title;
        if (level > 6) return levelNameIds[6];
        return levelNameIds[level];
    }

    /**
     * Level N reads index N of the eight-entry table, so entry 0 is never returned and any level
     * outside 1..7 gets the fixed #7319AC97; strings are #AARRGGBB, e.g. level 3 gives #73bb6d37.
     */
    public static String getLevelColor(int level) {
        if (!isValidLevel(level)) return "#7319AC97";
        return levelColors[level];
    }

    /**
     * The soft colors keep the RGB of levelColors and only lower the alpha byte from 73 to 59, and
     * the fallback follows the same pattern (#5919AC97 against #7319AC97).
     */
    public static String getLevelColorSoft(int level) {
        if (!isValidLevel(level)) return "#5919AC97";
        return levelColorsSoft[level];
    }

    /**
     * Level 0, negatives and anything above 7 all fall back to index 7, the level-7 entrance
     * animation, so the empty entry at index 0 is never returned.
     */
    public static String getIntoSvgaPath(int level) {
        if (level <= 0 || level > 7)
            return intoSvgaPaths[7];
        return intoSvgaPaths[level];
    }

    /**
     * An invalid level gets entry 0, the noble_avatar_agent drawable, instead of no image; levels
     * 1..7 map one-to-one to noble_avatar_level1..7.
     */
    public static int getLevelAvatarId(int level){
        if (!isValidLevel(level)) return levelAvatarIds[0];
        return levelAvatarIds[level];
    }

    /**
     * Eight entries: index 0 is the fallback used by getLevelAvatarId and indexes 1..7 match the
     * levels.
     */
    public static final int[] levelAvatarIds = {
            R.drawable.noble_avatar_agent,
            R.drawable.noble_avatar_level1,
            R.drawable.noble_avatar_level2,
            R.drawable.noble_avatar_level3,
            R.drawable.noble_avatar_level4,
            R.drawable.noble_avatar_level5,
            R.drawable.noble_avatar_level6,
            R.drawable.noble_avatar_level7,

    };
    /**
     * Returns 0, meaning no drawable, for levels outside 1..7; since level 0 is rejected, index 0
     * of levelEffectIds is never read here.
     */
    public static int getLevelEffectId(int level){
        if (!isValidLevel(level)) return 0;
        return levelEffectIds[level];
    }

    /**
     * Indexed by level 1..7; indexes 0 and 7 hold the same drawable, and index 0 is unreachable
     * through getLevelEffectId.
     */
    public static final int[] levelEffectIds = {
            R.drawable.noble_svga_legged_seat_zheng,
            R.drawable.noble_svga_legged_seat_yi,
            R.drawable.noble_svga_legged_seat_er,
            R.drawable.noble_svga_legged_seat_san,
            R.drawable.noble_svga_legged_seat_si,
            R.drawable.noble_svga_legged_seat_wu,
            R.drawable.noble_svga_legged_seat_liu,
            R.drawable.noble_svga_legged_seat_zheng,
    };

    /**
     * Same rule as getLevelEffectId: 0 outside 1..7, otherwise the entry at the level's own index.
     */
    public static int getLevelBadgeEffectId(int level){
        if (!isValidLevel(level)) return 0;
        return levelBadgeEffectIds[level];
    }
    /**
     * Indexes 0 and 7 both hold icon_measurement_chest_zheng; only indexes 1..7 are read.
     */
    public static final int[] levelBadgeEffectIds = {
            R.drawable.icon_measurement_chest_zheng,
            R.drawable.icon_measurement_chest_1,
            R.drawable.icon_measurement_chest_2,
            R.drawable.icon_measurement_chest_3,
            R.drawable.icon_measurement_chest_4,
            R.drawable.icon_measurement_chest_5,
            R.drawable.icon_measurement_chest_6,
            R.drawable.icon_measurement_chest_zheng,
    };
    /**
     * Eight entries with level N at index N; indexes 0 and 7 share noble_icon_selected.
     */
    public static final int[] levelTagIds={
            R.drawable.noble_icon_selected,
            R.drawable.noble_icon_level1,
            R.drawable.noble_icon_level2,
            R.drawable.noble_icon_level3,
            R.drawable.noble_icon_level4,
            R.drawable.noble_icon_level5,
            R.drawable.noble_icon_level6,
            R.drawable.noble_icon_selected
    };

    /**
     * 0 for levels outside 1..7; e.g. level 2 returns noble_icon_level2.
     */
    public static int getLevelTagId(int level){
        if(!isValidLevel(level)) return 0;
        return levelTagIds[level];
    }

    /**
     * Index 0 holds noble_bg_level0, the same drawable getLevelBackgroundId returns for invalid
     * levels, so levels 1..7 get their pop background and every other level gets the level-0 one.
     */
    public static final int[] levelBackgroundIds ={
            R.drawable.noble_bg_level0,
            R.drawable.noble_bg_pop_level1,
            R.drawable.noble_bg_pop_level2,
            R.drawable.noble_bg_pop_level3,
            R.drawable.noble_bg_pop_level4,
            R.drawable.noble_bg_pop_level5,
            R.drawable.noble_bg_pop_level6,
            R.drawable.noble_bg_pop_level7
    };
    public static int getLevelBackgroundId(int level){
        // The fallback is written out instead of read from index 0, but both give the same ID.
        if(!isValidLevel(level)) return R.drawable.noble_bg_level0;
        return levelBackgroundIds[level];
    }
    /**
     * Index 0 is 0, matching the 0 that getLevelFrameId returns for invalid levels, so a caller
     * can treat 0 as no frame in either case.
     */
    public static final int[] levelFrameIds = {
            0,
            R.drawable.noble_frame_1,
            R.drawable.noble_frame_2,
            R.drawable.noble_frame_3,
            R.drawable.noble_frame_4,
            R.drawable.noble_frame_5,
            R.drawable.noble_frame_6,
            R.drawable.noble_frame_7
    };
    public static int getLevelFrameId(int level) {
        if (!isValidLevel(level)) return 0;
        return levelFrameIds[level];
      }

      /**
       * 22 drawables read by getRankIconId at the given index: nine rank images from
       * noble_rank_back to noble_rank_eighth, eight info images and five special shapes.
       */
      public static final int[] rankIconIds = {
            R.drawable.noble_rank_back,
            R.drawable.noble_rank_first,
            R.drawable.noble_rank_second,
            R.drawable.noble_rank_third,
            R.drawable.noble_rank_fourth_750,
            R.drawable.noble_rank_fifth,
            R.drawable.noble_rank_sixth,
            R.drawable.noble_rank_seventh,
            R.drawable.noble_rank_eighth,
            R.drawable.noble_rank_info_first,
            R.drawable.noble_rank_info_second,
            R.drawable.noble_rank_info_third,
            R.drawable.noble_rank_info_fourth_750,
            R.drawable.noble_rank_info_fifth,
            R.drawable.noble_rank_info_six,
            R.drawable.noble_rank_info_seventh,
            R.drawable.noble_rank_info_eighth,
            R.drawable.noble_special_rounded_back,
            R.drawable.noble_special_rounded_side,
            R.drawable.noble_special_square_back,
            R.drawable.noble_special_square_side,
            R.drawable.noble_special_triangular_back,
    };
    /**
     * 22 strings read by getRankNameId: nine rank names from agent to eighth, nine info names and
     * four special names.
     */
    public static final int[] rankNameIds = {
            R.string.noble_rank_agent,
            R.string.noble_rank_first,
            R.string.noble_rank_second,
            R.string.noble_rank_third,
            R.string.noble_rank_fourth,
            R.string.noble_rank_fifth,
            R.string.noble_rank_sixth,
            R.string.noble_rank_seventh,
            R.string.noble_rank_eighth,
            R.string.noble_rank_info_agent,
            R.string.noble_rank_info_first,
            R.string.noble_rank_info_second,
            R.string.noble_rank_info_third,
            R.string.noble_rank_info_fourth,
            R.string.noble_rank_info_fifth,
            R.string.noble_rank_info_sixth,
            R.string.noble_rank_info_seventh,
            R.string.noble_rank_info_eighth,
            R.string.noble_special_rounded,
            R.string.noble_special_rounded_side,
            R.string.noble_special_square,
            R.string.noble_special_triangular,
    };
    /**
     * Same 22-entry layout as rankNameIds, read by getRankDescId.
     */
    public static final int[] rankDescIds = {
            R.string.noble_rank_desc_agent,
            R.string.noble_rank_desc_first,
            R.string.noble_rank_desc_second,
            R.string.noble_rank_desc_third,
            R.string.noble_rank_desc_fourth,
            R.string.noble_rank_desc_fifth,
            R.string.noble_rank_desc_sixth,
            R.string.noble_rank_desc_seventh,
            R.string.noble_rank_desc_eighth,
            R.string.noble_rank_desc_info_agent,
            R.string.noble_rank_desc_info_first,
            R.string.noble_rank_desc_info_second,
            R.string.noble_rank_desc_info_third,
            R.string.noble_rank_desc_info_fourth,
            R.string.noble_rank_desc_info_fifth,
            R.string.noble_rank_desc_info_sixth,
            R.string.noble_rank_desc_info_seventh,
            R.string.noble_rank_desc_info_eighth,
            R.string.noble_special_rounded_desc,
            R.string.noble_special_rounded_side_desc,
            R.string.noble_special_square_desc,
            R.string.noble_special_triangular_desc,
    };
    /**
     * No range check here: a level outside 0..21 throws ArrayIndexOutOfBoundsException, unlike
     * getRankIconId and getRankNameId, which fall back.
     */
    public static int getRankDescId(int level){
        return rankDescIds[level];
    }
    /**
     * Negatives get index 0 and any level of 22 or more gets noble_special_square_back, which is
     * also entry 19; e.g. level 5 gives noble_rank_fifth.
     */
    public static int getRankIconId(int level) {
        if (level < 0) return rankIconIds[0];
        if (level >= rankIconIds.length) return R.drawable.noble_special_square_back;
        return rankIconIds[level];
    }
    /**
     * Negatives get entry 0 and any level of 22 or more gets R.string.noble_special_square, which
     * is also entry 20.
     */
    public static int getRankNameId(int level) {
        if (level < 0) return rankNameIds[0];
        if (level >= rankNameIds.length) return R.string.noble_special_square;
        return rankNameIds[level];
    }
    /**
     * Returns an empty path for levels outside 1..7, the same value index 0 of screenSvgaPaths
     * holds.
     */
    public static String getScreenSvgaPath(int level) {
        if (!isValidLevel(level)) return "";
        return screenSvgaPaths[level];
    }

    /**
     * Nameplate pieces and the header animation background of the profile screen, indexed by
     * level 1..7; entry 0 is 0, as in levelFrameIds.
     */
    public static final int[] nameplateLineIds = {
            0,
            R.drawable.noble_nameplate_line_1,
            R.drawable.noble_nameplate_line_2,
            R.drawable.noble_nameplate_line_3,
            R.drawable.noble_nameplate_line_4,
            R.drawable.noble_nameplate_line_5,
            R.drawable.noble_nameplate_line_6,
            R.drawable.noble_nameplate_line_7
    };
    /**
     * Same layout as nameplateLineIds: 0 at index 0, then one icon per level 1..7.
     */
    public static final int[] nameplateIconIds = {
            0,
            R.drawable.noble_nameplate_icon_1,
            R.drawable.noble_nameplate_icon_2,
            R.drawable.noble_nameplate_icon_3,
            R.drawable.noble_nameplate_icon_4,
            R.drawable.noble_nameplate_icon_5,
            R.drawable.noble_nameplate_icon_6,
            R.drawable.noble_nameplate_icon_7
    };
    /**
     * Same layout again, read by getAnimBackground.
     */
    public static final int[] animBackgroundIds = {
            0,
            R.drawable.noble_anim_bg_1,
            R.drawable.noble_anim_bg_2,
            R.drawable.noble_anim_bg_3,
            R.drawable.noble_anim_bg_4,
            R.drawable.noble_anim_bg_5,
            R.drawable.noble_anim_bg_6,
            R.drawable.noble_anim_bg_7
    };

    /**
     * 0, meaning no nameplate line, for levels outside 1..7.
     */
    public static int getNameplateLine(int level) {
        // Level N reads index N, so the 0 stored at index 0 is never reached through this getter.
        if (!isValidLevel(level)) return 0;
        return nameplateLineIds[level];
    }

    /**
     * 0, meaning no nameplate icon, for levels outside 1..7.
     */
    public static int getNameplateIcon(int level) {
        if (!isValidLevel(level)) return 0;
        return nameplateIconIds[level];
    }

    /**
     * 0, meaning no background, for levels outside 1..7.
     */
    public static int getAnimBackground(int level) {
        if (!isValidLevel(level)) return 0;
        return animBackgroundIds[level];
    }
}
