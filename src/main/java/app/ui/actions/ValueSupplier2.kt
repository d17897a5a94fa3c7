/*
 * Supplies a value by kind. Kind 0 opens the heart-rate record screen from the debug activity.
 * Kind 1 reads a string argument from a TrackerFragment. Kind 2 forwards to Fj.n, and other kinds
 * build a shared state flow from two flows of an ad renderer.
 */
package app.ui.actions

import android.content.Intent
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.DebugActivity
import com.android.module.hr.AddHrRecordActivity
import com.inmobi.media.Fj
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import functions.Supplier
import app.settings.TrackerFragment
import strings.StringDecoder

class ValueSupplier2(val target: Any, val kind: Int) : Supplier<Any?> {
    override fun invoke(): Any? {
        val b1 = this.target
        when (this.kind) {
            0 -> {
                val debugActivity = b1 as DebugActivity
                debugActivity.startActivity(Intent(debugActivity, AddHrRecordActivity::class.java))
                return Unit
            }

            1 -> {
                val bundle = (b1 as TrackerFragment).getArguments()
                // With no arguments bundle, or no string stored under the key, the elvis operator
                // falls back to the second decoded value.
                return (if (bundle != null) bundle.getString(StringDecoder.decode("", "")) else null)
                    ?: StringDecoder.decode("", "")
            }

            2 -> {
                val value = Fj.n(b1 as Fj)
                return value
            }

            else -> {
                val renderer = b1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.i_2
                val isLoaded = renderer.isLoaded()
                val transform = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.h_2(3, null)
                // The renderer's isLoaded flow and its e flow are combined through h_2 and shared
                // in renderer.a with SharingStarted.Eagerly. Collection therefore begins at once,
                // and readers see false until the first combined value arrives.
                val combined = combine(isLoaded, renderer.e, transform)
                val policy = SharingStarted.Eagerly
                val initial = false
                return combined.stateIn(renderer.a, policy, initial)
            }
        }
    }
}
