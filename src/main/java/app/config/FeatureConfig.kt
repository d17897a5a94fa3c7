package app.config

/**
 * Whether optional features are hidden from the settings list. No remote switch or setting of this
 * build names one, so nothing is hidden.
 */
object FeatureConfig {
    @JvmStatic
    fun isFeatureHidden(): Boolean = false
}
