package enums

/**
 * The entries of an enum class as a read-only list, in declaration order (what [EnumEntriesList] implements).
 */
interface EnumEntries<E : Enum<E>> : List<E>
