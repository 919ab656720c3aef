/*
 * Maps DBInfo objects to rows of DBINFO for greenDAO. Each Property's ordinal is the 0-based index
 * that readEntity adds to the cursor offset. The same ordinal plus one is the 1-based parameter
 * index that bindValues uses, and createTable lists the columns in that order. The base class
 * calls bindValues for inserts and updates, readEntity and readKey when loading, and
 * updateKeyAfterInsert to copy the new row ID back. Changing a field means changing all of these
 * together.
 */
package com.taldatra.noise.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DBINFO".
*/
public class DBInfoDao extends AbstractDao<DBInfo, Long> {

    public static final String TABLENAME = "DBINFO";

    /**
     * Properties of entity DBInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only Id is marked as primary key (true). Its column is _id, while the other columns use
         * upper-case names built from the field names, e.g. dBMin becomes D_BMIN.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, Long.class, "time", false, "TIME");
        public final static Property DBMin = new Property(2, double.class, "dBMin", false, "D_BMIN");
        public final static Property DBMax = new Property(3, double.class, "dBMax", false, "D_BMAX");
        public final static Property DBAvg = new Property(4, double.class, "dBAvg", false, "D_BAVG");
        public final static Property Path = new Property(5, String.class, "path", false, "PATH");
        public final static Property Length = new Property(6, String.class, "length", false, "LENGTH");
        public final static Property Address = new Property(7, String.class, "address", false, "ADDRESS");
    }


    public DBInfoDao(DaoConfig config) {
        super(config);
    }
    
    public DBInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "DBINFO" (...),
        // which leaves an existing table alone. With false it fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBINFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME\" INTEGER," + // 1: time
                "\"D_BMIN\" REAL NOT NULL ," + // 2: dBMin
                "\"D_BMAX\" REAL NOT NULL ," + // 3: dBMax
                "\"D_BAVG\" REAL NOT NULL ," + // 4: dBAvg
                "\"PATH\" TEXT," + // 5: path
                "\"LENGTH\" TEXT," + // 6: length
                "\"ADDRESS\" TEXT);"); // 7: address
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBINFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBInfo entity) {
        // The statement object is reused, and null fields below are skipped rather than bound.
        // Clearing first makes every skipped parameter NULL instead of a value left over from the
        // previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which lets the INTEGER PRIMARY KEY AUTOINCREMENT
        // column pick the next row ID.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(2, time);
        }
        // The three doubles are bound unconditionally because they are primitives and their
        // columns are NOT NULL.
        stmt.bindDouble(3, entity.getDBMin());
        stmt.bindDouble(4, entity.getDBMax());
        stmt.bindDouble(5, entity.getDBAvg());
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(6, path);
        }
 
        String length = entity.getLength();
        if (length != null) {
            stmt.bindString(7, length);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(8, address);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBInfo entity) {
        // This overload does the same binding as the DatabaseStatement one, for the raw
        // SQLiteStatement path, so the two must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(2, time);
        }
        stmt.bindDouble(3, entity.getDBMin());
        stmt.bindDouble(4, entity.getDBMax());
        stmt.bindDouble(5, entity.getDBAvg());
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(6, path);
        }
 
        String length = entity.getLength();
        if (length != null) {
            stmt.bindString(7, length);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(8, address);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start. With offset 0 the key is
        // read from column 0; with offset 3 it is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBInfo readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, because getLong and getString cannot
        // express NULL. The REAL columns are NOT NULL, so they are read directly.
        DBInfo entity = new DBInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // time
            cursor.getDouble(offset + 2), // dBMin
            cursor.getDouble(offset + 3), // dBMax
            cursor.getDouble(offset + 4), // dBAvg
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // path
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // length
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // address
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DBInfo entity, int offset) {
        // Overwrites every field of an existing entity in the same column order, so an object can
        // be refreshed from the database without creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDBMin(cursor.getDouble(offset + 2));
        entity.setDBMax(cursor.getDouble(offset + 3));
        entity.setDBAvg(cursor.getDouble(offset + 4));
        entity.setPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLength(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAddress(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DBInfo entity, long rowId) {
        // Copies the row ID that SQLite assigned into the entity. For example, inserting with a
        // null id that receives row 42 leaves getId() returning 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBInfo entity) {
        // Returns null for a null entity instead of throwing. hasKey below, by contrast, needs a
        // non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update rows of this table in place.
        return true;
    }
    
}
