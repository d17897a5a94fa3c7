/*
 * Measures, after 100 ms, the on-screen gap from the top layout's bottom edge to the bottom
 * layout's top edge, and adjusts splitView when the two overlap.
 */
package app.measure

import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.coroutines.delay

internal suspend fun MeasureActivity.updateBottomViewHeight() {
    delay(100)
    val loc = IntArray(2)
    binding.topLayout.getLocationOnScreen(loc)
    val y1 = loc[1]
    val y2 = y1 + binding.topLayout.height
    binding.bottomLayout.getLocationOnScreen(loc)
    val needHeight = loc[1] - y2
    // Overlap gives a negative gap, e.g. top ending at 900 and bottom starting at 850 gives -50.
    if (needHeight < 0) {
        val lp = binding.splitView.layoutParams as ConstraintLayout.LayoutParams
        lp.c = 0.70f
        binding.splitView.layoutParams = lp
    }
}
