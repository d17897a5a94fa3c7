package bindings

import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.module.hr.view.chart.TrackerChartLayout

/** The views of the heart-rate tracker page that HRTrackerFragment.bindView finds. */
class TrackerBinding(
    val historyButton: AppCompatTextView,
    val chart: TrackerChartLayout,
    val measureButton: ConstraintLayout,
    val recordContainer: LinearLayout,
    val avgText: TextView,
    val maxText: TextView,
    val minText: TextView
)
