package settings

import app.data.base.PreferenceHolder

/** The language picked in the guide's language step. */
object LanguageSettings : PreferenceHolder() {
    override val prefsName: String get() = "language_settings"

    /** Index in locale.LocaleConfig.supportedLocales of the language picked in the guide. */
    var selectedLanguageIndex by intPref(0, "selected_language_index")
}
