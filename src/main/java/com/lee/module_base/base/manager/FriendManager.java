/*
 * Keeps the signed-in user's friend list in three places at once: an in-memory cache keyed by
 * friend user id, a greenDAO table, and a LiveData that receives a fresh cache snapshot after each
 * change. At construction the table is read on an IO thread and copied into the cache on the main
 * thread. requestFriendList then pages new rows from the server by a stored version time; once a
 * page comes back empty it removes deleted friends and starts a self-repeating refresh of
 * last-active times. Other mutators (add, delete, note, intimacy, profile updates) follow the same
 * cache, table, LiveData order, and onDestroy wipes all stored state so the next list request
 * starts from time zero.
 */
package com.lee.module_base.base.manager;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.greendao.gen.FriendInfoBeanDao;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.BaseBean;
import com.lee.module_base.api.bean.IMCache;
import com.lee.module_base.api.bean.event.ConversationChanged;
import com.lee.module_base.api.bean.event.DeleteFriendEvent;
import com.lee.module_base.api.bean.event.FriendLevelChangeEVent;
import com.lee.module_base.api.bean.friend.FriendActiveBean;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.api.bean.friend.FriendListbean;
import com.lee.module_base.api.bean.user.RichAndCharmBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.api.request.FriendRequest;
import com.lee.module_base.api.request.UserRequest;
import com.lee.module_base.base.config.FriendErrorCode;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.db.DataVersion;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.rongCloud.RongCloudManager;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.SoundUtils;
import com.lee.module_base.utils.ToastUtils;

