/*
 * Lists the guide's languages as name and label rows and highlights the current choice. On
 * construction it settles which language is active. If none is saved, it matches the system locale
 * against the supported locales, falls back to English, and saves the result. Either way it
 * notifies the caller with false and moves that language to the front of the shared list. The
 * companion list and flag live for the whole process, so reordering and the one-time save carry
 * over to later adapters. Each row's highlight and click target use its index in supportedLocales.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.activity.guild

import strings.StringDecoder
import android.graphics.Color
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.util.Locale
import locale.LocaleConfig
import locale.LocaleState
import settings.LanguageSettings
import app.guide.LanguageOptionClickListener
import locale.LocaleApplier

class GuideLanguageAdapter(
    val activity: GuideLanguageActivity,
    private val isInit: Boolean,
    val onLanguageSelected: (Boolean) -> Any?
) : BaseQuickAdapter<Pair<LocaleState, String>, BaseViewHolder>(R.layout.item_guide_language, languages) {

    companion object {
        /**
         * Makes sure that, in the already-saved branch, the settings index is written back through
         * saveLanguage only once per process.
         */
        var languageSet = false
        /**
         * This same mutable list is handed to the adapter, so moveToFront changes the order of the
         * displayed rows.
         */
        val languages = arrayListOf(
            LocaleConfig.english to StringDecoder.n("", ""),
            LocaleConfig.hindi to StringDecoder.n("", ""),
            LocaleConfig.spanish to StringDecoder.n("", ""),
            LocaleConfig.urdu to StringDecoder.n("", ""),
            LocaleConfig.arabic to StringDecoder.n("", ""),
            LocaleConfig.japanese to StringDecoder.n("", ""),
            LocaleConfig.korean to StringDecoder.n("", ""),
            LocaleConfig.russian to StringDecoder.n("", ""),
            LocaleConfig.thai to StringDecoder.n("", ""),
            LocaleConfig.tigrinya to StringDecoder.n("", ""),
            LocaleConfig.chineseSimplified to StringDecoder.n("", ""),
            LocaleConfig.turkish to StringDecoder.n("", ""),
            LocaleConfig.german to StringDecoder.n("", ""),
            LocaleConfig.italian to StringDecoder.n("", ""),
            LocaleConfig.french to StringDecoder.n("", ""),
            LocaleConfig.portuguese to StringDecoder.n("", ""),
            LocaleConfig.indonesian to StringDecoder.n("", ""),
            LocaleConfig.vietnamese to StringDecoder.n("", ""),
            LocaleConfig.filipino to StringDecoder.n("", ""),
            LocaleConfig.polish to StringDecoder.n("", ""),
            LocaleConfig.romanian to StringDecoder.n("", ""),
            LocaleConfig.malay to StringDecoder.n("", ""),
        )

        /**
         * Moves the first pair whose locale equals the receiver to position 0. For example,
         * english, hindi, spanish becomes spanish, english, hindi. A locale not in the list leaves
         * it unchanged.
         */
        fun LocaleState.moveToFront() {
            val index = languages.indexOfFirst { it.first == this }
            if (index != -1) {
                val item = languages.removeAt(index)
                languages.add(0, item)
            }
        }
    }

    /**
     * Holds an index into supportedLocales, not an adapter position; it stays -1 unless isInit is
     * true.
     */
    var selectedIndex = -1

    init {
        // Select system language first.
        if (LocaleApplier.getLanguage(activity) == -1) {
            // Picks the first supported locale whose language matches the system's. For one
            // language code, the simplified or traditional Chinese locale is chosen by comparing a
            // string resource. English is used when nothing matches.
            val result = LocaleConfig.supportedLocales.find {
                if (LocaleConfig.systemLocale.language == StringDecoder.n("", "")) {
                    if (activity.getString(R.string.language_chinese_simplify) == StringDecoder.n("", ""))
                        it.locale == Locale.SIMPLIFIED_CHINESE else
                        it.locale == Locale.TRADITIONAL_CHINESE
                } else it.locale.language == LocaleConfig.systemLocale.language
            } ?: LocaleConfig.english
            val index = LocaleConfig.supportedLocales.indexOf(result)
            LanguageSettings.selectedLanguageIndex = index
            LocaleApplier.saveLanguage(LocaleConfig.supportedLocales.indexOf(result), activity)
            onLanguageSelected(false)
            // Reads the just-saved index back to choose which row moves to the front.
            LocaleConfig.supportedLocales[LocaleApplier.getLanguage(activity)].moveToFront()
            languageSet = true
        } else {
            if (!languageSet) {
                LocaleApplier.saveLanguage(LanguageSettings.selectedLanguageIndex, activity)
                languageSet = true
            }
            onLanguageSelected(false)

            LocaleConfig.supportedLocales[LanguageSettings.selectedLanguageIndex].moveToFront()
        }

        selectedIndex = -1
        if (isInit) {
            // Any failure reading the saved language is swallowed, which leaves no row
            // highlighted.
            try {
                selectedIndex = LocaleApplier.getLanguage(activity)
            } catch (exception: Exception) {
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: Pair<LocaleState, String>?) {
        item ?: return
        // Uses the index in supportedLocales rather than the row position, because moveToFront
        // reorders the list that is displayed.
        val index = LocaleConfig.supportedLocales.indexOf(item.first)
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
        // A new listener is bound each time with this row's supportedLocales index and the
        // adapter.
        helper.getView<ConstraintLayout>(R.id.guide_language_item_rl).setOnClickListener(LanguageOptionClickListener(index, this))
    }
}
