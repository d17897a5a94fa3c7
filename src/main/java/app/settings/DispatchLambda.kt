/*
 * Dispatches five callbacks by integer id, casting the captured target and the argument to the
 * types each branch expects. The branches open an AI chat from a MainFragment, forward to two
 * InMobi helper methods, show a sign-out confirmation from an AccountDialog, and compute the next
 * MeasureNewUITestState for a navigation event. Branches 0 and 3 return Unit, while the others
 * return whatever their helper or copy produces.
 */
package app.settings

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.lottie.LottieAnimationView
import com.android.module.aidoctor.ui.AiChatActivity
import com.android.module.hr.measure.NavigationEvent
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Uc_2
import com.inmobi.media.d6_2
import app.chat.model.MessageType
import app.dialog.createAlertDialog
import app.measure.actions.MeasureNewUITestState
import app.profile.AccountDialog
import app.profile.SignOutListener
import strings.StringDecoder
import org.json.JSONObject

class DispatchLambda(private val target: Any?, private val id: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        when (id) {
            0 -> {
                item as LottieAnimationView
                val self = target as MainFragment
                // Stops when the fragment is detached or its activity is finishing, because
                // requireActivity throws on a detached fragment.
                if (!self.isAdded || self.requireActivity().isFinishing) {
                    return Unit
                }
                AiChatActivity.Companion.start(self.requireActivity(), MessageType.TYPE_TITLE, StringDecoder.decode("", ""), "")
                return Unit
            }

            1 -> {
                return Uc_2.b(target as Uc_2, item as InMobiNative)
            }

            2 -> {
                return d6_2.a(target as d6_2, item as JSONObject)
            }

            3 -> {
                item as AppCompatTextView
                val self = target as AccountDialog
                self.dismiss()
                // The account dialog is already dismissed when the listener receives it, so the
                // confirmation dialog stands on its own.
                val listener = SignOutListener(self)
                val dialog = createAlertDialog(
                    self.activity,
                    listener,
                    message = R.string.account_sign_out_confirm,
                    positiveButtonTextId = R.string.confirm_action,
                    negativeButtonTextId = R.string.common_cancel
                )
                // createAlertDialog may return null, and then nothing is shown.
                dialog?.createStyledDialog()
                return Unit
            }

            else -> {
                val state = item as MeasureNewUITestState
                val event = target as NavigationEvent.OnSubIndexChange
                // Example: selectedIndex 2 with subSelected 3 and progress 90 gives 110, which is
                // clamped to 100. Index 2 with any other sub keeps the stored progress, and any
                // other index resets progress to 0.
                var indicatorProgress = 0
                val selectedIndex = event.selectedIndex
                if (selectedIndex == 2 && event.subSelected == 3) {
                    indicatorProgress = state.progress + 20
                    if (indicatorProgress > 100) {
                        indicatorProgress = 100
                    }
                } else if (selectedIndex == 2) {
                    indicatorProgress = state.progress
                }
                return state.copy(
                    index = selectedIndex,
                    subIndex = event.subSelected,
                    progress = indicatorProgress
                )
            }
        }
    }
}
