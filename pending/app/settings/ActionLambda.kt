package app.settings

import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.AnalyticsHolder
import app.events.EventReporter
import app.language.LocaleState
import app.measure2.MeasureReporter
import app.ui.actions.ProfileValueDispatcher
import strings.StringDecoder
import app.util5.CoroutineScopes
import com.android.module.torvimex.ui.AITestDebugActivity

class ActionLambda(private val target: Any?, private val id: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (id) {
            0 -> {
                p1 as ConstraintLayout
                val name = StringDecoder.decode("", "")
                target as MainFragment
                EventReporter.sendFirstEvent(target.getHostActivity(), name)
                MeasureReporter.report(target.getHostActivity(), ProfileValueDispatcher(name, 2))
                AnalyticsHolder.getInstance().logEvent(StringDecoder.decode("", ""), 1, StringDecoder.decode("", ""))
                CoroutineScopes.launch {
                    target.refreshTorviMexEntry()
                }
                return Unit
            }

            else -> {
                p1 as LocaleState
                val language = p1.language
                target as AITestDebugActivity
                target.detailType = language
                target.launchTestRequest()
                val languageDialog = target.languageDialog
                languageDialog?.dismiss()
                return Unit
            }
        }
    }
}
