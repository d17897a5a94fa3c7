/*
 * Changes a Resources object's configuration in place, and calls the deprecated
 * updateConfiguration only when the locale differs.
 */
package locale

import android.content.res.Resources
import java.util.Locale

object LocaleResources {
    /** Puts [locale] into [resources]' configuration when it holds another one. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun applyLocale(resources: Resources, locale: Locale) {
        val configuration = resources.configuration
        // Emptiness is checked first, since an empty list has no first entry to compare.
        if (configuration.locales.isEmpty || configuration.locales[0] != locale) {
            configuration.setLocale(locale)
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }
}
