/*
 * Chart gesture listener for a TrackerChartLayout in which only callback f acts, calling e(null,
 * false) on the layout's chart; every other callback is empty.
 */
package app.chart.grid

import android.view.MotionEvent
import com.android.module.hr.view.chart.TrackerChartLayout

class TrackerGestureListener(private val layout: TrackerChartLayout) : com.github.mikephil.charting.listener.OnChartGestureListener {
    override fun a(me: MotionEvent) {

    }

    override fun b(event: MotionEvent?) {

    }

    override fun c(me: MotionEvent) {

    }

    override fun d(me: MotionEvent) {

    }

    override fun e(me: MotionEvent) {

    }

    /**
     * The same call is sent as message 0 through HighlightBarRenderer's handler.
     */
    override fun f(event: MotionEvent?) {
        layout.chart.apply{
            e(null,false)
        }
    }

    override fun g(event: MotionEvent?) {

    }

}
