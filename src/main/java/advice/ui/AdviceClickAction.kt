package advice.ui

import android.view.View
import com.android.biz.ExclusiveAdviceFragment

/**
 * Clicks of the exclusive advice card. kind 0: the expand toggle of [ExclusiveAdviceFragment]
 * flips the saved panel state (card_state) and expands or collapses the panel.
 */
class AdviceClickAction(
    private val target: Any,
    private val kind: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val fragment = target as ExclusiveAdviceFragment
        val state = fragment.viewModel.cardState
        val expanded = !(state.value ?: false)
        state.value = expanded
        fragment.setAdvicePanelVisible(expanded)
    }
}
