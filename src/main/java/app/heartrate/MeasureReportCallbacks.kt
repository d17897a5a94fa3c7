package app.heartrate

/**
 * The measure report's event name by kind: 0 is a heart-rate measurement being started, 5 the camera
 * permission being asked for.
 */
class MeasureReportCallbacks(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> "hr_measure_start"
        5 -> "permcam_popup_show_first"
        else -> null
    }
}
