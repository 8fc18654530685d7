/*
 * Shows the home room list with pull-to-refresh and load-more, as either a linear list or a
 * two-column grid chosen by the saved feed mode and switched by Flag events. Room results arrive
 * in showRooms, which replaces the adapter data and then asks for banners, and showBanners puts
 * one banner entry into that list. The scroll listener requests more rooms ahead of the end and
 * posts HomeShowRefresh once the list has scrolled about a screen height. A HomeRefreshData event
 * scrolls to the top and refreshes.
 */
package com.belvolio.family.feed;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.adapter.HomeRoomAdapter;
import com.belvolio.rank.presenter.RoomListPresenter;
import com.belvolio.j.room.Flag;
import com.belvolio.j.view.HomeDataView;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.api.bean.room.event.HomeRefreshData;
import com.lee.module_base.api.bean.room.event.HomeShowRefresh;
import com.lee.module_base.api.bean.staticbean.BannerItemBean;
import com.lee.module_base.base.fragment.AbstractBaseFragment;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.DatingPlaneMessageManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.ScreenUtil;
import com.lee.module_base.utils.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 显示房间列表，上滑加载更多
 */
public class RoomListFragment2 extends AbstractBaseFragment<RoomListPresenter> implements HomeDataView {
    /**
     * Read once when the class loads; this is the scroll distance after which
     * HomeShowRefresh(true) is posted.
     */
    private static final int screenHeight = ScreenUtil.getScreenHeight();
    private HomeRoomAdapter roomAdapter;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private SmartRefreshLayout refreshLayout;
    private boolean loadingMore;
    /**
     * Last position that triggered a preload, so the same position cannot trigger a second
     * load-more in a row.
     */
    private int lastLoadPosition = 0;
    /**
     * A preload starts when the last visible item is this many positions before the end.
     */
    private int loadThreshold = 10;
    /**
     * Sum of dy since the last pull-to-refresh. It can go past screenHeight and can also fall back
     * as the user scrolls up.
     */
    private int scrollOffset;
    private boolean linearMode = true;

