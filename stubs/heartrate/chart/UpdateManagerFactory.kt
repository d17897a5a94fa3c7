package heartrate.chart

import android.content.Context
import provider.ManagerSource

/*
 * Stand-ins for Play Core's internal factory of the in-app update manager, as AppUpdateHelper
 * calls it (Play In-App Update is a host, see README): one provider per process, whose source
 * creates the AppUpdateManager stand-in for the application context.
 */

object UpdateManagerFactory {
    @JvmField
    var provider: ManagerProvider? = null
}

class UpdateManagerContext(val context: Context)

class ManagerProvider(managerContext: UpdateManagerContext) {
    val source: Any = ManagerSource(managerContext.context)
}
