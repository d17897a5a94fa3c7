/*
 * Holds the prefixed log tag shared by the constraint-tracking worker code.
 */
package app.work

import logging.WorkLogger

object ConstraintWorkerLog {

    @JvmField
    val TAG: String = WorkLogger.tagWithPrefix("ConstraintTrkngWrkr")
}
