/*
 * Returns a copy of the state moved to the MEASURING phase with FINGER_TAP as its sub-state.
 */
package app.measure.actions

class MeasuringStateFunction : Function1<MeasureNewUIState, MeasureNewUIState> {
    override fun invoke(p1: MeasureNewUIState): MeasureNewUIState {
        val copy: MeasureNewUIState = p1.copy(currentState = MeasurePhase.MEASURING, measuringSubState = ResultStatus.FINGER_TAP)
        return copy
    }
}
