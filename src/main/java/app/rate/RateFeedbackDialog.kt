/*
 * A bottom sheet that follows the rate prompt and reports the user's answer through the
 * RateCallback it was built with. Both buttons are wired through the debounced click helper with a
 * value of 600. The positive button uses mode 0 of ActionDispatchLambda, which dismisses the sheet
 * and passes false to the callback. The setting view dispatches mode 1 through DispatchFunction1.
 */
package app.rate

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import app.dialog2.EdgeToEdgeBottomSheet
import app.ui.actions.DispatchFunction1
import app.util5.TextUtils2
import app.util5.ClickUtils
import bloodpressure.bloodpressureapp.bloodpressuretracker.R

class RateFeedbackDialog(
    activity: Context,
    val resultCallback: RateCallback
) : EdgeToEdgeBottomSheet(activity, R.style.BottomSheetDialogThemeEscape) {
    /** The callback as the sheet's buttons call it with their answer. */
    val onResult: (Boolean) -> Unit get() = resultCallback::invoke

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reg_dialog2)
        // Each view is looked up with a nullable result, so a layout without that id simply gets
        // no listener.
        var findViewById = this.findViewById<TextView>(R.id.pop_positive_button)
        if (findViewById != null) {
            findViewById.setText(TextUtils2.capitalizeWords(context.getString(R.string.rate_action_feedback)))
            ClickUtils.setDebouncedClickListener(findViewById, 600L, ActionDispatchLambda(this, 0))
        }

        // The same variable is reused for the second button.
        findViewById = this.findViewById<TextView>(R.id.setting)
        findViewById?.let { view ->
            ClickUtils.setDebouncedClickListener(view, 600L, DispatchFunction1(this, 1))
        }
    }

}
