/*
 * Creates one HeartRateInfoDao per session from the master's config map and registers it so the
 * session can route HeartRateInfo entities to it.
 */
package app.db.heartrate;

import com.android.module.hr.db.HeartRateInfo;
import com.android.module.hr.db.gen.HeartRateInfoDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public final class HeartRateDaoSession extends AbstractDaoSession {

    public final HeartRateInfoDao heartRateInfoDao;

    public HeartRateDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);
        // The shared config is cloned so that the identity scope set on this session's copy leaves
        // the master's config and other sessions untouched.
        DaoConfig heartRateInfoDaoConfig = daoConfigMap.get(HeartRateInfoDao.class).clone();
        heartRateInfoDaoConfig.initIdentityScope(type);
        heartRateInfoDao = new HeartRateInfoDao(heartRateInfoDaoConfig, this);
        registerDao(HeartRateInfo.class, heartRateInfoDao);
    }
}
