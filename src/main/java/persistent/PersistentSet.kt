package persistent

import mutation.MutationScope

import sets.BaseSet

/**
 * An immutable set whose modifying operations return a new set.
 */
interface PersistentSet<E> :
    Set<E> {
    /**
     * Unlike PersistentList, these return BaseSet rather than PersistentSet.
     */
    fun mutate(mutator: MutationScope.SetMutator): BaseSet<E>

    fun add(element: E): BaseSet<E>
}
