/*
 * Static wrappers for the room feature's HTTP calls. Most methods follow one path: they resolve an
 * endpoint from a string key through UrlManager.getUrl, call the matching method on HttpManager's
 * service, pass the result through HttpRequestFunc and RxMainHelper.applySchedulers, and subscribe
 * the caller's callback. Every method returns void, so results come back only through that
 * callback. The class keeps no state of its own. A few methods read the current room id from
 * AudioRoomManager, or the signed-in user id from UserManager, at call time instead of taking them
 * as arguments. Several guard clauses return without ever touching the callback, image uploads
 * build multipart form bodies by hand, and id lists are flattened to comma-separated strings
 * before sending.
 */
package com.lee.module_base.api.request;

import android.text.TextUtils;

import com.lee.module_base.api.bean.BaseBean;
import com.lee.module_base.api.bean.BaseListBean;
import com.lee.module_base.api.bean.friend.SendTextMessageBean;
import com.lee.module_base.api.bean.room.AppRankBean;
import com.lee.module_base.api.bean.room.CreateRoomBean;
import com.lee.module_base.api.bean.room.CreateWinnerGameBean;
import com.lee.module_base.api.bean.room.DatingPlaneBean;
import com.lee.module_base.api.bean.room.DatingPlaneCostBean;
import com.lee.module_base.api.bean.room.EventBean;
import com.lee.module_base.api.bean.room.GiftLeftoverBean;
import com.lee.module_base.api.bean.room.KickRoomBean;
import com.lee.module_base.api.bean.room.LuckyNewHistoryBean;
import com.lee.module_base.api.bean.room.LuckyResultBean;
import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.room.NoticeHistoryBean;
import com.lee.module_base.api.bean.room.RankBean;
import com.lee.module_base.api.bean.room.RankCpBean;
import com.lee.module_base.api.bean.room.RankFirstBean;
import com.lee.module_base.api.bean.room.RankRoomBean;
import com.lee.module_base.api.bean.room.ReceiveRewardBean;
import com.lee.module_base.api.bean.room.RewardBean;
import com.lee.module_base.api.bean.room.RewardGradBean;
import com.lee.module_base.api.bean.room.RoomActionBean;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.api.bean.room.RoomCarItemBean;
import com.lee.module_base.base.rongCloud.ws.message.RoomChatMessage;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.bean.room.RoomLuckyPoolBean;
import com.lee.module_base.api.bean.room.RoomLuckyRankBean;
import com.lee.module_base.api.bean.room.RoomLuckyResultBean;
import com.lee.module_base.api.bean.room.RoomMemberBean;
import com.lee.module_base.api.bean.room.RoomStreamBean;
import com.lee.module_base.api.bean.room.RoomUserCardBean;
import com.lee.module_base.api.bean.room.RoomUsersBean;
import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.api.bean.room.SynthesisGiftBean;
import com.lee.module_base.api.bean.room.WinnerResultBean;
import com.lee.module_base.api.bean.staticbean.StaticResourceBean;
import com.lee.module_base.api.bean.user.RanksPrizeBean;
import com.lee.module_base.base.application.App;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.body.UploadBody;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.callback.UploadCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.rongCloud.ws.message.RoomSpecialFaceTypeMessage;
import com.lee.module_base.base.rongCloud.ws.message.UserMicUpdateSoulCpMessage;
import com.lee.module_base.utils.LogUtils;
import com.nanchen.compresshelper.CompressHelper;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.List;

/**
 * Has only static methods and no fields, so callers need no instance, and two calls share nothing
 * except the singletons they reach.
 */
