/*
 * Sends launches from reminder notifications and upgrade prompts on to the right screen, then
 * closes itself. onCreate first reports reminder events on the IO dispatcher, chosen by a string
 * extra on the intent. An upgrade launch cancels notification 1002, reports an event, starts the
 * install and finishes early. Any other launch either finishes the activities stacked above
 * MainActivity or, on a cold start, opens SplashActivity carrying the notification id. The
 * companion fields hold process-wide state: fromUpgrade is reset on each launch, and
 * lastRequestCode is set only when no MainActivity is alive.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.activity

import strings.StringDecoder
import reminder.notification.NotificationHelper
import app.check.AppValidator
import app.popup.UpdateNotifier
import app.events.EventReporter
import app.events.ResourceFallback
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import analytics.AnalyticsHolder
import app.base.ActivityStack
import app.alarm.AlarmTypes

class BridgeActivity : AppCompatActivity() {
    companion object {
        /**
         * Holds the notificationId so it outlives this activity; it is set only when the activity
         * is not the task root and no MainActivity is on the stack.
         */
        var lastRequestCode: Int? = null
        var fromUpgrade = false
        val extraFromBridgeKey = StringDecoder.decode("", "")
        @JvmField val extraRequestCodeKey = StringDecoder.decode("", "")
    }

    /**
     * Read lazily from the launching intent. It is -1 when the extra is absent, and that -1 is
     * passed on as the request code.
     */
    private val notificationId: Int by lazy {
        intent.getIntExtra(StringDecoder.decode("", ""), -1)
    }

    override fun getResources(): Resources {
        // Every resource lookup in this activity goes through ResourceFallback.wrap.
        return ResourceFallback.wrap(super.getResources())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blank)
        // Reset on each launch so an earlier upgrade launch doesn't carry over; only the upgrade
        // branch below sets it back to true.
        fromUpgrade = false
        // Records which reminder opened the app
        lifecycleScope.launch(Dispatchers.IO) {
            val extraFromBridge = intent.getStringExtra(StringDecoder.decode("", ""))
            if (StringDecoder.decode("", "") == extraFromBridge) {
                val tag = AlarmTypes.labelFor(intent.getIntExtra(StringDecoder.decode("", ""), -1))
                // An empty label from labelFor means no event is reported for this launch.
                if (tag.length > 0) {
                    val appContext = applicationContext
                    val key = StringDecoder.decode("", "")
                    EventReporter.sendReminderEvent(appContext, key, tag)
                    EventReporter.sendReminderEvent(appContext, key + StringDecoder.decode("", ""), "")
                    EventReporter.sendReminderEvent(appContext, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
            } else if (StringDecoder.decode("", "") == extraFromBridge) {
                val tag = AlarmTypes.labelFor(intent.getIntExtra(StringDecoder.decode("", ""), -1))
                if (tag.length > 0) {
                    val appContext = applicationContext
                    EventReporter.sendReminderEvent(appContext, StringDecoder.decode("", ""), "")
                    EventReporter.sendReminderEvent(appContext, StringDecoder.decode("", ""), tag)
                }
            }
        }
        intent?.let { i ->
            if (i.action == "action_app_upgrade" || (i.hasExtra("main_from_page") && i.getStringExtra("main_from_page") == "from_update")) {
                fromUpgrade = true
                NotificationHelper.cancelNotification(1002, applicationContext)
                lifecycleScope.launch(Dispatchers.IO) {
                    val appContext = this@BridgeActivity.applicationContext
                    val value = StringDecoder.decode("", "")
                    EventReporter.sendReminderEvent(appContext, StringDecoder.decode("", ""), "")
                    EventReporter.sendReminderEvent(appContext, StringDecoder.decode("", ""), value)
                }
                UpdateNotifier.installNewVersion()
                finish()
                // Returning here skips the finish call at the end of onCreate.
                return
            }
        }
        if (!isTaskRoot) {
            // With no MainActivity alive there is nothing to go back to, so the id is kept in
            // lastRequestCode and the bridge simply closes.
            if (ActivityStack.activities.none { it is MainActivity }) {
                lastRequestCode = notificationId
                finish()
                return
            }
            // Errors while finishing stacked activities are printed and ignored, so the analytics
            // record and the final finish still run.
            try {
                for (activity in ActivityStack.activities) {
                    if (activity !is MainActivity && activity !is WelcomeActivity && activity !is SplashActivity && !AppValidator.isExcludedActivity(activity)) {
                        activity.finish()
                    }
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
            AnalyticsHolder.instance.record(StringDecoder.decode("", ""), notificationId)
        } else {
            // Task root means the app had no other activity open, so the splash screen gets the
            // bridge flag and the notification id (-1 if it was missing).
            val target = Intent(this, SplashActivity::class.java)
            target.putExtra(extraFromBridgeKey, true)
            target.putExtra(extraRequestCodeKey, notificationId)
            startActivity(target)
        }
        finish()
    }

    /**
     * The empty override ignores the back button while the bridge is shown.
     */
    override fun onBackPressed() {}
}
