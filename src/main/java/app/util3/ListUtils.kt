/*
 * Null-safe emptiness and index checks, in which a null or empty list has no valid index.
 */
package app.util3

object ListUtils {

    @JvmStatic
    fun isValidIndex(index: Int, list: ArrayList<*>?): Boolean {
        return isNonEmpty(list) && index >= 0 && index < list!!.size
    }

    @JvmStatic
    fun <T> isNonEmpty(list: Collection<T>?): Boolean {
        return list != null && !list.isEmpty()
    }
}
