/*
 * Maps ServerNodeEntity objects to SERVER_NODE_ENTITY through greenDAO's AbstractDao. createTable
 * and dropTable manage the schema; the two bindValues methods write the entity's seven fields as
 * statement parameters 1 to 7; readEntity and readKey rebuild entities from cursor rows starting
 * at a given column offset. The Properties ordinals, the CREATE TABLE column list, the bind
 * indexes (ordinal plus one) and the cursor offsets all follow the order id, account, web, p2p,
 * s3, region, ss, so adding or moving a column means changing each of them. updateKeyAfterInsert
 * copies the generated row id into the entity after an insert.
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
 * DAO for table "SERVER_NODE_ENTITY".
*/
public class ServerNodeEntityDao extends AbstractDao<ServerNodeEntity, Long> {

    public static final String TABLENAME = "SERVER_NODE_ENTITY";

    /**
     * Properties of entity ServerNodeEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Account = new Property(1, String.class, "account", false, "ACCOUNT");
        public final static Property Web = new Property(2, String.class, "web", false, "WEB");
        public final static Property P2p = new Property(3, String.class, "p2p", false, "P2P");
        public final static Property S3 = new Property(4, String.class, "s3", false, "S3");
        public final static Property Region = new Property(5, String.class, "region", false, "REGION");
        public final static Property Ss = new Property(6, String.class, "ss", false, "SS");
    };


    public ServerNodeEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ServerNodeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ACCOUNT is UNIQUE, so two rows with the same account are rejected; rows with a NULL
        // account do not conflict, since SQLite treats NULLs as distinct in a UNIQUE column. All
        // other data columns are nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"SERVER_NODE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ACCOUNT\" TEXT UNIQUE ," + // 1: account
                "\"WEB\" TEXT," + // 2: web
                "\"P2P\" TEXT," + // 3: p2p
                "\"S3\" TEXT," + // 4: s3
                "\"REGION\" TEXT," + // 5: region
                "\"SS\" TEXT);"); // 6: ss
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERVER_NODE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ServerNodeEntity entity) {
        // Resets all seven parameters to NULL first; each null field below is simply skipped and
        // so stored as NULL, not as a value left over from an earlier bind on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, and SQLite assigns the next row id to the INTEGER
        // PRIMARY KEY.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }
 
        String web = entity.getWeb();
        if (web != null) {
            stmt.bindString(3, web);
        }
 
        String p2p = entity.getP2p();
        if (p2p != null) {
            stmt.bindString(4, p2p);
        }
 
        String s3 = entity.getS3();
        if (s3 != null) {
            stmt.bindString(5, s3);
        }
 
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(6, region);
        }
 
        String ss = entity.getSs();
        if (ss != null) {
            stmt.bindString(7, ss);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ServerNodeEntity entity) {
        // Same binding as the DatabaseStatement overload above, for the platform SQLiteStatement
        // type; both must stay in step when a column changes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }
 
        String web = entity.getWeb();
        if (web != null) {
            stmt.bindString(3, web);
        }
 
        String p2p = entity.getP2p();
        if (p2p != null) {
            stmt.bindString(4, p2p);
        }
 
        String s3 = entity.getS3();
        if (s3 != null) {
            stmt.bindString(5, s3);
        }
 
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(6, region);
        }
 
        String ss = entity.getSs();
        if (ss != null) {
            stmt.bindString(7, ss);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; the id sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ServerNodeEntity readEntity(Cursor cursor, int offset) {
        // Every column here is nullable, so each read checks isNull first and passes null for a
        // NULL column.
        ServerNodeEntity entity = new ServerNodeEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // account
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // web
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // p2p
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // s3
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // region
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // ss
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ServerNodeEntity entity, int offset) {
        // Overwrites every field of an existing object, id included, from the same columns that
        // readEntity(Cursor, int) reads.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWeb(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setP2p(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setS3(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRegion(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSs(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ServerNodeEntity entity, long rowId) {
        // Example: an entity inserted with a null id that SQLite stores as row 7 comes back with
        // id 7, so later updates or deletes of the same object address that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ServerNodeEntity entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ServerNodeEntity entity) {
        // False until the entity has an id, that is, before its first insert unless the id was set
        // by hand.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
