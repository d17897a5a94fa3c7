package launcher

import android.content.Intent

/** Where a heart-rate measurement was started from, as the source a saved result names. */
object MeasureLauncher {

    /** The measure type the screen was opened with (its UPSTREAM_SOURCE extra), as text. */
    @JvmStatic
    fun getMeasureType(measureType: Int, intent: Intent?): String = measureType.toString()
}
