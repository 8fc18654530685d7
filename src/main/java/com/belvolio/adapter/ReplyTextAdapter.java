/*
 * Builds each feed reply as one coloured line of text. A plain comment reads "sender:content". A
 * reply reads "sender reply target:content", with the reply word taken from string resources.
 * Names are coloured by user type through FamilyUtils. A row that lacks the user info it needs
 * shows empty text.
 */
package com.belvolio.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.util.FamilyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.family.FamilyFeedBean;
import com.lee.module_base.utils.AppUtils;

import java.util.List;

public class ReplyTextAdapter extends BaseQuickAdapter<FamilyFeedBean.ReplayBeansBean, BaseViewHolder> {

    public ReplyTextAdapter(int layoutResId, List<FamilyFeedBean.ReplayBeansBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyFeedBean.ReplayBeansBean item) {
        TextView tvReplay = helper.getView(R.id.tv_replay);
        // Starting from empty text means a row without the needed user info clears what the
        // recycled view showed.
        CharSequence text  = "";
        if(item.isReplay()){

            FamilyFeedBean.ReplayBeansBean.UserInfoBeanBean userInfoBeanBean = item.getUserInfoBean();
            FamilyFeedBean.ReplayBeansBean.UserInfoBeanBean  toUserInfoBeanBean = item.getToUserInfoBean();
            if(userInfoBeanBean != null && toUserInfoBeanBean != null){
                StringBuilder sb = new StringBuilder(userInfoBeanBean.getNickName());
                // startIndex is the end of the sender's name, so the sender span covers only the
                // name and not the following space.
                int startIndex = sb.length();
                sb.append(" ");
                sb.append(AppUtils.getString(R.string.reply));
                sb.append(" ");
                // With sender "Ann", target "Bob" and a reply word five characters long,
                // startIndex is 3, toStartIndex is 10 and contentStart is 14. The target span then
                // covers "Bob:", colon included.
                int toStartIndex = sb.length();
                sb.append(toUserInfoBeanBean.getNickName());
                sb.append(":");
                int contentStart = sb.length();
                sb.append(item.getContent());

                ForegroundColorSpan  startColor = new ForegroundColorSpan(FamilyUtils.getUserTypeColor(item.getUserType()));
                // Sender and target are coloured separately, each by its own user type.
                ForegroundColorSpan  toStartColor = new ForegroundColorSpan(FamilyUtils.getUserTypeColor(item.getToUserType()));

                SpannableString spannableString  = new SpannableString(sb);
                spannableString.setSpan(startColor,0,startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(toStartColor,toStartIndex,contentStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text = spannableString;
            }

        }else {
            FamilyFeedBean.ReplayBeansBean.UserInfoBeanBean userInfoBeanBean = item.getUserInfoBean();
            if(userInfoBeanBean != null){
                StringBuilder sb = new StringBuilder(userInfoBeanBean.getNickName());
                sb.append(":");
                // For sender "Ann" endIndex is 4, so the coloured span is "Ann:" with its colon.
                int endIndex = sb.length();
                sb.append(item.getContent());

                SpannableString spannableString  = new SpannableString(sb);
                spannableString.setSpan(new ForegroundColorSpan(FamilyUtils.getUserTypeColor(item.getUserType()))
                        ,0,endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text = spannableString;
            }
        }
        tvReplay.setText(text);

    }
}
