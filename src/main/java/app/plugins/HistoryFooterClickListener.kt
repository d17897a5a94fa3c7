package app.plugins

import android.view.View
import base.BaseFragment
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.HistoryActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.utils.adapters.HistoryListAdapter

/**
 * A click that leads to the history:
 * kind 1 -> the footer of a blood-pressure record list opens the history screen;
 * kind 2 -> the history button of a tracker page goes to the page's [BaseFragment.onHistoryClick].
 */
class HistoryFooterClickListener(
    val target: Any,
    val kind: Int,
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (kind) {
            1 -> HistoryActivity.start((target as HistoryListAdapter).activity, false)
            2 -> (target as BaseFragment).onHistoryClick()
        }
    }
}
