/*
 * Wraps HZInfoDao in a lazily created, process-wide singleton that offers insert-or-replace,
 * update, delete and newest-first queries on HZINFO records. The DAO comes from the application's
 * DaoSession when the singleton is first built, so that session must exist before the first
 * getInstance call. Each query method first clears the DAO's cached entities.
 */
package com.taldatra.noise.db;

import com.taldatra.noise.base.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录单例类
 *
 */
public class HZInfoUtil {
    private HZInfoDao hzInfoDao;
    /**
     * Holds the single instance of this class; getInstance fills it lazily.
     */
    private static HZInfoUtil hzInfoUtil = null;

    private HZInfoUtil() {
        hzInfoDao = MyApp.getInstances().getDaoSession().getHZInfoDao();
    }

    public static HZInfoUtil getInstance() {
        if (hzInfoUtil == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (HZInfoUtil.class) {
                if (hzInfoUtil == null) {
                    hzInfoUtil = new HZInfoUtil();
                }
            }
        }
        return hzInfoUtil;
    }

    /**
     * @param entity 创建实体类
     */
    public void addContact(HZInfo entity) {
        // An entity whose id matches an existing row replaces that row; a null id inserts a new
        // row and the entity receives the assigned id.
        hzInfoDao.insertOrReplace(entity);
    }

    /**
     * @param entity 删除记录
     */
    public void deleteContact(HZInfo entity) {
        hzInfoDao.delete(entity);
    }

    /**
     * @param id 删除记录
     */
    public void deleteContact(long id) {
        hzInfoDao.deleteByKey(id);
    }

    /**
     * @param entity 修改记录
     */
    public void updateContact(HZInfo entity) {
        hzInfoDao.update(entity);
    }

    public List<HZInfo> queryContacts() {
        // Dropping cached entities makes the query build objects from the table instead of
        // returning instances that may have been changed in memory.
        hzInfoDao.detachAll();
        List<HZInfo> list = hzInfoDao.queryBuilder().orderDesc(HZInfoDao.Properties.Id).build().list();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * @return 查询记录
     */
    public HZInfo queryLastContact() {
        hzInfoDao.detachAll();
        // Loads every row newest-first and keeps only the first, so an empty table gives null.
        List<HZInfo> list = hzInfoDao.queryBuilder().orderDesc(HZInfoDao.Properties.Id).build().list();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list.size() > 0 ? list.get(0) : null;
    }

    /**
     * @return 根据id查询记录
     */
    public HZInfo queryContactById(long id) {
        hzInfoDao.detachAll();
        // _id is the primary key, so at most one row matches and the descending order does not
        // change the result.
        List<HZInfo> list = hzInfoDao.queryBuilder().where(HZInfoDao.Properties.Id.eq(id))
                .orderDesc(HZInfoDao.Properties.Id).build().list();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list.size() > 0 ? list.get(0) : null;
    }

    /**
     * 删除所有记录
     */
    public void deleteAllContact() {
        hzInfoDao.deleteAll();
    }
}
