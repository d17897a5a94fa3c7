package app.callbacks2

import app.hr.tracker.HRTrackerFragment
import com.android.module.aidoctor.ui.AiChatActivity
import com.android.module.framework.view.RewardAdFrameView

/**
 * kind == 0 -> a click on the reward frame is passed on to its action button when the whole view responds
 * kind == 1 -> the changed item positions of the chat list in [AiChatActivity] are refreshed
 * other kinds -> the click is passed on to [HrTrackerFragment]
 */
class DispatchLambda(
    val target: Any,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                val view = target as RewardAdFrameView
                // Without whole-view response, clicks on the frame are dropped and only the button
                // itself reacts.
                if (view.allViewResponse) view.binding.actionButton.callOnClick()
            }

            1 -> {
                // The argument must be an IntArray of adapter positions; each is refreshed on its
                // own, and an empty array refreshes nothing.
                for (s in it as IntArray) (target as AiChatActivity).chatAdapter.notifyItemChanged(s)
            }

            else -> (target as HRTrackerFragment).onMeasureClick()
        }
    }
}
