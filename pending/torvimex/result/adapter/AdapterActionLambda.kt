/*
 * Runs one of four actions picked by the kind code fixed at construction, casting the stored owner
 * and the argument to what that branch needs; a mismatched type throws ClassCastException.
 */
package torvimex.result.adapter

import android.view.View
import android.webkit.WebView
import app.chat.model.AiChatItem
import app.chat.model.HealthCheckType
import app.measure.actions.MeasureNewUIState
import com.android.module.hr.measure.MeasureEvent

class AdapterActionLambda : Function1<Any?, Any?> {
    private val kind: Int
    private val owner: Any

    constructor(owner: Any, kind: Int) {
        this.kind = kind
        this.owner = owner
    }

    override fun invoke(param: Any?): Any? {
        when (kind) {
            0 -> {
                val chat = param as View
                // Views without a HealthCheckType tag are skipped; a null listener also makes the
                // click do nothing.
                if (chat.tag is HealthCheckType) {
                    (owner as ChatTabStyler).listener
                        ?.onHealthTestClick(
                            chat,
                            chat.tag as HealthCheckType,
                            AiChatItem.ChatItemType.CHAT_RECOMMEND_LIST
                        )
                }
                return Unit
            }

            1 -> return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.c_2(owner as WebView)
            2 -> {
                val it = param as MeasureNewUIState
                // Returns a copy of the state with only progress taken from the owning update
                // event.
                return it.copy(
                    progress = (owner as MeasureEvent.UpdateProgress).progress,
                )
            }

            else -> return (owner as () -> Any?).invoke()
        }
    }
}
