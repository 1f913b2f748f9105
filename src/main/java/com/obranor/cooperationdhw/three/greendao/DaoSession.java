/*
 * Builds one HistoryDao, NewsDao and SeeHistoryDao from the configs DaoMaster collected and
 * registers each under its entity class. This lets the session's generic insert, load and query
 * calls find the right DAO for an object.
 */
package com.obranor.cooperationdhw.three.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.obranor.cooperationdhw.three.bean.dao.History;
import com.obranor.cooperationdhw.three.bean.dao.News;
import com.obranor.cooperationdhw.three.bean.dao.SeeHistory;

/**
 * 注册 History、News、SeeHistory 三个 DAO 的会话（按 greenDAO 生成代码的样子手写）；
 * insert、loadAll、deleteAll、queryBuilder 来自 AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig historyDaoConfig;
    private final DaoConfig newsDaoConfig;
    private final DaoConfig seeHistoryDaoConfig;

    private final HistoryDao historyDao;
    private final NewsDao newsDao;
    private final SeeHistoryDao seeHistoryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so that setting the identity scope here leaves the master's shared
        // config, from which other sessions are built, unchanged.
        historyDaoConfig = daoConfigMap.get(HistoryDao.class).clone();
        // initIdentityScope must run on the clone before the DAO is constructed, because the DAO
        // takes its identity scope from the config it is given.
        historyDaoConfig.initIdentityScope(type);

        newsDaoConfig = daoConfigMap.get(NewsDao.class).clone();
        newsDaoConfig.initIdentityScope(type);

        seeHistoryDaoConfig = daoConfigMap.get(SeeHistoryDao.class).clone();
        seeHistoryDaoConfig.initIdentityScope(type);

        historyDao = new HistoryDao(historyDaoConfig, this);
        newsDao = new NewsDao(newsDaoConfig, this);
        seeHistoryDao = new SeeHistoryDao(seeHistoryDaoConfig, this);

        // Keyed by entity class; without these calls, session methods such as insert(entity)
        // cannot find a DAO for the object.
        registerDao(History.class, historyDao);
        registerDao(News.class, newsDao);
        registerDao(SeeHistory.class, seeHistoryDao);
    }

}
