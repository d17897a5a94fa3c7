package bloodpressure.bloodpressureapp.bloodpressuretracker.utils.adapters

import app.ui.callbacks.LanguageClickListener as LanguageItemClickListener
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.LanguageSetActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import locale.LocaleState as LanguageItem
import locale.LocaleConfig as LanguageUtils

class LanguageAdapter(val activity: LanguageSetActivity, val selectedPosition : Int) : BaseQuickAdapter<LanguageItem, BaseViewHolder>(R.layout.item_language_set, LanguageUtils.languages){

    override fun convert(helper: BaseViewHolder, item: LanguageItem?) {

        item?.let {

            val position = LanguageUtils.languages.indexOf(it)


            helper.setText(R.id.tvLanguage, item.name)

            val checkBox = helper.getView<CheckBox>(R.id.checkBox)
            checkBox.isChecked = selectedPosition == position


            val cl = helper.getView<ConstraintLayout>(R.id.cl_root)
            cl.setOnClickListener(LanguageItemClickListener(position, this))

        }


    }
}
