package locale

import java.util.Locale

object LocaleTags {
    /** Stands for the app's current locale in [LocaleConfig.resolve]. */
    const val CURRENT = ""

    /**
     * The tag under which a locale is configured: the language alone, except Chinese, which keeps
     * its region (zh_CN simplified, zh_TW traditional). Indonesian is "in" whatever code Java gives.
     */
    @JvmStatic
    fun toTag(locale: Locale): String {
        val language = locale.language.lowercase(Locale.ROOT)
        return when (language) {
            "zh" -> if (locale.script == "Hant" || locale.country in listOf("TW", "HK", "MO")) "zh_TW" else "zh_CN"
            "id" -> "in"
            "iw" -> "he"
            else -> language
        }
    }

    @JvmName("toTagOf")
    fun Locale.toTag(): String = toTag(this)
}
