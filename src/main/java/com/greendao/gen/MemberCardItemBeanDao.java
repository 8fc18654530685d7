/*
 * Persists MemberCardItemBean objects in MEMBER_CARD_ITEM_BEAN through greenDAO, with the level
 * field as the primary key column _id and min and max as NOT NULL integers. All three fields are
 * primitives, so bindValues binds every parameter without null checks and readEntity reads every
 * column directly. Column 0 is the key, and readKey, getKey and updateKeyAfterInsert all work with
 * it.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.bean.staticbean.MemberCardItemBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "MEMBER_CARD_ITEM_BEAN".
 */
public class MemberCardItemBeanDao extends AbstractDao<MemberCardItemBean, Long> {

    public static final String TABLENAME = "MEMBER_CARD_ITEM_BEAN";

    /**
     * Properties of entity MemberCardItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * level is the key and is stored in the column named _id rather than LEVEL, so queries on
         * level use this property's column name.
         */
        public final static Property Level = new Property(0, long.class, "level", true, "_id");
        public final static Property Min = new Property(1, int.class, "min", false, "MIN");
        public final static Property Max = new Property(2, int.class, "max", false, "MAX");
    }


    public MemberCardItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public MemberCardItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column is NOT NULL, matching the unconditional binds in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"MEMBER_CARD_ITEM_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: level
                "\"MIN\" INTEGER NOT NULL ," + // 1: min
                "\"MAX\" INTEGER NOT NULL );"); // 2: max
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEMBER_CARD_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MemberCardItemBean entity) {
        // Every parameter is rebound right after this, so clearing changes nothing about what is
        // written here.
        stmt.clearBindings();
        // Parameter index equals ordinal plus one: level goes to 1, min to 2 and max to 3.
        stmt.bindLong(1, entity.getLevel());
        stmt.bindLong(2, entity.getMin());
        stmt.bindLong(3, entity.getMax());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MemberCardItemBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getLevel());
        stmt.bindLong(2, entity.getMin());
        stmt.bindLong(3, entity.getMax());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MemberCardItemBean readEntity(Cursor cursor, int offset) {
        MemberCardItemBean entity = new MemberCardItemBean( //
            cursor.getLong(offset + 0), // level
            cursor.getInt(offset + 1), // min
            cursor.getInt(offset + 2) // max
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MemberCardItemBean entity, int offset) {
        // Overwrites the key as well as min and max with the row's values.
        entity.setLevel(cursor.getLong(offset + 0));
        entity.setMin(cursor.getInt(offset + 1));
        entity.setMax(cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MemberCardItemBean entity, long rowId) {
        // level is always bound on insert, so rowId equals it: a card with level 5 is stored as
        // _id 5, and setLevel(5) leaves it unchanged.
        entity.setLevel(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MemberCardItemBean entity) {
        if(entity != null) {
            return entity.getLevel();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(MemberCardItemBean entity) {
        // A primitive level always has a value, so presence cannot be checked; any base-class call
        // path using hasKey, such as save, throws for this DAO.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
