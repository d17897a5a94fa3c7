package com.android.module.bs.databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.module.bs.views.chart.TrackerChartLayout
import com.kproduce.roundcorners.RoundLinearLayout

/**
 * The views of fragment_bs_tracker that the blood sugar tracker card binds (BsTrackerFragment's
 * FragmentBinder builds it): the average, lowest and highest value, the add button, the latest
 * records, the chart and the night mask.
 */
class FragmentBsTrackerBinding(
    val tvAverage: TextView,
    val tvMin: TextView,
    val tvMax: TextView,
    val addBackground: RoundLinearLayout,
    val rvList: RecyclerView,
    val chartView: TrackerChartLayout,
    val nightMaskView: View
)
