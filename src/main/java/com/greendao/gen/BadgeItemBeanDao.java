/*
 * Persists BadgeItemBean objects in the BADGE_ITEM_BEAN table on behalf of greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. bindValues writes an entity into a prepared insert
 * or update statement, and the readEntity and readKey methods decode a cursor row. All of these
 * share one column order, in which the key is the third column and RESOURCE follows it. The name
 * map is stored as TEXT through nameConverter.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.MapConverter;
import com.lee.module_base.api.bean.staticbean.BadgeItemBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "BADGE_ITEM_BEAN".
*/
public class BadgeItemBeanDao extends AbstractDao<BadgeItemBean, Long> {

    public static final String TABLENAME = "BADGE_ITEM_BEAN";

    /**
     * Properties of entity BadgeItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
        public final static Property Image = new Property(1, String.class, "image", false, "IMAGE");
        /**
         * The key is at ordinal 2, between IMAGE and RESOURCE. Reordering means changing
         * createTable, both bindValues methods, readKey and both readEntity methods together.
         */
        public final static Property Id = new Property(2, long.class, "id", true, "_id");
        public final static Property Resource = new Property(3, String.class, "resource", false, "RESOURCE");
    }

    /**
     * Shared by every bind and read in this DAO to turn the name map into a TEXT column value and
     * back.
     */
    private final MapConverter nameConverter = new MapConverter();

    public BadgeItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public BadgeItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id carries NOT NULL here; NAME, IMAGE and RESOURCE are nullable TEXT and may be
        // left unbound on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"BADGE_ITEM_BEAN\" (" +
                "\"NAME\" TEXT," + // 0: name
                "\"IMAGE\" TEXT," + // 1: image
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 2: id
                "\"RESOURCE\" TEXT);"); // 3: resource
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BADGE_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BadgeItemBean entity) {
        // Clearing is needed because null fields below are skipped. Otherwise a reused statement
        // would keep the previous badge's name, image or resource in place of NULL.
        stmt.clearBindings();
 
        Map<String, String> name = entity.getName();
        if (name != null) {
            stmt.bindString(1, nameConverter.convertToDatabaseValue(name));
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(2, image);
        }
        // The primitive id is always bound, at index 3, which is ordinal 2 plus one.
        stmt.bindLong(3, entity.getId());
 
        String resource = entity.getResource();
        if (resource != null) {
            // Index 4 stays NULL when resource is null, because the bindings were cleared at the
            // start.
            stmt.bindString(4, resource);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BadgeItemBean entity) {
        // Mirrors the DatabaseStatement overload for the platform SQLiteStatement; both must bind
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
        stmt.bindLong(3, entity.getId());
 
        String resource = entity.getResource();
        if (resource != null) {
            stmt.bindString(4, resource);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 0 this reads column 2, the _id position fixed by Properties.Id.
        return cursor.getLong(offset + 2);
    }    

    /** @inheritdoc */
    @Override
    public BadgeItemBean readEntity(Cursor cursor, int offset) {
        // Only the id is read without a null check. Name, image and resource come back as null
        // when their column is NULL, and the name text is turned back into a map only when
        // present.
        BadgeItemBean entity = new BadgeItemBean(
            cursor.isNull(offset + 0) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 0)), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // image
            cursor.getLong(offset + 2), // id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // resource
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BadgeItemBean entity, int offset) {
        // Overwrites every field of an existing instance, including its id, from the row at the
        // given offset.
        entity.setName(cursor.isNull(offset + 0) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 0)));
        entity.setImage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setId(cursor.getLong(offset + 2));
        entity.setResource(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BadgeItemBean entity, long rowId) {
        // Stores the row id from the insert in the entity and returns it, keeping the entity and
        // its table key equal.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BadgeItemBean entity) {
        // A null entity gives a null key instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BadgeItemBean entity) {
        // Every call throws, so AbstractDao operations that consult hasKey cannot complete for
        // badges.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
