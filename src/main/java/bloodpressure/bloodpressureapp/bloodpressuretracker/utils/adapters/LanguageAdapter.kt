/*
 * Lists every entry of LocaleConfig.languages with its name and a checkbox. Only the row whose
 * index equals selectedPosition is ticked. Row clicks go to a LanguageClickListener that holds the
 * row's index and this adapter.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.utils.adapters

import app.ui.callbacks.LanguageClickListener
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.LanguageSetActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import locale.LocaleState
import locale.LocaleConfig

class LanguageAdapter(val activity: LanguageSetActivity, val selectedPosition : Int) : BaseQuickAdapter<LocaleState, BaseViewHolder>(R.layout.item_language_set, LocaleConfig.languages){

    override fun convert(helper: BaseViewHolder, item: LocaleState?) {

        item?.let {

            // indexOf does a linear search and returns the first equal entry, or -1 if the item is
            // absent. With duplicate entries, both rows get the first index.
            val position = LocaleConfig.languages.indexOf(it)


            helper.setText(R.id.tvLanguage, item.name)

            val checkBox = helper.getView<CheckBox>(R.id.checkBox)
            // selectedPosition is fixed when the adapter is built, so binding alone never moves
            // the tick to another row.
            checkBox.isChecked = selectedPosition == position


            val cl = helper.getView<ConstraintLayout>(R.id.cl_root)
            // The listener gets the list index, not the adapter position, so header views would
            // not shift it.
            cl.setOnClickListener(LanguageClickListener(position, this))

        }


    }
}
