/*
 * Routes one callback input to one of four actions picked by kind, casting target and extra to the
 * types that action needs, so a kind paired with the wrong objects fails with ClassCastException.
 * Kind 0 refreshes a chat row after a health-test click, kind 1 maps a b_2 value to a call on x_2
 * or A_2, kind 2 counts true flags in two shared IntRef counters, and every other kind opens a
 * discard-confirmation dialog.
 */
package app.aichat.dialog

import androidx.constraintlayout.helper.widget.Layer
import app.alarm.GlobalDataPrefs
import app.bsrecord.DiscardChoiceCallback
import app.chat.model.ReplyMessageItem
import app.dialog2.NumberPickerDialog
import com.android.module.torvimex.ui.AiChatActivity
import com.android.module.bs.ui.AddBsRecordActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.A_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.x_2
import kotlin.jvm.internal.Ref

class MultiActionCallback(
    private val kind: Int,
    private val `target`: Any,
    private val extra: Any
) : Function1<Any?, Unit> {
    override fun invoke(input: Any?) {
        when (this.kind) {
            0 -> {
                val doneItem = input as ReplyMessageItem
                (target as AiChatActivity).trackHealthTestClick(
                    "done_click", extra as ReplyMessageItem
                )
                // Searches the adapter's items for the first ReplyMessageItem with the same qaId
                // as extra; indexOfFirst returns -1 when none matches, and the next check skips
                // that case.
                val adapterPosition = (target as AiChatActivity).chatAdapter.data.let { index ->
                    index.indexOfFirst {
                        it is ReplyMessageItem && it.qaId == (extra as ReplyMessageItem).qaId
                    }
                }
                if (adapterPosition >= 0) {
                    (target as AiChatActivity).chatAdapter.refreshNotifyItemChanged(adapterPosition)
                }
            }
            1 -> {
                val it = input as b_2
                val eventHandler = target as x_2
                // Values are matched by equality against single instances, except f_2, whose
                // carried value is passed on; h_2 and e_2 do nothing, and any unlisted value
                // throws.
                when {
                    it == b_2.g_2.a -> {
                        eventHandler.h.value = true
                    }
                    it == b_2.b_3.a -> {
                        eventHandler.h.value = true
                    }
                    it == b_2.d_2.a -> {
                        eventHandler.h.value = true
                    }
                    it == b_2.i_2.a -> {
                        (extra as A_2).a(true)
                    }
                    it == b_2.j_2.a -> {
                        (extra as A_2).a()
                    }
                    it == b_2.c_2.a -> {
                        (extra as A_2).a(false)
                    }
                    it == b_2.a_2.a -> {
                        (extra as A_2).b()
                    }
                    it == b_2.h_2.a || it == b_2.e_2.a -> {
                    }
                    it is b_2.f_2 -> {
                        (extra as A_2).a((it as b_2.f_2).a)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            2 -> {
                val pair = input as Pair<*, *>
                val first = pair.component1() as Boolean
                if (first) {
                    // For example, a pair of (true, false) increments only the target counter and
                    // leaves extra unchanged.
                    ++(target as Ref.IntRef).element
                }
                if (pair.component2() as Boolean) {
                    ++(extra as Ref.IntRef).element
                }
            }
            else -> {
                val layer = input as Layer
                val activity = target as AddBsRecordActivity
                // Indexing values() by the stored bsUnit2 and taking ordinal yields that same
                // index, so an out-of-range stored value throws ArrayIndexOutOfBoundsException
                // here.
                val ordinal = GlucoseUnit.values()[GlobalDataPrefs.getInstance()
                    .bsUnit2].ordinal
                // The dialog offers keep editing and discard, and the choice is handled by
                // DiscardChoiceCallback with the same ordinal, activity and extra holder.
                NumberPickerDialog(
                    activity, ordinal, activity.getString(R.string.discard_this_new_record), listOf(activity.getString(R.string.keep_editing), activity.getString(R.string.action_discard)), DiscardChoiceCallback(ordinal, activity, extra as ChoiceCallbackHolder)
                ).show()
            }
        }
    }
}
