/*
 * Maps CountryItemBean objects to the COUNTRY_ITEM_BEAN table for greenDAO. The four columns
 * follow the Property ordinals in Properties. Statements bind at ordinal + 1, and cursor reads use
 * offset + ordinal. The name map goes through a MapConverter into one text column. The primitive
 * id serves as the key and is replaced by the row id after each insert.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.MapConverter;
import com.lee.module_base.api.bean.staticbean.CountryItemBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COUNTRY_ITEM_BEAN": the countries of the static resources.
 */
public class CountryItemBeanDao extends AbstractDao<CountryItemBean, Long> {

    public static final String TABLENAME = "COUNTRY_ITEM_BEAN";

    /**
     * NAME 0, IMAGE 1, SORT 2, _id 3. The table layout, the bind indexes and the cursor offsets
     * all rely on this order.
     */
    public static class Properties {
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
        public final static Property Image = new Property(1, String.class, "image", false, "IMAGE");
        public final static Property Sort = new Property(2, int.class, "sort", false, "SORT");
        public final static Property Id = new Property(3, long.class, "id", true, "_id");
    }

    /**
     * Converts the Map name to the NAME text and back. Each DAO instance holds its own converter.
     */
    private final MapConverter nameConverter = new MapConverter();

    public CountryItemBeanDao(DaoConfig config) {
        super(config);
    }

    public CountryItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // SORT comes from an int and is NOT NULL. _id is the SQLite row id because it is an
        // INTEGER PRIMARY KEY.
        db.execSQL("CREATE TABLE " + constraint + "\"COUNTRY_ITEM_BEAN\" (" + //
                "\"NAME\" TEXT," + //
                "\"IMAGE\" TEXT," + //
                "\"SORT\" INTEGER NOT NULL," + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COUNTRY_ITEM_BEAN\"");
    }

    /**
     * Binds the entity's fields one index past their ordinal. For example, SORT (ordinal 2) is
     * bound at 3.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CountryItemBean entity) {
        // Without this reset, a null name or image would keep whatever the previous entity bound
        // there.
        stmt.clearBindings();
        Map<String, String> name = entity.getName();
        if (name != null) {
            stmt.bindString(1, nameConverter.convertToDatabaseValue(name));
        }
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(2, image);
        }
        // sort and id are primitives, so both are always bound.
        stmt.bindLong(3, entity.getSort());
        stmt.bindLong(4, entity.getId());
    }

    /**
     * Mirrors the DatabaseStatement overload for a plain SQLiteStatement. Any change to one needs
     * the same change in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CountryItemBean entity) {
        stmt.clearBindings();
        Map<String, String> name = entity.getName();
        if (name != null) {
            stmt.bindString(1, nameConverter.convertToDatabaseValue(name));
        }
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(2, image);
        }
        stmt.bindLong(3, entity.getSort());
        stmt.bindLong(4, entity.getId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is the fourth column, so it is read at offset + 3.
        return cursor.getLong(offset + 3);
    }

    @Override
    public CountryItemBean readEntity(Cursor cursor, int offset) {
        // Reads the columns in ordinal order and maps NULL in the text columns to null. getInt and
        // getLong read SORT and _id as they are.
        return new CountryItemBean(
            cursor.isNull(offset + 0) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 0)),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.getInt(offset + 2),
            cursor.getLong(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, CountryItemBean entity, int offset) {
        // Fills a given entity with the same column reads as the method above.
        entity.setName(cursor.isNull(offset + 0) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 0)));
        entity.setImage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSort(cursor.getInt(offset + 2));
        entity.setId(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(CountryItemBean entity, long rowId) {
        // Puts the insert's row id into the entity, so it matches the stored row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CountryItemBean entity) {
        // Returns null for a null entity, and the boxed id otherwise.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CountryItemBean entity) {
        // Throws UnsupportedOperationException on every call.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
