/*
 * Maps NumberPlateItemBean objects to rows of their own SQLite table and back through greenDAO's
 * AbstractDao. Static createTable and dropTable manage the table. The two bindValues overloads
 * fill an insert or update statement from an entity, and readKey and the readEntity pair rebuild
 * values from a cursor. One column order, with the _id key in the middle at ordinal 2, is shared
 * by Properties, the CREATE TABLE text, the 1-based bind indexes and the cursor offsets, so all
 * four change together. The name Map is stored as a single TEXT value through nameConverter.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.MapConverter;
import com.lee.module_base.api.bean.staticbean.NumberPlateItemBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "NUMBER_PLATE_ITEM_BEAN".
*/
public class NumberPlateItemBeanDao extends AbstractDao<NumberPlateItemBean, Long> {

    public static final String TABLENAME = "NUMBER_PLATE_ITEM_BEAN";

    /**
     * Properties of entity NumberPlateItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
        public final static Property Image = new Property(1, String.class, "image", false, "IMAGE");
        /**
         * The key sits at ordinal 2, between image and resource, so it binds at parameter 3 and is
         * read at offset + 2.
         */
        public final static Property Id = new Property(2, long.class, "id", true, "_id");
        public final static Property Resource = new Property(3, String.class, "resource", false, "RESOURCE");
        public final static Property Sort = new Property(4, int.class, "sort", false, "SORT");
    }

    /**
     * Used in both directions, for the name column only: Map to string in bindValues and string to
     * Map in readEntity.
     */
    private final MapConverter nameConverter = new MapConverter();


    public NumberPlateItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public NumberPlateItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // When ifNotExists is false, the statement fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NUMBER_PLATE_ITEM_BEAN\" (" + //
                "\"NAME\" TEXT," + // 0: name
                "\"IMAGE\" TEXT," + // 1: image
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 2: id
                "\"RESOURCE\" TEXT," + // 3: resource
                "\"SORT\" INTEGER NOT NULL );"); // 4: sort
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // When ifExists is false, the statement fails if the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NUMBER_PLATE_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NumberPlateItemBean entity) {
        // Clears earlier parameters so that a null name, image or resource is written as NULL
        // rather than as the value bound for a previous entity.
        stmt.clearBindings();
 
        Map<String,String> name = entity.getName();
        if (name != null) {
            stmt.bindString(1, nameConverter.convertToDatabaseValue(name));
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(2, image);
        }
        // The id is a primitive long and is always bound, so inserts store the entity's own key.
        stmt.bindLong(3, entity.getId());
 
        String resource = entity.getResource();
        if (resource != null) {
            stmt.bindString(4, resource);
        }
        // sort is primitive and always bound, which satisfies the NOT NULL SORT column.
        stmt.bindLong(5, entity.getSort());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NumberPlateItemBean entity) {
        stmt.clearBindings();
 
        Map<String,String> name = entity.getName();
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
        stmt.bindLong(5, entity.getSort());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 0 this reads column 2. offset moves every read when this entity's columns
        // start later in a cursor, for example at 4, which makes the key column 6.
        return cursor.getLong(offset + 2);
    }    

    @Override
    public Long getKey(NumberPlateItemBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override 
    public boolean hasKey(NumberPlateItemBean entity) {
        // Always throws, because a primitive long id has no null value that could signal a missing
        // key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public NumberPlateItemBean readEntity(Cursor cursor, int offset) {
        // Arguments follow column order. Only the nullable TEXT columns are guarded with isNull,
        // and the name string is converted only when it is present.
        NumberPlateItemBean entity = new NumberPlateItemBean( //
            cursor.isNull(offset + 0) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 0)), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // image
            cursor.getLong(offset + 2), // id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // resource
            cursor.getInt(offset + 4) // sort
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NumberPlateItemBean entity, int offset) {
        // Fills an existing instance instead of creating one, reading the same columns at the same
        // offsets as the overload above.
        entity.setName(cursor.isNull(offset + 0) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 0)));
        entity.setImage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setId(cursor.getLong(offset + 2));
        entity.setResource(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSort(cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(NumberPlateItemBean entity, long rowId) {
        // The _id column is SQLite's rowid alias, so rowId equals the id that was bound, and
        // writing it back keeps the entity and the row in agreement.
        entity.setId(rowId);
        return rowId;
    }
    
}
