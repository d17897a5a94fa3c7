/*
 * Waits 300 milliseconds, then hands the welcome activity to OpenAdLoader.proceed.
 */
package app.ui.actions

import app.ads6.OpenAdLoader
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.WelcomeActivity
import kotlinx.coroutines.delay

internal suspend fun WelcomeHandleOpenAdCoroutine(activity: WelcomeActivity) {
    delay(300L)
    OpenAdLoader.proceed(activity)
}
