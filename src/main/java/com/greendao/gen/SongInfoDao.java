/*
 * Stores SongInfo objects in the SONG_INFO table through greenDAO's AbstractDao. The key is a
 * nullable id held in the first column and declared AUTOINCREMENT. A song inserted with a null id
 * gets a new id from SQLite, which updateKeyAfterInsert writes back to the object. createTable,
 * both bindValues overloads and both readEntity forms all follow the Properties ordinals for
 * column order. Name, singer and path may be null, while userId is a primitive and is always
 * stored.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.bean.room.SongInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table "SONG_INFO".
*/
public class SongInfoDao extends AbstractDao<SongInfo, Long> {

    public static final String TABLENAME = "SONG_INFO";

    /**
     * Properties of entity SongInfo.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 puts the key first: bind index 1 and cursor column offset+0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Singer = new Property(2, String.class, "singer", false, "SINGER");
        public final static Property Path = new Property(3, String.class, "path", false, "PATH");
        /**
         * A primitive long, so its NOT NULL column always gets a value, 0 when unset.
         */
        public final static Property UserId = new Property(4, long.class, "userId", false, "USER_ID");
    }


    public SongInfoDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public SongInfoDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows, so an id freed by a
        // delete is not handed to a new song.
        db.execSQL("CREATE TABLE " + constraint + "\"SONG_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"SINGER\" TEXT," + // 2: singer
                "\"PATH\" TEXT," + // 3: path
                "\"USER_ID\" INTEGER NOT NULL );"); // 4: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SONG_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SongInfo entity) {
        // The statement is reused, so clearing makes a null field left unbound below become NULL
        // rather than a value from the previous call.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Skipped for a null id, so the insert lets SQLite choose the key.
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String singer = entity.getSinger();
        if (singer != null) {
            stmt.bindString(3, singer);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }
        // userId is primitive and its column NOT NULL, so it is bound every time, 0 included.
        stmt.bindLong(5, entity.getUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SongInfo entity) {
        // Same bindings as the DatabaseStatement overload above, for Android's SQLiteStatement;
        // the two must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String singer = entity.getSinger();
        if (singer != null) {
            stmt.bindString(3, singer);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }
        stmt.bindLong(5, entity.getUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's part of the row; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SongInfo readEntity(Cursor cursor, int offset) {
        // String fields map NULL to null; userId is read directly because its column cannot be
        // NULL.
        SongInfo entity = new SongInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // singer
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // path
            cursor.getLong(offset + 4) // userId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SongInfo entity, int offset) {
        // Refills an existing object with the same mapping as the constructor form above, so a
        // change to one needs the same change in the other.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSinger(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserId(cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SongInfo entity, long rowId) {
        // Writes the new rowid back, so the object can be updated or deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SongInfo entity) {
        // A null entity gives null rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SongInfo entity) {
        // A null id means the song has not been given a key yet; a null entity throws
        // NullPointerException here.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true; every column has a setter, which the in-place readEntity uses.
        return true;
    }
    
}
