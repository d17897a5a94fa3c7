/*
 * Holds six level ranges as (level, low, high) triples, which createRange wraps in
 * ResultBpmDescRangeBean, and reads texts from a Documentation by level. Each text getter takes
 * the first entry with a matching level and picks one of its first two strings by the parity of
 * range. It returns an empty string when no entry, index or string is found.
 */
package app.scoring

import app.alarm.Documentation
import app.hrv.ResultBpmDescRangeBean
import kotlin.random.Random
import kotlin.random.nextInt

internal object RangeTables {
    /**
     * The six ranges cover 1 to 100 with no gaps; each high is one below the next low.
     */
    val level1Range = intArrayOf(1, 1, 12)
    val level2Range = intArrayOf(2, 13, 29)
    val level3Range = intArrayOf(3, 30, 49)
    val level4Range = intArrayOf(4, 50, 69)
    val level5Range = intArrayOf(5, 70, 84)
    val level6Range = intArrayOf(6, 85, 100)

    fun createRange(data: IntArray): ResultBpmDescRangeBean = ResultBpmDescRangeBean(data[0], data[1], data[2])

    fun randomFlag(): Int {
        val rd = 0..100
        // Only the values 51 to 100 give 1, which is 50 of 101 outcomes.
        return if (Random.nextInt(rd) > 50) 1 else 0
    }

    fun getItemText(doc: Documentation, range: Int, level: Int): String {
        return doc.analysis.firstOrNull { level == it.level }?.let {
            // A negative range makes range % 2 equal -1, which fails the bound check and yields an
            // empty string.
            val idx = range % 2
            (if (idx >= 0 && idx < it.content.size) it.content[it.content.size.let { _ -> idx % 2 }] as String? else "") ?: ""
        } ?: ""
    }

    fun getTitleText(documentation: Documentation, range: Int, level: Int): String {
        return documentation.briefDescription.firstOrNull { level == it.level }?.let {
            val idx = range % 2
            (if (idx >= 0 && idx < it.content.size) it.content[idx % 2] as String? else "") ?: ""
        } ?: ""
    }

    fun getSubtitleText(doc: Documentation, range: Int, level: Int): String {
        return doc.suggestion.firstOrNull { level == it.level }?.let {
            val idx = range % 2
            (if (idx >= 0 && idx < it.content.size) it.content[idx % 2] as String? else "") ?: ""
        } ?: ""
    }

    /**
     * Reads subContent of the suggestion entry, while getSubtitleText reads its content.
     */
    fun getNoteText(doc: Documentation, range: Int, level: Int): String {
        return doc.suggestion.firstOrNull { level == it.level }?.let {
            val idx = range % 2
            (if (idx >= 0 && idx < it.subContent.size) it.subContent[idx % 2] as String? else "") ?: ""
        } ?: ""
    }
}
