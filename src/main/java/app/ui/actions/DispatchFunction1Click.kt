/*
 * Click and result handlers selected by kind, each casting target to the screen or dialog it acts
 * on. Kind 0 saves the record on the add-record screen and kind 1 finishes the feedback screen.
 * Kind 2 sends an event from the home fragment in the background and opens the inner home screen.
 * Any other kind dismisses a dialog.
 */
package app.ui.actions

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BPAddRecordActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.InnerHomeActivity
import com.android.module.framework.ui.FeedbackActivity
import com.kproduce.roundcorners.RoundTextView
import app.settings.HomeFragment
import app.settings.SendEventCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import strings.StringDecoder

class DispatchFunction1Click(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as RoundTextView
                (target as BPAddRecordActivity).saveRecord()
            }
            1 -> {
                // The Boolean result is only cast, so the screen finishes whatever its value is.
                p1 as Boolean
                (target as FeedbackActivity).finish()
            }
            2 -> {
                p1 as View
                val from = StringDecoder.decode("", "")
                val fragment = target as HomeFragment
                // The event is launched on the IO dispatcher in the fragment's lifecycle scope and
                // is not awaited, so the next screen opens without waiting for it.
                fragment.lifecycleScope.launch(Dispatchers.IO) { SendEventCoroutine(fragment, from).run() }
                // requireActivity throws IllegalStateException if the fragment is not attached
                // when the click arrives.
                val activity: Activity = fragment.requireActivity()
                val source = StringDecoder.decode("", "")
                InnerHomeActivity.start(0, activity, source)
            }
            else -> {
                p1 as AppCompatImageView
                // the notice dialogs (AiChatDialog's close image) are closed
                (target as android.app.Dialog).dismiss()
            }
        }
        return Unit
    }
}
