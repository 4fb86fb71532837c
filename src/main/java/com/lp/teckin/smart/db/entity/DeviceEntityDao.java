/*
 * Maps DeviceEntity objects to rows of the DEVICE_ENTITY SQLite table for greenDAO's AbstractDao,
 * keyed by a nullable Long row id. Five things follow one fixed order of forty columns: the
 * Properties ordinals, the column list in createTable, the parameter indexes in both bindValues
 * overloads, and the cursor positions in both readEntity methods. The base class writes an entity
 * by binding it into a prepared statement and reads one back by walking the same positions. After
 * an insert, updateKeyAfterInsert stores the new row id on the entity so later updates and deletes
 * can find the row by key.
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
 * DAO for table "DEVICE_ENTITY".
*/
public class DeviceEntityDao extends AbstractDao<DeviceEntity, Long> {

    /**
     * Must equal the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "DEVICE_ENTITY";

    /**
     * Properties of entity DeviceEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal equals the zero-based column position in createTable and the cursor
         * offset read in readEntity, and ordinal plus one is the bind index in bindValues. Only Id
         * is flagged as primary key, mapped to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User = new Property(1, String.class, "user", false, "USER");
        /**
         * deviceId maps to device_id, which is TEXT NOT NULL UNIQUE, so at most one row can hold a
         * given device id. A second insert with the same value fails the constraint unless an
         * INSERT OR REPLACE path removes the older row.
         */
        public final static Property DeviceId = new Property(2, String.class, "deviceId", false, "device_id");
        public final static Property Platform = new Property(3, int.class, "platform", false, "PLATFORM");
        public final static Property Version = new Property(4, String.class, "version", false, "VERSION");
        public final static Property Model = new Property(5, String.class, "model", false, "MODEL");
        /**
         * The two boolean properties, OpenCloud and HasSdCard, are stored as INTEGER 1 or 0; see
         * bindValues and readEntity.
         */
        public final static Property OpenCloud = new Property(6, boolean.class, "openCloud", false, "open_cloud");
        public final static Property HasSdCard = new Property(7, boolean.class, "hasSdCard", false, "has_sd_card");
        public final static Property CloudTime = new Property(8, long.class, "cloudTime", false, "cloud_time");
        public final static Property Name = new Property(9, String.class, "name", false, "NAME");
        public final static Property BindType = new Property(10, int.class, "bindType", false, "bind_type");
        public final static Property Account = new Property(11, String.class, "account", false, "ACCOUNT");
        public final static Property HbDomain = new Property(12, String.class, "hbDomain", false, "hb_domain");
        public final static Property UpgradeState = new Property(13, int.class, "upgradeState", false, "upgrade_state");
        public final static Property Sort = new Property(14, int.class, "sort", false, "SORT");
        public final static Property Is_google = new Property(15, int.class, "is_google", false, "IS_GOOGLE");
        public final static Property Is_alexa = new Property(16, int.class, "is_alexa", false, "IS_ALEXA");
        public final static Property Puuid = new Property(17, String.class, "puuid", false, "PUUID");
        public final static Property Wifi_level = new Property(18, int.class, "wifi_level", false, "WIFI_LEVEL");
        public final static Property Battery_level = new Property(19, int.class, "battery_level", false, "BATTERY_LEVEL");
        public final static Property BindId = new Property(20, int.class, "bindId", false, "bind_id");
        public final static Property Nickname = new Property(21, String.class, "nickname", false, "NICKNAME");
        public final static Property Uid = new Property(22, String.class, "uid", false, "UID");
        public final static Property Sn = new Property(23, String.class, "sn", false, "SN");
        public final static Property Mac = new Property(24, String.class, "mac", false, "MAC");
        public final static Property LocalIp = new Property(25, long.class, "localIp", false, "local_ip");
        public final static Property WanIp = new Property(26, long.class, "wanIp", false, "wan_ip");
        public final static Property Online = new Property(27, int.class, "online", false, "ONLINE");
        public final static Property Time = new Property(28, long.class, "time", false, "TIME");
        public final static Property HbServer = new Property(29, long.class, "hbServer", false, "hb_server");
        public final static Property HbPort = new Property(30, int.class, "hbPort", false, "hb_port");
        public final static Property OpenStatus = new Property(31, int.class, "openStatus", false, "open_status");
        /**
         * Zone is the only floating-point property: it is a REAL column bound with bindDouble and
         * read back with getFloat, so the stored double is narrowed to float again on load.
         */
        public final static Property Zone = new Property(32, float.class, "zone", false, "ZONE");
        public final static Property Region = new Property(33, String.class, "region", false, "REGION");
        public final static Property PModel = new Property(34, String.class, "pModel", false, "p_model");
        public final static Property PVersion = new Property(35, String.class, "pVersion", false, "p_version");
        public final static Property ModelType = new Property(36, int.class, "modelType", false, "model_type");
        public final static Property Secret = new Property(37, String.class, "secret", false, "SECRET");
        public final static Property IsTheft = new Property(38, int.class, "isTheft", false, "is_theft");
        public final static Property IsNotice = new Property(39, int.class, "isNotice", false, "is_notice");
    };


    public DeviceEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument constructor, but also hands the owning DaoSession to the base
     * class.
     */
    public DeviceEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table already exists; with false it fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals. _id is INTEGER PRIMARY KEY, so
        // SQLite uses it as the row id and assigns one when it is inserted as NULL. Columns backed
        // by Java primitives, plus USER and device_id, are NOT NULL; the remaining TEXT columns
        // accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER\" TEXT NOT NULL ," + // 1: user
                "\"device_id\" TEXT NOT NULL UNIQUE ," + // 2: deviceId
                "\"PLATFORM\" INTEGER NOT NULL ," + // 3: platform
                "\"VERSION\" TEXT," + // 4: version
                "\"MODEL\" TEXT," + // 5: model
                "\"open_cloud\" INTEGER NOT NULL ," + // 6: openCloud
                "\"has_sd_card\" INTEGER NOT NULL ," + // 7: hasSdCard
                "\"cloud_time\" INTEGER NOT NULL ," + // 8: cloudTime
                "\"NAME\" TEXT," + // 9: name
                "\"bind_type\" INTEGER NOT NULL ," + // 10: bindType
                "\"ACCOUNT\" TEXT," + // 11: account
                "\"hb_domain\" TEXT," + // 12: hbDomain
                "\"upgrade_state\" INTEGER NOT NULL ," + // 13: upgradeState
                "\"SORT\" INTEGER NOT NULL ," + // 14: sort
                "\"IS_GOOGLE\" INTEGER NOT NULL ," + // 15: is_google
                "\"IS_ALEXA\" INTEGER NOT NULL ," + // 16: is_alexa
                "\"PUUID\" TEXT," + // 17: puuid
                "\"WIFI_LEVEL\" INTEGER NOT NULL ," + // 18: wifi_level
                "\"BATTERY_LEVEL\" INTEGER NOT NULL ," + // 19: battery_level
                "\"bind_id\" INTEGER NOT NULL ," + // 20: bindId
                "\"NICKNAME\" TEXT," + // 21: nickname
                "\"UID\" TEXT," + // 22: uid
                "\"SN\" TEXT," + // 23: sn
                "\"MAC\" TEXT," + // 24: mac
                "\"local_ip\" INTEGER NOT NULL ," + // 25: localIp
                "\"wan_ip\" INTEGER NOT NULL ," + // 26: wanIp
                "\"ONLINE\" INTEGER NOT NULL ," + // 27: online
                "\"TIME\" INTEGER NOT NULL ," + // 28: time
                "\"hb_server\" INTEGER NOT NULL ," + // 29: hbServer
                "\"hb_port\" INTEGER NOT NULL ," + // 30: hbPort
                "\"open_status\" INTEGER NOT NULL ," + // 31: openStatus
                "\"ZONE\" REAL NOT NULL ," + // 32: zone
                "\"REGION\" TEXT," + // 33: region
                "\"p_model\" TEXT," + // 34: pModel
                "\"p_version\" TEXT," + // 35: pVersion
                "\"model_type\" INTEGER NOT NULL ," + // 36: modelType
                "\"SECRET\" TEXT," + // 37: secret
                "\"is_theft\" INTEGER NOT NULL ," + // 38: isTheft
                "\"is_notice\" INTEGER NOT NULL );"); // 39: isNotice
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an error; with true it
        // is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceEntity entity) {
        // The same compiled statement can be reused for many entities, and nullable fields below
        // are skipped rather than bound. Clearing first therefore makes each skipped parameter
        // NULL instead of leaving the previous entity's value in place.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which lets SQLite pick the next row id on insert;
        // updateKeyAfterInsert then copies that id back onto the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // user and deviceId are bound without a null check because their columns are NOT NULL, so
        // an entity lacking either cannot be stored.
        stmt.bindString(2, entity.getUser());
        stmt.bindString(3, entity.getDeviceId());
        // The parameter index is the Property ordinal plus one because SQL parameters start at 1;
        // platform, ordinal 3, binds at index 4.
        stmt.bindLong(4, entity.getPlatform());
 
        String version = entity.getVersion();
        // Every nullable String below follows this pattern: it is bound only when non-null, and
        // otherwise stays NULL from clearBindings.
        if (version != null) {
            stmt.bindString(5, version);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(6, model);
        }
        // Booleans are written as 1 or 0 into INTEGER columns; readEntity treats any nonzero
        // stored value as true.
        stmt.bindLong(7, entity.getOpenCloud() ? 1L: 0L);
        stmt.bindLong(8, entity.getHasSdCard() ? 1L: 0L);
        stmt.bindLong(9, entity.getCloudTime());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(10, name);
        }
        stmt.bindLong(11, entity.getBindType());
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(12, account);
        }
 
        String hbDomain = entity.getHbDomain();
        if (hbDomain != null) {
            stmt.bindString(13, hbDomain);
        }
        // Primitive int getters are widened to long for bindLong. These parameters are bound
        // unconditionally, so their NOT NULL columns always receive a value.
        stmt.bindLong(14, entity.getUpgradeState());
        stmt.bindLong(15, entity.getSort());
        stmt.bindLong(16, entity.getIs_google());
        stmt.bindLong(17, entity.getIs_alexa());
 
        String puuid = entity.getPuuid();
        if (puuid != null) {
            stmt.bindString(18, puuid);
        }
        stmt.bindLong(19, entity.getWifi_level());
        stmt.bindLong(20, entity.getBattery_level());
        stmt.bindLong(21, entity.getBindId());
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(22, nickname);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(23, uid);
        }
 
        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(24, sn);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(25, mac);
        }
        stmt.bindLong(26, entity.getLocalIp());
        stmt.bindLong(27, entity.getWanIp());
        stmt.bindLong(28, entity.getOnline());
        stmt.bindLong(29, entity.getTime());
        stmt.bindLong(30, entity.getHbServer());
        stmt.bindLong(31, entity.getHbPort());
        stmt.bindLong(32, entity.getOpenStatus());
        // The float zone is widened to double for the REAL column at ordinal 32, parameter 33.
        stmt.bindDouble(33, entity.getZone());
 
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(34, region);
        }
 
        String pModel = entity.getPModel();
        if (pModel != null) {
            stmt.bindString(35, pModel);
        }
 
        String pVersion = entity.getPVersion();
        if (pVersion != null) {
            stmt.bindString(36, pVersion);
        }
        stmt.bindLong(37, entity.getModelType());
 
        String secret = entity.getSecret();
        if (secret != null) {
            stmt.bindString(38, secret);
        }
        stmt.bindLong(39, entity.getIsTheft());
        // isNotice, ordinal 39, is the last parameter, index 40, matching the forty columns of the
        // table.
        stmt.bindLong(40, entity.getIsNotice());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceEntity entity) {
        // Performs the same binding as the DatabaseStatement overload, but against a raw Android
        // SQLiteStatement. Both must keep the same indexes and order, or values written through
        // one path land in the wrong columns.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Android's SQLiteStatement.bindString throws IllegalArgumentException on null, so a
        // DeviceEntity with a null user or deviceId fails here before reaching the database.
        stmt.bindString(2, entity.getUser());
        stmt.bindString(3, entity.getDeviceId());
        stmt.bindLong(4, entity.getPlatform());
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(5, version);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(6, model);
        }
        stmt.bindLong(7, entity.getOpenCloud() ? 1L: 0L);
        stmt.bindLong(8, entity.getHasSdCard() ? 1L: 0L);
        stmt.bindLong(9, entity.getCloudTime());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(10, name);
        }
        stmt.bindLong(11, entity.getBindType());
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(12, account);
        }
 
        String hbDomain = entity.getHbDomain();
        if (hbDomain != null) {
            stmt.bindString(13, hbDomain);
        }
        stmt.bindLong(14, entity.getUpgradeState());
        stmt.bindLong(15, entity.getSort());
        stmt.bindLong(16, entity.getIs_google());
        stmt.bindLong(17, entity.getIs_alexa());
 
        String puuid = entity.getPuuid();
        if (puuid != null) {
            stmt.bindString(18, puuid);
        }
        stmt.bindLong(19, entity.getWifi_level());
        stmt.bindLong(20, entity.getBattery_level());
        stmt.bindLong(21, entity.getBindId());
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(22, nickname);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(23, uid);
        }
 
        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(24, sn);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(25, mac);
        }
        stmt.bindLong(26, entity.getLocalIp());
        stmt.bindLong(27, entity.getWanIp());
        stmt.bindLong(28, entity.getOnline());
        stmt.bindLong(29, entity.getTime());
        stmt.bindLong(30, entity.getHbServer());
        stmt.bindLong(31, entity.getHbPort());
        stmt.bindLong(32, entity.getOpenStatus());
        stmt.bindDouble(33, entity.getZone());
 
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(34, region);
        }
 
        String pModel = entity.getPModel();
        if (pModel != null) {
            stmt.bindString(35, pModel);
        }
 
        String pVersion = entity.getPVersion();
        if (pVersion != null) {
            stmt.bindString(36, pVersion);
        }
        stmt.bindLong(37, entity.getModelType());
 
        String secret = entity.getSecret();
        if (secret != null) {
            stmt.bindString(38, secret);
        }
        stmt.bindLong(39, entity.getIsTheft());
        stmt.bindLong(40, entity.getIsNotice());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block in the cursor, and offset is where
        // that block starts. With offset 0 the id is column 0, and a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeviceEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity by reading each column at offset plus its ordinal, in constructor
        // argument order. For example, with offset 0 mac comes from column 24, and with offset 3
        // it would come from column 27. The id and nullable TEXT columns are checked with isNull
        // so SQL NULL becomes Java null, while user and deviceId are read directly because the
        // schema forbids NULL there. Booleans are read as short and compared with zero.
        DeviceEntity entity = new DeviceEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // user
            cursor.getString(offset + 2), // deviceId
            cursor.getInt(offset + 3), // platform
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // version
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // model
            cursor.getShort(offset + 6) != 0, // openCloud
            cursor.getShort(offset + 7) != 0, // hasSdCard
            cursor.getLong(offset + 8), // cloudTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // name
            cursor.getInt(offset + 10), // bindType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // account
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // hbDomain
            cursor.getInt(offset + 13), // upgradeState
            cursor.getInt(offset + 14), // sort
            cursor.getInt(offset + 15), // is_google
            cursor.getInt(offset + 16), // is_alexa
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // puuid
            cursor.getInt(offset + 18), // wifi_level
            cursor.getInt(offset + 19), // battery_level
            cursor.getInt(offset + 20), // bindId
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // nickname
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // uid
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // sn
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // mac
            cursor.getLong(offset + 25), // localIp
            cursor.getLong(offset + 26), // wanIp
            cursor.getInt(offset + 27), // online
            cursor.getLong(offset + 28), // time
            cursor.getLong(offset + 29), // hbServer
            cursor.getInt(offset + 30), // hbPort
            cursor.getInt(offset + 31), // openStatus
            cursor.getFloat(offset + 32), // zone
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // region
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // pModel
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // pVersion
            cursor.getInt(offset + 36), // modelType
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // secret
            cursor.getInt(offset + 38), // isTheft
            cursor.getInt(offset + 39) // isNotice
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceEntity entity, int offset) {
        // Refills an existing entity through its setters, using the same positions and null
        // handling as the constructor-based readEntity. Changing one of the two without the other
        // makes newly built and refilled entities disagree.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser(cursor.getString(offset + 1));
        entity.setDeviceId(cursor.getString(offset + 2));
        entity.setPlatform(cursor.getInt(offset + 3));
        entity.setVersion(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setModel(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Any nonzero stored value reads as true, so both 1 and 2 give true, and only 0 gives
        // false.
        entity.setOpenCloud(cursor.getShort(offset + 6) != 0);
        entity.setHasSdCard(cursor.getShort(offset + 7) != 0);
        entity.setCloudTime(cursor.getLong(offset + 8));
        entity.setName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBindType(cursor.getInt(offset + 10));
        entity.setAccount(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHbDomain(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUpgradeState(cursor.getInt(offset + 13));
        entity.setSort(cursor.getInt(offset + 14));
        entity.setIs_google(cursor.getInt(offset + 15));
        entity.setIs_alexa(cursor.getInt(offset + 16));
        entity.setPuuid(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setWifi_level(cursor.getInt(offset + 18));
        entity.setBattery_level(cursor.getInt(offset + 19));
        entity.setBindId(cursor.getInt(offset + 20));
        entity.setNickname(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setUid(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setSn(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setMac(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setLocalIp(cursor.getLong(offset + 25));
        entity.setWanIp(cursor.getLong(offset + 26));
        entity.setOnline(cursor.getInt(offset + 27));
        entity.setTime(cursor.getLong(offset + 28));
        entity.setHbServer(cursor.getLong(offset + 29));
        entity.setHbPort(cursor.getInt(offset + 30));
        entity.setOpenStatus(cursor.getInt(offset + 31));
        // Reads the REAL column back as float, the same narrowing as in the constructor-based
        // read.
        entity.setZone(cursor.getFloat(offset + 32));
        entity.setRegion(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setPModel(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setPVersion(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setModelType(cursor.getInt(offset + 36));
        entity.setSecret(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setIsTheft(cursor.getInt(offset + 38));
        entity.setIsNotice(cursor.getInt(offset + 39));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DeviceEntity entity, long rowId) {
        // rowId is the id SQLite assigned on insert. Writing it onto the entity makes hasKey
        // return true and lets later updates and deletes target this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DeviceEntity entity) {
        // Tolerates null: a null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DeviceEntity entity) {
        // Unlike getKey, this dereferences entity, so it must not be given null. It returns false
        // for an entity whose id was never set, such as one not yet inserted.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Always returns true; the entity exposes a setter for every column, which the in-place
        // readEntity and updateKeyAfterInsert rely on.
        return true;
    }
    
}
