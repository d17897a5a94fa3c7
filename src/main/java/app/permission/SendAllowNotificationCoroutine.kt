/*
 * Reports a reminder success event, adding the given source after # unless the source is blank.
 */
package app.permission

import app.base.BaseDialog
import reporting.ErrorReporter

fun BaseDialog.sendAllowNotificationCoroutine(value: String) {
    val context = applicationContext
    if (value.isBlank()) {
        ErrorReporter.report(context.applicationContext, "reminder", "guide_remind_success")
    } else {
        ErrorReporter.report(context.applicationContext, "reminder", "guide_remind_success#${value}")
    }
}
