package app.util

/** Small list helpers for Java and Kotlin callers. */
object CollectionUtils {
    /** The first element; throws NoSuchElementException when there is none. */
    @JvmStatic
    fun <T> first(items: Iterable<T>): T = items.first()

    @JvmStatic
    fun <T> last(items: List<T>): T = items.last()

    @JvmStatic
    fun <T> takeFirst(count: Int, items: List<T>): List<T> = items.take(count)

    @JvmStatic
    fun <T> sortedWith(comparator: Comparator<in T>, items: Iterable<T>): List<T> = items.sortedWith(comparator)
}
