/*
 * A Runnable whose type code picks the action on the owner. Type 1 sets a TrackerChartLayout's
 * height to its labelThreshold, and any code other than 0 or 1 marks a MediaSessionController as
 * stop-requested.
 */
package ads.nativead.view

import advice.ui.AdviceRepository
import android.view.ViewGroup
import com.android.module.bs.views.chart.TrackerChartLayout
import media.MediaSessionController

class LayoutFixTask(
    val owner: Any,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> (owner as AdviceRepository).javaClass
            1 -> {
                val trackerChartLayout = owner as TrackerChartLayout
                val layoutParams = trackerChartLayout.layoutParams as ViewGroup.LayoutParams
                layoutParams.height = trackerChartLayout.labelThreshold
                // The params are assigned back rather than only having height changed, because
                // setLayoutParams is what makes the view request a new layout.
                trackerChartLayout.layoutParams = layoutParams
            }
            else -> (owner as MediaSessionController).stopRequested = true
        }
    }
}
