/*
 * Acts as a zero-argument callback that returns a value picked by kind: a debug option label, a
 * substring of g, target itself as a String, a helper result, a new camera manager, or the result
 * of writing the stored age into a profile field. Each branch casts target to its own type, so
 * target must match the kind it was built with.
 */
package app.ui.actions

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.DebugActivity
import app.camera.CameraManager2
import com.inmobi.media.km
import databinding.ProfileBinding
import app.measure.MeasureActivity
import app.alarm.AppDataPrefs
import app.alarm.DebugSettings

class ProfileValueDispatcher(
    val target: Any?,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {

            0 -> {
                val activity = target as DebugActivity
                // Labels and values are parallel, so the label read is the one at the position of
                // the stored setting among the values, and that setting must be one of the values.
                return activity.debugOptionLabels[
                    activity.debugOptionValues.indexOf(
                        DebugSettings.instance.hideNavigationSwitchSetting
                    )
                ]
            }

            1 -> {
                val url = target as Hf.Q_2
                val e = url.d
                if (e == null) {
                    null
                } else {
                    // The substring starts at i.a.length + 3 (index 8 for a 5-character i.a) and
                    // runs up to the first ':' or '@' found from there. A null d gives null and an
                    // empty d gives an empty string.
                    val it: String? = if (e.isEmpty()) {
                        ""
                    } else {
                        val delimiters = charArrayOf(':', '@')
                        val startIndex = url.i.a.length + 3
                        val delimiterIndex =
                            url.g.indexOfAny(delimiters, startIndex, false)
                        url.g.substring(startIndex, delimiterIndex)
                    }
                    it
                }
            }

            2 -> target as String

            3 -> km.g(target as km)

            4 -> {
                val measureActivity = target as MeasureActivity
                return CameraManager2(
                    measureActivity,
                    measureActivity.binding3.preview.holder,
                    measureActivity
                )
            }

            else -> {
                val binding = target as ProfileBinding
                return binding.ageText.setText(AppDataPrefs.instance.age.toString())
            }
        }
    }
}
