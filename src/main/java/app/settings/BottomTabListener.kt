/*
 * Handles taps on MainFragment's bottom bar. It swaps the shown tab fragment, launches a
 * TabSwitchTask on the host activity's lifecycle scope when the tab actually changes, and then
 * records the new selection.
 */
package app.settings

import androidx.lifecycle.lifecycleScope
import app.base.ScreenHolder
import app.transition.TabSwitchTask
import bloodpressure.bloodpressureapp.bloodpressuretracker.views.bottomtab.BottomBar
import kotlinx.coroutines.launch

class BottomTabListener(val fragment: MainFragment) : BottomBar.OnTabSelectedListener {
    override fun onTabSelected(position: Int, prePosition: Int) {
        if (fragment.isAdded) {
            fragment.showHideFragment(fragment.tabs[position]!!, fragment.tabs[prePosition]!!)

            val activity = fragment.requireActivity()
            // selectedTab still holds the previous position here, because it is only updated at
            // the end. Re-tapping the current tab therefore launches nothing.
            if (fragment.selectedTab != position && activity is ScreenHolder) {
                // True only for positions 0, 1 and 2, the three tabs MainFragment builds.
                val validTab = position in 0..2
                activity.lifecycleScope.launch {
                    TabSwitchTask(activity, validTab).invoke(this)
                }
            }
            fragment.selectedTab = position
        }
    }
}
