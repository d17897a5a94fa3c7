/*
 * Performs one no-argument update on the target according to kind, such as refreshing an adapter,
 * advancing a timer, destroying a renderer, collapsing a toolbar or resizing a chart layout.
 */
package app.dispatch3

import timing.ElapsedTimer

import ads_mobile_sdk.h02

import android.os.SystemClock
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar

import bloodpressure.bloodpressureapp.bloodpressuretracker.utils.adapters.EditAddNotesAdapter

import com.adjust.sdk.ActivityHandler
import com.android.module.bs.adapter.EditTargetRangeAdapter
import com.android.module.hr.view.chart.TrackerChartLayout
import com.inmobi.media.m1_2

class ViewUpdateTask(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> m1_2.b(target as m1_2)
            1 -> (target as EditAddNotesAdapter).notifyDataSetChanged()
            // elapsedRealtime counts monotonic milliseconds since boot, so the timer is unaffected
            // by wall-clock changes.
            2 -> (target as ElapsedTimer).update(SystemClock.elapsedRealtime())
            3 -> (target as h02).c()
            // Shows the ranges again after a switch changed one of them.
            4 -> (target as EditTargetRangeAdapter).notifyDataSetChanged()
            5 -> ActivityHandler.u(target as ActivityHandler)
            6 -> (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.p_2).destroy()
            7 -> {
                val layout = target as TrackerChartLayout
                // A layout with no layout params throws here with the standard cast message
                // instead of continuing.
                val layoutParams: ViewGroup.LayoutParams = layout.layoutParams
                    ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                layoutParams.height = layout.chartHeight
                // Assigning the params back, rather than only changing height, makes the view
                // request a new layout.
                layout.layoutParams = layoutParams
            }
            else -> (target as Toolbar).collapseActionView()
        }
    }
}
