package app.alarm

import feedback.Alarm

/**
 * Shared mutable lists that live for the whole process, with no synchronization.
 */
object CachedLists {
    val saveAlarms = ArrayList<Alarm>()

    val saveAlarmDataNew = ArrayList<Alarm>()

    /** Knowledge cards already reported as shown in the Info tab. */
    val entries = ArrayList<KnowledgeItem>()
}
