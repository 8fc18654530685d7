/*
 * Persists SearchTagItemBean objects in the SEARCH_TAG_ITEM_BEAN table through greenDAO's
 * AbstractDao. The Map-valued name field goes through a MapConverter: it becomes TEXT when bound
 * and becomes a Map again when read. Stored text therefore has to round-trip through that same
 * converter. The key is a primitive long id that is always bound, so the entity's own id, a
 * default of 0 included, becomes the row's _id.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.MapConverter;
import com.lee.module_base.api.bean.staticbean.SearchTagItemBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table "SEARCH_TAG_ITEM_BEAN".
*/
public class SearchTagItemBeanDao extends AbstractDao<SearchTagItemBean, Long> {

    public static final String TABLENAME = "SEARCH_TAG_ITEM_BEAN";

    /**
     * Properties of entity SearchTagItemBean.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
        public final static Property Color = new Property(1, String.class, "color", false, "COLOR");
        /**
         * The key is a primitive long, so it can never be null and is always written; ordinal 2
         * means bind index 3 and cursor column offset+2.
         */
        public final static Property Id = new Property(2, long.class, "id", true, "_id");
    }

    /**
     * One converter per DAO instance, used only for the name column in both bindValues overloads
     * and both readEntity forms.
     */
    private final MapConverter nameConverter = new MapConverter();

    public SearchTagItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public SearchTagItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is NOT NULL here, so inserts rely on the bound id; a plain insert of two beans with
        // the same id fails on the primary-key constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_TAG_ITEM_BEAN\" (" +
                "\"NAME\" TEXT," + // 0: name
                "\"COLOR\" TEXT," + // 1: color
                "\"_id\" INTEGER PRIMARY KEY NOT NULL );"); // 2: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_TAG_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchTagItemBean entity) {
        stmt.clearBindings();
 
        Map<String, String> name = entity.getName();
        if (name != null) {
            // Only a non-null map is converted; a null map leaves parameter 1 unbound, so after
            // clearBindings it is stored as NULL.
            stmt.bindString(1, nameConverter.convertToDatabaseValue(name));
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(2, color);
        }
        // Bound even when 0, since a primitive has no way to mark a missing key.
        stmt.bindLong(3, entity.getId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchTagItemBean entity) {
        stmt.clearBindings();
 
        Map<String, String> name = entity.getName();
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
        // No isNull check, because the _id column is declared NOT NULL.
        return cursor.getLong(offset + 2);
    }    

    /** @inheritdoc */
    @Override
    public SearchTagItemBean readEntity(Cursor cursor, int offset) {
        // A NULL name column yields a null map without calling the converter; otherwise the stored
        // text is turned back into a Map.
        SearchTagItemBean entity = new SearchTagItemBean(
            cursor.isNull(offset + 0) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 0)), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // color
            cursor.getLong(offset + 2) // id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchTagItemBean entity, int offset) {
        // Uses the same column mapping and null handling as the constructor form above.
        entity.setName(cursor.isNull(offset + 0) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 0)));
        entity.setColor(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setId(cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SearchTagItemBean entity, long rowId) {
        // For this table, rowId equals the bound id, because _id aliases SQLite's rowid.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SearchTagItemBean entity) {
        // A null entity gives null; any non-null entity yields its id boxed, never null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SearchTagItemBean entity) {
        // Every call throws, whatever the entity passed; the primitive key has no absent state for
        // this method to report.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
