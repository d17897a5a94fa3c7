package app.scoring

/**
 * Reference bands for the HRV grading of a heart-rate result. Each table holds rows of four ints:
 * first age, last age (inclusive), lower bound, upper bound, in ms. The bounds follow the common
 * published short-term (5 min) reference ranges, which fall with age: [hrRanges] for SDNN,
 * [hrvRanges] for RMSSD; gender 1 has its own rows (slightly lower SDNN, slightly higher RMSSD).
 */
internal object AdviceTables {

    val hrRanges = intArrayOf(
        0, 19, 45, 110,
        20, 29, 40, 100,
        30, 39, 35, 90,
        40, 49, 30, 80,
        50, 59, 25, 70,
        60, 69, 20, 60,
        70, 120, 18, 55
    )

    val hrRangesForGender1 = intArrayOf(
        0, 19, 42, 105,
        20, 29, 38, 95,
        30, 39, 33, 85,
        40, 49, 28, 75,
        50, 59, 24, 66,
        60, 69, 20, 58,
        70, 120, 17, 52
    )

    val hrvRanges = intArrayOf(
        0, 19, 35, 95,
        20, 29, 30, 85,
        30, 39, 24, 70,
        40, 49, 19, 56,
        50, 59, 15, 45,
        60, 69, 12, 38,
        70, 120, 10, 35
    )

    val hrvRangesForGender1 = intArrayOf(
        0, 19, 36, 98,
        20, 29, 31, 88,
        30, 39, 25, 72,
        40, 49, 20, 58,
        50, 59, 16, 46,
        60, 69, 13, 40,
        70, 120, 11, 36
    )

    /** Where a value stands against its band; the ranks of two grades add up to the advice. */
    enum class AdviceSection(val rank: Int) {
        LOW(1),
        NORMAL_LOW(2),
        NORMAL(3),
        GOOD(4)
    }

    /**
     * The overall advice, worst first. Its text is the code the result text starts with: a letter
     * and the level (1 to 7); the digits that follow pick the texts of each level.
     */
    enum class AdviceItem(val text: String) {
        Worst("H1"),
        Worse("H2"),
        SlightlyWorse("H3"),
        Normal("H4"),
        NormalPreference("H5"),
        Preference("H6"),
        Best("H7")
    }
}
