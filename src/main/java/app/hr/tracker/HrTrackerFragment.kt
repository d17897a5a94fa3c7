package app.hr.tracker

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.callbacks2.FragmentClickLambda
import app.plugins.HistoryFooterClickListener
import app.util5.ClickUtils
import com.android.module.hr.view.chart.TrackerChartLayout
import viewmodels.HistoryViewModel
import kotlinx.coroutines.launch
import bindings.TrackerBinding
import base.BaseFragment
import reporting.ErrorReporter
import events.EventCenter as AnalyticsHolder
import views.ViewFinder

/**
 * Heart rate tracker screen that shows summary stats, a chart and the latest records from
 * HistoryViewModel.
 */
class HRTrackerFragment : BaseFragment() {

    /**
     * Scoped to the hosting activity's store, so every fragment in that activity requesting it
     * this way gets the same instance and state.
     */
    val viewModel: Lazy<HistoryViewModel> = createViewModelLazy(
        HistoryViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * Assigned in bindView; any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: TrackerBinding
    /**
     * Caps the record rows built by TrackerEmitter and decides when the history button shows.
     */
    val maxItems = 3

    // Binds the required views; throws if one of them is missing from the layout
    override fun bindView(view: View) {
        // Some views are only checked for presence and are not kept in the binding. Each id is
        // stored in missingId before its lookup.
        var missingId = 2131361819
        if ((ViewFinder.findChildViewById(2131361819, view) as AppCompatImageView?) != null) {
            missingId = 2131361847
            if ((ViewFinder.findChildViewById(2131361847, view) as AppCompatTextView?) != null) {
                missingId = 2131362157
                val historyButton = ViewFinder.findChildViewById(2131362157, view) as AppCompatTextView?
                if (historyButton != null) {
                    missingId = 2131362196
                    val chart = ViewFinder.findChildViewById(2131362196, view) as TrackerChartLayout?
                    if (chart != null) {
                        missingId = 2131362260
                        val measureButton = ViewFinder.findChildViewById(2131362260, view) as ConstraintLayout?
                        if (measureButton != null) {
                            missingId = 2131362470
                            if ((ViewFinder.findChildViewById(2131362470, view) as Flow?) != null) {
                                missingId = 2131362950
                                val recordContainer = ViewFinder.findChildViewById(2131362950, view) as LinearLayout?
                                if (recordContainer != null) {
                                    missingId = 2131363503
                                    if ((ViewFinder.findChildViewById(2131363503, view) as TextView?) != null) {
                                        missingId = 2131363510
                                        val avgText = ViewFinder.findChildViewById(2131363510, view) as TextView?
                                        if (avgText != null) {
                                            missingId = 2131363511
                                            val maxText = ViewFinder.findChildViewById(2131363511, view) as TextView?
                                            if (maxText != null) {
                                                missingId = 2131363512
                                                val minText = ViewFinder.findChildViewById(2131363512, view) as TextView?
                                                if (minText != null) {
                                                    missingId = 2131363595
                                                    if ((ViewFinder.findChildViewById(2131363595, view) as TextView?) != null) {
                                                        missingId = 2131363605
                                                        if ((ViewFinder.findChildViewById(2131363605, view) as TextView?) != null) {
                                                            binding = TrackerBinding(
                                                                historyButton,
                                                                chart,
                                                                measureButton,
                                                                recordContainer,
                                                                avgText,
                                                                maxText,
                                                                minText
                                                            )
                                                            return
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId holds that view's id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getLayoutId(): Int {
        return 2131558746
    }

    /**
     * Results are not handled here. They reach the screen through the collector started in
     * initView.
     */
    override fun reloadData() {
        val viewModel = viewModel.value
        viewModel.loadData()
    }

    override fun initView() {
        ClickUtils.setDefaultClickListener(binding.measureButton, FragmentClickLambda(this, 2))
        ClickUtils.setDefaultClickListener(binding.historyButton, HistoryFooterClickListener(this, 2))
        // The view's lifecycleScope ends with the view, so a recreated view starts the only
        // collection.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.value.state.flow.collect(TrackerCollectJob.TrackerEmitter(this@HRTrackerFragment))
        }
    }

    override fun onMeasureClick() {
        val context = requireContext().applicationContext

        // The logged event name gets a trailing '#' when this check fails.
        if (ug.r_2.A("")) {
            ErrorReporter.logEvent(context.applicationContext, "home", "hr_tracker_measure")
        } else {
            ErrorReporter.logEvent(context.applicationContext, "home", "hr_tracker_measure#")
        }

        AnalyticsHolder.instance.post("tracker_to_add", 0, "tracker")
    }

    override fun onHistoryClick() {
        AnalyticsHolder.instance.post("tracker_to_history", 0, "tracker")
    }

    /**
     * Only names returned by getEventNames arrive here. A change reloads the shared ViewModel, and
     * the collector redraws the screen.
     */
    override fun onEventReceived(event: String, vararg args: Any?) {
        if (event == "hr_data_changed") {
            val viewModel = viewModel.value
            viewModel.loadData()
        }
    }

    /**
     * These names must match the string checked in onEventReceived.
     */
    override fun getEventNames(): Array<String> {
        return arrayOf("hr_data_changed")
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
