/*
 * Bottom sheet that lists LocaleConfig.languages and checks one entry. The checked row is
 * pendingIndex when it is non-negative; otherwise it is the index LocaleApplier reports for the
 * activity. convert records that row in selectedIndex while binding. Row clicks go to
 * LanguageClickListener with the dialog, index and item. show redraws the old and pending rows so
 * that a choice made earlier appears when the sheet reopens. Confirm only dismisses the sheet, and
 * its clicks are throttled to 600 ms.
 */
package com.android.module.framework.dialog

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.module.framework.R
import com.android.module.framework.databinding.AiLanguageBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import display.DisplayConfig
import locale.LocaleApplier
import locale.LocaleConfig
import locale.LocaleState
import app.dialog2.EdgeToEdgeBottomSheet
import sheet.LanguageClickListener
import app.util5.ClickUtils

class AiLanguageDialog(val activity: Activity, val languages: (LocaleState) -> Any?) : EdgeToEdgeBottomSheet(activity,R.style.BaseBottomSheet) {
    val binding by lazy { AiLanguageBinding.inflate(layoutInflater) }
    val adapter by lazy { AiLanguageAdapter(activity) }
    var selectedIndex = 0
    /**
     * -1 means nothing is pending; any value of 0 or more overrides the saved locale in convert.
     */
    var pendingIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
                binding.getRoot(),
                android.view.ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DisplayConfig.dialogHeight
                )
        )
        binding.rvTypes.setAdapter(adapter)
        ClickUtils.setThrottledClickListener(binding.confirm, 600L) { dismiss() }
        binding.tvTitle.setText("选择语言")
    }

    override fun show() {
        super.show()
        if (pendingIndex >= 0) {
            // selectedIndex still holds the last row bound as checked. Rebinding it clears that
            // mark, and rebinding pendingIndex sets the new one; for example, with selectedIndex 0
            // and pendingIndex 3, rows 0 and 3 are redrawn.
            adapter.notifyItemChanged(selectedIndex)
            adapter.notifyItemChanged(pendingIndex)
        }
    }

    inner class AiLanguageAdapter(val context: Activity) : BaseQuickAdapter<LocaleState, BaseViewHolder>(R.layout.item_select_ai_language, LocaleConfig.languages) {
        /**
         * Read once, when the adapter is first created.
         */
        val selectLocaleIdx = LocaleApplier.getLanguageIndex(context)

        override fun convert(holder: BaseViewHolder, item: LocaleState?) {
            item?.let {
                // indexOf matches by equality, so a row's position is the first equal entry in the
                // list.
                val index = LocaleConfig.languages.indexOf(item)
                holder.getView<TextView>(R.id.tvTitle).setText(item.name)
                val isSelected = if (pendingIndex>=0) pendingIndex == index else selectLocaleIdx == index
                if (isSelected) {
                    selectedIndex = index
                }
                holder.setChecked(R.id.ivCheck, isSelected)
                // The free label is shown only on the last language.
                holder.setGone(R.id.tvFree, index != LocaleConfig.languages.lastIndex)
                holder.getView<ConstraintLayout>(R.id.clLanguageItem).setOnClickListener(LanguageClickListener(this@AiLanguageDialog, index, item))
            }
        }
    }
}
