package com.belvolio.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.databinding.ActivityFeedImagePicPreBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.base.activity.BaseVMActivity;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.ArrayList;

/**
 * Shows a feed's pictures one a page, from the one tapped; the title counts "n/total". Opened from
 * the feed list (FROM_FEED) and from a feed's detail (TYPE_PREVIEW).
 */
public class FeedImagePicPreActivity extends BaseVMActivity<BaseViewModel, ActivityFeedImagePicPreBinding> {
    public static final int FROM_FEED = 1;
    public static final int TYPE_PREVIEW = 2;

    private ArrayList<String> images;
    private int position;

    public static void start(Activity activity, ArrayList<String> images, int position, int type) {
        Intent intent = new Intent(activity, FeedImagePicPreActivity.class);
        intent.putStringArrayListExtra("images", images);
        intent.putExtra("position", position);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_image_pic_pre;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        images = getIntent().getStringArrayListExtra("images");
        if (images == null) {
            images = new ArrayList<>();
        }
        position = getIntent().getIntExtra("position", 0);
    }

    @Override
    protected void processLogic() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(binding.recyclerView);
        binding.recyclerView.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_feed_image_pre, images) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageUtil.displayStaticImage(helper.getView(R.id.iv_image), UrlManager.getRealHeadPath(item), 0);
            }
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    showTitle(layoutManager.findFirstCompletelyVisibleItemPosition());
                }
            }
        });
        binding.recyclerView.scrollToPosition(position);
        showTitle(position);
    }

    private void showTitle(int index) {
        if (index >= 0) {
            binding.toolBar.setTitle((index + 1) + "/" + images.size());
        }
    }
}
