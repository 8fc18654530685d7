/*
 * Wraps the family, family timeline and family rank HTTP endpoints as static helpers. Each method
 * looks up its endpoint by key through UrlManager.getUrl and converts its arguments into what the
 * matching HttpManager service method takes, mostly strings, sometimes ints or multipart bodies.
 * It then maps the response through HttpManager.HttpRequestFunc, applies
 * RxMainHelper.applySchedulers and subscribes the caller's RequestCallback. The methods keep no
 * state and return nothing, so results reach the caller only through that callback. Several
 * methods pass values to the service in a different order from their own parameters, so the
 * argument order at each service call must be kept exactly as written.
 */
package com.lee.module_base.api.request;

import android.annotation.SuppressLint;

import com.lee.module_base.api.bean.BaseListBean;
import com.lee.module_base.api.bean.family.CreateFeedBean;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.family.FamilyFeedBean;
import com.lee.module_base.api.bean.family.FamilyMemberBean;
import com.lee.module_base.api.bean.family.FamilyOnlineUserBean;
import com.lee.module_base.api.bean.family.FamilySignInBean;
import com.lee.module_base.api.bean.family.LikeBean;
import com.lee.module_base.api.bean.room.RankBean;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * 家族相关请求
 */
public class FamilyRequest {
    /**
     * 可加入家族列表
     */
    public static void familyList(int page, RequestCallback callback) {
        // The page size is fixed at 30 here, and page and size go to the service as ints. The
        // callback is raw, so its result type is not checked at compile time.
        String method = UrlManager.getUrl("family_list");
        int pageSize = 30;
        HttpManager.getInstance().getService().familyList(method, page, pageSize)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * 根据ID获取家族信息
     */
    public static void familyInfo(int familyId, RequestCallback<FamilyBean> callback) {
        String method = UrlManager.getUrl("family_info");
        // The int id is sent as its decimal string, so 1024 goes out as "1024".
        HttpManager.getInstance().getService().familyInfo(method, String.valueOf(familyId))
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * 关注家族
     */
    public static void familyLike(int familyId, RequestCallback<String> callback) {
        String method = UrlManager.getUrl("family_follow");
        // Uses the family_follow endpoint key, and the callback receives the result as a String.
        HttpManager.getInstance().getService().familyLike(method, String.valueOf(familyId))
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * 申请加入家族
     */
    public static void applyJoin(int familyId, RequestCallback<String> callback) {
        String method = UrlManager.getUrl("family_apply_join");
        // Only the family id is sent; no user id goes with the application.
        HttpManager.getInstance().getService().familyApplyJoin(method, String.valueOf(familyId))
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * 家族申请列表
     */
    public static void applyList(int familyId, int page, int pageSize, RequestCallback<BaseListBean<FamilyMemberBean>> callback) {
        String method = UrlManager.getUrl("family_apply_list");
        // All three numbers are sent as strings. Unlike familyList, page and pageSize both come
        // from the caller here.
        HttpManager.getInstance().getService().familyApplyList(method, String.valueOf(familyId), String.valueOf(page), String.valueOf(pageSize))
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * 家族审核加入
     */
    public static void agreeJoin(int userId, int familyId, RequestCallback<String> callback) {
        String method = UrlManager.getUrl("family_agree_join");
        // The service call takes familyId before userId, the reverse of this method's parameter
        // order. Keep the swap if either signature changes.
        HttpManager.getInstance().getService().familyAgreeJoin(method, String.valueOf(familyId), String.valueOf(userId))
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * 家族审核拒绝
     */
    public static void rejectApplyJoin(int userId, int familyId, RequestCallback<String> callback) {
        // Uses the family_reject_join endpoint key and is otherwise built the same way as
        // agreeJoin.
        String method = UrlManager.getUrl("family_reject_join");
        // Same swapped order as agreeJoin: familyId first, then userId.
        HttpManager.getInstance().getService().familyRejectJoin(method, String.valueOf(familyId), String.valueOf(userId))
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * 家族设置加入类型
     */
    public static void setType(int family, int userId, int type, RequestCallback<String> callback) {
        // type is not range-checked here, so any int is sent as its string form.
        String method = UrlManager.getUrl("family_set_type");
        // Arguments are reordered to family, type, userId, unlike the method's family, userId,
        // type order.
        HttpManager.getInstance().getService().familySetType(method, String.valueOf(family), String.valueOf(type)
                , String.valueOf(userId))
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * 家族踢出
     */
    public static void kickOut(int family, int userId, int day, RequestCallback<String> callback) {
        // day is sent unchecked, so zero or negative values reach the service as written.
        String method = UrlManager.getUrl("family_kick_out");
        // Arguments go as day, family, userId, unlike the method's family, userId, day order.
        HttpManager.getInstance().getService().familyKickOut(method, String.valueOf(day), String.valueOf(family)
                , String.valueOf(userId))
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * 家族解散
     */
    public static void disband(int family, RequestCallback<String> callback) {
        String method = UrlManager.getUrl("family_disband");
        // Sends only the family id under the family_disband key.
        HttpManager.getInstance().getService().familyDisband(method, String.valueOf(family))
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * 退出家族
     */
    public static void out(int family, RequestCallback<String> callback) {
        String method = UrlManager.getUrl("family_out");
        // Sends only the family id under the family_out key.
        HttpManager.getInstance().getService().familyOut(method, String.valueOf(family))
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * 家族签到
     */
    public static void signIn(int familyId, RequestCallback<FamilySignInBean> callback) {
        String method = UrlManager.getUrl("family_sign_in");
        // The result is a FamilySignInBean rather than a plain String, unlike the other family
        // actions above.
        HttpManager.getInstance().getService().familySignIn(method, String.valueOf(familyId))
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * 家族主播房间列表
     */
    public static void familyMemberRooms(int familyId, RequestCallback<BaseListBean<RoomBean>> callback) {
        String method = UrlManager.getUrl("family_member_rooms");
        // The service observable is wrapped in HttpManager.AsyncObservable before mapping, unlike
        // most calls here. The page is always "1" and the size "50", so callers cannot page past
        // the first 50 rooms.
        new HttpManager.AsyncObservable<>(HttpManager.getInstance().getService().familyMemberRooms(method, String.valueOf(familyId),"1","50"))
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * 家族用户房间列表
     */
    public static void familyUserRooms(int familyId, RequestCallback<BaseListBean<RoomBean>> callback) {
        String method = UrlManager.getUrl("family_user_rooms");
        // Built the same way as familyMemberRooms, with the AsyncObservable wrapper and the fixed
        // page "1" and size "50", but on the family_user_rooms endpoint.
        new HttpManager.AsyncObservable<>(HttpManager.getInstance().getService().familyUserRooms(method, String.valueOf(familyId),"1","50"))
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * 家族在线成员列表
     */
    public static void familyOnlineUserList(int family, int size, RequestCallback<FamilyOnlineUserBean> callback) {
        String method = UrlManager.getUrl("family_online_users");
        // Both family and size are sent as strings, unchanged, so a zero or negative size is
        // passed on as is.
        HttpManager.getInstance().getService().familyOnlineUserList(method, String.valueOf(family), String.valueOf(size))
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * 获取个人家族信息
     */
    public static void userInfo( RequestCallback callback) {
        String method = UrlManager.getUrl("family_info_user");
        // Only the endpoint is passed, with no family or user id. The raw callback leaves the
        // result type unchecked.
        HttpManager.getInstance().getService().familyUserInfo(method)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * 家族用户列表
     */
    @SuppressLint("CheckResult")
    public static void userList(String family, int page,  RequestCallback<BaseListBean<FamilyMemberBean>> callback) {
        String method = UrlManager.getUrl("family_user_list");
        // Page size fixed at 30 and sent as the string "30". The family id is passed through
        // unchanged.
        HttpManager.getInstance().getService().familyUserList(method, family, String.valueOf(page), String.valueOf(30))
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * 根据家族人搜索
     */
    public static void searchFamilyMembers(String keyword, String familyId, RequestCallback<List<FamilyMemberBean>> callback) {
        String method = UrlManager.getUrl("family_search_list");
        // keyword and familyId are passed through as given, so null or empty strings are not
        // filtered here.
        HttpManager.getInstance().getService().familySearchList(method, keyword, familyId)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * 删除时光动态
     */
    public static void deleteFeed(String id, RequestCallback<String> callback) {
        String method = UrlManager.getUrl("family_time_feed_delete");
        // The feed id is sent as given, and the callback gets the result as a String.
        HttpManager.getInstance().getService().familyDeleteFeed(method, id)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }
    /**
     * 创建家族
     */
    public static void create(File userPicFile, String familyName, String familySlogan, int joinType, RequestCallback<FamilyBean> familyBeanRequestCallback) {
        // Builds a multipart request made of one file part followed by three text parts.
        String method = UrlManager.getUrl("family_create");
        MultipartBody.Part body = null;
        RequestBody requestFile;
        // With a picture, the file is sent as image/png regardless of its actual format, under the
        // file's own name.
        if (null != userPicFile) {
            requestFile = RequestBody.create(MediaType.parse("image/png"), userPicFile);
            // 与后端约定的图片字段名为 familyImage
            body = MultipartBody.Part.createFormData("familyImage", userPicFile.getName(), requestFile);
        } else {
            // Without a picture, a part with an empty name and an empty value is sent in its
            // place, so the part argument given to the service is never null.
            body = MultipartBody.Part.createFormData("", "");
        }
        // 添加描述 数据
        RequestBody nameBody = RequestBody.create(null, familyName);
        // The name, slogan and join type parts use a null media type, so OkHttp encodes them as
        // UTF-8 and sets no content type on them. joinType becomes its decimal string, so 2 goes
        // out as "2".
        RequestBody sloganBody = RequestBody.create(null, familySlogan);
        RequestBody joinTypeBody = RequestBody.create(null,""+ joinType);
        // The file part comes before the three text parts, and that order must match the service
        // method's parameters.
        HttpManager.getInstance().getService().familyCreate(method, body,nameBody,sloganBody,joinTypeBody)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(familyBeanRequestCallback);
    }
    
    /**
     * 更新家族
     */
    public static void update(File userPicFile, String family,String familyName, String familySlogan, int joinType, RequestCallback<FamilyBean> familyBeanRequestCallback) {
        // Handles the image the same way as create, but sends the text fields in a map keyed by
        // form field name instead of as separate parameters.
        String method = UrlManager.getUrl("family_update");
        MultipartBody.Part body = null;
        RequestBody requestFile;
        if (null != userPicFile) {
            requestFile = RequestBody.create(MediaType.parse("image/png"), userPicFile);
            // 与后端约定的图片字段名为 familyImage
            body = MultipartBody.Part.createFormData("familyImage", userPicFile.getName(), requestFile);
        } else {
            // As in create, a missing picture becomes an empty unnamed part. update(FamilyBean)
            // always takes this branch because it passes a null file.
            body = MultipartBody.Part.createFormData("", "");
        }
       
        // RfirstName carries familyName and RlastName carries familySlogan. The map keys below,
        // not these variable names, set the field names that are sent.
        RequestBody RfirstName = RequestBody.create(null, familyName);
        
        RequestBody RlastName = RequestBody.create(null, familySlogan);
       
        RequestBody RjoinType = RequestBody.create(null,""+ joinType);
       
        // The family id arrives here as a string and is sent exactly as given.
        RequestBody Rfamily = RequestBody.create(null,family);
        // HashMap iteration order is unspecified, so nothing may depend on the order of these four
        // fields. Only their keys family, familyName, familySlogan and joinType identify them.
        HashMap<String,RequestBody> map = new HashMap<String,RequestBody>();
        map.put("family",Rfamily);
        map.put("familyName",RfirstName);
        map.put("familySlogan",RlastName);
        map.put("joinType",RjoinType);
        HttpManager.getInstance().getService().familyUpdate(method, body,map)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(familyBeanRequestCallback);
    }

    /**
     * Resends the family's current name, slogan and join type with no new picture. getFamily() is
     * turned into a string by concatenating it with "", so 57 becomes "57".
     */
    public static void update(FamilyBean familyBean, RequestCallback<FamilyBean> familyBeanRequestCallback) {
        update(null,familyBean.getFamily()+"",familyBean.getFamilyName(),familyBean.getSlogan()
                ,familyBean.getJoinType(),familyBeanRequestCallback);
    }

    /**
     * 家族礼物消息接口
     */
    public static void sendGiftMessage(String feedId, long giftId, int num, RequestCallback<SendGiftResultBean> callback) {
        String method = UrlManager.getUrl("family_send_gift");
        // giftId is a long and num an int, and both are sent as decimal strings, so a giftId of
        // 3000000000 goes out as "3000000000" without overflow.
        HttpManager.getInstance().getService().feedSendGift(method, feedId, String.valueOf(giftId), String.valueOf(num))
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * 家族背包礼物消息接口
     */
    public static void sendPackageGiftMessage(String feedId, long giftId, int num, RequestCallback<SendGiftResultBean> callback) {
        String method = UrlManager.getUrl("family_send_pack");
        // Built like sendGiftMessage but on the family_send_pack endpoint, for gifts from the
        // backpack.
        HttpManager.getInstance().getService().feedSendPackGift(method, feedId, String.valueOf(giftId), String.valueOf(num))
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }


    /**
     * 家族动态列表
     */
    public static void familyFeedList(int familyId, int page, RequestCallback<List<FamilyFeedBean>> callback) {
        String method = UrlManager.getUrl("family_time_feed_list");
        // The page size comes from Constant.FEED_PAGE_SIZE. familyId is sent as a string while
        // page stays an int.
        HttpManager.getInstance().getService().familyFeedList(method, String.valueOf(familyId), page, Constant.FEED_PAGE_SIZE)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * 时光动态列表new
     */
    public static void familyLastedFeedList(int familyId,int page,long lastTime,  RequestCallback<List<FamilyFeedBean>> callback) {
        String method = UrlManager.getUrl("family_time_latest_feed_list");
        // Adds lastTime, a long passed unchanged, to familyFeedList's arguments and uses the
        // family_time_latest_feed_list endpoint key.
        HttpManager.getInstance().getService().familyFeedListLate(method, String.valueOf(familyId), page, Constant.FEED_PAGE_SIZE,lastTime)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * 时光创建动态
     */
    public static void sendFeed(int family, String content, ArrayList<File> images, RequestCallback<CreateFeedBean> callback) {
        String method = UrlManager.getUrl("family_time_create");
        // A TreeMap sorts the parts by key, so content and family come before every images key.
        // Images keys sort as strings, so position 10 comes before position 2.
        TreeMap<String, RequestBody> params = new TreeMap<>();
        params.put("family", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(family)));
        // Both text parts are text/plain, and String.valueOf turns a null content into the text
        // "null".
        params.put("content", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(content)));
        //遍历 图片数组
        int posi = 0;
        // An empty list sends only the two text parts.
        for (File file : images) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
            ++posi;
            // The key closes the quoted field name and appends a filename attribute. When it is
            // written into a form-data header as name="key", each part reads as field images with
            // a filename made of posi plus the file name, so a second file a.png gets the filename
            // "2a.png".
            params.put("images\"; filename=\"" + posi + file.getName(), requestFile);
        }

        // Text parts and image parts all go to createFeed in the one map.
        HttpManager.getInstance().getService().createFeed(method, params)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * 时光动态详情
     */
    public static void familyFeedDetail(String feedId, RequestCallback<FamilyFeedBean> callback) {
        String method = UrlManager.getUrl("family_time_feed");
        // The feed id is sent as given, and the result is a single FamilyFeedBean.
        HttpManager.getInstance().getService().familyFeedDetail(method, feedId)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * 时光动态点赞列表
     */
    public static void familyFeedLikeList(String feedId,int toUserId, int page, RequestCallback<List<LikeBean>> callback) {
        String method = UrlManager.getUrl("family_time_like_list");
        // The page size is fixed at "10", and toUserId and page are sent as strings.
        HttpManager.getInstance().getService().familyFeedLikeList(method, feedId, String.valueOf(toUserId), String.valueOf(page),"10")
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }



    /**
     * 动态点赞
     */
    public static void feedLike(String feedId, RequestCallback<String> callback) {
        String method = UrlManager.getUrl("family_time_like");
        // Likes a feed by its feed id, where replyLike takes a reply id instead.
        HttpManager.getInstance().getService().feedLike(method, feedId)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * 时光礼物列表
     */
    public static void feedGiftList(String feedId,int page,int num,RequestCallback<List<FamilyFeedBean.ReplayBeansBean>> callback) {
        String method = UrlManager.getUrl("family_time_gift_list");
        // page and num are sent as strings in that order, followed by a fixed "0" argument.
        HttpManager.getInstance().getService().familyFeedGiftList(method, feedId,String.valueOf(page),String.valueOf(num),"0")
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * 动态评论
     */
    public static void feedComment(String feedId, String content, RequestCallback<FamilyFeedBean.ReplayBeansBean> callback) {
        String method = UrlManager.getUrl("family_time_comment");
        // content is sent as given, and the callback receives a ReplayBeansBean.
        HttpManager.getInstance().getService().familyFeedComment(method, feedId, content)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * 动态评论列表
     */
    public static void feedCommentList(String feedId, int page, int pageSize, RequestCallback<List<FamilyFeedBean.ReplayBeansBean>> callback) {
        String method = UrlManager.getUrl("family_time_comment_list");
        // As in feedGiftList, the caller's page and pageSize are followed by a fixed "0" argument.
        HttpManager.getInstance().getService().familyFeedCommentList(method, feedId, String.valueOf(page), String.valueOf(pageSize),"0")
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * 删除动态评论
     */
    public static void deleteReply(String replyId, RequestCallback<String> callback) {
        String method = UrlManager.getUrl("family_time_comment_delete");
        // Deletes a comment by its reply id, which is sent unchanged.
        HttpManager.getInstance().getService().familyDeleteReply(method, replyId)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * 回复评论
     */
    public static void feedCommentReply(String replyId, String content, RequestCallback<FamilyFeedBean.ReplayBeansBean> callback) {
        String method = UrlManager.getUrl("family_time_comment_replay");
        // Addresses the comment by replyId, unlike feedComment, which takes a feedId.
        HttpManager.getInstance().getService().familyFeedCommentReply(method, replyId, content)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * 动态评论点赞
     */
    public static void replyLike(String replyId, RequestCallback<String> callback) {
        String method = UrlManager.getUrl("family_time_like_comment");
        // Uses the family_time_like_comment key, with the reply id passed as given.
        HttpManager.getInstance().getService().replyLike(method, replyId)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * 家族排行榜
     */
    public static void rank(int periodType,int rankType,RequestCallback callback) {
        // The callback is raw, so its result type is not checked at compile time.
        String method = UrlManager.getUrl("rank_family");
        // periodType and rankType go to the service as ints, not strings like most calls here.
        HttpManager.getInstance().getService().familyRank(method,periodType,rankType)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * 家族成员排行榜
     */
    public static void familyMemberRank(int periodType,int rankType,int familyId,RequestCallback<RankBean> callback) {
        // Uses the rank_list endpoint key rather than rank_family, and the callback receives a
        // RankBean.
        String method = UrlManager.getUrl("rank_list");
        // Argument order is periodType, rankType, familyId, the same as this method's parameters.
        HttpManager.getInstance().getService().getFamilyMemberRank(method,periodType,rankType,familyId)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }


}
