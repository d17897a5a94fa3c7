/*
 * For each DAO config registered with the master, builds the DAO from a private clone with its own
 * identity scope and registers it under its entity class. Each session's entity cache is therefore
 * separate from that of any other session from the same master. The fields are set once; a DAO
 * whose class was not registered stays null, and getDao then returns null.
 */
package dao;

import com.android.module.bs.db.gen.BSRecordDao;
import com.android.module.framework.db.AlarmDao;

import feedback.Alarm;
import records.GlucoseRecord;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session over a DaoMaster database: holds the DAO of each class that was registered with the
 * master (null for the others).
 */
public final class DaoSession extends AbstractDaoSession {

    public final AlarmDao alarmDao;
    public final BSRecordDao recordDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configMap) {
        super(db);
        DaoConfig alarmConfig = configMap.get(AlarmDao.class);
        if (alarmConfig != null) {
            // Cloning keeps the identity scope out of the master's shared config, so each session
            // starts with its own empty cache.
            alarmConfig = alarmConfig.clone();
            alarmConfig.initIdentityScope(type);
            alarmDao = new AlarmDao(alarmConfig, this);
            registerDao(Alarm.class, alarmDao);
        } else {
            alarmDao = null;
        }
        DaoConfig recordConfig = configMap.get(BSRecordDao.class);
        if (recordConfig != null) {
            recordConfig = recordConfig.clone();
            recordConfig.initIdentityScope(type);
            recordDao = new BSRecordDao(recordConfig, this);
            registerDao(GlucoseRecord.class, recordDao);
        } else {
            recordDao = null;
        }
    }

    /** The alarm DAO (alarm callers name it dao). */
    public AlarmDao getDao() {
        return alarmDao;
    }
}
