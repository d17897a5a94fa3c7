/*
 * Function object that runs one of three actions chosen by kind and always returns Unit: 0 picks
 * the measure feedback category, 1 opens the navigator only when the view has knowledge, and any
 * other kind handles a Boolean dialog result.
 */
package app.knowledge.detail

import app.data.FeedbackCategory
import app.result.BooleanCallback
import app.state.DialogState
import com.android.module.framework.ui.FeedbackActivity
import com.android.module.framework.view.KnowledgeInfoView

class ActionHandler(val target: kotlin.Any?, val kind: kotlin.Int) : (kotlin.Any?) -> kotlin.Any? {
    override fun invoke(p0: kotlin.Any?): kotlin.Any? {
        when (kind) {
            0 -> {
                (target as FeedbackActivity).viewModel().selectCategory(FeedbackCategory.MEASURE)
            }
            1 -> {
                val view = target as KnowledgeInfoView
                if (view.knowledge != null) {
                    val context = view.getContext()
                    KnowledgeInfoView.Navigator.open(context)
                }
            }
            else -> {
                // Throws if the argument is null or not a Boolean; the flag is cleared before the
                // callback runs.
                val granted = p0 as Boolean
                DialogState.isShowing = false
                (target as BooleanCallback).invoke(granted)
            }
        }
        return Unit
    }

}