    private void initView() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        refreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
        initAdapter();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int visibleItemPosition = 0;
                // GridLayoutManager extends LinearLayoutManager, so this lookup works in both
                // modes; any other manager leaves the position at 0.
                if (layoutManager instanceof LinearLayoutManager) {
                    visibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                }
                // The match is exact. With 30 items, the load fires only when position 20 is
                // reported as the last visible item during a downward scroll.
                if (visibleItemPosition == layoutManager.getItemCount() - loadThreshold) {
                    if (dy > 0) {
                        if (lastLoadPosition != visibleItemPosition) {
                            lastLoadPosition = visibleItemPosition;
                            if (!loadingMore) {
                                apresenter.loadMoreRooms();
                            }
                        }
                    }
                }
                // The event is posted only on a scroll that starts at or below screenHeight and
                // ends at or above it. With a screen height of 2000, moving from 1900 by 150 to
                // 2050 posts it, and a further 50 to 2100 does not.
                if (scrollOffset > screenHeight) {
                    scrollOffset += dy;
                } else {
                    scrollOffset += dy;
                    if (scrollOffset >= screenHeight) {
                        EventBus.getDefault().post(new HomeShowRefresh(true));
                    }
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the offset and posting HomeShowRefresh(false) lets the next scroll
                // past one screen post true again.
                scrollOffset = 0;
                apresenter.loadRooms();
                EventBus.getDefault().post(new HomeShowRefresh(false));
                DatingPlaneMessageManager.get().pullOnce();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                apresenter.loadMoreRooms();
            }
        });


    }

    private void addBanners(List<BannerItemBean> banners) {
        if (roomAdapter != null) {
            Iterator<RoomBean> iterator = roomAdapter.getData().iterator();
            while (iterator.hasNext()) {
                // The first type 2 entry is dropped only when new banners exist, so refreshed
                // banners replace the old entry rather than adding a second one.
                if (iterator.next().getItemType() == 2 && banners != null) {
                    iterator.remove();
                    break;
                }
            }
            RoomBean bannerItem = new RoomBean();
            bannerItem.banners = banners;
            // With more than six entries the banner goes in at index 6. For example, ten rooms
            // give rooms 0 to 5, then the banner, then rooms 6 to 9. With six or fewer entries the
            // banner is appended last.
            if (roomAdapter.getData().size() > 6)
                roomAdapter.addData(6, bannerItem);
            else
                roomAdapter.addData(bannerItem);
        }
    }

    public static RoomListFragment2 newInstance() {
        Bundle args = new Bundle();
        RoomListFragment2 fragment = new RoomListFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_list2;
    }

    @Override
    protected void initData() {
        linearMode = UserManager.getInstance().isFeedRoomListModel();
        registerEvent();
        initView();
    }


    @Override
    public void showBanners(final List<BannerItemBean> banners) {
        if (getActivity() != null) {
            // Adapter changes are moved onto the main thread; when the fragment has no activity,
            // the banners are dropped.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addBanners(banners);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(HomeRefreshData event) {
        if (recyclerView != null) {
            // Scrolls to the top before starting the refresh animation.
            recyclerView.scrollToPosition(0);
        }
        refreshLayout.autoRefresh();
    }

    @Override
    public void error(int code) {
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    private void initAdapter() {
        List<RoomBean> rooms = new ArrayList<>();
        // Rebuilding for a mode switch reuses the current rows, so the list survives the change
        // until the refresh started below replaces it.
        if (roomAdapter != null) {
            rooms = roomAdapter.getData();
        }
        roomAdapter = null;
        if (linearMode) {
            layoutManager = new LinearLayoutManager(getContext());
            roomAdapter = new HomeRoomAdapter(R.layout.list_item_room_list, rooms, linearMode);
        } else {
            layoutManager = new GridLayoutManager(getContext(), 2);
            // banner items (view type 2) span both columns
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int itemViewType = roomAdapter.getItemViewType(position);
                    RoomBean item = roomAdapter.getItem(position);
                    // Banner entries of view type 2 take both grid columns; every other entry
                    // takes one.
                    return itemViewType == 2 ? 2 : 1;
                }
            });
            roomAdapter = new HomeRoomAdapter(R.layout.list_item_room_view, rooms, linearMode);
        }
        recyclerView.setAdapter(roomAdapter);
        recyclerView.setLayoutManager(layoutManager);
        roomAdapter.setHeaderAndEmpty(true);
        // Each build starts a refresh, so both the first display and every mode switch reload
        // rooms through onRefresh.
        refreshLayout.autoRefresh();
        // A zero change duration stops the row redrawn after a tap from running a change
        // animation.
        recyclerView.getItemAnimator().setChangeDuration(0L);
        roomAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Before joining, skips positions beyond the data and any item that is not a RoomBean.
            if (baseQuickAdapter.getData().size() <= position) {
                return;
            }
            if (!(baseQuickAdapter.getItem(position) instanceof RoomBean)) {
                return;
            }
            RoomBean item = (RoomBean) baseQuickAdapter.getItem(position);
            if (item != null) {
                AudioRoomManager.getInstance().joinRoom(getContext(), item.getRoomId(), "");
                // Marks the joined room and redraws its row; showRooms clears the highlight again.
                roomAdapter.setRoomHighlight(item.getRoomId(), true);
                roomAdapter.refreshNotifyItemChanged(position);
            }
        });

    }

    @Override
    public void showRooms(List<RoomBean> roomList) {
        if (isFinish()) return;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        roomAdapter.clearRoomHighlights();
        // The given list replaces the adapter data whole on both refresh and load-more. That drops
        // any earlier banner entry, so loadBanners runs afterwards to put one back.
        roomAdapter.setNewData(roomList);
        apresenter.loadBanners();
    }


    public static class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Each banner data entry is cast to BannerItemBean, so the list handed to the banner
            // must hold those items.
            ImageUtil.displayStaticImage(imageView, UrlManager.getRealHeadPath(((BannerItemBean) path).getImage()), 0);
        }

        @Override
        public ImageView createImageView(Context context) {
            RoundedImageView roundedImageView = new RoundedImageView(context);
            // Each banner image is drawn in a rounded view with 12 dp corners.
            roundedImageView.setCornerRadius(ScreenUtil.dp2px(12));
            return roundedImageView;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(Flag flag) {
        // Takes the new mode and rebuilds the layout manager and adapter around the current rows.
        linearMode = flag.getFlag();
        initAdapter();
    }
}
