/*
 * Wraps a Locale so that equality and hashing both go by its language tag, which keeps equals and
 * hashCode consistent for map and set keys.
 */
package app.locale

import java.util.Locale

internal class LocaleWrapper(val locale: Locale) {
    override fun toString(): String = locale.toLanguageTag()

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is LocaleWrapper) {
            return false
        }
        return locale.toLanguageTag() == other.locale.toLanguageTag()
    }

    override fun hashCode(): Int = locale.toLanguageTag().hashCode()
}
