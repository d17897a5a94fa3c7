/*
 * Maps a WebAddress to its url property, typed as Any?.
 */
package app.media.mapper

import net.WebAddress
import request.ImageRequestConfig

class FieldMapper : Mapper<WebAddress, Any?> {
    override fun map(value: WebAddress, requestConfig: ImageRequestConfig): Any? {
        return value.url
    }
}
