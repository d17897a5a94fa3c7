package app.layout.measure

/**
 * The restores waiting to run; SavedStateRestarter only creates it.
 */
class PendingRestoreQueue
