package app.media.mapper

import request.ImageRequestConfig

/**
 * A mapper that converts data of type [T] to another data type [V].
 */
fun interface Mapper<T : Any, V> {
    /**
     * Map [value] to [V] or [null] if the [value] type is not supported.
     */
    fun map(value: T, requestConfig: ImageRequestConfig): V?
}
