/*
 * Maps UserInfoEntity objects to USER_INFO_ENTITY through greenDAO's AbstractDao. createTable and
 * dropTable manage the schema; the two bindValues overloads write the nine fields as statement
 * parameters 1 to 9; readEntity and readKey rebuild objects from a cursor starting at a column
 * offset. The Properties ordinals, the CREATE TABLE column list, the bind indexes (ordinal plus
 * one) and the cursor offsets share one order, so a column change must touch each of them.
 * updateKeyAfterInsert writes the generated row id back into the entity.
 */
package com.lp.teckin.smart.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_INFO_ENTITY".
*/
public class UserInfoEntityDao extends AbstractDao<UserInfoEntity, Long> {

    public static final String TABLENAME = "USER_INFO_ENTITY";

    /**
     * Properties of entity UserInfoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Account = new Property(1, String.class, "account", false, "ACCOUNT");
        public final static Property Psd = new Property(2, String.class, "psd", false, "PSD");
        public final static Property Uid = new Property(3, String.class, "uid", false, "UID");
        public final static Property Token = new Property(4, String.class, "token", false, "TOKEN");
        /**
         * AutoLogin and LoginTime use primitive types, so they are never null and map to NOT NULL
         * columns; ExpireTime below uses Long and may be null.
         */
        public final static Property AutoLogin = new Property(5, int.class, "autoLogin", false, "AUTO_LOGIN");
        public final static Property LoginTime = new Property(6, long.class, "loginTime", false, "LOGIN_TIME");
        public final static Property RefreshToken = new Property(7, String.class, "refreshToken", false, "REFRESH_TOKEN");
        public final static Property ExpireTime = new Property(8, Long.class, "expireTime", false, "EXPIRE_TIME");
    };


    public UserInfoEntityDao(DaoConfig config) {
        super(config);
    }
    
    public UserInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ACCOUNT is UNIQUE: a second row with the same account is rejected, while NULL accounts
        // never conflict with each other under SQLite's rules. AUTO_LOGIN and LOGIN_TIME are NOT
        // NULL; EXPIRE_TIME is a nullable INTEGER.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ACCOUNT\" TEXT UNIQUE ," + // 1: account
                "\"PSD\" TEXT," + // 2: psd
                "\"UID\" TEXT," + // 3: uid
                "\"TOKEN\" TEXT," + // 4: token
                "\"AUTO_LOGIN\" INTEGER NOT NULL ," + // 5: autoLogin
                "\"LOGIN_TIME\" INTEGER NOT NULL ," + // 6: loginTime
                "\"REFRESH_TOKEN\" TEXT," + // 7: refreshToken
                "\"EXPIRE_TIME\" INTEGER);"); // 8: expireTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoEntity entity) {
        // Every parameter is reset to NULL first, so skipping a null field below stores NULL
        // instead of a value left from the previous entity bound to this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL; SQLite then picks the next row id for the INTEGER
        // PRIMARY KEY.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }
 
        String psd = entity.getPsd();
        if (psd != null) {
            stmt.bindString(3, psd);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(4, uid);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(5, token);
        }
        // The int autoLogin is widened to long for binding; both values go in unconditionally,
        // matching their NOT NULL columns.
        stmt.bindLong(6, entity.getAutoLogin());
        stmt.bindLong(7, entity.getLoginTime());
 
        String refreshToken = entity.getRefreshToken();
        if (refreshToken != null) {
            stmt.bindString(8, refreshToken);
        }
 
        // Unlike loginTime, expireTime may be null and is then left as NULL.
        Long expireTime = entity.getExpireTime();
        if (expireTime != null) {
            stmt.bindLong(9, expireTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoEntity entity) {
        // Same bindings as the DatabaseStatement overload above, for the platform SQLiteStatement;
        // both must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }
 
        String psd = entity.getPsd();
        if (psd != null) {
            stmt.bindString(3, psd);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(4, uid);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(5, token);
        }
        stmt.bindLong(6, entity.getAutoLogin());
        stmt.bindLong(7, entity.getLoginTime());
 
        String refreshToken = entity.getRefreshToken();
        if (refreshToken != null) {
            stmt.bindString(8, refreshToken);
        }
 
        Long expireTime = entity.getExpireTime();
        if (expireTime != null) {
            stmt.bindLong(9, expireTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column sits at the entity's column offset; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserInfoEntity readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull so that NULL becomes a Java null; columns 5 and
        // 6 are NOT NULL and are read directly into the primitive parameters.
        UserInfoEntity entity = new UserInfoEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // account
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // psd
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // uid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // token
            cursor.getInt(offset + 5), // autoLogin
            cursor.getLong(offset + 6), // loginTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // refreshToken
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // expireTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserInfoEntity entity, int offset) {
        // Refreshes every field of an existing object in place, id included, reading the same
        // columns as readEntity(Cursor, int).
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPsd(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setToken(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAutoLogin(cursor.getInt(offset + 5));
        entity.setLoginTime(cursor.getLong(offset + 6));
        entity.setRefreshToken(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExpireTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserInfoEntity entity, long rowId) {
        // Example: a session inserted with a null id and stored as row 3 gets id 3 here, so later
        // updates of that object address row 3.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserInfoEntity entity) {
        // Null for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfoEntity entity) {
        // False until the entity has an id, which an insert supplies through updateKeyAfterInsert
        // unless it was set earlier.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
