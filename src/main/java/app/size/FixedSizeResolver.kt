/*
 * Resolves at once to the same given size on every call.
 */
package app.size

data class FixedSizeResolver(private val size: Size) : SizeResolver {

    override suspend fun resolveSize(): Size {
        return size
    }
}
