/*
 * Lazily created single access point to the DBInfo DAO, taken from the application's DAO session
 * on first use. addContact inserts or replaces by key, deleteContact removes by key, and the
 * queries read the whole table ordered by id descending.
 */
package com.taldatra.noise.db;

import com.taldatra.noise.base.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved sound-level measurements, newest first.
 */
public class DBInfoUtil {
    private DBInfoDao dbInfoDao;
    private static DBInfoUtil dbInfoUtil = null;

    private DBInfoUtil() {
        dbInfoDao = MyApp.getInstances().getDaoSession().getDBInfoDao();
    }

    public static DBInfoUtil getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists. The
        // inner check stops two threads that both passed the first check from each creating an
        // instance.
        if (dbInfoUtil == null) {
            synchronized (DBInfoUtil.class) {
                if (dbInfoUtil == null) {
                    dbInfoUtil = new DBInfoUtil();
                }
            }
        }
        return dbInfoUtil;
    }

    public void addContact(DBInfo entity) {
        dbInfoDao.insertOrReplace(entity);
    }

    public void deleteContact(DBInfo entity) {
        dbInfoDao.delete(entity);
    }

    public List<DBInfo> queryContacts() {
        // Detaching all cached entities makes the query build fresh objects from the rows instead
        // of returning instances held in the session's identity scope.
        dbInfoDao.detachAll();
        return new ArrayList<>(dbInfoDao.queryBuilder().orderDesc(DBInfoDao.Properties.Id).build().list());
    }

    public DBInfo queryLastContact() {
        List<DBInfo> list = queryContacts();
        // An empty table gives null. Otherwise element 0 is the row with the highest id.
        return list.size() > 0 ? list.get(0) : null;
    }
}
