// Stand-in for kotlinx.collections.immutable's base persistent list (renamed package lists): a read-only list and its mutator type, only as far as persistent/* name them.
package lists

abstract class BaseList<E> : AbstractList<E>() {
    interface Mutator<E>
}
