/*
 * Builds a greenDAO session that holds one DAO per table, each with its own copy of the master's
 * configuration, so the identity scope chosen for this session stays separate from other sessions.
 */
package app.dalreno;

import com.android.module.ai.db.gen.AIChatDao;
import com.android.module.ai.db.gen.AIHealthTestDao;
import com.android.module.torvimex.data.AIChat;
import com.android.module.torvimex.data.AIHealthTest;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public final class AppDaoSession extends AbstractDaoSession {

    public final AIChatDao aIChatDao;
    public final AIHealthTestDao aiHealthTestDao;

    public AppDaoSession(Database db, IdentityScopeType type,
                         Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configMap) {
        super(db);
        // configMap must hold entries for both DAO classes; if one is missing, get returns null
        // and the clone call throws.
        DaoConfig chatConfig = configMap.get(AIChatDao.class).clone();
        chatConfig.initIdentityScope(type);
        DaoConfig healthTestConfig = configMap.get(AIHealthTestDao.class).clone();
        healthTestConfig.initIdentityScope(type);
        aIChatDao = new AIChatDao(chatConfig, this);
        aiHealthTestDao = new AIHealthTestDao(healthTestConfig, this);
        // Registering each DAO by entity class lets the session's generic entity operations find
        // the matching DAO.
        registerDao(AIChat.class, aIChatDao);
        registerDao(AIHealthTest.class, aiHealthTestDao);
    }
}
