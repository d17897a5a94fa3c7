/*
 * Sorts user records by their systolic reading in ascending order, delegating the three-way
 * comparison to compareValues.
 */
package app.settings

import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecord

/**
 * Orders records by ascending systolic value.
 */
class SystolicComparator<T> : Comparator<UserRecord> {
    override fun compare(lhs: UserRecord, rhs: UserRecord): Int {
        return compareValues(lhs.systolic, rhs.systolic)
    }
}
