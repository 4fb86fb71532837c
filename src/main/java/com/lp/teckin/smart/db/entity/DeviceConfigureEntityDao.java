/*
 * Maps DeviceConfigureEntity objects to rows of one SQLite table through greenDAO's AbstractDao,
 * with a Long primary key. createTable and dropTable manage the schema. The two bindValues
 * overloads copy an entity's fields into statement parameters 1 to 35. The readEntity methods copy
 * cursor columns offset+0 to offset+34 back into an entity. readKey, getKey, hasKey and
 * updateKeyAfterInsert handle the primary key before and after an insert. The column order must be
 * identical in four places: the Properties ordinals, the CREATE TABLE column list, the bind
 * indices (ordinal plus one) and the cursor offsets (ordinal), so a column must be added or moved
 * in all four together.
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
 * DAO for table "DEVICE_CONFIGURE_ENTITY".
 */
public class DeviceConfigureEntityDao extends AbstractDao<DeviceConfigureEntity, Long> {

    /**
     * Must match the quoted table name hard-coded in createTable and dropTable, because those
     * statements do not read this constant.
     */
    public static final String TABLENAME = "DEVICE_CONFIGURE_ENTITY";

    /**
     * Properties of entity DeviceConfigureEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column's position in the table and in the cursor.
         * Only Id passes true as the primary-key flag, and its column is "_id". Each last argument
         * must match the column name spelled in createTable, including its case and underscores.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * user is a String, but its column is declared TEXT NOT NULL, unlike the other text
         * columns except device_id.
         */
        public final static Property User = new Property(1, String.class, "user", false, "USER");
        /**
         * Its column is declared UNIQUE in createTable, so two rows can never share one deviceId
         * value.
         */
        public final static Property DeviceId = new Property(2, String.class, "deviceId", false, "device_id");
        /**
         * Primitive long and int properties map to INTEGER NOT NULL columns, because the entity
         * cannot hold null for them.
         */
        public final static Property UpgradeTime = new Property(3, long.class, "upgradeTime", false, "upgrade_time");
        public final static Property IgnoreVersion = new Property(4, String.class, "ignoreVersion", false, "ignoreVersion");
        /**
         * Booleans have no SQLite type of their own; they are stored as INTEGER 0 or 1 and read
         * back with a nonzero test.
         */
        public final static Property IsActive = new Property(5, boolean.class, "isActive", false, "is_active");
        public final static Property Puuid = new Property(6, String.class, "puuid", false, "PUUID");
        public final static Property Model = new Property(7, String.class, "model", false, "MODEL");
        public final static Property Version = new Property(8, String.class, "version", false, "VERSION");
        public final static Property Sn = new Property(9, String.class, "sn", false, "SN");
        public final static Property Mac = new Property(10, String.class, "mac", false, "MAC");
        public final static Property BindType = new Property(11, int.class, "bindType", false, "bind_type");
        public final static Property EndTime = new Property(12, long.class, "endTime", false, "end_time");
        public final static Property TotalTime = new Property(13, long.class, "totalTime", false, "total_time");
        public final static Property Status = new Property(14, int.class, "status", false, "STATUS");
        public final static Property Total = new Property(15, int.class, "total", false, "TOTAL");
        public final static Property Free = new Property(16, int.class, "free", false, "FREE");
        public final static Property FormatStatus = new Property(17, int.class, "formatStatus", false, "format_status");
        public final static Property FileTime = new Property(18, int.class, "fileTime", false, "file_time");
        public final static Property Rotate = new Property(19, boolean.class, "rotate", false, "ROTATE");
        public final static Property AudioRecord = new Property(20, boolean.class, "audioRecord", false, "AUDIO_RECORD");
        public final static Property Led = new Property(21, boolean.class, "led", false, "LED");
        public final static Property LoopRecord = new Property(22, boolean.class, "loopRecord", false, "LOOP_RECORD");
        public final static Property Sleep = new Property(23, boolean.class, "sleep", false, "SLEEP");
        public final static Property Icr = new Property(24, int.class, "icr", false, "ICR");
        public final static Property MotionTracking = new Property(25, boolean.class, "motionTracking", false, "motion_tracking");
        public final static Property BatteryLevel = new Property(26, int.class, "batteryLevel", false, "battery_level");
        public final static Property BatteryStatus = new Property(27, int.class, "batteryStatus", false, "battery_status");
        public final static Property Ai = new Property(28, boolean.class, "ai", false, "AI");
        public final static Property Ir = new Property(29, int.class, "ir", false, "IR");
        public final static Property PirEnable = new Property(30, boolean.class, "pirEnable", false, "pir_enable");
        public final static Property PirDuration = new Property(31, int.class, "pirDuration", false, "pir_duration");
        public final static Property PirSensitivityLevel = new Property(32, int.class, "pirSensitivityLevel", false, "pir_sensitivity_level");
        public final static Property PirDelay = new Property(33, int.class, "pirDelay", false, "pir_delay");
        public final static Property PirSiren = new Property(34, boolean.class, "pirSiren", false, "pir_siren");
    }


    /**
     * Builds the DAO from its config without a session.
     */
    public DeviceConfigureEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the config-only constructor, but also hands the owning DaoSession to the base class.
     */
    public DeviceConfigureEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, ifNotExists = true produces "CREATE TABLE IF NOT EXISTS
        // \"DEVICE_CONFIGURE_ENTITY\" (...". With false, the statement fails when the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY makes that column an alias of SQLite's rowid, so a row
        // inserted with a NULL id gets a fresh number. The UNIQUE constraint on device_id makes a
        // plain insert of a second row with an existing deviceId fail with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_CONFIGURE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER\" TEXT NOT NULL ," + // 1: user
                "\"device_id\" TEXT NOT NULL UNIQUE ," + // 2: deviceId
                "\"upgrade_time\" INTEGER NOT NULL ," + // 3: upgradeTime
                "\"ignoreVersion\" TEXT," + // 4: ignoreVersion
                "\"is_active\" INTEGER NOT NULL ," + // 5: isActive
                "\"PUUID\" TEXT," + // 6: puuid
                "\"MODEL\" TEXT," + // 7: model
                "\"VERSION\" TEXT," + // 8: version
                "\"SN\" TEXT," + // 9: sn
                "\"MAC\" TEXT," + // 10: mac
                "\"bind_type\" INTEGER NOT NULL ," + // 11: bindType
                "\"end_time\" INTEGER NOT NULL ," + // 12: endTime
                "\"total_time\" INTEGER NOT NULL ," + // 13: totalTime
                "\"STATUS\" INTEGER NOT NULL ," + // 14: status
                "\"TOTAL\" INTEGER NOT NULL ," + // 15: total
                "\"FREE\" INTEGER NOT NULL ," + // 16: free
                "\"format_status\" INTEGER NOT NULL ," + // 17: formatStatus
                "\"file_time\" INTEGER NOT NULL ," + // 18: fileTime
                "\"ROTATE\" INTEGER NOT NULL ," + // 19: rotate
                "\"AUDIO_RECORD\" INTEGER NOT NULL ," + // 20: audioRecord
                "\"LED\" INTEGER NOT NULL ," + // 21: led
                "\"LOOP_RECORD\" INTEGER NOT NULL ," + // 22: loopRecord
                "\"SLEEP\" INTEGER NOT NULL ," + // 23: sleep
                "\"ICR\" INTEGER NOT NULL ," + // 24: icr
                "\"motion_tracking\" INTEGER NOT NULL ," + // 25: motionTracking
                "\"battery_level\" INTEGER NOT NULL ," + // 26: batteryLevel
                "\"battery_status\" INTEGER NOT NULL ," + // 27: batteryStatus
                "\"AI\" INTEGER NOT NULL ," + // 28: ai
                "\"IR\" INTEGER NOT NULL ," + // 29: ir
                "\"pir_enable\" INTEGER NOT NULL ," + // 30: pirEnable
                "\"pir_duration\" INTEGER NOT NULL ," + // 31: pirDuration
                "\"pir_sensitivity_level\" INTEGER NOT NULL ," + // 32: pirSensitivityLevel
                "\"pir_delay\" INTEGER NOT NULL ," + // 33: pirDelay
                "\"pir_siren\" INTEGER NOT NULL );"); // 34: pirSiren
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists = true produces DROP TABLE IF EXISTS "DEVICE_CONFIGURE_ENTITY",
        // which does nothing when the table is absent; without it, dropping a missing table is an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_CONFIGURE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceConfigureEntity entity) {
        // The statement may be reused for several entities. Clearing first means that skipped
        // nullable parameters, such as a null ignoreVersion, are bound as NULL instead of keeping
        // the previous entity's value.
        stmt.clearBindings();
 
        // When id is null, parameter 1 stays NULL, so SQLite assigns the rowid.
        // updateKeyAfterInsert then writes that rowid back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // user and deviceId are bound without a null check, matching their NOT NULL columns. Both
        // must therefore be set before the entity is inserted or updated.
        stmt.bindString(2, entity.getUser());
        stmt.bindString(3, entity.getDeviceId());
        stmt.bindLong(4, entity.getUpgradeTime());
 
        String ignoreVersion = entity.getIgnoreVersion();
        if (ignoreVersion != null) {
            stmt.bindString(5, ignoreVersion);
        }
        // Encodes the boolean as 1 for true and 0 for false. readEntity decodes it with
        // getShort(...) != 0.
        stmt.bindLong(6, entity.getIsActive() ? 1L: 0L);
 
        // The five optional text fields, puuid, model, version, sn and mac, are only bound when
        // non-null, so null is stored as SQL NULL.
        String puuid = entity.getPuuid();
        if (puuid != null) {
            stmt.bindString(7, puuid);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(8, model);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(9, version);
        }
 
        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(10, sn);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(11, mac);
        }
        // The int getters are widened to long for bindLong. No range is lost, since every int fits
        // in a long.
        stmt.bindLong(12, entity.getBindType());
        stmt.bindLong(13, entity.getEndTime());
        stmt.bindLong(14, entity.getTotalTime());
        stmt.bindLong(15, entity.getStatus());
        stmt.bindLong(16, entity.getTotal());
        stmt.bindLong(17, entity.getFree());
        stmt.bindLong(18, entity.getFormatStatus());
        stmt.bindLong(19, entity.getFileTime());
        // The boolean flags use the same 1L/0L encoding as isActive. For example, rotate = true
        // binds 1 at index 20, which is ordinal 19 plus one.
        stmt.bindLong(20, entity.getRotate() ? 1L: 0L);
        stmt.bindLong(21, entity.getAudioRecord() ? 1L: 0L);
        stmt.bindLong(22, entity.getLed() ? 1L: 0L);
        stmt.bindLong(23, entity.getLoopRecord() ? 1L: 0L);
        stmt.bindLong(24, entity.getSleep() ? 1L: 0L);
        stmt.bindLong(25, entity.getIcr());
        stmt.bindLong(26, entity.getMotionTracking() ? 1L: 0L);
        stmt.bindLong(27, entity.getBatteryLevel());
        stmt.bindLong(28, entity.getBatteryStatus());
        stmt.bindLong(29, entity.getAi() ? 1L: 0L);
        stmt.bindLong(30, entity.getIr());
        stmt.bindLong(31, entity.getPirEnable() ? 1L: 0L);
        stmt.bindLong(32, entity.getPirDuration());
        stmt.bindLong(33, entity.getPirSensitivityLevel());
        stmt.bindLong(34, entity.getPirDelay());
        // Index 35 is the last parameter and matches ordinal 34, pir_siren, the final column of
        // createTable.
        stmt.bindLong(35, entity.getPirSiren() ? 1L: 0L);
    }

    /**
     * Same bindings as the DatabaseStatement overload, but on Android's SQLiteStatement directly.
     * The two bodies must stay identical, index for index, or inserts through the two paths would
     * store different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceConfigureEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getUser());
        stmt.bindString(3, entity.getDeviceId());
        stmt.bindLong(4, entity.getUpgradeTime());
 
        String ignoreVersion = entity.getIgnoreVersion();
        if (ignoreVersion != null) {
            stmt.bindString(5, ignoreVersion);
        }
        stmt.bindLong(6, entity.getIsActive() ? 1L: 0L);
 
        String puuid = entity.getPuuid();
        if (puuid != null) {
            stmt.bindString(7, puuid);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(8, model);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(9, version);
        }
 
        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(10, sn);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(11, mac);
        }
        stmt.bindLong(12, entity.getBindType());
        stmt.bindLong(13, entity.getEndTime());
        stmt.bindLong(14, entity.getTotalTime());
        stmt.bindLong(15, entity.getStatus());
        stmt.bindLong(16, entity.getTotal());
        stmt.bindLong(17, entity.getFree());
        stmt.bindLong(18, entity.getFormatStatus());
        stmt.bindLong(19, entity.getFileTime());
        stmt.bindLong(20, entity.getRotate() ? 1L: 0L);
        stmt.bindLong(21, entity.getAudioRecord() ? 1L: 0L);
        stmt.bindLong(22, entity.getLed() ? 1L: 0L);
        stmt.bindLong(23, entity.getLoopRecord() ? 1L: 0L);
        stmt.bindLong(24, entity.getSleep() ? 1L: 0L);
        stmt.bindLong(25, entity.getIcr());
        stmt.bindLong(26, entity.getMotionTracking() ? 1L: 0L);
        stmt.bindLong(27, entity.getBatteryLevel());
        stmt.bindLong(28, entity.getBatteryStatus());
        stmt.bindLong(29, entity.getAi() ? 1L: 0L);
        stmt.bindLong(30, entity.getIr());
        stmt.bindLong(31, entity.getPirEnable() ? 1L: 0L);
        stmt.bindLong(32, entity.getPirDuration());
        stmt.bindLong(33, entity.getPirSensitivityLevel());
        stmt.bindLong(34, entity.getPirDelay());
        stmt.bindLong(35, entity.getPirSiren() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key at the row's starting column and returns null when _id is SQL
        // NULL, instead of the 0 that getLong would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeviceConfigureEntity readEntity(Cursor cursor, int offset) {
        // The arguments are passed in the entity constructor's parameter order, which here equals
        // column order. offset lets the entity's columns start partway through a wider row; with
        // offset 0, column 0 is the id and column 34 is pirSiren.
        DeviceConfigureEntity entity = new DeviceConfigureEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // user
            cursor.getString(offset + 2), // deviceId
            cursor.getLong(offset + 3), // upgradeTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ignoreVersion
            cursor.getShort(offset + 5) != 0, // isActive
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // puuid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // model
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // version
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sn
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // mac
            cursor.getInt(offset + 11), // bindType
            cursor.getLong(offset + 12), // endTime
            cursor.getLong(offset + 13), // totalTime
            cursor.getInt(offset + 14), // status
            cursor.getInt(offset + 15), // total
            cursor.getInt(offset + 16), // free
            cursor.getInt(offset + 17), // formatStatus
            cursor.getInt(offset + 18), // fileTime
            cursor.getShort(offset + 19) != 0, // rotate
            cursor.getShort(offset + 20) != 0, // audioRecord
            cursor.getShort(offset + 21) != 0, // led
            cursor.getShort(offset + 22) != 0, // loopRecord
            cursor.getShort(offset + 23) != 0, // sleep
            cursor.getInt(offset + 24), // icr
            cursor.getShort(offset + 25) != 0, // motionTracking
            cursor.getInt(offset + 26), // batteryLevel
            cursor.getInt(offset + 27), // batteryStatus
            cursor.getShort(offset + 28) != 0, // ai
            cursor.getInt(offset + 29), // ir
            cursor.getShort(offset + 30) != 0, // pirEnable
            cursor.getInt(offset + 31), // pirDuration
            cursor.getInt(offset + 32), // pirSensitivityLevel
            cursor.getInt(offset + 33), // pirDelay
            cursor.getShort(offset + 34) != 0 // pirSiren
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceConfigureEntity entity, int offset) {
        // Overwrites every field of an existing entity from the row, including its id, instead of
        // creating a new object. It uses the same offsets and null handling as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser(cursor.getString(offset + 1));
        entity.setDeviceId(cursor.getString(offset + 2));
        entity.setUpgradeTime(cursor.getLong(offset + 3));
        entity.setIgnoreVersion(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Uses the same nonzero-is-true decoding as the constructor path, so a refreshed entity
        // matches a freshly loaded one.
        entity.setIsActive(cursor.getShort(offset + 5) != 0);
        entity.setPuuid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setModel(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVersion(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSn(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMac(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBindType(cursor.getInt(offset + 11));
        entity.setEndTime(cursor.getLong(offset + 12));
        entity.setTotalTime(cursor.getLong(offset + 13));
        entity.setStatus(cursor.getInt(offset + 14));
        entity.setTotal(cursor.getInt(offset + 15));
        entity.setFree(cursor.getInt(offset + 16));
        entity.setFormatStatus(cursor.getInt(offset + 17));
        entity.setFileTime(cursor.getInt(offset + 18));
        entity.setRotate(cursor.getShort(offset + 19) != 0);
        entity.setAudioRecord(cursor.getShort(offset + 20) != 0);
        entity.setLed(cursor.getShort(offset + 21) != 0);
        entity.setLoopRecord(cursor.getShort(offset + 22) != 0);
        entity.setSleep(cursor.getShort(offset + 23) != 0);
        entity.setIcr(cursor.getInt(offset + 24));
        entity.setMotionTracking(cursor.getShort(offset + 25) != 0);
        entity.setBatteryLevel(cursor.getInt(offset + 26));
        entity.setBatteryStatus(cursor.getInt(offset + 27));
        entity.setAi(cursor.getShort(offset + 28) != 0);
        entity.setIr(cursor.getInt(offset + 29));
        entity.setPirEnable(cursor.getShort(offset + 30) != 0);
        entity.setPirDuration(cursor.getInt(offset + 31));
        entity.setPirSensitivityLevel(cursor.getInt(offset + 32));
        entity.setPirDelay(cursor.getInt(offset + 33));
        entity.setPirSiren(cursor.getShort(offset + 34) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DeviceConfigureEntity entity, long rowId) {
        // Because _id aliases the rowid, the rowId returned by the insert is the new primary key.
        // Storing it lets a later update or delete find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DeviceConfigureEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DeviceConfigureEntity entity) {
        // Unlike getKey, this has no null guard, so the entity must be non-null. It reports false
        // for an entity whose id is still unset, as before its first insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that update operations are permitted for this entity
        // type.
        return true;
    }
    
}
