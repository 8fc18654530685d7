/*
 * Ties thirty table DAOs of schema version 1 into one database. The static helpers create or drop
 * all thirty tables. The constructor registers each DAO class, so the base class holds one config
 * per table, and newSession passes that config map to a DaoSession. OpenHelper opens the database
 * file and builds every table when it is first created. The three class lists here must stay in
 * step: a DAO that is registered but not created has no table, and one that is created but not
 * registered is missing from daoConfigMap, so the DaoSession constructor throws when it looks it
 * up.
 */
package com.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the app's greenDAO schema: makes and drops every table and opens sessions on a
 * database.
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Passed both to the base DaoMaster and to the open helpers. Raising it makes the helper treat
     * an existing file as older and take the upgrade path instead of onCreate.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates every table of the schema. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS to each statement. With true, rerunning on an existing
        // file does no harm. With false, the call throws at the first table that already exists,
        // and the tables after it are not created.
        BackGroundItemBeanDao.createTable(db, ifNotExists);
        BadgeItemBeanDao.createTable(db, ifNotExists);
        BannerItemBeanDao.createTable(db, ifNotExists);
        CarItemBeanDao.createTable(db, ifNotExists);
        ColorNickItemBeanDao.createTable(db, ifNotExists);
        CountryItemBeanDao.createTable(db, ifNotExists);
        DynamicHeadItemBeanDao.createTable(db, ifNotExists);
        FamilyFeedBeanDao.createTable(db, ifNotExists);
        FamilyHistoryBeanDao.createTable(db, ifNotExists);
        FamilyMessageBeanDao.createTable(db, ifNotExists);
        FriendInfoBeanDao.createTable(db, ifNotExists);
        GameItemBeanDao.createTable(db, ifNotExists);
        GiftChipItemBeanDao.createTable(db, ifNotExists);
        GiftFreeItemBeanDao.createTable(db, ifNotExists);
        GiftItemBeanDao.createTable(db, ifNotExists);
        GooglePlayPurchaseBeanDao.createTable(db, ifNotExists);
        HeadPendantItemBeanDao.createTable(db, ifNotExists);
        HostUrlDataDao.createTable(db, ifNotExists);
        LabelOneBeanDao.createTable(db, ifNotExists);
        LuckyBagItemBeanDao.createTable(db, ifNotExists);
        MedalItemBeanDao.createTable(db, ifNotExists);
        MemberCardItemBeanDao.createTable(db, ifNotExists);
        MobileCountryItemBeanDao.createTable(db, ifNotExists);
        NumberPlateItemBeanDao.createTable(db, ifNotExists);
        ProfilePendantItemBeanDao.createTable(db, ifNotExists);
        RoomHistoryBeanDao.createTable(db, ifNotExists);
        RoomInfoBeanDao.createTable(db, ifNotExists);
        SearchTagItemBeanDao.createTable(db, ifNotExists);
        SongInfoDao.createTable(db, ifNotExists);
        TagItemBeanDao.createTable(db, ifNotExists);
    }

    /** Drops every table of the schema. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists false, a table that is absent makes its DROP throw, so the tables listed
        // after it stay in place.
        BackGroundItemBeanDao.dropTable(db, ifExists);
        BadgeItemBeanDao.dropTable(db, ifExists);
        BannerItemBeanDao.dropTable(db, ifExists);
        CarItemBeanDao.dropTable(db, ifExists);
        ColorNickItemBeanDao.dropTable(db, ifExists);
        CountryItemBeanDao.dropTable(db, ifExists);
        DynamicHeadItemBeanDao.dropTable(db, ifExists);
        FamilyFeedBeanDao.dropTable(db, ifExists);
        FamilyHistoryBeanDao.dropTable(db, ifExists);
        FamilyMessageBeanDao.dropTable(db, ifExists);
        FriendInfoBeanDao.dropTable(db, ifExists);
        GameItemBeanDao.dropTable(db, ifExists);
        GiftChipItemBeanDao.dropTable(db, ifExists);
        GiftFreeItemBeanDao.dropTable(db, ifExists);
        GiftItemBeanDao.dropTable(db, ifExists);
        GooglePlayPurchaseBeanDao.dropTable(db, ifExists);
        HeadPendantItemBeanDao.dropTable(db, ifExists);
        HostUrlDataDao.dropTable(db, ifExists);
        LabelOneBeanDao.dropTable(db, ifExists);
        LuckyBagItemBeanDao.dropTable(db, ifExists);
        MedalItemBeanDao.dropTable(db, ifExists);
        MemberCardItemBeanDao.dropTable(db, ifExists);
        MobileCountryItemBeanDao.dropTable(db, ifExists);
        NumberPlateItemBeanDao.dropTable(db, ifExists);
        ProfilePendantItemBeanDao.dropTable(db, ifExists);
        RoomHistoryBeanDao.dropTable(db, ifExists);
        RoomInfoBeanDao.dropTable(db, ifExists);
        SearchTagItemBeanDao.dropTable(db, ifExists);
        SongInfoDao.dropTable(db, ifExists);
        TagItemBeanDao.dropTable(db, ifExists);
    }

    /**
     * Registers all thirty DAO classes against db. This fills daoConfigMap, which both newSession
     * overloads hand on.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds a DaoConfig for the DAO class, holding its table and
        // properties, and stores it in daoConfigMap under that class.
        registerDaoClass(BackGroundItemBeanDao.class);
        registerDaoClass(BadgeItemBeanDao.class);
        registerDaoClass(BannerItemBeanDao.class);
        registerDaoClass(CarItemBeanDao.class);
        registerDaoClass(ColorNickItemBeanDao.class);
        registerDaoClass(CountryItemBeanDao.class);
        registerDaoClass(DynamicHeadItemBeanDao.class);
        registerDaoClass(FamilyFeedBeanDao.class);
        registerDaoClass(FamilyHistoryBeanDao.class);
        registerDaoClass(FamilyMessageBeanDao.class);
        registerDaoClass(FriendInfoBeanDao.class);
        registerDaoClass(GameItemBeanDao.class);
        registerDaoClass(GiftChipItemBeanDao.class);
        registerDaoClass(GiftFreeItemBeanDao.class);
        registerDaoClass(GiftItemBeanDao.class);
        registerDaoClass(GooglePlayPurchaseBeanDao.class);
        registerDaoClass(HeadPendantItemBeanDao.class);
        registerDaoClass(HostUrlDataDao.class);
        registerDaoClass(LabelOneBeanDao.class);
        registerDaoClass(LuckyBagItemBeanDao.class);
        registerDaoClass(MedalItemBeanDao.class);
        registerDaoClass(MemberCardItemBeanDao.class);
        registerDaoClass(MobileCountryItemBeanDao.class);
        registerDaoClass(NumberPlateItemBeanDao.class);
        registerDaoClass(ProfilePendantItemBeanDao.class);
        registerDaoClass(RoomHistoryBeanDao.class);
        registerDaoClass(RoomInfoBeanDao.class);
        registerDaoClass(SearchTagItemBeanDao.class);
        registerDaoClass(SongInfoDao.class);
        registerDaoClass(TagItemBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Defaults to a Session identity scope, so within one session each key maps to a single
        // cached entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope, for example a session that caches nothing.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Opens the database file and creates all tables when it is new; what to do on a schema
     * change is left to the subclass (onUpgrade).
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            // The helper compares SCHEMA_VERSION with the version stored in the file to decide
            // between creating and upgrading.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false is enough here because onCreate runs only on a new, empty database, where no
            // table exists yet.
            createAllTables(db, false);
        }
    }
}
