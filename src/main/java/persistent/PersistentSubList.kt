/*
 * Shows a window of a BaseList without copying it, shifting each index by offset into the backing
 * list.
 */
package persistent

import checks.checkIndex
import checks.checkRangeIndex

import lists.BaseList

/**
 * Persistent implementation of a part of a list, backed by a [BaseList].
 */
class PersistentSubList<E>(
    private val list: BaseList<E>,
    private val offset: Int,
    toIndex: Int,
) : AbstractList<E>() {
    /**
     * checkRangeIndex runs once against the backing size; for example, offset 2 and toIndex 5 give
     * size 3.
     */
    override val size: Int = run {
        checkRangeIndex(offset, toIndex, list.size)
        toIndex - offset
    }

    override fun get(index: Int): E {
        checkIndex(index, size)
        return list.get(index + offset)
    }

    override fun subList(fromIndex: Int, toIndex: Int): List<E> {
        checkRangeIndex(fromIndex, toIndex, size)
        // Offsets add up: range 1 to 3 of a sublist at offset 2 maps to backing range 3 to 5 on
        // the same list.
        return PersistentSubList(list, fromIndex + offset, toIndex + offset)
    }
}
