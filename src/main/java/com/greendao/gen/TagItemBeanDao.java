/*
 * Maps TagItemBean objects to TAG_ITEM_BEAN rows for the AbstractDao base class: id as the _id
 * key, tag as nullable text and sort as a required integer. The key is the first column here, so
 * placeholders 1 to 3 and cursor columns offset+0 to offset+2 follow the order id, tag, sort. The
 * Properties ordinals, createTable and these indices must change together.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.bean.staticbean.TagItemBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TAG_ITEM_BEAN": the room tags of the static resources.
 */
public class TagItemBeanDao extends AbstractDao<TagItemBean, Long> {

    public static final String TABLENAME = "TAG_ITEM_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Tag = new Property(1, String.class, "tag", false, "TAG");
        public final static Property Sort = new Property(2, int.class, "sort", false, "SORT");
    }

    public TagItemBeanDao(DaoConfig config) {
        super(config);
    }

    public TagItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // SORT is NOT NULL and is always bound from an int, so every row has a sort value; only
        // TAG may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TAG_ITEM_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL," + //
                "\"TAG\" TEXT," + //
                "\"SORT\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TAG_ITEM_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TagItemBean entity) {
        // Clearing keeps a null tag from taking the last bound value, since placeholder 2 is the
        // only one that may stay unbound.
        stmt.clearBindings();
        // The primitive id is always bound; an id never set is stored as 0.
        stmt.bindLong(1, entity.getId());
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(2, tag);
        }
        stmt.bindLong(3, entity.getSort());
    }

    /**
     * Must mirror the DatabaseStatement overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TagItemBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(2, tag);
        }
        stmt.bindLong(3, entity.getSort());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block; for example, offset 0 reads column 0.
        return cursor.getLong(offset + 0);
    }

    @Override
    public TagItemBean readEntity(Cursor cursor, int offset) {
        // Constructor order is id, tag, sort, matching columns offset+0 to offset+2. Only the tag
        // column is checked for NULL, because the other two are NOT NULL.
        return new TagItemBean(
            cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.getInt(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, TagItemBean entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setTag(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSort(cursor.getInt(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(TagItemBean entity, long rowId) {
        // _id is the SQLite rowid, so the row id of the insert becomes the entity's key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TagItemBean entity) {
        // Null comes back only for a null entity; an unsaved entity yields its primitive id, such
        // as 0.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(TagItemBean entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
