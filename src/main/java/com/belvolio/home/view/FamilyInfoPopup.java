/*
 * Bottom popup showing a family's rooms, online members and member list, with buttons to manage
 * the family or go to its chat room. The constructor inflates the layout and builds three empty
 * lists. show() then runs loadData, which sends three separate requests, and each callback fills
 * its own list and count text. Callers must call setFamily before show, because loadData reads the
 * family id. setMemberType may be called at any time to rebuild the member adapter.
 */
package com.belvolio.home.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.adapter.FamilyMemberAdapter2;
import com.belvolio.adapter.FamilyMemberAdapter3;
import com.belvolio.adapter.RoomAdapter2;
import com.belvolio.home.activity.FamilyManagerActivity;
import com.belvolio.user.activity.UserProfileActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.BaseListBean;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.family.FamilyMemberBean;
import com.lee.module_base.api.bean.family.FamilyOnlineUserBean;
import com.lee.module_base.api.bean.family.GotoChatRoomBean;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.api.request.FamilyRequest;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FamilyInfoPopup extends PopupWindow implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private View dismissButton;
    private ImageView closeButton;
    private TextView onlineCountText;
    private TextView roomCountText;
    private TextView memberCountText;
    private TextView manageButton;
    private RecyclerView onlineUsersList;
    private RecyclerView roomList;
    private RecyclerView memberList;
    private ImageView roomCover;
    private FamilyBean family;
    private Context context;
    private FamilyMemberAdapter3 onlineUserAdapter;
    private RoomAdapter2 roomAdapter;
    private FamilyMemberAdapter2 memberAdapter;
    /**
     * Stays 0 until setMemberType runs, so the first member adapter is built with 0.
     */
    private int memberType;
    public FamilyInfoPopup(Context context) {
        super(context);
        initViews(context);
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // dismiss_button goes to the chat room through onEnterRoom rather than only closing;
        // manageButton opens the manager screen.
        switch (view.getId()) {
            case R.id.dismiss_button:
                onEnterRoom();
                break;
            case R.id.manageButton:
                openManager();
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Both the online-user and member adapters report here, so each item is cast to
        // FamilyMemberBean. The room adapter has no child listener. Tapping a row container or an
        // avatar opens that user's profile by id.
        FamilyMemberBean item = (FamilyMemberBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.ll_online_container:
            case R.id.civ_avatar:
                UserProfileActivity.Companion.start(context, String.valueOf(item.getUserId()));
                break;
        }
    }

    private void initViews(Context context) {
        // Inflated with no parent, so setWidth and setHeight below decide the popup's size.
        View contentView = LayoutInflater.from(context).inflate(R.layout.move_in_dialogs, null);
        if (contentView != null) {
            this.closeButton = contentView.findViewById(R.id.iv_back);
            this.onlineCountText = contentView.findViewById(R.id.tv_online_number);
            this.roomCountText = contentView.findViewById(R.id.roomCountText);
            this.memberCountText = contentView.findViewById(R.id.memberCountText);
            this.manageButton = contentView.findViewById(R.id.manageButton);
            this.onlineUsersList = contentView.findViewById(R.id.rv_online);
            this.roomList = contentView.findViewById(R.id.rv_rooms);
            this.memberList = contentView.findViewById(R.id.rv_members);
            this.roomCover = contentView.findViewById(R.id.roomCover);
            ImageView roomClose = contentView.findViewById(2131296885);
            this.dismissButton = contentView.findViewById(R.id.dismiss_button);
            // A background together with outside-touchable lets a touch outside the popup dismiss
            // it. Not focusable means the popup does not take focus from the window beneath.
            setBackgroundDrawable(new BitmapDrawable());
            setOutsideTouchable(true);
            setFocusable(false);
        /* 设置内容视图*/
            setContentView(contentView);
            // -1 is the platform's MATCH_PARENT, so the popup spans the full width at a fixed 600
            // dp height.
            setWidth(-1);
            setHeight(ScreenUtil.dp2px(600));
        }
        setAnimationStyle(R.style.mypopwindow_anim_style);
        setupRecyclerViews();
    }

    /**
     * Online users and rooms scroll horizontally and members scroll vertically. Each adapter
     * starts empty and loadData fills it.
     */
    private void setupRecyclerViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        onlineUsersList.setLayoutManager(layoutManager);
        onlineUserAdapter = new FamilyMemberAdapter3(R.layout.item_family_info_online, new ArrayList<>());
        onlineUsersList.setAdapter(onlineUserAdapter);
        onlineUserAdapter.setOnItemChildClickListener(this);

        LinearLayoutManager roomLayoutManager = new LinearLayoutManager(context);
        roomLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        roomList.setLayoutManager(roomLayoutManager);
        roomAdapter = new RoomAdapter2(R.layout.item_family_info_room, new ArrayList<>());
        roomList.setAdapter(roomAdapter);

        LinearLayoutManager memberLayoutManager = new LinearLayoutManager(context);
        memberLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        memberList.setLayoutManager(memberLayoutManager);
        // memberType still holds its default here; setMemberType later swaps in an adapter built
        // with the real value.
        memberAdapter = new FamilyMemberAdapter2(R.layout.item_family_info_member, new ArrayList<>(), memberType);
        memberList.setAdapter(memberAdapter);
        memberAdapter.setOnItemChildClickListener(this);
        manageButton.setOnClickListener(this);
        dismissButton.setOnClickListener(this);

    }

    /**
     * Hands the current family to the manager screen, so setFamily must already have run.
     */
    private void openManager() {
        FamilyManagerActivity.start(context, family, 3);
    }

    /**
     * The close listener is attached here rather than in initViews, so the close button responds
     * only after the first show. A failed request leaves its list and count as they were.
     */
    private void loadData() {
        closeButton.setOnClickListener(view -> FamilyInfoPopup.this.onCloseClick(view));
        FamilyRequest.familyMemberRooms(family.getFamily(), new RequestCallback<BaseListBean<RoomBean>>() {
            @Override
            public void onSuccess(BaseListBean<RoomBean> roomBeanBaseListBean) {
                // A null response or list sets the room count to 0 but keeps the rooms the adapter
                // already had.
                if (roomBeanBaseListBean != null && roomBeanBaseListBean.getList() != null) {
                    int size = roomBeanBaseListBean.getList().size();
                    roomCountText.setText(String.valueOf(size));
                    roomAdapter.setNewData(roomBeanBaseListBean.getList());
                    // The cover uses the first room's picture; for example, with three rooms it
                    // shows room index 0. With no rooms the previous cover stays.
                    if(size>0){
                        String realHeadPath = UrlManager.getRealHeadPath(roomBeanBaseListBean.getList().get(0).getRoomPicUrl());
                        ImageUtil.displayImage(context, roomCover, realHeadPath, 0);
                    }
                } else {
                    roomCountText.setText(String.valueOf(0));
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });


        // The count text is the size of the returned list, formatted into the
        // family_number_of_people string.
        FamilyRequest.userList(String.valueOf(family.getFamily()), 1, new RequestCallback<BaseListBean<FamilyMemberBean>>() {
            @Override
            public void onSuccess(BaseListBean<FamilyMemberBean> familyMemberBeanBaseListBean) {
                if (familyMemberBeanBaseListBean != null && familyMemberBeanBaseListBean.getList() != null) {
                    List<FamilyMemberBean> members = familyMemberBeanBaseListBean.getList();
                    memberAdapter.setNewData(members);
                    memberCountText.setText(String.format(AppUtils.getString(R.string.family_number_of_people) , members.size()));
                }else {
                    memberCountText.setText(String.format(AppUtils.getString(R.string.family_number_of_people) , 0));
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });

        FamilyRequest.familyOnlineUserList(family.getFamily(), 0, new RequestCallback<FamilyOnlineUserBean>() {
            @Override
            public void onSuccess(FamilyOnlineUserBean familyMemberBeanBaseListBean) {
                if (familyMemberBeanBaseListBean != null) {
                    int allNum = familyMemberBeanBaseListBean.getCount();//拿到全部数量
                    // A zero total or a null user list resets only the text to 0; the adapter
                    // keeps whatever users it showed before. Otherwise the text shows the server's
                    // total, not the list size, so a count of 12 with 5 users returned shows 12.
                    if(allNum == 0 || familyMemberBeanBaseListBean.getUsers() == null){
                        onlineCountText.setText(String.format(AppUtils.getString(R.string.family_online_number) ,0));
                        return;
                    }
                    List<FamilyMemberBean> members = familyMemberBeanBaseListBean.getUsers();
                    onlineUserAdapter.setNewData(members);

                    onlineCountText.setText(String.format(AppUtils.getString(R.string.family_online_number) ,allNum));
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    public void setFamily(FamilyBean familyBean) {
        this.family = familyBean;
    }

    /**
     * A new adapter has no listener and needs the existing rows, so the current data is passed in
     * and the child-click listener is attached again.
     */
    public void setMemberType(int memberType) {
        this.memberType = memberType;
        memberAdapter = new FamilyMemberAdapter2(R.layout.item_family_info_member, memberAdapter.getData(), memberType);
        memberList.setAdapter(memberAdapter);
        memberAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Returns without showing when the anchor is null or its activity is finishing or destroyed,
     * because there is then no live window to attach to. Every call reloads all three lists before
     * the popup appears at the bottom of the anchor's window.
     */
    public void show(View itemView) {
        if (itemView == null) {
            return;
        }
        Context context = itemView.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }
        update();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            itemView.getGlobalVisibleRect(new Rect());
            DisplayMetrics dm = itemView.getResources().getDisplayMetrics();
            int screenHeight = dm.heightPixels;
        }
        loadData();
        showAtLocation(itemView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Posts a GotoChatRoomBean on the default EventBus for whatever subscriber handles entering
     * the room, then closes the popup.
     */
    private void onEnterRoom() {
        EventBus.getDefault().post(new GotoChatRoomBean());
        dismiss();
    }
}
