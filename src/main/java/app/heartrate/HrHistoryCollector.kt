/*
 * Flow collector that finishes its host activity when a record list is null or empty; a non-empty
 * list triggers nothing.
 */
package app.heartrate

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.hr.HRHistoryActivity
import kotlinx.coroutines.flow.FlowCollector

class HrHistoryCollector<T>(val host: HRHistoryActivity) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // when list is empty close screen
        if (value == null || (value as List<*>).isEmpty()) {
            host.finish()
        }
    }
}
