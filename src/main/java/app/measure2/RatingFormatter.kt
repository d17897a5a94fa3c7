/*
 * Maps a score onto an index from 1 to 99 and finds which of six RangeTables bands holds it. It
 * then writes "N", that band's type and three or four RangeTables.randomFlag values into one
 * string. The fourth flag is added only for types at or above the first element of level4Range.
 */
package app.measure2

import app.scoring.RangeTables
import kotlin.math.pow
import kotlin.math.roundToInt

object RatingFormatter {

    @JvmStatic
    fun formatRating(score: Double): String {
        val index = toScoreIndex(score)
        val level = toLevel(index)
        val builder = StringBuffer("N")
        builder.append(level)
        builder.append(RangeTables.randomFlag())
        builder.append(RangeTables.randomFlag())
        builder.append(RangeTables.randomFlag())
        if (level >= RangeTables.level4Range[0]) {
            builder.append(RangeTables.randomFlag())
        }
        return builder.toString()
    }

    @JvmStatic
    fun toScoreIndex(score: Double): Int {
        // Scores from 0 to 5 map linearly onto 1 to 80. For example, 2.5 gives 1 + 39.5 = 40.5,
        // which rounds to 41, and 5 takes this branch and gives 80.
        return if (score in 0.0..5.0) {
            val value = 1 + (score / 5 * 79)
            value.roundToInt()
        } else if (score in 5.0..15.0) {
            // At 15 this gives 80 + (1 - 2.718^-2) * 21.97 ≈ 80 + 0.8646 * 21.97 ≈ 98.996, which
            // rounds to 99. Negative scores, NaN and values over 15 fall through to 99.
            val value = 80 + (1 - 2.718.pow(-0.2 * (score - 5))) * 21.97
            value.roundToInt()
        } else {
            99
        }
    }

    @JvmStatic
    fun toLevel(index: Int): Int {
        val ranges = arrayListOf(
            RangeTables.createRange(RangeTables.level1Range),
            RangeTables.createRange(RangeTables.level2Range),
            RangeTables.createRange(RangeTables.level3Range),
            RangeTables.createRange(RangeTables.level4Range),
            RangeTables.createRange(RangeTables.level5Range),
            RangeTables.createRange(RangeTables.level6Range)
        )
        var level: Int? = null
        for (range in ranges) {
            // Bands are checked from level1 to level6, and the first one whose inclusive bounds
            // hold the index wins. Overlapping bands resolve to the earlier one, and an index with
            // no match gives 0.
            if (index <= range.rangeEnd && range.rangeStart <= index) {
                level = range.type
                break
            }
        }
        return level ?: 0
    }
}