public class RoomRequest {
    /**
     * The four room attributes go to the service as strings in the order given, and the mapped
     * reply reaches back as a CreateRoomBean.
     */
    public static void createRoom(String roomCountryId, String roomTagId, String roomTitle, String roomType,
                                  RequestCallback<CreateRoomBean> back) {
        // The string key, not the Java method name, decides which endpoint is hit. Several methods
        // below reuse one service method and change only this key, so the key is what changes the
        // request's meaning.
        String url = UrlManager.getUrl("room_create");
        // The chain always runs in this order: map, then compose, then subscribe. Leaving out the
        // map step changes the type the callback receives, as getWinnerResult shows.
        HttpManager.getInstance().getService().room_create(url, roomCountryId, roomTagId, roomTitle, roomType)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * Sends the same fields as createRoom plus the existing roomId, to the room_reset key. The
     * reply type is RoomInfoBean instead of CreateRoomBean, so callers of the two cannot share a
     * callback.
     */
    public static void deleteCreateRoom(String roomCountryId, long roomId, String roomTagId, String roomTitle,
                                        String roomType, RequestCallback<RoomInfoBean> back) {
        String url = UrlManager.getUrl("room_reset");
        // roomId moves ahead of roomCountryId in the service call, and the remaining arguments keep
        // their order.
        HttpManager.getInstance().getService().deleteCreateRoom(url, roomId, roomCountryId, roomTagId, roomTitle, roomType)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * The name follows the URL key, while the service method is getRoomMicUsers. The callback
     * receives the server's entries as a List of MicInfo.
     */
    public static void mic_users(long roomId, RequestCallback<List<MicInfo>> back) {
        String url = UrlManager.getUrl("mic_users");
        HttpManager.getInstance().getService().getRoomMicUsers(url, roomId)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * closeChat and openChat share the room_update_chatarea key and the displayChat service call.
     * They differ only in the flag string: "0" here and "1" in openChat.
     */
    public static void closeChat(long roomId, RequestCallback<RoomInfoBean> back) {
        String url = UrlManager.getUrl("room_update_chatarea");
        HttpManager.getInstance().getService().displayChat(url, roomId, "0")
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * Same request as closeChat with the flag "1". Both reply with RoomInfoBean.
     */
    public static void openChat(long roomId, RequestCallback<RoomInfoBean> back) {
        String url = UrlManager.getUrl("room_update_chatarea");
        HttpManager.getInstance().getService().displayChat(url, roomId, "1")
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * Sends roomId first and then userId to room_user_state. The reply maps to RoomUserCardBean.
     */
    public static void getUserCard(long roomId, long userId, RequestCallback<RoomUserCardBean> back) {
        String url = UrlManager.getUrl("room_user_state");
        HttpManager.getInstance().getService().getUSerCard(url, roomId, userId)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * isReplace and isFoce reach the service as booleans in that order, after roomId and position.
     * Both are boolean, so a caller that swaps them flips the two flags without any compile error.
     */
    public static void upMic(long roomId, int position, boolean isReplace, boolean isFoce,
                             RequestCallback<MicInfo> back) {
        String url = UrlManager.getUrl("up_room");
        HttpManager.getInstance().getService().upMic(url, roomId, position, isReplace, isFoce)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * The third id sent is not a parameter. It is read from UserManager when the method runs and
     * placed between roomId and micNumber, so the request carries whichever user is signed in at
     * that moment.
     */
    public static void inviteMic(long toUserId, long roomId, int micNumber, RequestCallback<String> back) {
        String url = UrlManager.getUrl("invite_up_mic");
        HttpManager.getInstance().getService().inviteMic(url, toUserId, roomId, UserManager.getInstance().getUserId(), micNumber)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * Two changes happen on the way to the service. timesNum is sent before openMicNum, the
     * reverse of this signature, and isOwnerJoin becomes the integer 1 for true or 0 for false.
     * For example, createWinnerGame(9, 4, 3, true, cb) calls the service with 9, 3, 4, 1 after the
     * URL.
     */
    public static void createWinnerGame(long roomId, int openMicNum, int timesNum, boolean isOwnerJoin,
                                        RequestCallback<CreateWinnerGameBean> back) {
        String url = UrlManager.getUrl("init_super_winner");
        HttpManager.getInstance().getService().createWinnerGame(url, roomId, timesNum, openMicNum,
            isOwnerJoin ? 1 : 0)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * Two guards return before any request, and neither calls back. One fires when roomId equals
     * AudioRoomManager.DEFAULT_ID. The other fires when winnerGameId is 0, which is also logged.
     * Only when both pass is dismiss_super_winner called.
     */
    public static void exitWinnerGame(long roomId, long winnerGameId, RequestCallback<String> back) {
        if (roomId == AudioRoomManager.DEFAULT_ID) return;
        if (winnerGameId == 0) {
            LogUtils.i("大赢家游戏id是空的");
            return;
        }
        String url = UrlManager.getUrl("dismiss_super_winner");
        HttpManager.getInstance().getService().exitWinnerGame(url, roomId, winnerGameId)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * Unlike exitWinnerGame, the room comes from AudioRoomManager's current room rather than a
     * parameter. It is checked against DEFAULT_ID, and together with the zero-id check, a failed
     * guard ends the call with back never reached.
     */
    public static void joinWinnerGame(long winnerGameId, RequestCallback<String> back) {
        long roomId = AudioRoomManager.getInstance().getRoomId();
        if (roomId == AudioRoomManager.DEFAULT_ID) return;
        if (winnerGameId == 0) {
            LogUtils.i("大赢家游戏id是空的");
            return;
        }
        String url = UrlManager.getUrl("join_super_winner");
        HttpManager.getInstance().getService().joinWinnerGame(url, roomId, winnerGameId)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * Same two guards as joinWinnerGame, each also logged under the mydata tag, before the
     * join_new_super_winner key is used. The callback receives a list of
     * CreateWinnerGameBean.DataBean instead of a String.
     */
    public static void newJoinWinnerGame(long winnerGameId, RequestCallback<List<CreateWinnerGameBean.DataBean>> back) {
        long roomId = AudioRoomManager.getInstance().getRoomId();
        if (roomId == AudioRoomManager.DEFAULT_ID) {
            LogUtils.iTag("mydata", "DEFAULT_ID == 0");
            return;
        }
        if (winnerGameId == 0) {
            LogUtils.i("大赢家游戏id是空的");
            LogUtils.iTag("mydata", "winnerId == 0");
            return;
        }
        String url = UrlManager.getUrl("join_new_super_winner");
        HttpManager.getInstance().getService().newJoinWinnerGame(url, roomId, winnerGameId)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(back);
    }
    
    // the raw response is passed on without unwrapping
    public static void getWinnerResult(long roomId, RequestCallback<BaseBean<WinnerResultBean>> callback) {
        // There is no map step, so the service Observable is subscribed directly and the callback
        // must keep the BaseBean<WinnerResultBean> type. Adding HttpRequestFunc here would force
        // that type to change for every caller.
        String url = UrlManager.getUrl("query_super_winner");
        HttpManager.getInstance().getService().getWinnerResult(url, roomId)
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback);
    }
    
    /**
     * Reuses the getWinnerResult service method and skips map the same way. Only the
     * query_new_super_winner key differs, so both endpoints are read into the same
     * BaseBean<WinnerResultBean> shape.
     */
    public static void getNewWinnerResult(long roomId, RequestCallback<BaseBean<WinnerResultBean>> callback) {
        String url = UrlManager.getUrl("query_new_super_winner");
        HttpManager.getInstance().getService().getWinnerResult(url, roomId)
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback);
    }
    
    /**
     * Guarded like exitWinnerGame on the passed roomId and winnerGameId. When either check fails,
     * nothing is sent and back is not called.
     */
    public static void startWinnerGame(long roomId, long winnerGameId, RequestCallback<WinnerResultBean> back) {
        if (roomId == AudioRoomManager.DEFAULT_ID) return;
        if (winnerGameId == 0) {
            LogUtils.i("大赢家游戏id是空的");
            return;
        }
        String url = UrlManager.getUrl("start_super_winner");
        HttpManager.getInstance().getService().startWinnerGame(url, roomId, winnerGameId)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * Replies with CreateWinnerGameBean like createWinnerGame, but it takes no seat count and no
     * owner flag, and it uses the init_new_super_winner key.
     */
    public static void createNewWinnerGame(long roomId, int rounds, int cost, RequestCallback<CreateWinnerGameBean> back) {
        String url = UrlManager.getUrl("init_new_super_winner");
        // The service takes cost before rounds, the opposite of this signature.
        HttpManager.getInstance().getService().createNewWinnerGame(url, roomId, cost, rounds)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(back);
    }
    
    /**
     * Calls the same startWinnerGame service method as startWinnerGame, with the same guards. Only
     * the start_new_super_winner key tells the two apart.
     */
    public static void newStartWinnerGame(long roomId, long winnerGameId, RequestCallback<WinnerResultBean> back) {
        if (roomId == AudioRoomManager.DEFAULT_ID) return;
        if (winnerGameId == 0) {
            LogUtils.i("大赢家游戏id是空的");
            return;
        }
        String url = UrlManager.getUrl("start_new_super_winner");
        HttpManager.getInstance().getService().startWinnerGame(url, roomId, winnerGameId)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(back);
    }
    
    /**
     * Sends nothing beyond the URL. The mapped reply arrives as a RewardBean.
     */
    public static void getTodayReward(RequestCallback<RewardBean> back) {
        String url = UrlManager.getUrl("user_today_reward");
        HttpManager.getInstance().getService().getReward(url)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * Joins the seat numbers into one comma-separated string, which goes to the service after
     * roomId.
     */
    public static void hideMic(List<Integer> ints, long roomId, RequestCallback<String> back) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (Integer anInt : ints) {
            i += 1;
            sb.append(anInt);
            // i counts the elements seen so far, so a comma follows each element except the last.
            // For [2, 5, 7] the string is "2,5,7". An empty list gives "", and the request is
            // still sent.
            if (ints.size() != i) sb.append(",");
        }
        String url = UrlManager.getUrl("set_room_mic_show_hide");
        HttpManager.getInstance().getService().hideMic(url, roomId, sb.toString())
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * roomId is turned into a String here while show stays a boolean, which matches the service
     * method's parameter types.
     */
    public static void changeRoomMicHot(long roomId, boolean show, RequestCallback<RoomInfoBean> back) {
        String url = UrlManager.getUrl("room_update_mic_hot_show_hide");
        HttpManager.getInstance().getService().changeRoomMicHot(url, String.valueOf(roomId), show)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * Takes no value argument. Only the room id, as a String, goes to set_room_mic_hot_value.
     */
    public static void clearRoomMicHot(long roomId, RequestCallback<RoomInfoBean> back) {
        String url = UrlManager.getUrl("set_room_mic_hot_value");
        HttpManager.getInstance().getService().clearRoomMicHot(url, String.valueOf(roomId))
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * notice is passed through unchanged. A null or empty notice is not checked here.
     */
    public static void room_update_roomNotice(long roomId, String notice, RequestCallback<RoomInfoBean> back) {
        String url = UrlManager.getUrl("room_update_roomNotice");
        HttpManager.getInstance().getService().roomNotice(url, roomId, notice)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * The service order is roomId, position, name, while this signature starts with name. The
     * arguments are reordered on the way through.
     */
    public static void customMicName(String name, int position, long roomId, RequestCallback<SendGiftResultBean> back) {
        String url = UrlManager.getUrl("set_room_mic_name");
        HttpManager.getInstance().getService().customMicName(url, roomId, position, name)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * Builds a multipart form by hand. The image is compressed with CompressHelper and the app
     * context, then wrapped in an UploadBody that also holds back, and three text fields are added
     * before it. back is used twice: as the UploadBody's callback and as the subscriber of the
     * mapped response.
     */
    public static void customMicImage(long roomId, int position, boolean isAll, File file, UploadCallback<SendGiftResultBean> back) {
        // The compressed file, not the original, becomes the request body. Its media type is
        // image/jpg whatever the real file format is.
        RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), CompressHelper.getDefault(App.context).compressToFile(file));
        UploadBody uploadBody = new UploadBody<>(body, back);
        
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        // Field names and values must match what the endpoint expects. isAll goes out as "true"
        // or "false", and position goes under "micNumber".
        multipartBuilder.addFormDataPart("isAll", isAll + "");
        multipartBuilder.addFormDataPart("roomId", roomId + "");
        multipartBuilder.addFormDataPart("micNumber", position + "");
        String fileName = file.getName();
        // escape characters outside printable ASCII in the file name
        StringBuilder stringBuffer = new StringBuilder();
        for (int i = 0, length = fileName.length(); i < length; i++) {
            char c = fileName.charAt(i);
            if (c > 31 && c < 127) {
                stringBuffer.append(c);
            } else {
                stringBuffer.append(String.format("\\u%04x", (int) c));
            }
        }
        // The escaped name is only the filename shown in the part. The uploaded bytes still come
        // from the compressed file inside uploadBody.
        multipartBuilder.addFormDataPart("micImage", stringBuffer.toString(), uploadBody);
        // FORM gives the body the multipart/form-data content type. It must be set before build(),
        // because build() reads it.
        multipartBuilder.setType(MultipartBody.FORM);
        MultipartBody multipartBody = multipartBuilder.build();
        
        String url = UrlManager.getUrl("set_room_mic_pic_url");
        HttpManager.getInstance().getService().customMicImage(url, multipartBody)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * Sends roomId then position to room_mic_name_reset. Note that position comes first in this
     * signature.
     */
    public static void clearMicName(int position, long roomId, RequestCallback<String> back) {
        String url = UrlManager.getUrl("room_mic_name_reset");
        HttpManager.getInstance().getService().clearMicName(url, roomId, position)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * Reuses the clearMicName service method. Only the room_mic_url_reset key makes this reset the
     * seat image instead of the name.
     */
    public static void clearMicImage(int position, long roomId, RequestCallback<String> back) {
        String url = UrlManager.getUrl("room_mic_url_reset");
        HttpManager.getInstance().getService().clearMicName(url, roomId, position)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * lockMic and muteMic share the micAction service method and reply with MicInfo. The key picks
     * the action, and position goes before roomId in the service call.
     */
    public static void lockMic(int position, long roomId, RequestCallback<MicInfo> back) {
        String url = UrlManager.getUrl("lock_mic");
        HttpManager.getInstance().getService().micAction(url, position, roomId)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * unLockMic and unMuteMic share unMicAction and reply with a plain String, unlike lockMic and
     * muteMic, which return MicInfo.
     */
    public static void unLockMic(int position, long roomId, RequestCallback<String> back) {
        String url = UrlManager.getUrl("un_lock_mic");
        HttpManager.getInstance().getService().unMicAction(url, position, roomId)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * Same micAction call as lockMic, sent to room_mic_close.
     */
    public static void muteMic(int position, long roomId, RequestCallback<MicInfo> back) {
        String url = UrlManager.getUrl("room_mic_close");
        HttpManager.getInstance().getService().micAction(url, position, roomId)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * Same unMicAction call as unLockMic, sent to room_mic_open.
     */
    public static void unMuteMic(int position, long roomId, RequestCallback<String> back) {
        String url = UrlManager.getUrl("room_mic_open");
        HttpManager.getInstance().getService().unMicAction(url, position, roomId)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * Sends only roomId. The reply is mapped to a String.
     */
    public static void joinMemberRoom(long roomId, RequestCallback<String> back) {
        String url = UrlManager.getUrl("join_room_member");
        HttpManager.getInstance().getService().joinMemberRoom(url, roomId)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * Leaving reuses the joinMemberRoom service method. Only the quit_room_member key separates
     * leaving from joining.
     */
    public static void outMemberRoom(long roomId, RequestCallback<String> back) {
        String url = UrlManager.getUrl("quit_room_member");
        HttpManager.getInstance().getService().joinMemberRoom(url, roomId)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * follow and unFollow each send a single roomId to their own key and service method.
     */
    public static void follow(long roomId, RequestCallback<String> back) {
        String url = UrlManager.getUrl("follow_room");
        HttpManager.getInstance().getService().follow(url, roomId)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    public static void unFollow(long roomId, RequestCallback<String> back) {
        String url = UrlManager.getUrl("un_follow_room");
        HttpManager.getInstance().getService().unFollow(url, roomId)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * A comma is appended after each id, and the substring below drops the last one, so [11, 42]
     * becomes "11,42".
     */
    public static void followRooms(List<Long> roomIds, RequestCallback<String> back) {
        StringBuilder sb = new StringBuilder();
        for (Long id : roomIds) {
            sb.append(id);
            sb.append(",");
        }
        try {
            // With an empty list, sb is empty and substring(0, -1) throws
            // StringIndexOutOfBoundsException. The empty catch swallows it, so no request is sent
            // and back is never called. Any other exception raised in this block is swallowed the
            // same way.
            String ids = sb.substring(0, sb.length() - 1);
            String url = UrlManager.getUrl("follow_many_room");
            HttpManager.getInstance().getService().followRooms(url, ids)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(back);
        } catch (Exception e) {
        }
    }
    
    /**
     * userId is an int here, while most other user ids in this class are long. A caller holding a
     * long id must narrow it.
     */
    public static void kickMember(long roomId, int userId, RequestCallback<String> back) {
        String url = UrlManager.getUrl("kick_room_member");
        HttpManager.getInstance().getService().kickMember(url, roomId, userId)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * page and num go before roomId in the service call. The reply is one BaseListBean page of
     * RoomUsersBean.
     */
    public static void getBlackList(int page, int num, long roomId, RequestCallback<BaseListBean<RoomUsersBean>> back) {
        String url = UrlManager.getUrl("black_users");
        HttpManager.getInstance().getService().getRoomBlackList(url, page, num, roomId)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * An empty list returns at once without calling back, so the substring below always has a
     * trailing comma to drop: [3, 9] becomes "3,9". The catch still swallows any exception from
     * the block.
     */
    public static void removeBlack(List<Long> ids, long roomId, RequestCallback<String> back) {
        if (ids.size() == 0) return;
        try {
            StringBuilder sb = new StringBuilder();
            for (Long id : ids) {
                sb.append(id);
                sb.append(",");
            }
            String url = UrlManager.getUrl("room_remove_black_user");
            HttpManager.getInstance().getService().removeBlack(url, roomId, sb.substring(0, sb.length() - 1))
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(back);
        } catch (Exception e) {
        }
    }
    
    /**
     * key is sent as given. No trimming or empty check happens here.
     */
    public static void searchMember(long roomId, String key, RequestCallback<List<RoomMemberBean>> back) {
        String url = UrlManager.getUrl("search_room_member");
        HttpManager.getInstance().getService().searchMember(url, roomId, key)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * Member title, mic rights and cost each send roomId and one String value to their own key.
     * The reply is a String.
     */
    public static void setMemberTitle(long roomId, String title, RequestCallback<String> back) {
        String url = UrlManager.getUrl("set_member_title");
        HttpManager.getInstance().getService().setMemberTitle(url, roomId, title)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    public static void setMemberMicPer(long roomId, String micRights, RequestCallback<String> back) {
        String url = UrlManager.getUrl("set_member_mic_rights");
        HttpManager.getInstance().getService().setMemberMicPer(url, roomId, micRights)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * cost is a String even when it holds a number, and it is forwarded without parsing.
     */
    public static void setMemberCost(long roomId, String cost, RequestCallback<String> back) {
        String url = UrlManager.getUrl("set_member_cost");
        HttpManager.getInstance().getService().setMemberCost(url, roomId, cost)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * periodType and rankType are forwarded unchecked to rank_global_first, and the reply is a
     * single RankFirstBean.
     */
    public static void roomRankWinner(int periodType, int rankType, RequestCallback<RankFirstBean> back) {
        String url = UrlManager.getUrl("rank_global_first");
        HttpManager.getInstance().getService().getRoomRankWinner(url, periodType, rankType)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * A roomId of zero or below skips the request, and back is never called. That includes the -1L
     * value guarded elsewhere. onMic is sent as the text "true" or "false".
     */
    public static void keep_live(long roomId, boolean onMic, RequestCallback<String> back) {
        if (roomId <= 0) return;
        String url = UrlManager.getUrl("room_users");
        HttpManager.getInstance().getService().keepLive(url, roomId, onMic + "")
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * The title, country, page-show and tag updates each send roomId and one value to their own
     * key. All of them reply with RoomInfoBean.
     */
    public static void setRoomTitle(long roomId, String title, RequestCallback<RoomInfoBean> back) {
        String url = UrlManager.getUrl("room_update_title");
        HttpManager.getInstance().getService().setRoomTitle(url, roomId, title)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * countryId goes out as a long after roomId.
     */
    public static void setRoomCountry(long roomId, long countryId, RequestCallback<RoomInfoBean> back) {
        String url = UrlManager.getUrl("room_update_country_tag");
        HttpManager.getInstance().getService().setRoomCountry(url, roomId, countryId)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * pageShow is a String flag forwarded unchanged.
     */
    public static void setRoomShowPage(long roomId, String pageShow, RequestCallback<RoomInfoBean> back) {
        String url = UrlManager.getUrl("room_update_page_show");
        HttpManager.getInstance().getService().setRoomShowPage(url, roomId, pageShow)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * tagId is a long here, while createRoom takes the tag as a String.
     */
    public static void setRoomTag(long roomId, long tagId, RequestCallback<RoomInfoBean> back) {
        String url = UrlManager.getUrl("room_update_tag");
        HttpManager.getInstance().getService().setRoomTag(url, roomId, tagId)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * state is "1" when pwd is null or empty and "2" otherwise. pwd itself is passed on
     * unchanged, so an empty password goes out together with "1".
     */
    public static void setLockRoom(long roomId, String pwd, RequestCallback<RoomInfoBean> back) {
        String state = TextUtils.isEmpty(pwd) ? "1" : "2";
        String url = UrlManager.getUrl("room_update_state");
        HttpManager.getInstance().getService().setLockRoom(url, roomId, pwd, state)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * The rule for state is the same as in setLockRoom, and the request goes to the v2 URL key.
     */
    public static void setLockRoomCast(long roomId, String pwd, RequestCallback<RoomInfoBean> back) {
        String state = TextUtils.isEmpty(pwd) ? "1" : "2";
        String url = UrlManager.getUrl("room_update_state_v2");
        HttpManager.getInstance().getService().setLockRoom(url, roomId, pwd, state)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * Uses the same upload steps as customMicImage: compress, wrap with back in an UploadBody, and
     * escape the name. The only text field is roomId, and the file goes under "headerFile".
     */
    public static void setRoomHeadPic(long roomId, File file, UploadCallback<RoomInfoBean> back) {
        RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), CompressHelper.getDefault(App.context).compressToFile(file));
        UploadBody uploadBody = new UploadBody<>(body, back);
        
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.addFormDataPart("roomId", roomId + "");
        String fileName = file.getName();
        // escape characters outside printable ASCII in the file name
        StringBuilder stringBuffer = new StringBuilder();
        // Same rule as customMicImage: chars 32 to 126 stay, and any other char becomes a
        // backslash-u escape with four lowercase hex digits.
        for (int i = 0, length = fileName.length(); i < length; i++) {
            char c = fileName.charAt(i);
            if (c > 31 && c < 127) {
                stringBuffer.append(c);
            } else {
                stringBuffer.append(String.format("\\u%04x", (int) c));
            }
        }
        multipartBuilder.addFormDataPart("headerFile", stringBuffer.toString(), uploadBody);
        multipartBuilder.setType(MultipartBody.FORM);
        MultipartBody multipartBody = multipartBuilder.build();
        
        // The reply is mapped to RoomInfoBean and delivered to back, the same object that received
        // upload events through uploadBody.
        String url = UrlManager.getUrl("room_update_header_pic");
        HttpManager.getInstance().getService().setRoomHeadPic(url, multipartBody)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    
    /**
     * Takes the room id as a String, while most methods here take a long. It is forwarded as is.
     */
    public static void roomInfo(String roomId, RequestCallback<RoomInfoBean> back) {
        String url = UrlManager.getUrl("room_info");
        HttpManager.getInstance().getService().getRoomInfo(url, roomId)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    
    /**
     * micNumber picks the seat, and actionType is forwarded unchanged after it.
     */
    public static void kickMic(long roomId, int micNumber, int actionType, RequestCallback<String> back) {
        String url = UrlManager.getUrl("kic_mic_user");
        HttpManager.getInstance().getService().kicMicUser(url, roomId, micNumber, actionType)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * kickRoom and kickRoomPrice send the same userId, roomId, type triple. The kick_room_v2
     * variant replies with a KickRoomBean instead of a String.
     */
    public static void kickRoom(long userId, long roomId, int type, RequestCallback<String> back) {
        String url = UrlManager.getUrl("kick_room");
        HttpManager.getInstance().getService().kicRoom(url, userId, roomId, type)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    public static void kickRoomPrice(long userId, long roomId, int type, RequestCallback<KickRoomBean> back) {
        String url = UrlManager.getUrl("kick_room_v2");
        HttpManager.getInstance().getService().kicRoomPrice(url, userId, roomId, type)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * time is an int forwarded unchanged after userId and roomId.
     */
    public static void banUser(long userId, long roomId, int time, RequestCallback<String> back) {
        String url = UrlManager.getUrl("room_ban_user");
        HttpManager.getInstance().getService().banUser(url, userId, roomId, time)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /*禁言*/
    public static void adminBanRoom(int timeLength, RequestCallback<String> back) {
        // The target room is whichever one AudioRoomManager holds when this runs. At DEFAULT_ID
        // the method returns and back is never called.
        long roomId = AudioRoomManager.getInstance().getRoomId();
        if (roomId == AudioRoomManager.DEFAULT_ID) return;
        String url = UrlManager.getUrl("room_forbid_state");
        HttpManager.getInstance().getService().adminBanRoom(url, roomId, timeLength)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * roomId is a String here. The reply is a list of RoomCarItemBean.
     */
    public static void roomCarList(String roomId, RequestCallback<List<RoomCarItemBean>> back) {
        String url = UrlManager.getUrl("room_user_car");
        HttpManager.getInstance().getService().roomCarList(url, roomId)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * Sends roomId and micNumber to down_room and maps the reply to a String.
     */
    public static void downMic(long roomId, int micNumber, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("down_room");
        HttpManager.getInstance().getService().downMic(url, roomId, micNumber)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback);
    }
    
    
    /**
     * Shares the room_activity_entry key with loadAction, but it always sends status 0 and logs
     * the resolved URL under the mydata tag. The two also map the reply to different element
     * types, EventBean here and RoomActionBean there.
     */
    public static void loadEvent(RequestCallback<List<EventBean>> back) {
        String url = UrlManager.getUrl("room_activity_entry");
        LogUtils.iTag("mydata", "loadEvent url:" + url);
        HttpManager.getInstance().getService().loadEvent(url, 0)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * status comes from the caller. loadEvent hits the same endpoint with status fixed at 0.
     */
    public static void loadAction(int status, RequestCallback<List<RoomActionBean>> callback) {
        String url = UrlManager.getUrl("room_activity_entry");
        HttpManager.getInstance().getService().loadRoomActionData(url, status)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback);
    }
    
    /**
     * Sends only the URL. The count arrives as an Integer.
     */
    public static void loadKickNumLeft(RequestCallback<Integer> callback) {
        String url = UrlManager.getUrl("user_remain_kicked_count");
        HttpManager.getInstance().getService().getKickNumLeft(url)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback);
    }
    
    /**
     * Ranking list for one period and rank type. Neither value is checked here.
     */
    public static void loadRoomRank(int periodType, int rankType, RequestCallback<List<RoomLuckyRankBean>> callback) {
        String url = UrlManager.getUrl("rank_room_list");
        HttpManager.getInstance().getService().loadRoomRank(url, periodType, rankType)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback);
    }
    
    /**
     * type is forwarded to turntable_info, and the reply is a single RoomLuckyPoolBean.
     */
    public static void loadLuckyPool(int type, RequestCallback<RoomLuckyPoolBean> callback) {
        String url = UrlManager.getUrl("turntable_info");
        HttpManager.getInstance().getService().loadLuckyPool(url, type)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback);
    }
    
    /**
     * type is forwarded to turntable_latest. The reply is a list of LuckyNewHistoryBean.
     */
    public static void loadLuckyNewHistory(int type, RequestCallback<List<LuckyNewHistoryBean>> callback) {
        String url = UrlManager.getUrl("turntable_latest");
        HttpManager.getInstance().getService().loadLuckyNewHistory(url, type)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback);
    }
    
    /**
     * callback is a raw RequestCallback, so the reply type is not checked at compile time. The
     * service order pageNumber, pageSize, roomId, type matches this signature.
     */
    public static void loadLuckyHistory(int pageNumber, int pageSize, long roomId, int type, RequestCallback callback) {
        String url = UrlManager.getUrl("turntable_history");
        HttpManager.getInstance().getService().loadLuckyHistory(url, pageNumber, pageSize, roomId, type)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback);
    }
    
    
    /**
     * Sends only the URL. The status arrives as a Boolean.
     */
    public static void getLuckyNoticeStatus(RequestCallback<Boolean> callback) {
        String url = UrlManager.getUrl("find_turntable_notice");
        HttpManager.getInstance().getService().getLuckyNoticeStatus(url)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback);
    }
    
    /**
     * status is forwarded as an int, and the reply is an Integer.
     */
    public static void updateLuckyNotice(int status, RequestCallback<Integer> callback) {
        String url = UrlManager.getUrl("update_turntable_notice");
        HttpManager.getInstance().getService().updateLuckyNotice(url, status)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback);
    }
    
    /**
     * num and balance go first, unchanged. The reply is a single RoomLuckyResultBean.
     */
    public static void playLucky(int num, int balance, int turntableId, long roomId, int type, RequestCallback<RoomLuckyResultBean> callback) {
        String url = UrlManager.getUrl("turntable_start_newest");
        // turntableId and roomId swap places between this signature and the service call. The
        // service order is num, balance, roomId, turntableId, type.
        HttpManager.getInstance().getService().playLucky(url, num, balance, roomId, turntableId, type)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback);
    }
    
    /**
     * Unlike playLucky, the reply is a list of LuckyResultBean rather than one result object.
     */
    public static void playLuckyFree(int num, int balance, int turntableId, long roomId, int type, RequestCallback<List<LuckyResultBean>> callback) {
        String url = UrlManager.getUrl("turntable_start_free_newest");
        // The arguments use the same swap as playLucky: roomId goes before turntableId in the
        // service call.
        HttpManager.getInstance().getService().playLuckyFree(url, num, balance, roomId, turntableId, type)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback);
    }
    
    /**
     * noticeType goes first, then pageNumber as an int and size as a String, all forwarded
     * unchanged.
     */
    public static void loadNoticeHistory(String noticeType, int pageNumber, String size, RequestCallback<BaseListBean<NoticeHistoryBean>> callback) {
        String url = UrlManager.getUrl("notice_history");
        HttpManager.getInstance().getService().loadNoticeHistory(url, noticeType, pageNumber, size)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback);
    }
    
    /**
     * The day and week prize loaders for the room, riches, charm and CP rankings send only the URL
     * and reply with a list of RanksPrizeBean. Each pair differs only in its key and service
     * method.
     */
    public static void loadRoomDayPrize(RequestCallback<List<RanksPrizeBean>> callback) {
        String url = UrlManager.getUrl("rank_room_day_prize");
        HttpManager.getInstance().getService().getRankRoomDayPrize(url)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback);
    }
    
    public static void loadRoomWeekPrize(RequestCallback<List<RanksPrizeBean>> callback) {
        String url = UrlManager.getUrl("rank_room_week_prize");
        HttpManager.getInstance().getService().getRankRoomWeekPrize(url)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback);
    }
    
    /**
     * Calls the same loadKingRank service method as loadKingRank, but with the cp_rank_global key,
     * so the reply is read as the same RankBean.RanksBean page.
     */
    public static void loadKingRankCP(int page, int periodType, int rankType, RequestCallback<BaseListBean<RankBean.RanksBean>> callback) {
        String url = UrlManager.getUrl("cp_rank_global");
        HttpManager.getInstance().getService().loadKingRank(url, page, 20, periodType, rankType)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback);
    }
    
    /**
     * The page size is fixed at 20 here, in loadKingRankCP and in loadRoomRewardRankKing. Only
     * page moves the window.
     */
    public static void loadKingRank(int page, int periodType, int rankType, RequestCallback<BaseListBean<RankBean.RanksBean>> callback) {
        String url = UrlManager.getUrl("rank_global");
        HttpManager.getInstance().getService().loadKingRank(url, page, 20, periodType, rankType)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback);
    }
    
    public static void loadRichDayPrize(RequestCallback<List<RanksPrizeBean>> callback) {
        String url = UrlManager.getUrl("rank_riches_day_prize");
        HttpManager.getInstance().getService().getRankRichDayPrize(url)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback);
    }
    
    public static void loadRichWeekPrize(RequestCallback<List<RanksPrizeBean>> callback) {
        String url = UrlManager.getUrl("rank_riches_week_prize");
        HttpManager.getInstance().getService().getRankRichWeekPrize(url)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback);
    }
    
    /**
     * Sends periodType and rankType to rank_room_info. The reply is one RankRoomBean, not a paged
     * list.
     */
    public static void loadRoomRewardRank(int periodType, int rankType, RequestCallback<RankRoomBean> callback) {
        String url = UrlManager.getUrl("rank_room_info");
        HttpManager.getInstance().getService().getRoomRewardRank(url, periodType, rankType)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback);
    }
    
    /**
     * Its pages hold RankRoomBean.RanksBean rather than RankBean.RanksBean, and it uses its own
     * service method.
     */
    public static void loadRoomRewardRankKing(int page, int periodType, int rankType, RequestCallback<BaseListBean<RankRoomBean.RanksBean>> callback) {
        String url = UrlManager.getUrl("room_rank_global");
        HttpManager.getInstance().getService().getRoomRewardRankKing(url, page, 20, periodType, rankType)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback);
    }
    
    public static void loadCharmDayPrize(RequestCallback<List<RanksPrizeBean>> callback) {
        String url = UrlManager.getUrl("rank_charm_day_prize");
        HttpManager.getInstance().getService().getRankCharmDayPrize(url)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback);
    }
    
    public static void loadCharmWeekPrize(RequestCallback<List<RanksPrizeBean>> callback) {
        String url = UrlManager.getUrl("rank_charm_week_prize");
        HttpManager.getInstance().getService().getRankCharmWeekPrize(url)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback);
    }
    
    /**
     * Sends periodType and rankType to rank_user_cp. The reply is a RankCpBean.
     */
    public static void loadCpRank(int periodType, int rankType, RequestCallback<RankCpBean> callback) {
        String url = UrlManager.getUrl("rank_user_cp");
        HttpManager.getInstance().getService().getCpRank(url, periodType, rankType)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback);
    }
    
    public static void loadCpDayPrize(RequestCallback<List<RanksPrizeBean>> callback) {
        String url = UrlManager.getUrl("rank_cp_day_prize");
        HttpManager.getInstance().getService().getRankCpDayPrize(url)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback);
    }
    
    public static void loadCpWeekPrize(RequestCallback<List<RanksPrizeBean>> callback) {
        String url = UrlManager.getUrl("rank_cp_week_prize");
        HttpManager.getInstance().getService().getRankCpWeekPrize(url)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback);
    }
    
    /**
     * Sends only the URL. The reply is a single AppRankBean.
     */
    public static void loadAppRank(RequestCallback<AppRankBean> callback) {
        String url = UrlManager.getUrl("rank_global_list");
        HttpManager.getInstance().getService().loadAppRank(url)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback);
    }
    
    public static void inRoomusers(String roomId, int page, int pageSize, RequestCallback<BaseListBean<RoomUsersBean>> callback) {
        String url = UrlManager.getUrl("list_room_users");
        // The service takes page and pageSize first and roomId last, the opposite of where roomId
        // sits in this signature.
        HttpManager.getInstance().getService().getRoomUsers(url, page, pageSize, roomId)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback);
    }
    
    public static void roomRank(long roomId, int periodType, int rankType, RequestCallback<RankBean> back) {
        String url = UrlManager.getUrl("rank_list");
        // The service order is periodType, rankType, roomId, with roomId moved from first to last.
        HttpManager.getInstance().getService().getRoomRank(url, periodType, rankType, roomId)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * roomNumber, cipher and planeNickName go out as Strings in this order. None of them is
     * checked for null or empty here.
     */
    public static void join_room(String roomNumber, String cipher, String planeNickName, RequestCallback<String> back) {
        String url = UrlManager.getUrl("join_room");
        HttpManager.getInstance().getService().joinRoom(url, roomNumber, cipher, planeNickName)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * Sends only the room number to out_room. The reply is a String.
     */
    public static void leave_room(String roomNumber, RequestCallback<String> back) {
        String url = UrlManager.getUrl("out_room");
        HttpManager.getInstance().getService().outRoom(url, roomNumber)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * Adding an admin replies with one RoomUsersBean. Deleting replies with a list, and loading
     * the admins replies with a list too.
     */
    public static void setAdminData(long roomId, long userId, RequestCallback<RoomUsersBean> back) {
        String url = UrlManager.getUrl("set_room_admins");
        HttpManager.getInstance().getService().setRoomAdmin(url, roomId, userId)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    public static void deleteAdminData(long roomId, long userId, RequestCallback<List<RoomUsersBean>> back) {
        String url = UrlManager.getUrl("del_room_admins");
        HttpManager.getInstance().getService().deleteRoomAdmin(url, roomId, userId)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    public static void loadAdminData(long roomId, RequestCallback<List<RoomUsersBean>> back) {
        String url = UrlManager.getUrl("room_admins");
        HttpManager.getInstance().getService().loadRoomAdmins(url, roomId)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * condition is sent unchanged. The reply is a plain list of RoomBean, with no paging wrapper.
     */
    public static void search(String condition, RequestCallback<List<RoomBean>> back) {
        String url = UrlManager.getUrl("room_search");
        HttpManager.getInstance().getService().searchRoom(url, condition)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * queryType, page, pageSize and tagId keep this order in the service call, and the reply is a
     * BaseListBean page.
     */
    public static void searchByTagId(String queryType, int page, int pageSize, String tagId, RequestCallback<BaseListBean<RoomBean>> back) {
        String url = UrlManager.getUrl("room_search_by_tag_id");
        HttpManager.getInstance().getService().searchByTagId(url, queryType, page, pageSize, tagId)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * The page size is fixed at 20, passed as a long. pageNo is forwarded unchanged.
     */
    public static void loadRoomMember(final long roomId, final int pageNo, RequestCallback<BaseListBean<RoomMemberBean>> back) {
        String url = UrlManager.getUrl("list_member_users");
        HttpManager.getInstance().getService().loadRoomMember(url, roomId, pageNo, 20L)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * Sends roomId to top_room_msg. The reply is mapped to a list of RoomChatMessage.
     */
    public static void loadRoomChatHistory(long roomId, RequestCallback<List<RoomChatMessage>> callback) {
        String url = UrlManager.getUrl("top_room_msg");
        HttpManager.getInstance().getService().loadRoomChatHistory(url, roomId)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback);
    }
    
    /**
     * Flattens receiveUsers to a comma-separated id string using getUserId, so users 7 and 12 give
     * "7,12". An empty list sends "", with isAll and sendNotice passed through unchanged.
     */
    public static void sendGiftMessage(long giftId, int num, long roomId, List<MicInfo.UserBean> receiveUsers, boolean isAll, boolean sendNotice, RequestCallback<SendGiftResultBean> callback) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < receiveUsers.size(); i++) {
            sb.append(receiveUsers.get(i).getUserId());
            if (i != receiveUsers.size() - 1) sb.append(",");
        }
        String url = UrlManager.getUrl("room_gift");
        HttpManager.getInstance().getService().sendRoomGift(url, giftId, num, roomId, sb.toString(), isAll, sendNotice)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback);
    }
    
    /**
     * The request shape and id joining are the same as sendGiftMessage, and only the URL key
     * differs.
     */
    public static void sendPackageGiftMessage(long giftId, int num, long roomId, List<MicInfo.UserBean> receiveUsers, boolean isAll, boolean sendNotice, RequestCallback<SendGiftResultBean> callback) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < receiveUsers.size(); i++) {
            sb.append(receiveUsers.get(i).getUserId());
            if (i != receiveUsers.size() - 1) sb.append(",");
        }
        String url = UrlManager.getUrl("room_special_gift");
        HttpManager.getInstance().getService().sendRoomGift(url, giftId, num, roomId, sb.toString(), isAll, sendNotice)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback);
    }
    
    /**
     * Only the first receiver is used, and any others are ignored. An empty list returns without a
     * request and without calling back.
     */
    public static void sendSoulGemGiftMessage(long giftId, long roomId, List<MicInfo.UserBean> receiveUsers, final boolean sendNotice, RequestCallback<SendGiftResultBean> callback) {
        if (receiveUsers.size() <= 0) {
            return;
        }
        String receiveUserId = String.valueOf(receiveUsers.get(0).getUserId());
        String url = UrlManager.getUrl("send_soul_gem");
        HttpManager.getInstance().getService().sendSoulGemGiftMessage(url, giftId, roomId, receiveUserId, sendNotice)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback);
    }
    
    /**
     * Sends only the URL. The reply is a list of SynthesisGiftBean.
     */
    public static void loadGoldenHouseGiftList(RequestCallback<List<SynthesisGiftBean>> callback) {
        String url = UrlManager.getUrl("gift_synthesis_list");
        HttpManager.getInstance().getService().getGoldenHouseGiftList(url)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback);
    }
    
    /**
     * composeId and makeNum are forwarded unchanged. The reply is a String.
     */
    public static void synthesisGift(int composeId, int makeNum, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("gift_synthesis_start");
        HttpManager.getInstance().getService()
            .startSynthesisGift(url, composeId, makeNum)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback);
    }
    
    /**
     * Sends giftId to gift_send_limit. The reply is a GiftLeftoverBean.
     */
    public static void loadGiftLeftover(long giftId, RequestCallback<GiftLeftoverBean> callback) {
        String url = UrlManager.getUrl("gift_send_limit");
        HttpManager.getInstance().getService().loadGiftLeftover(url, giftId)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback);
    }
    
    /**
     * receiveReward, receiveRewardGrad and receiveRewardState send only the URL, and each maps to
     * its own reply type.
     */
    public static void receiveReward(RequestCallback<ReceiveRewardBean> back) {
        String url = UrlManager.getUrl("room_stream_reward");
        HttpManager.getInstance().getService().receiveReward(url)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    public static void receiveRewardGrad(RequestCallback<List<RewardGradBean>> back) {
        String url = UrlManager.getUrl("room_stream_reward_grad");
        HttpManager.getInstance().getService().receiveRewardGrad(url)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    public static void receiveRewardState(RequestCallback<Integer> back) {
        String url = UrlManager.getUrl("room_stream_reward_receive_state");
        HttpManager.getInstance().getService().receiveRewardState(url)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * The fourth argument of the service call is always "0" here. content, messageType and
     * allMic pass through as given.
     */
    public static void sendTextMessage(String content, long roomId, String messageType, boolean allMic, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("room_message");
        HttpManager.getInstance().getService().sendRoomTextMessage(url, content, roomId, messageType, "0", allMic)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback);
    }
    
    /**
     * Builds the multipart form like customMicImage, but the file is sent as is, with no
     * compression. Three text fields come before the image: messageType, roomId and toUserId.
     */
    public static void sendImageMessage(File file, long roomId, String receiveUserId, String messageType, UploadCallback<SendTextMessageBean> back) {
        RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
        UploadBody uploadBody = new UploadBody<>(body, back);
        
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.addFormDataPart("messageType", messageType);
        multipartBuilder.addFormDataPart("roomId", roomId + "");
        // receiveUserId is already a String, so the concatenation only matters when it is null,
        // and a null then goes out as the text "null".
        multipartBuilder.addFormDataPart("toUserId", receiveUserId + "");
        String fileName = file.getName();
        // escape characters outside printable ASCII in the file name
        StringBuilder stringBuffer = new StringBuilder();
        for (int i = 0, length = fileName.length(); i < length; i++) {
            char c = fileName.charAt(i);
            if (c > 31 && c < 127) {
                stringBuffer.append(c);
            } else {
                stringBuffer.append(String.format("\\u%04x", (int) c));
            }
        }
        // The image part is named "image" and carries the escaped file name, while the bytes come
        // from the uncompressed file.
        multipartBuilder.addFormDataPart("image", stringBuffer.toString(), uploadBody);
        multipartBuilder.setType(MultipartBody.FORM);
        MultipartBody multipartBody = multipartBuilder.build();
        
        // Shares the room_message key with sendTextMessage, but goes through sendRoomChatMessage
        // with the multipart body instead of separate fields.
        String url = UrlManager.getUrl("room_message");
        HttpManager.getInstance().getService().sendRoomChatMessage(url, multipartBody)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * Same id joining and request shape as sendGiftMessage, sent to room_lucky_bag.
     */
    public static void sendLuckBagGiftMessage(long giftId, int num, long roomId, List<MicInfo.UserBean> receiveUsers, boolean isAll, boolean sendNotice, RequestCallback<SendGiftResultBean> callback) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < receiveUsers.size(); i++) {
            sb.append(receiveUsers.get(i).getUserId());
            if (i != receiveUsers.size() - 1) sb.append(",");
        }
        String url = UrlManager.getUrl("room_lucky_bag");
        HttpManager.getInstance().getService().sendRoomGift(url, giftId, num, roomId, sb.toString(), isAll, sendNotice)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback);
    }
    
    /**
     * specialFaceType, roomId and allMic are forwarded unchanged. The reply maps to
     * RoomSpecialFaceTypeMessage.
     */
    public static void sendFaceMessage(String specialFaceType, long roomId, boolean allMic, RequestCallback<RoomSpecialFaceTypeMessage> callback) {
        String url = UrlManager.getUrl("special_face");
        HttpManager.getInstance().getService().sendSpecialFaceMessage(url, specialFaceType, roomId, allMic)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback);
    }
    
    /**
     * The second id comes from UserManager when the method runs. The Integer reply is handed to
     * callback.
     */
    public static void sendDiceMessage(long roomId, RequestCallback<Integer> callback) {
        String url = UrlManager.getUrl("send_room_dice");
        HttpManager.getInstance().getService().sendDiceMessage(url, roomId, UserManager.getInstance().getUserId())
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(callback);
    }
    
    /**
     * Takes no callback. The subscription below uses an anonymous RequestCallback whose onError
     * and onSuccess do nothing, so callers learn nothing about the outcome.
     */
    public static void refuseUpMic(long userId, long toUserId, long roomId) {
        String url = UrlManager.getUrl("room_refuse_up_mic");
        HttpManager.getInstance().getService().roomRefuseOnMic(url, userId, toUserId, roomId)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(new RequestCallback<String>() {
                @Override
                public void onError(ApiException e) {
                }
                
                @Override
                public void onSuccess(String o) {
                }
            });
    }
    
    /**
     * Sends noticeId to wish_friend. The reply is an Integer.
     */
    public static void likeCpNotice(long noticeId, RequestCallback<Integer> back) {
        String url = UrlManager.getUrl("wish_friend");
        HttpManager.getInstance().getService().likeNoticeCp(url, noticeId)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * Uses AudioRoomManager's current room, sent as a String. At DEFAULT_ID it returns without a
     * request and without calling back.
     */
    public static void loadSoulGem(RequestCallback<List<UserMicUpdateSoulCpMessage.MicSoulCpBean>> back) {
        long roomId = AudioRoomManager.getInstance().getRoomId();
        if (roomId == AudioRoomManager.DEFAULT_ID) return;
        String url = UrlManager.getUrl("mic_users_soul_gem");
        HttpManager.getInstance().getService().loadSoulGem(url, String.valueOf(roomId))
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * Sends only the user id, with no room.
     */
    public static void cancelSoulGem(String userId, RequestCallback<String> back) {
        String url = UrlManager.getUrl("cancel_soul_cp");
        HttpManager.getInstance().getService().cancelSoulGem(url, userId)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * Reads the current room from AudioRoomManager without the DEFAULT_ID check that loadSoulGem
     * makes, so the request is sent even then. Agreeing and refusing share handleSoulGem and
     * differ only in the key.
     */
    public static void agreeSoulGem(String userId, RequestCallback<String> back) {
        String url = UrlManager.getUrl("agree_soul_cp");
        HttpManager.getInstance().getService().handleSoulGem(url, userId, AudioRoomManager.getInstance().getRoomId())
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * Same handleSoulGem call as agreeSoulGem, sent to reject_soul_cp.
     */
    public static void refuseSoulGem(String userId, RequestCallback<String> back) {
        String url = UrlManager.getUrl("reject_soul_cp");
        HttpManager.getInstance().getService().handleSoulGem(url, userId, AudioRoomManager.getInstance().getRoomId())
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * Sends roomId to room_stream_day_week_show. The reply is a RoomStreamBean.
     */
    public static void loadStream(long roomId, RequestCallback<RoomStreamBean> back) {
        String url = UrlManager.getUrl("room_stream_day_week_show");
        HttpManager.getInstance().getService().loadStream(url, roomId)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * Does not call HttpManager itself. It appends the priceResource query parameter to the
     * resource_list URL and hands that URL and callback to StaticRequest.getStaticResource.
     */
    public static void loadPrice(RequestCallback<StaticResourceBean> callback) {
        StaticRequest.getStaticResource(UrlManager.getUrl("resource_list") + "?priceResource=", callback);
    }
    
    /**
     * Sends roomId with a fixed "5" through sendBombFaceMessage to room_mic_bomb. No caller value
     * can change that second argument.
     */
    public static void sendMicBombMessage(long roomId, RequestCallback<SendGiftResultBean> back) {
        String url = UrlManager.getUrl("room_mic_bomb");
        HttpManager.getInstance().getService().sendBombFaceMessage(url, roomId, "5")
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * Sends only the URL. The reply is a list of DatingPlaneBean.
     */
    public static void loadNewPlaneData(RequestCallback<List<DatingPlaneBean>> back) {
        String url = UrlManager.getUrl("room_paper_plane");
        HttpManager.getInstance().getService().loadNewPlane(url)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * The reply is a Long, while the paid variant below maps to a DatingPlaneCostBean.
     */
    public static void sendNormalDatingPlane(long roomId, String content, RequestCallback<Long> back) {
        String url = UrlManager.getUrl("send_paper_plane");
        HttpManager.getInstance().getService().sendNormalDatingPlane(url, roomId, content)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * Same roomId and content arguments as sendNormalDatingPlane, sent to send_abroad_paper_plane.
     */
    public static void sendCostDatingPlane(long roomId, String content, RequestCallback<DatingPlaneCostBean> back) {
        String url = UrlManager.getUrl("send_abroad_paper_plane");
        HttpManager.getInstance().getService().sendCostDatingPlane(url, roomId, content)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
    /**
     * Sends only the URL to get_colling_time. The reply is delivered as a Long.
     */
    public static void loadCountTime(RequestCallback<Long> back) {
        String url = UrlManager.getUrl("get_colling_time");
        HttpManager.getInstance().getService().loadPlaneCountTime(url)
            .map(new HttpManager.HttpRequestFunc<>())
            .compose(RxMainHelper.applySchedulers())
            .subscribe(back);
    }
    
}
