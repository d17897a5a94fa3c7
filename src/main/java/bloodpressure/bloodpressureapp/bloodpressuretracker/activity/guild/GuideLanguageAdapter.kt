package bloodpressure.bloodpressureapp.bloodpressuretracker.activity.guild

import strings.StringDecoder as l_2
import android.graphics.Color
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.util.Locale
import locale.LocaleConfig as LocaleHolder
import locale.LocaleState as LocaleItem
import settings.LanguageSettings
import locale.LocaleApplier as LanguageUtils

class GuideLanguageAdapter(
    private val activity: GuideLanguageActivity,
    private val isInit: Boolean,
    private val onLanguageSelected: (Boolean) -> Any?
) : BaseQuickAdapter<Pair<LocaleItem, String>, BaseViewHolder>(R.layout.item_guide_language, languages) {

    companion object {
        var languageSet = false
        val languages = arrayListOf(
            LocaleHolder.english to l_2.n("", ""),
            LocaleHolder.hindi to l_2.n("", ""),
            LocaleHolder.spanish to l_2.n("", ""),
            LocaleHolder.urdu to l_2.n("", ""),
            LocaleHolder.arabic to l_2.n("", ""),
            LocaleHolder.japanese to l_2.n("", ""),
            LocaleHolder.korean to l_2.n("", ""),
            LocaleHolder.russian to l_2.n("", ""),
            LocaleHolder.thai to l_2.n("", ""),
            LocaleHolder.tigrinya to l_2.n("", ""),
            LocaleHolder.chineseSimplified to l_2.n("", ""),
            LocaleHolder.turkish to l_2.n("", ""),
            LocaleHolder.german to l_2.n("", ""),
            LocaleHolder.italian to l_2.n("", ""),
            LocaleHolder.french to l_2.n("", ""),
            LocaleHolder.portuguese to l_2.n("", ""),
            LocaleHolder.indonesian to l_2.n("", ""),
            LocaleHolder.vietnamese to l_2.n("", ""),
            LocaleHolder.filipino to l_2.n("", ""),
            LocaleHolder.polish to l_2.n("", ""),
            LocaleHolder.romanian to l_2.n("", ""),
            LocaleHolder.malay to l_2.n("", ""),
        )

        fun LocaleItem.moveToFront() {
            val index = languages.indexOfFirst { it.first == this }
            if (index != -1) {
                val item = languages.removeAt(index)
                languages.add(0, item)
            }
        }
    }

    private var selectedIndex = -1

    init {
        // Select system language first.
        if (LanguageUtils.getLanguage(activity) == -1) {
            val result = LocaleHolder.supportedLocales.find {
                if (LocaleHolder.systemLocale.language == l_2.n("", "")) {
                    if (activity.getString(R.string.language_chinese_simplify) == l_2.n("", ""))
                        it.locale == Locale.SIMPLIFIED_CHINESE else
                        it.locale == Locale.TRADITIONAL_CHINESE
                } else it.locale.language == LocaleHolder.systemLocale.language
            } ?: LocaleHolder.english
            val index = LocaleHolder.supportedLocales.indexOf(result)
            LanguageSettings.selectedLanguageIndex = index
            LanguageUtils.saveLanguage(LocaleHolder.supportedLocales.indexOf(result), activity)
            onLanguageSelected(false)
            LocaleHolder.supportedLocales[LanguageUtils.getLanguage(activity)].moveToFront()
            languageSet = true
        } else {
            if (!languageSet) {
                LanguageUtils.saveLanguage(LanguageSettings.selectedLanguageIndex, activity)
                languageSet = true
            }
            onLanguageSelected(false)

            LocaleHolder.supportedLocales[LanguageSettings.selectedLanguageIndex].moveToFront()
        }

        selectedIndex = -1
        if (isInit) {
            try {
                selectedIndex = LanguageUtils.getLanguage(activity)
            } catch (exception: Exception) {
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: Pair<LocaleItem, String>?) {
        item ?: return
        val index = LocaleHolder.supportedLocales.indexOf(item.first)
        val name = helper.getView<AppCompatTextView>(R.id.guide_language_item_name)
        name.text = item.first.name
        helper.setText(R.id.guide_language_item_tv, item.second)
        if (selectedIndex == index) {
            helper.setBackgroundRes(R.id.guide_language_item_rl, R.drawable.shape_guide_language_item_select)
            name.setTextColor(ContextCompat.getColor(mContext, R.color.color_37DCC0))
        } else {
            helper.setBackgroundRes(R.id.guide_language_item_rl, R.drawable.shape_guide_language_item_normal)
            name.setTextColor(Color.BLACK)
        }
        helper.getView<ConstraintLayout>(R.id.guide_language_item_rl).setOnClickListener {
            selectedIndex = index
            notifyDataSetChanged()
        }
    }
}
