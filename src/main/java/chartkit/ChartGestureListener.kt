package chartkit

import android.view.MotionEvent
import bloodpressure.bloodpressureapp.bloodpressuretracker.views.chart.TrackerChartLayout
import com.github.mikephil.charting.listener.OnChartGestureListener

/**
 * Gestures of the BP tracker chart: only the f callback acts, clearing the highlighted bar.
 */
class ChartGestureListener(private val layout: TrackerChartLayout) : OnChartGestureListener {
    override fun a(me: MotionEvent) {}
    override fun b(event: MotionEvent?) {}
    override fun c(me: MotionEvent) {}
    override fun d(me: MotionEvent) {}
    override fun e(me: MotionEvent) {}
    override fun f(event: MotionEvent?) {
        layout.chart.e(null, false)
    }
    override fun g(event: MotionEvent?) {}
}
