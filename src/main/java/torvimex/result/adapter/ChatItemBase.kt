/*
 * Holds the chat action listener shared by item binders; null turns their clicks into no-ops.
 */
package torvimex.result.adapter

import com.android.module.aidoctor.adapter.AIChatAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity

abstract class ChatItemBase<T : MultiItemEntity> {
    var listener: AIChatAdapter.ChatActionListener? = null
}
