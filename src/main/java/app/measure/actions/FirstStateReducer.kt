/*
 * Maps any MeasureNewUITestState to a copy with index 0, subIndex 1 and a new one-entry text list,
 * keeping every other field.
 */
package app.measure.actions

class FirstStateReducer : Function1<MeasureNewUITestState, MeasureNewUITestState> {

    override fun invoke(state: MeasureNewUITestState): MeasureNewUITestState {
        val index = 0
        val subIndex = 1
        return state.copy(index = index, subIndex = subIndex,
            textList = arrayListOf("\u672a\u6388\u6743")
        )
    }
}
