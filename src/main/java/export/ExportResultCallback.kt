package export

import com.android.module.aidoctor.R
import com.android.module.aidoctor.ui.AiChatActivity

/** Tells the user whether the chat image was saved (kind 1: the chat's export tool). */
class ExportResultCallback(private val activity: AiChatActivity, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(saved: Boolean) {
        activity.runOnUiThread {
            activity.showTip(activity.getString(if (saved) R.string.ai4_export_saved else R.string.ai4_export_failed))
        }
    }
}
