/*
 * Binds a family notification row about a feed post or a reply. It shows the sender's avatar, the
 * name tinted by user type, the relative time, a preview of the target and an indicator of what
 * happened. The item's kind flags pick the preview (first image, notice text or content text) and
 * the indicator (comment text, like icon, or gift icon with count). Gift icons come from the
 * shared StaticResourceManager gift table, keyed by the message's good id.
 */
package com.belvolio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.cache.StaticResourceManager;
import com.belvolio.util.FamilyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.family.FamilyMessageBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;

import java.util.List;

public class FamilyMessageAdapter extends BaseQuickAdapter<FamilyMessageBean, BaseViewHolder> {
    public FamilyMessageAdapter(int layoutResId, List<FamilyMessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyMessageBean item) {
        View contentLayout = helper.getView(R.id.contentLayout);
        ImageView ivAvatar = helper.getView(R.id.ivAvatar);
        ImageView ivLike = helper.getView(R.id.ivLike);
        TextView tvMessage = helper.getView(R.id.tvMessage);
        ImageView ivImage = helper.getView(R.id.ivImage);
        TextView tvContent = helper.getView(R.id.tvContent);
        TextView tvGiftCount = helper.getView(R.id.tvGiftCount);
        ImageView ivGift = helper.getView(R.id.ivGift);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvTime = helper.getView(R.id.tvTime);
        // Unread messages tint the overlay at 0.1 alpha, and read ones make it fully transparent,
        // so only unread rows carry the tint.
        if (!item.isLook()) {
            contentLayout.setAlpha(0.1f);
        } else {
            contentLayout.setAlpha(0);
        }
        String avatar = UrlManager.getRealHeadPath(item.getHeadPic());
        ImageUtil.displayImage(mContext, ivAvatar, avatar, 0);
        tvTitle.setText(item.getNickName());
        int titleColor = FamilyUtils.getUserTypeColor(item.getUserType());
        tvTitle.setTextColor(titleColor);
        tvTime.setText(DateTimeUtils.getFamilyTime(item.getTime()));
        FamilyMessageBean.FeedBean feed = item.getFeed();
        LogUtils.iTag("mydata", "feed：" + feed);
        // Without a feed, the preview and indicator views are not touched.
        if (feed != null) {
            if (item.isCommentFeed() || item.isLikeFeed() || item.isSendGift()) {
                // 针对动态的消息
                LogUtils.iTag("mydata", "评论动态：" + helper.getAdapterPosition());
                List<String> images = feed.getImages();
                // Only the first image is shown, as a thumbnail, with the text view hidden in its
                // place. With no images the text preview is used instead.
                if (images != null && images.size() > 0) {
                    ivImage.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.GONE);
                    String imagePath = UrlManager.getRealHeadPath(images.get(0));
                    ImageUtil.displayImage(mContext, ivImage, imagePath, 0);
                } else {
                    // Posts of type "notice" show a fixed localized string instead of their own
                    // content.
                    if ("notice".equals(feed.getType())) {
                        ivImage.setVisibility(View.GONE);
                        tvContent.setVisibility(View.VISIBLE);
                        tvContent.setText(AppUtils.getString(R.string.notice_content));
                    } else {
                        ivImage.setVisibility(View.GONE);
                        tvContent.setVisibility(View.VISIBLE);
                        tvContent.setText(feed.getContent());
                    }
                }
            } else if (item.isCommentReply() || item.isLikeReply()) {
                // 针对回复的消息
                LogUtils.iTag("mydata", "评论回复：" + helper.getAdapterPosition());
                ivImage.setVisibility(View.GONE);
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(feed.getContent());
            }
            // Comments on a post or a reply show the comment text. The like icon is made
            // INVISIBLE, which keeps its space in the layout, while the gift views are removed
            // with GONE.
            if (item.isCommentFeed() || item.isCommentReply()) {
                ivLike.setVisibility(View.INVISIBLE);
                ivGift.setVisibility(View.GONE);
                tvGiftCount.setVisibility(View.GONE);
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(item.getMessage());
            } else if (item.isLikeReply() || item.isLikeFeed()) {
                ivLike.setVisibility(View.VISIBLE);
                ivGift.setVisibility(View.GONE);
                tvGiftCount.setVisibility(View.GONE);
                tvMessage.setVisibility(View.INVISIBLE);
            } else if (item.isSendGift()) {
                ivLike.setVisibility(View.GONE);
                ivGift.setVisibility(View.VISIBLE);
                tvGiftCount.setVisibility(View.VISIBLE);
                tvMessage.setVisibility(View.INVISIBLE);
                // 礼物
                GiftItemBean giftItem = StaticResourceManager.getInstance().getGiftItem(item.getGoodId());
                // If the good id has no entry in the gift table, the gift views are made visible
                // but no icon or count is bound to them.
                if (giftItem != null) {
                    String giftIcon = UrlManager.getRealHeadPath(giftItem.getImage());
                    ImageUtil.displayImage(mContext, ivGift, giftIcon, 0);
                    // The count is passed as a string into the family_feed_gift_format resource,
                    // so a number of 5 fills the pattern with "5".
                    String giftSend = String.format(AppUtils.getString(R.string.family_feed_gift_format), String.valueOf(item.getNumber()));
                    tvGiftCount.setText(giftSend);
                }
            }
        }
    }
}
