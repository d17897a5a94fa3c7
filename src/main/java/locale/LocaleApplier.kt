package locale

import android.content.Context

/**
 * Keeps the language the user picked, as an index into [LocaleConfig.supportedLanguages]
 * (-1: follow the system), and makes it the current locale.
 */
object LocaleApplier {
    private const val PREFS = "language_sp"
    private const val KEY_INDEX = "language_index"
    const val FOLLOW_SYSTEM = -1

    /** The saved index, or -1 when none is saved or it no longer points at an offered language. */
    @JvmStatic
    fun getLanguage(context: Context): Int {
        val index = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_INDEX, FOLLOW_SYSTEM)
        return if (index in LocaleConfig.supportedLanguages.indices) index else FOLLOW_SYSTEM
    }

    /** Saves [index] and makes its language (the system's one for -1) the current locale. */
    @JvmStatic
    fun saveLanguage(index: Int, context: Context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_INDEX, index).apply()
        applyLanguage(context)
    }

    /** Same as [saveLanguage]. */
    @JvmStatic
    fun applyLocale(index: Int, context: Context) {
        saveLanguage(index, context)
    }

    /**
     * Makes the saved language the current locale and returns its index; with none saved the
     * system's language (or the fallback) becomes current and -1 is returned.
     */
    @JvmStatic
    fun applyLanguage(context: Context): Int {
        val index = getLanguage(context)
        LocaleConfig.currentLocale = if (index == FOLLOW_SYSTEM) {
            LocaleUtils.resolveLocale(LocaleUtils.getSystemLocale())
        } else {
            LocaleConfig.supportedLanguages[index].locale
        }
        return index
    }

    /** The index of the language in use: the saved one, or that of the current locale. */
    @JvmStatic
    fun getLanguageIndex(context: Context): Int {
        val index = getLanguage(context)
        if (index != FOLLOW_SYSTEM) return index
        return LocaleConfig.supportedLanguages.indexOf(LocaleConfig.state)
    }

    @JvmStatic
    fun getSelectedIndex(context: Context): Int = getLanguageIndex(context)
}
