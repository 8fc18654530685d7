/*
 * Maps GiftItemBean objects to rows of the GiftListDB SQLite table through greenDAO's AbstractDao,
 * keyed by a long id stored in the _id column. createTable and dropTable manage the schema.
 * bindValues writes an entity's 25 fields into a statement, and the two readEntity methods build
 * or refill an entity from a cursor row. Column order is the shared contract: a property with
 * ordinal n is bound at index n+1 and read at cursor position offset+n. The Properties list, the
 * CREATE statement, both bindValues overloads and both readEntity methods must therefore change
 * together. The map-valued name and the list-valued biographies pass through converters so they
 * can be stored as text.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.MapConverter;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;

import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "GiftListDB".
 */
public class GiftItemBeanDao extends AbstractDao<GiftItemBean, Long> {

    /**
     * Table name used by the DAO; createTable and dropTable spell the same name out literally, so
     * a change here must be made there too.
     */
    public static final String TABLENAME = "GiftListDB";

    /**
     * Properties of entity GiftItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property records its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the column's position in the row, so Id at ordinal 0 is read from
         * cursor offset+0 and bound at index 1. Only Id is flagged as primary key, and it maps to
         * the _id column.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Image = new Property(1, String.class, "image", false, "IMAGE");
        public final static Property Label = new Property(2, int.class, "label", false, "LABEL");
        public final static Property Number = new Property(3, int.class, "number", false, "NUMBER");
        public final static Property Sort = new Property(4, int.class, "sort", false, "SORT");
        public final static Property StartTime = new Property(5, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(6, long.class, "endTime", false, "END_TIME");
        public final static Property Time = new Property(7, int.class, "time", false, "TIME");
        public final static Property NobleType = new Property(8, int.class, "nobleType", false, "NOBLE_TYPE");
        public final static Property Name = new Property(9, String.class, "name", false, "NAME");
        public final static Property Price = new Property(10, int.class, "price", false, "PRICE");
        public final static Property Resource = new Property(11, String.class, "resource", false, "RESOURCE");
        public final static Property Type = new Property(12, int.class, "type", false, "TYPE");
        public final static Property Biographies = new Property(13, String.class, "biographies", false, "BIOGRAPHIES");
        public final static Property Send = new Property(14, int.class, "send", false, "SEND");
        public final static Property Show = new Property(15, int.class, "show", false, "SHOW");
        public final static Property Special = new Property(16, int.class, "special", false, "SPECIAL");
        public final static Property Desc = new Property(17, String.class, "desc", false, "DESC");
        public final static Property SendLevel = new Property(18, int.class, "sendLevel", false, "SEND_LEVEL");
        public final static Property Limit = new Property(19, int.class, "limit", false, "LIMIT");
        public final static Property NewGift = new Property(20, int.class, "newGift", false, "NEW_GIFT");
        public final static Property Wall = new Property(21, int.class, "wall", false, "WALL");
        public final static Property CharmNum = new Property(22, int.class, "charmNum", false, "CHARM_NUM");
        public final static Property SettlementNum = new Property(23, int.class, "settlementNum", false, "SETTLEMENT_NUM");
        public final static Property SettlementType = new Property(24, int.class, "settlementType", false, "SETTLEMENT_TYPE");
    }

    /**
     * Turns the name map into a single string for the NAME TEXT column and back again; this one
     * instance serves every read and write of this DAO.
     */
    private final MapConverter nameConverter = new MapConverter();
    /**
     * Does the same for the biographies list, which is stored in the BIOGRAPHIES TEXT column.
     */
    private final GiftItemBean.Converter biographiesConverter = new GiftItemBean.Converter();

