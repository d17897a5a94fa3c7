/*
 * Runs one of six deferred actions, chosen by kind, with target and payload cast to the types that
 * kind expects. Kind 0 hides a layout's overflowing children after it has been laid out, and kind
 * 1 posts an exception to an error relay's owner. Kind 2 executes a pending task, kind 3 hands an
 * update to a holder's consumer, kind 4 passes a Runnable to hhw.b, and any other kind notifies
 * each listener of a holder's state.
 */
package advice.ui

import android.widget.LinearLayout
import com.android.biz.ExclusiveAdviceFragment
import com.bytedance.sdk.component.zg.zmn.hhw
import app.dispatch4.ContentHolder
import listeners.ChatActionListener
import relay.ErrorRelay
import tasks.PendingTask
import updates.ContentUpdate
import v4.ScreenHolder

class AdviceTaskRunnable(
    private val kind: Int,
    private val target: Any,
    private val payload: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val layout = payload as LinearLayout
                ExclusiveAdviceFragment.hideOverflowChildren(layout)
            }
            1 -> {
                val relay = target as ErrorRelay
                val error = payload as Exception
                relay.callback.owner.errors.post(error)
            }
            2 -> {
                (payload as PendingTask).execute()
            }
            3 -> {
                val holder = target as ContentHolder
                val update = payload as ContentUpdate
                holder.consumer().accept(update)
            }
            4 -> {
                hhw.b(target as hhw, payload as Runnable)
            }
            else -> {
                val listenersList = target as List<ChatActionListener>
                val holder = payload as ScreenHolder
                for (listener in listenersList) {
                    listener.onChanged(holder.state)
                }
            }
        }
    }
}
