/*
 * Persists LuckyBagItemBean objects in the SQLite table LUCKY_BAG_ITEM_BEAN through greenDAO. The
 * table has three nullable text columns (name stored as text through nameConverter, image and
 * resource), three NOT NULL integer columns (price, turntableId, sort) and the primary key _id,
 * which sits at position 5 rather than first. Writes go from the entity through bindValues to
 * statement parameters 1 to 7. Reads go from the cursor through readEntity or readKey at offsets 0
 * to 6, and both follow the ordinals in Properties, which match the CREATE TABLE order.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.MapConverter;
import com.lee.module_base.api.bean.staticbean.LuckyBagItemBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "LUCKY_BAG_ITEM_BEAN".
 */
public class LuckyBagItemBeanDao extends AbstractDao<LuckyBagItemBean, Long> {

    public static final String TABLENAME = "LUCKY_BAG_ITEM_BEAN";

    /**
     * Properties of entity LuckyBagItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
        public final static Property Image = new Property(1, String.class, "image", false, "IMAGE");
        public final static Property Resource = new Property(2, String.class, "resource", false, "RESOURCE");
        public final static Property Price = new Property(3, int.class, "price", false, "PRICE");
        public final static Property TurntableId = new Property(4, int.class, "turntableId", false, "TURNTABLE_ID");
        /**
         * Ordinal 5 is the key position used by readKey, and SORT follows it at 6.
         */
        public final static Property Id = new Property(5, long.class, "id", true, "_id");
        public final static Property Sort = new Property(6, int.class, "sort", false, "SORT");
    }

    /**
     * Serializes the name Map to the text stored in NAME, and turns that text back into a Map when
     * reading.
     */
    private final MapConverter nameConverter = new MapConverter();

    public LuckyBagItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public LuckyBagItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The int columns are NOT NULL, matching bindValues, which always binds them, and
        // readEntity, which reads them with getInt without a null check; _id, as INTEGER PRIMARY
        // KEY, aliases the SQLite rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"LUCKY_BAG_ITEM_BEAN\" (" + //
                "\"NAME\" TEXT," + // 0: name
                "\"IMAGE\" TEXT," + // 1: image
                "\"RESOURCE\" TEXT," + // 2: resource
                "\"PRICE\" INTEGER NOT NULL ," + // 3: price
                "\"TURNTABLE_ID\" INTEGER NOT NULL ," + // 4: turntableId
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 5: id
                "\"SORT\" INTEGER NOT NULL );"); // 6: sort
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LUCKY_BAG_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LuckyBagItemBean entity) {
        // Clearing first turns any skipped null field into SQL NULL instead of a value left from a
        // previous bind.
        stmt.clearBindings();
 
        Map<String,String> name = entity.getName();
        if (name != null) {
            stmt.bindString(1, nameConverter.convertToDatabaseValue(name));
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(2, image);
        }
 
        String resource = entity.getResource();
        if (resource != null) {
            stmt.bindString(3, resource);
        }
        // Bind index is ordinal plus one: price has ordinal 3 and goes to parameter 4, id with
        // ordinal 5 goes to 6, and sort with ordinal 6 goes to 7.
        stmt.bindLong(4, entity.getPrice());
        stmt.bindLong(5, entity.getTurntableId());
        stmt.bindLong(6, entity.getId());
        stmt.bindLong(7, entity.getSort());
    }

    /**
     * Mirrors the DatabaseStatement overload parameter for parameter, so a change to one needs the
     * same change in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LuckyBagItemBean entity) {
        stmt.clearBindings();
 
        Map<String,String> name = entity.getName();
        if (name != null) {
            stmt.bindString(1, nameConverter.convertToDatabaseValue(name));
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(2, image);
        }
 
        String resource = entity.getResource();
        if (resource != null) {
            stmt.bindString(3, resource);
        }
        stmt.bindLong(4, entity.getPrice());
        stmt.bindLong(5, entity.getTurntableId());
        stmt.bindLong(6, entity.getId());
        stmt.bindLong(7, entity.getSort());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads offset + 5 because _id is the sixth column of this table's block in the row.
        return cursor.getLong(offset + 5);
    }    

    /** @inheritdoc */
    @Override
    public LuckyBagItemBean readEntity(Cursor cursor, int offset) {
        // Builds a new bean with the constructor's parameter order, which matches column order.
        // NULL text columns become null, while int columns are read directly.
        LuckyBagItemBean entity = new LuckyBagItemBean( //
            cursor.isNull(offset + 0) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 0)), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // image
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // resource
            cursor.getInt(offset + 3), // price
            cursor.getInt(offset + 4), // turntableId
            cursor.getLong(offset + 5), // id
            cursor.getInt(offset + 6) // sort
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LuckyBagItemBean entity, int offset) {
        // Refreshes an existing instance in place, overwriting all seven fields including the id.
        entity.setName(cursor.isNull(offset + 0) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 0)));
        entity.setImage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResource(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPrice(cursor.getInt(offset + 3));
        entity.setTurntableId(cursor.getInt(offset + 4));
        entity.setId(cursor.getLong(offset + 5));
        entity.setSort(cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(LuckyBagItemBean entity, long rowId) {
        // Since the id is always bound on insert, rowId matches it: an item with id 7 is stored as
        // _id 7, and setId(7) changes nothing.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LuckyBagItemBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(LuckyBagItemBean entity) {
        // A primitive id always has a value, so key presence cannot be checked; any base-class
        // path that relies on hasKey, such as save, throws for this DAO.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
