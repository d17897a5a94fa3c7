/*
 * Routes one callback value to one of four actions chosen by kind, casting target and value to the
 * types that action needs. Kind 0 passes a boolean status to the heart-rate monitor's listener on
 * the main dispatcher, kind 1 shows a chat history list or its empty view, kind 2 fills in a
 * RetryConfig, and any other kind opens the debug measure dialog. Pairing a kind with the wrong
 * target or value fails with a ClassCastException at the cast.
 */
package app.heartrate2

import android.app.Dialog
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.callbacks2.MeasureHelper
import app.plugins.DelayProvider
import app.plugins.ExceptionRetryPredicate
import app.plugins.RetryConfig
import app.plugins.RetryPredicate
import com.android.module.torvimex.ui.AiChatHistoryActivity
import com.android.module.hr.measure.DebugMeasureActivity
import com.android.module.hr.measure.MeasureEffect
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.b_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.c_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.g_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DispatchFunction(val target: Any, val kind: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val booleanValue = o as Boolean
                val monitor = target as CameraHeartRateMonitor
                // Launching on Dispatchers.Main inside the owner's lifecycle scope runs the
                // listener on the UI thread and ties the launch to that owner's lifecycle.
                monitor.lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    monitor.listener.onStatusChanged(booleanValue)
                }
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val list = o as List<Nothing>
                val empty = list.isEmpty()
                val activity = target as AiChatHistoryActivity
                val binding = activity.binding
                // An empty list shows the empty view and any other size hides it; the adapter
                // receives the list either way.
                binding.emptyView.visibility = if (empty) View.VISIBLE else View.GONE
                activity.adapter.setNewData(list)
            }

            2 -> {
                val config = o as RetryConfig
                val media = b_2()
                config.exceptionPredicate = ExceptionRetryPredicate(media)
                config.retryPredicate = RetryPredicate(true)
                val delayProvider = DelayProvider()
                // Allows up to 10 retries, with the delays taken from a new DelayProvider.
                config.maxRetries = 10
                config.delayProvider = delayProvider
                config.retryListener = c_2(target as g_2)
            }

            else -> {
                if ((o as MeasureEffect) is MeasureEffect.ShowDialog) {
                    val activity = target as DebugMeasureActivity
                    // The dialog is built on the first ShowDialog effect and reused by later ones.
                    if (activity.dialog == null) {
                        activity.dialog = MeasureHelper(
                            activity,
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c_2(
                                activity,
                                1
                            )
                        )
                    }
                    val dialog: Dialog? = activity.dialog
                    dialog?.show()
                }
            }
        }
    }
}
