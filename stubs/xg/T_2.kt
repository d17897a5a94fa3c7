// Stand-in for kotlinx.coroutines' Deferred under its obfuscated name (xg.T_2): the real Deferred, plus V() (its completed value) as app/future calls it.
package xg

interface T_2<T> : kotlinx.coroutines.Deferred<T> {
    fun V(): T
}
