/*
 * Binds family feed rows of two layouts, image posts and text notices, from FamilyFeedBean items.
 * convert picks bindImageFeed or bindTextFeed by item type, and each of these first calls
 * bindCommon. bindCommon fills the author header, badge, counters and like icon, a nested reply
 * list and the iv_new marker. Taps on the avatar, more button, like, comment and gift counters are
 * registered as library child clicks for the host's listener, while reply taps and "check all"
 * taps are posted as EventBus events. A nested reply adapter stays on its recycled row view, so
 * footerViews lets a rebound row reuse its footer rather than build another.
 */
package com.belvolio.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.belvolio.R;
import com.belvolio.home.activity.FeedImagePicPreActivity;
import com.belvolio.util.FamilyUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.lee.module_base.api.bean.family.EMoreBean;
import com.lee.module_base.api.bean.family.FamilyFeedBean;
import com.lee.module_base.api.bean.family.ReplyAdapterGotoDetailsBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FamilyFeedAdapter extends BaseMultiItemQuickAdapter<FamilyFeedBean, BaseViewHolder> {

    /**
     * Feed id read from SPUtils once, at construction; the row whose feed id equals it shows
     * iv_new. A value stored later does not reach this adapter instance.
     */
    private String lastPosition;
    private Activity activity;
    /**
     * Holds one "check all" footer per nested reply adapter. Because a recycled row keeps its
     * RecyclerView and reply adapter, the key survives rebinding, and the footer's text and click
     * target are refreshed instead of a second footer being added.
     */
    private HashMap<BaseQuickAdapter<?,?>, View> footerViews = new HashMap<>();

    public FamilyFeedAdapter(List<FamilyFeedBean> data, Activity activity) {
        super(data);
        this.activity = activity;
        // Both layouts must contain every id that bindCommon touches, since bindCommon runs for
        // either item type.
        addItemType(FamilyFeedBean.ITEM_TYPE_IMAGE, R.layout.item_family_feed_image);
        addItemType(FamilyFeedBean.ITEM_TYPE_TEXT, R.layout.item_family_feed_text);
        lastPosition = SPUtils.getInstance().getString("lastPosition");
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyFeedBean item) {
        // Item types other than these two bind nothing.
        switch (item.getItemType()) {
            case FamilyFeedBean.ITEM_TYPE_IMAGE:
                bindImageFeed(helper, item);
                break;
            case FamilyFeedBean.ITEM_TYPE_TEXT:
                bindTextFeed(helper, item);
                break;
            default:
                break;
        }
    }

    private void bindImageFeed(BaseViewHolder helper, FamilyFeedBean item) {
        bindCommon(helper, item);
        BGANinePhotoLayout photoLayout = helper.getView(R.id.photo);
        List<String> images = item.getImages();
        // With images, the content gets 16dp of bottom padding and the photo grid is shown.
        // Without images, the grid is gone and the padding shrinks to 2dp.
        if (images != null && images.size() > 0) {
            TextView tv_content = helper.getView(R.id.tv_content);
            tv_content.setPaddingRelative(tv_content.getPaddingStart(),
                    tv_content.getPaddingTop(),
                    tv_content.getPaddingEnd(),
                    ScreenUtil.dp2px(16.0F));
            helper.setGone(R.id.photo, true);
            // Local items pass getImages through a cast, so that list must be an ArrayList for the
            // cast to succeed; other items pass through convertImages.
            photoLayout.setData(item.isLocal() ? (ArrayList<String>) item.getImages() : item.convertImages());
            photoLayout.setDelegate(new BGANinePhotoLayout.Delegate() {
                @Override
                public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String localFile, List<String> list) {
                    // Tapping a photo opens the preview at the tapped index, over the full list
                    // the grid reports.
                    FeedImagePicPreActivity.start(activity, (ArrayList<String>) list, position,
                            FeedImagePicPreActivity.FROM_FEED);
                }
                @Override
                public void onClickExpand(BGANinePhotoLayout ninePhotoLayout, View view, int position, String localFile, List<String> list) {
                }
            });
        } else {
            helper.setGone(R.id.photo, false);
            TextView tv_content = helper.getView(R.id.tv_content);
            tv_content.setPaddingRelative(tv_content.getPaddingStart(),
                    tv_content.getPaddingTop(),
                    tv_content.getPaddingEnd(),
                    ScreenUtil.dp2px(2.0F));
        }
        // This is the same view that was fetched above as a TextView. It is shown only for
        // non-empty content, but setContent runs either way, so a recycled row never keeps the
        // previous post's text.
        ExpandableTextView tv_content = helper.getView(R.id.tv_content);
        String content = item.getContent();
        if(TextUtils.isEmpty(content)){
            helper.setGone(R.id.tv_content, false);
        }else {
            helper.setGone(R.id.tv_content, true);
        }
        tv_content.setContent(content);
    }

    private void bindTextFeed(BaseViewHolder helper, FamilyFeedBean item) {
        bindCommon(helper, item);
        TextView tv_text = helper.getView(R.id.tv_text);
        // The notice text is built by FamilyUtils.buildNoticeText from the whole item rather than
        // from a single field.
        tv_text.setText(FamilyUtils.buildNoticeText(item));
    }

    /**
     * Runs for both item types. Avatar, nickname, name color and time are set only when the info
     * bean exists; when it is null, those views are left untouched.
     */
    private void bindCommon(BaseViewHolder helper, FamilyFeedBean item) {
        FamilyFeedBean.InfoBeanBean infoBean = item.getInfoBean();
        if (infoBean != null) {
            String headPic = UrlManager.getRealHeadPath(infoBean.getHeadPicUrl());
            ImageUtil.displayUserHeadPic(helper.getView(R.id.iv_avatar), headPic);
            helper.addOnClickListener(new int[]{R.id.iv_avatar});
            TextView tv_nickname = helper.getView(R.id.tv_nickname);
            tv_nickname.setText(infoBean.getNickName());
            tv_nickname.setTextColor(FamilyUtils.getUserTypeColor(item.getUserType()));
            ((TextView) helper.getView(R.id.tv_create_time)).setText(
                    DateTimeUtils.getFamilyTime(item.getCreateTime()));
        }
        // A user type of -1 hides the level badge. Any other value shows the icon that
        // FamilyUtils.getLevelIcon returns for it.
        if (item.getUserType() != -1) {
            helper.setGone(R.id.iv_badge, true);
            helper.setImageResource(R.id.iv_badge, FamilyUtils.getLevelIcon(item.getUserType()));
        } else {
            helper.setGone(R.id.iv_badge, false);
        }

        TextView tv_comment_count = helper.getView(R.id.tv_comment_count);
        tv_comment_count.setText(String.valueOf(item.getReplyNumber()));
        TextView tv_gift_count = helper.getView(R.id.tv_gift_count);
        tv_gift_count.setText(String.valueOf(item.getSendGiftNumber()));
        TextView tv_like = helper.getView(R.id.tv_like);
        tv_like.setText(String.valueOf(item.getLikeNumber()));
        // isIsLike false uses ic_icon_like_small_1 and true uses ic_icon_like_small_2. Both
        // branches set the drawable, so a recycled row never shows the previous item's like state.
        if (!item.isIsLike()) {
            tv_like.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    mContext.getResources().getDrawable(R.drawable.ic_icon_like_small_1), null, null, null);
        } else {
            tv_like.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    mContext.getResources().getDrawable(R.drawable.ic_icon_like_small_2), null, null, null);
        }
        // These ids report to the host's OnItemChildClickListener rather than being handled here.
        helper.addOnClickListener(new int[]{R.id.iv_more});
        helper.addOnClickListener(new int[]{R.id.tv_like});
        helper.addOnClickListener(new int[]{R.id.tv_comment_count});
        helper.addOnClickListener(new int[]{R.id.tv_gift_count});

        RecyclerView rv = helper.getView(R.id.rv_comment);
        // With nested scrolling off, the reply list moves with the outer feed instead of scrolling
        // on its own.
        rv.setNestedScrollingEnabled(false);
        RecyclerView.Adapter adapter = rv.getAdapter();
        // The layout manager and the ReplyTextAdapter are created only the first time a row view
        // is bound; later binds reuse them and change only the data and the footer.
        if (rv.getLayoutManager() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv.setLayoutManager(layoutManager);
        }
        if (adapter == null) {
            adapter = new ReplyTextAdapter(R.layout.item_family_feed_reply, new ArrayList<>());
            rv.setAdapter(adapter);
        }
        // The instanceof check keeps the reply steps from running if rv holds an adapter of
        // another type.
        if (adapter instanceof ReplyTextAdapter) {
            ReplyTextAdapter replyAdapter = (ReplyTextAdapter) adapter;
            List<FamilyFeedBean.ReplayBeansBean> replayBeans = item.getReplayBeans();
            if (replayBeans != null && replayBeans.size() > 0) {

                rv.setVisibility(View.VISIBLE);
                // Example: a total of 7 with 5 replies carried shows the first 3 plus a footer
                // reading "check all" with 7. A total of 3 with 3 carried shows all of them and
                // removes any footer.
                if (item.getReplyNumber() > 3) {
                    //如果总回复条数大于3条,就显示前三条回复,然后再添加一个查看全部
                    ArrayList<FamilyFeedBean.ReplayBeansBean> list = new ArrayList<>();
                    // If the item carries fewer than 3 replies while the total is above 3, the
                    // carried replies are shown above the footer.
                    if (replayBeans.size() > 0) {
                        for (int i=0; i<Math.min(3, replayBeans.size()); i++) {
                            list.add(replayBeans.get(i));
                        }
                    }
                    replyAdapter.setNewData(list);
                    // The first time an item with more than 3 replies reaches this row view, a
                    // footer is created, attached and recorded; later binds take the else branch.
                    View footer = footerViews.get(replyAdapter);
                    if (footer == null) {
                        TextView textView = new TextView(mContext);
                        textView.setText(String.format( mContext.getString(R.string.comment_check_all),
                                String.valueOf(item.getReplyNumber())));
                        textView.setTextColor(mContext.getResources().getColor(R.color.txt_common_w));
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The position is read when the footer is tapped rather than
                                // captured at bind, so it reflects where the row is at that
                                // moment.
                                EventBus.getDefault().post(new EMoreBean(item, helper.getAdapterPosition()));
                            }
                        });
                        replyAdapter.addFooterView(textView);
                        footerViews.put(replyAdapter, textView);
                    } else {
                        if (footer instanceof TextView) {
                            TextView tv = (TextView) footer;
                            tv.setText(String.format( mContext.getString(R.string.comment_check_all),
                                    String.valueOf(item.getReplyNumber())));
                            // the footer is reused when the row is rebound, so it must open the current feed
                            tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    EventBus.getDefault().post(new EMoreBean(item, helper.getAdapterPosition()));
                                }
                            });
                            // A footer removed while this row showed 3 or fewer replies is
                            // attached again here. The count check keeps it from being added
                            // twice.
                            if (replyAdapter.getFooterLayoutCount() == 0) {
                                replyAdapter.addFooterView(tv);
                            }
                        }
                    }
                } else {
                    //如果总回复条数不大于3条，就全部显示并移除页脚
                    replyAdapter.setNewData(replayBeans);
                    // The footer is only detached, not dropped from footerViews, so a later item
                    // with more than 3 replies can attach it again.
                    View footer = footerViews.get(replyAdapter);
                    if (footer != null) {
                        replyAdapter.removeFooterView(footer);
                    }
                }
                // A reply tap posts a ReplyAdapterGotoDetailsBean carrying the feed, one less than
                // the row's adapter position, the constant 3, and the tapped reply.
                replyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        FamilyFeedBean.ReplayBeansBean bean = replyAdapter.getItem(position);
                        ReplyAdapterGotoDetailsBean gotoDetailsBean = new ReplyAdapterGotoDetailsBean(item, helper.getAdapterPosition()-1, 3,bean);
                        EventBus.getDefault().post(gotoDetailsBean);
                    }
                });
            } else {
                // When no replies are carried, the list is hidden even if getReplyNumber is
                // positive.
                rv.setVisibility(View.GONE);
            }
        }

        // An empty stored id matches no row, so the marker stays hidden everywhere.
        if (!TextUtils.isEmpty(lastPosition) && TextUtils.equals(lastPosition, item.getFeedId())) {
            helper.setGone(R.id.iv_new, true);
        } else {
            helper.setGone(R.id.iv_new, false);
        }
    }
}
