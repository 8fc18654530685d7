/*
 * Backs the create-room screen: it keeps the chosen tag, room type and validated name, pushes tags
 * and the user's existing room to the views, and sends create or delete requests. checkRoomName
 * gates both requests and stores the trimmed name only when it passes. submitCreateRoom and
 * deleteCreatedRoom re-run it on that stored name against the current tag and type. Type 2 needs
 * no tag; any other type does.
 */
package com.belvolio.room.presenter;

import android.text.TextUtils;

import com.belvolio.cache.StaticResourceManager;
import com.belvolio.room.view2.RoomInfoView;
import com.lee.module_base.api.bean.room.CreateRoomBean;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.bean.staticbean.TagItemBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.api.request.UserRequest;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.mvp.BasePresenter;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class RoomCreatePresenter extends BasePresenter<RoomInfoView> {
    /**
     * Set through setTagItem; its id goes out as the request's tag, and it must be set unless
     * roomType is 2.
     */
    private TagItemBean tagItem;
    /**
     * Last name that passed checkRoomName; it is null until one does, so a request made before
     * that fails the empty check.
     */
    private String roomName;
    private UserProfileBean.UserRoomBean userRoom;
    /**
     * Starts at 1; 2 is the only value that skips the tag requirement.
     */
    private int roomType=1;

    public RoomCreatePresenter(RoomInfoView view) {
        super(view);
    }

    //创建房间的名字检查
    public boolean checkRoomName(String text) {
        // Returns true when the input is blocked. Empty text, or no tag with a type other than 2,
        // turns the follow state off; otherwise the name is kept and the state turned on. Example:
        // " Lobby " with a tag set stores "Lobby" and returns false.
        if (TextUtils.isEmpty(text)) {
            eachView(view -> view.showFollowState(false));
            return true;
        }
        if (tagItem == null&&roomType!=2) {
            eachView(view -> view.showFollowState(false));
            return true;
        }
        roomName = text.trim();

        eachView(view -> view.showFollowState(true));
        return false;
    }

    public void setRoomType(int type){
        roomType=type;
    }

    //加载tag
    public void loadCachedRooms() {
        // Tags come from the local static-resource cache; if it has none, the views are left
        // unchanged.
        List<TagItemBean> tagItemBeans = StaticResourceManager.getInstance().getTags();
        if (tagItemBeans != null)
            eachView(view -> view.showTags(tagItemBeans));
    }

    //加载用户创建的房间信息
    public void loadUserRoom() {
        List<String> keys = new ArrayList<>();
        keys.add("userRoom");
        UserRequest.user_profile(new RequestCallback<UserProfileBean>() {
            @Override
            public void onSuccess(UserProfileBean data) {
                UserProfileBean.UserRoomBean userRoomBean = data.getUserRoom();
                // A profile without a room leaves the field and views as they were; request errors
                // are ignored.
                if (userRoomBean != null) {
                    userRoom = userRoomBean;
                    eachView(view -> view.showUserRoom(userRoomBean));
                }
            }

            @Override
            public void onError(ApiException errCode) {
            }
        }, UserManager.getInstance().getUserId(), keys);
    }

    public void submitCreateRoom() {
        // A blocked check returns before any request is sent; checkRoomName has already set the
        // follow state.
        if(checkRoomName(roomName))return;
        String tagId=null;
        // tagId stays null for type 2 or when no tag is set; for example, tag id 7 with type 1
        // sends "7".
        if(tagItem!=null&&roomType!=2)
            tagId=""+tagItem.getId();
        UserProfileBean.UserRoomBean userRoom = this.userRoom;
        if(userRoom!=null){
            UserProfileBean.UserRoomBean.UserRoom data = userRoom.getData();
            if(data!=null){
                String roomTitle = data.getRoomTitle();
                boolean bracket=roomName.equals(roomTitle);
                Long roomTagId = data.getRoomTagId();
                long roomCountryId = data.getRoomCountryId();
                if(roomType!=2){
                    boolean type=data.getRoomType()==roomType;
                    if(roomTagId==null){
                        roomTagId=0L;
                    }
                    boolean id = false;
                    if (tagItem != null) {
                         id= tagItem.getId()==roomTagId;
                    }

                }else{
                    boolean type=data.getRoomType()==2;

                }
            }
        }
        // The country comes from the signed-in user's bean; the type is sent as a string, for
        // example "1".
        RoomRequest.createRoom(UserManager.getInstance().getUserBean().getUserCountry(),
                tagId,
                roomName,
                String.valueOf(roomType),
                new RequestCallback<CreateRoomBean>() {
                    @Override
                    public void onSuccess(CreateRoomBean bean) {
                        if(bean!=null&&bean.getRoomInfoBean()!=null){
                            // Only an existing room whose type changed goes to showRoomInfo; other
                            // results go to showRoomUpdate, and a null bean or null room info
                            // shows nothing.
                            if(bean.isExistRoom()&&bean.isRoomTypeChange()){
                                eachView(view -> view.showRoomInfo(bean.getRoomInfoBean()));
                            }else {
                                eachView(view -> view.showRoomUpdate(bean.getRoomInfoBean() ));

                            }
                        }
                    }
                    @Override
                    public void onError(ApiException e) {
                        eachView(view -> view.error(e.getCode()));
                    }
                });
    }

    public void setTagItem(TagItemBean bean){
        tagItem = bean;
    }

    /**
     * 删除创建房间
     */
    public void deleteCreatedRoom(long roomId){
        // Same gate as submitCreateRoom, but here the tag id is sent whenever a tag is set, even
        // for type 2, and the first argument is an empty string.
        if(checkRoomName(roomName))return;
        RoomRequest.deleteCreateRoom("", roomId
                , tagItem!=null?""+tagItem.getId():null,
                roomName, String.valueOf(roomType), new RequestCallback<RoomInfoBean>() {
                    @Override
                    public void onError(ApiException err) {
                        eachView(view -> view.error(err.getCode()));
                    }

                    @Override
                    public void onSuccess(RoomInfoBean data) {
                        if(data!=null)
                            eachView(view -> view.showRoomUpdate(data));
                    }
                });
    }
}
