/*
 * Grades a heart rate and an HRV value into AdviceSection bands, using rows from AdviceTables
 * chosen by gender and resting rate. It then maps the sum and the distance of the two ranks to an
 * AdviceItem. The result is that item's text followed by three or four random 0/1 digits.
 */
package app.scoring

import app.scoring.AdviceTables.AdviceItem
import app.scoring.AdviceTables.AdviceSection
import kotlin.math.abs
import kotlin.random.Random
import kotlin.random.nextInt

/** Builds the result code string from the heart rate and HRV grades */
internal object ResultTextBuilder {

    fun buildResultText(gender: Int, restingRate: Int, hr: Int, hrv: Int): String {
        val sb = StringBuffer()

        // Part 1: heart rate grade (hr tables)
        val adviceRaw = if (gender == 1) AdviceTables.hrRangesForGender1 else AdviceTables.hrRanges
        // Starts with the first row's bounds, which are kept when no row's inclusive range
        // contains restingRate.
        val matchedHR = intArrayOf(adviceRaw[2], adviceRaw[3])
        val tables1 = adviceRaw.size / 4
        for (i in 0 until tables1) {
            val b = i * 4
            val lower=adviceRaw[b]; val upper=adviceRaw[b+1]
            if (restingRate in lower..upper) { matchedHR[0]=adviceRaw[b+2]; matchedHR[1]=adviceRaw[b+3]; break }
        }
        val hrLower = matchedHR[0]; val hrUpper = matchedHR[1]
        // Example: bounds 60 and 80 give the integer midpoint 70; hr 75 is NORMAL, 70 is
        // NORMAL_LOW, 81 is GOOD and 59 is LOW.
        val gradeA = if (hr < hrLower) AdviceSection.LOW
                     else if (hr > hrUpper) AdviceSection.GOOD
                     else if (hr > (hrLower + hrUpper)/2) AdviceSection.NORMAL
                     else AdviceSection.NORMAL_LOW

        // Part 2: HRV grade (hrv tables)
        val rawB = if (gender == 1) AdviceTables.hrvRangesForGender1 else AdviceTables.hrvRanges
        val m2 = intArrayOf(rawB[2], rawB[3])
        val rawBLen = rawB.size / 4
        for (i in 0 until rawBLen) {
            val b = i * 4
            val lower=rawB[b]; val upper=rawB[b+1]
            if (restingRate in lower..upper) { m2[0]=rawB[b+2]; m2[1]=rawB[b+3]; break }
        }
        val hrvLower = m2[0]; val hrvUpper = m2[1]
        val gradeB = if (hrv < hrvLower) AdviceSection.LOW
                     else if (hrv > hrvUpper) AdviceSection.GOOD
                     else if (hrv > (hrvLower + hrvUpper)/2) AdviceSection.NORMAL
                     else AdviceSection.NORMAL_LOW

        // Grade comparison
        val match1 = gradeA.rank + gradeB.rank
        val matchDist = abs(gradeA.rank - gradeB.rank)
        // With rank sum s and gap d: s 2 gives Worst, s 5 splits on d below 2, s 4 splits on equal
        // ranks, s 6 gives Preference, s 7 or 8 gives Best, and anything else gives Worse.
        val advice = when {
            match1 == 2 -> AdviceItem.Worst
            match1 == 5 -> if (matchDist < 2) AdviceItem.NormalPreference else AdviceItem.SlightlyWorse
            match1 == 4 -> if (matchDist == 0) AdviceItem.Normal else AdviceItem.Worse
            match1 == 6 -> AdviceItem.Preference
            match1 in 7 until 9 -> AdviceItem.Best
            else -> AdviceItem.Worse
        }

        sb.append(advice.text).append(randomParity()).append(randomParity()).append(randomParity())
        // Items with ordinal 0 to 2 get a fourth digit.
        if (advice.ordinal in 0..2) sb.append(randomParity())
        return sb.toString()
    }

    /**
     * 0..9 holds five even and five odd values, so 0 and 1 are equally likely.
     */
    fun randomParity(): Int = Random.nextInt(0..9) % 2
}
