/*
 * Wraps the image bytes in a ByteBuffer backed by the same array, without copying them.
 */
package app.media.mapper

import request.ImageRequestConfig
import java.nio.ByteBuffer

class ByteBufferMapper : Mapper<ByteArray, ByteBuffer> {
    override fun map(value: ByteArray, requestConfig: ImageRequestConfig): ByteBuffer {
        return ByteBuffer.wrap(value)
    }
}
