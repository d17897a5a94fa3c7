/*
 * Wraps a target and an integer kind as a no-argument function: kind 0 starts a debug data task,
 * kind 1 returns a URL's query part, kind 2 delegates, and any other kind returns five strings
 * from a MeasureActivity.
 */
package app.ui.actions

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.measure.MeasureActivity
import app.query.Query
import strings.StringDecoder
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.DebugActivity
import com.inmobi.media.km
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Produces the value selected by kind from target.
class ValueSupplier(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        val self = target
        return when (kind) {
            0 -> {
                val activity = self as DebugActivity

                Toast.makeText(activity, StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show()
                // One day before now
                val startTime = System.currentTimeMillis() - 86400000L
                // The task runs on the IO dispatcher in the activity's lifecycle scope, so it is
                // cancelled when the activity is destroyed.
                activity.lifecycleScope.launch(Dispatchers.IO, block = AddOneYearDataTask(startTime, activity))
                Unit
            }
            1 -> {
                // Part of the url between '?' and '#'
                val it = self as Query
                // Without a '?', indexOf gives -1 and i0 becomes 0. For "a?x=1#f", i0 is 2 and '#'
                // is at 5, giving "x=1"; with no '#', the rest of the url is returned.
                val i0: Int = it.url.indexOf('?') + 1
                when {
                    i0 == 0 -> ""
                    else -> {
                        val i: Int = it.url.indexOf('#', i0)
                        if (i == -1) it.url.substring(i0) else it.url.substring(i0, i)
                    }
                }

            }
            2 ->
                km.f(self as km)
            else -> {
                val context: Context = self as MeasureActivity
                arrayOf(
                    context.getString(2131886762),
                    context.getString(2131886763),
                    context.getString(2131886764),
                    context.getString(2131886765),
                    context.getString(2131886766)
                )
            }
        }
    }
}
