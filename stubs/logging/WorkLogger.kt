// Stand-in for WorkManager's logger under a renamed package (WorkManager is not in the build): only tagWithPrefix, which app/work/ConstraintWorkerLog calls; the tag comes back as given.
package logging

object WorkLogger {
    @JvmStatic
    fun tagWithPrefix(tag: String): String = tag
}
