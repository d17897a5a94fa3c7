package androidx.core.lg.sync

/**
 * The state of the backup sync and when it was reached: 0 none yet, 1 running, 2 done, 3 failed
 * (as SyncManager, the sync worker and the settings tab use them).
 */
class SyncStatus(val status: Int = 0, val time: Long = System.currentTimeMillis())
