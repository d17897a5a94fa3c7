package app.scoring

import app.hrv.HrvData
import app.measure2.RatingFormatter

/** Extension function for HrvData */
internal fun HrvData.extractIndex(): Int {
    // Only stress feeds the index; other HrvData fields are ignored.
    return RatingFormatter.toScoreIndex(this.stress)
}
