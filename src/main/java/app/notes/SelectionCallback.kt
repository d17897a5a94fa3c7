/*
 * Adapts one callback type to six targets picked by kind: a membership test on
 * BaseTagFragment.notes, three forwards to inmobi helpers, a dialog dismissal, and showing glucose
 * records in BSHistoryFragment. Results come back as Any, and Unit where there is nothing to
 * return.
 */
package app.notes

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import app.aichat.dialog.HeightPickerDialog
import app.decoration.SpacingItemDecoration
import app.util5.SizeUtils

import com.android.module.bs.ui.BSHistoryFragment
import com.inmobi.media.He_2
import com.inmobi.media.W_2
import com.inmobi.media.c6_2
import com.inmobi.media.i1_2
import com.inmobi.media.m1_2
import com.inmobi.media.qe_2

import com.android.module.bs.adapter.BSHistoryAdapter
import records.GlucoseRecord

class SelectionCallback(val target: Any, val kind: Int) : (Any?) -> Any {
    override fun invoke(obj: Any?): Any {
        val targetStrongRef: Any = target
        when (kind) {
            // Returns a Boolean, true for a tag already in the working notes list.
            0 -> return (targetStrongRef as BaseTagFragment).notes.contains(obj as String)
            1 -> return com.inmobi.media.c6_2.a(targetStrongRef as c6_2, obj as String?)
            2 -> return i1_2.a(targetStrongRef as m1_2, obj as W_2?)
            3 -> return com.inmobi.media.qe_2.a(targetStrongRef as He_2, obj as Short)
            4 -> {
                (targetStrongRef as HeightPickerDialog).dismiss()
                return Unit
            }
            else -> {
                val strings = obj as List<GlucoseRecord>
                val fragment = targetStrongRef as BSHistoryFragment
                // An empty record list closes the whole activity instead of showing an empty list.
                if (strings.isEmpty()) {
                    fragment.requireActivity().finish()
                } else {
                    // The decoration is added only when the list has none, so repeated calls do
                    // not stack spacing.
                    if (fragment.binding.recyclerView.itemDecorationCount <= 0) {
                        val recyclerView = fragment.binding.recyclerView
                        // Row spacing is 10 scaled units, while the edge gap comes from a
                        // dimension resource.
                        val spacing = SizeUtils.toScaledPixels(10.0f)
                        val dimensionPixelSize = fragment.resources.getDimensionPixelSize(R.dimen.hr_record_row_gap)
                        val rangeDecoration = SpacingItemDecoration()
                        rangeDecoration.startOffset = 0
                        rangeDecoration.endOffset = 0
                        rangeDecoration.spacing = spacing
                        rangeDecoration.edgeSpacing = dimensionPixelSize
                        rangeDecoration.offsetMode = 0
                        recyclerView.addItemDecoration(rangeDecoration)
                    }
                    // A new adapter replaces any earlier one each time records arrive.
                    fragment.binding.recyclerView.setAdapter(BSHistoryAdapter(fragment.requireActivity(), strings))
                }
                return Unit
            }
        }
    }
}
