/*
 * Maps DynamicHeadItemBean objects to rows of DYNAMIC_HEAD_ITEM_BEAN and back for the AbstractDao
 * base class, which calls these hooks when it inserts, updates and loads entities. The name map is
 * kept in one TEXT column as JSON through nameConverter, image as plain text and id as the _id
 * primary key. Writing binds placeholders 1 to 3 and reading takes cursor columns offset+0 to
 * offset+2, both in the column order of createTable. So the Properties ordinals, the table and
 * these indices must change together.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.MapConverter;
import com.lee.module_base.api.bean.staticbean.DynamicHeadItemBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DYNAMIC_HEAD_ITEM_BEAN": the animated avatars of the static resources.
 */
public class DynamicHeadItemBeanDao extends AbstractDao<DynamicHeadItemBean, Long> {

    public static final String TABLENAME = "DYNAMIC_HEAD_ITEM_BEAN";

    public static class Properties {
        /**
         * Ordinals 0 to 2 are the column positions that readEntity reads; Id is the primary key
         * and maps to the _id column.
         */
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
        public final static Property Image = new Property(1, String.class, "image", false, "IMAGE");
        public final static Property Id = new Property(2, long.class, "id", true, "_id");
    }

    /**
     * One converter serves both ways: map to JSON when binding, and JSON to map when reading.
     */
    private final MapConverter nameConverter = new MapConverter();

    public DynamicHeadItemBeanDao(DaoConfig config) {
        super(config);
    }

    public DynamicHeadItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id INTEGER PRIMARY KEY makes the id the SQLite rowid, which is why updateKeyAfterInsert
        // can copy the row id into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"DYNAMIC_HEAD_ITEM_BEAN\" (" + //
                "\"NAME\" TEXT," + //
                "\"IMAGE\" TEXT," + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DYNAMIC_HEAD_ITEM_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DynamicHeadItemBean entity) {
        // Clearing first matters because a statement can be reused: a null name or image leaves
        // its placeholder unbound, so it is written as NULL rather than the previous entity's
        // value.
        stmt.clearBindings();
        Map<String, String> name = entity.getName();
        if (name != null) {
            stmt.bindString(1, nameConverter.convertToDatabaseValue(name));
        }
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(2, image);
        }
        // id is a primitive long, so it is always bound; an entity whose id was never set is
        // stored with key 0.
        stmt.bindLong(3, entity.getId());
    }

    /**
     * Same binding as the DatabaseStatement overload but on the Android statement; the two must
     * stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DynamicHeadItemBean entity) {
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
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the third column of the entity's block; for example, with offset 4 it is read
        // from column 6.
        return cursor.getLong(offset + 2);
    }

    @Override
    public DynamicHeadItemBean readEntity(Cursor cursor, int offset) {
        // A NULL column gives a null field, while a non-null NAME is parsed from JSON back into a
        // map by the converter.
        return new DynamicHeadItemBean(
            cursor.isNull(offset + 0) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 0)),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.getLong(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, DynamicHeadItemBean entity, int offset) {
        // Refills an existing object in place, with the same column rules as the constructing
        // form.
        entity.setName(cursor.isNull(offset + 0) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 0)));
        entity.setImage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setId(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(DynamicHeadItemBean entity, long rowId) {
        // The SQLite row id is the _id key, so it becomes the entity's id and the returned key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DynamicHeadItemBean entity) {
        // Boxes the primitive id; null comes back only for a null entity, never for an unsaved
        // one.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DynamicHeadItemBean entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
