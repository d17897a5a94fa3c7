/*
 * Handles one-argument callbacks for several screens by kind. Kind 0 saves the add-record screen's
 * record on the IO dispatcher, and kinds 1 and 3 close a dialog after a click. Kind 2 returns the
 * result of go.b and kind 4 forwards an event to the target's q. The last kind writes a new
 * wrapper holding the packed value into a state holder.
 */
package app.ui.actions

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BPAddRecordActivity
import com.inmobi.media.Fi
import com.inmobi.media.go
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.rate.RateFeedbackDialog

class DispatchFunction1(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val isFinish = p1 as Boolean
                val activity = target as BPAddRecordActivity
                // The save runs in the activity's lifecycle scope, so it is cancelled if the
                // activity is destroyed first, and isFinish is passed through to SaveRecordTask.
                activity.lifecycleScope.launch(Dispatchers.IO, block = SaveRecordTask(activity, isFinish))
            }
            1 -> {
                p1 as TextView
                val dialog = target as RateFeedbackDialog
                dialog.dismiss()
                // Dismissal comes before the result callback, which receives true every time on
                // this path.
                dialog.onResult.invoke(true)
            }
            2 -> return go.b(target as View, p1 as Fi)
            3 -> {
                p1 as AppCompatImageView
                // the info dialogs (HeightPickerDialog's action image) are closed
                (target as android.app.Dialog).dismiss()
            }
            4 -> {
                val event = p1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.d_2.a_2
                (target as zg.u_2).q(event)
            }
            else -> {
                val packed = (p1 as d1.n_2).a
                (target as T.o0_2).setValue(d1.n_2(packed))
            }
        }
        return Unit
    }
}
