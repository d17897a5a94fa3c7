package app.dispatch

import android.view.View
import app.aichat.dialog.AiChatFaqDialog
import app.chat.model.FaqType
import com.chad.library.adapter.base.BaseQuickAdapter

/** A tap on a FAQ row closes the sheet and hands the question to the sheet's owner. */
class FaqItemChildClickListener(private val dialog: AiChatFaqDialog) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val faq = adapter.getItem(position) as? FaqType ?: return
        dialog.dismiss()
        dialog.params.onFaqSelected(faq)
    }
}
