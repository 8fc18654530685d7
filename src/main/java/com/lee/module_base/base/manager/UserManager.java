/*
 * Keeps the signed-in user's state in one app-wide instance. That state is the current UserBean,
 * the gold, diamond and suipian balances, the noble level, symbol counts, level tables and a few
 * preferences. Each value is copied into a MutableLiveData field with postValue so observers on
 * any thread see changes. The token, ws token, user id, youth-mode password and feed-room-list
 * flag are stored in SPUtils and read back by the constructor. loginSuccess runs the sign-in
 * steps: it stores the bean, saves the id and token, connects RongCloud, loads profile data and
 * starts a keep-alive timer, and logout undoes these steps. The loader methods call
 * UserRequest.user_profile with a list of section names and apply only the sections that come back
 * non-null to the shared bean and fields.
 */
package com.lee.module_base.base.manager;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.ups.JPushUPSManager;

import com.lee.module_base.R;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.room.RewardBean;
import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.api.bean.user.FirstRechargeBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.bean.user.MedalBean;
import com.lee.module_base.api.bean.user.NobleUserBean;
import com.lee.module_base.api.bean.user.ProfileSoulGemBean;
import com.lee.module_base.api.bean.user.RichCharmLevelBean;
import com.lee.module_base.api.bean.user.SymbolBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.api.bean.user.WithdrawalDataBean;
import com.lee.module_base.api.message.system.LevelPrizeMessage;
import com.lee.module_base.api.request.FamilyRequest;
import com.lee.module_base.api.request.LoginRequest;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.api.request.UserRequest;
import com.lee.module_base.base.application.App;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.config.UserErrorCode;
import com.lee.module_base.base.db.FamilyFeedDbHelper;
import com.lee.module_base.base.db.FamilyHistoryDbHelper;
import com.lee.module_base.base.db.FamilyMessageDbHelper;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.rongCloud.RongCloudManager;
import com.lee.module_base.base.rongCloud.callback.RongCloudCallback;
import com.lee.module_base.base.rongCloud.ws.WsManager;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.EventUtils;
import com.lee.module_base.utils.RxTimer;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.utils.ToastUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class UserManager {
    /**
     * Created when the class loads, so the constructor's SPUtils reads happen on the first touch
     * of UserManager, and SPUtils must already be usable by then.
     */
    private static final UserManager manager = new UserManager();
    /**
     * Only logout writes this flag, setting it to true. This class never sets it back to false.
     */
    public static boolean isJumpLogin = false;
    public MutableLiveData<UserBean> userLiveData = new MutableLiveData<>();
    /**
     * Receives the messageMap set itself rather than a copy, so every post hands observers the
     * same set instance, which keeps growing.
     */
    public MutableLiveData<Set<LevelPrizeMessage.InfoBean>> mapMediatorLiveData = new MutableLiveData<>();
    /**
     * The three balance LiveData fields are posted only through setSuipianNum, setGoldNum and
     * setDiamondNum. Diamonds are stored as a long but posted as Integer.
     */
    public MutableLiveData<Integer> suiPianNumLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> goldNumLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> diamondNumLiveData = new MutableLiveData<>();

    /**
     * Posts the internal userSymbols list after each merge in setUserSymbols, so observers always
     * get the same three-slot list instance.
     */
    public MutableLiveData<List<SymbolBean>> symbols = new MutableLiveData<>();

    public MutableLiveData<Integer> nobleLevelLiveData = new MutableLiveData<>();

    /**
     * Posted by loadLevelData: the fetched list on success, or null on error so observers can tell
     * that the request failed.
     */
    public MutableLiveData<List<LevelInfoBean>> levelInfoBeansLiveData = new MutableLiveData<>();
    public MutableLiveData<List<FirstRechargeBean>> firstRechargeLiveData = new MutableLiveData<>();

    /**
     * Filled by loadRichCharmLevel: type 1 posts to richLevelBeans and type 2 posts to
     * charmLevelBeans.
     */
    public MutableLiveData<List<RichCharmLevelBean>> richLevelBeans = new MutableLiveData<>();
    public MutableLiveData<List<RichCharmLevelBean>> charmLevelBeans = new MutableLiveData<>();

    /**
     * The keep-alive timer. loginSuccess replaces it on every call and logout cancels the one
     * currently held.
     */
    private RxTimer rxTimer;
    private int goldNum = 0;
    private long diamondNum = 0;

    /**
     * Holds "100" until setLanguageCode changes it. It is not persisted.
     */
    private String languageCode = "100";
    private int suipianNum = 0;

    private List<FirstRechargeBean> firstRechargeBeanList;

    /**
     * A HashSet, so whether repeated level-up messages collapse into one entry depends on how
     * InfoBean defines equality. This class never clears the set.
     */
    private final Set<LevelPrizeMessage.InfoBean> messageMap = new HashSet<>();

    private UserBean bean;

    /**
     * Guards the lazy refresh in getUserBean. It is set to true before refreshUser's request and
     * in loginSuccess, and set back to false on a refresh error or on logout.
     */
    private boolean isLoad = false;
    private int userCurNobleLevel = 0;

    /**
     * The goodsId picked by setSoulGem. It is 0 when the list is empty.
     */
    private int soulGemId;
    private UserProfileBean.UserRoomBean roomBean;
    private WithdrawalDataBean withdrawalDataBean;
    private int carId;


    private String youthModelPassword;

    private List<LevelInfoBean> levelInfoBeans;


    /**
     * A fixed three-entry list with special values 1, 2 and 3. setUserSymbols and loadUserSymbol
     * only change the counts; they never add or remove entries.
     */
    private List<SymbolBean> userSymbols;


    private boolean feedRoomListModel;

    /**
     * Builds a placeholder bean from the saved selfId so getUserId works before any network call.
     * It restores the youth password and copies the saved token onto the bean if one exists.
     */
    private UserManager() {
        bean = new UserBean();
        bean.setUserId(SPUtils.getInstance().getLong("selfId"));
        // Passing true writes the value just read straight back to SPUtils, which leaves the
        // stored value as it was.
        setYouthModelPassword(SPUtils.getInstance().getString("YouthModelPassword"), true);
        if (isLogin()) {
            bean.setToken(getToken());
        }
        // Defaults to true when the key has never been written.
        feedRoomListModel = SPUtils.getInstance().getBoolean("feed_room_list", true);

        // Seeds the three symbol slots with count 0, so setUserSymbols has fixed entries to match
        // the server data against.
        userSymbols = new ArrayList<>();
        SymbolBean infoBean = new SymbolBean();
        infoBean.setSpecial(1);
        infoBean.setNumber(0);

        SymbolBean infoBean2 = new SymbolBean();
        infoBean2.setSpecial(2);
        infoBean2.setNumber(0);

        SymbolBean infoBean3 = new SymbolBean();
        infoBean3.setSpecial(3);
        infoBean3.setNumber(0);

        userSymbols.add(infoBean);
        userSymbols.add(infoBean2);
        userSymbols.add(infoBean3);


    }


    public static UserManager getInstance() {
        return manager;
    }


    /**
     * Runs asynchronously. Null results and errors are ignored, so withdrawalDataBean keeps its
     * previous value, which may be null.
     */
    private void loadWithdrawalDataBean() {
        UserRequest.loadWithdrawalDataBean(new RequestCallback<WithdrawalDataBean>() {
            @Override
            public void onSuccess(WithdrawalDataBean dataBean) {
                if (dataBean != null) {
                    setWithdrawalDataBean(dataBean);
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });

    }


    /**
     * Adds a delta to the cached gold and posts the new total. For example, with 100 gold,
     * addGoldNum(-30) stores and posts 70.
     */
    public void addGoldNum(int index) {
        goldNum += index;
        setGoldNum(goldNum);
    }

    /**
     * Every call starts its own 5-second one-shot timer that posts the whole set. The bean is
     * added right away, so three calls within 5 seconds produce three posts, and the last post
     * contains all three entries. A null bean still schedules a post.
     */
    public void addLevelUpMessage(LevelPrizeMessage.InfoBean bean) {
        RxTimer timer = new RxTimer();
        timer.timer(5000, (RxTimer.RxAction) number -> mapMediatorLiveData.postValue(messageMap));
        if (bean != null) {
            messageMap.add(bean);
        }
    }

    public int getCarId() {
        return carId;
    }

    public long getDiamond() {
        return diamondNum;
    }

    public List<FirstRechargeBean> getFirstRechargeBeanList() {
        return firstRechargeBeanList;
    }

    public int getGold() {
        return goldNum;
    }

    public String getLanguage() {
        return languageCode;
    }

    public List<LevelInfoBean> getLevelInfoBeans() {
        return levelInfoBeans;
    }

    public UserProfileBean.UserRoomBean getRoomBean() {
        return roomBean;
    }

    public int getSoulGemId() {
        return soulGemId;
    }

    public int getSuipianNum() {
        return suipianNum;
    }

    /**
     * Read from SPUtils on every call; the value is never cached in memory. isLogin and getWsToken
     * depend on the same storage.
     */
    public String getToken() {
        return SPUtils.getInstance().getString("user_token");
    }

    /**
     * If the user is not loaded yet, this starts refreshUser and returns the current bean at once.
     * The fresh data arrives later through loginSuccess, which replaces bean. If there is no
     * token, refreshUser returns without setting isLoad, so the login check runs again on every
     * call.
     */
    public UserBean getUserBean() {
        if (!isLoad) {
            refreshUser();
        }
        return bean;
    }

    public int getUserCurNobleLevel() {
        return userCurNobleLevel;
    }

    /**
     * Falls back to the saved selfId when bean is null (for example after loginSuccess(null)) or
     * when its id is 0. After logout both are 0.
     */
    public long getUserId() {
        if (bean == null || bean.userId == 0) {
            return SPUtils.getInstance().getLong("selfId");
        }
        return bean.userId;
    }

    public List<SymbolBean> getUserSymbols() {
        return userSymbols;
    }


    /**
     * Returns null on the first call and starts an asynchronous load. Later calls get the value
     * once the load has succeeded.
     */
    public WithdrawalDataBean getWithdrawalDataBean() {
        if (withdrawalDataBean == null) {
            loadWithdrawalDataBean();
        }
        return withdrawalDataBean;
    }

    public String getWsToken() {
        return SPUtils.getInstance().getString("ws_token");
    }

    public String getYouthModelPassword() {
        return youthModelPassword;
    }

    /**
     * Calls getUserBean twice, and either call may start a refresh.
     */
    public boolean hasCp() {
        return getUserBean() != null && getUserBean().getCpUserId() != 0;
    }


    public boolean isFeedRoomListModel() {
        return feedRoomListModel;
    }

    /**
     * Logged in means the stored token is not empty. logout stores "", so this returns false after
     * logout.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }


    /**
     * An id of 0 never counts as self. This keeps a missing id from matching getUserId() when it
     * returns 0 while logged out.
     */
    public boolean isSelf(long id) {
        return id != 0 && id == getUserId();
    }

    /**
     * Compares decimal text, so "007" does not match a user id of 7. Null or empty input returns
     * false.
     */
    public boolean isSelf(String userId) {
        if (TextUtils.isEmpty(userId)) return false;
        return String.valueOf(getUserId()).equals(userId);
    }

    public boolean isXiaomiLogin() {
        return SPUtils.getInstance().getBoolean("xiaomi", false);
    }

    /**
     * Requests only the gold and diamond sections and updates them through their setters.
     * userLiveData is posted on both success and error, even though bean itself is not changed
     * here.
     */
    public void loadBlance() {
        List<String> type = new ArrayList<>();
        type.add("gold");
        type.add("diamond");
        UserRequest.user_profile(new RequestCallback<UserProfileBean>() {
            @Override
            public void onError(ApiException e) {
                userLiveData.postValue(bean);
            }

            @Override
            public void onSuccess(UserProfileBean userProfileBean) {
                UserProfileBean.GoldBean data = userProfileBean.getGold();
                UserProfileBean.DiamondBean diamond = userProfileBean.getDiamond();
                if (data != null) {
                    int gold = data.getData();
                    setGoldNum(gold);
                }
                if (diamond != null) {
                    long diamond1 = diamond.getData();
                    setDiamondNum(diamond1);
                }
                userLiveData.postValue(bean);
            }
        }, getUserId(), type);
    }

    public void loadCharmLevel() {
        loadRichCharmLevel(2);
    }

    /**
     * Updates bean's current dress only when the dressCurrent section and its data are both
     * present. It posts on success and on error.
     */
    public void loadCurrentDressUP() {
        List<String> type = new ArrayList<>();
        type.add("dressCurrent");
        UserRequest.user_profile(new RequestCallback<UserProfileBean>() {
            @Override
            public void onError(ApiException e) {
                userLiveData.postValue(bean);
            }

            @Override
            public void onSuccess(UserProfileBean userProfileBean) {
                UserProfileBean.DressCurrent dressCurrent = userProfileBean.dressCurrent;
                if (dressCurrent != null) {
                    if (dressCurrent.getData() != null) {
                        bean.setDressCurrent(userProfileBean.dressCurrent.getData());
                    }

                }
                userLiveData.postValue(bean);
            }

        }, getUserId(), type);

    }

    /**
     * On success, whatever FamilyBean comes back is stored on bean, including null, and bean is
     * posted. Errors post the unchanged bean.
     */
    public void loadFamilyData() {
        FamilyRequest.userInfo(new RequestCallback<FamilyBean>() {
            @Override
            public void onError(ApiException e) {
                userLiveData.postValue(bean);
            }

            @Override
            public void onSuccess(FamilyBean familyBean) {
                bean.setFamilyBean(familyBean);
                userLiveData.postValue(bean);
            }

        });

    }

    /**
     * Calls the HTTP service directly with the URL registered under "level_info". HttpRequestFunc
     * unwraps the response and applySchedulers sets the threads. On success the list is cached in
     * levelInfoBeans and posted.
     */
    public void loadLevelData() {
        String url = UrlManager.getUrl("level_info");
        HttpManager.getInstance().getService().levelList(url)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(new RequestCallback<List<LevelInfoBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        levelInfoBeansLiveData.postValue((List<LevelInfoBean>) null);
                    }

                    @Override
                    public void onSuccess(List<LevelInfoBean> data) {
                        levelInfoBeans = data;
                        levelInfoBeansLiveData.postValue(data);
                    }
                });


    }


    /**
     * The caller's callback receives the raw userLevel result; bean is not changed here.
     */
    public void loadLevelDetail(RequestCallback<UserProfileBean> callback) {
        List<String> type = new ArrayList<>();
        type.add("userLevel");
        UserRequest.user_profile(callback, getUserId(), type);
    }


    // type 1: rich level, type 2: charm level
    public void loadRichCharmLevel(int type) {
        // Any type other than 1 or 2 still makes the request but posts nothing. Errors are dropped
        // silently.
        UserRequest.loadRichCharmLevel(type, new RequestCallback<List<RichCharmLevelBean>>() {
            @Override
            public void onSuccess(List<RichCharmLevelBean> richCharmLevelBean) {
                if (type == 1) {
                    richLevelBeans.postValue(richCharmLevelBean);
                } else if (type == 2) {
                    charmLevelBeans.postValue(richCharmLevelBean);
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });

    }


    public void loadRichLevel() {
        loadRichCharmLevel(1);
    }

    /**
     * On success only suiPianNumLiveData changes, through setSuipianNum, and userLiveData is not
     * posted. On error the unchanged bean is posted.
     */
    public void loadSuiPian() {
        long userId = getUserId();
        List<String> type = new ArrayList<>();
        type.add("chip");

        UserRequest.user_profile(new RequestCallback<UserProfileBean>() {
            @Override
            public void onError(ApiException e) {
                userLiveData.postValue(bean);
            }

            @Override
            public void onSuccess(UserProfileBean userProfileBean) {
                UserProfileBean.GoldBean data = userProfileBean.getChip();
                if (data != null) {
                    setSuipianNum(data.getData());
                }

            }
        }, userId, type);


    }

    /**
     * Requests thirteen sections for the given id, but every result is written into this manager's
     * own bean and fields whatever id is passed. loginSuccess passes the logged-in user's id. Each
     * section is applied only when it is present.
     */
    public void loadUserData(long userId) {
        List<String> type = new ArrayList<>();
        type.add("gold");
        type.add("diamond");
        type.add("chip");
        type.add("user");
        type.add("userRoom");
        type.add("dressCurrent");
        type.add("medalCurrent");
        type.add("userLevel");
        type.add("userSoulCp");
        type.add("carCurrent");
        type.add("charm");
        type.add("userNoble");
        type.add("userSymbol");
        UserRequest.user_profile(new RequestCallback<UserProfileBean>() {

            @Override
            public void onError(ApiException e) {
                userLiveData.postValue(bean);
            }

            @Override
            public void onSuccess(UserProfileBean userProfileBean) {
                UserProfileBean.GoldBean data = userProfileBean.getGold();
                UserProfileBean.DiamondBean diamond = userProfileBean.getDiamond();
                UserProfileBean.UserBean userBean = userProfileBean.getUser();
                UserProfileBean.UserLevel userLevel = userProfileBean.userLevel;

                UserProfileBean.UserNoble userNoble = userProfileBean.userNoble;

                UserProfileBean.UserSymbol symbol = userProfileBean.userSymbol;


                if (data != null) {
                    int gold = data.getData();
                    setGoldNum(gold);
                }

                UserProfileBean.GoldBean chip = userProfileBean.getChip();
                if (chip != null) {
                    setSuipianNum(chip.getData());
                }
                if (diamond != null) {
                    long diamond1 = diamond.getData();
                    setDiamondNum(diamond1);
                }

                UserProfileBean.UserRoomBean userRoom = userProfileBean.getUserRoom();
                if (userRoom != null) {
                    roomBean = userRoom;
                }

                // Copies the user settings flags. Surfing is turned into a String by
                // concatenation, so the number 3 becomes "3".
                if (userBean != null) {
                    if (userBean.getData() != null) {
                        UserProfileBean.UserBean.DataBean userData = userBean.getData();
                        bean.setSurfing(userData.getSurfing() + "");
                        bean.setDisturb(userData.isDisturb());
                        bean.setOnlineShow(userData.isOnLineShow());
                        bean.setTracked(userData.isTracked());
                        bean.setUserCountry(userData.getUserCountry());
                        bean.setBindMobile(userData.getBindMobile());
                        // Both branches together set turntableNotice to the same value that
                        // isTurntableNotice returned.
                        if (!userData.isTurntableNotice()) {
                            bean.setTurntableNotice(false);
                        } else {
                            bean.setTurntableNotice(true);
                        }
                    }
                }
                UserProfileBean.DressCurrent dressCurrent = userProfileBean.dressCurrent;
                if (dressCurrent != null) {
                    if (dressCurrent.getData() != null) {
                        bean.setDressCurrent(userProfileBean.dressCurrent.getData());
                    }
                }
                // Unlike the dress section, the medal data is stored even when getData() is null.
                UserProfileBean.MedalBeans medalCurrent = userProfileBean.medalCurrent;
                if (medalCurrent != null) {
                    bean.setMedal(medalCurrent.getData());
                }
                if (userLevel != null) {
                    bean.setLevelInfoBean(userLevel.getData());
                }

                // The noble bean is stored even when it is null, but the noble level is updated
                // only for non-null data, so otherwise the previous level stays.
                if (userNoble != null) {
                    NobleUserBean nobleData = userNoble.getData();
                    bean.setNobleUserBean(nobleData);

                    if (nobleData != null) {
                        setUserCurNobleLevel(nobleData.getNobleType());
                    }
                }
                // Merges the symbol counts into the three fixed slots and posts symbols separately
                // from userLiveData.
                if (symbol != null && symbol.getData() != null) {
                    setUserSymbols(symbol.getData());

                }


                UserProfileBean.CarCurrentBean carCurrentBean = userProfileBean.carCurrent;

                if (carCurrentBean != null) {
                    if (carCurrentBean.getData() != null) {
                        UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean carData = carCurrentBean.getData();
                        setCarId(carData.getGoodsId());
                    }
                }

                // The charm section provides both the riches level and the charm level.
                if (userProfileBean.getCharm() != null) {
                    bean.richesLevel = userProfileBean.getCharm().getData().getRichesLevel();
                    bean.charmLevel = userProfileBean.getCharm().getData().getCharmLevel();
                }
                // Picks soulGemId from the userSoulCp section before bean is posted, so observers
                // of userLiveData can read the new id.
                setSoulGem(userProfileBean);

                userLiveData.postValue(bean);
                // Family data is loaded only after the profile succeeds, so observers receive two
                // posts: the profile first, then the family.
                loadFamilyData();

            }

        }, userId, type);
    }

    /**
     * Posts only when noble data is present. A missing or null section leaves the level and bean
     * unchanged and posts nothing.
     */
    public void loadUserNobel() {
        List<String> type = new ArrayList<>();
        type.add("userNoble");
        UserRequest.user_profile(new RequestCallback<UserProfileBean>() {
            @Override
            public void onError(ApiException e) {
                userLiveData.postValue(bean);
            }

            @Override
            public void onSuccess(UserProfileBean userProfileBean) {
                UserProfileBean.UserNoble userNoble = userProfileBean.userNoble;
                if (userNoble != null) {
                    NobleUserBean nobleData = userNoble.getData();
                    if (nobleData != null) {
                        bean.setNobleUserBean(nobleData);
                        setUserCurNobleLevel(nobleData.getNobleType());
                        userLiveData.postValue(bean);
                    }
                }

            }

        }, getUserId(), type);
    }

    /**
     * Sets every slot's count to 0 right away, before the request is sent. Symbols missing from
     * the response therefore stay at 0, and on error all counts stay at 0 without a symbols post.
     */
    public void loadUserSymbol() {
        for (int i = 0; i < userSymbols.size(); i++) {
            userSymbols.get(i).setNumber(0);
        }
        List<String> type = new ArrayList<>();
        type.add("userSymbol");

        UserRequest.user_profile(new RequestCallback<UserProfileBean>() {
            @Override
            public void onError(ApiException e) {
                userLiveData.postValue(bean);
            }

            @Override
            public void onSuccess(UserProfileBean userProfileBean) {
                UserProfileBean.UserSymbol symbol = userProfileBean.userSymbol;
                if (symbol != null) {

                    if (symbol.getData() != null) {
                        setUserSymbols(symbol.getData());
                    }
                }
            }
        }, getUserId(), type);
    }


    /**
     * isLoad is set before the null check, so a null bean still stops later lazy refreshes and
     * leaves bean null until something else sets it. refreshUser also ends here, so every refresh
     * repeats all of these steps.
     */
    public void loginSuccess(UserBean bean) {
        isLoad = true;
        this.bean = bean;
        if (bean == null) return;


        HashSet<String> set = new HashSet<>();

        // Tags the push registration with the user's sex value, using sequence 2; setUserId uses
        // sequence 1 for the alias.
        set.add(String.valueOf(bean.getSex()));
        JPushInterface.setTags(App.context, 2, set);

        // Saves the youth-mode password that came with the bean, including an empty or null value.
        setYouthModelPassword(bean.getChildrenCode(), true);
        setUserId(bean.userId);

        // If the response has no token, the saved one is copied onto the bean. Otherwise the new
        // token is saved, which is what makes isLogin return true.
        if (TextUtils.isEmpty(bean.getToken())) {
            if (isLogin()) {
                bean.setToken(getToken());
            }
        } else {
            saveToken(bean.getToken());
        }
        // Connects RongCloud after the token has been saved, then starts the profile and
        // withdrawal loads.
        RongCloudManager.getInstance().connect();
        loadUserData(bean.getUserId());

        loadWithdrawalDataBean();

        FriendApplyManager.getInstance().loadFriendApplyList();
        FriendManager.getInstance().requestFriendList();
        UserBlackManager.getInstance().refreshData();


        // Each call creates a new timer and stores it in rxTimer, replacing the previous
        // reference.
        rxTimer = new RxTimer();
        rxTimer.interval(5_000, 2 * 60_000, new RxTimer.RxAction() {
            @Override
            public void action(long number) {
                // On each tick, starts the websocket again if it is disconnected, then sends a
                // keep-alive request.
                if (!WsManager.getInstance().isWsConnected()) {
                    WsManager.getInstance().init();
                }
                UserRequest.keepLive();
            }
        });
    }

    /**
     * Stops the keep-alive timer first and then clears state. Gold, diamond, suipian and the
     * bean's other fields are left as they were; only the user id, room, noble level, withdrawal
     * data, tokens and youth password are reset.
     */
    public void logout() {
        if (rxTimer != null) {
            rxTimer.cancel();
        }
        roomBean = null;
        isJumpLogin = true;
        isLoad = false;
        setUserCurNobleLevel(0);
        setWithdrawalDataBean(null);
        // Saves 0 as selfId, sets bean.userId to 0 and stops push delivery, so getUserId returns 0
        // afterwards.
        setUserId(0);
        setXiaomi(false);
        OnLineFriendManager.getInstance().destroy();
        FriendManager.getInstance().onDestroy();
        setYouthModelPassword("", true);
        AudioRoomManager.getInstance().finishRoom();
        FriendApplyManager.getInstance().onDestroy();
        FamilyMessageDbHelper.deleteAllAsync();
        FamilyHistoryDbHelper.deleteAll();
        FamilyFeedDbHelper.deleteAll();
        // Clearing the saved token makes isLogin false, so getUserBean no longer starts a refresh
        // after logout.
        saveToken("");
        RongCloudManager.getInstance().setRongCloudToken("");
        saveWSToken("");
        JPushUPSManager.unRegisterToken(App.context, null);
        RongCloudManager.getInstance().logout();

    }

    // app消息通知
    public boolean notificationAppMessage() {
        return SPUtils.getInstance().getBoolean("notification_app_message", true);
    }

    /**
     * Like the app-message flag above, these notification switches read true when no value has
     * been stored.
     */
    public boolean notificationCpRequest() {
        return SPUtils.getInstance().getBoolean("notification_cp_request", true);
    }

    public boolean notificationNewMessage() {
        return SPUtils.getInstance().getBoolean("notification_new_message", true);
    }

    public boolean notificationRoomFansNotice() {
        return SPUtils.getInstance().getBoolean("notification_room_fans_notice", true);
    }

    public boolean notificationRoomVisitorAlert() {
        return SPUtils.getInstance().getBoolean("notification_room_visitor_alert", true);
    }

    /**
     * isLoad is set before the request so that repeated getUserBean calls do not start duplicate
     * requests. An error sets it back to false so the next call tries again, and the two
     * user-state error codes open the "completion" route.
     */
    public void refreshUser() {
        if (!isLogin()) return;
        isLoad = true;
        LoginRequest.getMySelfInfo(new RequestCallback<UserBean>() {
            @Override
            public void onError(ApiException e) {
                isLoad = false;
                if (e.getCode() == UserErrorCode.USER_NO_EXISTS_ERROR|| e.getCode() == UserErrorCode.USER_FILL_INFO) {
                    ARouter.getInstance().build("completion").navigation();
                }
            }

            @Override
            public void onSuccess(UserBean userBean) {
                // Success goes through loginSuccess, which reconnects, reloads everything and
                // starts another keep-alive timer.
                loginSuccess(userBean);
            }
        });
    }


    /**
     * Removes the first entry whose productId matches, changing the cached list in place, and
     * shows the toast only when an entry matched. The list is posted even when nothing matched,
     * and null is posted if no list has been set.
     */
    public void removeFirstRecharge(String productID) {

        List<FirstRechargeBean> recharge = getFirstRechargeBeanList();
        if (recharge != null) {
            Iterator<FirstRechargeBean> iterator = recharge.iterator();
            while (iterator.hasNext()) {
                FirstRechargeBean recharges = iterator.next();
                if (TextUtils.equals(productID, recharges.productId)) {
                    ToastUtils.showShort(R.string.complete_recharge);
                    iterator.remove();
                    break;
                }
            }
        }
        firstRechargeLiveData.postValue(recharge);
    }


    public void saveToken(String token) {
        SPUtils.getInstance().put("user_token", token);
    }

    public void saveWSToken(String token) {
        SPUtils.getInstance().put("ws_token", token);
    }

    /**
     * Shows the reward notice once for each run of positive reward values. For example, rewards of
     * 50, 50, 0 and 30 give a message for the first 50, none for the second, reset the flag at 0
     * and give a message again at 30.
     */
    public void sendRewardMessage() {
        RoomRequest.getTodayReward(new RequestCallback<RewardBean>() {

            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(RewardBean rewardBean) {

                // Integer.parseInt throws NumberFormatException if receiveStream is not an integer
                // string.
                int rewardNum = Integer.parseInt(rewardBean.getReceiveStream());
                if (rewardNum > 0) {
                    if (!SPUtils.getInstance().getBoolean("is_notice_reward", false)) {
                        SPUtils.getInstance().put("is_notice_reward", true);
                        String one = App.context.getResources().getString(R.string.text_get_reward_can_1);
                        String two = App.context.getResources().getString(R.string.text_get_reward_can_2);
                        // The inserted text is the two resource strings with the amount between
                        // them. The result of the insert is ignored.
                        RongCloudManager.getInstance().insertSystemMessage(one + rewardNum + two, new RongCloudCallback<Message>() {
                            @Override
                            public void onFailed(RongIMClient.ErrorCode errorCode) {

                            }

                            @Override
                            public void onSuccess(Message message) {

                            }
                        });
                    }
                } else {
                    SPUtils.getInstance().put("is_notice_reward", false);
                }
            }
        });
    }

    /**
     * Sends the returned balance to the setter for its currency type. Any other type is ignored.
     */
    public void setBalance(SendGiftResultBean resultBean) {
        switch (resultBean.type) {
            case Constant.CurrencyType.TYPE_DIAMOND:
                setDiamondNum(resultBean.getBalance());
                break;
            case Constant.CurrencyType.TYPE_GOLD:
                setGoldNum(resultBean.getBalance());
                break;
            case Constant.CurrencyType.TYPE_FRAGMENT:
                setSuipianNum(resultBean.getBalance());
                break;
        }
    }

    public void setBindPhoneNum(String mobile) {
        if (mobile != null&&bean!=null){
            bean.setBindMobile(mobile);
        }
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    /**
     * Goes through getUserBean, so calling this before the user has loaded also starts a refresh.
     */
    public void setCharmLevelBean(int charmLevel) {
        UserBean userBean = getUserBean();
        if (userBean != null) {
            userBean.charmLevel = charmLevel;
            userLiveData.postValue(userBean);
        }

    }

    /**
     * The field keeps the full long value, but the LiveData receives it cast to int.
     */
    public void setDiamondNum(long diamondNum) {
        this.diamondNum = diamondNum;
        diamondNumLiveData.postValue((int) diamondNum);
    }

    public void setDiamondNum(int diamondNum) {
        this.diamondNum = diamondNum;
        diamondNumLiveData.postValue(diamondNum);
    }

    /**
     * Saved before the in-memory flag changes, so the constructor reads the same value on the next
     * start.
     */
    public void setFeedRoomListModel(boolean feedRoomListModel) {
        SPUtils.getInstance().put("feed_room_list", feedRoomListModel);
        this.feedRoomListModel = feedRoomListModel;
    }

    /**
     * Stores the list reference itself, and removeFirstRecharge later changes that same list in
     * place.
     */
    public void setFirstRechargeBeanList(List<FirstRechargeBean> firstRechargeBeanList) {
        this.firstRechargeBeanList = firstRechargeBeanList;
        firstRechargeLiveData.postValue(firstRechargeBeanList);
    }

    public void setGoldNum(int goldNum) {
        this.goldNum = goldNum;
        goldNumLiveData.postValue(goldNum);
    }

    public void setLanguageCode(String code) {
        languageCode = code;
    }

    /**
     * Changes only the level number inside the existing LevelInfoBean. Nothing is posted if the
     * user has no level info.
     */
    public void setLevelBean(int level) {
        UserBean userBean = getUserBean();
        if (userBean != null) {
            LevelInfoBean levelInfoBean = userBean.getLevelInfoBean();
            if (levelInfoBean != null) {
                levelInfoBean.setLevel(level);
                userLiveData.postValue(userBean);
            }

        }
    }

    /**
     * Replaces the cache without posting to levelInfoBeansLiveData.
     */
    public void setLevelInfoBeans(List<LevelInfoBean> levelInfoBeans) {
        this.levelInfoBeans = levelInfoBeans;
    }

    public void setMedal(List<MedalBean> medalBean) {
        if (bean != null && medalBean != null) {
            bean.setMedal(medalBean);
            userLiveData.postValue(bean);
        }

    }

    /**
     * Despite its parameter name, this writes richesLevel and posts the bean.
     */
    public void setRichLevelBean(int charmLevel) {
        UserBean userBean = getUserBean();
        if (userBean != null) {
            userBean.richesLevel = charmLevel;
            userLiveData.postValue(userBean);
        }
    }

    public void setRoomBean(UserProfileBean.UserRoomBean bean) {
        roomBean = bean;
    }

    /**
     * Keeps a running best level and score and updates soulGemId only when both are at least the
     * current best. Later ties win. For example, with [(level 2, score 50, id 1), (level 3, score
     * 10, id 2)], id 1 is kept because 10 < 50. A null list changes nothing.
     */
    public void setSoulGem(List<ProfileSoulGemBean.DataBean> list) {
        if (list != null) {
            soulGemId = 0;
            int level = 0;
            int exp = 0;
            for (ProfileSoulGemBean.DataBean bean : list) {
                if (bean.getLevel() >= level) {
                    if (bean.getLevelScore() >= exp) {
                        level = bean.getLevel();
                        exp = bean.getLevelScore();
                        soulGemId = bean.getGoodsId();
                    }
                }
            }
        }

    }

    /**
     * Same selection as the list overload, applied to the profile's userSoulCp section. It does
     * nothing when the profile or that section is null.
     */
    public void setSoulGem(UserProfileBean bean) {
        if (bean != null && bean.userSoulCp != null) {
            List<ProfileSoulGemBean.DataBean> list = bean.userSoulCp.getData();
            if (list != null) {
                soulGemId = 0;
                int level = 0;
                int exp = 0;
                for (ProfileSoulGemBean.DataBean showBean : list) {
                    if (showBean.getLevel() >= level) {
                        if (showBean.getLevelScore() >= exp) {
                            level = showBean.getLevel();
                            exp = showBean.getLevelScore();
                            soulGemId = showBean.getGoodsId();
                        }
                    }
                }
            }
        }

    }

    public void setSuipianNum(int suipianNum) {
        this.suipianNum = suipianNum;
        suiPianNumLiveData.postValue(suipianNum);

    }

    /**
     * Replaces bean and posts it. isLoad, the saved id and the token are not touched.
     */
    public void setUserBean(UserBean bean) {
        this.bean = bean;
        userLiveData.postValue(bean);
    }

    public void setUserCurNobleLevel(int userCurNobleLevel) {
        this.userCurNobleLevel = userCurNobleLevel;
        nobleLevelLiveData.postValue(userCurNobleLevel);

    }

    /**
     * Saves the id, keeps bean in step, reports the id to EventUtils, and then either sets the
     * push alias or, for 0, stops push delivery.
     */
    public void setUserId(long userId) {
        SPUtils.getInstance().put("selfId", userId);
        if (bean != null) {
            bean.userId = userId;
        }

        EventUtils.setUserInfo(String.valueOf(userId));
        if (userId != 0) {
            JPushInterface.setAlias(App.context, 1, String.valueOf(userId));
        } else {
            JPushInterface.stopPush(App.context);
        }
    }

    /**
     * Copies counts into the fixed slots with matching special values. Server entries with other
     * specials are ignored, and if two entries share a special, the later one wins. For example,
     * [(2,5),(4,9)] sets slot 2 to 5, drops the 4, and leaves slots 1 and 3 unchanged.
     */
    public void setUserSymbols(List<SymbolBean> userSymbols) {

        for (int i = 0; i < userSymbols.size(); i++) {
            for (int j = 0; j < this.userSymbols.size(); j++) {
                if (userSymbols.get(i).getSpecial() == this.userSymbols.get(j).getSpecial()) {
                    this.userSymbols.get(j).setNumber(userSymbols.get(i).getNumber());
                }
            }
        }
        symbols.postValue(this.userSymbols);
    }

    public void setWithdrawalDataBean(WithdrawalDataBean withdrawalDataBean) {
        this.withdrawalDataBean = withdrawalDataBean;
    }

    public void setXiaomi(boolean status) {
        SPUtils.getInstance().put("xiaomi", status);
    }

    /**
     * With isSave false only the in-memory password changes, so the value stored in SPUtils is
     * what comes back after a restart.
     */
    public void setYouthModelPassword(String password, boolean isSave) {
        if (isSave) {
            SPUtils.getInstance().put("YouthModelPassword", password);
        }
        this.youthModelPassword = password;
    }

    /**
     * Requests only the "user" section. The gold, diamond and room sections are still applied if
     * the response includes them. Unlike the full loader, this one also copies the head picture
     * URL and nickname.
     */
    public void loadUserData() {
        List<String> type = new ArrayList<>();
        type.add("user");
        UserRequest.user_profile(new RequestCallback<UserProfileBean>() {

            @Override
            public void onError(ApiException e) {
                userLiveData.postValue(bean);
            }

            @Override
            public void onSuccess(UserProfileBean userProfileBean) {
                UserProfileBean.GoldBean data = userProfileBean.getGold();
                UserProfileBean.DiamondBean diamond = userProfileBean.getDiamond();
                UserProfileBean.UserBean userBean = userProfileBean.getUser();
                if (data != null) {
                    int gold = data.getData();
                    setGoldNum(gold);
                }
                if (diamond != null) {
                    long diamond1 = diamond.getData();
                    setDiamondNum(diamond1);
                }
                UserProfileBean.UserRoomBean userRoom = userProfileBean.getUserRoom();
                if (userRoom != null) {
                    roomBean = userRoom;
                }
                if (userBean != null) {
                    if (userBean.getData() != null) {
                        UserProfileBean.UserBean.DataBean userData = userBean.getData();
                        bean.setSurfing(userData.getSurfing() + "");
                        bean.setDisturb(userData.isDisturb());
                        bean.setOnlineShow(userData.isOnLineShow());
                        bean.setTracked(userData.isTracked());
                        bean.setUserCountry(userData.getUserCountry());
                        bean.headPicUrl = userData.getHeadPicUrl();
                        bean.nickName = userData.getNickName();
                    }
                }
                userLiveData.postValue(bean);
            }
        }, getUserId(), type);
    }
}
