/*
 * Declares the Retrofit HTTP contract the app uses to reach its backend for login, friends, rooms
 * and microphones, rankings, gifts, families and feeds, dress-up items, recharge, withdrawals and
 * in-room games. Retrofit generates the implementation from the annotations, and each method
 * returns an RxJava Observable that carries the parsed response. Every method takes the endpoint
 * as its first @Url argument, so the HTTP annotations carry no path and the caller picks the host
 * and path for each call. All methods except searchGift wrap their payload in BaseBean, parsed by
 * the converter registered on the Retrofit instance. The interface holds no state and needs no
 * call order of its own.
 */
package com.lee.module_base.base.request;

import android.util.ArrayMap;

import com.google.gson.JsonObject;
import com.lee.module_base.api.bean.BaseBean;
import com.lee.module_base.api.bean.BaseListBean;
import com.lee.module_base.api.bean.SearchGiftBean;
import com.lee.module_base.api.bean.SignDataBean;
import com.lee.module_base.api.bean.family.CreateFeedBean;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.family.FamilyFeedBean;
import com.lee.module_base.api.bean.family.FamilyMemberBean;
import com.lee.module_base.api.bean.family.FamilyOnlineUserBean;
import com.lee.module_base.api.bean.family.FamilyRankBean;
import com.lee.module_base.api.bean.family.FamilySignInBean;
import com.lee.module_base.api.bean.family.LikeBean;
import com.lee.module_base.api.bean.friend.FriendActiveBean;
import com.lee.module_base.api.bean.friend.FriendApplyBean;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.api.bean.friend.FriendIntimacyBean;
import com.lee.module_base.api.bean.friend.FriendListbean;
import com.lee.module_base.api.bean.friend.FriendOnlineBean;
import com.lee.module_base.api.bean.friend.OnlineBean;
import com.lee.module_base.api.bean.friend.RecommendBean;
import com.lee.module_base.api.bean.friend.SendTextMessageBean;
import com.lee.module_base.api.bean.login.RongTokenBean;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.room.AppRankBean;
import com.lee.module_base.api.bean.room.CompanyBean;
import com.lee.module_base.api.bean.room.CreateRoomBean;
import com.lee.module_base.api.bean.room.CreateWinnerGameBean;
import com.lee.module_base.api.bean.room.DatingPlaneBean;
import com.lee.module_base.api.bean.room.DatingPlaneCostBean;
import com.lee.module_base.api.bean.room.EventBean;
import com.lee.module_base.api.bean.room.GiftLeftoverBean;
import com.lee.module_base.api.bean.room.JoinRoomBean;
import com.lee.module_base.api.bean.room.KickRoomBean;
import com.lee.module_base.api.bean.room.LuckyHistoryBean;
import com.lee.module_base.api.bean.room.LuckyNewHistoryBean;
import com.lee.module_base.api.bean.room.LuckyResultBean;
import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.room.NoticeHistoryBean;
import com.lee.module_base.api.bean.room.OnlineJoinBean;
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
import com.lee.module_base.api.bean.user.AliPayStateBean;
import com.lee.module_base.api.bean.user.BalanceExchangeBean;
import com.lee.module_base.api.bean.user.BlackListBean;
import com.lee.module_base.api.bean.user.ContributionBean;
import com.lee.module_base.api.bean.user.ExchangeCountBean;
import com.lee.module_base.api.bean.user.FirstRechargeBean;
import com.lee.module_base.api.bean.user.GashaponInfoBean;
import com.lee.module_base.api.bean.user.GashaponResult;
import com.lee.module_base.api.bean.user.GoodsBean;
import com.lee.module_base.api.bean.user.GuardBean;
import com.lee.module_base.api.bean.user.InviteCoinDataBean;
import com.lee.module_base.api.bean.user.InviteRewardBean;
import com.lee.module_base.api.bean.user.InviteTopData;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.bean.user.MeThemeBean;
import com.lee.module_base.api.bean.user.MedalDetailBean;
import com.lee.module_base.api.bean.user.NewTwistRecordBean;
import com.lee.module_base.api.bean.user.NobelLevelBean;
import com.lee.module_base.api.bean.user.NoblePowersConfigBean;
import com.lee.module_base.api.bean.user.OpenGuardBackBean;
import com.lee.module_base.api.bean.user.PhotoBean;
import com.lee.module_base.api.bean.user.PraiseHistoryBean;
import com.lee.module_base.api.bean.user.RanksPrizeBean;
import com.lee.module_base.api.bean.user.RechargeDetailBean;
import com.lee.module_base.api.bean.user.RechargePlayBean;
import com.lee.module_base.api.bean.user.RechargeProductsBean;
import com.lee.module_base.api.bean.user.RichCharmLevelBean;
import com.lee.module_base.api.bean.user.SendGiftsBean;
import com.lee.module_base.api.bean.user.UpdateAvatarBean;
import com.lee.module_base.api.bean.user.UserGuardState;
import com.lee.module_base.api.bean.user.UserInfoBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.api.bean.user.WithdrawalDataBean;
import com.lee.module_base.api.bean.user.WithdrawalListBean;
import com.lee.module_base.api.bean.user.WithdrawalPercentBean;
import com.lee.module_base.api.request.OnlineTotalBean;
import com.lee.module_base.base.db.bean.HostUrlBean;
import com.lee.module_base.base.rongCloud.ws.message.RoomSpecialFaceTypeMessage;
import com.lee.module_base.base.rongCloud.ws.message.UserMicUpdateSoulCpMessage;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface RequestService {
    /**
     * Sends gwtToken and userId as one url-encoded form to the given url. A null argument drops
     * its key from the form instead of sending an empty value.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<UserBean>> gwtLogin(@Url String url, @Field("gwtToken") String gwtToken, @Field("userId") String userId);

    /**
     * Both values travel as single form fields, so any structured content in data must be
     * serialized to one string by the caller before the call.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<UserBean>> thirdLogin(@Url String url, @Field("registerType") String registerType, @Field("data") String data);

    /**
     * loginName and password go into the POST body as plain form fields; Retrofit url-encodes them
     * but this interface applies no other transform.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<UserBean>> testBean(@Url String url, @Field("loginName") String loginName, @Field("password") String password);

    /**
     * A parameterless GET: whatever the request needs, including any query string, must already be
     * part of url.
     */
    @GET
    Observable<BaseBean<UserBean>> getMySelfInfo(@Url String url);

    /**
     * Takes no parameters and returns RongTokenBean inside BaseBean, so the only per-call input is
     * the url the caller builds.
     */
    @GET
    Observable<BaseBean<RongTokenBean>> obtainRongYunToken(@Url String url);

    /**
     * The phone number is form-encoded, so a leading plus sign reaches the server intact as %2B
     * rather than being read as a space.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> sendPhoneCode(@Url String url, @Field("phone") String phone);

    @POST
    Observable<BaseBean<UserBean>> userInit(@Url String host, @Body MultipartBody body);

    /**
     * friend_user_id is a String here, while isFriend sends the same key as a long. Both become
     * decimal text in the form, so the server sees the same value as long as the String holds the
     * plain id.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> addFriend(@Url String host, @Field("friend_user_id") String friendUserId, @Field("channel") String channel);

    /**
     * Same single-field form as agreeApply; only the target url differs between rejecting and
     * accepting a request.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> deleteApply(@Url String host, @Field("friend_user_id") String friendUserId);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> agreeApply(@Url String host, @Field("friend_user_id") String friendUserId);

    /**
     * Sends userId as a query parameter on a GET. A primitive long can never be null, so the key
     * is always present.
     */
    @GET
    Observable<BaseBean<String>> addBlack(@Url String host, @Query("userId") long userId);

    /**
     * Mirrors addBlack with the same query key; only the url tells the two operations apart.
     */
    @GET
    Observable<BaseBean<String>> cancelBlack(@Url String host, @Query("userId") long userId);

    /**
     * roomId is taken as a String here but as a long in many other room calls; as query text the
     * two forms match when the String is the decimal id.
     */
    @GET
    Observable<BaseBean<RoomInfoBean>> getRoomInfo(@Url String host, @Query("roomId") String roomId);

    /**
     * cipher and planeNickName may be null when a room has no password or no plane nickname
     * applies; null values are left out of the form rather than sent as empty strings.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> joinRoom(@Url String host, @Field("roomId") String roomId, @Field("cipher") String cipher,
                                          @Field("planeNickName") String planeNickName);

    /**
     * Every key and value in the map becomes a form field. A null key or null value makes Retrofit
     * throw IllegalArgumentException when it builds the request, so callers must drop such entries
     * first.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<JoinRoomBean>> getJoinRoomList(@Url String host, @FieldMap Map<String, String> map);

    @GET
    Observable<BaseBean<JsonObject>> getFollowRoomList(@Url String host, @QueryMap Map<String, String> map);

    /**
     * roomIds is one query value; the interface does not join lists, so callers must format
     * several ids into this single string themselves.
     */
    @GET
    Observable<BaseBean<JsonObject>> getRoomUserNumber(@Url String host, @Query("roomIds") String roomIds);

    /**
     * Pages with no and size, unlike the index and length or pageNo and pageSize pairs used
     * elsewhere; paging helpers must use the key names of each endpoint.
     */
    @GET
    Observable<BaseBean<BaseListBean<RoomUsersBean>>> getRoomUsers(@Url String host, @Query("no") int no, @Query("size") int size,
                                                                   @Query("roomId") String roomId);

    /**
     * Shorter overload without cipher and roomPageShow. Calling the longer overload with both of
     * those set to null produces the same form body.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<CreateRoomBean>> room_create(@Url String host, @Field("roomCountryId") String roomCountryId,
                                                     @Field("roomTagId") String roomTagId, @Field("roomTitle") String roomTitle, @Field("roomType") String roomType);

    /**
     * Adds cipher and roomPageShow to the creation form; Retrofit picks the overload by Java
     * signature, while the url still decides which endpoint is hit.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<CreateRoomBean>> room_create(@Url String host, @Field("roomCountryId") String roomCountryId,
                                                     @Field("roomTagId") String roomTagId, @Field("roomTitle") String roomTitle,
                                                     @Field("roomType") String roomType, @Field("cipher") String cipher,
                                                     @Field("roomPageShow") String roomPageShow);

    /**
     * Sends the numeric roomId together with the same descriptive fields that room_create posts,
     * and returns the room as RoomInfoBean.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<RoomInfoBean>> deleteCreateRoom(@Url String host, @Field("roomId") long roomId,
                                                        @Field("roomCountryId") String roomCountryId, @Field("roomTagId") String roomTagId,
                                                        @Field("roomTitle") String roomTitle, @Field("roomType") String roomType);


    /**
     * Posts all seven room settings in one form. Any null argument is dropped from the body, so
     * the server receives only the keys that have values.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<RoomInfoBean>> room_setting(@Url String host, @Field("chatArea") String chatArea,
                                                    @Field("cipher") String cipher, @Field("roomId") String roomId,
                                                    @Field("roomPageShow") String roomPageShow, @Field("roomTagId") String roomTagId,
                                                    @Field("roomTitle") String roomTitle, @Field("roomCountryId") String roomCountryId);

    /**
     * follow and unFollow share the form shape, with roomId sent as decimal text of a long;
     * followRooms takes several ids packed into one string.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> follow(@Url String host, @Field("roomId") long roomId);

    /**
     * roomIds is a single pre-joined string; no splitting or joining happens in this interface.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> followRooms(@Url String host, @Field("roomIds") String roomIds);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> unFollow(@Url String host, @Field("roomId") long roomId);

    /**
     * Pages with pageNo and pageSize and returns a plain List instead of the BaseListBean wrapper
     * used by searchByTagId.
     */
    @GET
    Observable<BaseBean<List<RoomBean>>> getHomeRoomNewList(@Url String host, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * queryType and tagId are strings passed through as query values; null ones are omitted from
     * the URL.
     */
    @GET
    Observable<BaseBean<BaseListBean<RoomBean>>> searchByTagId(@Url String host, @Query("queryType") String queryType, @Query("no") int no,
                                                               @Query("size") int size, @Query("tagId") String tagId);

    /**
     * periodType and rankType are ints sent as decimal query text. The same pair recurs in
     * getRoomRank, getCpRank, loadRoomRank and familyRank.
     */
    @GET
    Observable<BaseBean<RankBean>> getRank(@Url String host, @Query("periodType") int periodType,
                                           @Query("rankType") int rankType);

    /**
     * Pages a ranking by index and length and returns only the nested RankBean.RanksBean entries
     * inside BaseListBean, unlike getRank which returns the whole RankBean.
     */
    @GET
    Observable<BaseBean<BaseListBean<RankBean.RanksBean>>> loadKingRank(@Url String host, @Query("index") int index,
                                                                        @Query("length") int length,
                                                                        @Query("periodType") int periodType,
                                                                        @Query("rankType") int rankType);

    /**
     * Same query keys as getRank plus roomId, narrowing the ranking to one room.
     */
    @GET
    Observable<BaseBean<RankBean>> getRoomRank(@Url String host, @Query("periodType") int periodType,
                                               @Query("rankType") int rankType, @Query("roomId") long roomId);

    /**
     * Sends exactly the query keys of getRoomRank, including roomId, so the url alone decides
     * whether room or family-member ranks come back.
     */
    @GET
    Observable<BaseBean<RankBean>> getFamilyMemberRank(@Url String host, @Query("periodType") int periodType,
                                                       @Query("rankType") int rankType, @Query("roomId") long roomId);

    /**
     * Returns RankRoomBean; its paged counterpart getRoomRewardRankKing returns only the nested
     * RanksBean items.
     */
    @GET
    Observable<BaseBean<RankRoomBean>> getRoomRewardRank(@Url String host, @Query("periodType") int periodType,
                                                         @Query("rankType") int rankType);

    @GET
    Observable<BaseBean<BaseListBean<RankRoomBean.RanksBean>>> getRoomRewardRankKing(@Url String host, @Query("index") int index,
                                                                                     @Query("length") int length,
                                                                                     @Query("periodType") int periodType,
                                                                                     @Query("rankType") int rankType);

    /**
     * Uses the same period and rank keys as getRoomRewardRank but returns a single RankFirstBean.
     */
    @GET
    Observable<BaseBean<RankFirstBean>> getRoomRankWinner(@Url String host, @Query("periodType") int periodType,
                                                          @Query("rankType") int rankType);

    /**
     * This method and the seven that follow are parameterless GETs with the same return type, List
     * of RanksPrizeBean; they differ only by the url the caller supplies.
     */
    @GET
    Observable<BaseBean<List<RanksPrizeBean>>> getRankCharmDayPrize(@Url String host);

    @GET
    Observable<BaseBean<List<RanksPrizeBean>>> getRankCharmWeekPrize(@Url String host);

    @GET
    Observable<BaseBean<List<RanksPrizeBean>>> getRankCpDayPrize(@Url String host);

    @GET
    Observable<BaseBean<List<RanksPrizeBean>>> getRankCpWeekPrize(@Url String host);

    @GET
    Observable<BaseBean<List<RanksPrizeBean>>> getRankRichDayPrize(@Url String host);

    @GET
    Observable<BaseBean<List<RanksPrizeBean>>> getRankRichWeekPrize(@Url String host);

    @GET
    Observable<BaseBean<List<RanksPrizeBean>>> getRankRoomDayPrize(@Url String host);

    @GET
    Observable<BaseBean<List<RanksPrizeBean>>> getRankRoomWeekPrize(@Url String host);

    /**
     * Sends roomId as a String form field; a null roomId leaves the form with no fields at all.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> outRoom(@Url String host, @Field("roomId") String roomId);//离开房间

    /**
     * invite and special are primitive booleans, so they are always sent, as the text true or
     * false.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<MicInfo>> upMic(@Url String host, @Field("roomId") long roomId, @Field("index") int index,
                                        @Field("invite") boolean invite, @Field("special") boolean special);//上麦

    /**
     * Only roomId and the seat index are sent; unlike upMic there are no invite or special flags.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> downMic(@Url String host, @Field("roomId") long roomId, @Field("index") int index);//下麦

    /**
     * The message text is url-encoded in the form body, so characters such as ampersands or
     * non-ASCII text reach the server as typed.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<SendTextMessageBean>> sendTextMessage(@Url String host, @Field("friend_user_id") String friendUserId,
                                                              @Field("message") String Message);

    /**
     * Sends a URL to the image under message_url instead of a text message, otherwise matching
     * sendTextMessage.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<SendTextMessageBean>> sendSearchGifMessage(@Url String host, @Field("friend_user_id") String friendUserId,
                                                                   @Field("message_url") String messageUrl);

    /**
     * The caller builds the whole multipart body, including its parts and boundary; Retrofit
     * forwards it unchanged.
     */
    @POST
    Observable<BaseBean<SendTextMessageBean>> sendChatMessage(@Url String host, @Body MultipartBody body);

    /**
     * Same shape and return type as sendChatMessage; only the url and the parts the caller builds
     * differ.
     */
    @POST
    Observable<BaseBean<SendTextMessageBean>> sendRoomChatMessage(@Url String host, @Body MultipartBody body);

    /**
     * sex is an int filter and time is a long sent as decimal query text.
     */
    @GET
    Observable<BaseBean<List<RecommendBean>>> getLikeList(@Url String host, @Query("sex") int sex,
                                                          @Query("time") long time);

    /**
     * friend_user_ids is one pre-joined string of ids and returns one FriendActiveBean per entry
     * the server sends back.
     */
    @GET
    Observable<BaseBean<List<FriendActiveBean>>> getFriendActive(@Url String host, @Query("friend_user_ids") String friendUserIds);

    /**
     * Sends the same friend_user_ids key as getFriendActive but as a single long, so this call can
     * carry only one id.
     */
    @GET
    Observable<BaseBean<List<FriendIntimacyBean>>> loadIntimacy(@Url String host, @Query("friend_user_ids") long friendUserIds);

    /**
     * Same query keys as getFriendListByTime, but time is a String and the result is a
     * FriendListbean rather than a list of FriendInfoBean.
     */
    @GET
    Observable<BaseBean<FriendListbean>> getFriendListByTime1(@Url String host, @Query("time") String time, @Query("index") int index,
                                                              @Query("length") int length);

    /**
     * Pages with index and length starting from a long time value, and returns plain
     * FriendInfoBean items.
     */
    @GET
    Observable<BaseBean<List<FriendInfoBean>>> getFriendListByTime(@Url String host, @Query("time") long time, @Query("index") int index,
                                                                   @Query("length") int length);

    /**
     * Returns the ids of removed friends as longs for the given time.
     */
    @GET
    Observable<BaseBean<List<Long>>> getRemoveFriendList(@Url String host, @Query("time") long time);

    /**
     * friend_user_ids carries all ids in one form value; the caller does the joining.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> deleteAllApply(@Url String host, @Field("friend_user_ids") String friendUserIdList);

    /**
     * Parameterless overload; the other overload adds a query map that Retrofit appends to url.
     */
    @GET
    Observable<BaseBean<UserProfileBean>> getUserProfile(@Url String host);

    /**
     * Every entry of the ArrayMap becomes a query parameter; a null key or value throws
     * IllegalArgumentException when the request is built.
     */
    @GET
    Observable<BaseBean<UserProfileBean>> getUserProfile(@Url String host, @QueryMap ArrayMap<String, String> map);

    /**
     * Sends several ids in one userIds query value, unlike addBlack and cancelBlack which send one
     * long userId.
     */
    @GET
    Observable<BaseBean<String>> deleteBlack(@Url String host, @Query("userIds") String userIds);

    /**
     * Returns a Boolean inside BaseBean for a friend id sent as a long form field.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Boolean>> isFriend(@Url String host, @Field("friend_user_id") long friendUserId);

    /**
     * onMic is a String, so a null value drops the key from the query while roomId is always
     * present.
     */
    @GET
    Observable<BaseBean<String>> keepLive(@Url String host, @Query("roomId") long roomId, @Query("onMic") String onMic);

    @GET
    Observable<BaseBean<List<ContributionBean>>> getUserContributionRank(@Url String host, @Query("userId") long userId);

    /**
     * getHomeRoomList and getHomeRoomListNew send the same single length query; only the url
     * separates them.
     */
    @GET
    Observable<BaseBean<List<RoomBean>>> getHomeRoomList(@Url String url, @Query("length") int length);

    @GET
    Observable<BaseBean<List<RoomBean>>> getHomeRoomListNew(@Url String url, @Query("length") int length);

    /**
     * loadInviteData and getInviteReward take no parameters; all input beyond the session must be
     * inside url.
     */
    @GET
    Observable<BaseBean<InviteRewardBean>> loadInviteData(@Url String url);

    @GET
    Observable<BaseBean<String>> getInviteReward(@Url String url);

    /**
     * Sends the phone as form field phone, while bindPhone sends it under the key mobile together
     * with verifyCode.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> sendBindPhoneVerifyCode(@Url String url, @Field("phone") String phone);

    /**
     * The Java parameter phone is posted under the key mobile; renaming the parameter does not
     * change the wire name.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> bindPhone(@Url String url, @Field("mobile") String phone, @Field("verifyCode") String verifyCode);

    /**
     * no and size are Strings here, unlike the int paging elsewhere; a null one drops its key from
     * the query.
     */
    @GET
    Observable<BaseBean<SendGiftsBean>> getSendGiftHistory(@Url String host, @Query("no") String no, @Query("size") String size);

    /**
     * Same query keys and result type as getSendGiftHistory; only the url separates sent from
     * received gifts.
     */
    @GET
    Observable<BaseBean<SendGiftsBean>> getReceiveGiftHistory(@Url String host, @Query("no") String no, @Query("size") String size);

    /**
     * toUserIds is one pre-joined string. allMic and sendNotice are primitive booleans and are
     * always posted as true or false.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<SendGiftResultBean>> sendRoomGift(@Url String host, @Field("goodsId") long goodsId,
                                                          @Field("goodsNum") int goodsNum, @Field("roomId") long roomId,
                                                          @Field("toUserIds") String toUserIds, @Field("allMic") boolean allMic,
                                                          @Field("sendNotice") boolean sendNotice);

    /**
     * Posts room text together with messageType and toUserId as strings; null string fields are
     * left out, while allMic is always sent.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> sendRoomTextMessage(@Url String host, @Field("content") String content,
                                                     @Field("roomId") long roomId, @Field("messageType") String messageType,
                                                     @Field("toUserId") String toUserId, @Field("allMic") boolean allMic);

    /**
     * Returns the result parsed into RoomSpecialFaceTypeMessage, so the response JSON must match
     * that message class.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<RoomSpecialFaceTypeMessage>> sendSpecialFaceMessage(@Url String url, @Field("specialFaceType") String specialFaceType,
                                                                            @Field("roomId") long roomId, @Field("allMic") boolean allMic);

    /**
     * Parameterless GET returning UserInfoBean; updateUserInfo posts the changed values back as a
     * map.
     */
    @GET
    Observable<BaseBean<UserInfoBean>> getUserEditInfo(@Url String host);

    /**
     * Each ArrayMap entry becomes one form field. A null key or value throws
     * IllegalArgumentException, so unchanged fields should be removed rather than set to null.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> updateUserInfo(@Url String host, @FieldMap ArrayMap<String, String> map);

    /**
     * uid and session go into the URL query, not the body, so they appear in the request line.
     */
    @GET
    Observable<BaseBean<String>> verifySession(@Url String url, @Query("uid") String uid, @Query("session") String session);

    /**
     * getFriendInRoom takes no parameters and returns OnlineBean, while getFriendInRoomList posts
     * the ids to check.
     */
    @GET
    Observable<BaseBean<OnlineBean>> getFriendInRoom(@Url String url);

    /**
     * userIds is a single pre-joined string sent in a form POST and returns one FriendOnlineBean
     * per entry the server sends back.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<List<FriendOnlineBean>>> getFriendInRoomList(@Url String url, @Field("userIds") String userIds);

    //获取当前关注房间的在线人数
    @GET
    Observable<BaseBean<List<RoomBean>>> getFollowRoomOnlineList(@Url String url);

    //获取当前加入房间的在线人数
    @GET
    Observable<BaseBean<List<OnlineJoinBean>>> getJoinRoomOnlineList(@Url String url);

    /**
     * Returns the combined online total as one OnlineTotalBean, with no query parameters.
     */
    @GET
    Observable<BaseBean<OnlineTotalBean>> getRoomRelatedOnlineTotal(@Url String url);

    /**
     * Returns a Long inside BaseBean; the name starts with a capital letter, which Retrofit does
     * not care about.
     */
    @GET
    Observable<BaseBean<Long>> NoticeVersion(@Url String url);

    /**
     * version is a query value; null omits the key, so the server then receives no version at all.
     */
    @GET
    Observable<BaseBean<HostUrlBean>> getHostUrl(@Url String url, @Query("version") String version);

    /**
     * userInviteCode, userInviteCoinsData and userInviteTopCoinsData are parameterless GETs that
     * differ only by url and result type.
     */
    @GET
    Observable<BaseBean<String>> userInviteCode(@Url String url);

    @GET
    Observable<BaseBean<InviteCoinDataBean>> userInviteCoinsData(@Url String url);

    @GET
    Observable<BaseBean<List<InviteTopData>>> userInviteTopCoinsData(@Url String url);

    /**
     * Posts the invite code under inviteUserCode; the Java name invCode is not sent.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> updateInviteUserInfo(@Url String url, @Field("inviteUserCode") String invCode);

    @GET
    Observable<BaseBean<AppRankBean>> loadAppRank(@Url String url);

    @POST
    @Multipart
    Observable<BaseBean<UpdateAvatarBean>> updateUserAvatar(@Url String url, @Part MultipartBody.Part part);

    /**
     * Each element of parts is added in list order to one multipart request.
     */
    @POST
    @Multipart
    Observable<BaseBean<String>> reportUser(@Url String url, @Part List<MultipartBody.Part> parts);

    /**
     * Both lists go into the same multipart body, photo parts first and then text parts, following
     * the parameter order.
     */
    @POST
    @Multipart
    Observable<BaseBean<String>> reportUser(@Url String url, @Part List<MultipartBody.Part> photo, @Part List<MultipartBody.Part> text);


    /**
     * Parameterless overload; the later overload adds a goodsType query to filter the goods.
     */
    @GET
    Observable<BaseBean<List<GoodsBean>>> getAllGoods(@Url String url);

    /**
     * useBgByFree sends resourceId as an int, while useBgByMoney sends a long under the key id.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> useBgByFree(@Url String url, @Field("resourceId") int resId);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> useBgByMoney(@Url String url, @Field("id") long id);

    /**
     * Uses a form POST for paging with pageNo and pageSize instead of query parameters.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<List<MeThemeBean>>> loadMeResource(@Url String url, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * All five values are primitives, so every key is always present in the form; startTime and
     * endTime are sent as decimal longs.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean>> dressUp(@Url String url,@Field("startTime") long startTime,
                                                                                          @Field("endTime") long endTime, @Field("goodsId") int goodsId,
                                                                                          @Field("specialType") int specialType,
                                                                                          @Field("status") int status);

    /**
     * The RequestBody is sent as given, with its own content type; Retrofit applies no converter
     * to it.
     */
    @POST
    Observable<BaseBean<String>> reportPoint(@Url String url, @Body RequestBody body);

    /**
     * contact and content are posted as form fields; a null contact is dropped from the body.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> feedback(@Url String url, @Field("contact") String contact, @Field("content") String content);

    /**
     * feedSendGift and feedSendPackGift post identical String fields and the same result type;
     * only the url decides which gift source is used.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<SendGiftResultBean>> feedSendGift(@Url String url,@Field("feedId") String feedId,
                                                          @Field("giftId") String giftId,@Field("giftNum") String giftNum);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<SendGiftResultBean>> feedSendPackGift(@Url String url,@Field("feedId") String feedId,
                                                          @Field("giftId") String giftId,@Field("giftNum") String giftNum);



    /**
     * Pages with pageNo and pageSize and filters by an int sex value.
     */
    @GET
    Observable<BaseBean<List<CompanyBean>>> getUserInRoom(@Url String url, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("sex") int sex);

    /**
     * Posts the same three fields as kicRoom but returns a KickRoomBean; kickedType is an int
     * whose meaning is set by the server.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<KickRoomBean>> kicRoomPrice(@Url String url, @Field("kickedUserId") long kickedUserId, @Field("roomId") long roomId,
                                                    @Field("kickedType") int kickedUserType);

    /**
     * Same form as kicRoomPrice with a String payload in the result.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> kicRoom(@Url String url, @Field("kickedUserId") long kickedUserId, @Field("roomId") long roomId,
                                         @Field("kickedType") int kickedUserType);

    /**
     * Returns an Integer count inside BaseBean and takes no parameters.
     */
    @GET
    Observable<BaseBean<Integer>> getKickNumLeft(@Url String url);



    /**
     * A POST with no form and no body: Retrofit sends an empty request body because OkHttp
     * requires one for POST.
     */
    @POST
    Observable<BaseBean<Long>> loadPlaneCountTime(@Url String url);

    @GET
    Observable<BaseBean<List<DatingPlaneBean>>> loadNewPlane(@Url String url);

    /**
     * sendCostDatingPlane and sendNormalDatingPlane post the same roomId and content; the first
     * returns DatingPlaneCostBean, the second a Long.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<DatingPlaneCostBean>> sendCostDatingPlane(@Url String url, @Field("roomId") long roomId, @Field("content") String content);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<Long>> sendNormalDatingPlane(@Url String url, @Field("roomId") long roomId, @Field("content") String content);

    /**
     * Returns the nested UserProfileBean.PraiseBean.DataBean type directly, so that nested class
     * must stay parseable on its own.
     */
    @GET
    Observable<BaseBean<UserProfileBean.PraiseBean.DataBean>> loadNewPraise(@Url String url);

    /**
     * Pages with pageNo and pageSize and returns PraiseHistoryBean items in BaseListBean.
     */
    @GET
    Observable<BaseBean<BaseListBean<PraiseHistoryBean>>> loadPraiseHistory(@Url String url, @Query("pageNo") int pageNo,
                                                                           @Query("pageSize") int pageSize);

    /**
     * giftId is an int, while the recipient toUserId is a String that is dropped from the form if
     * null.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<SendGiftResultBean>> praise(@Url String url, @Field("giftId") int giftId, @Field("toUserId") String toUserId);

    /**
     * type is an int that selects which room action data the server returns.
     */
    @GET
    Observable<BaseBean<List<RoomActionBean>>> loadRoomActionData(@Url String url, @Query("type") int type);

    /**
     * Parses the history into RoomChatMessage, the class from the websocket message package, so
     * HTTP and socket payloads must share one JSON shape.
     */
    @GET
    Observable<BaseBean<List<RoomChatMessage>>> loadRoomChatHistory(@Url String url, @Query("roomId") long roomId);

    /**
     * Same period and rank query keys as getRank, returning RankCpBean.
     */
    @GET
    Observable<BaseBean<RankCpBean>> getCpRank(@Url String url, @Query("periodType") int periodType,
                                               @Query("rankType") int rankType);

    @GET
    Observable<BaseBean<Integer>> getCpGift(@Url String url);

    /**
     * Sends noticeId as a long query value and returns an Integer.
     */
    @GET
    Observable<BaseBean<Integer>> likeNoticeCp(@Url String url, @Query("noticeId") long noticeId);

    /**
     * sendGift and sendPackageGIft post identical fields; gift_num is an int and sendNotice is
     * always sent as true or false.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<SendGiftResultBean>> sendGift(@Url String url, @Field("friend_user_id") long friendUserId,
                                                      @Field("gift_id") long giftId, @Field("gift_num") int giftNum,
                                                      @Field("sendNotice") boolean sendNotice);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<SendGiftResultBean>> sendPackageGIft(@Url String url, @Field("friend_user_id") long friendUserId,
                                                             @Field("gift_id") long giftId, @Field("gift_num") int giftNum,
                                                             @Field("sendNotice") boolean sendNotice);

    /**
     * cpState returns an Integer for the friend id sent as a query value; the next four calls post
     * the same id as a form field.
     */
    @GET
    Observable<BaseBean<Integer>> cpState(@Url String url, @Query("friend_user_id") String friendUserId);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> agreeCp(@Url String url, @Field("friend_user_id") String friendUserId);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> rejectCp(@Url String url, @Field("friend_user_id") String friendUserId);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> removeCp(@Url String url, @Field("friend_user_id") String friendUserId);

    /**
     * Besides the friend id, posts goodsId as a String and returns a SendGiftResultBean.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<SendGiftResultBean>> applyCp(@Url String url, @Field("friend_user_id") String friendUserId,
                                                     @Field("goodsId") String goodsId);

    /**
     * Posts resourceId as a long and returns a SendGiftResultBean rather than a String.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<SendGiftResultBean>> buyBg(@Url String url, @Field("resourceId") long resourceId);

    /**
     * Pages with index and length, returning FriendApplyBean items in BaseListBean.
     */
    @GET
    Observable<BaseBean<BaseListBean<FriendApplyBean>>> getFriendApplyList(@Url String url, @Query("index") int index, @Query("length") int length);

    /**
     * Another body-less POST, so Retrofit sends an empty request body.
     */
    @POST
    Observable<BaseBean<ReceiveRewardBean>> receiveReward(@Url String url);

    @GET
    Observable<BaseBean<RewardBean>> getReward(@Url String url);

    // 房间管理
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> banUser(@Url String url, @Field("banUserId") long banUserId, @Field("roomId") long roomId,
                                         @Field("time") int time);

    /**
     * micNumber picks the seat and time is an int duration whose unit the server defines.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> kicMicUser(@Url String url, @Field("roomId") long roomId, @Field("micNumber") int micNumber,
                                            @Field("time") int time);

    /**
     * kickUserId is declared as int here, while most other user ids in this interface are long.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> kickMember(@Url String url, @Field("roomId") long roomId, @Field("kickUserId") int kickUserId);

    /**
     * micNumbers packs several seat numbers into one string formatted by the caller.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> hideMic(@Url String url, @Field("roomId") long roomId, @Field("micNumbers") String micNumbers);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> clearMicName(@Url String url, @Field("roomId") long roomId, @Field("micNumber") int micNumber);

    /**
     * Returns the user card for one user in one room, with both ids posted as longs.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<RoomUserCardBean>> getUSerCard(@Url String url, @Field("roomId") long roomId, @Field("userId") long userId);

    /**
     * blackUserIds is one pre-joined string of the ids to remove.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> removeBlack(@Url String url, @Field("roomId") long roomId, @Field("blackUserIds") String blackUserIds);

    /**
     * The parameter si is sent under the key pageSize; only the key name matters on the wire.
     */
    @GET
    Observable<BaseBean<BaseListBean<RoomUsersBean>>> getRoomBlackList(@Url String url, @Query("pageNo") int pageNo, @Query("pageSize") int si
            , @Query("roomId") long roomId);

    /**
     * Removing an admin returns the updated list of RoomUsersBean, while setRoomAdmin returns only
     * the affected admin.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<List<RoomUsersBean>>> deleteRoomAdmin(@Url String url, @Field("roomId") long roomId, @Field("adminId") long adminId);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<RoomUsersBean>> setRoomAdmin(@Url String url, @Field("roomId") long roomId, @Field("adminId") long adminId);

    /**
     * This setter and the next several return the updated room as RoomInfoBean.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<RoomInfoBean>> setRoomCountry(@Url String url, @Field("roomId") long roomId, @Field("countryTagId") long countryTagId);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<RoomInfoBean>> setRoomTag(@Url String url, @Field("roomId") long roomId, @Field("tagId") long tagId);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<RoomInfoBean>> setRoomShowPage(@Url String url, @Field("roomId") long roomId, @Field("show") String show);

    /**
     * The caller builds the whole multipart body with the image; Retrofit forwards it with the
     * body's own content type.
     */
    @POST
    Observable<BaseBean<RoomInfoBean>> setRoomHeadPic(@Url String url, @Body MultipartBody file);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<RoomInfoBean>> setRoomTitle(@Url String url, @Field("roomId") long roomId, @Field("title") String title);

    /**
     * The Java parameter notice is posted under the key roomNotice.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<RoomInfoBean>> roomNotice(@Url String url, @Field("roomId") long roomId, @Field("roomNotice") String notice);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<RoomInfoBean>> displayChat(@Url String url, @Field("roomId") long roomId, @Field("chatArea") String chatArea);

    /**
     * roomId is a String form field, so a null roomId leaves the form empty.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<List<RoomCarItemBean>>> roomCarList(@Url String url, @Field("roomId") String roomId);

    /**
     * Posts one long giftId and returns GiftLeftoverBean.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<GiftLeftoverBean>> loadGiftLeftover(@Url String url, @Field("giftId") long giftId);

    /**
     * level is an int posted with the long giftId.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> unLockGiftBiog(@Url String url, @Field("giftId") long giftId, @Field("level") int level);

    /**
     * Each Boolean value is posted as true or false under its map key; a null value throws
     * IllegalArgumentException instead of being skipped.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> privacySetting(@Url String url, @FieldMap Map<String, Boolean> map);

    /**
     * condition is free text, url-encoded in the form body.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<List<RoomMemberBean>>> searchMember(@Url String url, @Field("roomId") long roomId, @Field("condition") String condition);

    /**
     * pageSize is a long here while pageNo is an int; both become decimal text.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<BaseListBean<RoomMemberBean>>> loadRoomMember(@Url String url, @Field("roomId") long roomId,
                                                                      @Field("pageNo") int pageNo, @Field("pageSize") long pageSize);

    /**
     * remarks is url-encoded, so spaces and non-ASCII names survive; a null remarks value drops
     * that key.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> setNote(@Url String url, @Field("friend_user_id") long friendUserId, @Field("remarks") String remarks);

    ////粉丝团
    //1创建
    @Multipart
    @POST
    Observable<BaseBean<FamilyBean>> familyCreate(@Url String url, @Part MultipartBody.Part part,
                                                  @Part("familyName") RequestBody name,
                                                  @Part("familySlogan") RequestBody slogan,
                                                  @Part("joinType") RequestBody joinType);

    //2查列表
    @GET
    Observable<BaseBean<BaseListBean<FamilyBean>>> familyList(@Url String url, @Query("index") int index,
                                                              @Query("length") int length);

    //3修改信息
    @Multipart
    @POST
    Observable<BaseBean<FamilyBean>> familyUpdate(@Url String url, @Part MultipartBody.Part part, @PartMap Map<String, RequestBody> map);

    //4根据粉丝团id查信息详情
    @GET
    Observable<BaseBean<FamilyBean>> familyInfo(@Url String url, @Query("family") String family);

    //5用户解散粉丝团
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> familyDisband(@Url String url, @Field("family") String family);

    //6用户申请加入
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> familyApplyJoin(@Url String url, @Field("family") String family);

    //6取消加入
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> familyOut(@Url String url, @Field("family") String family);

    //7同意加入
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> familyAgreeJoin(@Url String url, @Field("family") String family,
                                                 @Field("userId") String userId);

    //8拒绝加入
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> familyRejectJoin(@Url String url, @Field("family") String family,
                                                  @Field("userId") String userId);

    //9根据粉丝团id查一级列表
    @GET
    Observable<BaseBean<BaseListBean<FamilyMemberBean>>> familyUserList(@Url String url,
                                                                        @Query("family") String family,
                                                                        @Query("index") String index,
                                                                        @Query("length") String length);

    //10根据粉丝团id查申请人列表
    @GET
    Observable<BaseBean<BaseListBean<FamilyMemberBean>>> familyApplyList(@Url String url,
                                                                         @Query("family") String family,
                                                                         @Query("index") String index,
                                                                         @Query("length") String length);

    //11设置接收加入的方式
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> familySetType(@Url String url, @Field("family") String family,
                                               @Field("type") String type, @Field("userId") String userId);

    //12踢出成员
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> familyKickOut(@Url String url, @Field("day") String day,
                                               @Field("family") String family, @Field("userId") String userId);

    //13粉丝团搜索成员
    @GET
    Observable<BaseBean<List<FamilyMemberBean>>> familySearchList(@Url String url,
                                                                  @Query("content") String content,
                                                                  @Query("family") String family);

    //////"------------------------家族分割线-----------------------------
    //获取用户家族信息
    @GET
    Observable<BaseBean<FamilyBean>> familyUserInfo(@Url String url);

    //家族动态
    @GET
    Observable<BaseBean<List<FamilyFeedBean>>> familyFeedList(@Url String url, @Query("family") String familyId
            , @Query("index") int index, @Query("length") int length);

    //家族动态
    @GET
    Observable<BaseBean<List<FamilyFeedBean>>> familyFeedListLate(@Url String url, @Query("family") String familyId
            , @Query("index") int index, @Query("length") int length, @Query("time") long time);

    //发布动态
    @Multipart
    @POST
    Observable<BaseBean<CreateFeedBean>> createFeed(@Url String url, @PartMap Map<String, RequestBody> map);

    /**
     * Posts the feed id as a String under feedId.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> familyDeleteFeed(@Url String url, @Field("feedId") String feedId);

    /**
     * Posts the comment id under commentId, the same key replyLike uses.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> familyDeleteReply(@Url String url, @Field("commentId") String commentId);

    //赞动态
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> feedLike(@Url String url, @Field("feedId") String feedId);

    //赞回复
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> replyLike(@Url String url, @Field("commentId") String commentId);

    //评论动态
    @FormUrlEncoded
    @POST
    Observable<BaseBean<FamilyFeedBean.ReplayBeansBean>> familyFeedComment(@Url String url, @Field("feedId") String feedId,
                                                                           @Field("content") String content);

    /**
     * Replies to a comment by posting its id under id, unlike familyFeedComment which posts
     * feedId.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<FamilyFeedBean.ReplayBeansBean>> familyFeedCommentReply(@Url String url, @Field("id") String id,
                                                                                @Field("content") String content);

    // 获取家族评论列表
    @GET
    Observable<BaseBean<List<FamilyFeedBean.ReplayBeansBean>>> familyFeedCommentList(@Url String url, @Query("feedId") String feedId,
                                                                                     @Query("index") String index,
                                                                                     @Query("length") String length,
                                                                                     @Query("toUserId") String toUserId);

    //获取家族礼物列表
    @GET
    Observable<BaseBean<List<FamilyFeedBean.ReplayBeansBean>>> familyFeedGiftList(@Url String url, @Query("feedId") String feedId,
                                                                                   @Query("index") String index,
                                                                                   @Query("length") String length,
                                                                                   @Query("toUserId") String toUserId);

    //获取家族点赞列表
    @GET
    Observable<BaseBean<List<LikeBean>>> familyFeedLikeList(@Url String url, @Query("feedId") String feedId,
                                                            @Query("toUserId") String toUserId,
                                                            @Query("index") String index,
                                                            @Query("length") String length);

    // 动态详情
    @GET
    Observable<BaseBean<FamilyFeedBean>> familyFeedDetail(@Url String url, @Query("feedId") String feedId);


    ///获取该成员的正在开播的房间列表
    @GET
    Observable<BaseBean<BaseListBean<RoomBean>>> familyMemberRooms(@Url String url, @Query("family") String family,
                                                                   @Query("page") String page,
                                                                   @Query("size") String size);

    ///获取家族在线人数
    @GET
    Observable<BaseBean<FamilyOnlineUserBean>> familyOnlineUserList(@Url String url, @Query("family") String family,
                                                                    @Query("size") String size);

    ///获取家族排行
    @GET
    Observable<BaseBean<List<FamilyRankBean>>> familyRank(@Url String url, @Query("periodType") int periodType,
                                                          @Query("rankType") int rankType);

    /**
     * Sends the same family, page and size query keys as familyMemberRooms; only the url separates
     * the two.
     */
    @GET
    Observable<BaseBean<BaseListBean<RoomBean>>> familyUserRooms(@Url String url, @Query("family") String family,
                                                                 @Query("page") String page,
                                                                 @Query("size") String size);

    ////家族点赞
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> familyLike(@Url String url, @Field("family") String family);

    /**
     * Posts goodsId and userId as Strings and returns a list of MedalDetailBean.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<List<MedalDetailBean>>> getMedalDetail(@Url String url, @Field("goodsId") String goodsId,
                                                               @Field("userId") String userId);

    /**
     * channel is the only form field and the result is an Integer.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Integer>> loadSelectTimes(@Url String url, @Field("channel") String channel);

    /**
     * Posts the family id and returns FamilySignInBean.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<FamilySignInBean>> familySignIn(@Url String url, @Field("family") String family);

    /**
     * Typed overload with page and pageSize; the other overload takes a map of query values.
     */
    @GET
    Observable<BaseBean<FriendListbean>> getBlackList(@Url String url, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Each Integer in the map becomes a query value; a null one throws IllegalArgumentException.
     */
    @GET
    Observable<BaseBean<BlackListBean>> getBlackList(@Url String url, @QueryMap Map<String, Integer> map);


    /**
     * Deletes by a String id posted under the key id.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> deletePhoto(@Url String url, @Field("id") String id);

    /**
     * The single part must carry its own name, as the annotation names none.
     */
    @Multipart
    @POST
    Observable<BaseBean<PhotoBean>> uploadPhoto(@Url String url, @Part MultipartBody.Part part);

    /**
     * Pages with no and size as form fields and filters by userId.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<List<GuardBean>>> getGuardOfMy(@Url String url, @Field("userId") String userId,
                                                       @Field("no") int no, @Field("size") int size);

    /**
     * Same paging fields as getGuardOfMy, without a userId.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<List<GuardBean>>> getGuardMyToGuard(@Url String url, @Field("no") int no, @Field("size") int size);

    /**
     * toUserId goes into the query; a null value omits it.
     */
    @GET
    Observable<BaseBean<UserGuardState>> getUserToUserGuardInfo(@Url String url, @Query("toUserId") String toUserId);

    /**
     * All three values are Strings and any null one is left out of the form.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<OpenGuardBackBean>> userAddGuard(@Url String url, @Field("guardName") String guardName,
                                                         @Field("toUserId") String toUserId,
                                                         @Field("guardType") String guardType);

    /**
     * cancelGuard posts userId, while cancelGuardActive posts toUserId; both return
     * OpenGuardBackBean.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<OpenGuardBackBean>> cancelGuard(@Url String url, @Field("userId") String userId);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<OpenGuardBackBean>> cancelGuardActive(@Url String url, @Field("toUserId") String toUserId);

    /**
     * Posts toUserId and returns a String payload.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> faceToFaceTimes(@Url String url, @Field("toUserId") String toUserId);

    /**
     * Returns the top guards for the posted userId.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<List<GuardBean>>> loadGuardTop(@Url String url, @Field("userId") String userId);

    /**
     * Returns the admin list for a room id sent as a long query value.
     */
    @GET
    Observable<BaseBean<List<RoomUsersBean>>> loadRoomAdmins(@Url String url, @Query("roomId") long roomId);

    /**
     * Parameterless GET returning StaticResourceBean.
     */
    @GET
    Observable<BaseBean<StaticResourceBean>> getStaticResource(@Url String url);

    /**
     * costBalance is posted as a String, so the caller formats the number.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<SendGiftResultBean>> sendBombFaceMessage(@Url String url, @Field("roomId") long roomId, @Field("costBalance") String costBalance);

    /**
     * show is a primitive boolean posted as true or false; clearRoomMicHot posts only roomId.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<RoomInfoBean>> changeRoomMicHot(@Url String url, @Field("roomId") String roomId, @Field("show") boolean show);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<RoomInfoBean>> clearRoomMicHot(@Url String url, @Field("roomId") String roomId);

    /**
     * Body-less POST; Retrofit sends an empty request body.
     */
    @POST
    Observable<BaseBean<List<LevelInfoBean>>> levelList(@Url String url);

    /**
     * levelType is an int that selects which level list the server returns.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<List<RichCharmLevelBean>>> loadRichCharmLevel(@Url String url, @Field("levelType") int levelType);

    /**
     * Parameterless GET returning WithdrawalDataBean.
     */
    @GET
    Observable<BaseBean<WithdrawalDataBean>> loadWithdrawalDataBean(@Url String url);

    //首冲弹窗
    @GET
    Observable<BaseBean<List<FirstRechargeBean>>> userFirstRecharge(@Url String url);

    //获取贵族gld配置
    @GET
    Observable<BaseBean<NoblePowersConfigBean>> getNobleConfig(@Url String url, @Query("nobleType") int nobleType);

    /**
     * Returns all noble configurations as a list, while getNobleConfig asks for one nobleType.
     */
    @GET
    Observable<BaseBean<List<NoblePowersConfigBean>>> getAllNobleConfig(@Url String url);

    /**
     * Body-less POST, sent with an empty request body.
     */
    @POST
    Observable<BaseBean<List<NobelLevelBean>>> getNobleLevelInfo(@Url String url);

    /**
     * Sends condition as a GET query, while searchUser posts the same key as a form field.
     */
    @GET
    Observable<BaseBean<List<RoomBean>>> searchRoom(@Url String host, @Query("condition") String condition);

    /**
     * Returns the nested UserProfileBean.UserBean.DataBean items as a plain list.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<List<UserProfileBean.UserBean.DataBean>>> searchUser(@Url String host, @Field("condition") String condition);

    /**
     * sendNotice is a boxed Boolean, so null leaves the key out instead of posting false.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<SendGiftResultBean>> sendSoulGemGiftMessage(@Url String host, @Field("goodsId") long goodsId, @Field("roomId") long roomId
            , @Field("toUserId") String toUserId, @Field("sendNotice") Boolean sendNotice);

    /**
     * roomId is a query String here, while handleSoulGem posts roomId as a long.
     */
    @GET
    Observable<BaseBean<List<UserMicUpdateSoulCpMessage.MicSoulCpBean>>> loadSoulGem(@Url String host, @Query("roomId") String roomId);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> handleSoulGem(@Url String host, @Field("toUserId") String toUserId, @Field("roomId") long roomId);

    /**
     * Posts only toUserId, with no room id.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> cancelSoulGem(@Url String host, @Field("toUserId") String toUserId);

    /**
     * Returns a Boolean status; updateLuckyNotice posts it back as an int.
     */
    @GET
    Observable<BaseBean<Boolean>> getLuckyNoticeStatus(@Url String url);

    /**
     * status is posted as an int and the server answers with an Integer.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Integer>> updateLuckyNotice(@Url String url, @Field("status") int status);

    /**
     * size is a String while no is an int; noticeType is passed through as query text.
     */
    @GET
    Observable<BaseBean<BaseListBean<NoticeHistoryBean>>> loadNoticeHistory(@Url String url, @Query("noticeType") String noticeType, @Query("no") int no, @Query("size") String size);

    /**
     * Returns the count as a String inside BaseBean.
     */
    @GET
    Observable<BaseBean<String>> roomFollowCount(@Url String url);

    /**
     * Returns BaseBean<Object>, so the payload has no declared type and callers should not rely on
     * its shape.
     */
    @POST
    @FormUrlEncoded
    Observable<BaseBean<Object>> takeOffOrWear(@Url String url, @Field("goodsId") String goodsId, @Field("isCurrent") boolean isCurrent);


    /**
     * count is posted as a String; balanceExchange returns a list and exchangeCount a single
     * ExchangeCountBean.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<List<BalanceExchangeBean>>> balanceExchange(@Url String url, @Field("count") String count);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<ExchangeCountBean>> exchangeCount(@Url String url, @Field("count") String count);


    /**
     * Posts the phone for the youth-mode verification code, like the other phone-code calls.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> sendYouthModelVerifyCode(@Url String url, @Field("phone") String phone);


    /**
     * Posts code under the key code.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> youthModelState(@Url String url, @Field("code") String code);

    /**
     * The Java parameter call_code is posted under the key verifyCode.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> closeYouthModelByCode(@Url String url, @Field("verifyCode") String call_code);

    /**
     * The Java parameter closeCode is posted under the key password.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> closeYouthModel(@Url String url, @Field("password") String closeCode);

    /**
     * Overload adding goodsType as a query value; null omits it and gives the same request as the
     * parameterless overload.
     */
    @GET
    Observable<BaseBean<List<GoodsBean>>> getAllGoods(@Url String url, @Query("goodsType") String goodsType);

    /**
     * messageId is a String; dressId and friendUserId are posted as decimal longs.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<SendGiftResultBean>> sendFriendDressUp(@Url String url, @Field("dressId") long dressId, @Field("friendUserId") long friendUserId,
                                                               @Field("messageId") String messageId);

    /**
     * Adds an int goodsId to the fields of sendFriendDressUp.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> disagreeSendCar(@Url String url, @Field("dressId") long dressId, @Field("friendUserId") long friendUserId,
                                                 @Field("goodsId") int goodsId, @Field("messageId") String messageId);

    /**
     * Posts goodsId as a long and price as an int, next to dressId and friendUserId.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> askFriendDressUp(@Url String url, @Field("dressId") long dressId, @Field("friendUserId") long friendUserId,
                                                  @Field("goodsId") long goodsId, @Field("price") int price);

    /**
     * Posts five int fields and returns a SendGiftResultBean.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<SendGiftResultBean>> exchangeDressUP(@Url String url, @Field("expire") int expire,
                                           @Field("goodsId") int goodsId, @Field("specialType") int specialType,
                                           @Field("star") int star, @Field("number") int number);


    /**
     * Same expire, goodsId, specialType and star fields as exchangeDressUP without number, and
     * returns the nested SpecialBeansBean type.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean>> firstDressUp(@Url String url,
                                                                                               @Field("expire") int expire,
                                                                                               @Field("goodsId") int goodsId,
                                                                                               @Field("specialType") int specialType,
                                                                                               @Field("star") int star);

    /**
     * Returns the microphone seats of a room as a list of MicInfo.
     */
    @GET
    Observable<BaseBean<List<MicInfo>>> getRoomMicUsers(@Url String url, @Query("roomId") long roomId);


    /**
     * type is an int selecting which events are returned.
     */
    @GET
    Observable<BaseBean<List<EventBean>>> loadEvent(@Url String url, @Query("type") int type);

    /**
     * Posts the room id as a long.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> joinMemberRoom(@Url String url, @Field("roomId") long roomId);

    /**
     * Parameterless GET returning SynthesisGiftBean items.
     */
    @GET
    Observable<BaseBean<List<SynthesisGiftBean>>> getGoldenHouseGiftList(@Url String url);

    /**
     * customRoomBg, customUserProfileBg and customMicImage each send a caller-built MultipartBody
     * unchanged.
     */
    @POST
    Observable<BaseBean<SendGiftResultBean>> customRoomBg(@Url String url,@Body MultipartBody file);

    @POST
    Observable<BaseBean<SendGiftResultBean>> customUserProfileBg(@Url String url,@Body MultipartBody file);

    @POST
    Observable<BaseBean<SendGiftResultBean>> customMicImage(@Url String url,@Body MultipartBody file);

    /**
     * micNumber picks the seat; micName is url-encoded in the form body.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<SendGiftResultBean>> customMicName(@Url String url, @Field("roomId") long roomId,@Field("micNumber") int micNumber,@Field("micName") String micName);

    /**
     * Posts dressId as a long.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<SendGiftResultBean>> byGoods(@Url String url,@Field("dressId") long dressId);


    /**
     * status is a String here, while dressUp sends an int status.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> showCar(@Url String url,@Field("goodsId") int goodsId,
                                              @Field("specialType") int specialType,@Field("status") String status,
                                              @Field("star") int star);


    /**
     * time is posted as a decimal long.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> refreshToken(@Url String url,@Field("time") long time);

    /**
     * miPayState queries by localOrderId and uid, while aliPayState posts orderId; both return
     * AliPayStateBean.
     */
    @GET
    Observable<BaseBean<AliPayStateBean>> miPayState(@Url String url, @Query("localOrderId") String localOrderId,@Query("uid") String uid);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<AliPayStateBean>> aliPayState(@Url String url, @Field("orderId") String orderId);


    ///充值
    @GET
    Observable<BaseBean<List<RechargeProductsBean>>> getRechargeProductsList(@Url String url, @Query("productType") String productType);

    /**
     * productTypes is one string; the result maps each product type key to its product list.
     */
    @GET
    Observable<BaseBean<Map<String, List<RechargeProductsBean>>>> getAllRechargeProductsList(@Url String url, @Query("productTypes") String productTypes);

    /**
     * productId and channelType are posted as Strings and a RechargePlayBean is returned.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<RechargePlayBean>> recharge(@Url String url, @Field("productId") String productId,
                                                    @Field("channelType") String channelType);

    /**
     * orderId is a boxed Long, so null leaves that key out.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<BalanceExchangeBean>> rechargeCallback(@Url String url, @Field("orderId") Long orderId,
                                                    @Field("purchaseData") String purchaseData, @Field("signature") String signature);
    //余额流水详情
    @GET
    Observable<BaseBean<RechargeDetailBean>> getBalanceHistory(@Url String url,@Query("detailsType") String detailsType,
                                                               @Query("page") String  page, @Query("pageSize") String  pageSize);


    /**
     * All values, including balance and num, are Strings placed in the query.
     */
    @GET
    Observable<BaseBean<List<GashaponResult>>> GashaponStart(@Url String url,@Query("balance") String balance,@Query("gashaponId") String gashaponId,
                                                             @Query("num") String  num,@Query("roomId") String  roomId);

    /**
     * GashaponLatest and Gashapon_Info are parameterless GETs that differ only by url and result
     * type.
     */
    @GET
    Observable<BaseBean<List<NewTwistRecordBean>>> GashaponLatest(@Url String url);

    @GET
    Observable<BaseBean<GashaponInfoBean.DataBean>> Gashapon_Info(@Url String url);

    /**
     * loadSignData returns the list of sign-in days and loadSignState an Integer.
     */
    @GET
    Observable<BaseBean<List<SignDataBean>>> loadSignData(@Url String url);

    @GET
    Observable<BaseBean<Integer>> loadSignState(@Url String url);

    /**
     * Posts appId and returns a UserBean like the login calls.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<UserBean>> jumpInit(@Url String url,@Field("appId") String  appId );

    ///更新用户隐藏贡献榜
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> updateHideContribution(@Url String url,@Field("hideContribution") boolean  hideContribution);

    /**
     * turntableNotice is a primitive boolean posted as true or false.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> openGlobalNotify(@Url String url,@Field("turntableNotice") boolean  turntableNotice);


    /**
     * Pages with pageNo and pageSize.
     */
    @GET
    Observable<BaseBean<List<WithdrawalListBean>>> loadWithdrawalListData(@Url String url, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Parameterless GET returning WithdrawalPercentBean.
     */
    @GET
    Observable<BaseBean<WithdrawalPercentBean>> loadWithdrawalPercentData(@Url String url);

    /**
     * All four values are Strings; any null one is left out of the form.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> bindWithdrawalData(@Url String url,@Field("userName") String userName,
                                                    @Field("cardNo") String cardNo,
                                                    @Field("bankCardNo") String bankCardNo,
                                                    @Field("aliNo") String aliNo);
    /**
     * applyId is posted as a long.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<SendGiftResultBean>> cancelWithdrawal(@Url String url,@Field("applyId") long applyId);

    /**
     * diamond is posted as an int.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<SendGiftResultBean>> submitWithdrawal(@Url String url,@Field("diamond") int diamond);


    /**
     * Posts verifyCode as the only form field.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> verityCodePhone(@Url String url ,@Field("verifyCode") String verifyCode );



    /**
     * Same period and rank keys as getRank, returning RoomLuckyRankBean items.
     */
    @GET
    Observable<BaseBean<List<RoomLuckyRankBean>>> loadRoomRank(@Url String url, @Query("periodType") int periodType, @Query("rankType") int rankType);

    /**
     * micAction returns MicInfo, while unMicAction posts the same index and roomId and returns a
     * String.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<MicInfo>> micAction(@Url String url, @Field("index") int index, @Field("roomId") long roomId);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> unMicAction(@Url String url, @Field("index") int index, @Field("roomId") long roomId);

    /**
     * Returns RoomStreamBean for a room id sent as a long query value.
     */
    @GET
    Observable<BaseBean<RoomStreamBean>> loadStream(@Url String url, @Query("roomId") long roomId);

    /**
     * Posts three longs: userId, toUserId and roomId.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> roomRefuseOnMic(@Url String url, @Field("userId") long userId, @Field("toUserId") long toUserId, @Field("roomId") long roomId);

    /**
     * Adds the seat index to invitedUserId, roomId and userId.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> inviteMic(@Url String url, @Field("invitedUserId") long invitedUserId, @Field("roomId") long roomId, @Field("userId") long userId, @Field("index") int index);

    /**
     * Body-less POST, so Retrofit sends an empty request body.
     */
    @POST
    Observable<BaseBean<String>> userKeepLive(@Url String url );

    /**
     * createNewWinnerGame posts roomId, cost and count; createWinnerGame adds an int self flag.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<CreateWinnerGameBean>> createNewWinnerGame(@Url String url, @Field("roomId") long roomId, @Field("cost") int cost, @Field("count") int count);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<CreateWinnerGameBean>> createWinnerGame(@Url String url, @Field("roomId") long roomId, @Field("cost") int cost, @Field("count") int count,
                                                                @Field("self") int self );

    /**
     * joinWinnerGame returns a String, while newJoinWinnerGame posts the same two fields and
     * returns a list of CreateWinnerGameBean.DataBean.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> joinWinnerGame(@Url String url, @Field("roomId") long roomId, @Field("superWinnerId") long superWinnerId );

    @FormUrlEncoded
    @POST
    Observable<BaseBean<List<CreateWinnerGameBean.DataBean>>> newJoinWinnerGame(@Url String url, @Field("roomId") long roomId, @Field("superWinnerId") long superWinnerId );

    /**
     * Posts roomId and superWinnerId like the join calls.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> exitWinnerGame(@Url String url, @Field("roomId") long roomId, @Field("superWinnerId") long superWinnerId );

    /**
     * Posts the same two fields and returns WinnerResultBean, the type getWinnerResult also
     * returns.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<WinnerResultBean>> startWinnerGame(@Url String url, @Field("roomId") long roomId, @Field("superWinnerId") long superWinnerId );

    /**
     * Queries by roomId only.
     */
    @GET
    Observable<BaseBean<WinnerResultBean>> getWinnerResult(@Url String url, @Query("roomId") long roomId  );

    /**
     * Posts three longs: toUserId, roomId and userId.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> inviteJoinRoom(@Url String url, @Field("toUserId") long toUserId, @Field("roomId") long roomId, @Field("userId") long userId );

    /**
     * timeLength is an int duration whose unit the server defines.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> adminBanRoom(@Url String url, @Field("roomId") long roomId, @Field("timeLength") int timeLength);

    /**
     * forbidUserId is a String while dayTime is an int.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> adminBanUser(@Url String url, @Field("dayTime") int dayTime, @Field("forbidUserId") String forbidUserId);

    /**
     * The only method whose result is not wrapped in BaseBean; the response body is parsed
     * directly into SearchGiftBean.
     */
    @GET
    Observable<SearchGiftBean> searchGift(@Url String url );

    //抽奖结果
    @GET
    Observable<BaseBean<RoomLuckyResultBean>> playLucky(@Url String url,@Query("num")  int num,
                                                        @Query("balance")   int balance, @Query("roomId") long roomId,
                                                        @Query("turntableId") int turntableId,@Query("type") int type);

    //奖池信息
    @GET
    Observable<BaseBean<RoomLuckyPoolBean>> loadLuckyPool(@Url String url, @Query("type") int type);

    //获取历史记录
    @GET
    Observable<BaseBean<BaseListBean<LuckyHistoryBean>>> loadLuckyHistory(@Url String url, @Query("pageIndex") int pageIndex,
                                                                          @Query("pageSize") int pageSize, @Query("roomId") long roomId,
                                                                          @Query("type") int type);

    /**
     * receiveRewardState returns an Integer and receiveRewardGrad a list of RewardGradBean; both
     * take no parameters.
     */
    @GET
    Observable<BaseBean<Integer>> receiveRewardState(@Url String url  );

    @GET
    Observable<BaseBean<List<RewardGradBean>>> receiveRewardGrad(@Url String url  );

    /**
     * Sends the same query keys as playLucky but returns a list of LuckyResultBean.
     */
    @GET
    Observable<BaseBean<List<LuckyResultBean>>> playLuckyFree(@Url String url, @Query("num") int num,  @Query("balance")   int balance, @Query("roomId") long roomId,
                                                              @Query("turntableId") int turntableId,@Query("type") int type );

    /**
     * type is the only query key.
     */
    @GET
    Observable<BaseBean<List<LuckyNewHistoryBean>>> loadLuckyNewHistory(@Url String url, @Query("type") int type);

    ///设置房间锁
    @FormUrlEncoded
    @POST
    Observable<BaseBean<RoomInfoBean>> setLockRoom(@Url String host,@Field("roomId")  long roomId,@Field("cipher") String cipher,@Field("state") String state);


    /**
     * micRights is a String passed through as is.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> setMemberMicPer(@Url String host,@Field("roomId") long roomId,@Field("micRights")  String micRights  );

    /**
     * cost is a String, so the caller formats the number.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> setMemberCost(@Url String host,@Field("roomId") long roomId,@Field("cost")  String cost  );

    // 设置会员自定义头衔
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> setMemberTitle(@Url String host,@Field("roomId") long roomId,@Field("memberTitle")  String memberTitle  );

    /**
     * Returns an Integer for roomId and userId posted as longs.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Integer>> sendDiceMessage(@Url String url, @Field("roomId") long roomId, @Field("userId") long userId);

    /**
     * id and num are posted as ints.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> startSynthesisGift(@Url String host, @Field("id")  int id,
                                                    @Field("num")  int num);

}
