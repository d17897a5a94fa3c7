package advice.ui

import com.android.biz.ExclusiveAdviceFragment

/**
 * Observer of the advice cards loaded for a result (CardListViewModel.listState). kind 0: the
 * first card becomes the one [ExclusiveAdviceFragment] shows (cardStateRef); no card clears it.
 */
class AdviceStateHandler(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        val fragment = target as ExclusiveAdviceFragment
        val cards = arg as List<*>?
        fragment.viewModel.cardStateRef.value = cards?.firstOrNull() as AdviceState?
    }
}
