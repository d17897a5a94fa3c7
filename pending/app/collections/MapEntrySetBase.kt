/*
 * Backs a map's entry set by casting itself to MapEntrySet and handing membership and removal
 * checks to that set's backing table.
 */
package app.collections

/**
 * 用于包装Map的条目集合的基类
 */
internal abstract class MapEntrySetBase<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {
    // 唯一的子类是 MapEntrySet，由它持有底层表
    override fun contains(element: E): Boolean {
        return (this as MapEntrySet<K, V>).backingTable.containsEntry(element)
    }

    override fun remove(element: E): Boolean {
        val table = (this as MapEntrySet<K, V>).backingTable
        table.checkIsMutable()
        val index = table.findKey(element.key)
        if (index >= 0) {
            // Removes only on a key and value match; a present key with another value returns
            // false.
            if (table.valuesArray!![index] == element.value) {
                table.removeEntryAt(index)
                return true
            }
        }
        return false
    }
}
