/*
 * Uses the same kind-based dispatch. Kinds 0 and 2 handle image-view clicks that leave the home
 * screen or open a language dialog. Kind 1 shows or hides the second guide step from a Boolean.
 * Other kinds return a copy of the measurement UI state with the pause flag taken from a dialog
 * event.
 */
package app.ui.actions

import app.measure.actions.MeasureNewUIState
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.InnerHomeActivity
import com.android.module.aidoctor.ui.AITestDebugActivity
import com.android.module.framework.dialog.AiLanguageDialog
import com.android.module.hr.measure.MeasureEvent
import functions.InputCallback
import app.settings.ActionLambda
import app.settings.MainFragment

class ScreenStateFunction(val target: Any, val kind: Int) : InputCallback<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                p1 as AppCompatImageView
                val activity = this.target as InnerHomeActivity
                activity.sendBackEvent()
                activity.finish()
                return Unit
            }

            1 -> {
                val bool = p1 as Boolean?
                if (bool == null) {
                    return Unit
                }
                val isFalse = bool.equals(false)
                val mainFragment = this.target as MainFragment
                val group: Group = mainFragment.binding.groupGuideStep2
                group.setVisibility(if (isFalse) View.VISIBLE else View.GONE)
                val maskView: View = mainFragment.binding.vMaskGuideStep2
                maskView.setVisibility(if (isFalse) View.VISIBLE else View.GONE)
                return Unit
            }

            2 -> {
                p1 as AppCompatImageView
                val aITestDebugActivity = this.target as AITestDebugActivity
                // The dialog is built once and cached on the activity, so later taps reuse the
                // same instance and its ActionLambda of kind 1.
                if (aITestDebugActivity.languageDialog == null) {
                    aITestDebugActivity.languageDialog = AiLanguageDialog(
                        aITestDebugActivity,
                        ActionLambda(aITestDebugActivity, 1)
                    )
                }
                val dialog = aITestDebugActivity.languageDialog
                dialog?.show()
                return Unit
            }

            else -> {
                val state = p1 as MeasureNewUIState
                // For example, an OnDialogShow with isShow true yields a state with isPause true;
                // copy carries every other field over unchanged.
                return state.copy(
                    isPause = (this.target as MeasureEvent.OnDialogShow).isShow
                )
            }
        }
    }
}
