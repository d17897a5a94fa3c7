/*
 * Holds a single mutable counter, starting at zero, shared app-wide.
 */
package app.ads6

object CounterHolder {
    var counter = 0
}
