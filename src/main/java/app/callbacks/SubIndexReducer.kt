package app.callbacks

import app.measure.actions.MeasureNewUITestState
import com.android.module.hr.measure.NavigationEvent

/** The debug measure screen's OnSubIndexChange: the state takes the event's index and sub-index. */
class SubIndexReducer(
    private val event: NavigationEvent.OnSubIndexChange,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Function1<MeasureNewUITestState, MeasureNewUITestState> {
    override fun invoke(state: MeasureNewUITestState): MeasureNewUITestState =
        state.copy(index = event.selectedIndex, subIndex = event.subSelected)
}
