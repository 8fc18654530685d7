/*
 * Renders a history of room notices, and convert picks a binder by notice type. Type 5 gets the
 * wish layout and type 6 gets a tilted gift image. Every other type gets a spanned gift sentence,
 * to which types 8 and 9 add a lucky-bag phrase. All three binders share the same steps: set text
 * direction from AppUtils.isRTL, look up gift data in StaticResourceManager with a fallback built
 * from the notice, register child clicks on both heads and the status image, show relative time,
 * and copy each user's head image into that user's DressUpBean before giving it to a
 * UserHeadImage.
 */
package com.belvolio.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.cache.StaticResourceManager;
import com.belvolio.widget.UserHeadImage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.room.NoticeHistoryBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.base.application.App;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.CTextUtils;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.ImageUtil;

public class NoticeHistoryAdapter extends BaseQuickAdapter<NoticeHistoryBean, BaseViewHolder> {

    /**
     * Only the layout id is given, so the adapter starts with no items and rows arrive later
     * through the base adapter's data methods.
     */
    public NoticeHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }
    public void setLoadEnabled(boolean b) {
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeHistoryBean item) {
        // Holders are reused across types, so each binder sets again the visibility of
        // iv_direction and tv_wish, which another binder may have changed.
        if (item.getType() == 5) {
            bindWishNotice(helper, item);
        } else if (item.getType() == 6) {
            bindRotatedNotice(helper, item);
        } else {
            bindDefaultNotice(helper, item);
        }
    }

    private void bindWishNotice(BaseViewHolder helper, NoticeHistoryBean item) {
        // The null check allows layouts without iv_direction; the view is hidden because only
        // bindRotatedNotice shows it.
        View view = helper.getView(R.id.iv_direction) ;
        if (view != null) view.setVisibility(View.GONE);
        TextView tvName = helper.getView(R.id.tv_content);

        // Direction is set on every bind because a reused holder keeps the last value it was
        // given.
        if (AppUtils.isRTL()) {
            tvName.setTextDirection(View.TEXT_DIRECTION_RTL);
        } else {
            tvName.setTextDirection(View.TEXT_DIRECTION_LTR);
        }

        // Gift details come from the static resource cache by goods id. On a cache miss, a
        // temporary GiftItemBean is built from the notice's own image and name, so the gift image
        // below can still load.
        GiftItemBean giftItem = StaticResourceManager.getInstance().getGiftItem(item.getNotice().getGoodsId());
        if (giftItem == null) {
            giftItem = new GiftItemBean();
            giftItem.setImage(item.getNotice().getImage());
            giftItem.setName(item.getNotice().getName());
        }

        // This base color covers the plain parts of the sentence; the font tags added by
        // buildHtmlMessage give the names their own color.
        helper.setTextColor(R.id.tv_content, Color.parseColor("#FF296A"));
        helper.setText(R.id.tv_content, buildHtmlMessage(
                item.getFromUserNikeName(), item.getToUserNikeName()));
        // These ids are only registered here; the taps themselves reach the adapter's item-child
        // click listener together with the row position.
        helper.addOnClickListener(new int[]{R.id.head_send});
        helper.addOnClickListener(new int[]{R.id.head_receiver});
        // BaseViewHolder.setVisible switches between VISIBLE and INVISIBLE, so the status image
        // keeps its space when the user is offline.
        helper.setVisible(R.id.statusImage, item.isOnline());
        helper.addOnClickListener(new int[]{R.id.statusImage});
        helper.setText( R.id.tv_time, DateTimeUtils.getActiveStringByNow(item.getCreateTime()));

        UserHeadImage head1 = helper.getView(R.id.head_send);
        UserHeadImage head2 = helper.getView(R.id.head_receiver);
        ImageView ivGift = helper.getView(R.id.iv_gift);

        // Both dress beans are used without a null check, so a wish notice must carry both. Their
        // headPicImage field is overwritten with the item's head image URL before display.
        DressUpBean fromUserDressBean = item.getFromUserDressBean();
        DressUpBean toUserDressBean = item.getToUserDressBean();
        fromUserDressBean.headPicImage = item.getFromUserHeadImg();
        head1.setHeadData(fromUserDressBean);
        head1.setBorder(2, Color.parseColor("#3CFFFB"));


        // 接收者
        toUserDressBean.headPicImage = item.getToUserHeadImg();
        head2.setHeadData(toUserDressBean);
        head2.setBorder(2, Color.parseColor("#3CFFFB"));
        ImageUtil.displayStaticImage(mContext, ivGift,
                UrlManager.getRealHeadPath(giftItem.getImage()));

        // Made visible here because the other two binders hide tv_wish on holders this type may
        // reuse.
        TextView tvWish = helper.getView(R.id.tv_wish);
        tvWish.setVisibility(View.VISIBLE);
        // The wish count is passed as text into a format string resource. WishLikeCallback later
        // formats the same resource id with the updated count, so both must stay in step.
        tvWish.setText(String.format(mContext.getString(2131821312),""+item.getNotice().getWish()));

        // A new listener is attached on every bind, so a reused view always holds the current item
        // and TextView rather than those of a previous row.
        tvWish.setOnClickListener(new WishLikeClickListener(this,item,tvWish));

    }

    /**
     * Builds the plain gift sentence used for every type other than 5 and 6.
     */
    private void bindDefaultNotice(BaseViewHolder helper, NoticeHistoryBean item) {
        View view = helper.getView(R.id.iv_direction) ;
        if (view != null) view.setVisibility(View.GONE);
        View tvWish = helper.getView(R.id.tv_wish);
        if (view != null) tvWish.setVisibility(View.GONE);

        TextView tvName = helper.getView(R.id.tv_content);

        if (AppUtils.isRTL()) {
            tvName.setTextDirection(View.TEXT_DIRECTION_RTL);
        } else {
            tvName.setTextDirection(View.TEXT_DIRECTION_LTR);
        }

        // Unlike the wish and rotated binders, this lookup uses the notice's id rather than its
        // goods id.
        GiftItemBean giftItem = StaticResourceManager.getInstance().getGiftItem(item.getNotice().getId());
        if (giftItem == null) {
            giftItem = new GiftItemBean();
            giftItem.setImage(item.getNotice().getImage());
            giftItem.setName(item.getNotice().getName());
        }

        String name1 = item.getFromUserNikeName();
        String send = mContext.getString(R.string.send);
        String name2 = item.getToUserNikeName();
        String giftName = giftItem.getGiftName();
        // For a notice number of 3 this gives "X3".
        String count = "X"+item.getNotice().getNumber();
        boolean isLuckBag = false;

        if (item.getType() == 8 || item.getType() == 9) {   // 幸运礼物
            isLuckBag = true;
        }



        // The pieces are joined in this order: sender, send text, receiver, then the lucky-bag
        // parts (which are empty strings when isLuckBag is false), then gift name and count. For
        // example, senders "A" and "B", gift "Rose" and number 3 with no lucky bag yield "A", send
        // text, "B", "Rose", "X3", separated by single spaces.
        SpannableStringBuilder builder = CTextUtils.getBuilder(name1)
                .append(" ").append(send)
                .setForegroundColor(Color.parseColor("#004053"))
                .setBold()
                .append(" ").append(name2)
                .append(isLuckBag?" 的":"").append(isLuckBag?" "+item.getNotice().getLuckBagNameS():"")
                .setForegroundColor(Color.parseColor("#FFCA28"))
                .append(isLuckBag?" 开出了":"")
                .append(" ").append(giftName)
                .setForegroundColor(Color.parseColor("#FFCA28")).setBold()
                .append(" ").append(count)
                .setForegroundColor(Color.parseColor("#FFCA28")).setBold()
                .create();


        // The base text color comes from a color resource id; the colors in the builder override
        // it where they are applied.
        helper.setTextColor(R.id.tv_content, App.getInstance().getResources().getColor(2131099777));
        helper.setText(R.id.tv_content, builder);
        helper.addOnClickListener(new int[]{R.id.head_send});
        helper.addOnClickListener(new int[]{R.id.head_receiver});
        helper.setVisible(R.id.statusImage, item.isOnline());
        helper.addOnClickListener(new int[]{R.id.statusImage});
        helper.setText( R.id.tv_time, DateTimeUtils.getActiveStringByNow(item.getCreateTime()));

        UserHeadImage head1 = helper.getView(R.id.head_send);
        UserHeadImage head2 = helper.getView(R.id.head_receiver);
        ImageView ivGift = helper.getView(R.id.iv_gift);

        DressUpBean fromUserDressBean = item.getFromUserDressBean();
        DressUpBean toUserDressBean = item.getToUserDressBean();
        fromUserDressBean.headPicImage = item.getFromUserHeadImg();
        head1.setHeadData(fromUserDressBean);
        head1.setBorder(2, Color.parseColor("#3CFFFB"));


        toUserDressBean.headPicImage = item.getToUserHeadImg();
        head2.setHeadData(toUserDressBean);
        head2.setBorder(2, Color.parseColor("#3CFFFB"));
        ImageUtil.displayStaticImage(mContext, ivGift,
                UrlManager.getRealHeadPath(giftItem.getImage()));




    }

    /**
     * Binds type 6 notices. It reuses the gift image in a tilted iv_direction view as well as in
     * iv_gift, and builds a three-name HTML sentence that includes the gift name.
     */
    private void bindRotatedNotice(BaseViewHolder helper, NoticeHistoryBean item) {
        View tvWish = helper.getView(R.id.tv_wish);
        if (tvWish != null) tvWish.setVisibility(View.GONE);
        TextView tvName = helper.getView(R.id.tv_content);

        if (AppUtils.isRTL()) {
            tvName.setTextDirection(View.TEXT_DIRECTION_RTL);
        } else {
            tvName.setTextDirection(View.TEXT_DIRECTION_LTR);
        }

        GiftItemBean giftItem = StaticResourceManager.getInstance().getGiftItem(item.getNotice().getGoodsId());
        if (giftItem == null) {
            giftItem = new GiftItemBean();
            giftItem.setImage(item.getNotice().getImage());
            giftItem.setName(item.getNotice().getName());
        }

        ImageView ivDirection = helper.getView(R.id.iv_direction) ;
        // Shown explicitly because the other binders set iv_direction to GONE on shared holders.
        ivDirection.setVisibility(View.VISIBLE);

        // The image is tilted by 20 degrees in RTL and by -20 in LTR, so it leans toward the
        // reading direction.
        if (AppUtils.isRTL()) {
            ivDirection.setRotation(20);
        } else {
            ivDirection.setRotation(-20);
        }

        ImageUtil.displayStaticImage(mContext, ivDirection,
                UrlManager.getRealHeadPath(giftItem.getImage()));

        helper.setTextColor( R.id.tv_content, Color.parseColor("#3CFFFB"));
        helper.setText(R.id.tv_content, buildHtmlMessage(
                item.getFromUserNikeName(), item.getToUserNikeName(),
                giftItem.getGiftName()));
        helper.addOnClickListener(new int[]{R.id.head_send});
        helper.addOnClickListener(new int[]{R.id.head_receiver});
        helper.setVisible(R.id.statusImage, item.isOnline());
        helper.addOnClickListener(new int[]{R.id.statusImage});
        helper.setText( R.id.tv_time, DateTimeUtils.getActiveStringByNow(item.getCreateTime()));

        UserHeadImage head1 = helper.getView(R.id.head_send);
        UserHeadImage head2 = helper.getView(R.id.head_receiver);
        ImageView ivGift = helper.getView(R.id.iv_gift);

        DressUpBean fromUserDressBean = item.getFromUserDressBean();
        DressUpBean toUserDressBean = item.getToUserDressBean();
        fromUserDressBean.headPicImage = item.getFromUserHeadImg();
        head1.setHeadData(fromUserDressBean);
        head1.setBorder(2, Color.parseColor("#3CFFFB"));


        toUserDressBean.headPicImage = item.getToUserHeadImg();
        head2.setHeadData(toUserDressBean);
        head2.setBorder(2, Color.parseColor("#3CFFFB"));
        ImageUtil.displayStaticImage(mContext, ivGift,
                UrlManager.getRealHeadPath(giftItem.getImage()));

    }



    /**
     * Wraps each name in a font tag, places the names into the format string resource in order,
     * and then Html.fromHtml turns the tags into color spans. The format string must take exactly
     * two string arguments.
     */
    private Spanned buildHtmlMessage(String name1, String name2) {
        String message = String.format(mContext.getString(2131820820),
                "<font color=\'#FD62C5'>" + name1 + "</font>",
                "<font color=\'#FD62C5'>" + name2 + "</font>"
                );
        return Html.fromHtml(message);
    }

    /**
     * Same as the two-name version, but with three placeholders; the third receives the gift name.
     */
    private Spanned buildHtmlMessage(String name1, String name2, String name3) {
        String message = String.format(mContext.getString(2131821570),
                "<font color=\'#FD62C5'>" + name1 + "</font>",
                "<font color=\'#FD62C5'>" + name2 + "</font>",
                "<font color=\'#FD62C5'>" + name3 + "</font>"
        );
        return Html.fromHtml(message);
    }
}
