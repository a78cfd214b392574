/*
 * Holds the PullMessage DAO for one database connection and registers it with the greenDAO
 * session, so the session's generic insert, update, delete and query calls for PullMessage reach
 * it.
 */
package com.evtavan.hy.greenDao.db;

import com.evtavan.hy.greenDao.PullMessage;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig pullMessageDaoConfig;

    private final PullMessageDao pullMessageDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so this session's identity scope, set up from type, is its own and
        // not shared through daoConfigMap; clear() empties only this cache.
        pullMessageDaoConfig = daoConfigMap.get(PullMessageDao.class).clone();
        pullMessageDaoConfig.initIdentityScope(type);

        pullMessageDao = new PullMessageDao(pullMessageDaoConfig, this);

        registerDao(PullMessage.class, pullMessageDao);
    }
    
    public void clear() {
        pullMessageDaoConfig.clearIdentityScope();
    }

    public PullMessageDao getPullMessageDao() {
        return pullMessageDao;
    }

}
