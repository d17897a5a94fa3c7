/*
 * Rewrites a name-based android.resource URI of the form package/type/name into one that carries
 * the numeric resource id. Other schemes, blank authorities and any count of path segments other
 * than two give null.
 */
package app.media.mapper

import android.content.ContentResolver
import android.net.Uri
import androidx.core.net.toUri
import request.ImageRequestConfig
import app.text.StringUtils2

class ResourceUriMapper : Mapper<Uri, Uri> {
    override fun map(value: Uri, requestConfig: ImageRequestConfig): Uri? {
        val uri = value
        if (uri.scheme != "android.resource") return null
        val authority = uri.authority
        if (authority == null || StringUtils2.isBlank(authority) || uri.pathSegments.size != 2) return null

        val packageName = uri.authority ?: ""
        val resources = requestConfig.context.packageManager.getResourcesForApplication(packageName)
        val id = resources.getIdentifier(uri.pathSegments[1], uri.pathSegments[0], packageName)
        // An unknown name gives id 0, so check throws IllegalStateException instead of returning
        // null.
        check(id != 0) { "Invalid android.resource URI: $uri" }
        return "${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$id".toUri()
    }
}
