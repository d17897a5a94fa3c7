package functions

/** A function of one argument, under the name the app's classes implement. */
interface InputCallback<in P, out R> : (P) -> R
