/*
 * Returns advice pages from an in-memory map, loading pages that are absent or empty with
 * LoadAdviceCoroutine.
 */
package advice.ui

import app.util3.ListUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object AdviceRepository {
    private val mutex = Mutex()
    val cache = mutableMapOf<Int, List<Advice>>()
    suspend fun loadPage(page: Int): List<Advice> {
        // The lock is held until the load finishes, so concurrent page requests run one at a time.
        mutex.withLock {
            val list = cache[page]
            // Pages not cached yet are loaded on the IO dispatcher
            if (!ListUtils.isNonEmpty(list)) {
                return withContext(Dispatchers.IO) { LoadAdviceCoroutine(page).invoke() }
            }
            return list!!
        }
    }
}
