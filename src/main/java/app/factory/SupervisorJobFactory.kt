package app.factory

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

object SupervisorJobFactory {
    /** A new root job whose children fail independently. */
    fun create(): CompletableJob = SupervisorJob()
}
