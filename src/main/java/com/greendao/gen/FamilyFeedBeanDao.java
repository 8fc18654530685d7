/*
 * Maps FamilyFeedBean objects to rows of the FAMILY_FEED_BEAN SQLite table for greenDAO, keyed by
 * the string feedId. The greenDAO base class calls createTable and dropTable for schema setup, one
 * of the two bindValues overloads to fill an insert or update statement, and readKey and the
 * readEntity methods to build or refresh objects from query cursors. Column order is shared by the
 * Properties ordinals, the CREATE TABLE text, the 1-based bind indexes and the 0-based cursor
 * offsets, so a column added or moved must change all four together. Three converter fields turn
 * the info object, the reply list and the image list into TEXT and back.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.bean.family.FamilyFeedBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FAMILY_FEED_BEAN".
 */
public class FamilyFeedBeanDao extends AbstractDao<FamilyFeedBean, String> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "FAMILY_FEED_BEAN";

    /**
     * Properties of entity FamilyFeedBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 carries the primary-key flag: the key is the entity's own string feedId, not a
         * SQLite rowid, which is why this DAO's key type is String.
         */
        public final static Property FeedId = new Property(0, String.class, "feedId", true, "FEED_ID");
        public final static Property Family = new Property(1, int.class, "family", false, "FAMILY");
        public final static Property UserId = new Property(2, int.class, "userId", false, "USER_ID");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property LikeNumber = new Property(4, int.class, "likeNumber", false, "LIKE_NUMBER");
        public final static Property ReplyNumber = new Property(5, int.class, "replyNumber", false, "REPLY_NUMBER");
        public final static Property CreateTime = new Property(6, long.class, "createTime", false, "CREATE_TIME");
        public final static Property LastUpdateTime = new Property(7, long.class, "lastUpdateTime", false, "LAST_UPDATE_TIME");
        public final static Property Type = new Property(8, String.class, "type", false, "TYPE");
        public final static Property SendGiftNumber = new Property(9, int.class, "sendGiftNumber", false, "SEND_GIFT_NUMBER");
        /**
         * InfoBean, ReplayBeans and Images are declared as String here because the stored column
         * holds the text produced by the converter fields below, not the objects themselves.
         */
        public final static Property InfoBean = new Property(10, String.class, "infoBean", false, "INFO_BEAN");
        /**
         * Declared boolean but written by bindValues as INTEGER 1 or 0.
         */
        public final static Property IsLike = new Property(11, boolean.class, "isLike", false, "IS_LIKE");
        public final static Property ReplayBeans = new Property(12, String.class, "replayBeans", false, "REPLAY_BEANS");
        public final static Property Images = new Property(13, String.class, "images", false, "IMAGES");
        public final static Property UserType = new Property(14, int.class, "userType", false, "USER_TYPE");
        public final static Property ToUserType = new Property(15, int.class, "toUserType", false, "TO_USER_TYPE");
        public final static Property Status = new Property(16, int.class, "status", false, "STATUS");
        public final static Property Item_type = new Property(17, int.class, "item_type", false, "ITEM_TYPE");
    }

    /**
     * One converter per object-valued field is created with the DAO and reused for every bind and
     * read; bindValues and readEntity call them only for non-null values.
     */
    private final FamilyFeedBean.InfoConverter infoBeanConverter = new FamilyFeedBean.InfoConverter();
    private final FamilyFeedBean.ReplyConverter replayBeansConverter = new FamilyFeedBean.ReplyConverter();
    private final FamilyFeedBean.ImageConverter imagesConverter = new FamilyFeedBean.ImageConverter();


    public FamilyFeedBeanDao(DaoConfig config) {
        super(config);
    }

    public FamilyFeedBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and leaves an
        // existing table untouched; with false it fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOT NULL sits on every primitive-typed column, since bindValues always binds those; the
        // TEXT columns stay nullable because their fields may be null and are then left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"FAMILY_FEED_BEAN\" (" +
                "\"FEED_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: feedId
                "\"FAMILY\" INTEGER NOT NULL ," + // 1: family
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"CONTENT\" TEXT," + // 3: content
                "\"LIKE_NUMBER\" INTEGER NOT NULL ," + // 4: likeNumber
                "\"REPLY_NUMBER\" INTEGER NOT NULL ," + // 5: replyNumber
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 6: createTime
                "\"LAST_UPDATE_TIME\" INTEGER NOT NULL ," + // 7: lastUpdateTime
                "\"TYPE\" TEXT," + // 8: type
                "\"SEND_GIFT_NUMBER\" INTEGER NOT NULL ," + // 9: sendGiftNumber
                "\"INFO_BEAN\" TEXT," + // 10: infoBean
                "\"IS_LIKE\" INTEGER NOT NULL ," + // 11: isLike
                "\"REPLAY_BEANS\" TEXT," + // 12: replayBeans
                "\"IMAGES\" TEXT," + // 13: images
                "\"USER_TYPE\" INTEGER NOT NULL ," + // 14: userType
                "\"TO_USER_TYPE\" INTEGER NOT NULL ," + // 15: toUserType
                "\"STATUS\" INTEGER NOT NULL ," + // 16: status
                "\"ITEM_TYPE\" INTEGER NOT NULL );"); // 17: item_type
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an error instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAMILY_FEED_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FamilyFeedBean entity) {
        // Clearing first resets every parameter to NULL, so a column skipped below for a null
        // field is stored as NULL rather than keeping a value bound for an earlier entity.
        stmt.clearBindings();
 
        // A null feedId leaves parameter 1 NULL, which the NOT NULL primary key rejects, so an
        // entity needs a feedId before it is stored.
        String feedId = entity.getFeedId();
        if (feedId != null) {
            stmt.bindString(1, feedId);
        }
        stmt.bindLong(2, entity.getFamily());
        stmt.bindLong(3, entity.getUserId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        stmt.bindLong(5, entity.getLikeNumber());
        stmt.bindLong(6, entity.getReplyNumber());
        stmt.bindLong(7, entity.getCreateTime());
        stmt.bindLong(8, entity.getLastUpdateTime());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }
        stmt.bindLong(10, entity.getSendGiftNumber());
 
        // Each object-valued field goes through its converter only when non-null; a null field
        // stays NULL in the column, and readEntity turns that NULL back into null.
        FamilyFeedBean.InfoBeanBean infoBean = entity.getInfoBean();
        if (infoBean != null) {
            stmt.bindString(11, infoBeanConverter.convertToDatabaseValue(infoBean));
        }
        // Booleans become 1 or 0; readEntity reverses this with getShort != 0, so any nonzero
        // stored value reads as true.
        stmt.bindLong(12, entity.getIsLike() ? 1L: 0L);
 
        List<FamilyFeedBean.ReplayBeansBean> replayBeans = entity.getReplayBeans();
        if (replayBeans != null) {
            stmt.bindString(13, replayBeansConverter.convertToDatabaseValue(replayBeans));
        }
 
        List<String> images = entity.getImages();
        if (images != null) {
            stmt.bindString(14, imagesConverter.convertToDatabaseValue(images));
        }
        stmt.bindLong(15, entity.getUserType());
        stmt.bindLong(16, entity.getToUserType());
        stmt.bindLong(17, entity.getStatus());
        // Bind indexes are the property ordinal plus one: ITEM_TYPE has ordinal 17 and binds at
        // 18, the last parameter.
        stmt.bindLong(18, entity.getItem_type());
    }

    /**
     * Same bindings as the DatabaseStatement overload but for the platform SQLiteStatement; both
     * bodies must stay identical or the two statement paths would write different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FamilyFeedBean entity) {
        stmt.clearBindings();
 
        String feedId = entity.getFeedId();
        if (feedId != null) {
            stmt.bindString(1, feedId);
        }
        stmt.bindLong(2, entity.getFamily());
        stmt.bindLong(3, entity.getUserId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        stmt.bindLong(5, entity.getLikeNumber());
        stmt.bindLong(6, entity.getReplyNumber());
        stmt.bindLong(7, entity.getCreateTime());
        stmt.bindLong(8, entity.getLastUpdateTime());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }
        stmt.bindLong(10, entity.getSendGiftNumber());
 
        FamilyFeedBean.InfoBeanBean infoBean = entity.getInfoBean();
        if (infoBean != null) {
            stmt.bindString(11, infoBeanConverter.convertToDatabaseValue(infoBean));
        }
        stmt.bindLong(12, entity.getIsLike() ? 1L: 0L);
 
        List<FamilyFeedBean.ReplayBeansBean> replayBeans = entity.getReplayBeans();
        if (replayBeans != null) {
            stmt.bindString(13, replayBeansConverter.convertToDatabaseValue(replayBeans));
        }
 
        List<String> images = entity.getImages();
        if (images != null) {
            stmt.bindString(14, imagesConverter.convertToDatabaseValue(images));
        }
        stmt.bindLong(15, entity.getUserType());
        stmt.bindLong(16, entity.getToUserType());
        stmt.bindLong(17, entity.getStatus());
        stmt.bindLong(18, entity.getItem_type());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Offset is the index of this entity's first column in the cursor row; the key is column
        // offset + 0 and comes back null when FEED_ID is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FamilyFeedBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-fields constructor, so the argument order must match
        // that constructor's parameter order; with offset 0, FEED_ID is read from index 0 and
        // ITEM_TYPE from index 17.
        FamilyFeedBean entity = new FamilyFeedBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // feedId
            cursor.getInt(offset + 1), // family
            cursor.getInt(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.getInt(offset + 4), // likeNumber
            cursor.getInt(offset + 5), // replyNumber
            cursor.getLong(offset + 6), // createTime
            cursor.getLong(offset + 7), // lastUpdateTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // type
            cursor.getInt(offset + 9), // sendGiftNumber
            cursor.isNull(offset + 10) ? null : infoBeanConverter.convertToEntityProperty(cursor.getString(offset + 10)), // infoBean
            cursor.getShort(offset + 11) != 0, // isLike
            cursor.isNull(offset + 12) ? null : replayBeansConverter.convertToEntityProperty(cursor.getString(offset + 12)), // replayBeans
            cursor.isNull(offset + 13) ? null : imagesConverter.convertToEntityProperty(cursor.getString(offset + 13)), // images
            cursor.getInt(offset + 14), // userType
            cursor.getInt(offset + 15), // toUserType
            cursor.getInt(offset + 16), // status
            cursor.getInt(offset + 17) // item_type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FamilyFeedBean entity, int offset) {
        // Refreshes an existing entity in place with the same column mapping as the constructor
        // path, overwriting every field, the key included, from the cursor.
        entity.setFeedId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFamily(cursor.getInt(offset + 1));
        entity.setUserId(cursor.getInt(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLikeNumber(cursor.getInt(offset + 4));
        entity.setReplyNumber(cursor.getInt(offset + 5));
        entity.setCreateTime(cursor.getLong(offset + 6));
        entity.setLastUpdateTime(cursor.getLong(offset + 7));
        entity.setType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSendGiftNumber(cursor.getInt(offset + 9));
        // A NULL column sets the field to null without calling the converter; non-null text is
        // handed to the converter and its result replaces the previous object.
        entity.setInfoBean(cursor.isNull(offset + 10) ? null : infoBeanConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setIsLike(cursor.getShort(offset + 11) != 0);
        entity.setReplayBeans(cursor.isNull(offset + 12) ? null : replayBeansConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setImages(cursor.isNull(offset + 13) ? null : imagesConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setUserType(cursor.getInt(offset + 14));
        entity.setToUserType(cursor.getInt(offset + 15));
        entity.setStatus(cursor.getInt(offset + 16));
        entity.setItem_type(cursor.getInt(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(FamilyFeedBean entity, long rowId) {
        // The key comes from the entity itself, so the rowId SQLite reports for the insert is
        // ignored and feedId is returned unchanged.
        return entity.getFeedId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(FamilyFeedBean entity) {
        // Returns null for a null entity, unlike hasKey below, which dereferences its argument
        // directly.
        if(entity != null) {
            return entity.getFeedId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(FamilyFeedBean entity) {
        // True exactly when feedId is non-null; the entity itself must not be null.
        return entity.getFeedId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Permits update and refresh operations on stored entities of this type through the base
        // class.
        return true;
    }
    
}