import com.github.promeg.pinyinhelper.Pinyin;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FriendManager {

    /**
     * Eagerly built singleton, so the constructor's database load begins when the class is first
     * touched.
     */
    private static final FriendManager ourInstance = new FriendManager();
    /**
     * Delay between active-time refreshes: 3 * 60 * 1000 = 180000 ms, three minutes.
     */
    private static final int TIME_REFRESH_FRIEND_ACTIVE_TIME_LIMIT = 3 * 60 * 1000;

    /**
     * Stays null until the constructor's IO job assigns it, and also if DBManager yields no DAO;
     * every database step checks for null first, so until then changes reach only the cache.
     */
    private FriendInfoBeanDao friendInfoBeanDao;
    private IMCache<Long, FriendInfoBean> cache;
    /**
     * Any message reaching this handler runs refreshFriendActiveTime; the code here only sends and
     * removes what 1. Built with the no-argument constructor, it binds to the Looper of the thread
     * that first creates the singleton.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            refreshFriendActiveTime();
        }
    };
    /**
     * Cleared when a profile or list request starts, and set when a profile reply arrives or list
     * paging reaches an empty page.
     */
    public boolean isLoadEnd = false;
    /**
     * Receives cache.toList() through postValue after each change, so observers get a whole list
     * on the main thread rather than a per-item update.
     */
    private MutableLiveData<List<FriendInfoBean>> friendListLiveData = new MutableLiveData<>();
    private FriendManager() {
        cache = new IMCache<>(1000);
        // The load runs on the IO scheduler and the results are cached on the main thread; if
        // loadAll returns null nothing is emitted and the cache stays empty.
        Observable.create((ObservableEmitter<List<FriendInfoBean>> observableEmitter) -> {
            friendInfoBeanDao = DBManager.getInstance().getDaoSession().getFriendInfoBeanDao();
            if (friendInfoBeanDao != null) {
                List<FriendInfoBean> list = friendInfoBeanDao.loadAll();
                if (list != null) {
                    observableEmitter.onNext(list);
                }
            } else {
                observableEmitter.onNext(new ArrayList<>());
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
            for (FriendInfoBean friendInfoBean : list) {
                cache.put(friendInfoBean.getFriendUserId(), friendInfoBean);
            }
            // Removes any queued what-1 refresh message once the stored rows are cached.
            handler.removeMessages(1);
        });
    }

    public static FriendManager getInstance() {
        return ourInstance;
    }

    /**
     * Splits friend ids into string chunks of at most groupSize, keeping order. listSize is the
     * ceiling of size / groupSize: 250 friends with a size of 100 give 3 chunks of 100, 100 and 50
     * ids, and the j bound check stops the last chunk at the list's end. An empty list yields no
     * chunks; groupSize must be above zero or the modulo throws.
     */
    private static List<List<String>> createList(List<FriendInfoBean> tList, int groupSize) {
        List<List<String>> groupList = new ArrayList<>();
        int listSize = (tList.size() % groupSize == 0) ? tList.size() / groupSize : tList.size() / groupSize + 1;
        for (int i = 0; i < listSize; i++) {
            List<String> sonList = new ArrayList<>();
            for (int j = i * groupSize; j <= groupSize * (i + 1) - 1; j++) {
                if (j <= tList.size() - 1) {
                    sonList.add(tList.get(j).getFriendUserId() + "");
                }
            }
            groupList.add(sonList);
        }
        return groupList;
    }

    /**
     * Latched by applyFriendFindFriend when the server reports the total friend limit; once true,
     * that method refuses to call the server until onDestroy resets it.
     */
    public boolean addCountMax = false;
    /**
     * Latched by applyFriendFindFriend on the daily limit code, with the same effect and reset as
     * addCountMax.
     */
    public boolean addCountMaxDay = false;
    /**
     * Runs after paging ends. Each returned id goes through delFriend, which also clears its table
     * row and chat messages, and the online-friend list is reloaded afterwards. On error nothing
     * is removed and the online list is not reloaded.
     */
    private void loadRemoveFriend() {
        FriendRequest.getRemoveFriendList(new RequestCallback<List<Long>>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(List<Long> data) {
                if (data != null) {
                    for (Long id : data) {
                        delFriend(id);
                    }
                }
                OnLineFriendManager.getInstance().loadData();
            }
        });
    }

    /**
     * Writes one page in a single transaction, replacing rows whose key already exists.
     */
    private void saveFriendToDB(List<FriendInfoBean> list) {
        if (friendInfoBeanDao != null) {
            friendInfoBeanDao.insertOrReplaceInTx(list);
        }
    }

    /**
     * Fetches the user's profile and converts it into a FriendInfoBean, then stores it in cache
     * and table. It then notifies conversation observers and removes any pending application from
     * that user. A converted bean with id 0 returns early, before the event and the apply removal.
     * A null bean skips storage but still posts both.
     */
    public void addFriend(long userId) {
        isLoadEnd = false;
        List<String> showFiled = new ArrayList<>();
        showFiled.add("userLevel");
        showFiled.add("charm");
        UserRequest.user_profile(new RequestCallback<UserProfileBean>() {
            @Override
            public void onError(ApiException e) {
                isLoadEnd = true;
            }

            @Override
            public void onSuccess(UserProfileBean friendInfoBean) {
                isLoadEnd = true;
                FriendInfoBean bean = FriendInfoBean.conversionBean(friendInfoBean);
                if (bean != null) {
                    if (bean.getFriendUserId() == 0) {
                        return;
                    }
                    cache.put(bean.getFriendUserId(), bean);
                    if (friendInfoBeanDao != null) {
                        friendInfoBeanDao.insertOrReplace(bean);
                    }
                    friendListLiveData.postValue(cache.toList());
                }

                EventBus.getDefault().post(new ConversationChanged(String.valueOf(userId)));
                FriendApplyManager.getInstance().deleteApply(userId + "");
            }
        }, userId + "");
    }

    /**
     * Same as addFriend but posts no ConversationChanged event; upFriendData uses it when a
     * profile arrives for someone not held locally.
     */
    public void addFriendNotInsertMessage(long userId) {
        isLoadEnd = false;
        UserRequest.user_profile(new RequestCallback<UserProfileBean>() {
            @Override
            public void onError(ApiException e) {
                isLoadEnd = true;
            }

            @Override
            public void onSuccess(UserProfileBean friendInfoBean) {
                isLoadEnd = true;
                FriendInfoBean bean = FriendInfoBean.conversionBean(friendInfoBean);
                if (bean != null) {
                    if (bean.getFriendUserId() == 0) {
                        return;
                    }
                    cache.put(bean.getFriendUserId(), bean);
                    if (friendInfoBeanDao != null) {
                        friendInfoBeanDao.insertOrReplace(bean);
                    }
                    friendListLiveData.postValue(cache.toList());
                }

                FriendApplyManager.getInstance().deleteApply(userId + "");
            }
        }, userId + "");
    }

    /**
     * Sends a friend request with flag "0" and turns known error codes into toasts;
     * FRIEND_APPLY_ERROR and IS_FRIEND_ERROR show nothing. Every error is still passed on to the
     * caller's callback, which may be null.
     */
    public void applyFriend(long userId, RequestCallback<String> callback) {
        SoundUtils.getInstance().playSound(SoundUtils.SOUND_LIKE);
        FriendRequest.addFriend(userId + "", "0", new RequestCallback<String>() {
            @Override
            public void onError(ApiException e) {
                if (e.getCode() == FriendErrorCode.TOTAL_MAX_LIMIT_FRIEND_ERROR) {
                    ToastUtils.showShort(R.string.friend_is_max);
                } else if (FriendErrorCode.FRIEND_DISTURB == e.getCode()) {
                    ToastUtils.showShort(R.string.user_open_not_add_friend);
                } else if (FriendErrorCode.MAX_LIMIT_FRIEND_ERRORs == e.getCode()) {
                    ToastUtils.showShort(R.string.today_add_friend_is_max);
                } else if (FriendErrorCode.FRIEND_APPLY_ERROR == e.getCode() || FriendErrorCode.IS_FRIEND_ERROR == e.getCode()) {

                } else if(FriendErrorCode.FRIEND_MAX_LIMIT_FRIEND_ERROR == e.getCode()) {
                    ToastUtils.showShort(R.string.other_friend_is_max);
                }else {
                    ToastUtils.showShort(R.string.request_fail);
                }
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onSuccess(String s) {
                if (callback != null) {
                    callback.onSuccess(s);
                }
            }
        });
    }

    /**
     * Variant that sends flag "1". It first checks the two latched limit flags and, when either is
     * set, returns with a toast but without a server call or callback.
     */
    public void applyFriendFindFriend(long userId, RequestCallback<String> callback) {

        if (addCountMax) {
            ToastUtils.showShort(R.string.friend_is_max);
            return;
        }
        if (addCountMaxDay) {
            ToastUtils.showShort(R.string.today_add_friend_is_max);
            return;
        }

        SoundUtils.getInstance().playSound(SoundUtils.SOUND_LIKE);
        FriendRequest.addFriend(userId + "", "1", new RequestCallback<String>() {
            @Override
            public void onError(ApiException e) {
                if (e.getCode() == FriendErrorCode.TOTAL_MAX_LIMIT_FRIEND_ERROR) {
                    ToastUtils.showShort(R.string.friend_is_max);
                    // Latching here makes later calls fail locally at the check above.
                    addCountMax = true;
                } else if (FriendErrorCode.FRIEND_DISTURB == e.getCode()) {
                    ToastUtils.showShort(R.string.user_open_not_add_friend);
                } else if (FriendErrorCode.MAX_LIMIT_FRIEND_ERRORs == e.getCode()) {
                    ToastUtils.showShort(R.string.today_add_friend_is_max);
                    addCountMaxDay = true;
                } else if (FriendErrorCode.FRIEND_APPLY_ERROR == e.getCode() || FriendErrorCode.IS_FRIEND_ERROR == e.getCode()) {

                } else if(FriendErrorCode.FRIEND_MAX_LIMIT_FRIEND_ERROR == e.getCode()) {
                    ToastUtils.showShort(R.string.other_friend_is_max);
                }else {
                    ToastUtils.showShort(R.string.request_fail);
                }
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onSuccess(String s) {
                if (callback != null) {
                    callback.onSuccess(s);
                }
            }
        });
    }

    /**
     * Removes the friend from cache and table and publishes the shorter list. It then posts
     * DeleteFriendEvent and deletes all local chat messages with that user through
     * RongCloudManager. An id that is not cached still runs every step.
     */
    public void delFriend(long userId) {
        FriendInfoBean bean = new FriendInfoBean();
        bean.setFriendUserId(userId);
        cache.remove(userId);
        friendListLiveData.postValue(cache.toList());

        if (friendInfoBeanDao != null) {
            friendInfoBeanDao.deleteByKey(userId);
        }

        EventBus.getDefault().post(new DeleteFriendEvent(userId));
        RongCloudManager.getInstance().deleteAllMessage(userId + "", null);
    }

    /**
     * Checks the cache first and falls back to a table lookup; a row found only in the table is
     * returned but not put into the cache. Returns null when neither has it.
     */
    public FriendInfoBean findFriend(long userId) {
        FriendInfoBean bean = cache.get(userId);
        if (bean != null) {
            return bean;
        }
        if (friendInfoBeanDao != null) {
            bean = friendInfoBeanDao.load(userId);
        }
        return bean;
    }

    public List<FriendInfoBean> getAllFriendList() {
        return cache.toList();
    }

    public List<FriendInfoBean> getAllFriendListSortActiveTime() {
        List<FriendInfoBean> list = cache.toList();
        // Sorts the list from cache.toList() in place with the bean's active-time comparator; the
        // pinyin variant below does the same with PinyinComparator.
        Collections.sort(list, FriendInfoBean.CompareByActiveTime);
        return list;
    }

    public List<FriendInfoBean> getAllFriendListSortPinYin() {
        List<FriendInfoBean> list = cache.toList();
        Collections.sort(list, new FriendInfoBean.PinyinComparator());
        return list;
    }

    public MutableLiveData<List<FriendInfoBean>> getFriendListLiveData() {
        return friendListLiveData;
    }

    /**
     * Returns the saved version time, or "0" when nothing is stored, which makes requestFriendList
     * fetch from the beginning.
     */
    public String getLoadFriendTime() {
        if (TextUtils.isEmpty(DataVersion.getCache("loadFriendTime"))) {
            return "0";
        }
        return DataVersion.getCache("loadFriendTime");
    }

    /**
     * Same cache-then-table lookup as findFriend, reduced to whether either source holds the id.
     */
    public boolean isFriend(long userId) {
        FriendInfoBean bean = cache.get(userId);
        if (bean != null) {
            return true;
        }
        if (friendInfoBeanDao != null) {
            bean = friendInfoBeanDao.load(userId);
        }
        return bean != null;
    }


    /**
     * Clears everything tied to the signed-in user: table rows, limit flags, cache, the saved
     * version time and any queued refresh. The version time is reset to "0" so the next list
     * request starts over. friendListLiveData keeps its last posted value.
     */
    public void onDestroy() {
        if (friendInfoBeanDao != null) {
            friendInfoBeanDao.deleteAll();
        }
        addCountMax = false;
        addCountMaxDay = false;
        cache.clear();
        saveLoadFriendTime("0");
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Splits cached friends into batches of 100 ids and sends one last-active request per batch.
     * Replies write lastUpdateTime into the cached beans only, with no table write or LiveData
     * post. While logged in it queues message 1 three minutes ahead, so the handler calls it again
     * in a repeating cycle; a logged-out check at either point stops the cycle.
     */
    public void refreshFriendActiveTime() {
        if(!UserManager.getInstance().isLogin()){
            return;
        }
        List<List<String>> lists = createList(cache.toList(), 100);
        for (List<String> friendIdList : lists) {
            FriendRequest.getFriendLastActivityTime(friendIdList, new RequestCallback<List<FriendActiveBean>>() {
                @Override
                public void onError(ApiException e) {

                }

                @Override
                public void onSuccess(List<FriendActiveBean> friendActiveBeans) {
                    if (friendActiveBeans == null) {
                        return;
                    }
                    if (cache.toList() == null) {
                        return;
                    }
                    for (FriendActiveBean friendActiveBean : friendActiveBeans) {
                        FriendInfoBean friendInfoBean = cache.get(friendActiveBean.friendUserId);
                        if (friendInfoBean != null) {
                            friendInfoBean.setLastUpdateTime(friendActiveBean.lastUpdateTime);
                            cache.put(friendInfoBean.getFriendUserId(), friendInfoBean);
                        }
                    }
                }
            });
        }
        // Queued right after the batch requests are sent, before any reply; replies do not affect
        // scheduling.
        if (UserManager.getInstance().isLogin()) {
            handler.sendEmptyMessageDelayed(1, TIME_REFRESH_FRIEND_ACTIVE_TIME_LIMIT);
        }
    }

    /**
     * Pages the list incrementally. Each call sends the saved version time, stores the last item's
     * versionTime as the next start, merges the page and calls itself again. For example, a page
     * whose last item has versionTime 500 saves "500", and the next request asks from 500. Paging
     * stops at a null or empty list, which sets isLoadEnd, prunes removed friends and triggers the
     * first active-time refresh at once.
     */
    public void requestFriendList() {
        if(!UserManager.getInstance().isLogin()){
            return;
        }
        isLoadEnd = false;
        FriendRequest.getFriendListByTime1(getLoadFriendTime(), new RequestCallback<BaseBean<FriendListbean>>() {
            @Override
            public void onError(ApiException e) {
                LogUtils.i("requestFriendList====code===" + e.getCode());
            }

            @Override
            public void onSuccess(BaseBean<FriendListbean> baseBean) {
                FriendListbean bean = baseBean.data;
                if (bean != null) {
                    List<FriendInfoBean> list = bean.getList();
                    if (list == null || list.isEmpty()) {
                        isLoadEnd = true;
                        loadRemoveFriend();
                        handler.sendEmptyMessage(1);
                        return;
                    }
                    saveLoadFriendTime(list.get(list.size() - 1).getVersionTime() + "");
                    setFriendList(list);
                    requestFriendList();
                    // The table write happens after the next page request has been sent; the cache
                    // already holds this page.
                    saveFriendToDB(list);
                }
            }
        });
    }

    public void saveLoadFriendTime(String time) {
        DataVersion.saveCache("loadFriendTime", time);
    }

    /**
     * Filters out blacklisted users, then caches each remaining bean. It also sets the bean's
     * pinYinIndex, a single letter A to Z or "#", from the remark or, when that is empty, from the
     * name. A null or empty list returns before anything is posted.
     */
    public void setFriendList(List<FriendInfoBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        list = UserBlackManager.getInstance().filterBlackList(list);
        for (FriendInfoBean bean : list) {
            cache.put(bean.getFriendUserId(), bean);
            String name = bean.getRemarks();
            if (TextUtils.isEmpty(name)) {
                name = bean.getName();
            }
            //解析拼音
            try {
                // Takes the first '-'-separated segment of the pinyin form and upper-cases its
                // first character. For example, a segment starting with 'w' yields "W", while a
                // digit or symbol yields "#". An empty name makes substring throw, which also ends
                // in "#".
                String upStrPinYin = Pinyin.toPinyin(name, "-");
                upStrPinYin = upStrPinYin.split("-")[0];
                upStrPinYin = upStrPinYin.substring(0, 1).toUpperCase();
                if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(upStrPinYin)) {
                    bean.setPinYinIndex(upStrPinYin);
                } else {
                    bean.setPinYinIndex("#");
                }
            } catch (Exception e) {
                bean.setPinYinIndex("#");
            }
        }
        friendListLiveData.postValue(cache.toList());
    }

    /**
     * After the server accepts the note, updates the friend's remark and recomputes its index
     * letter from the note, or from the name when the note is empty. It then saves and publishes
     * the change. A friend not found locally is fetched with addFriend instead. The caller's
     * callback runs afterwards in both cases.
     */
    public void setNote(long id, String note, RequestCallback<String> callback) {
        FriendRequest.setNote(id, note, new RequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                FriendInfoBean bean = findFriend(id);
                if (bean != null) {
                    bean.setRemarks(note);
                    String name = bean.getRemarks();
                    if (TextUtils.isEmpty(note)) {
                        name = bean.getName();
                    }
                    try {
                        String upStrPinYin = Pinyin.toPinyin(name, "-");
                        upStrPinYin = upStrPinYin.split("-")[0];
                        upStrPinYin = upStrPinYin.substring(0, 1).toUpperCase();
                        if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(upStrPinYin)) {
                            bean.setPinYinIndex(upStrPinYin);
                        } else {
                            bean.setPinYinIndex("#");
                        }
                    } catch (Exception e) {
                        bean.setPinYinIndex("#");
                    }

                    cache.put(bean.getFriendUserId(), bean);
                    if (friendInfoBeanDao != null) {
                        friendInfoBeanDao.insertOrReplace(bean);
                    }
                    friendListLiveData.postValue(cache.toList());
                } else {
                    addFriend(id);
                }

                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    public void upDataIntimacy(int intimacy, int level, long userId) {
        FriendInfoBean bean = findFriend(userId);
        // Only raises intimacy. An incoming 7 over a stored 5 updates intimacy and level and posts
        // FriendLevelChangeEVent, while 5 over 5 or any lower value is ignored. Unknown friends
        // are ignored too.
        if (bean == null || bean.getIntimacy() >= intimacy) {
            return;
        }
        bean.setIntimacy(intimacy);
        bean.setLevel(level);
        cache.put(bean.getFriendUserId(), bean);
        if (friendInfoBeanDao != null) {
            friendInfoBeanDao.insertOrReplace(bean);
        }
        friendListLiveData.postValue(cache.toList());
        FriendLevelChangeEVent event = new FriendLevelChangeEVent(bean);
        EventBus.getDefault().post(event);
    }

    /**
     * Copies basic profile fields onto an existing friend, then saves and publishes; an id of 0 or
     * a user not held locally is skipped.
     */
    public void upFriendData(UserProfileBean.UserBean.DataBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.getUserId() == 0) {
            return;
        }
        FriendInfoBean friendInfoBean = findFriend(bean.getUserId());
        if (friendInfoBean != null) {
            friendInfoBean.setNickName(bean.getNickName());
            friendInfoBean.setLastUpdateTime(bean.getActiveTime());
            friendInfoBean.setHeadPicUrl(bean.getHeadPicUrl());
            friendInfoBean.setSurfing(bean.getSurfing() + "");
            friendInfoBean.setBirthday(bean.getBirthday());
            friendInfoBean.setLastUpdateTime(bean.getActiveTime());
            friendInfoBean.setUserType(bean.getUserType());
            friendInfoBean.setDressBean(bean.dressUpBean);
            cache.put(bean.getUserId(), friendInfoBean);
            if (friendInfoBeanDao != null) {
                friendInfoBeanDao.insertOrReplace(friendInfoBean);
            }
            friendListLiveData.postValue(cache.toList());
        }
    }

    /**
     * String form of findFriend; any text Long.valueOf cannot parse, including null, returns null
     * instead of throwing.
     */
    public FriendInfoBean findFriend(String friendUserId) {
        try {
            long userId = Long.valueOf(friendUserId);
            FriendInfoBean bean = cache.get(userId);
            if (bean != null) {
                return bean;
            }
            if (friendInfoBeanDao != null) {
                bean = friendInfoBeanDao.load(userId);
            }
            return bean;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Full-profile update. Besides the basic fields, it copies level, noble type and riches/charm
     * when each is present. A user not held locally is fetched with addFriendNotInsertMessage, so
     * no conversation event is posted.
     */
    public void upFriendData(UserProfileBean profileBean) {
        UserProfileBean.UserBean userBean = profileBean.getUser();
        if (userBean == null) {
            return;
        }
        UserProfileBean.UserBean.DataBean bean = userBean.getData();
        if (bean == null) {
            return;
        }
        if (bean.getUserId() == 0) {
            return;
        }
        FriendInfoBean friendInfoBean = findFriend(bean.getUserId());
        if (friendInfoBean != null) {
            friendInfoBean.setNickName(bean.getNickName());
            friendInfoBean.setHeadPicUrl(bean.getHeadPicUrl());
            friendInfoBean.setSurfing(bean.getSurfing() + "");
            friendInfoBean.setBirthday(bean.getBirthday());
            // The active time stays unchanged while the profile reports online display.
            if (!bean.isOnLineShow()) {
                friendInfoBean.setLastUpdateTime(bean.getActiveTime());
            }
           friendInfoBean.setUserType(bean.getUserType());
           friendInfoBean.setDressBean(bean.dressUpBean);
          UserProfileBean.UserLevel userLevel = profileBean.userLevel;
          if (userLevel != null && userLevel.getData() != null) {
            friendInfoBean.setLevelInfoBean(userLevel.getData());
          }
          UserProfileBean.UserNoble userNoble = profileBean.userNoble;
          if (userNoble != null && userNoble.getData() != null) {
            friendInfoBean.setNobleType(userNoble.getData().getNobleType());
          }
          RichAndCharmBean charmBean = RichAndCharmBean.getBean(profileBean);
          if (charmBean != null) {
            friendInfoBean.setRichesAndCharm(charmBean);
          }

            cache.put(bean.getUserId(), friendInfoBean);
            if (friendInfoBeanDao != null) {
                friendInfoBeanDao.insertOrReplace(friendInfoBean);
            }
            friendListLiveData.postValue(cache.toList());
        } else {
            addFriendNotInsertMessage(profileBean.getUser().getData().getUserId());
        }
    }
}
