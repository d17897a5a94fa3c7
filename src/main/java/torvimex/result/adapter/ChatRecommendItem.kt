/*
 * Binds the recommendation card. After the bot icon, it shows the message as the title and fills
 * one row per HealthCheckType entry with a localized name and summary. Rows are reused by position
 * across binds. Each row's tag carries its type, so the throttled click handler can pass it to the
 * listener.
 */
package torvimex.result.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics2.TestSummaries
import app.chat.model.AiChatItem
import app.chat.model.HealthCheckType
import app.chat.model.ReplyMessageItem
import app.events.ContextHolder
import app.util5.ClickUtils
import com.android.module.aidoctor.R
import com.chad.library.adapter.base.BaseViewHolder

class ChatRecommendItem(
    context: Context,
    iconRes: Int,
    mirrored: Boolean
) : ChatItemBinder(
    context,
    iconRes = iconRes,
    mirrored = mirrored
) {
    private val childLayoutParams = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    override fun bindIcon(helper: BaseViewHolder, item: ReplyMessageItem) {
        super.bindIcon(helper, item)
        val localeCode = item.languageCode
        // Shadows the property: the texts below use this context, wrapped with the item's language
        // code.
        val context = ContextHolder.wrapWithLocale(context, localeCode)
        helper.setText(R.id.tv_ai_recommend_title, item.message)
        val container = helper.getView<LinearLayout>(R.id.ll_ai_recommend_container)
        HealthCheckType.entries.forEachIndexed { index, info ->
            val view = if (index < container.childCount) {
                container.getChildAt(index)
            } else {
                // new rows are inflated with the adapter's own context, not the localized one
                View.inflate(
                    this.context,
                    R.layout.ai_chat_recommend_list,
                    null
                ).also {
                    it.visibility
                    // All added rows share the one childLayoutParams instance.
                    container.addView(it, childLayoutParams)
                }
            }

            view.findViewById<TextView>(R.id.tv_ai_recommend_name).text =
                context.getString(info.labelRes())
            view.findViewById<TextView>(R.id.tv_ai_recommend_desc).text =
                TestSummaries.buildSummary(context, info)
            view.tag = info
            ClickUtils.setThrottledClickListener(view, 600L) { v ->
                if (v.tag is HealthCheckType) {
                    listener?.onHealthCheckClick(
                        v,
                        v.tag as HealthCheckType,
                        AiChatItem.ChatItemType.CHAT_RECOMMEND_LIST
                    )
                }
            }
        }
    }
}
