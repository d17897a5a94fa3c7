/*
 * Runs one action on target, chosen by kind: refreshing an adapter, counting down c on an R3_2,
 * flushing v6's pending map, or sizing an AiChatDialog handle. Every kind other than 0, 1 or 2
 * takes the dialog branch.
 */
package app.notes

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import Zc.L5_2
import Zc.R3_2
import Zc.d7_2
import Zc.v6

import app.aichat.dialog.AiChatDialog

import androidx.constraintlayout.widget.ConstraintLayout

import com.android.module.framework.ui.tag.EditAddNotesAdapter

class RunnableTask(val target: Any, val kind: Int) : java.lang.Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                (target as EditAddNotesAdapter).notifyDataSetChanged()
            }
            1 -> {
                val targetStrongRef = target as R3_2
                // Each run takes 200 off c: from 350 it leaves 150 and calls d(), and the next run
                // leaves -50 and calls a().
                targetStrongRef.c -= 200L
                if (targetStrongRef.c <= 0) {
                    targetStrongRef.a()
                } else {
                    targetStrongRef.d()
                }
            }
            2 -> {
                val targetStrongRef = target as v6

                val pending: MutableMap<L5_2, v6.a_2>
                // The map is swapped under the target's lock so the loop below works on its own
                // snapshot without holding the lock; entries added meanwhile go to the new map.
                synchronized(targetStrongRef) {
                    pending = targetStrongRef.g
                    targetStrongRef.g = HashMap() // Reset the map
                }

                val sink = targetStrongRef.d

                pending.forEach { (key, value) ->
                    if (value.a.isNotEmpty()) {
                        d7_2.c(d7_2.a_2(sink, key, value.a))
                    }
                    // Sub-entries are sent even when the entry's own a list is empty; only empty
                    // lists are skipped.
                    value.b.forEach { (subKey, subValue) ->
                        if (subValue.a.isNotEmpty()) {
                            d7_2.c(d7_2.a_2(sink, key, subKey, subValue.a))
                        }
                    }
                }
            }
            else -> {
                val targetStrongRef = target as AiChatDialog
                // A zero header height means no layout yet, so bindBottomSheet is retried through
                // a post.
                if (targetStrongRef.binding.headerView.height == 0) {
                    targetStrongRef.binding.headerView.post(targetStrongRef::bindBottomSheet)
                } else {
                    if (targetStrongRef.pendingState == 0) {
                        // pendingState is computed once and then reused.
                        targetStrongRef.pendingState = targetStrongRef.maxHeight - targetStrongRef.context.resources.getDimensionPixelSize(R.dimen.ai4_sheet_top_gap)
                    }
                    val abs = targetStrongRef.pendingState - targetStrongRef.binding.headerView.height
                    val handle = targetStrongRef.binding.handleView
                    val layoutParams = handle.layoutParams as ConstraintLayout.LayoutParams
                    // maxHeight 1000 with a 100 gap gives 900; a 200 header leaves abs 700, so 800
                    // of content pins the handle at 700, while 500 uses -2, wrap content.
                    if (targetStrongRef.binding.contentView.height >= abs) {
                        layoutParams.height = abs
                    } else {
                        layoutParams.height = -2
                    }
                    handle.layoutParams = layoutParams
                }
            }
        }
    }
}
