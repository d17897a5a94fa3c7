/*
 * Measures by copying the incoming scope's layout direction, density and font scale into AdState's
 * scopes, then running measureBlock with either the regular or the lookahead scope. Each branch
 * zeroes its own index first and stores the value that index holds once the block returns, so the
 * result can restore it at placement.
 */
package app.layout.measure

class LayoutMeasurePolicy(val state: AdState, val measureBlock: LayoutScope.(Constraints) -> MeasureResult) : MeasurePolicy() {
    override fun measure(
        scope: MeasureScope,
        measurables: List<Measurable>,
        constraints: Long
    ): MeasureResult {
        val state = state
        // These are copied before measureBlock runs so the block reads this pass's values.
        state.layoutScope.layoutDirection = scope.layoutDirection
        state.layoutScope.density = scope.density
        state.layoutScope.fontScale = scope.fontScale
        // Outside the lookahead pass, a root that has a lookahead root measures with the lookahead scope
        if (scope.isLookingAhead || state.root.lookaheadRoot == null) {
            state.currentIndex = 0
            val result = measureBlock(state.layoutScope, Constraints(constraints))
            return DefaultMeasureResult(result, state, state.currentIndex, result)
        } else {
            state.lookaheadIndex = 0
            val result = measureBlock(state.lookaheadScope, Constraints(constraints))
            return LookaheadMeasureResult(
                result,
                state,
                state.lookaheadIndex,
                result
            )
        }
    }
}
