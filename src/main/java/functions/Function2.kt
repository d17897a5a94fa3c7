package functions

/** A function of two arguments, under the name the app's classes implement. */
interface Function2<in P1, in P2, out R> : (P1, P2) -> R
