// Stand-in for kotlinx.collections.immutable's base persistent set (renamed package sets); persistent/PersistentSet only names the type.
package sets

interface BaseSet<E> : Set<E>
