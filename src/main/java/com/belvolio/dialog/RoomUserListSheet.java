/*
 * Full-height bottom sheet that pages through users in rooms for one sex value and joins a room
 * when an item is tapped. loadFirstPage, onRefresh and onLoadMoreRequested all send the same
 * request with pageIndex and sexFilter, and they share those fields and the adapter. The first two
 * reset to page 1 and replace the data, while load-more advances the page and appends. A page of
 * fewer than 20 items ends paging. The filter starts as the sex opposite the user's and can be
 * changed from a chooser, which reloads page one.
 */
package com.belvolio.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.cache.PageStatusHelper;
import com.belvolio.adapter.CompanyAdapter;
import com.belvolio.widget.LoadMoreFooterView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.room.CompanyBean;
import com.lee.module_base.api.request.RoomListRequest;
import com.lee.module_base.base.dialog.BaseFullBottomSheetFragment;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.ScreenUtil;
import com.lee.module_base.view.dialog.DialogBottomSpaceList;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Bottom sheet listing users in rooms, filtered by sex. onLoadMoreRequested() appends the next page; onRefresh() reloads
 * page 1 and calls refreshLayout.finishRefresh() when done.
 */
public class RoomUserListSheet extends BaseFullBottomSheetFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView roomList;
    private ImageView closeButton;
    private ImageView filterButton;
    private CompanyAdapter adapter;
    private SVGAImageView loadingAnim;
    private View retryView;
    private PageStatusHelper statusHelper;
    private RelativeLayout statusContainer;
    /**
     * The last page requested. It is 1 after any first-page load, is raised by load-more, and is
     * lowered back when that request fails.
     */
    private int pageIndex = 1;
    /**
     * The sex value sent with each request, set in onViewCreated and by the filter chooser.
     */
    private int sexFilter = 0;

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request so the callback works on the new page; onError
        // undoes it.
        pageIndex++;
        RoomListRequest.getUserInRoom(pageIndex, sexFilter, new RequestCallback<List<CompanyBean>>() {
            @Override
            public void onSuccess(List<CompanyBean> data) {
                List<CompanyBean> oldList = adapter.getData();
                if(data != null){
                    // The size is taken before duplicates are dropped, so the page-size check sees
                    // the server's count. For example, 20 fetched with 3 already shown adds 17
                    // items but keeps paging open, while 12 fetched ends it.
                    int fetchedCount = data.size();
                    Iterator<CompanyBean> iterator = data.iterator();
                    while(iterator.hasNext()){
                        CompanyBean item = iterator.next();
                        // contains relies on CompanyBean equality to skip items that are already
                        // in the adapter.
                        if (oldList.contains(item))
                            iterator.remove();
                    }
                    adapter.addData(data);
                    if (fetchedCount < 20) {
                        adapter.loadMoreEnd(false);
                    } else {
                        adapter.loadMoreComplete();
                    }
                }

            }

            @Override
            public void onError(ApiException e) {
                // Restoring the page number makes the next load-more ask for the same page again,
                // and loadMoreComplete lets the adapter trigger it.
                pageIndex--;
                adapter.loadMoreComplete();
            }
        });
    }

    @Override
    public int getTopOffset() {
        // Returns 140 dp converted to pixels as the top offset for the base sheet.
        return ScreenUtil.dp2px(140);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.dialog_room_user_list, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Page one is reloaded every time the sheet starts, so returning to it discards any pages
        // loaded earlier.
        loadFirstPage();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The default filter is the opposite of the user's sex: a SEX_BOY user gets SEX_GIRL, and
        // any other value gets SEX_BOY.
        if (UserManager.getInstance().getUserBean().getSex() == UserBean.SEX_BOY) {
            sexFilter = UserBean.SEX_GIRL;
        } else {
            sexFilter = UserBean.SEX_BOY;
        }
        retryView = view.findViewById(R.id.retry_view);
        closeButton = view.findViewById(R.id.close);
        filterButton = view.findViewById(R.id.img_filter);
        roomList = view.findViewById(R.id.room_list);
        statusContainer = view.findViewById(R.id.status_container);
        statusHelper = new PageStatusHelper(statusContainer);
        loadingAnim = view.findViewById(R.id.iv_loading);
        adapter = new CompanyAdapter(R.layout.item_company_user, new ArrayList<>());
        adapter.setLoadMoreView(new LoadMoreFooterView());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        roomList.setLayoutManager(manager);
        roomList.setAdapter(adapter);
        // Load-more is wired to this class, so the adapter calls onLoadMoreRequested when it wants
        // the next page.
        adapter.setOnLoadMoreListener(this, roomList);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGenderDialog();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the outer adapter field. A null item is ignored; otherwise the sheet closes
                // before the room is joined.
                CompanyBean companyBean = RoomUserListSheet.this.adapter.getItem(position);
                if (companyBean != null) {
                    dismiss();
                    AudioRoomManager.getInstance().joinRoom(getContext(), companyBean.getRoomId());
                }
            }
        });

        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the error state before reloading; loadFirstPage then shows the loading
                // animation until the request ends.
                statusHelper.hideAll();
                loadFirstPage();
            }
        });
    }

    private void showContent() {
        roomList.setVisibility(View.VISIBLE);
        loadingAnim.setVisibility(View.GONE);
    }

    private void loadFirstPage() {
        pageIndex = 1;
        // The list stays hidden and the loading animation shown until either callback calls
        // showContent.
        roomList.setVisibility(View.GONE);
        loadingAnim.setVisibility(View.VISIBLE);
        RoomListRequest.getUserInRoom(pageIndex, sexFilter, new RequestCallback<List<CompanyBean>>() {
            @Override
            public void onSuccess(List<CompanyBean> data) {
                adapter.setNewData(data);
                statusHelper.hideAll();
                retryView.setVisibility(View.GONE);
                // An empty or null page shows the error state and the retry view. Fewer than 20
                // items means there is no further page, so load-more is ended.
                if (data == null || data.size() == 0){
                    statusHelper.showError();
                    retryView.setVisibility(View.VISIBLE);
                } else {
                    if (data.size() < 20) {
                        adapter.loadMoreEnd();
                    }
                }
                showContent();
            }

            @Override
            public void onError(ApiException e) {
                // On failure only the loading animation is removed; the old data and the status
                // views stay as they were.
                showContent();
            }
        });
    }

    private void showGenderDialog() {
        List<DialogBottomSpaceList.Item> items = new ArrayList<>();
        // Item ids 1 and 2 become sexFilter as they are and are sent unchanged with the request.
        items.add(new DialogBottomSpaceList.Item(getString(R.string.male), 1L));
        items.add(new DialogBottomSpaceList.Item(getString(R.string.female), 2L));
        DialogBottomSpaceList dialogChooseItem = new DialogBottomSpaceList(getContext(), getString(R.string.cancel), items, new DialogBottomSpaceList.OnDialogItemClickListener() {
            @Override
            public void onDialogItemClick(DialogBottomSpaceList.Item item, int position) {
                // Choosing an option replaces the filter and reloads from page one; cancelling
                // keeps the current filter.
                sexFilter = (int) item.itemId;
                loadFirstPage();
            }

            @Override
            public void onCancel() {

            }
        });
        dialogChooseItem.addTitle(getString(R.string.youw_want_like));
        dialogChooseItem.show();
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // Same as loadFirstPage but without the loading animation. refreshLayout.finishRefresh() runs on both
        // success and error.
        pageIndex = 1;
        RoomListRequest.getUserInRoom(pageIndex, sexFilter, new RequestCallback<List<CompanyBean>>() {
            @Override
            public void onSuccess(List<CompanyBean> data) {
                adapter.setNewData(data);
                statusHelper.hideAll();
                retryView.setVisibility(View.GONE);
                if (data == null || data.size() == 0){
                    statusHelper.showError();
                    retryView.setVisibility(View.VISIBLE);
                } else {
                    if (data.size() < 20) {
                        adapter.loadMoreEnd();
                    }
                }
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(ApiException e) {
                refreshLayout.finishRefresh();
            }
        });
    }
}
