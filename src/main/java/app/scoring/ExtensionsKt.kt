package app.scoring

import app.hrv.HRVData as HrvData
import app.measure2.RatingFormatter

/** Extension function for HrvData */
internal fun HrvData.extractIndex(): Int {
    // Only stress feeds the index; other HrvData fields are ignored.
    return RatingFormatter.toScoreIndex(this.stress)
}

/** The stress score index (1 to 99) that the result screen shows. */
internal val HrvData.score: Int
    get() = extractIndex()
