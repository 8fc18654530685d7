/*
 * Static helpers that send friend, chat message, cp, blacklist and room-presence requests to the
 * server. Each method looks up an endpoint address with UrlManager.getUrl from a fixed key and
 * calls the matching method on the service returned by HttpManager.getInstance().getService().
 * Most then map the reply through HttpManager.HttpRequestFunc, apply RxMainHelper.applySchedulers
 * and subscribe the caller's callback, so every result or error arrives through the callback and
 * never as a return value. The class keeps no state of its own, so the methods can be called in
 * any order. The image and voice methods build multipart forms and escape file names before
 * uploading.
 */
package com.lee.module_base.api.request;

import com.lee.module_base.api.bean.BaseBean;
import com.lee.module_base.api.bean.BaseListBean;
import com.lee.module_base.api.bean.friend.FriendActiveBean;
import com.lee.module_base.api.bean.friend.FriendApplyBean;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.api.bean.friend.FriendIntimacyBean;
import com.lee.module_base.api.bean.friend.FriendListbean;
import com.lee.module_base.api.bean.friend.FriendOnlineBean;
import com.lee.module_base.api.bean.friend.OnlineBean;
import com.lee.module_base.api.bean.friend.SendTextMessageBean;
import com.lee.module_base.api.bean.room.OnlineJoinBean;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.base.application.App;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.body.UploadBody;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.callback.UploadCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.nanchen.compresshelper.CompressHelper;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.List;

/**
 * All members are static and share only the HttpManager singleton and the UrlManager lookup.
 * Adding a request means choosing a URL key, a service method and whether HttpRequestFunc mapping
 * applies.
 */
public class FriendRequest {

    /**
     * Unlike most methods here, there is no HttpRequestFunc mapping, so the callback receives the
     * whole BaseBean wrapper exactly as the service emits it. The caller's time is passed along
     * with the fixed values 1 and 20.
     */
    public static void getFriendListByTime(long time, RequestCallback<BaseBean<List<FriendInfoBean>>> requestCallback) {
        String url = UrlManager.getUrl("new_userIds");
        HttpManager.getInstance().getService()
                .getFriendListByTime(url, time, 1, 20)
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }

    /**
     * userIds goes to the service as one string, unchanged, so any joining of several ids has to
     * be done by the caller.
     */
    public static void deleteAllApply(String userIds, RequestCallback<String> requestCallback) {
        String url = UrlManager.getUrl("batch_refuse_friend");
        HttpManager.getInstance().getService()
                .deleteAllApply(url, userIds)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }

    /**
     * This calls the service's deleteApply method, the same one deleteApply below uses; only the
     * URL key differs ("friend_cancel" here, "friend_refuse" there). A change to that service
     * method affects both.
     */
    public static void deleteFriend(String friendId, RequestCallback<String> requestCallback) {
        String url = UrlManager.getUrl("friend_cancel");
        HttpManager.getInstance().getService()
                .deleteApply(url, friendId)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }


    /**
     * friendId and content are passed unchanged, and the callback receives the reply mapped to a
     * SendTextMessageBean.
     */
    public static void sendTextMessage(String friendId, String content, RequestCallback<SendTextMessageBean> requestCallback) {
        String url = UrlManager.getUrl("send_text");
        HttpManager.getInstance().getService()
                .sendTextMessage(url, friendId, content)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }

    /**
     * This goes through the same service method as sendTextMessage, with faceNumber in the content
     * position. Only the URL key "send_face" tells the two requests apart.
     */
    public static void sendFaceMessage(String friendId, String faceNumber, RequestCallback<SendTextMessageBean> requestCallback) {
        String url = UrlManager.getUrl("send_face");
        HttpManager.getInstance().getService()
                .sendTextMessage(url, friendId, faceNumber)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }


    /**
     * friendId is already a String here, so String.valueOf returns it unchanged.
     */
    public static void agreeCp(String friendId, RequestCallback<String> requestCallback) {
        String url = UrlManager.getUrl("agree_cp");
        HttpManager.getInstance().getService()
                .agreeCp(url, String.valueOf(friendId))
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }

