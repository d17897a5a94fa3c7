package home

/** The inner home screen's kinds, by its type extra (0, 1, 2; any other value is DEFAULT). */
enum class TypeOptions {
    FIRST,
    SECOND,
    THIRD,
    DEFAULT
}
