package app.measure2

object Measure2Types {

    /** Layout of the HRV analysis stored in a heart-rate record: the old seven values, or with texts. */
    enum class Version {
        OLD,
        NEW
    }
}
