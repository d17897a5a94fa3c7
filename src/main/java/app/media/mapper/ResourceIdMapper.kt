/*
 * Turns a resource id into an android.resource URI built from the app's package name and the
 * numeric id. It returns null when the id has no entry name.
 */
package app.media.mapper

import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri
import request.ImageRequestConfig

class ResourceIdMapper : Mapper<Int, Uri> {
    override fun map(value: Int, requestConfig: ImageRequestConfig): Uri? {
        val context = requestConfig.context
        try {
            // getResourceEntryName throws NotFoundException for an unknown id, which is caught and
            // mapped to null.
            context.resources.getResourceEntryName(value) ?: return null
        } catch (e: Resources.NotFoundException) {
            return null
        }
        return "android.resource://${context.packageName}/$value".toUri()
    }
}
