package heartrate

import app.db.heartrate.HeartRateDaoSession
import app.heartrate.data.ServiceFactory

/**
 * Holds the heart-rate database session (heartrate.db), opened on first use by
 * [ServiceFactory] kind 0, as app.heartrate.data.DaoUtil builds its own.
 */
object DaoManager {

    private val session: Any? by lazy(ServiceFactory(0))

    @JvmStatic
    fun getInstance(): HeartRateDaoSession = session as HeartRateDaoSession
}
