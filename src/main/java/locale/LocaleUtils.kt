package locale

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import java.util.Locale

object LocaleUtils {
    /** Whether [tag] is one of the offered languages. */
    @JvmStatic
    fun isSupported(tag: String): Boolean = LocaleConfig.supportedLanguages.any { it.tag == tag }

    /** The system's first locale, whatever the app applies. */
    @JvmStatic
    fun getSystemLocale(): Locale {
        val locales = Resources.getSystem().configuration.locales
        return if (locales.isEmpty) Locale.getDefault() else locales[0]
    }

    /** [locale] itself when its language is offered, else the fallback language's locale. */
    @JvmStatic
    fun resolveLocale(locale: Locale): Locale {
        val tag = LocaleTags.toTag(locale)
        return if (isSupported(tag)) locale else LocaleConfig.fallback.locale
    }

    @JvmStatic
    fun currentLocale(): Locale = LocaleConfig.currentLocale

    @JvmStatic
    fun getLocale(): Locale = LocaleConfig.currentLocale

    /** Whether the current language is [language] (a language code such as "ja"). */
    @JvmStatic
    fun isCurrentLanguage(language: String): Boolean =
        LocaleConfig.currentLocale.language.equals(language, ignoreCase = true)

    @JvmStatic
    fun isRtl(context: Context?): Boolean =
        TextUtils.getLayoutDirectionFromLocale(LocaleConfig.currentLocale) == View.LAYOUT_DIRECTION_RTL

    /** A context over [base] whose resources use the current locale. */
    @JvmStatic
    fun wrapContext(base: Context): Context {
        val config = Configuration(base.resources.configuration)
        config.setLocale(LocaleConfig.currentLocale)
        return base.createConfigurationContext(config)
    }

    @JvmStatic
    fun localizedContext(context: Context): Context = wrapContext(context)

    /** Puts the current locale into [context]'s resources. */
    @JvmStatic
    fun updateLocale(context: Context) {
        LocaleResources.applyLocale(context.resources, LocaleConfig.currentLocale)
    }

    @JvmStatic
    fun apply(context: Context) {
        updateLocale(context)
    }
}
