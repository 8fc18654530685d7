/*
 * Maps CarItemBean objects to the CAR_ITEM_BEAN table for greenDAO's AbstractDao. It differs from
 * the other DAOs here in using a nullable Long key. When the id is null, bindValues leaves it
 * unbound, SQLite picks the key, and updateKeyAfterInsert writes that key back into the entity.
 * readKey and readEntity turn a NULL key column back into null, and hasKey answers from the id
 * instead of throwing. The name map travels through nameConverter as TEXT.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.MapConverter;
import com.lee.module_base.api.bean.staticbean.CarItemBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "CAR_ITEM_BEAN".
*/
public class CarItemBeanDao extends AbstractDao<CarItemBean, Long> {

    public static final String TABLENAME = "CAR_ITEM_BEAN";

    /**
     * Properties of entity CarItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
        public final static Property Image = new Property(1, String.class, "image", false, "IMAGE");
        public final static Property LargeImage = new Property(2, String.class, "largeImage", false, "LARGE_IMAGE");
        public final static Property Resource = new Property(3, String.class, "resource", false, "RESOURCE");
        /**
         * A boxed Long key, so an entity can exist without an id until one is assigned on insert.
         */
        public final static Property Id = new Property(4, Long.class, "id", true, "_id");
        public final static Property Sort = new Property(5, int.class, "sort", false, "SORT");
        public final static Property Time = new Property(6, int.class, "time", false, "TIME");
    }

    /**
     * One instance handles every conversion of the name map to TEXT and back in this DAO.
     */
    private final MapConverter nameConverter = new MapConverter();

    public CarItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public CarItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without NOT NULL, so inserting NULL makes SQLite assign the
        // next row id.
        db.execSQL("CREATE TABLE " + constraint + "\"CAR_ITEM_BEAN\" (" +
                "\"NAME\" TEXT," + // 0: name
                "\"IMAGE\" TEXT," + // 1: image
                "\"LARGE_IMAGE\" TEXT," + // 2: largeImage
                "\"RESOURCE\" TEXT," + // 3: resource
                "\"_id\" INTEGER PRIMARY KEY ," + // 4: id
                "\"SORT\" INTEGER NOT NULL ," + // 5: sort
                "\"TIME\" INTEGER NOT NULL );"); // 6: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAR_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CarItemBean entity) {
        // Clearing is essential here: an unbound id must reach SQLite as NULL, not as the key of
        // the previously bound car.
        stmt.clearBindings();
 
        Map<String, String> name = entity.getName();
        if (name != null) {
            stmt.bindString(1, nameConverter.convertToDatabaseValue(name));
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(2, image);
        }
 
        String largeImage = entity.getLargeImage();
        if (largeImage != null) {
            stmt.bindString(3, largeImage);
        }
 
        String resource = entity.getResource();
        if (resource != null) {
            stmt.bindString(4, resource);
        }
 
        Long id = entity.getId();
        if (id != null) {
            // With a null id, parameter 5 stays NULL and SQLite chooses the key. With an id of 7,
            // that row id is used, and replacing it can hit an existing row.
            stmt.bindLong(5, id);
        }
        // sort and time are primitives with NOT NULL columns, so they are always bound.
        stmt.bindLong(6, entity.getSort());
        stmt.bindLong(7, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CarItemBean entity) {
        // Mirrors the DatabaseStatement overload for the platform SQLiteStatement; both must leave
        // a null id unbound.
        stmt.clearBindings();
 
        Map<String, String> name = entity.getName();
        if (name != null) {
            stmt.bindString(1, nameConverter.convertToDatabaseValue(name));
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(2, image);
        }
 
        String largeImage = entity.getLargeImage();
        if (largeImage != null) {
            stmt.bindString(3, largeImage);
        }
 
        String resource = entity.getResource();
        if (resource != null) {
            stmt.bindString(4, resource);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(5, id);
        }
        stmt.bindLong(6, entity.getSort());
        stmt.bindLong(7, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null instead of 0 when the key column is NULL, matching the nullable Long key
        // type.
        return cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4);
    }    

    /** @inheritdoc */
    @Override
    public CarItemBean readEntity(Cursor cursor, int offset) {
        // Every object column, the id included, is checked with isNull first. A row with NULL in
        // LARGE_IMAGE and _id gives a car with a null largeImage and a null id.
        CarItemBean entity = new CarItemBean(
            cursor.isNull(offset + 0) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 0)), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // image
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // largeImage
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // resource
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // id
            cursor.getInt(offset + 5), // sort
            cursor.getInt(offset + 6) // time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CarItemBean entity, int offset) {
        entity.setName(cursor.isNull(offset + 0) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 0)));
        entity.setImage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLargeImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResource(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // A NULL key column sets the id to null rather than 0.
        entity.setId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setSort(cursor.getInt(offset + 5));
        entity.setTime(cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CarItemBean entity, long rowId) {
        // After inserting a car whose id was null, SQLite returns the new row id, for example 12.
        // The entity's id becomes 12 and 12 is returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CarItemBean entity) {
        // Yields null both for a null entity and for a car whose id is still unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CarItemBean entity) {
        // True only once the car has an id, so callers can tell a new car from a stored one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao treat loaded cars as changeable entities, as the other
        // DAOs here do.
        return true;
    }
    
}
