/*
 * Returns a copy of the given state with only its phase set to UNAUTHORIZED.
 */
package app.measure.actions

class ClearStateFunction : Function1<MeasureNewUIState, MeasureNewUIState> {
    override fun invoke(p1: MeasureNewUIState): MeasureNewUIState {
        val copy: MeasureNewUIState = p1.copy(currentState = MeasurePhase.UNAUTHORIZED)
        return copy
    }
}
