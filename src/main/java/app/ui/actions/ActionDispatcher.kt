/*
 * Maps an integer kind to one action on a target object, casting the single argument to the type
 * that kind expects; a mismatched target or argument throws ClassCastException. The branches cover
 * navigation with event reporting, the heart-rate measure panel's buttons, storing a time value
 * and the result screen's done button. Two kinds hand off to other calls, and any kind outside 0
 * to 7 installs a plugin into a client scope.
 */
package app.ui.actions

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.client.ClientScope
import app.controls.ActionPanel
import app.dialog2.SimpleMessageDialog
import app.events.EventReporter
import reporting.ErrorReporter
import app.factories.StoreFactory
import app.plugins.Plugin
import app.plugins.Plugins
import app.settings.HomeFragment
import app.settings.SendEventCoroutine
import app.state.ValueState
import app.store.Store
import strings.StringDecoder
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.HistoryActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.InnerHomeActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.guild.GuideHowToMeasureActivity
import com.android.module.bs.ui.BSResultActivity
import com.android.module.hr.measure.HeartRateMeasureActivity
import com.inmobi.media.Ek
import com.inmobi.media.N2_2
import com.inmobi.media.W_2
import com.inmobi.media.k1_2
import com.inmobi.media.m1_2
import com.kproduce.roundcorners.RoundTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import vectors.Millis

// Runs the action selected by kind against target.
class ActionDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        val self = target
    return when (kind) {
        0 -> {
            val it = input as AppCompatImageView
            (self as HistoryActivity).finish()
            Unit
        }
        1 -> {
            val it = input as RoundTextView
            val activity = self as GuideHowToMeasureActivity
            val applicationContext: Context = activity.applicationContext
            // The event goes out through the application context before the measure screen starts,
            // and the guide then finishes so back does not return to it.
            EventReporter.sendFirstEvent(applicationContext, StringDecoder.decode("", ""))
            // Source 4 of the measure screen: the first-run guide
            activity.startActivity(Intent(activity, HeartRateMeasureActivity::class.java))
            activity.finish()
            Unit
        }
        2 -> {
            val it = input as ConstraintLayout
            val s = StringDecoder.decode("", "")
            val fragment = self as HomeFragment
            // The event coroutine runs on the IO dispatcher in the fragment's lifecycle scope and
            // is not awaited, so the navigation below happens at once; requireActivity throws if
            // the fragment is no longer attached.
            fragment.lifecycleScope.launch(Dispatchers.IO) { SendEventCoroutine(fragment, s).run() }
            val activity: Activity = fragment.requireActivity()
            val s1 = StringDecoder.decode("", "")
            InnerHomeActivity.start(2, activity, s1)
            Unit
        }
        // Kinds 3 and 4 return whatever the delegated call returns instead of Unit.
        3 ->
            Ek.a(self as Ek, input as N2_2)
        4 ->
            k1_2.a(self as m1_2, input as W_2)
        5 -> {
            val clickType = input as ActionPanel.ClickType
            val measure = self as HeartRateMeasureActivity
            // the panel's buttons: retry, leave, and the how-to
            when (clickType.ordinal) {
                // Choosing by ordinal ties this to ClickType's declaration order: reordering its
                // constants changes which button restarts, cancels or shows the guide.
                0 -> measure.restartMeasure()
                1 -> measure.cancelMeasure()
                else -> measure.showGuideDialog()
            }
            Unit
        }
        6 -> {
            // The value is unwrapped and stored as a new Millis, so the state never holds the
            // caller's own input object.
            val e = (input as Millis).value
            (self as ValueState).setValue(Millis(e))
            Unit
        }
        7 -> {
            val it = input as TextView
            val activity = self as BSResultActivity
            // A missing extra gives null, which compares unequal and takes the report-and-back
            // path; when opened from history, the screen finishes only through the callback handed
            // to the dialog.
            if (activity.intent.getStringExtra("page_from") == "history") {
                SimpleMessageDialog(activity, null, R.string.confirm_are_you_sure, R.string.confirm_ok, R.string.common_cancel, { activity.finish() }, null)
                    .show()
            } else {
                val applicationContext: Context = activity.applicationContext
                if ("".isBlank()) {
                    ErrorReporter.report(applicationContext.applicationContext, "home", "bs_result_done")
                } else {
                    ErrorReporter.report(applicationContext.applicationContext, "home", "bs_result_done#")
                }
                activity.reportEnabled = false
                activity.onBackPressed()
            }
            Unit
        }
        else -> {
            // Prepares the plugin from its configuration, installs it and records it in the scope's store
            val scope = input as ClientScope
            // computeIfAbsent creates the store only for the first plugin installed in this scope;
            // later plugins are recorded in that same store.
            val store = scope.attributes.computeIfAbsent(Plugins.installedKey, StoreFactory(4)) as Store
            val plugin = self as Plugin
            // The !! throws NullPointerException when the scope's config has no entry for this
            // plugin's key, before anything is prepared.
            val config = scope.config.pluginConfigs[plugin.key]!!
            val prepared = plugin.prepare(config as (Any?) -> Unit)
            plugin.install(prepared, scope)
            // The prepared value is recorded only after install returns, so a failing install
            // leaves no entry.
            store.put(plugin.key, prepared)
            Unit
        }

    }
    }
}
