/*
 * Finds the resting config band for an age and returns its minAge, maxAge, normalMin and normalMax
 * as a four-element array, in that order.
 */
package app.measure2

import app.hrv.RestingConfigBean

object RestingRateLookup {

    @JvmStatic
    fun findRestingRange(age: Int): IntArray {
        val configList = RestingConfigLoader.getRestingConfig()
        var normalRange: RestingConfigBean? = null

        for (config in configList) {
            // Both bounds are inclusive, and the first band in list order that contains the age is
            // used.
            if (age > config.maxAge || config.minAge > age) {
                continue
            }
            normalRange = config
            break
        }

        // No matching age band: use the first band below its range, otherwise the last one
        if (normalRange == null) {
            // first() throws NoSuchElementException when the list is empty. An age of 10 with a
            // first band starting at 18 uses that first band. Any other unmatched age, including
            // one in a gap between bands, uses the last band.
            val first = configList.first()
            if (age < first.minAge) {
                normalRange = configList.first()
            } else {
                normalRange = configList.last()
            }
        }

        val config = normalRange!!
        return intArrayOf(
            config.minAge,
            config.maxAge,
            config.normalMin,
            config.normalMax
        )
    }
}
