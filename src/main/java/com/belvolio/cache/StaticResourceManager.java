/*
 * Serves the app's static catalogue (gifts, banners, countries, tags, lucky bags, pendants,
 * backgrounds) from greenDAO tables reached through DBManager, filtering gift rows by time window
 * and per-gift criteria. A single eagerly built instance owns a StaticResourcePresenter that
 * receives this manager as its ItemStateView; refreshStaticData asks that presenter for every
 * listed resource type, then fetches prices, copywriting and room types over the network into
 * SPUtils and fields. It is also the okdownload listener for the resource files it enqueues:
 * unsuccessful tasks are collected by URL and resubmitted in one batch from a main-looper Handler.
 * Gift ids reported through removeItem are re-dispatched on a growing back-off. Shared state
 * includes the gift and text caches, the pending id and task lists, and two public static new-gift
 * counters.
 */
package com.belvolio.cache;

import android.annotation.SuppressLint;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.belvolio.gift.view.OptionSelector;
import com.belvolio.gift.view.ItemStateView;
import com.belvolio.presenter.StaticResourcePresenter;
import com.greendao.gen.BackGroundItemBeanDao;
import com.greendao.gen.DaoSession;
import com.greendao.gen.GiftChipItemBeanDao;
import com.greendao.gen.GiftFreeItemBeanDao;
import com.greendao.gen.GiftItemBeanDao;
import com.greendao.gen.ProfilePendantItemBeanDao;
import com.lee.module_base.api.bean.room.GiftLeftoverBean;
import com.lee.module_base.api.bean.staticbean.BackGroundItemBean;
import com.lee.module_base.api.bean.staticbean.BannerItemBean;
import com.lee.module_base.api.bean.staticbean.CarItemBean;
import com.lee.module_base.api.bean.staticbean.ChannelBean;
import com.lee.module_base.api.bean.staticbean.CopyWritingBean;
import com.lee.module_base.api.bean.staticbean.CountryItemBean;
import com.lee.module_base.api.bean.staticbean.GiftChipItemBean;
import com.lee.module_base.api.bean.staticbean.GiftFreeItemBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.bean.staticbean.LuckyBagItemBean;
import com.lee.module_base.api.bean.staticbean.MobileCountryItemBean;
import com.lee.module_base.api.bean.staticbean.PricesBean;
import com.lee.module_base.api.bean.staticbean.ProfilePendantItemBean;
import com.lee.module_base.api.bean.staticbean.RoomTypeBean;
import com.lee.module_base.api.bean.staticbean.SearchTagItemBean;
import com.lee.module_base.api.bean.staticbean.StaticResourceBean;
import com.lee.module_base.api.bean.staticbean.TagItemBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.api.request.StaticRequest;
import com.lee.module_base.base.config.Constant.StaticResourceType;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.db.DataVersion;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.DownloadUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.PathUtils;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.utils.UriUtil;
import com.lee.module_base.utils.ZipUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Extending DownloadListener2 means only taskStart and taskEnd are overridden for downloads.
 * Implementing ItemStateView lets the presenter built in the constructor report back through
 * removeItem, setItemEnabled, error and showToast.
 */
public class StaticResourceManager extends DownloadListener2 implements ItemStateView {

