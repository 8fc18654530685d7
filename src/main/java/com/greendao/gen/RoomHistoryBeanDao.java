/*
 * Maps RoomHistoryBean objects to rows of a SQLite table and back through greenDAO's AbstractDao.
 * The id here is a nullable Long in an AUTOINCREMENT column. An entity with a null id is inserted
 * without a key, SQLite assigns one, and updateKeyAfterInsert copies it back onto the entity.
 * Properties, the CREATE TABLE column list, the 1-based bind indexes and the cursor offsets share
 * one order with the key first, so they have to change together. No field needs a converter.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.bean.room.RoomHistoryBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 *  DAO for table "ROOM_HISTORY_BEAN".
*/
public class RoomHistoryBeanDao extends AbstractDao<RoomHistoryBean, Long> {

    public static final String TABLENAME = "ROOM_HISTORY_BEAN";

    /**
     * Properties of entity RoomHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The boxed Long lets the id be null before the first insert. Ordinal 0 puts it at bind
         * index 1 and at offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RoomId = new Property(1, long.class, "roomId", false, "ROOM_ID");
        public final static Property RoomPicUrl = new Property(2, String.class, "roomPicUrl", false, "ROOM_PIC_URL");
        public final static Property RoomTitle = new Property(3, String.class, "roomTitle", false, "ROOM_TITLE");
        public final static Property RoomCountryId = new Property(4, int.class, "roomCountryId", false, "ROOM_COUNTRY_ID");
        public final static Property UserId = new Property(5, long.class, "userId", false, "USER_ID");
        public final static Property TagId = new Property(6, long.class, "tagId", false, "TAG_ID");
    }


    public RoomHistoryBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public RoomHistoryBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With AUTOINCREMENT, an insert whose _id is NULL gets a key larger than any key this
        // table has used before.
        db.execSQL("CREATE TABLE " + constraint + "\"ROOM_HISTORY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ROOM_ID\" INTEGER NOT NULL ," + // 1: roomId
                "\"ROOM_PIC_URL\" TEXT," + // 2: roomPicUrl
                "\"ROOM_TITLE\" TEXT," + // 3: roomTitle
                "\"ROOM_COUNTRY_ID\" INTEGER NOT NULL ," + // 4: roomCountryId
                "\"USER_ID\" INTEGER NOT NULL ," + // 5: userId
                "\"TAG_ID\" INTEGER NOT NULL );"); // 6: tagId
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROOM_HISTORY_BEAN\"";
        // Without IF EXISTS, executing this on a missing table raises an SQLite error.
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RoomHistoryBean entity) {
        // Clearing matters most for the id. Without it, a statement last used for an entity with
        // id 7 would insert the next null-id entity with key 7 again.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so the AUTOINCREMENT column chooses the key.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRoomId());
 
        String roomPicUrl = entity.getRoomPicUrl();
        if (roomPicUrl != null) {
            stmt.bindString(3, roomPicUrl);
        }
 
        String roomTitle = entity.getRoomTitle();
        if (roomTitle != null) {
            stmt.bindString(4, roomTitle);
        }
        // roomCountryId, userId and tagId are primitives and are always bound, which satisfies
        // their NOT NULL columns.
        stmt.bindLong(5, entity.getRoomCountryId());
        stmt.bindLong(6, entity.getUserId());
        stmt.bindLong(7, entity.getTagId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RoomHistoryBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRoomId());
 
        String roomPicUrl = entity.getRoomPicUrl();
        if (roomPicUrl != null) {
            stmt.bindString(3, roomPicUrl);
        }
 
        String roomTitle = entity.getRoomTitle();
        if (roomTitle != null) {
            stmt.bindString(4, roomTitle);
        }
        stmt.bindLong(5, entity.getRoomCountryId());
        stmt.bindLong(6, entity.getUserId());
        stmt.bindLong(7, entity.getTagId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column is NULL-checked because the id is a Long, so a NULL key reads as null.
        // offset 0 reads column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Long getKey(RoomHistoryBean entity) {
        if(entity != null) {
            // A null entity gives a null key instead of throwing.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RoomHistoryBean entity) {
        // Returns false for a new bean whose id is still null and true once a key is set. Unlike
        // getKey, it expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public RoomHistoryBean readEntity(Cursor cursor, int offset) {
        // Arguments follow column order. id, roomPicUrl and roomTitle are checked with isNull so a
        // NULL stays null, while the NOT NULL numeric columns are read directly.
        RoomHistoryBean entity = new RoomHistoryBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // roomId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // roomPicUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // roomTitle
            cursor.getInt(offset + 4), // roomCountryId
            cursor.getLong(offset + 5), // userId
            cursor.getLong(offset + 6) // tagId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RoomHistoryBean entity, int offset) {
        // Overwrites every field of an existing instance, using the same offsets as the
        // constructor-based overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRoomId(cursor.getLong(offset + 1));
        entity.setRoomPicUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRoomTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRoomCountryId(cursor.getInt(offset + 4));
        entity.setUserId(cursor.getLong(offset + 5));
        entity.setTagId(cursor.getLong(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(RoomHistoryBean entity, long rowId) {
        // Copies the key SQLite assigned back onto the entity. For example, a new bean with a null
        // id that is inserted as row 5 gets setId(5), so later updates and deletes address that
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
}
