/*
 * Opens one working set over the app's database. For each of thirty tables it copies the DAO
 * config from the master's map, gives the copy a fresh identity scope of the requested type,
 * builds the DAO on it and registers the DAO under its entity class. The base session uses that
 * registration to route entity-level calls to the matching DAO. The getters return the same DAO
 * instances for the session's whole life. clear() empties all thirty identity scopes at once.
 * Instances come from DaoMaster.newSession, whose map must hold a config for every table used
 * here.
 */
package com.greendao.gen;

import java.util.Map;

import com.lee.module_base.api.bean.family.FamilyFeedBean;
import com.lee.module_base.api.bean.family.FamilyHistoryBean;
import com.lee.module_base.api.bean.family.FamilyMessageBean;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.api.bean.room.RoomHistoryBean;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.bean.room.SongInfo;
import com.lee.module_base.api.bean.staticbean.BackGroundItemBean;
import com.lee.module_base.api.bean.staticbean.BadgeItemBean;
import com.lee.module_base.api.bean.staticbean.BannerItemBean;
import com.lee.module_base.api.bean.staticbean.CarItemBean;
import com.lee.module_base.api.bean.staticbean.ColorNickItemBean;
import com.lee.module_base.api.bean.staticbean.CountryItemBean;
import com.lee.module_base.api.bean.staticbean.DynamicHeadItemBean;
import com.lee.module_base.api.bean.staticbean.GameItemBean;
import com.lee.module_base.api.bean.staticbean.GiftChipItemBean;
import com.lee.module_base.api.bean.staticbean.GiftFreeItemBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.bean.staticbean.HeadPendantItemBean;
import com.lee.module_base.api.bean.staticbean.LabelOneBean;
import com.lee.module_base.api.bean.staticbean.LuckyBagItemBean;
import com.lee.module_base.api.bean.staticbean.MedalItemBean;
import com.lee.module_base.api.bean.staticbean.MemberCardItemBean;
import com.lee.module_base.api.bean.staticbean.MobileCountryItemBean;
import com.lee.module_base.api.bean.staticbean.NumberPlateItemBean;
import com.lee.module_base.api.bean.staticbean.ProfilePendantItemBean;
import com.lee.module_base.api.bean.staticbean.SearchTagItemBean;
import com.lee.module_base.api.bean.staticbean.TagItemBean;
import com.lee.module_base.api.bean.user.GooglePlayPurchaseBean;
import com.lee.module_base.base.db.bean.HostUrlData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * A session on the app's database: one DAO per table, each with its own identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One cloned config per table. Each holds this session's identity scope, which clear()
     * empties.
     */
    private final DaoConfig backGroundItemBeanDaoConfig;
    private final DaoConfig badgeItemBeanDaoConfig;
    private final DaoConfig bannerItemBeanDaoConfig;
    private final DaoConfig carItemBeanDaoConfig;
    private final DaoConfig colorNickItemBeanDaoConfig;
    private final DaoConfig countryItemBeanDaoConfig;
    private final DaoConfig dynamicHeadItemBeanDaoConfig;
    private final DaoConfig familyFeedBeanDaoConfig;
    private final DaoConfig familyHistoryBeanDaoConfig;
    private final DaoConfig familyMessageBeanDaoConfig;
    private final DaoConfig friendInfoBeanDaoConfig;
    private final DaoConfig gameItemBeanDaoConfig;
    private final DaoConfig giftChipItemBeanDaoConfig;
    private final DaoConfig giftFreeItemBeanDaoConfig;
    private final DaoConfig giftItemBeanDaoConfig;
    private final DaoConfig googlePlayPurchaseBeanDaoConfig;
    private final DaoConfig headPendantItemBeanDaoConfig;
    private final DaoConfig hostUrlDataDaoConfig;
    private final DaoConfig labelOneBeanDaoConfig;
    private final DaoConfig luckyBagItemBeanDaoConfig;
    private final DaoConfig medalItemBeanDaoConfig;
    private final DaoConfig memberCardItemBeanDaoConfig;
    private final DaoConfig mobileCountryItemBeanDaoConfig;
    private final DaoConfig numberPlateItemBeanDaoConfig;
    private final DaoConfig profilePendantItemBeanDaoConfig;
    private final DaoConfig roomHistoryBeanDaoConfig;
    private final DaoConfig roomInfoBeanDaoConfig;
    private final DaoConfig searchTagItemBeanDaoConfig;
    private final DaoConfig songInfoDaoConfig;
    private final DaoConfig tagItemBeanDaoConfig;

    /**
     * Built once in the constructor. Every caller of the matching getter shares the same instance.
     */
    private final BackGroundItemBeanDao backGroundItemBeanDao;
    private final BadgeItemBeanDao badgeItemBeanDao;
    private final BannerItemBeanDao bannerItemBeanDao;
    private final CarItemBeanDao carItemBeanDao;
    private final ColorNickItemBeanDao colorNickItemBeanDao;
    private final CountryItemBeanDao countryItemBeanDao;
    private final DynamicHeadItemBeanDao dynamicHeadItemBeanDao;
    private final FamilyFeedBeanDao familyFeedBeanDao;
    private final FamilyHistoryBeanDao familyHistoryBeanDao;
    private final FamilyMessageBeanDao familyMessageBeanDao;
    private final FriendInfoBeanDao friendInfoBeanDao;
    private final GameItemBeanDao gameItemBeanDao;
    private final GiftChipItemBeanDao giftChipItemBeanDao;
    private final GiftFreeItemBeanDao giftFreeItemBeanDao;
    private final GiftItemBeanDao giftItemBeanDao;
    private final GooglePlayPurchaseBeanDao googlePlayPurchaseBeanDao;
    private final HeadPendantItemBeanDao headPendantItemBeanDao;
    private final HostUrlDataDao hostUrlDataDao;
    private final LabelOneBeanDao labelOneBeanDao;
    private final LuckyBagItemBeanDao luckyBagItemBeanDao;
    private final MedalItemBeanDao medalItemBeanDao;
    private final MemberCardItemBeanDao memberCardItemBeanDao;
    private final MobileCountryItemBeanDao mobileCountryItemBeanDao;
    private final NumberPlateItemBeanDao numberPlateItemBeanDao;
    private final ProfilePendantItemBeanDao profilePendantItemBeanDao;
    private final RoomHistoryBeanDao roomHistoryBeanDao;
    private final RoomInfoBeanDao roomInfoBeanDao;
    private final SearchTagItemBeanDao searchTagItemBeanDao;
    private final SongInfoDao songInfoDao;
    private final TagItemBeanDao tagItemBeanDao;

    /**
     * type sets the caching rule for every DAO in this session. Session keeps one object per key,
     * so repeated loads of a key return the same object.
     */
    public DaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // The base session keeps db and the entity-to-DAO registry that registerDao fills below.
        super(db);

        // Cloned so the identity scope set up next belongs to this session alone. Without the
        // clone, sessions from the same DaoMaster would share the master's config and its cache. A
        // missing map entry makes get return null, and this line then throws.
        backGroundItemBeanDaoConfig = daoConfigMap.get(BackGroundItemBeanDao.class).clone();
        // Must come before the DAO is built, because the DAO takes its identity scope from the
        // config when it is constructed.
        backGroundItemBeanDaoConfig.initIdentityScope(type);
        // Passing this session gives the DAO a link back to the session that owns it.
        backGroundItemBeanDao = new BackGroundItemBeanDao(backGroundItemBeanDaoConfig, this);
        // Maps the entity class to its DAO. Session-level calls given a BackGroundItemBean then
        // reach this DAO.
        registerDao(BackGroundItemBean.class, backGroundItemBeanDao);

        // Each block below repeats the same order for one more table: clone, scope, build,
        // register. A new table needs a block here, a config field and DAO field above, a getter
        // below, and matching entries in DaoMaster.
        badgeItemBeanDaoConfig = daoConfigMap.get(BadgeItemBeanDao.class).clone();
        badgeItemBeanDaoConfig.initIdentityScope(type);
        badgeItemBeanDao = new BadgeItemBeanDao(badgeItemBeanDaoConfig, this);
        registerDao(BadgeItemBean.class, badgeItemBeanDao);

        bannerItemBeanDaoConfig = daoConfigMap.get(BannerItemBeanDao.class).clone();
        bannerItemBeanDaoConfig.initIdentityScope(type);
        bannerItemBeanDao = new BannerItemBeanDao(bannerItemBeanDaoConfig, this);
        registerDao(BannerItemBean.class, bannerItemBeanDao);

        carItemBeanDaoConfig = daoConfigMap.get(CarItemBeanDao.class).clone();
        carItemBeanDaoConfig.initIdentityScope(type);
        carItemBeanDao = new CarItemBeanDao(carItemBeanDaoConfig, this);
        registerDao(CarItemBean.class, carItemBeanDao);

        // ColorNickItemBeanDao holds its own MapConverter, so this session's DAO converts names
        // with a converter of its own.
        colorNickItemBeanDaoConfig = daoConfigMap.get(ColorNickItemBeanDao.class).clone();
        colorNickItemBeanDaoConfig.initIdentityScope(type);
        colorNickItemBeanDao = new ColorNickItemBeanDao(colorNickItemBeanDaoConfig, this);
        registerDao(ColorNickItemBean.class, colorNickItemBeanDao);

        // Same four steps for CountryItemBean, whose DAO also stores its name map as text.
        countryItemBeanDaoConfig = daoConfigMap.get(CountryItemBeanDao.class).clone();
        countryItemBeanDaoConfig.initIdentityScope(type);
        countryItemBeanDao = new CountryItemBeanDao(countryItemBeanDaoConfig, this);
        registerDao(CountryItemBean.class, countryItemBeanDao);

        dynamicHeadItemBeanDaoConfig = daoConfigMap.get(DynamicHeadItemBeanDao.class).clone();
        dynamicHeadItemBeanDaoConfig.initIdentityScope(type);
        dynamicHeadItemBeanDao = new DynamicHeadItemBeanDao(dynamicHeadItemBeanDaoConfig, this);
        registerDao(DynamicHeadItemBean.class, dynamicHeadItemBeanDao);

        familyFeedBeanDaoConfig = daoConfigMap.get(FamilyFeedBeanDao.class).clone();
        familyFeedBeanDaoConfig.initIdentityScope(type);
        familyFeedBeanDao = new FamilyFeedBeanDao(familyFeedBeanDaoConfig, this);
        registerDao(FamilyFeedBean.class, familyFeedBeanDao);

        familyHistoryBeanDaoConfig = daoConfigMap.get(FamilyHistoryBeanDao.class).clone();
        familyHistoryBeanDaoConfig.initIdentityScope(type);
        familyHistoryBeanDao = new FamilyHistoryBeanDao(familyHistoryBeanDaoConfig, this);
        registerDao(FamilyHistoryBean.class, familyHistoryBeanDao);

        familyMessageBeanDaoConfig = daoConfigMap.get(FamilyMessageBeanDao.class).clone();
        familyMessageBeanDaoConfig.initIdentityScope(type);
        familyMessageBeanDao = new FamilyMessageBeanDao(familyMessageBeanDaoConfig, this);
        registerDao(FamilyMessageBean.class, familyMessageBeanDao);

        friendInfoBeanDaoConfig = daoConfigMap.get(FriendInfoBeanDao.class).clone();
        friendInfoBeanDaoConfig.initIdentityScope(type);
        friendInfoBeanDao = new FriendInfoBeanDao(friendInfoBeanDaoConfig, this);
        registerDao(FriendInfoBean.class, friendInfoBeanDao);

        gameItemBeanDaoConfig = daoConfigMap.get(GameItemBeanDao.class).clone();
        gameItemBeanDaoConfig.initIdentityScope(type);
        gameItemBeanDao = new GameItemBeanDao(gameItemBeanDaoConfig, this);
        registerDao(GameItemBean.class, gameItemBeanDao);

        giftChipItemBeanDaoConfig = daoConfigMap.get(GiftChipItemBeanDao.class).clone();
        giftChipItemBeanDaoConfig.initIdentityScope(type);
        giftChipItemBeanDao = new GiftChipItemBeanDao(giftChipItemBeanDaoConfig, this);
        registerDao(GiftChipItemBean.class, giftChipItemBeanDao);

        giftFreeItemBeanDaoConfig = daoConfigMap.get(GiftFreeItemBeanDao.class).clone();
        giftFreeItemBeanDaoConfig.initIdentityScope(type);
        giftFreeItemBeanDao = new GiftFreeItemBeanDao(giftFreeItemBeanDaoConfig, this);
        registerDao(GiftFreeItemBean.class, giftFreeItemBeanDao);

        giftItemBeanDaoConfig = daoConfigMap.get(GiftItemBeanDao.class).clone();
        giftItemBeanDaoConfig.initIdentityScope(type);
        giftItemBeanDao = new GiftItemBeanDao(giftItemBeanDaoConfig, this);
        registerDao(GiftItemBean.class, giftItemBeanDao);

        googlePlayPurchaseBeanDaoConfig = daoConfigMap.get(GooglePlayPurchaseBeanDao.class).clone();
        googlePlayPurchaseBeanDaoConfig.initIdentityScope(type);
        googlePlayPurchaseBeanDao = new GooglePlayPurchaseBeanDao(googlePlayPurchaseBeanDaoConfig, this);
        registerDao(GooglePlayPurchaseBean.class, googlePlayPurchaseBeanDao);

        headPendantItemBeanDaoConfig = daoConfigMap.get(HeadPendantItemBeanDao.class).clone();
        headPendantItemBeanDaoConfig.initIdentityScope(type);
        headPendantItemBeanDao = new HeadPendantItemBeanDao(headPendantItemBeanDaoConfig, this);
        registerDao(HeadPendantItemBean.class, headPendantItemBeanDao);

        // HostUrlData comes from the base module's db bean package rather than the api bean
        // packages. It is wired in exactly like the others.
        hostUrlDataDaoConfig = daoConfigMap.get(HostUrlDataDao.class).clone();
        hostUrlDataDaoConfig.initIdentityScope(type);
        hostUrlDataDao = new HostUrlDataDao(hostUrlDataDaoConfig, this);
        registerDao(HostUrlData.class, hostUrlDataDao);

        labelOneBeanDaoConfig = daoConfigMap.get(LabelOneBeanDao.class).clone();
        labelOneBeanDaoConfig.initIdentityScope(type);
        labelOneBeanDao = new LabelOneBeanDao(labelOneBeanDaoConfig, this);
        registerDao(LabelOneBean.class, labelOneBeanDao);

        luckyBagItemBeanDaoConfig = daoConfigMap.get(LuckyBagItemBeanDao.class).clone();
        luckyBagItemBeanDaoConfig.initIdentityScope(type);
        luckyBagItemBeanDao = new LuckyBagItemBeanDao(luckyBagItemBeanDaoConfig, this);
        registerDao(LuckyBagItemBean.class, luckyBagItemBeanDao);

        medalItemBeanDaoConfig = daoConfigMap.get(MedalItemBeanDao.class).clone();
        medalItemBeanDaoConfig.initIdentityScope(type);
        medalItemBeanDao = new MedalItemBeanDao(medalItemBeanDaoConfig, this);
        registerDao(MedalItemBean.class, medalItemBeanDao);

        memberCardItemBeanDaoConfig = daoConfigMap.get(MemberCardItemBeanDao.class).clone();
        memberCardItemBeanDaoConfig.initIdentityScope(type);
        memberCardItemBeanDao = new MemberCardItemBeanDao(memberCardItemBeanDaoConfig, this);
        registerDao(MemberCardItemBean.class, memberCardItemBeanDao);

        mobileCountryItemBeanDaoConfig = daoConfigMap.get(MobileCountryItemBeanDao.class).clone();
        mobileCountryItemBeanDaoConfig.initIdentityScope(type);
        mobileCountryItemBeanDao = new MobileCountryItemBeanDao(mobileCountryItemBeanDaoConfig, this);
        registerDao(MobileCountryItemBean.class, mobileCountryItemBeanDao);

        numberPlateItemBeanDaoConfig = daoConfigMap.get(NumberPlateItemBeanDao.class).clone();
        numberPlateItemBeanDaoConfig.initIdentityScope(type);
        numberPlateItemBeanDao = new NumberPlateItemBeanDao(numberPlateItemBeanDaoConfig, this);
        registerDao(NumberPlateItemBean.class, numberPlateItemBeanDao);

        profilePendantItemBeanDaoConfig = daoConfigMap.get(ProfilePendantItemBeanDao.class).clone();
        profilePendantItemBeanDaoConfig.initIdentityScope(type);
        profilePendantItemBeanDao = new ProfilePendantItemBeanDao(profilePendantItemBeanDaoConfig, this);
        registerDao(ProfilePendantItemBean.class, profilePendantItemBeanDao);

        roomHistoryBeanDaoConfig = daoConfigMap.get(RoomHistoryBeanDao.class).clone();
        roomHistoryBeanDaoConfig.initIdentityScope(type);
        roomHistoryBeanDao = new RoomHistoryBeanDao(roomHistoryBeanDaoConfig, this);
        registerDao(RoomHistoryBean.class, roomHistoryBeanDao);

        roomInfoBeanDaoConfig = daoConfigMap.get(RoomInfoBeanDao.class).clone();
        roomInfoBeanDaoConfig.initIdentityScope(type);
        roomInfoBeanDao = new RoomInfoBeanDao(roomInfoBeanDaoConfig, this);
        registerDao(RoomInfoBean.class, roomInfoBeanDao);

        searchTagItemBeanDaoConfig = daoConfigMap.get(SearchTagItemBeanDao.class).clone();
        searchTagItemBeanDaoConfig.initIdentityScope(type);
        searchTagItemBeanDao = new SearchTagItemBeanDao(searchTagItemBeanDaoConfig, this);
        registerDao(SearchTagItemBean.class, searchTagItemBeanDao);

        // SongInfo has no Bean suffix, so the DAO and field names follow the entity name as it
        // stands.
        songInfoDaoConfig = daoConfigMap.get(SongInfoDao.class).clone();
        songInfoDaoConfig.initIdentityScope(type);
        songInfoDao = new SongInfoDao(songInfoDaoConfig, this);
        registerDao(SongInfo.class, songInfoDao);

        // Last of the thirty. Order does not matter to lookups because registerDao keys by entity
        // class, but a second DAO for the same class would replace the first.
        tagItemBeanDaoConfig = daoConfigMap.get(TagItemBeanDao.class).clone();
        tagItemBeanDaoConfig.initIdentityScope(type);
        tagItemBeanDao = new TagItemBeanDao(tagItemBeanDaoConfig, this);
        registerDao(TagItemBean.class, tagItemBeanDao);
    }

    /** Empties the identity scope of every DAO. */
    public void clear() {
        backGroundItemBeanDaoConfig.clearIdentityScope();
        badgeItemBeanDaoConfig.clearIdentityScope();
        bannerItemBeanDaoConfig.clearIdentityScope();
        carItemBeanDaoConfig.clearIdentityScope();
        colorNickItemBeanDaoConfig.clearIdentityScope();
        countryItemBeanDaoConfig.clearIdentityScope();
        dynamicHeadItemBeanDaoConfig.clearIdentityScope();
        familyFeedBeanDaoConfig.clearIdentityScope();
        familyHistoryBeanDaoConfig.clearIdentityScope();
        familyMessageBeanDaoConfig.clearIdentityScope();
        friendInfoBeanDaoConfig.clearIdentityScope();
        gameItemBeanDaoConfig.clearIdentityScope();
        giftChipItemBeanDaoConfig.clearIdentityScope();
        giftFreeItemBeanDaoConfig.clearIdentityScope();
        giftItemBeanDaoConfig.clearIdentityScope();
        googlePlayPurchaseBeanDaoConfig.clearIdentityScope();
        headPendantItemBeanDaoConfig.clearIdentityScope();
        hostUrlDataDaoConfig.clearIdentityScope();
        labelOneBeanDaoConfig.clearIdentityScope();
        luckyBagItemBeanDaoConfig.clearIdentityScope();
        medalItemBeanDaoConfig.clearIdentityScope();
        memberCardItemBeanDaoConfig.clearIdentityScope();
        mobileCountryItemBeanDaoConfig.clearIdentityScope();
        numberPlateItemBeanDaoConfig.clearIdentityScope();
        profilePendantItemBeanDaoConfig.clearIdentityScope();
        roomHistoryBeanDaoConfig.clearIdentityScope();
        roomInfoBeanDaoConfig.clearIdentityScope();
        searchTagItemBeanDaoConfig.clearIdentityScope();
        songInfoDaoConfig.clearIdentityScope();
        tagItemBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Like every getter below, returns the DAO built in the constructor and never creates a new
     * one. Its identity scope is therefore shared by all callers in this session.
     */
    public BackGroundItemBeanDao getBackGroundItemBeanDao() {
        return backGroundItemBeanDao;
    }

    public BadgeItemBeanDao getBadgeItemBeanDao() {
        return badgeItemBeanDao;
    }

    public BannerItemBeanDao getBannerItemBeanDao() {
        return bannerItemBeanDao;
    }

    public CarItemBeanDao getCarItemBeanDao() {
        return carItemBeanDao;
    }

    /**
     * This DAO reads and writes the name map through its converter. The caching behaviour is the
     * same as for the other DAOs.
     */
    public ColorNickItemBeanDao getColorNickItemBeanDao() {
        return colorNickItemBeanDao;
    }

    public CountryItemBeanDao getCountryItemBeanDao() {
        return countryItemBeanDao;
    }

    public DynamicHeadItemBeanDao getDynamicHeadItemBeanDao() {
        return dynamicHeadItemBeanDao;
    }

    public FamilyFeedBeanDao getFamilyFeedBeanDao() {
        return familyFeedBeanDao;
    }

    public FamilyHistoryBeanDao getFamilyHistoryBeanDao() {
        return familyHistoryBeanDao;
    }

    public FamilyMessageBeanDao getFamilyMessageBeanDao() {
        return familyMessageBeanDao;
    }

    public FriendInfoBeanDao getFriendInfoBeanDao() {
        return friendInfoBeanDao;
    }

    public GameItemBeanDao getGameItemBeanDao() {
        return gameItemBeanDao;
    }

    public GiftChipItemBeanDao getGiftChipItemBeanDao() {
        return giftChipItemBeanDao;
    }

    public GiftFreeItemBeanDao getGiftFreeItemBeanDao() {
        return giftFreeItemBeanDao;
    }

    public GiftItemBeanDao getGiftItemBeanDao() {
        return giftItemBeanDao;
    }

    public GooglePlayPurchaseBeanDao getGooglePlayPurchaseBeanDao() {
        return googlePlayPurchaseBeanDao;
    }

    public HeadPendantItemBeanDao getHeadPendantItemBeanDao() {
        return headPendantItemBeanDao;
    }

    /**
     * Returns the DAO for HostUrlData, registered in the constructor like the api bean DAOs.
     */
    public HostUrlDataDao getHostUrlDataDao() {
        return hostUrlDataDao;
    }

    public LabelOneBeanDao getLabelOneBeanDao() {
        return labelOneBeanDao;
    }

    public LuckyBagItemBeanDao getLuckyBagItemBeanDao() {
        return luckyBagItemBeanDao;
    }

    public MedalItemBeanDao getMedalItemBeanDao() {
        return medalItemBeanDao;
    }

    public MemberCardItemBeanDao getMemberCardItemBeanDao() {
        return memberCardItemBeanDao;
    }

    public MobileCountryItemBeanDao getMobileCountryItemBeanDao() {
        return mobileCountryItemBeanDao;
    }

    public NumberPlateItemBeanDao getNumberPlateItemBeanDao() {
        return numberPlateItemBeanDao;
    }

    public ProfilePendantItemBeanDao getProfilePendantItemBeanDao() {
        return profilePendantItemBeanDao;
    }

    public RoomHistoryBeanDao getRoomHistoryBeanDao() {
        return roomHistoryBeanDao;
    }

    public RoomInfoBeanDao getRoomInfoBeanDao() {
        return roomInfoBeanDao;
    }

    public SearchTagItemBeanDao getSearchTagItemBeanDao() {
        return searchTagItemBeanDao;
    }

    public SongInfoDao getSongInfoDao() {
        return songInfoDao;
    }

    public TagItemBeanDao getTagItemBeanDao() {
        return tagItemBeanDao;
    }
}
