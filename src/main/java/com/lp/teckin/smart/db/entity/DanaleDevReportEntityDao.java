/*
 * Maps DanaleDevReportEntity objects to rows of a four-column SQLite table through greenDAO's
 * AbstractDao, which calls the hooks defined here. bindValues writes an entity's fields into
 * parameters 1 to 4 of an insert or update statement. readEntity and readKey rebuild entities from
 * cursor columns starting at a given offset, and updateKeyAfterInsert stores the new row id back
 * into the entity. Property index n is cursor column offset+n and statement parameter n+1, so
 * Properties, bindValues and readEntity share one fixed layout; the static createTable and
 * dropTable are called from DaoMaster when the schema is built or torn down.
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
 * DAO for table "DANALE_DEV_REPORT_ENTITY".
*/
public class DanaleDevReportEntityDao extends AbstractDao<DanaleDevReportEntity, Long> {

    public static final String TABLENAME = "DANALE_DEV_REPORT_ENTITY";

    /**
     * Properties of entity DanaleDevReportEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinals 0 to 3 are the cursor offsets read in readEntity and one less than the
         * parameter indexes in bindValues, so moving a property means changing all three places.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property Uid = new Property(2, String.class, "uid", false, "UID");
        public final static Property Report = new Property(3, int.class, "report", false, "REPORT");
    };


    public DanaleDevReportEntityDao(DaoConfig config) {
        super(config);
    }
    
    public DanaleDevReportEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, both the CREATE TABLE and the CREATE UNIQUE INDEX below fail
        // when the table or index already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The unique index on (UUID, UID) allows one row per device and user pair, so a second
        // insert with the same non-null pair violates it; SQLite treats NULLs as distinct in a
        // unique index, so rows with a null uuid or uid never collide.
        db.execSQL("CREATE TABLE " + constraint + "\"DANALE_DEV_REPORT_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UUID\" TEXT," + // 1: uuid
                "\"UID\" TEXT," + // 2: uid
                "\"REPORT\" INTEGER NOT NULL );"); // 3: report
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_DANALE_DEV_REPORT_ENTITY_UUID_UID ON \"DANALE_DEV_REPORT_ENTITY\"" +
                " (\"UUID\" ASC,\"UID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DANALE_DEV_REPORT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DanaleDevReportEntity entity) {
        // Null uuid or uid values are skipped rather than bound, so clearing first is what makes
        // them go in as NULL; without it, a reused statement would keep the previous entity's
        // value in that slot.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // An unbound id goes in as NULL, and SQLite then assigns a fresh rowid to the INTEGER
            // PRIMARY KEY column.
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }
        // report is a primitive int, so it is always bound, matching the NOT NULL column; an
        // entity that never had it set writes 0.
        stmt.bindLong(4, entity.getReport());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DanaleDevReportEntity entity) {
        // Same bindings as the DatabaseStatement overload, but for Android's SQLiteStatement; the
        // two must be changed together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }
        stmt.bindLong(4, entity.getReport());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DanaleDevReportEntity readEntity(Cursor cursor, int offset) {
        // Only the nullable columns get an isNull check; report is read directly because its
        // column is NOT NULL.
        DanaleDevReportEntity entity = new DanaleDevReportEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uid
            cursor.getInt(offset + 3) // report
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DanaleDevReportEntity entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same offsets as the
        // constructor-based overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReport(cursor.getInt(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DanaleDevReportEntity entity, long rowId) {
        // Called with the rowid SQLite assigned on insert, so afterwards the entity's id is set
        // and hasKey returns true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DanaleDevReportEntity entity) {
        // getKey returns null for a null entity, while hasKey below dereferences its argument
        // directly.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DanaleDevReportEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
