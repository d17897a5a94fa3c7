/*
 * Gives the process one shared LocaleHolder, created when the object is first accessed.
 */
package app.locale

internal object LocaleStore {
    val shared = LocaleHolder()
}
