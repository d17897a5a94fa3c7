package app.layout.measure

/**
 * Something that holds a resource to release when it is no longer used.
 */
interface Disposable {
    fun dispose()
}
