package app.sync

/** A backup sync that could not run or finish; the message says why. */
open class SyncException(message: String?) : Exception(message)

/** The remote backup changed since this device last read it. */
class VersionConflictException(message: String?) : SyncException(message)
