/*
 * Shows the user's friends in a RecyclerView with sticky alphabetic section headers, and handles
 * taps on each row. Rows are bound from the friends list, which setNewData refills in place.
 * Header ids come from each entry's pinyin index, so adjacent rows with the same id share one
 * header. Search mode swaps the name for a highlighted nickname or remark. Select mode makes a tap
 * return the friend's id to the calling activity instead of opening a chat. A long press asks for
 * confirmation and sends a delete request whose callback edits this list.
 */
package com.belvolio.friend.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.adapter.MessageAdapter;
import com.belvolio.util.NobleResources;
import com.belvolio.util.RichCharmLevels;
import com.belvolio.user.activity.DressUpActivity;
import com.belvolio.user.activity.UserProfileActivity;
import com.belvolio.widget.LevelView;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.UserHeadImage;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.bean.user.RichAndCharmBean;
import com.lee.module_base.api.request.FriendRequest;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.CTextUtils;
import com.lee.module_base.utils.NumberUtils;
import com.lee.module_base.view.dialog.TwoButtonDialog;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

public class FriendListAdapter extends RecyclerView.Adapter<FriendListAdapter.FriendViewHolder>
        implements StickyRecyclerHeadersAdapter<FriendListAdapter.StickyHeaderHolder> {

    private Context context;

    /**
     * Package-visible so DeleteFriendCallback can remove an entry directly; the adapter holds the
     * caller's list instance, not a copy.
     */
    List<FriendInfoBean> friends;

    /**
     * Neither mode setter refreshes the rows, so a change only shows on rows bound afterwards.
     */
    private boolean selectMode;
    private boolean searchMode;

    public FriendListAdapter(Context context, List<FriendInfoBean> list) {
        this.context = context;
        this.friends = list;

    }

    public List<FriendInfoBean> getData() {
        // Returns a fresh empty list when none was given, so callers never get null, but items
        // added to that empty list do not reach the adapter.
        return null == friends ? new ArrayList<>() : friends;
    }

    @Override
    public int getItemCount() {
        return null == friends ? 0 : friends.size();
    }

    public void setNewData(List<FriendInfoBean> list) {
        // Does nothing if either list is null. Otherwise it empties the held list and copies the
        // new entries into it, so the list passed to the constructor changes too.
        if (null != list && null != friends) {
            friends.clear();
            friends.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    @Override
    public FriendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FriendViewHolder(View.inflate(context, R.layout.item_friend, null));
    }

    @Override
    public void onBindViewHolder(FriendViewHolder holder, int position) {
        holder.bind(friends.get(position), position);
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the character code of the first index letter: index "A" gives 65 and
        // "B" gives 66. A null entry gets 0, and the star index gets the fixed id 567.
        FriendInfoBean friend = friends.get(position);
        if (friend == null) {
            return 0;
        }
        if ("☆".equals(friend.getPinYinIndex())) {
            return 567;
        }
        String pinYinIndex = friends.get(position).getPinYinIndex();
        // 没有索引的条目沿用上一条的分组
        if (TextUtils.isEmpty(pinYinIndex)) {
            // Walks back to the nearest earlier entry that has an index. For example, an empty
            // index at position 5 after "B" at position 4 yields 66. An empty index at position 0
            // falls into the same 567 group as the star.
            return position > 0 ? getHeaderId(position - 1) : 567;
        }
        return pinYinIndex.charAt(0);
    }

    @Override
    public StickyHeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = View.inflate(context, R.layout.item_friend_sticky, null);
        return new StickyHeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(StickyHeaderHolder holder, int position) {
        // The header shows the index text of the row at the position it is given.
        if (holder != null)
            holder.bind(friends.get(position), position);
    }

    public void setSearchMode(boolean mode) {
        searchMode = mode;
    }

    public static class StickyHeaderHolder extends RecyclerView.ViewHolder {

        TextView title;

        private StickyHeaderHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }

        private void bind(FriendInfoBean bean, int position) {
            // A null entry hides the title instead of showing empty text.
            if (bean == null) {
                title.setVisibility(View.GONE);
                return;
            }
            String text = bean.getPinYinIndex();
            title.setText(text);
            title.setVisibility(View.VISIBLE);
        }
    }

    public class FriendViewHolder extends RecyclerView.ViewHolder {
        // 外部适配器，供删除回调使用
        final FriendListAdapter adapter = FriendListAdapter.this;
        UserHeadImage headImage;
        NikeNameTextView nickName;
        TextView intimacyText;
        LevelView levelView;
        ImageView richesIcon;
        ImageView charmIcon;
        ImageView intimacyIcon;
        ImageView nobleIcon;
        View content;

        public FriendViewHolder(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.head_pic);
            nickName = itemView.findViewById(R.id.tv_nick_name);
            intimacyText = itemView.findViewById(R.id.tv_intimacy_num);
            intimacyIcon = itemView.findViewById(R.id.iv_intimacy_icon);
            nobleIcon = itemView.findViewById(R.id.noble_icon);
            content = itemView.findViewById(io.rong.imlib.R.id.content);
            levelView = itemView.findViewById(R.id.level_view);
            richesIcon = itemView.findViewById(R.id.iv_riches_icon);
            charmIcon = itemView.findViewById(R.id.iv_charm_icon);

        }

        public void bind(FriendInfoBean friendInfoBean, int position) {
            // Missing level data falls back to a default LevelInfoBean, so the level view is set
            // on every bind.
            LevelInfoBean levelInfoBean = friendInfoBean.getLevelInfoBean();
            if (levelInfoBean == null) {
                levelInfoBean = new LevelInfoBean();
            }
            levelView.setLevel(levelInfoBean.getLevel());
            RichAndCharmBean richesAndCharm = friendInfoBean.getRichesAndCharm();
            if (richesAndCharm != null) {
                richesIcon.setImageResource(RichCharmLevels.getInstance().getRichLevelBackgroundId(richesAndCharm.getRichesLevel()));
                charmIcon.setImageResource(RichCharmLevels.getInstance().getCharmLevelBackgroundId(richesAndCharm.getCharmLevel()));
            } else {
                richesIcon.setImageDrawable(null);
                charmIcon.setImageDrawable(null);
            }


            // The noble tag is shown only for a type NobleResources accepts; otherwise it is
            // hidden.
            if (NobleResources.isValidLevel(friendInfoBean.getNobleType())) {
                nobleIcon.setImageResource(NobleResources.getLevelTagId(friendInfoBean.getNobleType()));
                nobleIcon.setVisibility(View.VISIBLE);
            } else {
                nobleIcon.setVisibility(View.GONE);
            }

            DressUpBean dressBean = friendInfoBean.getDressBean();
            // When the friend already has a dress bean, the head URL and sex are written into that
            // same object; otherwise a new bean is filled for this bind only.
            if (dressBean == null)
                dressBean = new DressUpBean();
            dressBean.headPicImage = friendInfoBean.getHeadPicUrl();
            dressBean.sex = friendInfoBean.getSex();
            headImage.setHeadData(dressBean);
            nickName.setDressBean(dressBean);

            // The intimacy value is shown as formatted text and also chooses the badge image
            // through MessageAdapter.
            intimacyText.setText(NumberUtils.INSTANCE.formattNumber(String.valueOf(friendInfoBean.getIntimacy())));
            intimacyIcon.setImageResource(MessageAdapter.getLevelBadge(friendInfoBean.getIntimacy()));

            if (searchMode) {
                // A value of -1 marks no match. A nickname match wins over a remark match, and the
                // colour span runs from the start to the end offset in whichever text is chosen.
                if (friendInfoBean.highNickStart != -1) {
                    SpannableStringBuilder builder = CTextUtils.getBuilder(friendInfoBean.getNickName()).create();
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#3AD2FF"));
                    builder.setSpan(foregroundColorSpan, friendInfoBean.highNickStart, friendInfoBean.highNickEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    nickName.setText(builder);
                } else if (friendInfoBean.highRemarkStart != -1) {
                    SpannableStringBuilder builder = CTextUtils.getBuilder(friendInfoBean.getRemarks()).create();
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#3AD2FF"));
                    builder.setSpan(foregroundColorSpan, friendInfoBean.highRemarkStart, friendInfoBean.highRemarkEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    nickName.setText(builder);
                }
            } else {
                // Outside search mode the row shows getName(), not the nickname or remark used for
                // highlights.
                nickName.setText(friendInfoBean.getName());
            }

            // Listeners are set again on each bind so they capture this entry, not the one a
            // recycled view held before.
            content.setOnClickListener(v -> {
                if (selectMode) {
                    // In select mode the intent only carries the friend id under "id" as the
                    // activity result. The activity finishes only when the context is an Activity.
                    Intent intent = new Intent(context, DressUpActivity.class);
                    intent.putExtra("id", friendInfoBean.getFriendUserId());
                    if (context instanceof Activity) {
                        ((Activity) context).setResult(Activity.RESULT_OK, intent);
                        ((Activity) context).finish();
                    }
                } else {
                    // Otherwise opens the chat route with the friend's id, name and head picture.
                    ARouter.getInstance().build("chat")
                            .withLong("chat_u_id", friendInfoBean.getFriendUserId())
                            .withString("chat_u_name", friendInfoBean.getName())
                            .withString("chat_u_pic", friendInfoBean.getHeadPicUrl())
                            .navigation(context);
                }
            });

            // Tapping the avatar opens the profile in every mode.
            headImage.setOnClickListener(v -> UserProfileActivity.Companion.start(context, String.valueOf(friendInfoBean.getFriendUserId())));

            content.setOnLongClickListener(v -> {
                // The delete request is sent only after the user confirms; cancel closes the
                // dialog and does nothing else.
                new TwoButtonDialog(context)
                        .setContent(AppUtils.getString(com.lee.module_base.R.string.is_delete_friend))
                        .setCancel(com.lee.module_base.R.string.cancel, null)
                        .setSure(R.string.sure, () -> {
                            // The friend bound here is the one removed from the list on success.
                            DeleteFriendCallback callback = new DeleteFriendCallback(this, position, friendInfoBean);
                            // The user id goes to the request as a string built from the numeric
                            // id.
                            FriendRequest.deleteFriend(""+friendInfoBean.getFriendUserId(), callback);
                        })
                        .show();
                // Returns true, so the long press is reported as consumed.
                return true;
            });
        }
    }
}
