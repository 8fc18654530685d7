/*
 * Binds one reply under a family feed post: the author's name and avatar, relative time, reply
 * text, like state and like count. A reply aimed at another user is prefixed with the localized
 * reply word and that user's name plus a colon, colored by their user type. Taps on the like, more
 * and avatar views are reported through the adapter's child click listener.
 */
package com.belvolio.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.util.FamilyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.family.FamilyFeedBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class FamilyReplyAdapter extends BaseQuickAdapter<FamilyFeedBean.ReplayBeansBean, BaseViewHolder> {

    private int likeSelectColor = Color.parseColor("#FF4B6D");

    public FamilyReplyAdapter(int layoutResId, List<FamilyFeedBean.ReplayBeansBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyFeedBean.ReplayBeansBean item) {
        FamilyFeedBean.ReplayBeansBean.UserInfoBeanBean userInfo = item.getUserInfoBean();
        // Without the author's info, nothing in the row is bound and no clicks are registered.
        if (userInfo != null) {
            helper.setText(R.id.tvTitle, userInfo.getNickName());
            TextView tvName = helper.getView(R.id.tvTitle);
            tvName.setTextColor(FamilyUtils.getUserTypeColor(item.getUserType()));
            String head = UrlManager.getRealHeadPath(userInfo.getHeadPicUrl());
            ImageView ivHead = helper.getView(R.id.ivAvatar);
            ImageUtil.displayImage(mContext, ivHead, head, 0);
            helper.setText(R.id.tvTime, DateTimeUtils.getFamilyTime(item.getCreateTime()));
            CharSequence content;
            // A reply whose target user info is missing gets empty text instead of its content.
            if (item.isReplay()) {
                FamilyFeedBean.ReplayBeansBean.UserInfoBeanBean toUserInfo = item.getToUserInfoBean();
                if (toUserInfo != null) {
                    StringBuilder stringBuilder = new StringBuilder(AppUtils.getString(R.string.reply));
                    // The color span runs from the end of the reply word to just after the colon.
                    // Example: a 6-character reply word and the name "Ann" give start 6 and end
                    // 10, coloring "Ann:" but not the content.
                    int start = stringBuilder.length();
                    stringBuilder.append(toUserInfo.getNickName() + ":");
                    int end = stringBuilder.length();
                    stringBuilder.append(item.getContent());
                    SpannableString spannableString = new SpannableString(stringBuilder);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(FamilyUtils.getUserTypeColor(item.getToUserType()));
                    spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    content = spannableString;
                } else {
                    content = "";
                }
            } else {
                content = item.getContent();
            }
            helper.setText(R.id.tvReplyContent, content);
            TextView replyLikeView = helper.getView(R.id.replyLikeView);
            ImageView ivLike = helper.getView(R.id.ivLike);
            int likeCount = item.getLikeNumber();
            // The icon follows isIsLike, while the count text always shows getLikeNumber as it is.
            if (!item.isIsLike()) {
                ivLike.setImageResource(R.drawable.family_comment_icon_like_no);
            } else {
                ivLike.setImageResource(R.drawable.family_comment_icon_like_yes);
            }
            replyLikeView.setText(String.valueOf(likeCount));
            helper.addOnClickListener(R.id.ivLike,R.id.ivMore,R.id.ivAvatar);
        }
    }
}
