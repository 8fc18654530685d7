/*
 * Maps GiftChipItemBean objects to rows of the SQLite table GiftChipListDB through greenDAO's
 * AbstractDao, with the id column as a Long key. createTable and dropTable manage the schema. The
 * two bindValues overloads write an entity's 25 fields into statement parameters, and the
 * readEntity methods read them back from a cursor at a given offset. The Map-typed name and the
 * list-typed biographies are stored as TEXT through two converter fields that serve both writing
 * and reading. Column order in Properties, the CREATE statement, the one-based bind indices and
 * the zero-based cursor offsets must all agree, or values land in the wrong columns.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.MapConverter;
import com.lee.module_base.api.bean.staticbean.GiftChipItemBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;

import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

public class GiftChipItemBeanDao extends AbstractDao<GiftChipItemBean, Long> {

    /**
     * The same table name is also written literally inside the createTable and dropTable SQL
     * strings, so a rename must change all three places.
     */
    public static final String TABLENAME = "GiftChipListDB";

    /**
     * Each Property's first argument is its column position, which is also the cursor offset used
     * by readEntity and one less than the bind index used by bindValues. The fourth argument marks
     * the primary key, which is set only for Id, and the last is the SQL column name.
     */
    public static class Properties {
        /**
         * Maps the primitive long id onto "_id", declared INTEGER PRIMARY KEY, so in SQLite this
         * column is the table's rowid.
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
     * Turns the Map<String, String> name into the string stored in the NAME column and back again;
     * bindValues and both readEntity methods share this one instance.
     */
    private final MapConverter nameConverter = new MapConverter();
    /**
     * Does the same for the list of GiftItemBean.BiographiesBean stored in the BIOGRAPHIES column.
     */
    private final GiftChipItemBean.Converter biographiesConverter = new GiftChipItemBean.Converter();

    public GiftChipItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public GiftChipItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true, the statement becomes "CREATE TABLE IF NOT EXISTS", so it is a no-op
     * on an existing table; with false, SQLite raises an error if the table is already there. Only
     * the five TEXT columns allow NULL, and every primitive-backed column is NOT NULL.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GiftChipListDB\" (" +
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
     * With ifExists true, dropping a missing table is tolerated; with false, SQLite reports an
     * error.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GiftChipListDB\"";
        db.execSQL(sql);
    }

    /**
     * Bind index is the property position plus one; for example, Price has position 10 and is
     * bound at 11. Clearing the bindings first matters when the statement is reused: a null image,
     * name, resource, biographies or desc is simply not bound, so it must fall back to NULL rather
     * than keep the previous entity's value.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GiftChipItemBean entity) {
        stmt.clearBindings();

        // The id is bound unconditionally, so the inserted row takes its _id from the entity
        // rather than having SQLite choose one.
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

        // The map is serialised by nameConverter before binding; a null map leaves parameter 10
        // unbound, which stores NULL.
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

        // A null list leaves parameter 14 unbound, so BIOGRAPHIES is stored as NULL and the
        // converter is never called with null.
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
     * Same binding sequence for the platform SQLiteStatement; any change to columns or indices has
     * to be repeated here and in the DatabaseStatement overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GiftChipItemBean entity) {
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

    /**
     * The key is the first of this entity's columns, so it sits at offset + 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    /**
     * offset is where this entity's columns begin in the cursor row, and column i is read at
     * offset + i; with offset 3, price would be read from cursor column 13. Nullable TEXT columns
     * are checked with isNull first, so a NULL becomes a Java null and the converters only ever
     * receive non-null strings. Arguments are passed in the order of the GiftChipItemBean
     * constructor's parameters.
     */
    @Override
    public GiftChipItemBean readEntity(Cursor cursor, int offset) {
      return  new GiftChipItemBean(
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
    }

    /**
     * Refills an existing instance with the same offsets and null checks as the constructing
     * readEntity, using setters instead of the constructor.
     */
    @Override
    public void readEntity(Cursor cursor, GiftChipItemBean entity, int offset) {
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

    /**
     * After an insert, the SQLite rowid is written back into the entity; because _id is INTEGER
     * PRIMARY KEY, that rowid is the row's _id value.
     */
    @Override
    protected final Long updateKeyAfterInsert(GiftChipItemBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity; otherwise the primitive id is boxed into a Long.
     */
    @Override
    public Long getKey(GiftChipItemBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Always throws UnsupportedOperationException, so any code path that calls hasKey on this DAO
     * fails with that exception.
     */
    @Override
    public boolean hasKey(GiftChipItemBean entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Always returns true, so AbstractDao treats this entity type as updateable.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