    /**
     * Created when the class loads, so the presenter exists before any caller reaches getInstance.
     */
    private static final StaticResourceManager instance = new StaticResourceManager();
    /**
     * Copywriting payload from the last successful requestStaticResources response. It is
     * overwritten on each success even when the response carries none, after which
     * getLocalizedText returns "".
     */
    CopyWritingBean copyWriting;
    /**
     * Counts beans newly flagged as new by the five filter methods. Each bean adds one only while
     * its newGift flag is still 0. Nothing in this class resets it.
     */
    public static int newGiftCount;
    /**
     * Same counting rule as newGiftCount, but only getShownGifts increments it.
     */
    public static int newShownGiftCount;
    /**
     * Grows with every retry round; the retry delay is retryFactor * 10 s, capped at 30.
     */
    private int retryFactor = 1;
    /**
     * Gift ids waiting to be re-dispatched to the presenter. removeItem adds them without
     * duplicates, setItemEnabled removes them, and retryPendingGifts replays them.
     */
    private List<Integer> pendingGiftIds = new ArrayList<>();
    /**
     * Download tasks that ended without success, holding at most one task per URL. A task stays
     * here until a later taskEnd reports it complete.
     */
    private List<DownloadTask> downloadTasks = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 102:
                    startPendingDownloads();
                    break;
                case 101:
                    retryPendingGifts();
                    break;
            }
        }
    };
    /**
     * Keyed by gift id and holds beans built from any of the three gift tables. Misses are not
     * stored, and refreshStaticData empties it.
     */
    private Map<Long, GiftItemBean> giftCache = new HashMap<>();
    /**
     * Text id to a language-to-text map, filled lazily by getLocalizedText from copyWriting.
     */
    private Map<String, Map<String, String>> textCache = new HashMap<>();
    private OptionSelector dispatcher;

    /**
     * The presenter is handed this instance as its view, which ties its callbacks to the
     * singleton.
     */
    private StaticResourceManager() {
        dispatcher = new StaticResourcePresenter(this);
    }

    public static StaticResourceManager getInstance() {
        return instance;
    }

    /**
     * Resubmits the whole failed list at once. Tasks remain in the list until taskEnd sees them
     * succeed, so a task that fails again is simply kept and rescheduled.
     */
    private void startPendingDownloads() {
        DownloadUtil.getInstance().addDownloadTaskList(this.downloadTasks, this);
    }

    /**
     * Worked example: retryFactor starts at 1, so the first removeItem waits 10 s. This round
     * raises the factor to 2, so the next removeItem waits 20 s. Once the cap is hit every wait is
     * 300 s, and nothing here lowers the factor again.
     */
    private void retryPendingGifts() {
        if (++retryFactor > 30) {
            retryFactor = 30;
        }
        // Walks the list by index and skips null entries. An index exception is caught and ignored
        // so the remaining ids in the round are still dispatched.
        for (int i = 0; i < pendingGiftIds.size(); i++) {
            try {
                Integer integer = pendingGiftIds.get(i);
                if (integer != null) {
                    dispatchGiftById(integer);
                }
            } catch (
                    ArrayIndexOutOfBoundsException e) {

            }
        }
    }

    /**
     * Saves into the background directory under the name UriUtil.getName derives from the
     * resource. Because this manager is the listener, a failed download enters the retry queue.
     */
    public void downloadBackground(String bg) {
        DownloadUtil.getInstance().addDownloadTask(UrlManager.getRealHeadPath(bg), new File(PathUtils.getPathBG()), UriUtil.getName(bg), this);
    }

    /**
     * Keeps only rows whose Price is greater than zero. A null query result becomes an empty list,
     * so callers need no null check.
     */
    public List<BackGroundItemBean> getFreeBackgrounds() {
        QueryBuilder<BackGroundItemBean> queryBuilder = DBManager.getInstance().getDaoSession().getBackGroundItemBeanDao().queryBuilder();
        queryBuilder.where(BackGroundItemBeanDao.Properties.Price.gt(0));
        List<BackGroundItemBean> backGroundItemBeans = queryBuilder.list();
        if (backGroundItemBeans == null) {
            backGroundItemBeans = new ArrayList<>();
        }
        return backGroundItemBeans;
    }

    /**
     * The active window is exclusive at both ends, unlike the inclusive check in the gift filters.
     * Active banners are sorted with BannerItemBean.CompareBySort.
     */
    public List<BannerItemBean> getActiveBanners() {
        List<BannerItemBean> bannerItemBeans = DBManager.getInstance().getDaoSession().getBannerItemBeanDao().loadAll();
        List<BannerItemBean> filterBeanList = new ArrayList<>();
        for (BannerItemBean bannerBean : bannerItemBeans) {
            long currentTime = System.currentTimeMillis();
            if (currentTime > bannerBean.getStartTime() && currentTime < bannerBean.getEndTime()) {
                filterBeanList.add(bannerBean);
            }
        }
        Collections.sort(filterBeanList, new BannerItemBean.CompareBySort());
        return filterBeanList;
    }

    @Override
    public void error(int itemId) {
        LogUtils.iTag("StaticResourceManager__", "Goods下载结束-----error:" + itemId);
    }

    public List<CountryItemBean> getCountries() {
        // Sorts the query result in place by CountryItemBean.CompareBySort before returning it.
        List<CountryItemBean> queryList = DBManager.getInstance().getDaoSession().getCountryItemBeanDao().queryBuilder().build().list();
        Collections.sort(queryList, new CountryItemBean.CompareBySort());
        return queryList;
    }

    public List<GiftChipItemBean> getGiftChips() {
        return DBManager.getInstance().getDaoSession().getGiftChipItemBeanDao().loadAll();
    }

    public List<GiftFreeItemBean> getFreeGifts() {
        return DBManager.getInstance().getDaoSession().getGiftFreeItemBeanDao().loadAll();
    }

    public List<GiftItemBean> getAllGifts() {
        return DBManager.getInstance().getDaoSession().getGiftItemBeanDao().loadAll();
    }

    public List<TagItemBean> getTags() {
        // Sorts the loaded rows in place by TagItemBean.CompareBySort.
        List<TagItemBean> tagItemBeans = DBManager.getInstance().getDaoSession().getTagItemBeanDao().loadAll();
        Collections.sort(tagItemBeans, new TagItemBean.CompareBySort());
        return tagItemBeans;
    }

    /**
     * Keeps beans whose current time lies in [startTime, endTime] inclusive and whose limit is
     * above zero, then sorts them. The new-gift window is 2 * (60 * 60 * 24 * 1000) = 172,800,000
     * ms, which fits in an int. For example, a bean that started 30 h ago with newGift 0 is
     * counted and flagged, while one that started 50 h ago is not.
     */
    public List<GiftItemBean> filterLimitedGifts(List<GiftItemBean> model) {
        if (model == null) {
            model = new ArrayList<>();
        }
        List<GiftItemBean> giftItemBeans = new ArrayList<>();
        for (GiftItemBean itemBean : model) {
            long currentTime = System.currentTimeMillis();
            if (currentTime <= itemBean.getEndTime() && currentTime >= itemBean.getStartTime() && itemBean.getLimit() > 0) {
                // Setting the flag on the bean object means a bean seen again by another filter in
                // the same pass, as in getAllFilteredGifts, does not raise the counter twice.
                if (itemBean.getNewGift() == 0 && currentTime - itemBean.getStartTime() <= 2 * (60 * 60 * 24 * 1000)) {
                    newGiftCount = newGiftCount + 1;
                    itemBean.setNewGift(1);
                }
                // Fires an asynchronous leftover request for each kept gift. The returned list
                // carries the limit as loaded, and any update lands later in the cache and
                // database.
                refreshGiftLeftover(itemBean.getId());
                giftItemBeans.add(itemBean);
            }
        }
        Collections.sort(giftItemBeans, new GiftItemBean.CompareBySort());
        return giftItemBeans;
    }

    /**
     * Same window and new-gift rule as filterLimitedGifts, but keeps beans whose sendLevel is
     * above zero and makes no leftover request.
     */
    public List<GiftItemBean> filterSendLevelGifts(List<GiftItemBean> model) {
        if (model == null) {
            model = new ArrayList<>();
        }
        List<GiftItemBean> itemBeanList = new ArrayList<>();
        for (GiftItemBean itemBean : model) {
            long currentTime = System.currentTimeMillis();
            if (currentTime <= itemBean.getEndTime() && currentTime >= itemBean.getStartTime() && itemBean.getSendLevel() > 0) {
                if (itemBean.getNewGift() == 0 && currentTime - itemBean.getStartTime() <= 2 * (60 * 60 * 24 * 1000)) {
                    newGiftCount = newGiftCount + 1;
                    itemBean.setNewGift(1);
                }
                itemBeanList.add(itemBean);
            }
        }
        Collections.sort(itemBeanList, new GiftItemBean.CompareBySort());
        return itemBeanList;
    }

    public List<LuckyBagItemBean> getLuckyBags() {
        return DBManager.getInstance().getDaoSession().getLuckyBagItemBeanDao().loadAll();
    }

    /**
     * Same window and new-gift rule, but keeps beans whose time is above zero.
     */
    public List<GiftItemBean> filterTimedGifts(List<GiftItemBean> model) {
        if (model == null) {
            model = new ArrayList<>();
        }
        List<GiftItemBean> giftItemBeans = new ArrayList<>();
        for (GiftItemBean itemBean : model) {
            long currentTime = System.currentTimeMillis();
            if (currentTime <= itemBean.getEndTime() && currentTime >= itemBean.getStartTime() && itemBean.getTime() > 0) {
                if (itemBean.getNewGift() == 0 && currentTime - itemBean.getStartTime() <= 2 * (60 * 60 * 24 * 1000)) {
                    newGiftCount = newGiftCount + 1;
                    itemBean.setNewGift(1);
                }
                giftItemBeans.add(itemBean);
            }
        }
        Collections.sort(giftItemBeans, new GiftItemBean.CompareBySort());
        return giftItemBeans;
    }

    /**
     * Sorts the loaded rows in place by MobileCountryItemBean.CompareBySort.
     */
    public List<MobileCountryItemBean> getMobileCountries() {
        List<MobileCountryItemBean> models = DBManager.getInstance().getDaoSession().getMobileCountryItemBeanDao().loadAll();
        Collections.sort(models, new MobileCountryItemBean.CompareBySort());
        return models;
    }

    /**
     * Loads the gift table itself and keeps beans with show == 0 inside the inclusive window. It
     * counts fresh ones into newShownGiftCount rather than newGiftCount, using the same
     * 172,800,000 ms window.
     */
    public List<GiftItemBean> getShownGifts() {
        List<GiftItemBean> shownGiftDetails = DBManager.getInstance().getDaoSession().getGiftItemBeanDao().loadAll();
        if (shownGiftDetails == null) {
            shownGiftDetails = new ArrayList<>();
        }
        List<GiftItemBean> shownGiftBeanList = new ArrayList<>();
        for (GiftItemBean bean : shownGiftDetails) {
            if (bean.getShow() == 0) {
                long currentTime = System.currentTimeMillis();
                if (currentTime <= bean.getEndTime() && currentTime >= bean.getStartTime()) {
                    if (bean.getNewGift() == 0 && currentTime - bean.getStartTime() <= 2 * (60 * 60 * 24 * 1000)) {
                        newShownGiftCount = newShownGiftCount + 1;
                        bean.setNewGift(1);
                    }
                    shownGiftBeanList.add(bean);
                }
            }
        }
        Collections.sort(shownGiftBeanList, new GiftItemBean.CompareBySort());
        return shownGiftBeanList;
    }

    public List<SearchTagItemBean> getSearchTags() {
        return DBManager.getInstance().getDaoSession().getSearchTagItemBeanDao().loadAll();
    }

    @Override
    public void taskEnd(DownloadTask task, EndCause cause, Exception e) {
        LogUtils.iTag("StaticResourceManager__", "Goods下载结束-----url:" + task.getUrl() + "------结果:" + cause.toString());
        // Any cause other than COMPLETED or SAME_TASK_BUSY (for example ERROR or CANCELED) is
        // queued for retry. SAME_TASK_BUSY takes the success branch.
        if (cause != EndCause.COMPLETED && cause != EndCause.SAME_TASK_BUSY)
            queueDownloadTask(task);
        else {
            // A zip is unpacked into a sibling folder named by the file name up to its first dot.
            // For example, /goods/rose.zip goes to /goods/rose, and rose.v2.zip also goes to
            // /goods/rose.
            if (task.getFile().getAbsolutePath().endsWith(".zip")) {
                ZipUtils.unZip(task.getFile().getAbsolutePath(),
                        task.getFile().getParent() + File.separator +
                                task.getFile().getName().substring(0, task.getFile().getName().indexOf(".")));
            }
            // Dropping the finished task keeps the next batch resubmission from downloading it
            // again.
            downloadTasks.remove(task);
        }
    }

    @Override
    public void taskStart(DownloadTask task) {
        LogUtils.iTag("StaticResourceManager__", "Goods开始请求下载-----url:" + task.getUrl());

    }


    /**
     * Concatenates the label, send-level, noble, limited and timed filters over one loaded list,
     * in that order. A gift meeting several criteria appears once per matching filter. Because all
     * filters share the same bean objects, newGiftCount still rises at most once per bean. The
     * limited filter also starts leftover requests.
     */
    public List<GiftItemBean> getAllFilteredGifts() {
        List<GiftItemBean> giftItemBeans = new ArrayList<>();
        List<GiftItemBean> shownGiftDetails = DBManager.getInstance().getDaoSession().getGiftItemBeanDao().loadAll();
        List<GiftItemBean> labeledGiftBeanList = filterLabelGifts(shownGiftDetails);
        if (labeledGiftBeanList != null) {
            giftItemBeans.addAll(labeledGiftBeanList);
        }
        List<GiftItemBean> levelGiftBeanList = filterSendLevelGifts(shownGiftDetails);
        if (levelGiftBeanList != null) {
            giftItemBeans.addAll(levelGiftBeanList);
        }
        List<GiftItemBean> nobleGiftBeanList = filterNobleGifts(shownGiftDetails);
        if (nobleGiftBeanList != null) {
            giftItemBeans.addAll(nobleGiftBeanList);
        }
        List<GiftItemBean> limitedGiftBeanList = filterLimitedGifts(shownGiftDetails);
        if (limitedGiftBeanList != null) {
            giftItemBeans.addAll(limitedGiftBeanList);
        }
        List<GiftItemBean> timedGiftBeanList = filterTimedGifts(shownGiftDetails);
        if (timedGiftBeanList != null) {
            giftItemBeans.addAll(timedGiftBeanList);
        }
        return giftItemBeans;
    }

    public void requestStaticResources() {
        // Sends the price version cached under static_price and leaves the other query parameters
        // empty. Saving the response's version on success means the next request reports the newer
        // version.
        String url = UrlManager.getUrl("resource_list") + "?priceResource=" + DataVersion.getCache("static_price");
        url += "&channelProduct=";
        url += "&copyWriting=";
        url += "&roomType=";
        StaticRequest.getStaticResource(url, new RequestCallback<StaticResourceBean>() {
            @Override
            public void onSuccess(StaticResourceBean requestResult) {
                PricesBean prices = requestResult.prices;
                // Price settings are written only when both prices and its info are present.
                // Otherwise the stored version and SPUtils values stay as they were.
                if (prices != null && prices.getInfo() != null) {//客户端价格配置
                    DataVersion.saveCache("static_price", prices.getVersion());
                    PricesBean.InfoBean infoBean = prices.getInfo();
                    PricesBean.InfoBean.BACKGROUNDBean backgroundBean = infoBean.getBACKGROUND();
                    SPUtils.getInstance().put("MIC_NAME", infoBean.getMIC_NAME().getGoldPrice());
                    infoBean.getMIC_URL();
                    PricesBean.InfoBean.MEMBERBean memberBean = infoBean.getMEMBER();
                    PricesBean.InfoBean.MEMBERBean planeBean = infoBean.getPLANE();
                    if (planeBean != null) {
                        SPUtils.getInstance().put("PLANE_PRICE", planeBean.getGoldPrice());
                    }
                    // The background price and validity days are stored as a pair under BG_PRICE
                    // and BG_DAYS.
                    if (backgroundBean != null) {
                        int days = backgroundBean.getValidityDay();
                        int bgPrice = backgroundBean.getGoldPrice();
                        SPUtils.getInstance().put("BG_PRICE", bgPrice);
                        SPUtils.getInstance().put("BG_DAYS", days);
                    }
                    if (memberBean != null) {
                        int bgPrice = memberBean.getGoldPrice();
                        SPUtils.getInstance().put("CUSTOM_MEMBER", bgPrice);
                    }
                }
                ChannelBean channelBean = requestResult.channelProductModels;
                copyWriting = requestResult.copyWriting;
                RoomTypeBean typeBean = requestResult.roomTypes;
                // Room types are joined with a trailing comma, so [1, 3, 5] is stored as "1,3,5,".
                // An empty list stores "", and a missing list leaves the old value.
                if (typeBean != null) {
                    List<Integer> types = typeBean.getInfo();
                    if (types != null) {
                        StringBuilder builder = new StringBuilder();
                        for (Integer type : types) {
                            builder.append(type).append(",");
                        }
                        SPUtils.getInstance().put("ROOMTYPES", builder.toString());
                    }
                }
            }

            @Override
            public void onError(ApiException error) {
            }
        });
    }

    /**
     * Clearing giftCache first makes getGiftItem re-read the tables after this refresh. The
     * presenter is then asked for every listed type before the network price request is sent.
     */
    public void refreshStaticData() {
        giftCache.clear();
        dispatcher.selectOptions(StaticResourceType.FREEGIFT, StaticResourceType.CHIPGIFT,
                StaticResourceType.GIFT, StaticResourceType.COUNTRY, StaticResourceType.HomeBanner,
                StaticResourceType.label, StaticResourceType.searchlabel,
                StaticResourceType.mobileLoginCountry, StaticResourceType.badge,
                StaticResourceType.colorfulNick, StaticResourceType.dynamicHead,
                StaticResourceType.headPendant, StaticResourceType.backGroundImageModel,
                StaticResourceType.medal, StaticResourceType.MemberCard, StaticResourceType.CAR,
                StaticResourceType.labelOne, StaticResourceType.pendant,
                StaticResourceType.luckyBag, StaticResourceType.numberPlate);
        requestStaticResources();
    }

    /**
     * getGiftItem may return the cached instance, so setting the limit also updates the cache
     * before the bean is written back with insertOrReplace. An unknown id does nothing.
     */
    public void updateGiftLimit(long giftId, int remainingCount) {
        GiftItemBean bean = getGiftItem(giftId);
        if (bean != null) {
            bean.setLimit(remainingCount);
            DBManager.getInstance().getDaoSession().getGiftItemBeanDao().insertOrReplace(bean);
        }
    }

    @Override
    public void removeItem(int id) {
        if (!pendingGiftIds.contains(id)) {
            pendingGiftIds.add(id);
        }
        handler.removeMessages(101);
        // The delay in milliseconds is retryFactor * 10 * 1000: 10,000 at the starting factor and
        // 300,000 at the cap.
        handler.sendEmptyMessageDelayed(101, retryFactor * 10 * 1000);
    }

    /**
     * Remaining count is total minus sent; for example, 100 total and 37 sent gives a limit of 63.
     * The update uses the goodsId from the response, not the requested id, and errors are ignored.
     */
    public void refreshGiftLeftover(long giftId) {
        RoomRequest.loadGiftLeftover(giftId, new RequestCallback<GiftLeftoverBean>() {
            @Override
            public void onSuccess(GiftLeftoverBean bean) {
                if (bean != null) {
                    int remainingCount = bean.getTotalNumber() - bean.getSendNumber();
                    StaticResourceManager.getInstance().updateGiftLimit(bean.getGoodsId(), remainingCount);
                }
            }

            @Override
            public void onError(ApiException error) {

            }
        });
    }

    /**
     * Same inclusive window and new-gift rule as the other filters, but keeps beans whose
     * nobleType is above zero.
     */
    public List<GiftItemBean> filterNobleGifts(List<GiftItemBean> model) {
        if (model == null) {
            model = new ArrayList<>();
        }
        List<GiftItemBean> nobleGifts = new ArrayList<>();
        for (GiftItemBean nobleGift : model) {
            long currentTime = System.currentTimeMillis();
            if (currentTime <= nobleGift.getEndTime() && currentTime >= nobleGift.getStartTime() && nobleGift.getNobleType() > 0) {
                if (nobleGift.getNewGift() == 0 && currentTime - nobleGift.getStartTime() <= 2 * (60 * 60 * 24 * 1000)) {
                    newGiftCount = newGiftCount + 1;
                    nobleGift.setNewGift(1);
                }
                nobleGifts.add(nobleGift);
            }
        }
        Collections.sort(nobleGifts, new GiftItemBean.CompareBySort());
        return nobleGifts;
    }

    /**
     * Returns the pendant row with this id, or null when there is none.
     */
    public ProfilePendantItemBean getProfilePendant(long nobleId) {
        QueryBuilder<ProfilePendantItemBean> queryBuilder = DBManager.getInstance().getDaoSession().queryBuilder(ProfilePendantItemBean.class);
        queryBuilder.where(ProfilePendantItemBeanDao.Properties.Id.eq(nobleId));
        return queryBuilder.unique();
    }


    /**
     * Same window and new-gift rule, but keeps beans whose label equals 4.
     */
    public List<GiftItemBean> filterLabelGifts(List<GiftItemBean> model) {
        if (model == null) {
            model = new ArrayList<>();
        }
        List<GiftItemBean> giftItemBeans = new ArrayList<>();
        for (GiftItemBean itemBean : model) {
            long currentTime = System.currentTimeMillis();
            if (currentTime <= itemBean.getEndTime() && currentTime >= itemBean.getStartTime() && itemBean.getLabel() == 4) {
                if (itemBean.getNewGift() == 0 && currentTime - itemBean.getStartTime() <= 2 * (60 * 60 * 24 * 1000)) {
                    newGiftCount = newGiftCount + 1;
                    itemBean.setNewGift(1);
                }
                giftItemBeans.add(itemBean);
            }
        }
        return giftItemBeans;
    }

    /**
     * Saves into the goods directory; ensureResourcesDownloaded checks that same directory and
     * name later.
     */
    public void downloadGoodsResource(String reource) {
        DownloadUtil.getInstance().addDownloadTask(UrlManager.getRealHeadPath(reource), new File(PathUtils.getPathGoods()), UriUtil.getName(reource), this);
    }

    /**
     * Enqueues only files missing on disk, judged by the name UriUtil.getName gives. Gift and
     * lucky-bag resources are checked in the goods directory; car resources are checked in the
     * background directory.
     */
    public void ensureResourcesDownloaded() {
        List<GiftItemBean> allGifts = StaticResourceManager.getInstance().getAllGifts();
        List<LuckyBagItemBean> luckyBags = StaticResourceManager.getInstance().getLuckyBags();
        for (GiftItemBean bean : allGifts) {
            String resource = bean.getResource();
            // Rows without a resource are skipped, so no task is created for an empty URL.
            if (TextUtils.isEmpty(resource)) continue;
            String name = UriUtil.getName(resource);
            File file = new File(PathUtils.getPathGoods(), name);
            if (!file.exists()) {
                StaticResourceManager.getInstance().downloadGoodsResource(resource);
            }
        }
        for (LuckyBagItemBean bean : luckyBags) {
            String resource = bean.getResource();
            if (TextUtils.isEmpty(resource)) continue;
            String name = UriUtil.getName(resource);
            File file = new File(PathUtils.getPathGoods(), name);
            if (!file.exists()) {
                StaticResourceManager.getInstance().downloadGoodsResource(resource);
            }
        }
        // Only .svga car resources are fetched, and they go to the background directory through
        // downloadBackground. Other car resources are left alone.
        List<CarItemBean> carItemBeans = ItemCache.loadCarItems();
        if (carItemBeans != null) {
            for (CarItemBean bean : carItemBeans) {
                String resource = bean.getResource();
                if (TextUtils.isEmpty(resource)) continue;
                if (resource.endsWith(".svga")) {
                    String name = UriUtil.getName(resource);
                    File file = new File(PathUtils.getPathBG(), name);
                    if (!file.exists()) {
                        StaticResourceManager.getInstance().downloadBackground(resource);
                    }
                }
            }
        }
    }

    /**
     * Hands a single id to the presenter. retryPendingGifts calls this for every pending id in
     * each round.
     */
    public void dispatchGiftById(int id) {
        dispatcher.selectOption(id);
    }

    /**
     * Looks in the cache first, then the gift, free and chip tables in that order. The first hit
     * is converted to a GiftItemBean and cached; a miss in all three returns null without caching,
     * so the next call queries again.
     */
    public GiftItemBean getGiftItem(long id) {
        GiftItemBean cachedItem = this.giftCache.get(id);
        if (cachedItem != null) {
            return cachedItem;
        }
        // The session is declared outside the try so the finally block can clear it on every exit
        // path.
        DaoSession daoSession = null;
        try {
            daoSession = DBManager.getInstance().getDaoSession();
            QueryBuilder<GiftItemBean> queryBuilder = daoSession.queryBuilder(GiftItemBean.class);
            queryBuilder.where(GiftItemBeanDao.Properties.Id.eq(id));
            GiftItemBean item = queryBuilder.unique();
            if (item != null) {
                giftCache.put(id, item);
                return item;
            }
            // A free-gift row is copied field by field into a new GiftItemBean. Fields not copied,
            // such as sendType, keep their defaults.
            QueryBuilder<GiftFreeItemBean> freeQueryBuilder = daoSession.queryBuilder(GiftFreeItemBean.class);
            freeQueryBuilder.where(GiftFreeItemBeanDao.Properties.Id.eq(id));
            GiftFreeItemBean freeItem = freeQueryBuilder.unique();
            if (freeItem != null) {
                item = new GiftItemBean();
                item.setId(freeItem.getId());
                item.setPrice(freeItem.getPrice());
                item.setResource(freeItem.getResource());
                item.setName(freeItem.getName());
                item.setImage(freeItem.getImage());
                item.setBiographies(freeItem.getBiographies());
                item.setTime(freeItem.getTime());
                item.setStartTime(freeItem.getStartTime());
                item.setEndTime(freeItem.getEndTime());
                item.setSpecial(freeItem.getSpecial());
                item.setType(freeItem.getType());
                item.setNumber(freeItem.getNumber());
                item.setLabel(freeItem.getLabel());
                item.setLimit(freeItem.getLimit());
                item.setSendLevel(freeItem.getSendLevel());
                item.setSend(freeItem.getSend());
                item.setCharmNum(freeItem.getCharmNum());
                item.setSettlementNum(freeItem.getSettlementNum());
                item.setSettlementType(freeItem.getSettlementType());
            } else {
                // A chip row is copied the same way, and sendType is set to 6, which distinguishes
                // chip-derived beans from free-derived ones.
                QueryBuilder<GiftChipItemBean> chipQueryBuilder = daoSession.queryBuilder(GiftChipItemBean.class);
                chipQueryBuilder.where(GiftChipItemBeanDao.Properties.Id.eq(id));
                GiftChipItemBean chipItem = chipQueryBuilder.unique();
                if (chipItem != null) {
                    item = new GiftItemBean();
                    item.setId(chipItem.getId());
                    item.setPrice(chipItem.getPrice());
                    item.setResource(chipItem.getResource());
                    item.setName(chipItem.getName());
                    item.setImage(chipItem.getImage());
                    item.setBiographies(chipItem.getBiographies());
                    item.setTime(chipItem.getTime());
                    item.setStartTime(chipItem.getStartTime());
                    item.setEndTime(chipItem.getEndTime());
                    item.setSpecial(chipItem.getSpecial());
                    item.setType(chipItem.getType());
                    item.setNumber(chipItem.getNumber());
                    item.setLabel(chipItem.getLabel());
                    item.setLimit(chipItem.getLimit());
                    item.setSendLevel(chipItem.getSendLevel());
                    item.setSend(chipItem.getSend());
                    item.setCharmNum(chipItem.getCharmNum());
                    item.setSettlementNum(chipItem.getSettlementNum());
                    item.setSettlementType(chipItem.getSettlementType());
                    item.sendType = 6;
                } else {
                    return null;
                }
            }
            giftCache.put(id, item);
            return item;
        } catch (SQLiteCantOpenDatabaseException e) {
            return null;
        } finally {
            // daoSession.clear() empties greenDAO's identity scope after every lookup. Beans
            // already placed in giftCache are still held there.
            if (daoSession != null) {
                daoSession.clear();
            }
        }
    }

    /**
     * Deduplicates by URL, so when a task with the same URL is already queued the earlier task
     * object is kept.
     */
    private void queueDownloadTask(DownloadTask task) {
        if (downloadTasks.size() != 0) {
            boolean isEqual = false;
            for (DownloadTask downloadTask : downloadTasks) {
                if (downloadTask.getUrl().equals(task.getUrl())) {
                    isEqual = true;
                    break;
                }
            }
            if (!isEqual) {
                downloadTasks.add(task);
            }
        } else {
            downloadTasks.add(task);
        }
        // Restarting the 10 s timer on each failure batches failures that arrive close together
        // into one resubmission.
        handler.removeMessages(102);
        handler.sendEmptyMessageDelayed(102, 10 * 1000);
        android.util.Log.i("StaticResourceManager__", "currentThread=====" + Thread.currentThread().getName());
    }

    @Override
    public void setItemEnabled(int id, boolean enabled) {
        // The cast to Integer selects List.remove(Object), so the id value is removed rather than
        // the element at index id.
        this.pendingGiftIds.remove((Integer) id);
    }

    @Override
    public void showToast(String msg) {
    }

    /**
     * 获取不同语言的提示文本
     */
    public String getLocalizedText(String textId) {
        // Returns "" whenever copyWriting is null, even if textCache already holds the id.
        // Otherwise it takes the map from textCache or copyWriting.getInfo, stores it in
        // textCache, and picks the entry for the user's language, falling back to "" when that
        // entry is missing or empty.
        if (copyWriting != null) {
            Map<String, String> stringMap = textCache.get(textId);
            if (stringMap == null) {
                Map<String, Map<String, String>> info = copyWriting.getInfo();
                if (info != null) {
                    stringMap = info.get(textId);
                }
            }
            if (stringMap != null) {
                textCache.put(textId, stringMap);
                String language = UserManager.getInstance().getLanguage();
                String text = stringMap.get(language);
                if (!TextUtils.isEmpty(text)) {
                    return text;
                }
            }
        }
        return "";
    }
}
