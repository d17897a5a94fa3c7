package startup

import android.content.Context
import app.reminder.NotificationsHelper
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Runs once notifications are allowed on the main screen: starts the permanent notification
 * (NotificationsHelper checks the permission and that it is not shown yet).
 */
class StartupTask(private val context: Context, continuation: Continuation<Unit>?) {
    suspend fun invoke(scope: CoroutineScope) {
        NotificationsHelper.startForegroundNotification(context)
    }
}
