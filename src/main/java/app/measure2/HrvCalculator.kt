package app.measure2

import app.scoring.CodeBuilder
import app.scoring.ResultTextBuilder
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * HRV analysis of a heart-rate measurement from its beat times (ms). The record keeps it as two
 * comma-separated texts (HeartRateZones.parseProfile reads them back): [summaryText] holds avnn,
 * sdnn, rmssd, pnn50, stress, recovery, energy, then the result, health, stress and body-condition
 * texts; [detailText] holds the RR intervals.
 */
object HrvCalculator {

    class Analysis(
        val bpm: Int,
        val gender: Int,
        val age: Int,
        val rrIntervals: List<Long>,
        val avnn: Double,
        val sdnn: Double,
        val rmssd: Double,
        val pnn50: Double,
        /** Square root of Baevsky's stress index (about 7 to 12 at rest). */
        val stress: Double,
        /** Parasympathetic recovery: the RMSSD (ms). */
        val recovery: Double,
        /** The mean heart rate of the intervals (bpm). */
        val energy: Double
    )

    /**
     * [timestamps] are the beat times the camera monitor kept (ms); where they are not increasing
     * beat times, the values are taken as RR intervals (ms) or, failing that, as beat rates (bpm,
     * 60000 / rate). RR intervals outside 300..2000 ms (200..30 bpm) are left out as artefacts.
     */
    @JvmStatic
    fun analyze(bpm: Int, gender: Int, age: Int, timestamps: List<Long>): Analysis {
        val valid = 300L..2000L
        val rr = timestamps.sorted().zipWithNext { a, b -> b - a }.filter { it in valid }
            .ifEmpty { timestamps.filter { it in valid } }
            .ifEmpty { timestamps.filter { it in 30L..200L }.map { 60000L / it } }
        if (rr.isEmpty()) {
            return Analysis(bpm, gender, age, rr, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, bpm.toDouble())
        }
        val avnn = rr.average()
        val sdnn = sqrt(rr.sumOf { (it - avnn) * (it - avnn) } / rr.size)
        val diffs = rr.zipWithNext { a, b -> (b - a).toDouble() }
        val rmssd = if (diffs.isEmpty()) 0.0 else sqrt(diffs.sumOf { it * it } / diffs.size)
        val pnn50 = if (diffs.isEmpty()) 0.0 else diffs.count { abs(it) > 50 } * 100.0 / diffs.size
        return Analysis(
            bpm, gender, age, rr, avnn, sdnn, rmssd, pnn50,
            stressIndex(rr), rmssd, 60000.0 / avnn
        )
    }

    /**
     * Baevsky's stress index AMo / (2 Mo MxDMn) over 50 ms bins (AMo in %, Mo and MxDMn in s),
     * given as its square root.
     */
    private fun stressIndex(rr: List<Long>): Double {
        val bins = rr.groupingBy { it / 50 }.eachCount()
        val modeBin = bins.maxByOrNull { it.value } ?: return 0.0
        val mo = (modeBin.key * 50 + 25) / 1000.0
        val amo = modeBin.value * 100.0 / rr.size
        val range = ((rr.maxOrNull() ?: 0L) - (rr.minOrNull() ?: 0L)).coerceAtLeast(50L) / 1000.0
        return sqrt(amo / (2 * mo * range))
    }

    @JvmStatic
    fun summaryText(analysis: Analysis): String {
        val values = listOf(
            analysis.avnn, analysis.sdnn, analysis.rmssd, analysis.pnn50,
            analysis.stress, analysis.recovery, analysis.energy
        ).map { ((it * 100).roundToInt() / 100.0).toString() }
        val resultText = ResultTextBuilder.buildResultText(
            analysis.gender, analysis.age, analysis.sdnn.roundToInt(), analysis.rmssd.roundToInt()
        )
        val stressText = RatingFormatter.formatRating(analysis.stress)
        val bodyText = CodeBuilder.buildCode(analysis.energy, analysis.recovery, analysis.gender, analysis.age)
        return (values + listOf(resultText, "", stressText, bodyText)).joinToString(",")
    }

    @JvmStatic
    fun detailText(analysis: Analysis): String = analysis.rrIntervals.joinToString(",")
}
