/*
 * Persists MedalItemBean objects in MEDAL_ITEM_BEAN through greenDAO. Four map-valued fields
 * (name, desc, progress, prize) are each serialized to text by their own MapConverter, the level
 * list is serialized by MedalItemBean.Converter, and image is plain text. sort is a NOT NULL
 * integer, and id is the primary key _id at position 5. bindValues writes fields to parameters 1
 * to 8 and readEntity reads offsets 0 to 7, using each field's converter in opposite directions,
 * and every stage must keep the column order from Properties and CREATE TABLE.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.MapConverter;
import com.lee.module_base.api.bean.staticbean.MedalItemBean;

import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "MEDAL_ITEM_BEAN".
 */
public class MedalItemBeanDao extends AbstractDao<MedalItemBean, Long> {

    public static final String TABLENAME = "MEDAL_ITEM_BEAN";

    /**
     * Properties of entity MedalItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
        public final static Property Sort = new Property(1, int.class, "sort", false, "SORT");
        /**
         * Every column name in the SQL below is quoted, which matters for DESC since it is also an
         * SQL keyword.
         */
        public final static Property Desc = new Property(2, String.class, "desc", false, "DESC");
        public final static Property Progress = new Property(3, String.class, "progress", false, "PROGRESS");
        public final static Property Prize = new Property(4, String.class, "prize", false, "PRIZE");
        public final static Property Id = new Property(5, long.class, "id", true, "_id");
        public final static Property Level = new Property(6, String.class, "level", false, "LEVEL");
        public final static Property Image = new Property(7, String.class, "image", false, "IMAGE");
    }

    /**
     * There is one converter instance per map field, and each is used for writing and reading its
     * own column only.
     */
    private final MapConverter nameConverter = new MapConverter();
    private final MapConverter descConverter = new MapConverter();
    private final MapConverter progressConverter = new MapConverter();
    private final MapConverter prizeConverter = new MapConverter();
    /**
     * Converts the List of MedalItemBean.LeveBean in the level field to the text stored in LEVEL,
     * and back again on read.
     */
    private final MedalItemBean.Converter levelConverter = new MedalItemBean.Converter();

    public MedalItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public MedalItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is the rowid alias and sits between PRIZE and LEVEL, so key reads use offset + 5
        // rather than offset + 0.
        db.execSQL("CREATE TABLE " + constraint + "\"MEDAL_ITEM_BEAN\" (" + //
                "\"NAME\" TEXT," + // 0: name
                "\"SORT\" INTEGER NOT NULL ," + // 1: sort
                "\"DESC\" TEXT," + // 2: desc
                "\"PROGRESS\" TEXT," + // 3: progress
                "\"PRIZE\" TEXT," + // 4: prize
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 5: id
                "\"LEVEL\" TEXT," + // 6: level
                "\"IMAGE\" TEXT);"); // 7: image
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEDAL_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MedalItemBean entity) {
        // Clearing first means each null field skipped below is stored as NULL, not as a value
        // from an earlier bind on the same statement.
        stmt.clearBindings();
 
        Map<String,String> name = entity.getName();
        if (name != null) {
            stmt.bindString(1, nameConverter.convertToDatabaseValue(name));
        }
        // sort is a primitive int, so it is bound even when zero, which keeps its NOT NULL column
        // satisfied.
        stmt.bindLong(2, entity.getSort());
 
        Map<String,String> desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(3, descConverter.convertToDatabaseValue(desc));
        }
 
        Map<String,String> progress = entity.getProgress();
        if (progress != null) {
            stmt.bindString(4, progressConverter.convertToDatabaseValue(progress));
        }
 
        Map<String,String> prize = entity.getPrize();
        if (prize != null) {
            stmt.bindString(5, prizeConverter.convertToDatabaseValue(prize));
        }
        stmt.bindLong(6, entity.getId());
 
        // A null list leaves LEVEL as NULL; an empty list is not null, so it still goes through
        // the converter.
        List<MedalItemBean.LeveBean> level = entity.getLevel();
        if (level != null) {
            stmt.bindString(7, levelConverter.convertToDatabaseValue(level));
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(8, image);
        }
    }

    /**
     * Must match the DatabaseStatement overload exactly, including converter use and the 1 to 8
     * parameter order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MedalItemBean entity) {
        stmt.clearBindings();
 
        Map<String,String> name = entity.getName();
        if (name != null) {
            stmt.bindString(1, nameConverter.convertToDatabaseValue(name));
        }
        stmt.bindLong(2, entity.getSort());
 
        Map<String,String> desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(3, descConverter.convertToDatabaseValue(desc));
        }
 
        Map<String,String> progress = entity.getProgress();
        if (progress != null) {
            stmt.bindString(4, progressConverter.convertToDatabaseValue(progress));
        }
 
        Map<String,String> prize = entity.getPrize();
        if (prize != null) {
            stmt.bindString(5, prizeConverter.convertToDatabaseValue(prize));
        }
        stmt.bindLong(6, entity.getId());
 
        List<MedalItemBean.LeveBean> level = entity.getLevel();
        if (level != null) {
            stmt.bindString(7, levelConverter.convertToDatabaseValue(level));
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(8, image);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id has ordinal 5, so the key is read at offset + 5, with no null check since the column
        // is NOT NULL.
        return cursor.getLong(offset + 5);
    }    

    /** @inheritdoc */
    @Override
    public MedalItemBean readEntity(Cursor cursor, int offset) {
        // Each converted column is checked for NULL first, so a NULL column gives a null field and
        // the converter only receives non-null text.
        MedalItemBean entity = new MedalItemBean( //
            cursor.isNull(offset + 0) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 0)), // name
            cursor.getInt(offset + 1), // sort
            cursor.isNull(offset + 2) ? null : descConverter.convertToEntityProperty(cursor.getString(offset + 2)), // desc
            cursor.isNull(offset + 3) ? null : progressConverter.convertToEntityProperty(cursor.getString(offset + 3)), // progress
            cursor.isNull(offset + 4) ? null : prizeConverter.convertToEntityProperty(cursor.getString(offset + 4)), // prize
            cursor.getLong(offset + 5), // id
            cursor.isNull(offset + 6) ? null : levelConverter.convertToEntityProperty(cursor.getString(offset + 6)), // level
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // image
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MedalItemBean entity, int offset) {
        // Overwrites all eight fields of an existing instance, running the same converters as the
        // constructor path.
        entity.setName(cursor.isNull(offset + 0) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 0)));
        entity.setSort(cursor.getInt(offset + 1));
        entity.setDesc(cursor.isNull(offset + 2) ? null : descConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setProgress(cursor.isNull(offset + 3) ? null : progressConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setPrize(cursor.isNull(offset + 4) ? null : prizeConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setId(cursor.getLong(offset + 5));
        entity.setLevel(cursor.isNull(offset + 6) ? null : levelConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setImage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MedalItemBean entity, long rowId) {
        // Because the id is always bound on insert, rowId equals it: a medal with id 3 is stored
        // as _id 3, and setId(3) leaves it as is.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MedalItemBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(MedalItemBean entity) {
        // With a primitive id there is no null to mark an unsaved entity, so this throws, and
        // base-class operations that call hasKey, such as save, fail for this DAO.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
