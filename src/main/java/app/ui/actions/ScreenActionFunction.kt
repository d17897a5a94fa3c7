/*
 * Dispatches on a kind code to home-screen, guide, ad, account-dialog and measurement actions,
 * each casting the shared target to the type that branch needs. Kind 1 holds most of the logic.
 * Given a non-empty list, it shows the second guide step, reports it, sizes the guide overlay from
 * the list's numbers and starts the hand animation. Otherwise it hides that step.
 */
package app.ui.actions

import app.measure.actions.MeasureNewUIState
import app.alarm.AppDataPrefs
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.InnerHomeActivity
import com.android.module.hr.measure.MeasureViewModel
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Uc_2
import kotlinx.coroutines.launch
import app.events.EventReporter
import functions.InputCallback
import app.profile.AccountDialog
import app.measure2.MeasureReporter
import app.settings.MainFragment
import app.settings.ShowHandAnimCoroutine
import strings.StringDecoder

class ScreenActionFunction(val target: Any, val kind: Int) : InputCallback<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                // The Boolean is only type-checked; the coroutine runs in the activity's
                // lifecycleScope, so it is cancelled when the activity is destroyed.
                p1 as Boolean
                val activity: InnerHomeActivity = this.target as InnerHomeActivity
                activity.lifecycleScope.launch(block = InitNotificationPermissionCoroutine(activity))
                return Unit
            }

            1 -> {
                val mainFragment = this.target as MainFragment
                // A null or empty list, or guide step 2 already marked finished in AppDataPrefs,
                // takes the else branch and only hides the step group.
                val list = p1 as List<*>?
                if (list != null && !list.isEmpty() && !AppDataPrefs.isFinishedGuideStep2) {
                    mainFragment.binding.layoutGuide.tvContent.setText(StringDecoder.decode("", ""))
                    mainFragment.binding.layoutGuide.tvAction.setText(mainFragment.getString(R.string.back))
                    mainFragment.binding.groupGuideStep2.setVisibility(View.VISIBLE)
                    val s = StringDecoder.decode("", "")
                    // The same decoded event name goes to both the first-event reporter and
                    // MeasureReporter, the latter receiving it through a lambda that returns it.
                    EventReporter.sendFirstEvent(mainFragment.requireContext(), s)
                    MeasureReporter.report(
                        mainFragment.requireContext(),
                        { s }
                    )
                    // list holds top margin, width and height at indexes 1..3
                    val intValue = (list.get(1) as Number).toInt()
                    // Index 0 is never read. The elements must be Numbers, and a list with fewer
                    // than four elements throws IndexOutOfBoundsException; for example, [x, 120,
                    // 300, 200] gives top margin 120, width 300 and height 200.
                    val intValue2 = (list.get(2) as Number).toInt()
                    val intValue3 = (list.get(3) as Number).toInt()
                    val view = mainFragment.binding.layoutGuide.root
                    // A root view without layout params throws NullPointerException here; the cast
                    // below also requires them to be MarginLayoutParams.
                    val layoutParams = view.layoutParams
                        ?: throw NullPointerException(StringDecoder.decode("", ""))
                    val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
                    marginLayoutParams.width = intValue2
                    marginLayoutParams.height = intValue3
                    marginLayoutParams.topMargin = intValue
                    view.setLayoutParams(marginLayoutParams)
                    // The hand animation starts only after the new size is applied, and it runs in
                    // the fragment's lifecycleScope.
                    mainFragment.lifecycleScope.launch { ShowHandAnimCoroutine(mainFragment).showHandAnim() }
                } else {
                    mainFragment.binding.groupGuideStep2.setVisibility(View.GONE)
                }
                return Unit
            }

            2 -> {
                return Uc_2.a(this.target as Uc_2, p1 as InMobiNative)
            }

            3 -> {
                p1 as AppCompatTextView
                (this.target as AccountDialog).dismiss()
                return Unit
            }

            else -> {
                val state = p1 as MeasureNewUIState
                // Any kind above 3 treats the argument as the measurement state and returns the
                // view model's preparing-state version of it.
                return (this.target as MeasureViewModel).withPreparingState(state)
            }
        }
    }
}
