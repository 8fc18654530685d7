/*
 * Binds rows of the family leaderboard in two layouts, item type 1 and type 2, which share the
 * same view ids. Each row shows the rank number, family image, name, and a comma-formatted score
 * after a label with a crown image. Three switch helpers use the rank to pick the number's color,
 * a level badge and an avatar mark. Ranks 1 to 3 get their own color, badge and mark, while every
 * other rank shares a fallback color and badge and gets no mark.
 */
package com.belvolio.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.TextView;

import com.belvolio.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.family.FamilyRankBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.NumberUtils;
import com.lee.module_base.view.emoji.CenterImageSpan;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class FamilyRankAdapter extends BaseMultiItemQuickAdapter<FamilyRankBean, BaseViewHolder> {


    /**
     * Indexed by rank: 0 for rank 1, 1 for rank 2, 2 for rank 3, and 3 for every other rank, as
     * mapped in rankColor.
     */
    public static final int[] RANK_COLORS = new int[]{
            Color.parseColor("#FFCC45"),
            Color.parseColor("#F1F1F1"),
            Color.parseColor("#F86B00"),
            Color.parseColor("#F1F1F1"),
    };

    /**
     * Decoded on first use in formatScore and reused for every later row.
     */
    private Bitmap crownBitmap;

    public FamilyRankAdapter(List<FamilyRankBean> data) {
        super(data);
        addItemType(1, R.layout.family_rank_item_top10);
        addItemType(2, R.layout.family_rank_item_top10_bottom);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyRankBean item) {
        TextView tvRank = helper.getView(R.id.tvRank);
        // 排名
        tvRank.setText(String.valueOf(item.getRank()));
        tvRank.setTextColor(rankColor(item));
        // 图片
        RoundedImageView ivFamilyImage = helper.getView(R.id.ivAvatar);
        ImageUtil.displayStaticImage(ivFamilyImage, UrlManager.getRealHeadPath(item.getFamilyImage()), 0);
        // 分数
        TextView tvScore = helper.getView(R.id.tvScore);
        String formatSCore = NumberUtils.INSTANCE.formatNumWithComma(item.getScore());
        tvScore.setText(formatScore(formatSCore));
        // 名前
        helper.setText(R.id.tvTitle,item.getFamilyName());
        // 徽章
        helper.setImageResource(R.id.ivLevel, rankBadgeRes(item.getRank()));
        // 头像上标志
        helper.setImageResource(R.id.avatarBadge, rankIconRes(item.getRank()));
    }

    /** 带图标的分数文本，图标替换标题后的空格 */
    private CharSequence formatScore(String score) {
        // The image span covers the single character at index, which is the space right after the
        // label. Example: a 5-character label builds label + " 1,234", and the span replaces the
        // character at position 5.
        String scoreStr = mContext.getString(R.string.family_rank_score);
        int index = scoreStr.length();
        SpannableString ss = new SpannableString(scoreStr + " " + score);
        // If decoding returns null, the field stays null, the next call tries again, and this
        // score is returned as plain text.
        if (this.crownBitmap == null) {
            this.crownBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.family_rank_score);
        }
        if (this.crownBitmap != null) {
            CenterImageSpan span = new CenterImageSpan(mContext, this.crownBitmap);
            ss.setSpan(span,index,index + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /** 排名颜色 */
    private int rankColor(FamilyRankBean item) {
        int color;
        switch (item.getRank()) {
            case 1:
                color = RANK_COLORS[0];
                break;
            case 2:
                color = RANK_COLORS[1];
                break;
            case 3:
                color = RANK_COLORS[2];
                break;
            default:
                color = RANK_COLORS[3];
                break;
        }
        return color;
    }

    /** 排名徽章 */
    private int rankBadgeRes(int rank) {
        switch (rank) {
            case 1:
                return R.drawable.family_rank_icon_first;
            case 2:
                return R.drawable.family_rank_icon_second;
            case 3:
                return R.drawable.family_rank_icon_third;
            default:
                return R.drawable.family_rank_icon_other;
        }
    }

    /** 头像上标志 */
    private int rankIconRes(int rank) {
        switch (rank) {
            case 1:
                return R.drawable.family_rank_crown_first;
            case 2:
                return R.drawable.family_rank_crown_second;
            case 3:
                return R.drawable.family_rank_crown_third;
            default:
                // Ranks past three get 0, which names no drawable, so no mark is shown on the
                // avatar.
                return 0;
        }
    }
}
