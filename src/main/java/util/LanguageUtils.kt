package util

import locale.LocaleConfig

/** Questions about the language the app is shown in. */
object LanguageUtils {
    /** True when the app runs in simplified Chinese as used in mainland China (zh_CN). */
    @JvmStatic
    fun isChineseChina(): Boolean {
        val locale = LocaleConfig.currentLocale
        return locale.language == "zh" && locale.country == "CN"
    }
}
