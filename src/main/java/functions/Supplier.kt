package functions

/** A function of no arguments, under the name the app's classes implement. */
interface Supplier<out R> : () -> R
