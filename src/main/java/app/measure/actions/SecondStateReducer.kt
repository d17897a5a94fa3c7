/*
 * Maps any MeasureNewUITestState to a copy with index 1, subIndex 1 and a new one-entry text list.
 */
package app.measure.actions

class SecondStateReducer : Function1<MeasureNewUITestState, MeasureNewUITestState> {

    override fun invoke(state: MeasureNewUITestState): MeasureNewUITestState {
        return state.copy(index = 1, subIndex = 1,
        textList = arrayListOf("\u51c6\u5907\u6001")

        )
    }
}
