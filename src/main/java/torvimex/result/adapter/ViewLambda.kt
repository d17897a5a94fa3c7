/*
 * Runs one of two actions chosen by kind. Kind 0 forwards a view click on the captured reply item
 * to the adapter's listener. Any other kind treats the owner as a function returning a View and
 * calls it with the Context argument and the stored item.
 */
package torvimex.result.adapter

import android.content.Context
import android.view.View
import app.chat.model.ReplyMessageItem

class ViewLambda : Function1<Any?, Any?> {
    private val kind: Int
    private val owner: Any
    private val item: Any

    constructor(kind: Int, owner: Any, item: Any) {
        this.kind = kind
        this.owner = owner
        this.item = item
    }

    override fun invoke(param: Any?): Any? {
        when (kind) {
            0 -> {
                val listener = param as View
                (owner as HealthTestAdapter).listener
                    ?.onItemClick(listener, item as ReplyMessageItem)
                return Unit
            }

            else -> {
                val context = param as Context
                val adData = item as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.n_2
                return (owner as (Context, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.n_2) -> View)
                    .invoke(context, adData)
            }
        }
    }
}
