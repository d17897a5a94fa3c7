/*
 * Delegates to result except placement, which resets currentIndex to the measured count, places
 * lookahead, then calls state.placeAt with that index.
 */
package app.layout.measure

class DefaultMeasureResult(
    val result: MeasureResult,
    val state: AdState,
    val count: Int,
    val lookahead: MeasureResult
) : MeasureResult by result {

    override fun placeChildren() {
        state.currentIndex = count
        lookahead.placeChildren()
        state.placeAt(state.currentIndex)
    }
}
