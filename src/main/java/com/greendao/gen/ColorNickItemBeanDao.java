/*
 * Maps ColorNickItemBean objects to rows of the COLOR_NICK_ITEM_BEAN table for greenDAO. Each
 * Property ordinal is both the column's place in a cursor row and, plus one, its bind index in a
 * statement; createTable, both bindValues and both readEntity methods all depend on that order.
 * The name map is stored as one text column through a MapConverter. The id is a primitive long
 * that doubles as the primary key, and the row id is written back into it after an insert.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.MapConverter;
import com.lee.module_base.api.bean.staticbean.ColorNickItemBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COLOR_NICK_ITEM_BEAN": the nickname colours of the static resources.
 */
public class ColorNickItemBeanDao extends AbstractDao<ColorNickItemBean, Long> {

    public static final String TABLENAME = "COLOR_NICK_ITEM_BEAN";

    /**
     * Ordinals 0 to 4 fix the column order. Changing one means changing the table definition, the
     * bind indexes and the cursor offsets together.
     */
    public static class Properties {
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property Color = new Property(2, String.class, "color", false, "COLOR");
        public final static Property Image = new Property(3, String.class, "image", false, "IMAGE");
        /**
         * The only property marked as primary key. It maps to the _id column.
         */
        public final static Property Id = new Property(4, long.class, "id", true, "_id");
    }

    /**
     * Turns the Map name into a single string for the NAME column and back. Each DAO instance has
     * its own converter.
     */
    private final MapConverter nameConverter = new MapConverter();

    public ColorNickItemBeanDao(DaoConfig config) {
        super(config);
    }

    public ColorNickItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, running this on a file that already has the table makes SQLite
        // report an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is an INTEGER PRIMARY KEY, so in SQLite it is the row id. TYPE is NOT NULL because
        // it comes from an int.
        db.execSQL("CREATE TABLE " + constraint + "\"COLOR_NICK_ITEM_BEAN\" (" + //
                "\"NAME\" TEXT," + //
                "\"TYPE\" INTEGER NOT NULL," + //
                "\"COLOR\" TEXT," + //
                "\"IMAGE\" TEXT," + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLOR_NICK_ITEM_BEAN\"");
    }

    /**
     * Binds an entity in column order, with bind index = ordinal + 1. For example, COLOR has
     * ordinal 2 and is bound at 3.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ColorNickItemBean entity) {
        // Clears values left from a previous entity, so a null field ends up as SQL NULL instead
        // of an old value.
        stmt.clearBindings();
        Map<String, String> name = entity.getName();
        if (name != null) {
            // A null map is left unbound and stored as NULL. readEntity turns NULL back into null.
            stmt.bindString(1, nameConverter.convertToDatabaseValue(name));
        }
        stmt.bindLong(2, entity.getType());
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(3, color);
        }
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(4, image);
        }
        // The id is always bound, since a primitive long cannot be null. Every insert therefore
        // carries an explicit key.
        stmt.bindLong(5, entity.getId());
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw SQLiteStatement. The two must
     * stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ColorNickItemBean entity) {
        stmt.clearBindings();
        Map<String, String> name = entity.getName();
        if (name != null) {
            stmt.bindString(1, nameConverter.convertToDatabaseValue(name));
        }
        stmt.bindLong(2, entity.getType());
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(3, color);
        }
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(4, image);
        }
        stmt.bindLong(5, entity.getId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at ordinal 4 from the start of this entity's columns. With offset 5 it is
        // read from column 9.
        return cursor.getLong(offset + 4);
    }

    @Override
    public ColorNickItemBean readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinal order. NULL text columns become null, while TYPE and _id are
        // read directly because they are NOT NULL.
        return new ColorNickItemBean(
            cursor.isNull(offset + 0) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 0)),
            cursor.getInt(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.getLong(offset + 4));
    }

    @Override
    public void readEntity(Cursor cursor, ColorNickItemBean entity, int offset) {
        // Fills an existing entity instead of creating one, using the same offsets and null
        // handling as the constructor form.
        entity.setName(cursor.isNull(offset + 0) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 0)));
        entity.setType(cursor.getInt(offset + 1));
        entity.setColor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setId(cursor.getLong(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(ColorNickItemBean entity, long rowId) {
        // Stores the SQLite row id in the entity, so its id matches the row it was inserted as.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ColorNickItemBean entity) {
        // Boxes the primitive id. A null entity gives null.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ColorNickItemBean entity) {
        // Always throws, whatever entity is passed in.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Entities of this type can be updated in place through the DAO.
        return true;
    }
}