    /**
     * Builds the DAO from a DaoConfig alone, with no DaoSession passed to AbstractDao.
     */
    public GiftItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the DaoSession to AbstractDao along with the config.
     */
    public GiftItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on an existing table; with false, an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every name is double-quoted, which lets SQL keywords such as DESC and LIMIT serve as
        // column names. Primitive fields get NOT NULL columns, while String, map and list fields
        // stay nullable, matching the null checks in bindValues and readEntity. Because _id is
        // INTEGER PRIMARY KEY, it is SQLite's rowid alias.
        db.execSQL("CREATE TABLE " + constraint + "\"GiftListDB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"IMAGE\" TEXT," + // 1: image
                "\"LABEL\" INTEGER NOT NULL ," + // 2: label
                "\"NUMBER\" INTEGER NOT NULL ," + // 3: number
                "\"SORT\" INTEGER NOT NULL ," + // 4: sort
                "\"START_TIME\" INTEGER NOT NULL ," + // 5: startTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 6: endTime
                "\"TIME\" INTEGER NOT NULL ," + // 7: time
                "\"NOBLE_TYPE\" INTEGER NOT NULL ," + // 8: nobleType
                "\"NAME\" TEXT," + // 9: name
                "\"PRICE\" INTEGER NOT NULL ," + // 10: price
                "\"RESOURCE\" TEXT," + // 11: resource
                "\"TYPE\" INTEGER NOT NULL ," + // 12: type
                "\"BIOGRAPHIES\" TEXT," + // 13: biographies
                "\"SEND\" INTEGER NOT NULL ," + // 14: send
                "\"SHOW\" INTEGER NOT NULL ," + // 15: show
                "\"SPECIAL\" INTEGER NOT NULL ," + // 16: special
                "\"DESC\" TEXT," + // 17: desc
                "\"SEND_LEVEL\" INTEGER NOT NULL ," + // 18: sendLevel
                "\"LIMIT\" INTEGER NOT NULL ," + // 19: limit
                "\"NEW_GIFT\" INTEGER NOT NULL ," + // 20: newGift
                "\"WALL\" INTEGER NOT NULL ," + // 21: wall
                "\"CHARM_NUM\" INTEGER NOT NULL ," + // 22: charmNum
                "\"SETTLEMENT_NUM\" INTEGER NOT NULL ," + // 23: settlementNum
                "\"SETTLEMENT_TYPE\" INTEGER NOT NULL );"); // 24: settlementType
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail; with true it is
        // a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GiftListDB\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared statement from the entity at 1-based indexes that are one more than the
     * property ordinal; for example, price (ordinal 10) goes to index 11 and settlementType
     * (ordinal 24) to index 25.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GiftItemBean entity) {
        // Clearing first matters because nullable fields are bound only when non-null. Without it,
        // a value bound for a previous entity could remain at that index instead of NULL.
        stmt.clearBindings();
        // The primitive id is always bound, so this method never leaves _id as NULL.
        stmt.bindLong(1, entity.getId());
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(2, image);
        }
        stmt.bindLong(3, entity.getLabel());
        stmt.bindLong(4, entity.getNumber());
        // getSort() is unboxed with intValue(), so sort must be non-null whenever the entity is
        // written.
        stmt.bindLong(5, entity.getSort().intValue());
        stmt.bindLong(6, entity.getStartTime());
        stmt.bindLong(7, entity.getEndTime());
        stmt.bindLong(8, entity.getTime());
        stmt.bindLong(9, entity.getNobleType());
 
        // The map is converted only when present. A null map leaves index 10 unbound, which stores
        // NULL, and readEntity turns that NULL back into a null map.
        Map<String, String> name = entity.getName();
        if (name != null) {
            stmt.bindString(10, nameConverter.convertToDatabaseValue(name));
        }
        stmt.bindLong(11, entity.getPrice());
 
        String resource = entity.getResource();
        if (resource != null) {
            stmt.bindString(12, resource);
        }
        stmt.bindLong(13, entity.getType());
 
        // Same pattern at index 14: a null list stores NULL, while any non-null list, empty ones
        // included, is stored as the converter's string.
        List<GiftItemBean.BiographiesBean> biographies = entity.getBiographies();
        if (biographies != null) {
            stmt.bindString(14, biographiesConverter.convertToDatabaseValue(biographies));
        }
        stmt.bindLong(15, entity.getSend());
        stmt.bindLong(16, entity.getShow());
        stmt.bindLong(17, entity.getSpecial());
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(18, desc);
        }
        stmt.bindLong(19, entity.getSendLevel());
        stmt.bindLong(20, entity.getLimit());
        stmt.bindLong(21, entity.getNewGift());
        stmt.bindLong(22, entity.getWall());
        stmt.bindLong(23, entity.getCharmNum());
        stmt.bindLong(24, entity.getSettlementNum());
        stmt.bindLong(25, entity.getSettlementType());
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for Android's SQLiteStatement. The two
     * must stay identical so that rows written through either one read back the same.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GiftItemBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(2, image);
        }
        stmt.bindLong(3, entity.getLabel());
        stmt.bindLong(4, entity.getNumber());
        stmt.bindLong(5, entity.getSort().intValue());
        stmt.bindLong(6, entity.getStartTime());
        stmt.bindLong(7, entity.getEndTime());
        stmt.bindLong(8, entity.getTime());
        stmt.bindLong(9, entity.getNobleType());
 
        Map<String, String> name = entity.getName();
        if (name != null) {
            stmt.bindString(10, nameConverter.convertToDatabaseValue(name));
        }
        stmt.bindLong(11, entity.getPrice());
 
        String resource = entity.getResource();
        if (resource != null) {
            stmt.bindString(12, resource);
        }
        stmt.bindLong(13, entity.getType());
 
        List<GiftItemBean.BiographiesBean> biographies = entity.getBiographies();
        if (biographies != null) {
            stmt.bindString(14, biographiesConverter.convertToDatabaseValue(biographies));
        }
        stmt.bindLong(15, entity.getSend());
        stmt.bindLong(16, entity.getShow());
        stmt.bindLong(17, entity.getSpecial());
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(18, desc);
        }
        stmt.bindLong(19, entity.getSendLevel());
        stmt.bindLong(20, entity.getLimit());
        stmt.bindLong(21, entity.getNewGift());
        stmt.bindLong(22, entity.getWall());
        stmt.bindLong(23, entity.getCharmNum());
        stmt.bindLong(24, entity.getSettlementNum());
        stmt.bindLong(25, entity.getSettlementType());
    }

    /**
     * The key is the first column of this entity, so it is read at offset+0, where offset is the
     * cursor position at which this entity's columns begin.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GiftItemBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from cursor positions offset+0 through offset+24, in constructor
        // order. Nullable columns are tested with isNull so that NULL stays Java null and the
        // converters are never called on it. Primitive columns are read directly because their NOT
        // NULL constraint always gives a value.
        GiftItemBean entity = new GiftItemBean( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // image
            cursor.getInt(offset + 2), // label
            cursor.getInt(offset + 3), // number
            cursor.getInt(offset + 4), // sort
            cursor.getLong(offset + 5), // startTime
            cursor.getLong(offset + 6), // endTime
            cursor.getInt(offset + 7), // time
            cursor.getInt(offset + 8), // nobleType
            cursor.isNull(offset + 9) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 9)), // name
            cursor.getInt(offset + 10), // price
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // resource
            cursor.getInt(offset + 12), // type
            cursor.isNull(offset + 13) ? null : biographiesConverter.convertToEntityProperty(cursor.getString(offset + 13)), // biographies
            cursor.getInt(offset + 14), // send
            cursor.getInt(offset + 15), // show
            cursor.getInt(offset + 16), // special
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // desc
            cursor.getInt(offset + 18), // sendLevel
            cursor.getInt(offset + 19), // limit
            cursor.getInt(offset + 20), // newGift
            cursor.getInt(offset + 21), // wall
            cursor.getInt(offset + 22), // charmNum
            cursor.getInt(offset + 23), // settlementNum
            cursor.getInt(offset + 24) // settlementType
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GiftItemBean entity, int offset) {
        // Refills an existing entity from the same positions as the constructing readEntity,
        // overwriting every field including the id; any column change must be made in both
        // readEntity methods.
        entity.setId(cursor.getLong(offset + 0));
        entity.setImage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLabel(cursor.getInt(offset + 2));
        entity.setNumber(cursor.getInt(offset + 3));
        entity.setSort(cursor.getInt(offset + 4));
        entity.setStartTime(cursor.getLong(offset + 5));
        entity.setEndTime(cursor.getLong(offset + 6));
        entity.setTime(cursor.getInt(offset + 7));
        entity.setNobleType(cursor.getInt(offset + 8));
        entity.setName(cursor.isNull(offset + 9) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setPrice(cursor.getInt(offset + 10));
        entity.setResource(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setType(cursor.getInt(offset + 12));
        entity.setBiographies(cursor.isNull(offset + 13) ? null : biographiesConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setSend(cursor.getInt(offset + 14));
        entity.setShow(cursor.getInt(offset + 15));
        entity.setSpecial(cursor.getInt(offset + 16));
        entity.setDesc(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSendLevel(cursor.getInt(offset + 18));
        entity.setLimit(cursor.getInt(offset + 19));
        entity.setNewGift(cursor.getInt(offset + 20));
        entity.setWall(cursor.getInt(offset + 21));
        entity.setCharmNum(cursor.getInt(offset + 22));
        entity.setSettlementNum(cursor.getInt(offset + 23));
        entity.setSettlementType(cursor.getInt(offset + 24));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GiftItemBean entity, long rowId) {
        // Receives SQLite's row id after an insert. Since _id is an INTEGER PRIMARY KEY, the row
        // id equals the stored id, so writing it back keeps the entity matched to its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GiftItemBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(GiftItemBean entity) {
        // Always throws UnsupportedOperationException for any entity; with a primitive id there is
        // no null state to test.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao perform update operations on these entities.
        return true;
    }
    
}
