/*
 * Maps FriendInfoBean objects to the FRIEND_INFO_BEAN SQLite table for greenDAO's AbstractDao,
 * which calls these hooks to insert, load, update and key entities. The Properties ordinals fix
 * one column order. createTable, the 1-based parameters in both bindValues overloads, and the
 * 0-based cursor positions in readKey and both readEntity methods all rely on it. Three embedded
 * beans are stored as TEXT through converter instances held by this DAO; they are converted on
 * write in bindValues and converted back on read. The primary key is the primitive friendUserId,
 * stored in the "_id" column.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.bean.user.RichAndCharmBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FRIEND_INFO_BEAN".
*/
public class FriendInfoBeanDao extends AbstractDao<FriendInfoBean, Long> {

    /**
     * Table name, the same one quoted in the create and drop SQL below.
     */
    public static final String TABLENAME = "FRIEND_INFO_BEAN";

    /**
     * Properties of entity FriendInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the column's position, so a cursor reads it at offset + ordinal and
         * a statement binds it at ordinal + 1; for example City, ordinal 2, is read at offset + 2
         * and bound at 3. Only FriendUserId is flagged as the key, and it maps to "_id".
         */
        public final static Property Birthday = new Property(0, long.class, "birthday", false, "BIRTHDAY");
        public final static Property FriendTime = new Property(1, long.class, "friendTime", false, "FRIEND_TIME");
        public final static Property City = new Property(2, String.class, "city", false, "CITY");
        public final static Property FriendUserId = new Property(3, long.class, "friendUserId", true, "_id");
        public final static Property HeadPicUrl = new Property(4, String.class, "headPicUrl", false, "HEAD_PIC_URL");
        public final static Property Intimacy = new Property(5, int.class, "intimacy", false, "INTIMACY");
        /**
         * A boxed Long, unlike the other time values, so this column may hold NULL and is read
         * back as null rather than a number.
         */
        public final static Property LastUpdateTime = new Property(6, Long.class, "lastUpdateTime", false, "LAST_UPDATE_TIME");
        public final static Property Level = new Property(7, int.class, "level", false, "LEVEL");
        public final static Property NickName = new Property(8, String.class, "nickName", false, "NICK_NAME");
        public final static Property Sex = new Property(9, int.class, "sex", false, "SEX");
        public final static Property UserType = new Property(10, int.class, "userType", false, "USER_TYPE");
        public final static Property VersionTime = new Property(11, long.class, "versionTime", false, "VERSION_TIME");
        public final static Property NobleType = new Property(12, int.class, "nobleType", false, "NOBLE_TYPE");
        public final static Property UserCountry = new Property(13, String.class, "userCountry", false, "USER_COUNTRY");
        /**
         * These three columns hold beans converted to strings, hence String.class here even though
         * the entity fields are bean types.
         */
        public final static Property DressBean = new Property(14, String.class, "dressBean", false, "DRESS_BEAN");
        public final static Property LevelInfoBean = new Property(15, String.class, "levelInfoBean", false, "LEVEL_INFO_BEAN");
        public final static Property RichesAndCharm = new Property(16, String.class, "richesAndCharm", false, "RICHES_AND_CHARM");
        public final static Property PinYinIndex = new Property(17, String.class, "pinYinIndex", false, "PIN_YIN_INDEX");
        public final static Property Remarks = new Property(18, String.class, "remarks", false, "REMARKS");
        public final static Property Surfing = new Property(19, String.class, "surfing", false, "SURFING");
    }

    /**
     * Converters are created once per DAO and used in both directions: bindValues calls
     * convertToDatabaseValue and readEntity calls convertToEntityProperty, so the two must
     * round-trip for a saved bean to load back unchanged.
     */
    private final FriendInfoBean.DressUp_Converter dressBeanConverter = new FriendInfoBean.DressUp_Converter();
    private final FriendInfoBean.LevelInfo_Converter levelInfoBeanConverter = new FriendInfoBean.LevelInfo_Converter();
    private final FriendInfoBean.RichAndCharm_Converter richesAndCharmConverter = new FriendInfoBean.RichAndCharm_Converter();

    public FriendInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also receives the owning session and passes both to AbstractDao.
     */
    public FriendInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it does
        // nothing on an existing table; with false it fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals. Primitive fields get NOT NULL,
        // while String and Long fields accept NULL. The "_id" column is INTEGER PRIMARY KEY, which
        // SQLite treats as the rowid itself.
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND_INFO_BEAN\" (" + //
                "\"BIRTHDAY\" INTEGER NOT NULL ," + // 0: birthday
                "\"FRIEND_TIME\" INTEGER NOT NULL ," + // 1: friendTime
                "\"CITY\" TEXT," + // 2: city
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 3: friendUserId
                "\"HEAD_PIC_URL\" TEXT," + // 4: headPicUrl
                "\"INTIMACY\" INTEGER NOT NULL ," + // 5: intimacy
                "\"LAST_UPDATE_TIME\" INTEGER," + // 6: lastUpdateTime
                "\"LEVEL\" INTEGER NOT NULL ," + // 7: level
                "\"NICK_NAME\" TEXT," + // 8: nickName
                "\"SEX\" INTEGER NOT NULL ," + // 9: sex
                "\"USER_TYPE\" INTEGER NOT NULL ," + // 10: userType
                "\"VERSION_TIME\" INTEGER NOT NULL ," + // 11: versionTime
                "\"NOBLE_TYPE\" INTEGER NOT NULL ," + // 12: nobleType
                "\"USER_COUNTRY\" TEXT," + // 13: userCountry
                "\"DRESS_BEAN\" TEXT," + // 14: dressBean
                "\"LEVEL_INFO_BEAN\" TEXT," + // 15: levelInfoBean
                "\"RICHES_AND_CHARM\" TEXT," + // 16: richesAndCharm
                "\"PIN_YIN_INDEX\" TEXT," + // 17: pinYinIndex
                "\"REMARKS\" TEXT," + // 18: remarks
                "\"SURFING\" TEXT);"); // 19: surfing
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true avoids an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND_INFO_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, FriendInfoBean entity) {
        // Nullable fields are bound only when non-null, so clearing first resets every parameter
        // to NULL; otherwise a reused statement could keep the previous entity's value for a field
        // that is now null.
        stmt.clearBindings();
        // Parameter indexes are ordinal + 1: birthday has ordinal 0 and is bound at 1.
        stmt.bindLong(1, entity.getBirthday());
        stmt.bindLong(2, entity.getFriendTime());
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(3, city);
        }
        // The key is always bound, so an insert uses the entity's friendUserId as the row id
        // instead of letting SQLite choose one.
        stmt.bindLong(4, entity.getFriendUserId());
 
        String headPicUrl = entity.getHeadPicUrl();
        if (headPicUrl != null) {
            stmt.bindString(5, headPicUrl);
        }
        stmt.bindLong(6, entity.getIntimacy());
 
        Long lastUpdateTime = entity.getLastUpdateTime();
        if (lastUpdateTime != null) {
            stmt.bindLong(7, lastUpdateTime);
        }
        stmt.bindLong(8, entity.getLevel());
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(9, nickName);
        }
        stmt.bindLong(10, entity.getSex());
        stmt.bindLong(11, entity.getUserType());
        stmt.bindLong(12, entity.getVersionTime());
        stmt.bindLong(13, entity.getNobleType());
 
        String userCountry = entity.getUserCountry();
        if (userCountry != null) {
            stmt.bindString(14, userCountry);
        }
 
        // Embedded beans are written as the converter's string at indexes 15 to 17; a null bean is
        // skipped and its column stays NULL.
        DressUpBean dressBean = entity.getDressBean();
        if (dressBean != null) {
            stmt.bindString(15, dressBeanConverter.convertToDatabaseValue(dressBean));
        }
 
        LevelInfoBean levelInfoBean = entity.getLevelInfoBean();
        if (levelInfoBean != null) {
            stmt.bindString(16, levelInfoBeanConverter.convertToDatabaseValue(levelInfoBean));
        }
 
        RichAndCharmBean richesAndCharm = entity.getRichesAndCharm();
        if (richesAndCharm != null) {
            stmt.bindString(17, richesAndCharmConverter.convertToDatabaseValue(richesAndCharm));
        }
 
        String pinYinIndex = entity.getPinYinIndex();
        if (pinYinIndex != null) {
            stmt.bindString(18, pinYinIndex);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(19, remarks);
        }
 
        String surfing = entity.getSurfing();
        if (surfing != null) {
            stmt.bindString(20, surfing);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FriendInfoBean entity) {
        // Same bindings as the DatabaseStatement overload, but for a raw Android SQLiteStatement.
        // A column change must be made in both so the two paths write identical rows.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getBirthday());
        stmt.bindLong(2, entity.getFriendTime());
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(3, city);
        }
        stmt.bindLong(4, entity.getFriendUserId());
 
        String headPicUrl = entity.getHeadPicUrl();
        if (headPicUrl != null) {
            stmt.bindString(5, headPicUrl);
        }
        stmt.bindLong(6, entity.getIntimacy());
 
        Long lastUpdateTime = entity.getLastUpdateTime();
        if (lastUpdateTime != null) {
            stmt.bindLong(7, lastUpdateTime);
        }
        stmt.bindLong(8, entity.getLevel());
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(9, nickName);
        }
        stmt.bindLong(10, entity.getSex());
        stmt.bindLong(11, entity.getUserType());
        stmt.bindLong(12, entity.getVersionTime());
        stmt.bindLong(13, entity.getNobleType());
 
        String userCountry = entity.getUserCountry();
        if (userCountry != null) {
            stmt.bindString(14, userCountry);
        }
 
        DressUpBean dressBean = entity.getDressBean();
        if (dressBean != null) {
            stmt.bindString(15, dressBeanConverter.convertToDatabaseValue(dressBean));
        }
 
        LevelInfoBean levelInfoBean = entity.getLevelInfoBean();
        if (levelInfoBean != null) {
            stmt.bindString(16, levelInfoBeanConverter.convertToDatabaseValue(levelInfoBean));
        }
 
        RichAndCharmBean richesAndCharm = entity.getRichesAndCharm();
        if (richesAndCharm != null) {
            stmt.bindString(17, richesAndCharmConverter.convertToDatabaseValue(richesAndCharm));
        }
 
        String pinYinIndex = entity.getPinYinIndex();
        if (pinYinIndex != null) {
            stmt.bindString(18, pinYinIndex);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(19, remarks);
        }
 
        String surfing = entity.getSurfing();
        if (surfing != null) {
            stmt.bindString(20, surfing);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 3 relative to offset: with offset 0 it reads column 3, and with offset
        // 5 it reads column 8. The offset lets this row's columns sit after other columns in the
        // same cursor.
        return cursor.getLong(offset + 3);
    }    

    /** @inheritdoc */
    @Override
    public FriendInfoBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-fields constructor, whose argument order must match
        // the column order. Nullable columns are checked with isNull so they yield null instead of
        // a default, while primitive columns are read directly and rely on their NOT NULL
        // constraint.
        FriendInfoBean entity = new FriendInfoBean( //
            cursor.getLong(offset + 0), // birthday
            cursor.getLong(offset + 1), // friendTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // city
            cursor.getLong(offset + 3), // friendUserId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // headPicUrl
            cursor.getInt(offset + 5), // intimacy
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // lastUpdateTime
            cursor.getInt(offset + 7), // level
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // nickName
            cursor.getInt(offset + 9), // sex
            cursor.getInt(offset + 10), // userType
            cursor.getLong(offset + 11), // versionTime
            cursor.getInt(offset + 12), // nobleType
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // userCountry
            cursor.isNull(offset + 14) ? null : dressBeanConverter.convertToEntityProperty(cursor.getString(offset + 14)), // dressBean
            cursor.isNull(offset + 15) ? null : levelInfoBeanConverter.convertToEntityProperty(cursor.getString(offset + 15)), // levelInfoBean
            cursor.isNull(offset + 16) ? null : richesAndCharmConverter.convertToEntityProperty(cursor.getString(offset + 16)), // richesAndCharm
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // pinYinIndex
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // remarks
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // surfing
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FriendInfoBean entity, int offset) {
        // Refreshes an existing instance in place through setters, using the same column positions
        // and null handling as the constructor path above.
        entity.setBirthday(cursor.getLong(offset + 0));
        entity.setFriendTime(cursor.getLong(offset + 1));
        entity.setCity(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFriendUserId(cursor.getLong(offset + 3));
        entity.setHeadPicUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIntimacy(cursor.getInt(offset + 5));
        entity.setLastUpdateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setLevel(cursor.getInt(offset + 7));
        entity.setNickName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSex(cursor.getInt(offset + 9));
        entity.setUserType(cursor.getInt(offset + 10));
        entity.setVersionTime(cursor.getLong(offset + 11));
        entity.setNobleType(cursor.getInt(offset + 12));
        entity.setUserCountry(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // The converters run only on non-NULL text, so a stored NULL becomes a null bean without
        // calling the converter.
        entity.setDressBean(cursor.isNull(offset + 14) ? null : dressBeanConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setLevelInfoBean(cursor.isNull(offset + 15) ? null : levelInfoBeanConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setRichesAndCharm(cursor.isNull(offset + 16) ? null : richesAndCharmConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        entity.setPinYinIndex(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setRemarks(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSurfing(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(FriendInfoBean entity, long rowId) {
        // After an insert, the row id that SQLite returns equals "_id", because an INTEGER PRIMARY
        // KEY column is the rowid. It is written back to the entity and returned as the key.
        entity.setFriendUserId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FriendInfoBean entity) {
        // Returns null for a null entity instead of throwing; otherwise the primitive key is
        // boxed.
        if(entity != null) {
            return entity.getFriendUserId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(FriendInfoBean entity) {
        // Always throws for this entity: with a primitive long key there is no null state to test,
        // so callers cannot use hasKey here.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
