/*
 * Shows room tags in a three-column grid and handles a tap in one of two modes set by the
 * launching intent. In select mode the tapped tag is posted on the EventBus and the screen closes.
 * Otherwise a room list filtered by that tag is opened. Tags come from the cached static resources
 * when present, and from a label resource fetch when the cache is null or empty. The start helper
 * writes the mode extra.
 */
package com.belvolio.room.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.cache.StaticResourceManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.staticbean.StaticResourceBean;
import com.lee.module_base.api.bean.staticbean.TagItemBean;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectTagActivity extends BaseActivity {

    private SelectTagActivity.TagAdapter adapter;
    private RecyclerView recyclerView;
    private boolean selectMode;

    @Override
    public int getLayoutId() {
        return com.belvolio.R.layout.activity_tag;
    }

    @Override
    protected boolean isShowAudioRoomView() {
        return false;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The "is" extra written by start sets the mode, and a launch without it defaults to
        // browse mode.
        selectMode = getIntent().getBooleanExtra("is", false);
        // The adapter must exist before loadTags runs, because loadTags hands data straight to it.
        initRecyclerView();
        loadTags();
    }

    private void initRecyclerView() {
        recyclerView = findViewById(com.belvolio.R.id.rv_tag_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new SelectTagActivity.TagAdapter(com.belvolio.R.layout.item_select_tag);
        recyclerView.setAdapter(adapter);
        // The lambda's adapter parameter shadows the field, so this.adapter is used to get the
        // typed item.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            TagItemBean item = this.adapter.getItem(position);
            // A position with no item gives null, and the tap is then ignored.
            if (item == null) {
                return;
            }
            if (selectMode) {
                // Subscribers receive the TagItemBean itself as the event.
                EventBus.getDefault().post(item);
                finish();
            } else {
                // The list screen gets "1", the tag id as a string, and the tag text.
                RoomListByTagActivity.Launcher.start(SelectTagActivity.this,"1", item.getId() + "", item.getTag());
            }
        });
    }

    private void loadTags() {
        List<TagItemBean> tags = StaticResourceManager.getInstance().getTags();
        // An empty cached list counts as missing, so a fetch runs.
        if (tags != null && !tags.isEmpty()) {
            adapter.setNewData(tags);
        } else {
            // A StaticResourceManager from a different package than the cache one is created to
            // fetch the label resource.
            com.belvolio.gift.staticres.StaticResourceManager staticResourceModel = new com.belvolio.gift.staticres.StaticResourceManager();
            staticResourceModel.fetchResource(Constant.StaticResourceType.label, new RequestCallback<StaticResourceBean>() {
                @Override
                public void onSuccess(StaticResourceBean data) {
                    // A null reply or a missing label section leaves the grid empty, and fetch
                    // errors are ignored as well.
                    if (data != null && data.label != null) {
                        adapter.setNewData(data.label.info);
                    }
                }

                @Override
                public void onError(ApiException e) {

                }
            });
        }
    }

    @Override
    protected void toolBarSetting(BaseToolBar baseToolBar) {
        super.toolBarSetting(baseToolBar);
        baseToolBar.setTitle(R.string.tag);
    }

    /**
     * Grid adapter that can highlight one tag as selected.
     */
    public static class TagAdapter extends BaseQuickAdapter<TagItemBean, BaseViewHolder> {

        private TagItemBean selectedTag;

        public TagAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, TagItemBean item) {
            if (item == null) return;
            // While no tag is selected the background is left as the layout defines it. Once one
            // is set, the cell with the matching id gets bg_tag_select and every other cell gets
            // bg_select.
            if (selectedTag != null) {
                helper.setBackgroundRes(com.belvolio.R.id.tv_select_tag_name, selectedTag.getId() == item.getId() ? com.belvolio.R.drawable.bg_tag_select : com.belvolio.R.drawable.bg_select);
            }
            helper.setText(com.belvolio.R.id.tv_select_tag_name, item.getTag());
        }

        public void setSelectedTag(TagItemBean tag) {
            // Null is ignored, so a selection can be changed but never cleared, and the full
            // refresh redraws every cell's background.
            if (tag == null) return;
            this.selectedTag = tag;
            notifyDataSetChanged();
        }
    }

    /**
     * When selectMode is true, a tap returns the tag and closes the screen; when it is false, a
     * tap opens the tag's room list.
     */
    public static void start(Context context, boolean selectMode) {
        Intent intent = new Intent(context, SelectTagActivity.class);
        intent.putExtra("is", selectMode);
        context.startActivity(intent);
    }
}
