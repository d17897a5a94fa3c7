/*
 * Grades a heart rate and an HRV value against bounds derived from the resting rate and gender,
 * then merges the two grades into an AdviceState. The heart rate bounds come from
 * ScoreFormula.calcBase with coefficients from RestingRateLookup. The HRV bounds come from
 * ScoreFormula.calcScore using values from a four-int-per-row AdviceTables array. The result is
 * the state's code followed by three random digits.
 */
package app.scoring

import app.measure2.RestingRateLookup
import app.measure2.ScoreFormula
import kotlin.math.roundToInt
import kotlin.random.Random
import kotlin.random.nextInt

/** Generates advice code string */
internal object CodeBuilder {

    fun buildCode(
        hr: Double, hrv: Double, gender: Int, restingRate: Int
    ): String {
        val roundedHr = hr.roundToInt()
        val roundedHrv = hrv.roundToInt()
        val ranges = RestingRateLookup.findRestingRange(restingRate)
        val coeffC = ranges[2]; val coeffD = ranges[3]
        val hrLower = ScoreFormula.calcBase(1.14, coeffC, restingRate, gender)
        val hrUpper = ScoreFormula.calcBase(0.0, coeffD, restingRate, gender)

        // The bounds are sorted so that grade 1 means below the lower bound, 3 means above the
        // upper bound, and 2 means inside both, inclusive.
        val hrThresholds = if (hrLower < hrUpper) intArrayOf(hrLower.roundToInt(), hrUpper.roundToInt())
                           else intArrayOf(hrUpper.roundToInt(), hrLower.roundToInt())
        val hrReference = hrThresholds[0]; val hrHigh = hrThresholds[1]
        val hrGrade = if (roundedHr < hrReference) 1 else if (roundedHr > hrHigh) 3 else 2

        val ranges2 = RestingRateLookup.findRestingRange(restingRate)
        val coeffE = ranges2[2]; val coeffF = ranges2[3]
        val tableRaw = if (gender == 1) AdviceTables.hrvRangesForGender1 else AdviceTables.hrvRanges
        // Defaults to the first row's values when no row's range holds restingRate.
        val matchedHR = intArrayOf(tableRaw[2], tableRaw[3])
        val tableCount = tableRaw.size / 4
        for (i in 0 until tableCount) {
            val b = i * 4
            val lower=tableRaw[b]; val upper=tableRaw[b+1]
            // Each row is lower, upper, fairLower, goodLower; the first row whose inclusive range
            // contains restingRate is used.
            if (restingRate in lower..upper) { matchedHR[0]=tableRaw[b+2]; matchedHR[1]=tableRaw[b+3]; break }
        }
        val fairLower = matchedHR[0]; val goodLower = matchedHR[1]
        val hrvFairLower = ScoreFormula.calcScore(coeffE, restingRate, gender, goodLower, 0.0)
        val hrvFairUpper = ScoreFormula.calcScore(coeffF, restingRate, gender, fairLower, 1.14)
        val hrvFairLows = intArrayOf(hrvFairLower.roundToInt(), hrvFairUpper.roundToInt())
        hrvFairLows.sort()
        val hrvReference = hrvFairLows[0]; val hrvHigh = hrvFairLows[1]
        val hrvGrade = if (roundedHrv < hrvReference) 1 else if (roundedHrv > hrvHigh) 3 else 2

        // With heart rate grade 2, HRV 2 gives Good, 3 gives High and 1 gives LOW; otherwise, HRV
        // 2 gives High only for heart rate 3, and any other pair gives Worse.
        val grade = if (hrGrade == 2) when (hrvGrade) {
            2 -> AdviceState.Good; 3 -> AdviceState.High; else -> AdviceState.LOW
        } else when (hrvGrade) {
            2 -> when (hrGrade) { 3 -> AdviceState.High; else -> AdviceState.LOW }
            else -> AdviceState.Worse
        }

        return StringBuffer()
            .append(grade.code)
            .append(randomPadding())
            .append(randomPadding())
            .append(randomPadding())
            .toString()
    }

    fun randomPadding(): Int {
        val rd = 0..100
        // nextInt over 0..100 has 101 outcomes, and 51 of them give 4, so 4 is slightly likelier
        // than 0.
        return if (Random.nextInt(rd) <= 50) 4 else 0
    }
}