    /**
     * The long id becomes its decimal text before sending. For example, 42 becomes "42".
     */
    public static void removeCp(long friendId, RequestCallback<String> requestCallback) {
        String url = UrlManager.getUrl("cancel_cp");
        HttpManager.getInstance().getService()
                .removeCp(url, String.valueOf(friendId))
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }

    /**
     * The reply is mapped to a String, as for agreeCp.
     */
    public static void disAgreeCp(String friendId, RequestCallback<String> requestCallback) {
        String url = UrlManager.getUrl("reject_cp");
        HttpManager.getInstance().getService()
                .rejectCp(url, String.valueOf(friendId))
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }

    /**
     * A comma is appended after every id, including the last. So ["7", "9"] becomes "7,9," and an
     * empty list becomes "". getFriendInRoomList, by contrast, drops the final comma.
     */
    public static void getFriendLastActivityTime(List<String> friendIds, RequestCallback<List<FriendActiveBean>> requestCallback) {
        StringBuilder list = new StringBuilder();
        for (String id : friendIds) {
            list.append(id);
            list.append(",");
        }
        String url = UrlManager.getUrl("active_list");
        HttpManager.getInstance().getService()
                .getFriendActive(url, list.toString())
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }

    /**
     * If the file does not exist, the method returns before any request is built, and the callback
     * is not called.
     */
    public static void sendImageMessage(File file, long friendId, UploadCallback<SendTextMessageBean> requestCallback) {
        if (!file.exists())
            return;

        File compressFile = null;
        // Any exception from compression is swallowed, and a null result is treated the same way.
        // Either case falls back to uploading the original file.
        try {
            compressFile = CompressHelper.getDefault(App.context).compressToFile(file);
        } catch (Exception ignored) {
        }
        if (compressFile == null)
            compressFile = file;
        // The compressed file supplies the bytes, but the form's file name below is taken from the
        // original file, so the server sees the original name.
        RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), compressFile);
        // UploadBody wraps the request body together with the same callback that later receives
        // the response.
        UploadBody<SendTextMessageBean> uploadBody = new UploadBody<>(body, requestCallback);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        // Appending "" turns the long into its decimal text, for example 42 into "42".
        builder.addFormDataPart("friend_user_id", friendId + "");

        // Characters outside printable ASCII are sent as unicode escapes in the file name
        String fileName = file.getName();
        StringBuilder unicodeBuilder = new StringBuilder();
        for (int i = 0, length = fileName.length(); i < length; i++) {
            char c = fileName.charAt(i);
            if (c > 31 && c < 127) {
                unicodeBuilder.append(c);
            } else {
                unicodeBuilder.append(String.format("\\u%04x", (int) c));
            }
        }
        builder.addFormDataPart("message_file", unicodeBuilder.toString(), uploadBody);
        // FORM makes the body multipart/form-data. OkHttp's builder would otherwise default to
        // multipart/mixed.
        builder.setType(MultipartBody.FORM);
        MultipartBody requestBody = builder.build();

        String sendPic = UrlManager.getUrl("send_pic");
        // The reply is mapped to a SendTextMessageBean and delivered to the UploadCallback, which
        // is also the callback wrapped into the UploadBody above.
        HttpManager.getInstance().getService()
                .sendChatMessage(sendPic, requestBody)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }

    /**
     * Unlike sendImageMessage, a missing file is reported through the callback's onError, with an
     * ApiException of code -9, and no request is sent. The file is uploaded without compression.
     */
    public static void sendVoiceMessage(String friendId, String filePath, long time, UploadCallback<SendTextMessageBean> requestCallback) {
        File file = new File(filePath);
        if (!file.exists()) {
            requestCallback.onError(new ApiException(-9, "发送失败：文件不存在"));
            return;
        }

        RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
        UploadBody<SendTextMessageBean> uploadBody = new UploadBody<>(body, requestCallback);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        // friendId is already a string here, while time is sent as its decimal text.
        builder.addFormDataPart("friend_user_id", friendId);
        builder.addFormDataPart("time", time + "");

        // Characters outside printable ASCII are sent as unicode escapes in the file name
        String fileName = file.getName();
        StringBuilder unicodeBuilder = new StringBuilder();
        for (int i = 0, length = fileName.length(); i < length; i++) {
            char c = fileName.charAt(i);
            if (c > 31 && c < 127) {
                unicodeBuilder.append(c);
            } else {
                unicodeBuilder.append(String.format("\\u%04x", (int) c));
            }
        }
        // The name is escaped with the same rule as the image upload before it becomes the file
        // name of the message_file part.
        builder.addFormDataPart("message_file", unicodeBuilder.toString(), uploadBody);

        builder.setType(MultipartBody.FORM);

        MultipartBody requestBody = builder.build();

        // The image and voice uploads share the service method sendChatMessage; only the URL key
        // differs.
        String sendVoice = UrlManager.getUrl("send_voice");
        HttpManager.getInstance().getService()
                .sendChatMessage(sendVoice, requestBody)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }

    /**
     * friendId and channel are passed unchanged, and the reply is mapped to a String.
     */
    public static void addFriend(String friendId, String channel, RequestCallback<String> requestCallback) {
        String url = UrlManager.getUrl("friend_apply");
        HttpManager.getInstance().getService()
                .addFriend(url, friendId, channel)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }

    /**
     * This uses the same key "new_userIds" and fixed values as getFriendListByTime, but time is a
     * String and the result is typed as BaseBean<FriendListbean>. There is again no
     * HttpRequestFunc mapping, so the callback gets the raw wrapper.
     */
    public static void getFriendListByTime1(String time, RequestCallback<BaseBean<FriendListbean>> requestCallback) {
        String url = UrlManager.getUrl("new_userIds");
        HttpManager.getInstance().getService()
                .getFriendListByTime1(url, time, 1, 20)
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }

    /**
     * This accepts a pending friend application for friendId, using the key "friend_agree".
     */
    public static void agreeApply(String friendId, RequestCallback<String> requestCallback) {
        String url = UrlManager.getUrl("friend_agree");
        HttpManager.getInstance().getService()
                .agreeApply(url, friendId)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }

    /**
     * deleteFriend uses the same service method with the "friend_cancel" key.
     */
    public static void deleteApply(String friendId, RequestCallback<String> requestCallback) {
        String url = UrlManager.getUrl("friend_refuse");
        HttpManager.getInstance().getService()
                .deleteApply(url, friendId)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }

    /**
     * goodsId is sent along with the friend id, and the callback receives the reply mapped to a
     * SendGiftResultBean.
     */
    public static void applyCp(String friendId, String goodsId, RequestCallback<SendGiftResultBean> requestCallback) {
        String url = UrlManager.getUrl("apply_cp");
        HttpManager.getInstance().getService()
                .applyCp(url, friendId, goodsId)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }

    /**
     * The long id is sent as decimal text, and the callback receives the mapped reply as an
     * Integer.
     */
    public static void cpState(long friendId, RequestCallback<Integer> requestCallback) {
        String url = UrlManager.getUrl("user_friend_cp");
        HttpManager.getInstance().getService()
                .cpState(url, String.valueOf(friendId))
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }

    /**
     * userId is passed as a long, and the callback receives a list of FriendIntimacyBean.
     */
    public static void loadIntimacy(long userId, RequestCallback<List<FriendIntimacyBean>> requestCallback) {
        String url = UrlManager.getUrl("intimacy_list");
        HttpManager.getInstance().getService()
                .loadIntimacy(url, userId)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }

    /**
     * note is sent unchanged with the key "friend_update_remarks", so an empty or null note
     * reaches the service as is.
     */
    public static void setNote(long friendId, String note, RequestCallback<String> requestCallback) {
        String url = UrlManager.getUrl("friend_update_remarks");
        HttpManager.getInstance().getService()
                .setNote(url, friendId, note)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }

    /**
     * The service receives a fixed 0L, and the callback receives the mapped list of Long ids.
     */
    public static void getRemoveFriendList(RequestCallback<List<Long>> requestCallback) {
        String url = UrlManager.getUrl("delete_list");
        HttpManager.getInstance().getService()
                .getRemoveFriendList(url, 0L)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }

    /**
     * addBlack and removeBlack share the key "security_black". They differ only in the service
     * method called, addBlack or cancelBlack.
     */
    public static void addBlack(long userId, RequestCallback<String> requestCallback) {
        String url = UrlManager.getUrl("security_black");
        HttpManager.getInstance().getService()
                .addBlack(url, userId)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }

    public static void removeBlack(long userId, RequestCallback<String> requestCallback) {
        String url = UrlManager.getUrl("security_black");
        HttpManager.getInstance().getService()
                .cancelBlack(url, userId)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }

    /**
     * The fixed values 0 and 200 are passed to the service, and the callback receives the mapped
     * FriendListbean.
     */
    public static void getBlackList(RequestCallback<FriendListbean> requestCallback) {
        String url = UrlManager.getUrl("black_list");
        HttpManager.getInstance().getService()
                .getBlackList(url, 0, 200)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }

    /**
     * The callback receives the mapped reply as a Boolean.
     */
    public static void isFriend(long userId, RequestCallback<Boolean> requestCallback) {
        String url = UrlManager.getUrl("friend_is_friend");
        HttpManager.getInstance().getService()
                .isFriend(url, userId)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }

    /**
     * Besides the target user and room, the service also receives the id returned by
     * UserManager.getInstance().getUserId(), read at the moment of the call.
     */
    public static void inviteRoom(long toUserId, long roomId, RequestCallback<String> requestCallback) {
        String url = UrlManager.getUrl("invite_join_room");
        HttpManager.getInstance().getService()
                .inviteJoinRoom(url, toUserId, roomId, UserManager.getInstance().getUserId())
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }

    public static void getFriendInRoom(RequestCallback<OnlineBean> requestCallback) {
        String url = UrlManager.getUrl("user_room_online");
        HttpManager.getInstance().getService()
                .getFriendInRoom(url)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }

    /**
     * The ids are joined with commas, without a trailing comma. For example, ["7", "9"] gives
     * "7,9", and an empty list gives "".
     */
    public static void getFriendInRoomList(List<String> friendIds, RequestCallback<List<FriendOnlineBean>> requestCallback) {
        StringBuilder friendListBuilder = new StringBuilder();
        for (String userId : friendIds) {
            friendListBuilder.append(userId);
            friendListBuilder.append(",");
        }
        // Drop the trailing comma, if any
        String friendList = friendListBuilder.length() > 0
                ? friendListBuilder.substring(0, friendListBuilder.length() - 1) : "";

        String url = UrlManager.getUrl("room_user_in_room");
        HttpManager.getInstance().getService()
                .getFriendInRoomList(url, friendList)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }

    /**
     * This takes no arguments and sends only the endpoint address; the callback receives a list of
     * OnlineJoinBean.
     */
    public static void getJoinRoomOnlineList(RequestCallback<List<OnlineJoinBean>> requestCallback) {
        String url = UrlManager.getUrl("user_join_member_room_online");
        HttpManager.getInstance().getService()
                .getJoinRoomOnlineList(url)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }

    /**
     * This also takes no arguments; the callback receives a list of RoomBean.
     */
    public static void getFollowRoomOnlineList(RequestCallback<List<RoomBean>> requestCallback) {
        String url = UrlManager.getUrl("room_user_follow_online");
        HttpManager.getInstance().getService()
                .getFollowRoomOnlineList(url)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }

    /**
     * page comes from the caller and is followed by the fixed value 20. The callback receives a
     * BaseListBean of FriendApplyBean.
     */
    public static void getFriendApplyList(int page, RequestCallback<BaseListBean<FriendApplyBean>> requestCallback) {
        String url = UrlManager.getUrl("apply_list");
        HttpManager.getInstance().getService()
                .getFriendApplyList(url, page, 20)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }

    /**
     * The callback receives the mapped reply as an Integer.
     */
    public static void getCpGift(RequestCallback<Integer> requestCallback) {
        String url = UrlManager.getUrl("gift_cp");
        HttpManager.getInstance().getService()
                .getCpGift(url)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }

    /**
     * The key says "count" while the service method says "Total". Searching for either name finds
     * only one side of this request.
     */
    public static void getRelatedOnlineCount(RequestCallback<OnlineTotalBean> requestCallback) {
        String url = UrlManager.getUrl("room_related_online_count");
        HttpManager.getInstance().getService()
                .getRoomRelatedOnlineTotal(url)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }
}
