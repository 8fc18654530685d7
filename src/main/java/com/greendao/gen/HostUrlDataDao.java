/*
 * Maps HostUrlData objects to rows of the SQLite table "host" for greenDAO, with the text urlName
 * column as the primary key and urlValue as a nullable text column. createTable and dropTable
 * manage the schema. The bindValues overloads copy an entity's fields into statement parameters
 * for writes, and readEntity and readKey rebuild objects and keys from cursor rows. Property
 * ordinals, CREATE TABLE column order, bind indexes minus one and cursor offsets all use 0 for
 * urlName and 1 for urlValue, so reordering one means reordering all.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.base.db.bean.HostUrlData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "host".
 */
public class HostUrlDataDao extends AbstractDao<HostUrlData, String> {

    public static final String TABLENAME = "host";

    /**
     * Properties of entity HostUrlData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument marks urlName as the primary key, and ordinal 0 is the position
         * readKey and readEntity read it from.
         */
        public final static Property UrlName = new Property(0, String.class, "urlName", true, "urlName");
        public final static Property UrlValue = new Property(1, String.class, "urlValue", false, "urlValue");
    }


    public HostUrlDataDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public HostUrlDataDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"host\" (" + //
                "\"urlName\" TEXT PRIMARY KEY NOT NULL ," + // 0: urlName
                "\"urlValue\" TEXT);"); // 1: urlValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"host\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HostUrlData entity) {
        // Statements can be reused across entities, so clearing first stores a skipped null field
        // as SQL NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        String urlName = entity.getUrlName();
        // A null urlName leaves parameter 1 NULL, which the NOT NULL primary key constraint
        // rejects when the statement runs.
        if (urlName != null) {
            stmt.bindString(1, urlName);
        }
 
        String urlValue = entity.getUrlValue();
        if (urlValue != null) {
            stmt.bindString(2, urlValue);
        }
    }

    /**
     * Binds exactly like the DatabaseStatement overload, so a change to one needs the same change
     * in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HostUrlData entity) {
        stmt.clearBindings();
 
        String urlName = entity.getUrlName();
        if (urlName != null) {
            stmt.bindString(1, urlName);
        }
 
        String urlValue = entity.getUrlValue();
        if (urlValue != null) {
            stmt.bindString(2, urlValue);
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor row, so urlName is read at
        // offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HostUrlData readEntity(Cursor cursor, int offset) {
        HostUrlData entity = new HostUrlData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // urlName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // urlValue
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HostUrlData entity, int offset) {
        // Overwrites both fields of an existing instance in place, including the key, with the
        // row's values.
        entity.setUrlName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUrlValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(HostUrlData entity, long rowId) {
        // The key is the caller-supplied urlName rather than the SQLite rowId, so inserting leaves
        // it unchanged and rowId is ignored.
        return entity.getUrlName();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(HostUrlData entity) {
        if(entity != null) {
            return entity.getUrlName();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(HostUrlData entity) {
        // An entity with a null urlName counts as having no key.
        return entity.getUrlName() != null;
    }

}
