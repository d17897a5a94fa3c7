/*
 * Delegates to result except placement, which restores lookaheadIndex to the measured count,
 * places lookahead, then walks precomposeMap group by group, disposing and removing stale entries.
 */
package app.layout.measure

class LookaheadMeasureResult(
    val result: MeasureResult,
    val state: AdState,
    val count: Int,
    val lookahead: MeasureResult
) : MeasureResult by result {

    override fun placeChildren() {
        state.lookaheadIndex = count
        lookahead.placeChildren()
        // Dispose precomposed slots whose keys are not among the first lookaheadIndex composed ids.
        val map = state.precomposeMap
        val metadata = map.metadata
        // With fewer than two metadata words, lastGroup is negative and nothing is scanned.
        val lastGroup = metadata.size - 2
        if (lastGroup >= 0) {
            var group = 0
            while (true) {
                var slots = metadata[group]
                // A group is scanned only if it holds at least one full slot
                if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                    // This gives 8 for every group before lastGroup and 7 for lastGroup; for
                    // example, group 0 with lastGroup 2 gives (-2).inv() = 1, which shifts to 0.
                    val count = 8 - ((group - lastGroup).inv() ushr 31)
                    for (j in 0 until count) {
                        // A low byte under 128 marks a full slot; slots is a local copy, so
                        // removals below do not disturb this scan.
                        if ((slots and 0xFFL) < 128L) {
                            val index = (group shl 3) + j
                            val key = map.keys[index]
                            val disposable = map.values[index] as Disposable
                            val position = state.composedSlotIds.indexOf(key)
                            // With composedSlotIds [a, b, c] and lookaheadIndex 2, c and any key
                            // not in the list are disposed.
                            if (position < 0 || position >= state.lookaheadIndex) {
                                disposable.dispose()
                                map.removeValueAt(index)
                            }
                        }
                        slots = slots shr 8
                    }
                    if (count != 8) {
                        return
                    }
                }
                if (group == lastGroup) {
                    return
                }
                group++
            }
        }
    }
}
