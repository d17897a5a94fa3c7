/*
 * Packs two callbacks into one function object that picks its branch by an integer id. Id 0 treats
 * the argument as a ConstraintLayout and the target as a MainFragment: it sends event, measure and
 * analytics reports, then refreshes an entry in a coroutine. Any other id treats the argument as a
 * LocaleState and the target as an AITestDebugActivity. A mismatched id, target or argument makes
 * the casts throw ClassCastException.
 */
package app.settings

import androidx.constraintlayout.widget.ConstraintLayout
import analytics.AnalyticsHolder
import app.events.EventReporter
import locale.LocaleState
import app.measure2.MeasureReporter
import strings.StringDecoder
import app.util5.CoroutineScopes
import com.android.module.aidoctor.ui.AITestDebugActivity

class ActionLambda(private val target: Any?, private val id: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (id) {
            0 -> {
                p1 as ConstraintLayout
                val name = StringDecoder.decode("", "")
                target as MainFragment
                EventReporter.sendFirstEvent(target.getHostActivity(), name)
                MeasureReporter.report(target.getHostActivity()) { name }
                AnalyticsHolder.instance.logEvent(StringDecoder.decode("", ""), 1, StringDecoder.decode("", ""))
                CoroutineScopes.launch {
                    target.refreshTorviMexEntry()
                }
                return Unit
            }

            else -> {
                p1 as LocaleState
                val language = p1.language
                target as AITestDebugActivity
                // The language is stored before launchTestRequest so the request runs with it. The
                // dialog is dismissed only afterwards, and a null dialog is skipped.
                target.detailType = language
                target.launchTestRequest()
                val languageDialog = target.languageDialog
                languageDialog?.dismiss()
                return Unit
            }
        }
    }
}
