/*
 * Wraps a target object and an integer kind as a one-argument function: each call casts the target
 * and the argument to the types that kind expects and makes one call on the target, so a
 * mismatched type throws ClassCastException. Kinds 0 to 4 have their own branches, any other kind
 * uses the last one, and every branch but kind 3 returns Unit.
 */
package app.ui.actions

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.HistoryWithTrackerActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.guild.GuideLanguageActivity
import com.android.module.framework.ui.tag.EditNotesActivity
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Uc_2
import com.kproduce.roundcorners.RoundTextView
import app.dialog2.TimePickerDialog
import app.io.CloseableResource

// Runs the action selected by kind against target.
class ViewActionDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        val self = target
    return when (kind) {
        0 -> {
            val it = input as ConstraintLayout
            (self as HistoryWithTrackerActivity).onCardClick()
            Unit
        }
        1 -> {
            val it = input as AppCompatImageView
            (self as GuideLanguageActivity).proceed(true)
            Unit
        }
        2 -> {
            val it = input as AppCompatImageView
            (self as EditNotesActivity).onBackPressed()
            Unit
        }
        3 ->
            Uc_2.c(self as Uc_2, input as InMobiNative)
        4 -> {
            // A null input passes this nullable cast, so the resource is closed whether or not a
            // throwable arrived.
            val it = input as Throwable?
            (self as CloseableResource).close()
            Unit
        }
        else -> {
            val it = input as RoundTextView
            (self as TimePickerDialog).complete(null, false)
            Unit
        }

    }
    }
}
