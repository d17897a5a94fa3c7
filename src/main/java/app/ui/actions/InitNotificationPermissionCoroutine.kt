/*
 * Coroutine body for the home screen that builds its place view from whether notification
 * permission is currently granted.
 */
package app.ui.actions

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.InnerHomeActivity
import kotlinx.coroutines.CoroutineScope

class InitNotificationPermissionCoroutine(
    private val activity: InnerHomeActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.initPlaceView(activity.hasNotificationPermission())
    }
}
