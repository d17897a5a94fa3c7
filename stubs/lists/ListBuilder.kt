// Stand-in for kotlinx.collections.immutable's persistent list builder (renamed package lists); persistent/PersistentList only names the type.
package lists

interface ListBuilder<E> : MutableList<E>
