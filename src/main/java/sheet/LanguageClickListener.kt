package sheet

import android.view.View
import com.android.module.framework.dialog.AiLanguageDialog
import locale.LocaleState

/** A tap on a language row of the AI language sheet: the row becomes the checked one and the sheet's owner gets the language. */
class LanguageClickListener(
    private val dialog: AiLanguageDialog,
    private val index: Int,
    private val item: LocaleState
) : View.OnClickListener {
    override fun onClick(v: View) {
        val previous = dialog.selectedIndex
        dialog.pendingIndex = index
        dialog.adapter.notifyItemChanged(previous)
        dialog.adapter.notifyItemChanged(index)
        dialog.languages(item)
    }
}
