/*
 * Maps BleDeviceEntity onto the BLE_DEVICE_ENTITY SQLite table for greenDAO. Four things follow
 * the same order, id, mac, name: the Properties ordinals, the column order of createTable, the
 * parameter indexes of bindValues and the cursor offsets of readEntity. A new column has to be
 * added at the same place in each. The DAO is built from a DaoConfig, alone or within a
 * DaoSession.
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
 * DAO for table "BLE_DEVICE_ENTITY".
*/
public class BleDeviceEntityDao extends AbstractDao<BleDeviceEntity, Long> {

    public static final String TABLENAME = "BLE_DEVICE_ENTITY";

    /**
     * Properties of entity BleDeviceEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make id the key column _id, which readKey and key
         * lookups use.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mac = new Property(1, String.class, "mac", false, "MAC");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
    };


    public BleDeviceEntityDao(DaoConfig config) {
        super(config);
    }
    
    public BleDeviceEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY is SQLite's rowid, so a row inserted with a null id gets the
        // next rowid. MAC is UNIQUE: a plain insert of a second row with the same MAC fails.
        db.execSQL("CREATE TABLE " + constraint + "\"BLE_DEVICE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MAC\" TEXT UNIQUE ," + // 1: mac
                "\"NAME\" TEXT);"); // 2: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLE_DEVICE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BleDeviceEntity entity) {
        // Statements are reused across rows and null fields are left unbound below; clearing first
        // makes them NULL instead of the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter indexes start at 1, so column ordinal n binds at n + 1.
            stmt.bindLong(1, id);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(2, mac);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BleDeviceEntity entity) {
        // Same binding for Android's own SQLiteStatement; both overloads must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(2, mac);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; a NULL _id reads as null,
        // not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BleDeviceEntity readEntity(Cursor cursor, int offset) {
        BleDeviceEntity entity = new BleDeviceEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mac
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BleDeviceEntity entity, int offset) {
        // Refills an existing object from the row, with the same null handling as the constructor
        // path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMac(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BleDeviceEntity entity, long rowId) {
        // Writes the rowid SQLite assigned back into the entity, so hasKey is true after the
        // insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BleDeviceEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BleDeviceEntity entity) {
        // A null id means the entity has not been stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
