/*
 * Maps HZInfo objects to rows of the HZINFO SQLite table for greenDAO. The Properties ordinals,
 * the column order in createTable, the bind indexes in bindValues and the cursor offsets in
 * readEntity all follow one sequence, so column n is bound at index n+1 and read at offset+n. On
 * insert, greenDAO binds the entity through bindValues and then hands the new row id back through
 * updateKeyAfterInsert. On load, it reads rows through readKey and readEntity, and getKey and
 * hasKey expose the Long _id key.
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
 * DAO for table "HZINFO".
*/
public class HZInfoDao extends AbstractDao<HZInfo, Long> {

    /**
     * Table name used by the greenDAO base class when it builds its SQL; createTable and dropTable
     * spell the same name inline, so a rename must change all three.
     */
    public static final String TABLENAME = "HZINFO";

    /**
     * Properties of entity HZInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position, which must match the createTable order and
         * the offsets read in readEntity; the fourth flags the primary key, and only Id sets it.
         * Long, byte[] and String properties may be null, while double and int ones map to NOT
         * NULL columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, Long.class, "time", false, "TIME");
        public final static Property DBAvg = new Property(2, double.class, "dBAvg", false, "D_BAVG");
        public final static Property HzMin = new Property(3, double.class, "hzMin", false, "HZ_MIN");
        public final static Property HzMax = new Property(4, double.class, "hzMax", false, "HZ_MAX");
        public final static Property HzAvg = new Property(5, double.class, "hzAvg", false, "HZ_AVG");
        /**
         * Raw bytes stored as a BLOB; nothing in this class interprets them.
         */
        public final static Property Fft = new Property(6, byte[].class, "fft", false, "FFT");
        public final static Property SampleRate = new Property(7, int.class, "sampleRate", false, "SAMPLE_RATE");
        public final static Property SampleCount = new Property(8, int.class, "sampleCount", false, "SAMPLE_COUNT");
        public final static Property Path = new Property(9, String.class, "path", false, "PATH");
        public final static Property Length = new Property(10, String.class, "length", false, "LENGTH");
        public final static Property Address = new Property(11, String.class, "address", false, "ADDRESS");
    }


    public HZInfoDao(DaoConfig config) {
        super(config);
    }
    
    public HZInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "HZINFO" (...),
        // so running it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite give each new row an id larger than any used before, even
        // after deletes, which lets HZInfoUtil treat the highest _id as the newest record; the NOT
        // NULL columns are exactly those backed by primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"HZINFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME\" INTEGER," + // 1: time
                "\"D_BAVG\" REAL NOT NULL ," + // 2: dBAvg
                "\"HZ_MIN\" REAL NOT NULL ," + // 3: hzMin
                "\"HZ_MAX\" REAL NOT NULL ," + // 4: hzMax
                "\"HZ_AVG\" REAL NOT NULL ," + // 5: hzAvg
                "\"FFT\" BLOB," + // 6: fft
                "\"SAMPLE_RATE\" INTEGER NOT NULL ," + // 7: sampleRate
                "\"SAMPLE_COUNT\" INTEGER NOT NULL ," + // 8: sampleCount
                "\"PATH\" TEXT," + // 9: path
                "\"LENGTH\" TEXT," + // 10: length
                "\"ADDRESS\" TEXT);"); // 11: address
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this yields DROP TABLE IF EXISTS "HZINFO", so dropping a missing
        // table does not throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HZINFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HZInfo entity) {
        // The statement is reused between entities, and a null field below is simply not bound;
        // without this reset such a slot would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 as NULL, so SQLite assigns the next AUTOINCREMENT key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(2, time);
        }
        // Primitive fields are always bound, matching their NOT NULL columns; each slot is the
        // property ordinal plus one, e.g. hzMax has ordinal 4 and goes to slot 5.
        stmt.bindDouble(3, entity.getDBAvg());
        stmt.bindDouble(4, entity.getHzMin());
        stmt.bindDouble(5, entity.getHzMax());
        stmt.bindDouble(6, entity.getHzAvg());
 
        byte[] fft = entity.getFft();
        if (fft != null) {
            stmt.bindBlob(7, fft);
        }
        stmt.bindLong(8, entity.getSampleRate());
        stmt.bindLong(9, entity.getSampleCount());
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(10, path);
        }
 
        String length = entity.getLength();
        if (length != null) {
            stmt.bindString(11, length);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(12, address);
        }
    }

    /**
     * Same binding as the DatabaseStatement version above, for the plain Android statement type;
     * the two must be edited together or rows would be written differently depending on which
     * statement type the base class uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HZInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(2, time);
        }
        stmt.bindDouble(3, entity.getDBAvg());
        stmt.bindDouble(4, entity.getHzMin());
        stmt.bindDouble(5, entity.getHzMax());
        stmt.bindDouble(6, entity.getHzAvg());
 
        byte[] fft = entity.getFft();
        if (fft != null) {
            stmt.bindBlob(7, fft);
        }
        stmt.bindLong(8, entity.getSampleRate());
        stmt.bindLong(9, entity.getSampleCount());
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(10, path);
        }
 
        String length = entity.getLength();
        if (length != null) {
            stmt.bindString(11, length);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(12, address);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row window starting at offset, so a NULL there yields
        // a null key rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HZInfo readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first because the primitive getters cannot
        // return null; NOT NULL columns are read directly. With offset 0 the id comes from column
        // 0 and the address from column 11.
        HZInfo entity = new HZInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // time
            cursor.getDouble(offset + 2), // dBAvg
            cursor.getDouble(offset + 3), // hzMin
            cursor.getDouble(offset + 4), // hzMax
            cursor.getDouble(offset + 5), // hzAvg
            cursor.isNull(offset + 6) ? null : cursor.getBlob(offset + 6), // fft
            cursor.getInt(offset + 7), // sampleRate
            cursor.getInt(offset + 8), // sampleCount
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // path
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // length
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // address
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HZInfo entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the constructor path
        // above, so both methods must change together when a column is added.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDBAvg(cursor.getDouble(offset + 2));
        entity.setHzMin(cursor.getDouble(offset + 3));
        entity.setHzMax(cursor.getDouble(offset + 4));
        entity.setHzAvg(cursor.getDouble(offset + 5));
        entity.setFft(cursor.isNull(offset + 6) ? null : cursor.getBlob(offset + 6));
        entity.setSampleRate(cursor.getInt(offset + 7));
        entity.setSampleCount(cursor.getInt(offset + 8));
        entity.setPath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLength(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAddress(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HZInfo entity, long rowId) {
        // Writes the SQLite-assigned row id back into the entity so later update or delete calls
        // on the same object find its row; the returned value is the key the base class uses for
        // it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HZInfo entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(HZInfo entity) {
        // Unlike getKey, this needs a non-null entity; a new object with no id yet reports false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
