/*
 * Maps DeviceGuideEntity objects to the DEVICE_GUIDE_ENTITY table for greenDAO's AbstractDao. It
 * uses the same scheme as DeviceEntityDao: property ordinals, CREATE TABLE column order, bind
 * indexes (ordinal plus one) and cursor positions (offset plus ordinal) line up over four columns.
 * uuid is required and unique, account and used may be NULL, and the Long id is written back onto
 * the entity after insert.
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
 * DAO for table "DEVICE_GUIDE_ENTITY".
*/
public class DeviceGuideEntityDao extends AbstractDao<DeviceGuideEntity, Long> {

    public static final String TABLENAME = "DEVICE_GUIDE_ENTITY";

    /**
     * Properties of entity DeviceGuideEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Used is typed Integer rather than int, so it can hold null, and its USED column has no
         * NOT NULL constraint.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property Account = new Property(2, String.class, "account", false, "ACCOUNT");
        public final static Property Used = new Property(3, Integer.class, "used", false, "USED");
    };


    public DeviceGuideEntityDao(DaoConfig config) {
        super(config);
    }
    
    public DeviceGuideEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UUID is NOT NULL UNIQUE, so only one row per uuid can exist, and inserting a duplicate
        // fails the constraint. _id as INTEGER PRIMARY KEY becomes the SQLite row id.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_GUIDE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UUID\" TEXT NOT NULL UNIQUE ," + // 1: uuid
                "\"ACCOUNT\" TEXT," + // 2: account
                "\"USED\" INTEGER);"); // 3: used
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_GUIDE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceGuideEntity entity) {
        // Clearing first makes skipped nullable parameters NULL on a reused statement, rather than
        // keeping the previous entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // uuid is bound without a null check because its column is NOT NULL.
        stmt.bindString(2, entity.getUuid());
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(3, account);
        }
 
        Integer used = entity.getUsed();
        if (used != null) {
            // The Integer is unboxed and widened to long; a null used leaves parameter 4 NULL.
            stmt.bindLong(4, used);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceGuideEntity entity) {
        // Must bind the same four indexes, in the same order, as the DatabaseStatement overload
        // above.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getUuid());
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(3, account);
        }
 
        Integer used = entity.getUsed();
        if (used != null) {
            stmt.bindLong(4, used);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeviceGuideEntity readEntity(Cursor cursor, int offset) {
        // Reads four columns starting at offset. used is checked with isNull so a stored NULL
        // comes back as null rather than as a number, while uuid is read directly because the
        // schema forbids NULL.
        DeviceGuideEntity entity = new DeviceGuideEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // account
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // used
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceGuideEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.getString(offset + 1));
        entity.setAccount(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Uses the same null handling as the constructor-based read, so newly built and refilled
        // entities match.
        entity.setUsed(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DeviceGuideEntity entity, long rowId) {
        // Stores the SQLite-assigned row id so hasKey becomes true for this entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DeviceGuideEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DeviceGuideEntity entity) {
        // Must not be given null, unlike getKey, which returns null for a null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
