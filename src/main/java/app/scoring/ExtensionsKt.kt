package app.scoring

import app.hrv.HRVData
import app.measure2.RatingFormatter

/** Extension function for HRVData */
internal fun HRVData.extractIndex(): Int {
    // Only stress feeds the index; other HRVData fields are ignored.
    return RatingFormatter.toScoreIndex(this.stress)
}

/** The stress score index (1 to 99) that the result screen shows. */
internal val HRVData.score: Int
    get() = extractIndex()
