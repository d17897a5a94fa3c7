package app.reducers

import app.measure.actions.MeasureNewUITestState
import com.android.module.hr.measure.MeasureInitViewModel

/** The debug measure screen's BackHome: its state goes back to the view model's initial state. */
class BackHomeReducer(private val viewModel: MeasureInitViewModel) : Function1<MeasureNewUITestState, MeasureNewUITestState> {
    override fun invoke(state: MeasureNewUITestState): MeasureNewUITestState = viewModel.getState()
}
