/*
 * Stores BannerItemBean objects in the BANNER_ITEM_BEAN table for greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. The bindValues overloads write an entity into a
 * prepared statement, and readEntity and readKey read it back from a cursor. Every method relies
 * on the same eight-column order, with the key at ordinal 6 and SORT after it. The name map is
 * converted to TEXT by nameConverter, and the start and end times are kept as 64-bit integers.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.MapConverter;
import com.lee.module_base.api.bean.staticbean.BannerItemBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "BANNER_ITEM_BEAN".
*/
public class BannerItemBeanDao extends AbstractDao<BannerItemBean, Long> {

    public static final String TABLENAME = "BANNER_ITEM_BEAN";

    /**
     * Properties of entity BannerItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
        public final static Property Image = new Property(1, String.class, "image", false, "IMAGE");
        /**
         * LINK is an int column separate from the URI text at ordinal 3. It is NOT NULL, so it is
         * always bound.
         */
        public final static Property Link = new Property(2, int.class, "link", false, "LINK");
        public final static Property Uri = new Property(3, String.class, "uri", false, "URI");
        /**
         * Both time properties are long, bound with bindLong and read with getLong, so the full
         * 64-bit value survives a round trip.
         */
        public final static Property StartTime = new Property(4, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(5, long.class, "endTime", false, "END_TIME");
        public final static Property Id = new Property(6, long.class, "id", true, "_id");
        /**
         * SORT follows the key, so its bind index is 8 and its cursor column is offset plus 7.
         */
        public final static Property Sort = new Property(7, int.class, "sort", false, "SORT");
    }

    /**
     * The only converter in this DAO; it serialises the name map for binding and parses it again
     * on read.
     */
    private final MapConverter nameConverter = new MapConverter();

    public BannerItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public BannerItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals. For example, START_TIME is the
        // fifth column, ordinal 4, bind index 5.
        db.execSQL("CREATE TABLE " + constraint + "\"BANNER_ITEM_BEAN\" (" +
                "\"NAME\" TEXT," + // 0: name
                "\"IMAGE\" TEXT," + // 1: image
                "\"LINK\" INTEGER NOT NULL ," + // 2: link
                "\"URI\" TEXT," + // 3: uri
                "\"START_TIME\" INTEGER NOT NULL ," + // 4: startTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 5: endTime
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 6: id
                "\"SORT\" INTEGER NOT NULL );"); // 7: sort
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BANNER_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BannerItemBean entity) {
        // Needed because image, uri and a null name are skipped below. Without clearing, a reused
        // statement would keep the previous banner's values for them.
        stmt.clearBindings();
 
        Map<String, String> name = entity.getName();
        if (name != null) {
            stmt.bindString(1, nameConverter.convertToDatabaseValue(name));
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(2, image);
        }
        // Primitive columns are bound every time, even when zero, because the schema declares them
        // NOT NULL.
        stmt.bindLong(3, entity.getLink());
 
        String uri = entity.getUri();
        if (uri != null) {
            // A null uri leaves index 4 unbound, which the cleared statement writes as NULL.
            stmt.bindString(4, uri);
        }
        stmt.bindLong(5, entity.getStartTime());
        stmt.bindLong(6, entity.getEndTime());
        // The key is bound at index 7 before SORT at index 8, following the ordinal order rather
        // than putting the key last.
        stmt.bindLong(7, entity.getId());
        stmt.bindLong(8, entity.getSort());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BannerItemBean entity) {
        // Same bindings for the platform SQLiteStatement; keep it in step with the overload above.
        stmt.clearBindings();
 
        Map<String, String> name = entity.getName();
        if (name != null) {
            stmt.bindString(1, nameConverter.convertToDatabaseValue(name));
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(2, image);
        }
        stmt.bindLong(3, entity.getLink());
 
        String uri = entity.getUri();
        if (uri != null) {
            stmt.bindString(4, uri);
        }
        stmt.bindLong(5, entity.getStartTime());
        stmt.bindLong(6, entity.getEndTime());
        stmt.bindLong(7, entity.getId());
        stmt.bindLong(8, entity.getSort());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is not the last column here. With offset 0 this reads column 6, while column 7
        // holds SORT.
        return cursor.getLong(offset + 6);
    }    

    /** @inheritdoc */
    @Override
    public BannerItemBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order exactly. A row with NULL in IMAGE and URI yields a
        // banner whose image and uri are null, while link, times, id and sort are read as numbers.
        BannerItemBean entity = new BannerItemBean(
            cursor.isNull(offset + 0) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 0)), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // image
            cursor.getInt(offset + 2), // link
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // uri
            cursor.getLong(offset + 4), // startTime
            cursor.getLong(offset + 5), // endTime
            cursor.getLong(offset + 6), // id
            cursor.getInt(offset + 7) // sort
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BannerItemBean entity, int offset) {
        // Refreshes an existing banner in place with the same mapping the constructing overload
        // uses.
        entity.setName(cursor.isNull(offset + 0) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 0)));
        entity.setImage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLink(cursor.getInt(offset + 2));
        entity.setUri(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStartTime(cursor.getLong(offset + 4));
        entity.setEndTime(cursor.getLong(offset + 5));
        entity.setId(cursor.getLong(offset + 6));
        entity.setSort(cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BannerItemBean entity, long rowId) {
        // Copies the insert's row id into the entity and returns it as the key; for this table it
        // equals the bound _id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BannerItemBean entity) {
        // Returns null for a null entity, otherwise the entity's id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BannerItemBean entity) {
        // Always throws, so operations that need hasKey are not available for banners.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
