package weekday

/**
 * Reads a reminder's repeat mask (Monday 64, Tuesday 32, Wednesday 16, Thursday 8, Friday 4,
 * Saturday 2, Sunday 1) as seven flags, Monday first.
 */
object WeekdayUtils {
    @JvmStatic
    fun toFlags(mask: Int): BooleanArray = BooleanArray(7) { index -> (mask shr (6 - index)) and 1 == 1 }
}
