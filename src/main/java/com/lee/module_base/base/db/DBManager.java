/*
 * Lazily builds one shared greenDAO session over a local SQLite file opened through App.context.
 * Callers reach tables through getInstance() and then getDaoSession(). When the schema version
 * changes, the helper discards the stored data and starts empty. closeDB closes the helper, and
 * openDB builds a fresh session from the same helper, which reopens the writable database.
 */
package com.lee.module_base.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.greendao.gen.DaoMaster;
import com.greendao.gen.DaoSession;
import com.lee.module_base.base.application.App;
import com.lee.module_base.utils.LogUtils;

import org.greenrobot.greendao.database.Database;

public class DBManager {

    private static final String NAME = "paojiao.db";
    private DaoSession mDaoSession;
    private static DBManager manager;
    private DevOpenHelper helper;

    private static final String password = "YOUR_DB_PASSWORD";

    public class DevOpenHelper extends DaoMaster.OpenHelper {

        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // On an upgrade, every table is dropped instead of migrated, so all rows written by
            // earlier schema versions are lost.
            LogUtils.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            DaoMaster.dropAllTables(db, true);
            // Wipes the DataVersion SharedPreferences cache together with the tables, so cached
            // values and the database both start empty after an upgrade.
            DataVersion.clearCache();
            // Recreates the tables from the current DaoMaster schema, so the database is usable
            // again in the same open call.
            onCreate(db);
        }
    }

    private DBManager() {
        helper = new DevOpenHelper(App.context, NAME, null);
        // getWritableDb opens, creates or upgrades the database right here, so the first
        // getInstance() call does disk work on whichever thread makes it.
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DBManager getInstance() {
        if (manager == null) {
            // Created on the first call and reused after that; there is no reset, so closeDB and
            // openDB act on this same instance.
            manager = new DBManager();
        }
        return manager;
    }

    public void closeDB() {
        if (helper != null) {
            helper.close();
        }
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public void openDB() {
        if (helper != null) {
            // Replaces the session field. Callers that cached a DaoSession or DAO before openDB
            // keep the old one and must call getDaoSession again to use the new session.
            mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
    }

}
