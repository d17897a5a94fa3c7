package databinding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import bloodpressure.bloodpressureapp.bloodpressuretracker.views.chart.TrackerChartLayout

/** The views of the BP tracker page (layout tracker) that TrackerFragment binds by hand. */
class TrackerBinding(
    val systolicLast: AppCompatTextView,
    val systolicFirst: AppCompatTextView,
    val diastolicLast: AppCompatTextView,
    val diastolicFirst: AppCompatTextView,
    val addButton: ConstraintLayout,
    val recyclerView: RecyclerView,
    val chart: TrackerChartLayout,
    val bottomSpace: View,
)
