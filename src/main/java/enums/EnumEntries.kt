/*
 * Wraps an enum's constants array in an EnumEntriesList, which gives indexed, read-only list
 * access.
 */
package enums

public fun <T : Enum<T>> enumEntries(entries: Array<T>): EnumEntriesList<T> = EnumEntriesList(entries)
