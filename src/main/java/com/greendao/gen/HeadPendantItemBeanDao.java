/*
 * Persists HeadPendantItemBean objects in HEAD_PENDANT_ITEM_BEAN, keyed by a long id that sits
 * third in the column order rather than first. The name map is stored as text through a
 * MapConverter, and every other field except the id is a nullable string. Property ordinal n maps
 * to bind index n+1 and cursor position offset+n. Moving the id column would therefore require
 * changes in createTable, both bindValues methods, readKey and both readEntity methods.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.MapConverter;
import com.lee.module_base.api.bean.staticbean.HeadPendantItemBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "HEAD_PENDANT_ITEM_BEAN".
 */
public class HeadPendantItemBeanDao extends AbstractDao<HeadPendantItemBean, Long> {

    /**
     * Table name that createTable and dropTable also spell out literally.
     */
    public static final String TABLENAME = "HEAD_PENDANT_ITEM_BEAN";

    /**
     * Properties of entity HeadPendantItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id has ordinal 2 and is the only primary key; that position is why readKey reads
         * offset+2 and bindValues binds it at index 3.
         */
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
        public final static Property Image = new Property(1, String.class, "image", false, "IMAGE");
        public final static Property Id = new Property(2, long.class, "id", true, "_id");
        public final static Property Resource = new Property(3, String.class, "resource", false, "RESOURCE");
    }

    /**
     * Converts the name map to and from the NAME TEXT column; this one instance is shared by all
     * reads and writes.
     */
    private final MapConverter nameConverter = new MapConverter();

    public HeadPendantItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public HeadPendantItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY NOT NULL, SQLite's rowid alias, while NAME, IMAGE and
        // RESOURCE allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"HEAD_PENDANT_ITEM_BEAN\" (" + //
                "\"NAME\" TEXT," + // 0: name
                "\"IMAGE\" TEXT," + // 1: image
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 2: id
                "\"RESOURCE\" TEXT);"); // 3: resource
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEAD_PENDANT_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Binds name at 1, image at 2, id at 3 and resource at 4. After clearBindings, a null name,
     * image or resource stays unbound and is stored as NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HeadPendantItemBean entity) {
        stmt.clearBindings();
 
        Map<String, String> name = entity.getName();
        if (name != null) {
            stmt.bindString(1, nameConverter.convertToDatabaseValue(name));
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(2, image);
        }
        stmt.bindLong(3, entity.getId());
 
        String resource = entity.getResource();
        if (resource != null) {
            stmt.bindString(4, resource);
        }
    }

    /**
     * Same bindings for Android's SQLiteStatement; both overloads must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HeadPendantItemBean entity) {
        stmt.clearBindings();
 
        Map<String, String> name = entity.getName();
        if (name != null) {
            stmt.bindString(1, nameConverter.convertToDatabaseValue(name));
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(2, image);
        }
        stmt.bindLong(3, entity.getId());
 
        String resource = entity.getResource();
        if (resource != null) {
            stmt.bindString(4, resource);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column has ordinal 2, so it is read at offset+2 rather than at the start of the
        // entity's columns.
        return cursor.getLong(offset + 2);
    }    

    /** @inheritdoc */
    @Override
    public HeadPendantItemBean readEntity(Cursor cursor, int offset) {
        // Constructor order is name, image, id, resource, matching the column order. The name map
        // is rebuilt through the converter only when its column is not NULL.
        HeadPendantItemBean entity = new HeadPendantItemBean( //
            cursor.isNull(offset + 0) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 0)), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // image
            cursor.getLong(offset + 2), // id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // resource
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HeadPendantItemBean entity, int offset) {
        entity.setName(cursor.isNull(offset + 0) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 0)));
        entity.setImage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setId(cursor.getLong(offset + 2));
        entity.setResource(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HeadPendantItemBean entity, long rowId) {
        // Writes SQLite's row id back into the entity after an insert; for an INTEGER PRIMARY KEY
        // column it equals the stored _id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HeadPendantItemBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(HeadPendantItemBean entity) {
        // Always throws UnsupportedOperationException, whatever entity is passed.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao perform update operations on these entities.
        return true;
    }
    
}
