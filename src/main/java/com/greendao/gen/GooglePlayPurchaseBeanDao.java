/*
 * Stores GooglePlayPurchaseBean objects in a five-column table that has no primary key, so the
 * DAO's key type is Void and every key method returns null or false. createTable also builds a
 * unique index on ORDER_ID. That index makes SQLite reject a second row with the same non-null
 * order id while still allowing several rows whose ORDER_ID is NULL. bindValues writes each field
 * at the index one above its property ordinal, and readEntity reads it back at offset plus the
 * ordinal.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.bean.user.GooglePlayPurchaseBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "GooglePlayPurchaseBean".
 */
public class GooglePlayPurchaseBeanDao extends AbstractDao<GooglePlayPurchaseBean, Void> {

    /**
     * Table name that createTable, dropTable and the index statement also spell out literally, so
     * all of them must stay in step.
     */
    public static final String TABLENAME = "GooglePlayPurchaseBean";

    /**
     * Properties of entity GooglePlayPurchaseBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * No Property here is flagged as primary key; ordinals 0 to 4 give the column order used
         * for binding and reading. orderId has the boxed Long type, so it may be null.
         */
        public final static Property PlatformProductId = new Property(0, String.class, "platformProductId", false, "PLATFORM_PRODUCT_ID");
        public final static Property OrderId = new Property(1, Long.class, "orderId", false, "ORDER_ID");
        public final static Property Signature = new Property(2, String.class, "signature", false, "SIGNATURE");
        public final static Property PurchaseData = new Property(3, String.class, "purchaseData", false, "PURCHASE_DATA");
        public final static Property Num = new Property(4, int.class, "num", false, "NUM");
    }


    public GooglePlayPurchaseBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public GooglePlayPurchaseBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only NUM is NOT NULL, matching the one primitive field; the other four columns accept
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"GooglePlayPurchaseBean\" (" + //
                "\"PLATFORM_PRODUCT_ID\" TEXT," + // 0: platformProductId
                "\"ORDER_ID\" INTEGER," + // 1: orderId
                "\"SIGNATURE\" TEXT," + // 2: signature
                "\"PURCHASE_DATA\" TEXT," + // 3: purchaseData
                "\"NUM\" INTEGER NOT NULL );"); // 4: num
        // Reuses the IF NOT EXISTS prefix, so with ifNotExists true the index creation is skipped
        // when the index already exists. In SQLite, dropping the table also removes this index, so
        // dropTable needs no separate statement for it.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_GooglePlayPurchaseBean_ORDER_ID ON \"GooglePlayPurchaseBean\"" +
                " (\"ORDER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GooglePlayPurchaseBean\"";
        db.execSQL(sql);
    }

    /**
     * After clearBindings, each nullable field is bound only when non-null and is otherwise left
     * as NULL; num is always bound at index 5.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GooglePlayPurchaseBean entity) {
        stmt.clearBindings();
 
        String platformProductId = entity.getPlatformProductId();
        if (platformProductId != null) {
            stmt.bindString(1, platformProductId);
        }
 
        // The Long is unboxed into bindLong only after the null check. A null order id is
        // therefore stored as NULL, which never conflicts in the unique index.
        Long orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindLong(2, orderId);
        }
 
        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(3, signature);
        }
 
        String purchaseData = entity.getPurchaseData();
        if (purchaseData != null) {
            stmt.bindString(4, purchaseData);
        }
        stmt.bindLong(5, entity.getNum());
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; both must bind the
     * same fields at the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GooglePlayPurchaseBean entity) {
        stmt.clearBindings();
 
        String platformProductId = entity.getPlatformProductId();
        if (platformProductId != null) {
            stmt.bindString(1, platformProductId);
        }
 
        Long orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindLong(2, orderId);
        }
 
        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(3, signature);
        }
 
        String purchaseData = entity.getPurchaseData();
        if (purchaseData != null) {
            stmt.bindString(4, purchaseData);
        }
        stmt.bindLong(5, entity.getNum());
    }

    /**
     * With no key column there is nothing to read, so the key is always null.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public GooglePlayPurchaseBean readEntity(Cursor cursor, int offset) {
        // Every nullable column is checked with isNull so that NULL stays null. orderId calls
        // getLong only when a value exists, so its boxed Long comes back null for a NULL column.
        GooglePlayPurchaseBean entity = new GooglePlayPurchaseBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // platformProductId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // orderId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // signature
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // purchaseData
            cursor.getInt(offset + 4) // num
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GooglePlayPurchaseBean entity, int offset) {
        entity.setPlatformProductId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOrderId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSignature(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPurchaseData(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNum(cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    public Void getKey(GooglePlayPurchaseBean entity) {
        // Returns null for every entity, because no field serves as a key.
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(GooglePlayPurchaseBean entity) {
        // Reports false for every entity, so AbstractDao treats none of them as having a key.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(GooglePlayPurchaseBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
}
