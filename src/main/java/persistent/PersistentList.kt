package persistent

import lists.BaseList
import lists.ListBuilder

/**
 * 保持不变的列表
 * An immutable list whose modifying operations return a new list.
 */
interface PersistentList<out E> : List<E> {
    /**
     * Batches several edits through the mutator into one new list; the receiver stays unchanged.
     */
    fun mutate(mutator: BaseList.Mutator<@UnsafeVariance E>): PersistentList<E>
    fun add(element: @UnsafeVariance E): PersistentList<E>


    /**
     * 一次性添加多个元素
     * Appends all of the elements from [elements] to the end of this list.
     */
    fun addAll(elements: Collection<@UnsafeVariance E>): PersistentList<E>

    fun remove(element: @UnsafeVariance E): PersistentList<E>

    fun removeAll(elements: Collection<@UnsafeVariance E>): PersistentList<E>


    /**
     * 替换指定索引位置处的元素。
     * Replaces an element at a particular [index] with [element].
     */
    fun set(index: Int, element: @UnsafeVariance E): PersistentList<E>

    fun add(index: Int, element: @UnsafeVariance E): PersistentList<E>

    fun removeAt(index: Int): PersistentList<E>

    /**
     * Returns a builder for editing in bulk before producing a list.
     */
    fun builder(): ListBuilder<@UnsafeVariance E>
}
