package provider

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager

/** Stand-in for Play Core's internal source of the in-app update manager (a host, see README). */
class ManagerSource(private val context: Context) {
    fun create(): Any = AppUpdateManager(context)
}
