/*
 * Connects the family screens to FamilyRequest: each load method starts an asynchronous request
 * and, in its callback, posts the result into one of the public MutableLiveData fields, usually
 * posting null on failure so observers can clear their view. Several fields are shared between
 * methods, notably family (create, update, info reload and join) and members (paging and search),
 * so whichever request finishes last sets the value. Most failures go through showError, which
 * turns known server codes into toasts, while the two gift methods handle their own error codes.
 * Methods that take a RequestCallback only forward it, leaving both outcomes to the caller. Loaded
 * feeds are also handed to FamilyFeedDbHelper, while messages are read only from
 * FamilyMessageDbHelper.
 */
package com.belvolio.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.lee.module_base.R;
import com.lee.module_base.api.bean.BaseListBean;
import com.lee.module_base.api.bean.family.CreateFeedBean;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.family.FamilyFeedBean;
import com.lee.module_base.api.bean.family.FamilyMemberBean;
import com.lee.module_base.api.bean.family.FamilyMessageBean;
import com.lee.module_base.api.bean.family.FamilyOnlineUserBean;
import com.lee.module_base.api.bean.family.FamilyRankBean;
import com.lee.module_base.api.bean.family.FamilySignInBean;
import com.lee.module_base.api.bean.family.LikeBean;
import com.lee.module_base.api.bean.room.RankBean;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.request.FamilyRequest;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.FamilyFeedDbHelper;
import com.lee.module_base.base.db.FamilyHistoryDbHelper;
import com.lee.module_base.base.db.FamilyMessageDbHelper;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.rongCloud.ws.message.RoomGiftMessage;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.ToastUtils;
import com.belvolio.dress.model.UserApiModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FamilyViewModel extends BaseViewModel {
    /**
     * rankList is filled when loadRanks gets periodType 0 and secondRankList for every other
     * periodType; memberRank and secondMemberRank are split by periodType in the same way by
     * loadMemberRank.
     */
    public MutableLiveData<List<FamilyRankBean>> rankList = new MutableLiveData<>();
    public MutableLiveData<List<FamilyRankBean>> secondRankList = new MutableLiveData<>();
    /**
     * Written by createFamily, updateFamily, loadFamilyInfo, both updateFamilyWithFile overloads
     * and, through loadFamilyInfo, applyJoin; of these, only createFamily posts null on failure.
     */
    public MutableLiveData<FamilyBean> family = new MutableLiveData<>();
    /**
     * Holds the server's response string after a successful disband and null after a failed one.
     */
    public MutableLiveData<String> disbandResult = new MutableLiveData<>();
    /**
     * Both loadMembers (one page of the member list) and searchMembers (search results) post here,
     * so an observer cannot tell from the value alone which request produced it.
     */
    public MutableLiveData<List<FamilyMemberBean>> members = new MutableLiveData<>();
    /**
     * Unlike members, keeps the whole BaseListBean rather than only its list.
     */
    public MutableLiveData<BaseListBean<FamilyMemberBean>> applyList = new MutableLiveData<>();
    public MutableLiveData<List<RoomBean>> memberRooms = new MutableLiveData<>();
    public MutableLiveData<List<RoomBean>> userRooms = new MutableLiveData<>();
    public MutableLiveData<List<RankBean.RanksBean>> memberRank = new MutableLiveData<>();
    public MutableLiveData<List<RankBean.RanksBean>> secondMemberRank = new MutableLiveData<>();
    public MutableLiveData<FamilyFeedBean> feedDetail = new MutableLiveData<>();
    /**
     * Carries the ApiException code of a failed loadFeedDetail; nothing is posted when the error
     * object is null.
     */
    public MutableLiveData<Integer> feedDetailError = new MutableLiveData<>();
    public MutableLiveData<List<LikeBean>> feedLikes = new MutableLiveData<>();
    public MutableLiveData<FamilyOnlineUserBean> onlineUsers = new MutableLiveData<>();
    public MutableLiveData<List<FamilyMessageBean>> messages = new MutableLiveData<>();
    public MutableLiveData<SendGiftResultBean> giftResult = new MutableLiveData<>();
    public MutableLiveData<RoomGiftMessage> giftMessage = new MutableLiveData<>();
    /**
     * Only ever receives Constant.Code.BALANCE_LESS, from sendGift or sendPackageGift; other gift
     * errors become toasts.
     */
    public MutableLiveData<Integer> giftErrorCode = new MutableLiveData<>();
    public MutableLiveData<List<FamilyFeedBean.ReplayBeansBean>> feedComments = new MutableLiveData<>();
    public MutableLiveData<List<FamilyFeedBean.ReplayBeansBean>> feedGifts = new MutableLiveData<>();
    public MutableLiveData<List<FamilyFeedBean>> latestFeeds = new MutableLiveData<>();
    public MutableLiveData<List<FamilyFeedBean>> otherFeeds = new MutableLiveData<>();
    /**
     * loadFeeds posts the constant 1 here on any failure, so the server's error code is not kept.
     */
    public MutableLiveData<Integer> feedListError = new MutableLiveData<>();
    /**
     * Only createFamily posts to this field.
     */
    public MutableLiveData<ApiException> lastError = new MutableLiveData<>();

    public FamilyViewModel(Application application) {
        super(application);
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new UserApiModel();
    }


    /**
     * On failure, null goes to family and the exception to lastError, so an observer that watches
     * only family sees null with no reason attached.
     */
    public void createFamily(File logo, String name, String slogan, int joinType) {
        FamilyRequest.create(logo, name, slogan, joinType, new RequestCallback<FamilyBean>() {
            @Override
            public void onError(ApiException e) {
                family.postValue((FamilyBean) null);
                lastError.postValue(e);
                showError(e);
            }

            @Override
            public void onSuccess(FamilyBean response) {
                family.postValue(response);
            }
        });
    }

    public void updateFamily(FamilyBean familyBean) {
        FamilyRequest.update(familyBean, new RequestCallback<FamilyBean>() {
            @Override
            public void onError(ApiException e) {
                showError(e);
                // 230002 is the code that showError maps to the family_not_found string; on it,
                // the family's entry is also removed through FamilyHistoryDbHelper.
                if (e != null && e.getCode() == 230002) {
                    FamilyHistoryDbHelper.delete(familyBean.getFamily());
                }
            }

            @Override
            public void onSuccess(FamilyBean response) {
                family.postValue(response);
            }
        });
    }

    /**
     * The int id is turned into the string form the request takes with family + "", for example 42
     * becomes "42".
     */
    public void loadMembers(int family, int page) {
        FamilyRequest.userList(family + "", page, new RequestCallback<BaseListBean<FamilyMemberBean>>() {
            @Override
            public void onError(ApiException e) {
                members.postValue((List<FamilyMemberBean>) null);
                showError(e);
            }

            @Override
            public void onSuccess(BaseListBean<FamilyMemberBean> response) {
                // A null success response posts nothing, so observers keep the previous member
                // list, whereas an error posts null.
                if (response != null) {
                    List<FamilyMemberBean> list = response.getList();
                    members.postValue(list);
                }
            }
        });
    }

    /**
     * The int parameter named family shadows the LiveData field, which is why the success callback
     * must use FamilyViewModel.this.family; the same 230002 cleanup as updateFamily runs here,
     * keyed by the id passed in.
     */
    public void loadFamilyInfo(int family) {
        FamilyRequest.familyInfo(family, new RequestCallback<FamilyBean>() {
            @Override
            public void onError(ApiException e) {
                showError(e);
                if (e != null && e.getCode() == 230002) {
                    FamilyHistoryDbHelper.delete(family);
                }
            }

            @Override
            public void onSuccess(FamilyBean response) {
                FamilyViewModel.this.family.postValue(response);
            }
        });
    }

    public void loadFeeds(int family, int page) {
        // A family id of 0 returns before any request, so latestFeeds, otherFeeds and
        // feedListError all stay unchanged.
        if (family == 0) return;
        FamilyRequest.familyFeedList(family, page, new RequestCallback<List<FamilyFeedBean>>() {
            @Override
            public void onError(ApiException e) {
                feedListError.postValue(1);
                showError(e);
            }

            @Override
            public void onSuccess(List<FamilyFeedBean> response) {
                // Only page 1 goes to latestFeeds; every other page, including 0 and negatives,
                // goes to otherFeeds. Both are cached through FamilyFeedDbHelper.
                if (page == 1) {
                    FamilyViewModel.this.latestFeeds.postValue(response);
                } else {
                    FamilyViewModel.this.otherFeeds.postValue(response);
                }
                // The list is posted to observers first and then handed to FamilyFeedDbHelper with
                // null as the second argument.
                FamilyFeedDbHelper.saveAsync(response, null);
            }
        });
    }

    public void loadRanks(int periodType, int rankType) {
        FamilyRequest.rank(periodType, rankType, new RequestCallback<List<FamilyRankBean>>() {
            @Override
            public void onError(ApiException e) {
                // An error clears the list of the period asked for, as a success fills it.
                (periodType == 0 ? FamilyViewModel.this.rankList : FamilyViewModel.this.secondRankList).postValue((List<FamilyRankBean>) null);
                showError(e);
            }

            @Override
            public void onSuccess(List<FamilyRankBean> response) {
                // periodType 0 fills rankList; any other periodType fills secondRankList.
                if (periodType == 0) {
                    FamilyViewModel.this.rankList.postValue(response);
                } else {
                    FamilyViewModel.this.secondRankList.postValue(response);
                }
            }
        });
    }

    public void setFamilyType(int family, int type, int userId, RequestCallback<String> callback) {
        // userId is passed before type here, the reverse of this method's own parameter order.
        FamilyRequest.setType(family, userId, type, callback);
    }

    /**
     * Forwards the caller's callback as-is, like the other callback-taking methods here: nothing
     * is posted to LiveData and showError is not called.
     */
    public void signIn(int family, RequestCallback<FamilySignInBean> callback) {
        FamilyRequest.signIn(family, callback);
    }

    public void loadOnlineUsers(int family, int size) {
        FamilyRequest.familyOnlineUserList(family, size, new RequestCallback<FamilyOnlineUserBean>() {
            @Override
            public void onSuccess(FamilyOnlineUserBean response) {
                // A null success response is skipped while an error posts null, so a null value in
                // onlineUsers always comes from a failure.
                if (response != null) {
                    onlineUsers.postValue(response);
                }
            }

            @Override
            public void onError(ApiException e) {
                onlineUsers.postValue((FamilyOnlineUserBean) null);
                showError(e);
            }
        });
    }

    /**
     * Reads a page from the local FamilyMessageDbHelper store rather than the network, so there is
     * no error path and showError is never called.
     */
    public void loadMessages(int page) {
        FamilyMessageDbHelper.loadPageAsync(page, new FamilyMessageDbHelper.OnLoadFinishListener<List<FamilyMessageBean>>() {
            @Override
            public void onFinish(List<FamilyMessageBean> beanList) {
                messages.postValue(beanList);
            }
        });
    }

    /**
     * Reuses the id, name, slogan and join type of oldBean, so only the image file is new; unlike
     * updateFamily, a 230002 failure does not touch FamilyHistoryDbHelper.
     */
    public void updateFamilyWithFile(File file, FamilyBean oldBean) {
        FamilyRequest.update(file, oldBean.getFamily() + "",
                oldBean.getFamilyName(), oldBean.getSlogan(), oldBean.getJoinType(),
                new RequestCallback<FamilyBean>() {
                    @Override
                    public void onError(ApiException e) {
                        showError(e);
                    }

                    @Override
                    public void onSuccess(FamilyBean response) {
                        family.postValue(response);
                    }
                });
    }

    public void loadApplyList(int family, int page) {
        // Passes 30 alongside the page number; on failure nothing is posted to applyList, so
        // observers keep the previous result.
        FamilyRequest.applyList(family, page, 30, new RequestCallback<BaseListBean<FamilyMemberBean>>() {
            @Override
            public void onError(ApiException e) {
                showError(e);
            }

            @Override
            public void onSuccess(BaseListBean<FamilyMemberBean> response) {
                applyList.postValue(response);
            }
        });
    }

    public void loadUserRooms(int familyId) {
        FamilyRequest.familyUserRooms(familyId, new RequestCallback<BaseListBean<RoomBean>>() {
            @Override
            public void onError(ApiException e) {
                userRooms.postValue((List<RoomBean>) null);
                showError(e);
            }

            @Override
            public void onSuccess(BaseListBean<RoomBean> response) {
                // A null response posts null, the same value a failure posts.
                if (response != null) {
                    userRooms.postValue(response.getList());
                } else {
                    userRooms.postValue((List<RoomBean>) null);
                }
            }
        });
    }

    public void replyLike(String id, RequestCallback<String> callback) {
        FamilyRequest.replyLike(id, callback);
    }

    /**
     * Same update as the other overload but with every field given by the caller, the id already
     * as a string.
     */
    public void updateFamilyWithFile(File file, String id, String name, String slogan, int joinMode) {
        FamilyRequest.update(file, id, name, slogan, joinMode, new RequestCallback<FamilyBean>() {
            @Override
            public void onError(ApiException e) {
                showError(e);
            }

            @Override
            public void onSuccess(FamilyBean response) {
                family.postValue(response);
            }
        });
    }

    public void rejectApplyJoin(int userId, int familyId, RequestCallback<String> callback) {
        FamilyRequest.rejectApplyJoin(userId, familyId, callback);
    }

    public void likeFeed(String id, RequestCallback<String> callback) {
        FamilyRequest.feedLike(id, callback);
    }

    /**
     * Successful results replace whatever loadMembers last posted to members; a failure leaves
     * members unchanged.
     */
    public void searchMembers(String keyword, String familyId) {
        FamilyRequest.searchFamilyMembers(keyword, familyId, new RequestCallback<List<FamilyMemberBean>>() {
            @Override
            public void onError(ApiException e) {
                showError(e);
            }

            @Override
            public void onSuccess(List<FamilyMemberBean> response) {
                members.postValue(response);
            }
        });
    }

    public void quitFamily(int familyId, RequestCallback<String> callback) {
        FamilyRequest.out(familyId, callback);
    }

    /**
     * On success the user's family data is refreshed through UserManager, then loadFamilyInfo
     * reloads this family and posts it to the family field.
     */
    public void applyJoin(final FamilyBean family) {
        FamilyRequest.applyJoin(family.getFamily(), new RequestCallback<String>() {
            @Override
            public void onError(ApiException e) {
                showError(e);
            }

            @Override
            public void onSuccess(String response) {
                UserManager.getInstance().loadFamilyData();
                loadFamilyInfo(family.getFamily());
            }
        });
    }

    public void loadMemberRooms(int familyId) {
        FamilyRequest.familyMemberRooms(familyId, new RequestCallback<BaseListBean<RoomBean>>() {
            @Override
            public void onError(ApiException e) {
                memberRooms.postValue((List<RoomBean>) null);
                showError(e);
            }

            @Override
            public void onSuccess(BaseListBean<RoomBean> response) {
                if (response != null) {
                    memberRooms.postValue(response.getList());
                } else {
                    memberRooms.postValue((List<RoomBean>) null);
                }
            }
        });
    }

    /**
     * Logs every call, including a null one, before returning on null; only the codes listed below
     * yield a toast. For example, 230013 shows the family_only_disband string, while any other
     * code, say 500, leaves msg as "" so TextUtils.isEmpty suppresses the toast.
     */
    public void showError(ApiException e) {
        LogUtils.iTag("mydata", "e:" + e);
        if (e == null) return;
        String msg = "";
        switch (e.getCode()) {
            case 230002:
                msg = AppUtils.getString(R.string.family_not_found);
                break;
            case 230003:
                msg = AppUtils.getString(R.string.family_input_name);
                break;
            case 230006:
                msg = AppUtils.getString(R.string.family_already_have);
                break;
            case 230008:
                msg = AppUtils.getString(R.string.family_can_join);
                break;
            case 230009:
                msg = AppUtils.getString(R.string.family_need_agree);
                break;
            case 230010:
                msg = AppUtils.getString(R.string.family_apply_process);
                break;
            case 230012:
                msg = AppUtils.getString(R.string.family_has_beyond);
                break;
            case 230013:
                msg = AppUtils.getString(R.string.family_only_disband);
                break;
            case 230014:
                msg = AppUtils.getString(R.string.family_only_master);
                break;
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    public void replyComment(String comm, String reply, RequestCallback<FamilyFeedBean.ReplayBeansBean> callback) {
        FamilyRequest.feedCommentReply(comm, reply, callback);
    }

    /**
     * Passes 10 with the page number; a failure posts null but does not call showError, so no
     * toast appears.
     */
    public void loadFeedGifts(String id, int page) {
        FamilyRequest.feedGiftList(id, page, 10, new RequestCallback<List<FamilyFeedBean.ReplayBeansBean>>() {
            @Override
            public void onError(ApiException e) {
                feedGifts.postValue((List<FamilyFeedBean.ReplayBeansBean>) null);
            }

            @Override
            public void onSuccess(List<FamilyFeedBean.ReplayBeansBean> response) {
                feedGifts.postValue(response);
            }
        });
    }

    public void deleteReply(String id, RequestCallback<String> callback) {
        FamilyRequest.deleteReply(id, callback);
    }

    public void agreeJoin(int userId, int familyId, RequestCallback<String> callback) {
        FamilyRequest.agreeJoin(userId, familyId, callback);
    }

    public void kickMember(int family, int userId, int day, RequestCallback<String> callback) {
        FamilyRequest.kickOut(family, userId, day, callback);
    }

    public void loadMemberRank(int periodType, int rankType, int family) {
        // periodType 0 fills memberRank; any other periodType fills secondMemberRank.
        MutableLiveData<List<RankBean.RanksBean>> ranks = periodType == 0 ? memberRank : secondMemberRank;
        // A null response or a null ranks list posts null, the same value a failure posts, to
        // whichever LiveData was picked from periodType at call time.
        FamilyRequest.familyMemberRank(periodType, rankType, family, new RequestCallback<RankBean>() {
            @Override
            public void onSuccess(RankBean response) {
                if (response != null && response.getRanks() != null) {
                    ranks.postValue(response.getRanks());
                } else {
                    ranks.postValue((List<RankBean.RanksBean>) null);
                }
            }

            @Override
            public void onError(ApiException e) {
                ranks.postValue((List<RankBean.RanksBean>) null);
                showError(e);
            }
        });
    }

    public void sendFeed(int family, String content, ArrayList<File> files, RequestCallback<CreateFeedBean> callback) {
        FamilyRequest.sendFeed(family, content, files, callback);
    }

    public void loadFeedDetail(String id) {
        FamilyRequest.familyFeedDetail(id, new RequestCallback<FamilyFeedBean>() {
            @Override
            public void onSuccess(FamilyFeedBean response) {
                feedDetail.postValue(response);
            }

            @Override
            public void onError(ApiException e) {
                feedDetail.postValue((FamilyFeedBean) null);
                showError(e);
                // feedDetail receives null even when e is null, but feedDetailError is posted only
                // when there is an exception carrying a code.
                if (e != null) {
                    feedDetailError.postValue(e.getCode());
                }
            }
        });
    }

    public void loadFeedLikes(String id, int userId, int page) {

        // The userId is sent along with the feed id and page; a failure posts null to feedLikes
        // and goes through showError.
        FamilyRequest.familyFeedLikeList(id, userId, page, new RequestCallback<List<LikeBean>>() {
            @Override
            public void onError(ApiException e) {
                feedLikes.postValue((List<LikeBean>) null);
                showError(e);
            }

            @Override
            public void onSuccess(List<LikeBean> response) {
                feedLikes.postValue(response);
            }
        });
    }

    public void commentFeed(String feedId, String content, RequestCallback callback) {
        FamilyRequest.feedComment(feedId, content, callback);
    }

    public void sendGift(String feedId, long toUserId, String toUserName, GiftItemBean bean, int count) {
        FamilyRequest.sendGiftMessage(feedId, bean.getId(), count, new RequestCallback<SendGiftResultBean>() {
            @Override
            public void onSuccess(SendGiftResultBean response) {
                LogUtils.iTag("mydata", "sendGiftResultBean:" + response);
                giftResult.postValue(response);
                // The gift message is built from the method's own arguments (count, recipient id
                // and name, gift) rather than from the server response, and is posted after
                // giftResult.
                RoomGiftMessage message = RoomGiftMessage.getMessage(count, toUserId, toUserName, bean);
                giftMessage.postValue(message);
            }

            @Override
            public void onError(ApiException e) {
                // A null error does nothing; BALANCE_LESS goes to giftErrorCode for the screen to
                // handle, and every other code shows the generic request_failed toast instead of
                // going through showError.
                if (e != null) {
                    if (e.getCode() == Constant.Code.BALANCE_LESS) {
                        giftErrorCode.postValue(e.getCode());
                    } else {
                        ToastUtils.showShort(AppUtils.getString(R.string.request_failed));
                    }
                }

            }

        });
    }

    /**
     * Same flow as sendGift but through the package-gift request, and on success giftMessage is
     * posted before giftResult, the reverse of sendGift.
     */
    public void sendPackageGift(String feedId, int toUserId, String toUserName, GiftItemBean bean, int count) {
        FamilyRequest.sendPackageGiftMessage(feedId, bean.getId(), count, new RequestCallback<SendGiftResultBean>() {
            @Override
            public void onSuccess(SendGiftResultBean response) {
                LogUtils.iTag("mydata", "sendPackageGiftMessage:" + response);
                RoomGiftMessage message = RoomGiftMessage.getMessage(count, toUserId, toUserName, bean);
                giftMessage.postValue(message);
                giftResult.postValue(response);
            }

            @Override
            public void onError(ApiException e) {
                if (e != null) {
                    // PACKAGE_GIFT_NO shows its own toast, BALANCE_LESS goes to giftErrorCode like
                    // in sendGift, and any other code shows send_failed; a null error does
                    // nothing.
                    if (e.getCode() == Constant.Code.PACKAGE_GIFT_NO) {
                        ToastUtils.showShort(R.string.package_gift_no_have);
                    } else if (e.getCode() == Constant.Code.BALANCE_LESS) {
                        giftErrorCode.postValue(e.getCode());
                    } else {
                        ToastUtils.showShort(R.string.send_failed);
                    }
                }

            }

        });
    }


    public void loadFeedComments(String id, int page) {
        // Passes 10 with the page number; both outcomes are logged under the "mydata" tag before
        // being posted.
        FamilyRequest.feedCommentList(id, page, 10, new RequestCallback<List<FamilyFeedBean.ReplayBeansBean>>() {
            @Override
            public void onError(ApiException e) {
                LogUtils.iTag("mydata", "replayBeans:" + e);
                feedComments.postValue((List<FamilyFeedBean.ReplayBeansBean>) null);
                showError(e);
            }

            @Override
            public void onSuccess(List<FamilyFeedBean.ReplayBeansBean> replayBeans) {
                LogUtils.iTag("mydata", "replayBeans:" + replayBeans);
                feedComments.postValue(replayBeans);
            }
        });
    }

    public void deleteFeed(String id, RequestCallback<String> callback) {
        FamilyRequest.deleteFeed(id, callback);
    }

    public void disband(int familyId) {
        FamilyRequest.disband(familyId, new RequestCallback<String>() {
            @Override
            public void onError(ApiException e) {
                disbandResult.postValue((String) null);
                showError(e);
            }

            @Override
            public void onSuccess(String response) {
                disbandResult.postValue(response);
                // Only after a successful disband are all locally stored family messages cleared,
                // once the result has been posted.
                FamilyMessageDbHelper.deleteAllAsync();
            }
        });
    }

    public void likeFamily(int familyId, RequestCallback<String> callback) {
        FamilyRequest.familyLike(familyId, callback);
    }
}
