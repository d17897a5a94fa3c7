/*
 * Holds a set of longs in a growable array, kept in insertion order. Lookups are a linear scan,
 * and adding a value already present does nothing.
 */
package util.collections

class LongArraySet {

    var size = 0
    var elements = LongArray(0)

    fun add(id: Long) {
        if (!contains(id)) {
            if (size >= elements.size) {
                // Capacity grows from 0 to 1, then 2, then 4, doubling after that.
                val newCapacity = maxOf(size + 1, elements.size * 2)
                elements = elements.copyOf(newCapacity)
            }

            elements[size++] = id
        }
    }

    fun contains(id: Long): Boolean {
        for (i in 0 until size) {
            if (elements[i] == id) return true
        }
        return false
    }

    fun remove(id: Long) {
        for (index in 0 until size) {
            if (id == elements[index]) {
                // Later elements shift left by one to keep their order. The old last slot keeps a
                // stale value, but it lies past `size`.
                for (j in index until size - 1) {
                    elements[j] = elements[j + 1]
                }
                size--
                break
            }
        }
    }
}
