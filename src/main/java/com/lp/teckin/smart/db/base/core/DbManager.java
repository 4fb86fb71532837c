/*
 * Keeps one process-wide greenDAO session: init opens the writable database through
 * DaoMaster.DevOpenHelper and builds the session, and the DAO services fetch their DAOs from
 * getDaoSession.
 */
package com.lp.teckin.smart.db.base.core;

import android.content.Context;

import com.lp.teckin.smart.db.entity.DaoMaster;
import com.lp.teckin.smart.db.entity.DaoSession;

import org.greenrobot.greendao.database.Database;

public class DbManager {
    private static final String DB_NAME = "teckin";

    private DaoSession mDaoSession;

    public static DbManager getInstance() {
        return SingleTon.INSTANCE;
    }

    public void init(Context application) {
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(application, DB_NAME);
        Database db = devOpenHelper.getWritableDb();
        mDaoSession = new DaoMaster(db).newSession();
    }

    /**
     * This returns null until init has run; the services read it in their constructors, so init
     * must be called before their first getInstance.
     */
    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public static final class SingleTon {
        private static DbManager INSTANCE = new DbManager();
    }
}
