/*
 * Sends analytics events through ErrorReporter.logEvent under one fixed key, as either the bare
 * type or "type#value". Some helpers log at once on the caller's thread. Others launch a coroutine
 * on the IO dispatcher in the activity's lifecycleScope, so the event is dropped if the activity
 * is destroyed first. The launched helpers hand work to the small task classes, which call back
 * into sendEvent and recordEvent here. recordEvent goes through EventReporter instead and passes
 * the value unjoined.
 */
package app.analytics2

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.chat.model.ChatAction
import app.chat.model.HealthTestTypes
import app.events.EventReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import reporting.ErrorReporter

object AIEventUtils {

    fun sendHealthTestEvent(context: Context, category: String, typeId: String) {
        val healthTestType = HealthTestTypes.fromId(typeId)
        // The type's numeric id becomes the value of the second event.
        val eventCode = healthTestType.id.toString()

        // Two events go out in order: the bare category, then the category with an "hc_" prefix
        // carrying the id. For example, "result_show" gives "result_show" and then
        // "hc_result_show#<id>".
        sendEvent(context, category, "")
        sendEvent(context, "hc_" + category, eventCode)
    }

    fun sendChatEvent(activity: ComponentActivity, action: ChatAction) {
        // Only these four actions have event names. Any other action maps to an empty string and
        // nothing is logged.
        val type = when (action) {
            ChatAction.Rate -> "chat_rate_click"
            ChatAction.Faq -> "chat_faqbutton_click"
            ChatAction.Export -> "chat_export_click"
            ChatAction.Delete -> "chat_delete_click"
            else -> ""
        }
        if (type.isNotEmpty()) {
            launchEvent(activity, type, "")
        }
    }

    fun sendEventActivity(context: Context, type: String) {
        // An activity gets a lifecycle-bound IO coroutine, while any other context logs
        // synchronously on the calling thread.
        if (context is ComponentActivity) {
            launchEvent(context as ComponentActivity, type, "")
        } else {
            sendEvent(context, type, "")
        }
    }

    fun launchEvent(activity: ComponentActivity, type: String, value: String) {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val context = activity.applicationContext
            // A blank value (empty or whitespace only) logs the type alone. Otherwise the two are
            // joined with "#", so type "hc_list_click" and value "3" give "hc_list_click#3".
            if (value.isBlank()) {
                ErrorReporter.logEvent(context.applicationContext, "torvimex", type)
            } else {
                ErrorReporter.logEvent(context.applicationContext, "torvimex", type + "#" + value)
            }
        }
    }

    /**
     * Same format as launchEvent, but it runs on the caller's thread.
     */
    fun sendEvent(context: Context, type: String, value: String) {
        val appContext = context.applicationContext
        if (value.isBlank()) {
            ErrorReporter.logEvent(appContext.applicationContext, "torvimex", type)
        } else {
            ErrorReporter.logEvent(appContext.applicationContext, "torvimex", type + "#" + value)
        }
    }

    fun recordEvent(context: Context, type: String, value: String) {
        val appContext = context.applicationContext
        // The first-event call comes before the record call, and the value is handed over as is
        // with no "#" joining.
        EventReporter.sendFirstEvent(appContext, type)
        EventReporter.recordEvent(appContext, "torvimex", type, value)
    }

    /** Logs a first-time event of the chat on the IO dispatcher. */
    fun firstLaunchHealth(activity: ComponentActivity, type: String) {
        activity.lifecycleScope.launch(Dispatchers.IO) { SendFirstEventTask(activity, type).run() }
    }

    /** Logs a click on the health test at [index] of the health-status tab. */
    fun tab_health_click(activity: ComponentActivity, index: Int) {
        activity.lifecycleScope.launch(Dispatchers.IO) { TabHealthClickTask(activity, index).run() }
    }

    /** Logs a click on the health test at [index] of the health-test list. */
    fun healthListClick(activity: ComponentActivity, index: Int) {
        activity.lifecycleScope.launch(Dispatchers.IO) { HealthListClickTask(activity, index).run() }
    }
}
