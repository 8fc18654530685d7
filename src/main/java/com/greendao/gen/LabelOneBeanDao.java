/*
 * Stores LabelOneBean objects in the SQLite table LABEL_ONE_BEAN through greenDAO. A map-valued
 * name is serialized to a text column, color is plain text, and a primitive long id is the INTEGER
 * primary key column _id. bindValues writes fields to statement parameters 1 to 3, and readEntity
 * and readKey read the same columns back at cursor offsets 0 to 2, so the order in Properties,
 * CREATE TABLE, binds and reads must stay aligned. nameConverter is the single conversion point
 * between the Map and its stored string, used in both directions.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.MapConverter;
import com.lee.module_base.api.bean.staticbean.LabelOneBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "LABEL_ONE_BEAN".
 */
public class LabelOneBeanDao extends AbstractDao<LabelOneBean, Long> {

    public static final String TABLENAME = "LABEL_ONE_BEAN";

    /**
     * Properties of entity LabelOneBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
        public final static Property Color = new Property(1, String.class, "color", false, "COLOR");
        /**
         * The id is the last column yet the primary key, which is why readKey reads offset + 2
         * rather than offset + 0.
         */
        public final static Property Id = new Property(2, long.class, "id", true, "_id");
    }

    /**
     * Every bind and read in this DAO goes through this one converter, so the text written for a
     * Map is turned back into a Map by the same object.
     */
    private final MapConverter nameConverter = new MapConverter();

    public LabelOneBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public LabelOneBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Declared as INTEGER PRIMARY KEY, _id is the alias of the SQLite rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"LABEL_ONE_BEAN\" (" + //
                "\"NAME\" TEXT," + // 0: name
                "\"COLOR\" TEXT," + // 1: color
                "\"_id\" INTEGER PRIMARY KEY NOT NULL );"); // 2: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LABEL_ONE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LabelOneBean entity) {
        stmt.clearBindings();
 
        Map<String,String> name = entity.getName();
        // A null map leaves NAME as NULL; on read, a NULL column gives back null without calling
        // the converter.
        if (name != null) {
            stmt.bindString(1, nameConverter.convertToDatabaseValue(name));
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(2, color);
        }
        // The id is a primitive long and is always bound, so an entity with id 0 is stored with
        // _id 0 rather than getting a new rowid.
        stmt.bindLong(3, entity.getId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LabelOneBean entity) {
        stmt.clearBindings();
 
        Map<String,String> name = entity.getName();
        if (name != null) {
            stmt.bindString(1, nameConverter.convertToDatabaseValue(name));
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(2, color);
        }
        stmt.bindLong(3, entity.getId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check is needed because _id is NOT NULL.
        return cursor.getLong(offset + 2);
    }    

    /** @inheritdoc */
    @Override
    public LabelOneBean readEntity(Cursor cursor, int offset) {
        LabelOneBean entity = new LabelOneBean( //
            cursor.isNull(offset + 0) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 0)), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // color
            cursor.getLong(offset + 2) // id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LabelOneBean entity, int offset) {
        entity.setName(cursor.isNull(offset + 0) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 0)));
        entity.setColor(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setId(cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(LabelOneBean entity, long rowId) {
        // Because bindValues always binds the id, the rowId SQLite returns equals it: an entity
        // with id 42 is inserted as _id 42, rowId is 42, and setId(42) leaves it unchanged.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LabelOneBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(LabelOneBean entity) {
        // A primitive long id cannot distinguish a new entity from a stored one, so this throws,
        // and base-class paths that call hasKey, such as save, fail with
        // UnsupportedOperationException for this DAO.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
