package app.language

import locale.LocaleConfig
import java.util.Locale

/** Languages that the knowledge texts name: the default one and the two Chinese forms. */
enum class LanguageOption(val tag: String) {
    DEFAULT("en"),
    CHINESE_PRIMARY("zh_CN"),
    CHINESE_FALLBACK("zh_TW");

    companion object {
        /** The language the app is shown in. */
        val current: Locale get() = LocaleConfig.currentLocale
    }
}
