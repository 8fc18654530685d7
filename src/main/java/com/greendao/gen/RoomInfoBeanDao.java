/*
 * Maps RoomInfoBean objects to rows of the ROOM_INFO_BEAN SQLite table for greenDAO, whose
 * AbstractDao base calls every method here. The Properties ordinals fix the column order, and that
 * order is used three ways. createTable lists the columns in it, bindValues binds parameter
 * ordinal+1, and readEntity reads cursor column offset+ordinal, so adding, removing or reordering
 * a field means changing all of them together. The row key is the nullable roomId, stored in _id.
 * A null key on insert lets SQLite pick one, and updateKeyAfterInsert copies it back to the
 * entity.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.bean.room.RoomInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table "ROOM_INFO_BEAN".
*/
public class RoomInfoBeanDao extends AbstractDao<RoomInfoBean, Long> {

    /**
     * Must match the name written out in the SQL of createTable and dropTable, which spell it out
     * rather than use this constant.
     */
    public static final String TABLENAME = "ROOM_INFO_BEAN";

    /**
     * Properties of entity RoomInfoBean.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        public final static Property RoomNotice = new Property(0, String.class, "roomNotice", false, "ROOM_NOTICE");
        /**
         * The only property flagged as primary key; its column is _id, not ROOM_ID, so key queries
         * should go through this Property rather than a guessed column name.
         */
        public final static Property RoomId = new Property(1, Long.class, "roomId", true, "_id");
        public final static Property RoomType = new Property(2, int.class, "roomType", false, "ROOM_TYPE");
        public final static Property RoomPicUrl = new Property(3, String.class, "roomPicUrl", false, "ROOM_PIC_URL");
        public final static Property RoomTitle = new Property(4, String.class, "roomTitle", false, "ROOM_TITLE");
        public final static Property RoomTagId = new Property(5, int.class, "roomTagId", false, "ROOM_TAG_ID");
        public final static Property RoomCountryId = new Property(6, int.class, "roomCountryId", false, "ROOM_COUNTRY_ID");
        public final static Property UserId = new Property(7, long.class, "userId", false, "USER_ID");
        public final static Property MicCount = new Property(8, int.class, "micCount", false, "MIC_COUNT");
        public final static Property PageShow = new Property(9, int.class, "pageShow", false, "PAGE_SHOW");
        public final static Property RoomUserCount = new Property(10, int.class, "roomUserCount", false, "ROOM_USER_COUNT");
        public final static Property Cipher = new Property(11, String.class, "cipher", false, "CIPHER");
        public final static Property RoomState = new Property(12, int.class, "roomState", false, "ROOM_STATE");
        public final static Property WomanCount = new Property(13, int.class, "womanCount", false, "WOMAN_COUNT");
        /**
         * Booleans such as this one and RoomMicHotShow are stored as INTEGER 1 or 0; bindValues
         * and readEntity do the conversion.
         */
        public final static Property Followed = new Property(14, boolean.class, "followed", false, "FOLLOWED");
        public final static Property RoomChatArea = new Property(15, int.class, "roomChatArea", false, "ROOM_CHAT_AREA");
        public final static Property FirePower = new Property(16, int.class, "firePower", false, "FIRE_POWER");
        public final static Property Surfing = new Property(17, long.class, "surfing", false, "SURFING");
        public final static Property FamilyName = new Property(18, String.class, "familyName", false, "FAMILY_NAME");
        public final static Property RoomMicHotShow = new Property(19, boolean.class, "roomMicHotShow", false, "ROOM_MIC_HOT_SHOW");
        public final static Property RichesLevel = new Property(20, int.class, "richesLevel", false, "RICHES_LEVEL");
        public final static Property CharmLevel = new Property(21, int.class, "charmLevel", false, "CHARM_LEVEL");
    }


    public RoomInfoBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Both constructors only hand their arguments to AbstractDao; this one also passes the owning
     * DaoSession.
     */
    public RoomInfoBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without NOT NULL, so it aliases SQLite's rowid and a NULL
        // binding gets a fresh id. Every primitive field is NOT NULL, while the String columns
        // accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ROOM_INFO_BEAN\" (" +
                "\"ROOM_NOTICE\" TEXT," + // 0: roomNotice
                "\"_id\" INTEGER PRIMARY KEY ," + // 1: roomId
                "\"ROOM_TYPE\" INTEGER NOT NULL ," + // 2: roomType
                "\"ROOM_PIC_URL\" TEXT," + // 3: roomPicUrl
                "\"ROOM_TITLE\" TEXT," + // 4: roomTitle
                "\"ROOM_TAG_ID\" INTEGER NOT NULL ," + // 5: roomTagId
                "\"ROOM_COUNTRY_ID\" INTEGER NOT NULL ," + // 6: roomCountryId
                "\"USER_ID\" INTEGER NOT NULL ," + // 7: userId
                "\"MIC_COUNT\" INTEGER NOT NULL ," + // 8: micCount
                "\"PAGE_SHOW\" INTEGER NOT NULL ," + // 9: pageShow
                "\"ROOM_USER_COUNT\" INTEGER NOT NULL ," + // 10: roomUserCount
                "\"CIPHER\" TEXT," + // 11: cipher
                "\"ROOM_STATE\" INTEGER NOT NULL ," + // 12: roomState
                "\"WOMAN_COUNT\" INTEGER NOT NULL ," + // 13: womanCount
                "\"FOLLOWED\" INTEGER NOT NULL ," + // 14: followed
                "\"ROOM_CHAT_AREA\" INTEGER NOT NULL ," + // 15: roomChatArea
                "\"FIRE_POWER\" INTEGER NOT NULL ," + // 16: firePower
                "\"SURFING\" INTEGER NOT NULL ," + // 17: surfing
                "\"FAMILY_NAME\" TEXT," + // 18: familyName
                "\"ROOM_MIC_HOT_SHOW\" INTEGER NOT NULL ," + // 19: roomMicHotShow
                "\"RICHES_LEVEL\" INTEGER NOT NULL ," + // 20: richesLevel
                "\"CHARM_LEVEL\" INTEGER NOT NULL );"); // 21: charmLevel
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Without ifExists, SQLite raises an error when the table is missing; with it, dropping an
        // absent table is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROOM_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RoomInfoBean entity) {
        // The statement is reused across entities, so clearing first makes a String left unbound
        // below become NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String roomNotice = entity.getRoomNotice();
        if (roomNotice != null) {
            // Bind indexes are 1-based, one above the Property ordinal: RoomNotice has ordinal 0
            // and binds at 1, CharmLevel has ordinal 21 and binds at 22.
            stmt.bindString(1, roomNotice);
        }
 
        // A null roomId leaves _id unbound, that is NULL, so an insert gets the next rowid from
        // SQLite; a set roomId is written as given.
        Long roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindLong(2, roomId);
        }
        stmt.bindLong(3, entity.getRoomType());
 
        String roomPicUrl = entity.getRoomPicUrl();
        if (roomPicUrl != null) {
            stmt.bindString(4, roomPicUrl);
        }
 
        String roomTitle = entity.getRoomTitle();
        if (roomTitle != null) {
            stmt.bindString(5, roomTitle);
        }
        stmt.bindLong(6, entity.getRoomTagId());
        stmt.bindLong(7, entity.getRoomCountryId());
        stmt.bindLong(8, entity.getUserId());
        stmt.bindLong(9, entity.getMicCount());
        stmt.bindLong(10, entity.getPageShow());
        stmt.bindLong(11, entity.getRoomUserCount());
 
        String cipher = entity.getCipher();
        if (cipher != null) {
            stmt.bindString(12, cipher);
        }
        stmt.bindLong(13, entity.getRoomState());
        stmt.bindLong(14, entity.getWomanCount());
        // true binds 1 and false binds 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(15, entity.getFollowed() ? 1L: 0L);
        stmt.bindLong(16, entity.getRoomChatArea());
        stmt.bindLong(17, entity.getFirePower());
        stmt.bindLong(18, entity.getSurfing());
 
        String familyName = entity.getFamilyName();
        if (familyName != null) {
            stmt.bindString(19, familyName);
        }
        stmt.bindLong(20, entity.getRoomMicHotShow() ? 1L: 0L);
        stmt.bindLong(21, entity.getRichesLevel());
        stmt.bindLong(22, entity.getCharmLevel());
    }

    /**
     * Same bindings as the DatabaseStatement overload above, for Android's SQLiteStatement; the
     * two must bind identically or rows would differ by path.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RoomInfoBean entity) {
        stmt.clearBindings();
 
        String roomNotice = entity.getRoomNotice();
        if (roomNotice != null) {
            stmt.bindString(1, roomNotice);
        }
 
        Long roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindLong(2, roomId);
        }
        stmt.bindLong(3, entity.getRoomType());
 
        String roomPicUrl = entity.getRoomPicUrl();
        if (roomPicUrl != null) {
            stmt.bindString(4, roomPicUrl);
        }
 
        String roomTitle = entity.getRoomTitle();
        if (roomTitle != null) {
            stmt.bindString(5, roomTitle);
        }
        stmt.bindLong(6, entity.getRoomTagId());
        stmt.bindLong(7, entity.getRoomCountryId());
        stmt.bindLong(8, entity.getUserId());
        stmt.bindLong(9, entity.getMicCount());
        stmt.bindLong(10, entity.getPageShow());
        stmt.bindLong(11, entity.getRoomUserCount());
 
        String cipher = entity.getCipher();
        if (cipher != null) {
            stmt.bindString(12, cipher);
        }
        stmt.bindLong(13, entity.getRoomState());
        stmt.bindLong(14, entity.getWomanCount());
        stmt.bindLong(15, entity.getFollowed() ? 1L: 0L);
        stmt.bindLong(16, entity.getRoomChatArea());
        stmt.bindLong(17, entity.getFirePower());
        stmt.bindLong(18, entity.getSurfing());
 
        String familyName = entity.getFamilyName();
        if (familyName != null) {
            stmt.bindString(19, familyName);
        }
        stmt.bindLong(20, entity.getRoomMicHotShow() ? 1L: 0L);
        stmt.bindLong(21, entity.getRichesLevel());
        stmt.bindLong(22, entity.getCharmLevel());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // roomId is ordinal 1, so with offset 0 the key comes from column 1; NULL there yields
        // null.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public RoomInfoBean readEntity(Cursor cursor, int offset) {
        // Each field is read at offset + ordinal, where offset is where this entity's columns
        // start in the cursor row. Primitive fields skip the isNull check because their columns
        // are NOT NULL; Strings and the key map NULL to null.
        RoomInfoBean entity = new RoomInfoBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // roomNotice
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // roomId
            cursor.getInt(offset + 2), // roomType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // roomPicUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // roomTitle
            cursor.getInt(offset + 5), // roomTagId
            cursor.getInt(offset + 6), // roomCountryId
            cursor.getLong(offset + 7), // userId
            cursor.getInt(offset + 8), // micCount
            cursor.getInt(offset + 9), // pageShow
            cursor.getInt(offset + 10), // roomUserCount
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // cipher
            cursor.getInt(offset + 12), // roomState
            cursor.getInt(offset + 13), // womanCount
            cursor.getShort(offset + 14) != 0, // followed
            cursor.getInt(offset + 15), // roomChatArea
            cursor.getInt(offset + 16), // firePower
            cursor.getLong(offset + 17), // surfing
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // familyName
            cursor.getShort(offset + 19) != 0, // roomMicHotShow
            cursor.getInt(offset + 20), // richesLevel
            cursor.getInt(offset + 21) // charmLevel
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RoomInfoBean entity, int offset) {
        // Refills an existing instance through its setters using the same column mapping as the
        // constructor form above, so the two must be changed together.
        entity.setRoomNotice(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRoomId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setRoomType(cursor.getInt(offset + 2));
        entity.setRoomPicUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRoomTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRoomTagId(cursor.getInt(offset + 5));
        entity.setRoomCountryId(cursor.getInt(offset + 6));
        entity.setUserId(cursor.getLong(offset + 7));
        entity.setMicCount(cursor.getInt(offset + 8));
        entity.setPageShow(cursor.getInt(offset + 9));
        entity.setRoomUserCount(cursor.getInt(offset + 10));
        entity.setCipher(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRoomState(cursor.getInt(offset + 12));
        entity.setWomanCount(cursor.getInt(offset + 13));
        entity.setFollowed(cursor.getShort(offset + 14) != 0);
        entity.setRoomChatArea(cursor.getInt(offset + 15));
        entity.setFirePower(cursor.getInt(offset + 16));
        entity.setSurfing(cursor.getLong(offset + 17));
        entity.setFamilyName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setRoomMicHotShow(cursor.getShort(offset + 19) != 0);
        entity.setRichesLevel(cursor.getInt(offset + 20));
        entity.setCharmLevel(cursor.getInt(offset + 21));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RoomInfoBean entity, long rowId) {
        // rowId is the id SQLite assigned or accepted; writing it back lets later updates or
        // deletes of this same object find its row.
        entity.setRoomId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RoomInfoBean entity) {
        // A null entity gives null instead of throwing; an entity not yet stored and without a
        // roomId also gives null.
        if(entity != null) {
            return entity.getRoomId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(RoomInfoBean entity) {
        // Unlike getKey, a null entity here throws NullPointerException; a null roomId reports
        // that no key is set.
        return entity.getRoomId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true; the in-place readEntity above relies on a setter for every column.
        return true;
    }
    
}
