/*
 * Turns a Uri into a File only for an absolute path with no scheme or the file scheme. Asset URIs,
 * other schemes, relative paths and empty segment lists give null.
 */
package app.media.mapper

import android.net.Uri
import java.io.File
import request.ImageRequestConfig
import app.text.StringUtils2
import imaging.ImageUtils

class FileUriMapper : Mapper<Uri, File> {
    override fun map(value: Uri, requestConfig: ImageRequestConfig): File? {
        val uri = value
        return when {
            ImageUtils.isAssetUri(uri) -> null
            uri.scheme != null && uri.scheme != "file" -> null
            !StringUtils2.isAbsolutePath(uri.path ?: "") -> null
            uri.pathSegments.isNullOrEmpty() -> null
            // With no scheme, the whole Uri string is used as the path, so "/sdcard/a.jpg" becomes
            // File("/sdcard/a.jpg").
            uri.scheme == "file" -> uri.path?.let(::File)
            else -> File(uri.toString())
        }
    }
}
