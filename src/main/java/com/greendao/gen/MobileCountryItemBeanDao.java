/*
 * Maps MobileCountryItemBean objects to rows of a SQLite table and back, on top of greenDAO's
 * AbstractDao. createTable and dropTable manage the table. The two bindValues overloads write an
 * entity's fields into a prepared insert or update statement, and readKey and the readEntity pair
 * read them back from a cursor. Properties, the CREATE TABLE column list, the bind indexes and the
 * cursor offsets all share one column order, ordinal 0 to 6 with the primary key last, so a column
 * that is added or moved has to change in all of them together. The name field is a Map kept in
 * one TEXT column through nameConverter.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.MapConverter;
import com.lee.module_base.api.bean.staticbean.MobileCountryItemBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "MOBILE_COUNTRY_ITEM_BEAN".
*/
public class MobileCountryItemBeanDao extends AbstractDao<MobileCountryItemBean, Long> {

    public static final String TABLENAME = "MOBILE_COUNTRY_ITEM_BEAN";

    /**
     * Properties of entity MobileCountryItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal. bindValues binds it at ordinal
         * plus one because statement parameters are 1-based, and readEntity reads it at offset
         * plus ordinal; abbr, for example, is ordinal 5, parameter 6 and offset + 5.
         */
        public final static Property AreaCode = new Property(0, String.class, "areaCode", false, "AREA_CODE");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property ImageUrl = new Property(2, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property State = new Property(3, int.class, "state", false, "STATE");
        public final static Property Sort = new Property(4, int.class, "sort", false, "SORT");
        public final static Property Abbr = new Property(5, String.class, "abbr", false, "ABBR");
        /**
         * The true flag marks the primary key, stored in the _id column and placed last in the
         * order, which is why readKey reads offset + 6.
         */
        public final static Property Id = new Property(6, long.class, "id", true, "_id");
    }

    /**
     * Turns the name Map into one string on write and back into a Map on read; no other field of
     * this entity goes through a converter.
     */
    private final MapConverter nameConverter = new MapConverter();


    public MobileCountryItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public MobileCountryItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // Without IF NOT EXISTS, SQLite raises an error when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MOBILE_COUNTRY_ITEM_BEAN\" (" + //
                "\"AREA_CODE\" TEXT," + // 0: areaCode
                "\"NAME\" TEXT," + // 1: name
                "\"IMAGE_URL\" TEXT," + // 2: imageUrl
                "\"STATE\" INTEGER NOT NULL ," + // 3: state
                "\"SORT\" INTEGER NOT NULL ," + // 4: sort
                "\"ABBR\" TEXT," + // 5: abbr
                "\"_id\" INTEGER PRIMARY KEY NOT NULL );"); // 6: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MOBILE_COUNTRY_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MobileCountryItemBean entity) {
        // A statement can be reused across entities, so clearing it first means every parameter
        // left unbound below is NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        String areaCode = entity.getAreaCode();
        if (areaCode != null) {
            stmt.bindString(1, areaCode);
        }
 
        Map<String,String> name = entity.getName();
        if (name != null) {
            // A null map never reaches the converter; its parameter stays unbound, so NAME is
            // stored as NULL.
            stmt.bindString(2, nameConverter.convertToDatabaseValue(name));
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(3, imageUrl);
        }
        // state and sort are primitives and are bound every time, which matches their NOT NULL
        // columns.
        stmt.bindLong(4, entity.getState());
        stmt.bindLong(5, entity.getSort());
 
        String abbr = entity.getAbbr();
        if (abbr != null) {
            stmt.bindString(6, abbr);
        }
        // The id is bound on every insert, so the row gets the entity's own key rather than one
        // chosen by SQLite.
        stmt.bindLong(7, entity.getId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MobileCountryItemBean entity) {
        stmt.clearBindings();
 
        String areaCode = entity.getAreaCode();
        if (areaCode != null) {
            stmt.bindString(1, areaCode);
        }
 
        Map<String,String> name = entity.getName();
        if (name != null) {
            stmt.bindString(2, nameConverter.convertToDatabaseValue(name));
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(3, imageUrl);
        }
        stmt.bindLong(4, entity.getState());
        stmt.bindLong(5, entity.getSort());
 
        String abbr = entity.getAbbr();
        if (abbr != null) {
            stmt.bindString(6, abbr);
        }
        stmt.bindLong(7, entity.getId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor: with offset 0 the key is
        // column 6, and with offset 3 it is column 9.
        return cursor.getLong(offset + 6);
    }    

    @Override
    public Long getKey(MobileCountryItemBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override 
    public boolean hasKey(MobileCountryItemBean entity) {
        // Every call throws, because the primitive long id has no empty value that could mark a
        // missing key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public MobileCountryItemBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order. Nullable TEXT columns are checked with
        // isNull, so a NULL stays null and, for name, never reaches the converter; NOT NULL
        // integer columns are read directly.
        MobileCountryItemBean entity = new MobileCountryItemBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // areaCode
            cursor.isNull(offset + 1) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 1)), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imageUrl
            cursor.getInt(offset + 3), // state
            cursor.getInt(offset + 4), // sort
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // abbr
            cursor.getLong(offset + 6) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MobileCountryItemBean entity, int offset) {
        // Overwrites each field of an existing instance in place, reading the same columns at the
        // same offsets as the overload that builds a new instance.
        entity.setAreaCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setImageUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setState(cursor.getInt(offset + 3));
        entity.setSort(cursor.getInt(offset + 4));
        entity.setAbbr(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setId(cursor.getLong(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MobileCountryItemBean entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY and so is SQLite's rowid. When an explicit id such as 42
        // was bound, rowId is also 42, and writing it back leaves the entity's id unchanged.
        entity.setId(rowId);
        return rowId;
    }
    
}
