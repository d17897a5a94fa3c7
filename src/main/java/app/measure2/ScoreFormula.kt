package app.measure2

/**
 * Bounds for the body-condition grading (CodeBuilder).
 */
object ScoreFormula {

    /**
     * A bound of the resting heart-rate band for this person: the band's bound (bpm), less
     * [margin] bpm; for gender 1 three beats higher, as women's resting rate averages a few beats
     * above men's.
     */
    @JvmStatic
    fun calcBase(margin: Double, bound: Int, age: Int, gender: Int): Double {
        val genderShift = if (gender == 1) 3 else 0
        return bound + genderShift - margin
    }

    /**
     * An HRV bound at the heart rate [heartRate]: the table bound (ms, taken at about 70 bpm)
     * scaled by 70 / heart rate, as HRV falls when the heart beats faster, then widened by
     * [margin] tenths of itself.
     */
    @JvmStatic
    fun calcScore(heartRate: Int, age: Int, gender: Int, bound: Int, margin: Double): Double {
        val rate = if (heartRate > 0) heartRate else 70
        return bound * (70.0 / rate) * (1 + margin / 10)
    }
}
