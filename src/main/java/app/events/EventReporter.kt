/*
 * Sends analytics events through ErrorReporter.sendEvent, each public method using its own fixed
 * category and always the application context. recordEvent merges the name and value into one
 * label. sendFirstEvent and reportNewUser send nothing unless enabled is true, and both make sure
 * the name ends in "_first".
 */
package app.events

import android.content.Context
import reporting.ErrorReporter

object EventReporter {
    private const val ACTION_RATE = "rate"

    private const val CATEGORY_BQ_REPORT_NEW_USER = "bq_report_newuser"

    private const val CATEGORY_FEEDBACK = "feedback"
    private const val CATEGORY_FIRST = "first"
    private const val CATEGORY_HOME = "home"

    private const val CATEGORY_MEASURE = "measure"
    private const val CATEGORY_REMIND = "reminder"

    private const val CATEGORY_UPDATE = "update"
    private const val FLAG_FIRST = "_first"

    /**
     * Gate for the "first" and new-user events only; the other senders ignore it.
     */
    var enabled = false

    fun recordEvent(context: Context, str: String, eventName: String, eventValue: String) {
        // For example name "open" with value "3" is sent as "open#3", while a blank or
        // whitespace-only value sends just "open".
        if (eventValue.isBlank()) {
            ErrorReporter.sendEvent(context.applicationContext, str, eventName)
        } else {
            ErrorReporter.sendEvent(context.applicationContext, str, "$eventName#$eventValue")
        }
    }

    fun withFirstSuffix(key: String): String {
        // Case-sensitive check, so "launch" becomes "launch_first", "launch_first" stays as is,
        // but "launch_FIRST" gets the suffix again.
        return if (key.endsWith(FLAG_FIRST, ignoreCase = false)) {
            key
        } else {
            "$key$FLAG_FIRST"
        }
    }

    @JvmStatic
    fun sendFeedbackEvent(context: Context, eventName: String, eventValue: String) {
        recordEvent(context, CATEGORY_FEEDBACK, eventName, eventValue)
    }

    @JvmStatic
    fun sendFirstEvent(context: Context, key: String, vararg eventValue: String) {
        if (enabled) {
            val eventName = withFirstSuffix(key)
            val tempArray = eventValue.copyOf()
            var joined = ""
            try {
                if (!tempArray.toString().isBlank()) {
                    // Values are joined with "&", e.g. ("a", "b") gives "a&b"; a single "" gives
                    // "", which recordEvent then treats as no value.
                    joined = tempArray.joinToString("&")
                }
            } catch (e: Exception) {
                // Fallback: join the non-blank values by hand
                if (!tempArray.toString().isBlank()) {
                    val stringbuffer = StringBuffer()
                    var index = 0
                    while (index < tempArray.size) {
                        val item = tempArray[index]
                        // Unlike joinToString, this path drops null and blank items.
                        if (item != null && !item.isBlank()) {
                            stringbuffer.append(item + "&")
                        }
                        ++index
                    }
                    if (stringbuffer.length > 2) {
                        joined = stringbuffer.substring(0, stringbuffer.length - 2)
                    }
                }
            }
            // Sent under the "first" category with the suffixed name, so the same key sent
            // elsewhere does not collide.
            recordEvent(context, CATEGORY_FIRST, eventName, joined)
        }
    }

    @JvmStatic
    fun sendHomeEvent(context: Context, eventName: String, eventValue: String) {
        recordEvent(context, CATEGORY_HOME, eventName, eventValue)
    }

    @JvmStatic
    fun sendFirstAndHomeEvent(context: Context, eventName: String) {
        // The "first" event is only sent when enabled is set, while the home event is always sent.
        sendFirstEvent(context, eventName, "")
        sendHomeEvent(context, eventName, "")
    }

    fun sendMeasureEvent(context: Context, eventName: String) {
        recordEvent(context, CATEGORY_MEASURE, eventName, "")
    }

    /**
     * Sent under the new-user category with the "_first" name and no value.
     */
    fun reportNewUser(context: Context, key: String) {
        if (enabled) {
            val newValue = withFirstSuffix(key)
            recordEvent(context, CATEGORY_BQ_REPORT_NEW_USER, newValue, "")
        }
    }

    @JvmStatic
    fun sendRateEvent(context: Context, action: String, value: String) {
        recordEvent(context, ACTION_RATE, action, value)
    }

    @JvmStatic
    fun sendReminderEvent(context: Context, eventName: String, eventValue: String) {
        recordEvent(context, CATEGORY_REMIND, eventName, eventValue)
    }

    @JvmStatic
    fun sendUpdateEvent(context: Context, eventName: String) {
        recordEvent(context, CATEGORY_UPDATE, eventName, "")
    }
}
