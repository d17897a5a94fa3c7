package enums

import java.io.Serializable
import java.util.RandomAccess

/**
 * List-like access to enum entries as `RandomAccess` and immutable.
 *
 * @property entries The set of all enum constant entries of T enum class in an array
 */
class EnumEntriesList<T : Enum<T>>(private val entries: Array<out T>) : AbstractList<T>(), EnumEntries<T>, RandomAccess, Serializable {
  override val size: Int get() = entries.size
  /**
   * Ordinal lookup makes contains and indexOf constant time; an ordinal outside the array or
   * pointing at another entry gives false or -1.
   */
  override operator fun contains(element: T): Boolean = entries.getOrNull(element.ordinal) == element
  override operator fun get(index: Int): T {
    // Explicit check so the exception reports both index and size.
    if (index < 0 || index >= entries.size) {
      throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
    }
    return entries[index]
  }
  override fun indexOf(element: T): Int {
    val oldIndex = element.ordinal
    val check = entries.getOrNull(oldIndex) == element
    return if (check) oldIndex else -1
  }
  override fun lastIndexOf(element: T): Int {
    val oldIndex = element.ordinal
    val check = entries.getOrNull(oldIndex) == element
    return if (check) oldIndex else -1
  }
}
