/*
 * Maps GiftFreeItemBean objects to rows of the SQLite table GiftFreeListDB through greenDAO's
 * AbstractDao, with the long id as primary key. One column order is shared by the Properties
 * ordinals, the CREATE TABLE statement, the 1-based bind indexes in bindValues and the 0-based
 * cursor offsets in readEntity, so a column must be added or moved in all four places together.
 * The name map and the biographies list are stored as TEXT through two converter instances held by
 * this DAO, and the five TEXT columns are the only ones that may hold NULL.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.MapConverter;
import com.lee.module_base.api.bean.staticbean.GiftFreeItemBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;

import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "GiftFreeListDB".
 */
public class GiftFreeItemBeanDao extends AbstractDao<GiftFreeItemBean, Long> {

    /**
     * createTable and dropTable repeat this name as a literal instead of using the constant, so
     * renaming the table means changing all three strings.
     */
    public static final String TABLENAME = "GiftFreeListDB";

    /**
     * Properties of entity GiftFreeItemBean.
     */
    public static class Properties {
        /**
         * Each ordinal equals the column's cursor offset and is one less than its bind index in
         * bindValues, e.g. Id is ordinal 0, offset 0, bind index 1; the true flag marks it as the
         * primary key stored in "_id".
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
        /**
         * Declared with String.class, yet the entity holds a Map here; the column only ever stores
         * the text that nameConverter produces.
         */
        public final static Property Name = new Property(9, String.class, "name", false, "NAME");
        public final static Property Price = new Property(10, int.class, "price", false, "PRICE");
        public final static Property Resource = new Property(11, String.class, "resource", false, "RESOURCE");
        public final static Property Type = new Property(12, int.class, "type", false, "TYPE");
        /**
         * Like Name, this column holds converter text; biographiesConverter turns the entity's
         * list to and from this string.
         */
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

    ;

    /**
     * Turns the name map into the NAME text in bindValues and parses it back in readEntity; both
     * directions must stay symmetric or stored names will not read back.
     */
    private final MapConverter nameConverter = new MapConverter();
    /**
     * Handles the biographies list for column 13 the same way nameConverter handles names.
     */
    private final GiftFreeItemBean.Converter biographiesConverter = new GiftFreeItemBean.Converter();

    /**
     * Builds the DAO from the table configuration alone, with no session.
     */
    public GiftFreeItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    /**
     * Passes the session to AbstractDao so that session-level operations work with this DAO.
     */
    public GiftFreeItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "GiftFreeListDB",
        // so repeating the call on an existing table does nothing; with false SQLite raises an
        // error if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is declared INTEGER PRIMARY KEY, which makes it SQLite's rowid, so the rowId from an
        // insert is this id; every INTEGER column is NOT NULL, and only IMAGE, NAME, RESOURCE,
        // BIOGRAPHIES and DESC can be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"GiftFreeListDB\" (" +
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

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GiftFreeListDB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GiftFreeItemBean entity) {
        // Statements are reused across entities, so old bindings are cleared first; otherwise a
        // null field that is skipped below would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();

        // The id is bound unconditionally, so an insert stores the entity's own id value instead
        // of letting SQLite pick one.
        stmt.bindLong(1, entity.getId());

        String image = entity.getImage();
        // A null string is left unbound, and after clearBindings an unbound parameter is written
        // as NULL, which the nullable TEXT column allows.
        if (image != null) {
            stmt.bindString(2, image);
        }
        stmt.bindLong(3, entity.getLabel());
        stmt.bindLong(4, entity.getNumber());
        stmt.bindLong(5, entity.getSort());
        stmt.bindLong(6, entity.getStartTime());
        stmt.bindLong(7, entity.getEndTime());
        stmt.bindLong(8, entity.getTime());
        stmt.bindLong(9, entity.getNobleType());

        Map<String, String> name = entity.getName();
        if (name != null) {
            // The map is serialized only when present; a null map leaves parameter 10 unbound and
            // the column NULL.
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
            // A null list leaves BIOGRAPHIES NULL, and readEntity then returns null without
            // calling the converter.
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
     * Mirrors the DatabaseStatement version for Android's SQLiteStatement; any change to the
     * binding order has to be made in both methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GiftFreeItemBean entity) {
        stmt.clearBindings();

        stmt.bindLong(1, entity.getId());

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(2, image);
        }
        stmt.bindLong(3, entity.getLabel());
        stmt.bindLong(4, entity.getNumber());
        stmt.bindLong(5, entity.getSort());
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

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The id is the first column, so it sits at offset + 0; offset is where this entity's
        // columns begin in the cursor row.
        return cursor.getLong(offset + 0);
    }

    @Override
    public GiftFreeItemBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order; with offset 0 the columns at 0 through 24 are read,
        // and with offset 25 those at 25 through 49. Nullable columns are checked with isNull
        // first, so NULL text gives null and the converters are never handed a null string.
        GiftFreeItemBean entity = new GiftFreeItemBean(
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
        // The new entity carries every column value, including the id.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GiftFreeItemBean entity, int offset) {
        // Fills an existing instance in place using the same offsets and null checks as the
        // constructor form above, so the two readEntity methods must be changed together.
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

    @Override
    protected final Long updateKeyAfterInsert(GiftFreeItemBean entity, long rowId) {
        // Because _id is the rowid, the rowId SQLite returns is the stored id, e.g. an insert that
        // returns 7 sets the entity's id to 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GiftFreeItemBean entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GiftFreeItemBean entity) {
        // Any call throws, so code handling this entity has to use getKey instead of asking
        // whether a key exists.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type can be updated and refreshed
        // in place through their setters, which readEntity with an existing instance relies on.
        return true;
    }

}
