package app.callbacks2

import android.app.Activity
import android.app.AlertDialog

/**
 * The dialog a measurement shows when it stalls or is left: its positive button runs [onAction]
 * (the measure screen finishes), the other one closes the dialog so the measurement goes on.
 */
class MeasureHelper(activity: Activity, val onAction: () -> Unit) : AlertDialog(activity) {

    init {
        setButton(BUTTON_POSITIVE, activity.getString(android.R.string.ok)) { _, _ -> onAction() }
        setButton(BUTTON_NEGATIVE, activity.getString(android.R.string.cancel)) { dialog, _ -> dialog.dismiss() }
    }
}
