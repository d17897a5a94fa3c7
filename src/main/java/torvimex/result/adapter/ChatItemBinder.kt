/*
 * Base binder for reply message items; it supplies a styled result label and sets the bot icon,
 * optionally flipped horizontally.
 */
package torvimex.result.adapter

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.chat.model.ReplyMessageItem
import app.util5.TextUtils2.applyBoldSpans
import com.android.module.aidoctor.R
import com.chad.library.adapter.base.BaseViewHolder

abstract class ChatItemBinder(
    val context: Context,
    val iconRes: Int,
    val mirrored: Boolean
) : ChatItemBase<ReplyMessageItem>() {

    var label: CharSequence? = null
        get() {
            // Built on first read and cached. The label string gets bold spans in the tint color;
            // it falls back to white when the color lookup throws, and to plain text with <b> tags
            // stripped when span building throws. Assigning null forces a rebuild.
            if (field == null) {
                val c = context
                val text = c.getString(R.string.ai_ai_chat_result)
                val tagColor = try {
                    ContextCompat.getColor(c, R.color.color_replyMsgLabelTint)
                } catch (e: Exception) {
                    Color.WHITE
                }
                val spannable = try {
                    text.applyBoldSpans(tagColor)
                } catch (e: Exception) {
                    text.replace("<b>", "").replace("</b>", "")
                }
                field = spannable
            }
            return field!!
        }

    open fun bindIcon(helper: BaseViewHolder, item: ReplyMessageItem) {
        try {
            helper.setImageResource(R.id.iv_bot, iconRes)
            if (mirrored) {
                helper.getView<ImageView>(R.id.iv_bot).scaleX = -1f
            }
        } catch (e: Throwable) {
            // Icon errors are printed and swallowed so binding goes on.
            e.printStackTrace()
        }
    }
}
