/*
 * Packs several unrelated one-argument callbacks into one function object, choosing the action by
 * the kind code given at construction. The target is cast to the type that kind expects, so a
 * mismatched target and kind fails with a ClassCastException when invoked. Some kinds ignore the
 * argument and others cast it. Most branches return Unit, while kinds 3 and 4 return whatever
 * their delegated call returns.
 */
package app.ui.actions

import androidx.lifecycle.lifecycleScope
import app.alarm.AlarmStore
import app.dialog2.NameInputDialog
import app.dialog2.TimePickerDialog
import feedback.Alarm
import app.notes.BaseTagFragment
import app.notes.NoteDialogDismissListener
import app.notes.SelectionCallback
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BPResultActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.HistoryWithTrackerActivity
import com.android.module.bs.ui.BsTrackerFragment
import com.android.module.framework.ui.tag.EditNotesActivity
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Uc_2
import com.inmobi.media.tf_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MultiActionCallback(
    val target: Any,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        // Any kind outside 0 to 7, including a negative one, falls through to the time picker
        // branch.
        return when (kind) {
            0 -> {
                val activity = target as BPResultActivity
                // Launching in the activity's lifecycle scope ties the load to the activity's
                // lifetime, and the IO dispatcher keeps it off the main thread.
                activity.lifecycleScope.launch(Dispatchers.IO) { activity.resultViewModel.loadAllData() }
                Unit
            }
            1 -> {
                (target as HistoryWithTrackerActivity).addRecord()
                Unit
            }
            2 -> {
                val activity = target as EditNotesActivity
                // ViewPager2 tags its page fragments as "f" + position
                val fragment = activity.supportFragmentManager
                    .findFragmentByTag("f" + activity.binding.viewPager.currentItem) as? BaseTagFragment
                // If the current page has no fragment yet, or it is not a BaseTagFragment, no
                // dialog is shown and the call just returns Unit.
                if (fragment != null) {
                    NameInputDialog(
                        fragment.requireActivity(),
                        { SelectionCallback(fragment, 0).invoke(it) as Boolean },
                        AddNoteCallback(fragment, 1)
                    ).apply {
                        setOnDismissListener(NoteDialogDismissListener())
                    }.show()
                }
                Unit
            }
            // The argument must be an InMobiNative, and the result of the static call is returned
            // as is.
            3 -> Uc_2.f(target as Uc_2, value as InMobiNative)
            4 -> tf_2.a(target as tf_2, value as Throwable)
            5 -> {
                val booleanValue = value as Boolean
                val player = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.h_2
                // A true argument calls h on the target and a false one calls j; a null argument
                // throws on the cast.
                if (booleanValue) {
                    player.h()
                } else {
                    player.j()
                }
                Unit
            }
            6 -> {
                (target as BsTrackerFragment).onLayoutClicked()
                Unit
            }
            7 -> {
                // A null throwable is allowed and does nothing.
                val e = value as Throwable?
                if (e != null) {
                    val channel = target as io.ktor.utils.io.a_2
                    if (!channel.h()) {
                        channel.b(e)
                    }
                }
                Unit
            }
            else -> {
                val confirmAndDismiss = target as TimePickerDialog
                // When an existing alarm is being edited, it is updated in place with the chosen
                // week flags, hour and minute, because apply returns the same object.
                val alarm = confirmAndDismiss.initialTime?.apply {
                    this.weekFlag = confirmAndDismiss.binding.weekChooser.getWeekChooseFlag()
                    hour = confirmAndDismiss.hour
                    minute = confirmAndDismiss.minute
                } ?: Alarm().apply {
                    time = System.currentTimeMillis()
                    type = confirmAndDismiss.pickerType
                    this.weekFlag = confirmAndDismiss.binding.weekChooser.getWeekChooseFlag()
                    hour = confirmAndDismiss.hour
                    minute = confirmAndDismiss.minute
                    enabled = true
                }
                val newAlarm = alarm
                // The alarm is saved before the dialog is confirmed and dismissed, so the listener
                // receives an already stored alarm.
                AlarmStore.saveAlarm(newAlarm)
                confirmAndDismiss.confirmAndDismiss(newAlarm, true)
                Unit
            }
        }
    }
}
