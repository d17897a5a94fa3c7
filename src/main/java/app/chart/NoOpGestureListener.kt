/*
 * Implements the chart gesture listener with all seven callbacks left empty, so gestures on the
 * chart cause no extra handling.
 */
package app.chart

import android.view.MotionEvent
import com.github.mikephil.charting.listener.OnChartGestureListener

class NoOpGestureListener : OnChartGestureListener {
    override fun a(me: MotionEvent) {}
    override fun b(event: MotionEvent?) {}
    override fun c(me: MotionEvent) {}
    override fun d(me: MotionEvent) {}
    override fun e(me: MotionEvent) {}
    override fun f(event: MotionEvent?) {}
    override fun g(event: MotionEvent?) {}
}
