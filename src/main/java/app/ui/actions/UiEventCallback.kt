/*
 * Dispatches a one-argument event by kind. It can refresh the result screen's advice list and
 * start its chart coroutine, or close the history screen. It can also pass a native ad to Uc_2.g,
 * show the target-range info view, or render a type projection as text.
 */
package app.ui.actions

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.android.module.bs.databinding.ActivityEditTargetRangeBinding
import advice.ui.AdviceItem
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BPResultActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BPResultChartCoroutine
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.HistoryWithTrackerActivity
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Uc_2
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.coroutines.launch

class UiEventCallback(@JvmField val target: Any, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // Kinds 0, 1 and 3 return Unit, and kind 2 returns whatever Uc_2.g returns. Any other kind
        // returns a String.
        return when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<AdviceItem>?
                val activity = target as BPResultActivity
                activity.adviceList.clear()
                // The !! throws on a null value after the list has already been cleared, which
                // leaves it empty.
                activity.adviceList.addAll(list!!)
                // The chart coroutine starts only after the list is refilled. It runs in the
                // activity's lifecycle scope, so it is cancelled with the activity.
                activity.lifecycleScope.launch { BPResultChartCoroutine(activity) }
                Unit
            }
            1 -> {
                (target as HistoryWithTrackerActivity).finish()
                Unit
            }
            2 -> Uc_2.g(target as Uc_2, value as InMobiNative)
            3 -> {
                (target as ActivityEditTargetRangeBinding).infoView.visibility = View.VISIBLE
                Unit
            }
            else -> {
                val projection = value as KTypeProjection
                val variance = projection.variance
                // A null variance marks a star projection, written as "*".
                if (variance == null) {
                    "*"
                } else {
                    val type = projection.type
                    val typeString = type.toString()
                    // For example, an OUT projection gives "out " followed by the type's
                    // toString(), while INVARIANT gives the bare type text.
                    when (variance) {
                        KVariance.INVARIANT -> typeString
                        KVariance.IN -> "in $typeString"
                        KVariance.OUT -> "out $typeString"
                    }
                }
            }
        }
    }
}
