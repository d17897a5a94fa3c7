/*
 * Reacts to paging on the guide ViewPager2. A drag calls pager.i(false) and pager.m() after 100
 * ms. It also clears skipVisible, and from then on reaching the last page no longer starts the
 * timed pager sequence.
 */
package app.measure

import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.android.module.hr.GuidePermissionActivity
import com.android.module.hr.k
import com.android.module.hr.m
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GuidePageChangeListener(
    private val activity: GuidePermissionActivity
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
            activity.binding.pager.i(false)
            activity.skipVisible = false
            activity.lifecycleScope.launch {
                delay(100L)
                if (!activity.isFinishing) {
                    activity.binding.pager.m()
                }
            }
        }
    }

    override fun onPageSelected(position: Int) {
        activity.updateTitle(position)
        activity.binding.indicator.setCurrentItem(position)

        // pages is read as a List. For an empty list, lastIndex is -1, so no position matches.
        val lastIndex = (activity.pages.value as List<*>).lastIndex
        if (position == lastIndex && activity.skipVisible) {
            activity.lifecycleScope.launch {
                delay(100L)
                // Each delay is followed by an isFinishing check, so the pager is not touched once
                // the activity is finishing.
                if (activity.isFinishing) return@launch
                activity.binding.pager.m()
                // Together with the first delay, this places the second m() and k() 3000 ms after
                // the last page is selected.
                delay(2900L)
                if (activity.isFinishing) return@launch
                activity.binding.pager.m()
                activity.binding.pager.k()
            }
        }
    }
}
