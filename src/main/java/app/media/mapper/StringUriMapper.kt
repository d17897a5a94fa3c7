/*
 * Parses any string into a Uri with toUri and never returns null.
 */
package app.media.mapper

import android.net.Uri
import androidx.core.net.toUri
import request.ImageRequestConfig

class StringUriMapper : Mapper<String, Uri> {
    override fun map(value: String, requestConfig: ImageRequestConfig): Uri {
        return value.toUri()
    }
}
