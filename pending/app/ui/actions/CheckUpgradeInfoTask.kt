/*
 * When AppUpgrade reports either a new version or a forced update, runs
 * AppUpdateHelper.checkUpdate with a fresh UpdateListenersNotifier; otherwise nothing happens.
 */
package app.ui.actions

import kotlinx.coroutines.CoroutineScope
import appupdate.AppUpdateHelper
import appupdate.UpdateListenersNotifier
import app.support.AppUpgrade

class CheckUpgradeInfoTask : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (AppUpgrade.hasNewVersion() || AppUpgrade.hasForceUpdate()) {
            val app = AppUpdateHelper.app
            // Skipped silently when AppUpdateHelper holds no app.
            if (app != null) {
                AppUpdateHelper.checkUpdate(app, UpdateListenersNotifier())
            }
        }
    }
}
