/*
 * Holds one DBInfoDao and one HZInfoDao, both bound to this session and its database. Each DAO is
 * built from this session's own copy of the DaoConfig that DaoMaster registered.
 */
package com.taldatra.noise.db;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The session over the app's two tables, DBINFO and HZINFO.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig dBInfoDaoConfig;
    private final DaoConfig hZInfoDaoConfig;

    private final DBInfoDao dBInfoDao;
    private final HZInfoDao hZInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope, so sessions opened with different
        // scope types do not share cached entities. get returns null for a DAO that DaoMaster did
        // not register, and clone then throws.
        dBInfoDaoConfig = daoConfigMap.get(DBInfoDao.class).clone();
        dBInfoDaoConfig.initIdentityScope(type);

        hZInfoDaoConfig = daoConfigMap.get(HZInfoDao.class).clone();
        hZInfoDaoConfig.initIdentityScope(type);

        dBInfoDao = new DBInfoDao(dBInfoDaoConfig, this);
        hZInfoDao = new HZInfoDao(hZInfoDaoConfig, this);

        // Maps each entity class to its DAO so the base session's generic methods can find the DAO
        // for a given entity.
        registerDao(DBInfo.class, dBInfoDao);
        registerDao(HZInfo.class, hZInfoDao);
    }

    public DBInfoDao getDBInfoDao() {
        return dBInfoDao;
    }

    public HZInfoDao getHZInfoDao() {
        return hZInfoDao;
    }
}
