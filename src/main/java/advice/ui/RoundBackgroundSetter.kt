package advice.ui

import round.RoundDelegate
import round.RoundDelegateProvider
import androidx.core.view.doOnLayout

class RoundBackgroundSetter(
    private val bgColor: Int,
) : (RoundDelegate) -> Unit {
    override fun invoke(arg: RoundDelegate) {
        val delegate = arg
        delegate.setBackgroundColor(bgColor)
        delegate.bgEnabled = true
        val view = delegate.view
        // Views that are not round views get the delegate applied by a separate action
        if (view !is RoundDelegateProvider) {
            view.doOnLayout { delegate.updateRound() }
        }
    }
}
