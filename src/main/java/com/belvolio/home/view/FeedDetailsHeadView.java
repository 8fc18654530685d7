/*
 * Header for a family feed details screen. Construction inflates the layout, binds the child views
 * to public fields and sets up a horizontal media list. setData then fills the views from a
 * FamilyFeedBean: notice or regular text, the author's avatar and nickname, a nine-photo grid that
 * opens a preview on tap, and reply, like and gift counts. setGiftData refreshes only the gift
 * count, so it can follow setData without redrawing the rest.
 */
package com.belvolio.home.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.belvolio.adapter.LikeAdapter;
import com.belvolio.util.FamilyUtils;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.family.FamilyFeedBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * feed详情的head view
 */
public class FeedDetailsHeadView extends ConstraintLayout {
    public ImageView avatarView;
    public TextView nicknameView;
    public TextView contentView;
    public TextView replyCountView;
    public TextView likeCountView;
    public TextView giftCountView;
    public BGANinePhotoLayout photoLayout;
    public ImageView likeIcon;
    public TextView noticeView;
    public View separator;
    public RecyclerView mediaRecyclerView;
    /**
     * Starts with an empty list and sits in the horizontal rv_media list.
     */
    public LikeAdapter imageAdapter;

    public FeedDetailsHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public FeedDetailsHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_feeddeatils_head, this);
        bindViews();
    }


    private void bindViews() {
        avatarView = findViewById(R.id.iv_avatar);
        ImageView editImage = findViewById(R.id.ic_feededit);
        ImageView genderImage = findViewById(R.id.iv_gender);
        nicknameView = findViewById(R.id.tv_nickname);
        TextView userTimeView = findViewById(R.id.tv_user_time);
        contentView = findViewById(R.id.tv_content);
        replyCountView = findViewById(R.id.tv_reply_count);
        likeCountView = findViewById(R.id.tv_like_count);
        giftCountView = findViewById(R.id.tv_gift_count);
        mediaRecyclerView = findViewById(R.id.rv_media);
        photoLayout = findViewById(R.id.photoLayout);
        likeIcon = findViewById(R.id.ic_like);
        separator = findViewById(R.id.vs_line);
        noticeView = findViewById(R.id.tv_notice);
        // Lays out rv_media as a single horizontal row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mediaRecyclerView.setLayoutManager(layoutManager);
        imageAdapter = new LikeAdapter(R.layout.item_fragment_selected, new ArrayList<>());
        mediaRecyclerView.setAdapter(imageAdapter);

    }

    /**
     * Called last in setData, so the like icon, separator and media list end up hidden whatever
     * earlier steps set.
     */
    private void hideOptionalViews() {
        likeIcon.setVisibility(GONE);
        separator.setVisibility(GONE);
        mediaRecyclerView.setVisibility(View.GONE);
    }

    public void setData(FamilyFeedBean bean) {
        // A null bean leaves every view as it was.
        if (bean == null) {
            return;
        }
        // A notice shows the notice string as content and text from FamilyUtils.buildNoticeText in
        // noticeView; contentView's visibility is not set here, so it keeps whatever an earlier
        // call left.
        if (bean.isNotice()) {
            noticeView.setVisibility(VISIBLE);
            photoLayout.setVisibility(GONE);
            contentView.setText(R.string.notice);
            CharSequence text = FamilyUtils.buildNoticeText(bean);
            noticeView.setText(text);
        } else {
            noticeView.setVisibility(GONE);
            photoLayout.setVisibility(View.VISIBLE);
            // Null or empty content hides the content view.
            if (TextUtils.isEmpty(bean.getContent())) {
                contentView.setVisibility(GONE);
            } else {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(bean.getContent());
            }
        }
        // Without an info bean, the avatar and nickname keep their previous values.
        FamilyFeedBean.InfoBeanBean userBean = bean.getInfoBean();
        if (userBean != null) {
            // The stored avatar path goes through UrlManager.getRealHeadPath before loading, the
            // same mapping toRealUrls applies to images.
            String headPath = UrlManager.getRealHeadPath(userBean.getHeadPicUrl());
            ImageUtil.displayImage(getContext(), avatarView,headPath,0);
            nicknameView.setText(userBean.getNickName());
        }
        List<String> images = bean.getImages();
        // A non-empty image list shows the grid even for notices, overriding the GONE set in the
        // notice branch.
        if (images != null && images.size() > 0) {
            photoLayout.setVisibility(VISIBLE);
            photoLayout.setData(toRealUrls(images));
            // A new delegate replaces the old one on each setData call.
            photoLayout.setDelegate(new BGANinePhotoLayout.Delegate() {
                @Override
                public void onClickExpand(BGANinePhotoLayout ninePhotoLayout, View itemView, int position, String model, List<String> models) {
                }

                @Override
                public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View itemView, int position, String model, List<String> models) {
                    BGAPhotoPreviewActivity.IntentBuilder photoPreviewwrapper = new BGAPhotoPreviewActivity.IntentBuilder(getContext());
                    photoPreviewwrapper.saveImgDir((File) null);
                    if (photoLayout.getData() != null && photoLayout.getData().size() > 0) {
                        // One image previews just the tapped item; several pass the whole list
                        // plus the tapped position, so the preview opens on the image that was
                        // tapped.
                        if (photoLayout.getItemCount() == 1) {
                            photoPreviewwrapper.previewPhoto(photoLayout.getCurrentClickItem());
                        } else if (photoLayout.getItemCount() > 1) {
                            photoPreviewwrapper.previewPhotos(photoLayout.getData());
                            photoPreviewwrapper.currentPosition(photoLayout.getCurrentClickItemPosition());
                        }
                        getContext().startActivity(photoPreviewwrapper.build());

                    }
                }
            });
        } else if (bean.isNotice()) {
            // A notice with no images gives up its grid space (GONE), while a regular post with no
            // images keeps the space with INVISIBLE.
            photoLayout.setVisibility(GONE);

        } else {
            photoLayout.setVisibility(View.INVISIBLE);
        }


        int replyNumber = bean.getReplyNumber();
        replyCountView.setText(String.valueOf(replyNumber));
        int likeNumber = bean.getLikeNumber();
        likeCountView.setText(String.valueOf(likeNumber));
        // Liked posts get red text and a red heart on both the count and the icon; others get
        // white text and a white star.
        if (!bean.isIsLike()) {
            likeCountView.setTextColor(Color.WHITE);
            // The icon goes on the start side of the like count, drawn at its intrinsic size.
            likeCountView.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.mipmap.b_home_start_icon_white), null, null, null);
            likeIcon.setImageResource(R.mipmap.b_home_start_icon_white);
        } else {
            likeCountView.setTextColor(Color.parseColor("#FF4B6D"));
            likeIcon.setImageResource(R.mipmap.b_home_like_icon_red);
            likeCountView. setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.mipmap.b_home_like_icon_red),null,null,null);
        }
        int sendGiftNumber = bean.getSendGiftNumber();
        giftCountView.setText(String.valueOf(sendGiftNumber));
        hideOptionalViews();

    }

    /**
     * Maps each path through UrlManager.getRealHeadPath in order; null or empty input gives an
     * empty list, e.g. two paths give two URLs.
     */
    public ArrayList<String> toRealUrls(List<String> images) {
        ArrayList<String> realUrls = new ArrayList<>();
        if (images != null && images.size() > 0) {
            for (String uri : images) {
                realUrls.add(UrlManager.getRealHeadPath(uri));
            }
        }
        return realUrls;
    }

    /**
     * 设置发礼物情况
     */
    public void setGiftData(FamilyFeedBean bean){
        // A null bean leaves the gift count unchanged.
        if (bean == null) {
            return;
        }
        int sendGiftNumber = bean.getSendGiftNumber();
        giftCountView.setText(String.valueOf(sendGiftNumber));
    }
}
