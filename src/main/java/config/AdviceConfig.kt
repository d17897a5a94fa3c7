package config

/** Switch of the exclusive advice card on the result screens; the card is on unless turned off. */
object AdviceConfig {
    @JvmStatic
    var isDisabled: Boolean = false
}
