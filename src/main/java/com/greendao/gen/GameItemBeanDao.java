/*
 * Maps GameItemBean objects to the GAME_ITEM_BEAN SQLite table for greenDAO's AbstractDao, using
 * one ordinal-based column layout for table creation, statement binding and cursor reading. Every
 * field is nullable, including the Long id key, so each write binds only non-null values and each
 * read checks isNull. The name field is a string-to-string map stored as TEXT through a
 * MapConverter owned by this DAO. When an entity is inserted without an id, SQLite assigns one and
 * updateKeyAfterInsert copies it back.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.MapConverter;
import com.lee.module_base.api.bean.staticbean.GameItemBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GAME_ITEM_BEAN".
*/
public class GameItemBeanDao extends AbstractDao<GameItemBean, Long> {

    public static final String TABLENAME = "GAME_ITEM_BEAN";

    /**
     * Properties of entity GameItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Declared as String.class because that is the stored column type; the entity field itself
         * is a Map.
         */
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
        public final static Property Image = new Property(1, String.class, "image", false, "IMAGE");
        /**
         * Id has ordinal 2, so it is bound at index 3 and read at offset + 2.
         */
        public final static Property Id = new Property(2, Long.class, "id", true, "_id");
        public final static Property Uri = new Property(3, String.class, "uri", false, "URI");
        public final static Property Sort = new Property(4, Integer.class, "sort", false, "SORT");
    }

    /**
     * Turns the name map into a TEXT value for writes and back into a map for reads, so both
     * directions must agree for a saved map to load unchanged.
     */
    private final MapConverter nameConverter = new MapConverter();

    public GameItemBeanDao(DaoConfig config) {
        super(config);
    }
    
    public GameItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY without NOT NULL, so inserting a NULL id makes SQLite pick
        // the next rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"GAME_ITEM_BEAN\" (" + //
                "\"NAME\" TEXT," + // 0: name
                "\"IMAGE\" TEXT," + // 1: image
                "\"_id\" INTEGER PRIMARY KEY ," + // 2: id
                "\"URI\" TEXT," + // 3: uri
                "\"SORT\" INTEGER);"); // 4: sort
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GAME_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GameItemBean entity) {
        // Clearing first matters because every field here is optional and an unbound parameter is
        // NULL. For example, an entity with a null id inserts a NULL key and receives a generated
        // one.
        stmt.clearBindings();
 
        Map<String, String> name = entity.getName();
        if (name != null) {
            stmt.bindString(1, nameConverter.convertToDatabaseValue(name));
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(2, image);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(3, id);
        }
 
        String uri = entity.getUri();
        if (uri != null) {
            stmt.bindString(4, uri);
        }
 
        Integer sort = entity.getSort();
        if (sort != null) {
            stmt.bindLong(5, sort);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GameItemBean entity) {
        // Mirror of the DatabaseStatement overload for a raw SQLiteStatement; the two must bind
        // the same indexes.
        stmt.clearBindings();
 
        Map<String, String> name = entity.getName();
        if (name != null) {
            stmt.bindString(1, nameConverter.convertToDatabaseValue(name));
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(2, image);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(3, id);
        }
 
        String uri = entity.getUri();
        if (uri != null) {
            stmt.bindString(4, uri);
        }
 
        Integer sort = entity.getSort();
        if (sort != null) {
            stmt.bindLong(5, sort);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL, which a primitive key could not do.
        return cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
    }    

    /** @inheritdoc */
    @Override
    public GameItemBean readEntity(Cursor cursor, int offset) {
        // All five columns are nullable, so each is read through isNull; a NULL sort becomes a
        // null Integer, not 0.
        GameItemBean entity = new GameItemBean( //
            cursor.isNull(offset + 0) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 0)), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // image
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // uri
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // sort
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GameItemBean entity, int offset) {
        // The converter runs only on non-NULL text, so a stored NULL gives a null map.
        entity.setName(cursor.isNull(offset + 0) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 0)));
        entity.setImage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUri(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSort(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GameItemBean entity, long rowId) {
        // Writes the SQLite-assigned row id back so the entity holds its key after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GameItemBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(GameItemBean entity) {
        // An entity counts as keyed only when id is non-null. An entity without one is inserted
        // with a generated id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
