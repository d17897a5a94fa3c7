package app.query

import app.measure.actions.MeasureNewUITestState

/**
 * The debug measure screen's later steps, as FirstStateReducer and SecondStateReducer do the first
 * two: kind 0 enters the measuring state (index 2), kind 1 the success state (index 3), each with
 * its label of MeasureInitViewModel's list.
 */
class StateReducerLambda(private val kind: Int) : Function1<MeasureNewUITestState, MeasureNewUITestState> {
    override fun invoke(state: MeasureNewUITestState): MeasureNewUITestState =
        if (kind == 0) {
            state.copy(index = 2, subIndex = 1, textList = arrayListOf("\u6d4b\u91cf\u6001"))
        } else {
            state.copy(index = 3, subIndex = 1, textList = arrayListOf("\u6210\u529f\u6001"))
        }
}
