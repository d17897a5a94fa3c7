/*
 * Acts as a zero-argument callback whose kind picks one action: show the rating dialog on a
 * DebugActivity, cut the path out of an okhttp3 HttpUrl, call helpers on other targets, build a
 * MeasureSupport, or read a value as a UInt.
 */
package app.ui.actions

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.DebugActivity
import strings.StringDecoder
import com.inmobi.media.Vc_2
import com.inmobi.media.km
import app.rate.RateCallback
import app.rate.RateFeedbackDialog
import app.measure.MeasureActivity
import support.MeasureSupport

class DebugActionDispatcher(
    val target: Any?,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                StringDecoder.decode("", "")
                val activity = target as DebugActivity
                val rateDialog =
                    RateFeedbackDialog(
                        activity,
                        RateCallback(activity, 0)
                    )
                rateDialog.show()
                Unit
            }

            1 -> {
                val url = target as okhttp3.HttpUrl
                // Skip the scheme and "://" before looking for the path.
                val startIndex = url.scheme.length + 3
                val pathStart = url.toString().indexOf('/', startIndex)
                if (pathStart == -1) {
                    ""
                } else {
                    val fragmentStart = url.toString().indexOf('#', pathStart)
                    if (fragmentStart == -1) url.toString().substring(pathStart) else url.toString().substring(pathStart, fragmentStart)
                }
            }

            2 -> Vc_2.a(target as Vc_2)
            3 -> km.d(target as km)
            4 -> MeasureSupport(target as MeasureActivity)
            else -> (target as T.o0_2).value as UInt
        }

    }
}
