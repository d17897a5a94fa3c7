package rateconfig

/**
 * How the rating sheet is laid out and where it sends a top rating: right-to-left or not, compact
 * or not, the message shown before a star is picked, and the app opened in the store.
 */
class RateConfig(
    val isRtl: Boolean,
    val isCompact: Boolean,
    val message: Int,
    val packageName: String,
)
