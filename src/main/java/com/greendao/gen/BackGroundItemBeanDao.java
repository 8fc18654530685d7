/*
 * Maps BackGroundItemBean objects to rows of the BACK_GROUND_ITEM_BEAN SQLite table for greenDAO's
 * AbstractDao, which calls these overrides during inserts, updates, loads and key lookups.
 * createTable and dropTable manage the schema. The two bindValues methods write an entity into a
 * prepared statement. The readEntity and readKey methods read a cursor row back. All of them share
 * one column order: a Properties ordinal is the cursor column relative to offset, and the ordinal
 * plus one is the 1-based bind index. The name map goes through the shared nameConverter in both
 * directions and is stored as TEXT.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.MapConverter;
import com.lee.module_base.api.bean.staticbean.BackGroundItemBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "BACK_GROUND_ITEM_BEAN".
*/
public class BackGroundItemBeanDao extends AbstractDao<BackGroundItemBean, Long> {

    public static final String TABLENAME = "BACK_GROUND_ITEM_BEAN";

    /**
     * Properties of entity BackGroundItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The entity keeps this value as a Map<String, String>, while the NAME column holds the
         * text that nameConverter produces from it.
         */
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
        public final static Property BackGroundImageUrl = new Property(1, String.class, "backGroundImageUrl", false, "BACK_GROUND_IMAGE_URL");
        public final static Property Price = new Property(2, int.class, "price", false, "PRICE");
        public final static Property ValidityDay = new Property(3, int.class, "validityDay", false, "VALIDITY_DAY");
        public final static Property State = new Property(4, int.class, "state", false, "STATE");
        public final static Property Sort = new Property(5, int.class, "sort", false, "SORT");
        /**
         * The key comes last, at ordinal 6, and maps to the _id column. As a primitive long it
         * always has a value, so it is never left unbound.
         */
        public final static Property Id = new Property(6, long.class, "id", true, "_id");
    }

    /**
     * One converter instance serves every bind and read in this DAO, turning the name map into
     * TEXT and back.
     */
    private final MapConverter nameConverter = new MapConverter();

    public BackGroundItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public BackGroundItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BACK_GROUND_ITEM_BEAN\" (" +
                "\"NAME\" TEXT," + // 0: name
                "\"BACK_GROUND_IMAGE_URL\" TEXT," + // 1: backGroundImageUrl
                "\"PRICE\" INTEGER NOT NULL ," + // 2: price
                "\"VALIDITY_DAY\" INTEGER NOT NULL ," + // 3: validityDay
                "\"STATE\" INTEGER NOT NULL ," + // 4: state
                "\"SORT\" INTEGER NOT NULL ," + // 5: sort
                "\"_id\" INTEGER PRIMARY KEY NOT NULL );"); // 6: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BACK_GROUND_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BackGroundItemBean entity) {
        // Null fields are skipped rather than bound. Without clearing first, a reused statement
        // would carry the previous entity's value into that parameter instead of NULL.
        stmt.clearBindings();
 
        Map<String, String> name = entity.getName();
        if (name != null) {
            // Bind index 1 matches Property ordinal 0, because bind indexes are 1-based while
            // ordinals and cursor columns are 0-based.
            stmt.bindString(1, nameConverter.convertToDatabaseValue(name));
        }
 
        String backGroundImageUrl = entity.getBackGroundImageUrl();
        if (backGroundImageUrl != null) {
            stmt.bindString(2, backGroundImageUrl);
        }
        stmt.bindLong(3, entity.getPrice());
        stmt.bindLong(4, entity.getValidityDay());
        stmt.bindLong(5, entity.getState());
        stmt.bindLong(6, entity.getSort());
        // The id is bound unconditionally, so an insert writes the entity's own id as _id rather
        // than letting SQLite choose one.
        stmt.bindLong(7, entity.getId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BackGroundItemBean entity) {
        // Writes the same bindings as the DatabaseStatement overload, here for the platform
        // SQLiteStatement. A change to one overload must be made in the other, so both paths write
        // identical rows.
        stmt.clearBindings();
 
        Map<String, String> name = entity.getName();
        if (name != null) {
            stmt.bindString(1, nameConverter.convertToDatabaseValue(name));
        }
 
        String backGroundImageUrl = entity.getBackGroundImageUrl();
        if (backGroundImageUrl != null) {
            stmt.bindString(2, backGroundImageUrl);
        }
        stmt.bindLong(3, entity.getPrice());
        stmt.bindLong(4, entity.getValidityDay());
        stmt.bindLong(5, entity.getState());
        stmt.bindLong(6, entity.getSort());
        stmt.bindLong(7, entity.getId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at ordinal 6. With offset 0 this reads column 6; when the row starts with
        // three other columns (offset 3) it reads column 9.
        return cursor.getLong(offset + 6);
    }    

    /** @inheritdoc */
    @Override
    public BackGroundItemBean readEntity(Cursor cursor, int offset) {
        // The two text columns are checked with isNull, so a NULL becomes null instead of reaching
        // the converter. The int columns are NOT NULL in the schema and are read directly.
        BackGroundItemBean entity = new BackGroundItemBean(
            cursor.isNull(offset + 0) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 0)), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // backGroundImageUrl
            cursor.getInt(offset + 2), // price
            cursor.getInt(offset + 3), // validityDay
            cursor.getInt(offset + 4), // state
            cursor.getInt(offset + 5), // sort
            cursor.getLong(offset + 6) // id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BackGroundItemBean entity, int offset) {
        // Refreshes an existing instance in place, using the same column-to-field mapping as the
        // constructing overload above.
        entity.setName(cursor.isNull(offset + 0) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 0)));
        entity.setBackGroundImageUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPrice(cursor.getInt(offset + 2));
        entity.setValidityDay(cursor.getInt(offset + 3));
        entity.setState(cursor.getInt(offset + 4));
        entity.setSort(cursor.getInt(offset + 5));
        entity.setId(cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BackGroundItemBean entity, long rowId) {
        // Copies the row id returned by the insert into the entity and returns it as the key. For
        // this INTEGER PRIMARY KEY table the row id is the _id value.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BackGroundItemBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BackGroundItemBean entity) {
        // Every call throws, whatever the entity. Any AbstractDao operation that asks whether this
        // entity has a key ends in this exception.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
