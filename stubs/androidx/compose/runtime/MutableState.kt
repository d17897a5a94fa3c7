// Stand-in for Compose runtime's MutableState (Compose is not in the build): an observable value holder, only its value.
package androidx.compose.runtime

interface MutableState<T> {
    var value: T
}
