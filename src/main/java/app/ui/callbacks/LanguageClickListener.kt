/*
 * Changes the app language when a row in the language list is tapped. It saves the tapped index
 * and sets the configured locale on the activity's configuration. It then finishes every tracked
 * activity, starts the splash screen and ends the process, so the app comes back up from the
 * splash screen in a new process.
 */
package app.ui.callbacks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.view.View
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.SplashActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.utils.adapters.LanguageAdapter
import strings.StringDecoder
import locale.LocaleApplier
import locale.LocaleConfig
import app.base.ActivityStack
import java.util.LinkedList
import kotlin.system.exitProcess

class LanguageClickListener(
    val index: Int,
    val adapter: LanguageAdapter
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Tapping the language that is already selected does nothing, which avoids a pointless
        // restart.
        if (index == adapter.selectedPosition) {
            return
        }

        val activity = adapter.activity
        LocaleApplier.saveLanguage(index, activity)
        try {
            val resources: Resources = activity.resources
            val config = resources.configuration
            config.setLocale(LocaleConfig.locale)
            activity.applicationContext.createConfigurationContext(config)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Close every open activity before restarting from the splash screen
        synchronized(ActivityStack::class.java) {
            // The loop walks a copy, so changes to the stack while activities finish do not
            // disturb it.
            val activities = LinkedList<Activity>(ActivityStack.activities)
            if (!activities.isEmpty()) {
                for (openActivity in activities) {
                    // Activities that are already finishing are left alone.
                    if (!openActivity.isFinishing) {
                        openActivity.finish()
                    }
                }
            }
        }
        val context: Context = adapter.activity
        val intent = Intent(context, SplashActivity::class.java)
        intent.putExtra(StringDecoder.decode("", ""), false)
        context.startActivity(intent)
        android.os.Process.killProcess(android.os.Process.myPid())
        exitProcess(0)
    }

}
