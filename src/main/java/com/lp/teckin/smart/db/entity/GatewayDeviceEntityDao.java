/*
 * Maps GatewayDeviceEntity objects to a 17-column SQLite table for greenDAO's AbstractDao, which
 * calls these hooks on insert, update, load and refresh. The bindValues overloads copy getters
 * into statement parameters 1 to 17; readEntity copies cursor columns back, either into a new
 * entity through its constructor or into an existing one through setters. Properties fixes that
 * layout: property index n is cursor column offset+n and parameter n+1. After an insert,
 * updateKeyAfterInsert writes the SQLite rowid into the entity's id, which getKey and hasKey then
 * report. The schema also enforces non-null user and device_id and a unique device_id.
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
 * DAO for table "GATEWAY_DEVICE_ENTITY".
*/
public class GatewayDeviceEntityDao extends AbstractDao<GatewayDeviceEntity, Long> {

    public static final String TABLENAME = "GATEWAY_DEVICE_ENTITY";

    /**
     * Properties of entity GatewayDeviceEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Index n is read at offset+n and bound at n+1: for example, Region has index 16, is read
         * at offset+16 and is bound to parameter 17.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User = new Property(1, String.class, "user", false, "USER");
        /**
         * Column names are mixed: some come out in upper case (USER, NAME, SN), others in snake
         * case (device_id, hb_server, local_ip). Queries built from these Property constants pick
         * up the right name, but hand-written SQL must use the strings exactly as they appear
         * here.
         */
        public final static Property DeviceId = new Property(2, String.class, "deviceId", false, "device_id");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property HbServer = new Property(4, long.class, "hbServer", false, "hb_server");
        public final static Property HbPort = new Property(5, int.class, "hbPort", false, "hb_port");
        public final static Property Sn = new Property(6, String.class, "sn", false, "SN");
        public final static Property Mac = new Property(7, String.class, "mac", false, "MAC");
        public final static Property Version = new Property(8, String.class, "version", false, "VERSION");
        public final static Property LocalIp = new Property(9, long.class, "localIp", false, "local_ip");
        public final static Property WanIp = new Property(10, long.class, "wanIp", false, "wan_ip");
        public final static Property Type = new Property(11, String.class, "type", false, "TYPE");
        public final static Property OpenStatus = new Property(12, int.class, "openStatus", false, "open_status");
        public final static Property Online = new Property(13, int.class, "online", false, "ONLINE");
        public final static Property Time = new Property(14, long.class, "time", false, "TIME");
        public final static Property Zone = new Property(15, float.class, "zone", false, "ZONE");
        public final static Property Region = new Property(16, String.class, "region", false, "REGION");
    };


    /**
     * Creates the DAO without a session; the second constructor also passes the owning DaoSession
     * to the base class.
     */
    public GatewayDeviceEntityDao(DaoConfig config) {
        super(config);
    }
    
    public GatewayDeviceEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, the plain CREATE TABLE fails when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every primitive column, plus USER and device_id, is NOT NULL; device_id is also UNIQUE,
        // which makes SQLite build an implicit index and reject a second row with the same device
        // id.
        db.execSQL("CREATE TABLE " + constraint + "\"GATEWAY_DEVICE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER\" TEXT NOT NULL ," + // 1: user
                "\"device_id\" TEXT NOT NULL UNIQUE ," + // 2: deviceId
                "\"NAME\" TEXT," + // 3: name
                "\"hb_server\" INTEGER NOT NULL ," + // 4: hbServer
                "\"hb_port\" INTEGER NOT NULL ," + // 5: hbPort
                "\"SN\" TEXT," + // 6: sn
                "\"MAC\" TEXT," + // 7: mac
                "\"VERSION\" TEXT," + // 8: version
                "\"local_ip\" INTEGER NOT NULL ," + // 9: localIp
                "\"wan_ip\" INTEGER NOT NULL ," + // 10: wanIp
                "\"TYPE\" TEXT," + // 11: type
                "\"open_status\" INTEGER NOT NULL ," + // 12: openStatus
                "\"ONLINE\" INTEGER NOT NULL ," + // 13: online
                "\"TIME\" INTEGER NOT NULL ," + // 14: time
                "\"ZONE\" REAL NOT NULL ," + // 15: zone
                "\"REGION\" TEXT);"); // 16: region
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GATEWAY_DEVICE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GatewayDeviceEntity entity) {
        // Nullable strings are skipped when null, so clearing first is what makes them go in as
        // NULL; without it, a reused statement would keep the previous entity's values in those
        // slots.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // An unbound id goes in as NULL, and SQLite assigns a fresh rowid to the INTEGER
            // PRIMARY KEY column.
            stmt.bindLong(1, id);
        }
        // user and deviceId are bound without a null check; Android's bindString rejects a null
        // value with an IllegalArgumentException, so a null user or deviceId fails here before the
        // NOT NULL constraint is reached.
        stmt.bindString(2, entity.getUser());
        stmt.bindString(3, entity.getDeviceId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindLong(5, entity.getHbServer());
        // hbPort is widened from int to long for bindLong, and readEntity narrows it back with
        // getInt; the same happens for openStatus and online.
        stmt.bindLong(6, entity.getHbPort());
 
        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(7, sn);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(8, mac);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(9, version);
        }
        stmt.bindLong(10, entity.getLocalIp());
        stmt.bindLong(11, entity.getWanIp());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(12, type);
        }
        stmt.bindLong(13, entity.getOpenStatus());
        stmt.bindLong(14, entity.getOnline());
        stmt.bindLong(15, entity.getTime());
        // The float zone is widened to double for the REAL column; getFloat narrows it back, and a
        // value such as 8.0f comes back unchanged.
        stmt.bindDouble(16, entity.getZone());
 
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(17, region);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GatewayDeviceEntity entity) {
        // Same bindings as the DatabaseStatement overload, but for Android's SQLiteStatement; the
        // two must be changed together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getUser());
        stmt.bindString(3, entity.getDeviceId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindLong(5, entity.getHbServer());
        stmt.bindLong(6, entity.getHbPort());
 
        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(7, sn);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(8, mac);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(9, version);
        }
        stmt.bindLong(10, entity.getLocalIp());
        stmt.bindLong(11, entity.getWanIp());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(12, type);
        }
        stmt.bindLong(13, entity.getOpenStatus());
        stmt.bindLong(14, entity.getOnline());
        stmt.bindLong(15, entity.getTime());
        stmt.bindDouble(16, entity.getZone());
 
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(17, region);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 is _id; the method returns null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GatewayDeviceEntity readEntity(Cursor cursor, int offset) {
        // The isNull checks appear only for nullable text columns; user and deviceId are read
        // directly because the schema forbids NULL there, and the primitive columns are read
        // straight into their fields.
        GatewayDeviceEntity entity = new GatewayDeviceEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // user
            cursor.getString(offset + 2), // deviceId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.getLong(offset + 4), // hbServer
            cursor.getInt(offset + 5), // hbPort
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sn
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mac
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // version
            cursor.getLong(offset + 9), // localIp
            cursor.getLong(offset + 10), // wanIp
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // type
            cursor.getInt(offset + 12), // openStatus
            cursor.getInt(offset + 13), // online
            cursor.getLong(offset + 14), // time
            cursor.getFloat(offset + 15), // zone
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // region
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GatewayDeviceEntity entity, int offset) {
        // Refreshes an existing instance in place, field by field, using the same offsets as the
        // constructor-based overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser(cursor.getString(offset + 1));
        entity.setDeviceId(cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHbServer(cursor.getLong(offset + 4));
        entity.setHbPort(cursor.getInt(offset + 5));
        entity.setSn(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMac(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVersion(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLocalIp(cursor.getLong(offset + 9));
        entity.setWanIp(cursor.getLong(offset + 10));
        entity.setType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOpenStatus(cursor.getInt(offset + 12));
        entity.setOnline(cursor.getInt(offset + 13));
        entity.setTime(cursor.getLong(offset + 14));
        entity.setZone(cursor.getFloat(offset + 15));
        entity.setRegion(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GatewayDeviceEntity entity, long rowId) {
        // Stores the rowid SQLite assigned on insert into the entity and returns it, so the base
        // class can use it as the entity's key from then on.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GatewayDeviceEntity entity) {
        // getKey returns null for a null entity, while hasKey below dereferences its argument
        // directly.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GatewayDeviceEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares the entity mutable to the base class, which fits updateKeyAfterInsert writing
        // the row id back into it.
        return true;
    }
    
}
