/*
 * Gives access to one AreaBeanDao and one CacheBeanDao, both tied to this session and built from
 * DaoMaster's registered configs. Each config is cloned before its identity scope is set up, so
 * every session gets its own scope of the requested type and sessions do not share cached
 * entities.
 */
package cc.android.supu.greenDao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import cc.android.supu.bean.greenbean.AreaBean;
import cc.android.supu.bean.greenbean.CacheBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig areaBeanDaoConfig;
    private final DaoConfig cacheBeanDaoConfig;

    private final AreaBeanDao areaBeanDao;
    private final CacheBeanDao cacheBeanDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope from changing the config held in DaoMaster's map, which
        // other sessions also copy from.
        areaBeanDaoConfig = daoConfigMap.get(AreaBeanDao.class).clone();
        areaBeanDaoConfig.initIdentityScope(type);

        cacheBeanDaoConfig = daoConfigMap.get(CacheBeanDao.class).clone();
        cacheBeanDaoConfig.initIdentityScope(type);

        areaBeanDao = new AreaBeanDao(areaBeanDaoConfig, this);
        cacheBeanDao = new CacheBeanDao(cacheBeanDaoConfig, this);

        // Registering by entity class lets the inherited session methods find the right DAO when
        // given an AreaBean or CacheBean object.
        registerDao(AreaBean.class, areaBeanDao);
        registerDao(CacheBean.class, cacheBeanDao);
    }

    public AreaBeanDao getAreaBeanDao() {
        return areaBeanDao;
    }

    public CacheBeanDao getCacheBeanDao() {
        return cacheBeanDao;
    }

}
