package config

/**
 * How the language step lays out its ad card: full width (no margins, corners or label) or as a
 * card. Nothing in the app sets it yet, so the card layout is used.
 */
object AdLayoutConfig {
    @JvmStatic
    var fullWidth: Boolean = false

    @JvmStatic
    fun isFullWidth(): Boolean = fullWidth
}
