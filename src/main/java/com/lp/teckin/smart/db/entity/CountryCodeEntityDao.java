/*
 * Maps CountryCodeEntity onto the COUNTRY_CODE_ENTITY SQLite table for greenDAO. Several parts
 * share the column order id, account, countryCode: the Properties ordinals, createTable, the
 * 1-based bindValues parameters and the 0-based readEntity offsets. All of them must change
 * together. Rows are keyed by _id, while account carries a UNIQUE constraint.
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
 * DAO for table "COUNTRY_CODE_ENTITY".
*/
public class CountryCodeEntityDao extends AbstractDao<CountryCodeEntity, Long> {

    public static final String TABLENAME = "COUNTRY_CODE_ENTITY";

    /**
     * Properties of entity CountryCodeEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property names the entity field and, last, its SQL column; only id is flagged as
         * primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Account = new Property(1, String.class, "account", false, "ACCOUNT");
        public final static Property CountryCode = new Property(2, String.class, "countryCode", false, "COUNTRY_CODE");
    };


    public CountryCodeEntityDao(DaoConfig config) {
        super(config);
    }
    
    public CountryCodeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UNIQUE on ACCOUNT makes a plain insert fail for an account that already has a row, while
        // insertOrReplace replaces that row. _id is the rowid alias and is filled on insert when
        // null.
        db.execSQL("CREATE TABLE " + constraint + "\"COUNTRY_CODE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ACCOUNT\" TEXT UNIQUE ," + // 1: account
                "\"COUNTRY_CODE\" TEXT);"); // 2: countryCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COUNTRY_CODE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CountryCodeEntity entity) {
        // Statements are reused, and null fields below are not bound; clearing first makes them
        // NULL instead of the last row's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            // For example, an entity with a null id, an account and a null countryCode binds only
            // parameter 2. Parameters 1 and 3 stay NULL, and SQLite picks the rowid.
            stmt.bindString(2, account);
        }
 
        String countryCode = entity.getCountryCode();
        if (countryCode != null) {
            stmt.bindString(3, countryCode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CountryCodeEntity entity) {
        // Same binding for Android's SQLiteStatement; both overloads must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }
 
        String countryCode = entity.getCountryCode();
        if (countryCode != null) {
            stmt.bindString(3, countryCode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor row; a NULL _id gives null
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CountryCodeEntity readEntity(Cursor cursor, int offset) {
        CountryCodeEntity entity = new CountryCodeEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // account
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // countryCode
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CountryCodeEntity entity, int offset) {
        // Refreshes an existing object in place, column by column, with the same null handling as
        // the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCountryCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CountryCodeEntity entity, long rowId) {
        // Stores the rowid SQLite assigned, so the entity has a key after the insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CountryCodeEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CountryCodeEntity entity) {
        // A null id marks an entity that has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
