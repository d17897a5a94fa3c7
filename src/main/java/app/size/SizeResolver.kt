/*
 * Suspending source of a target size, and implementations may return null.
 */
package app.size

interface SizeResolver {

    suspend fun resolveSize(): Size?
}
