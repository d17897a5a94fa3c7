// Stand-in for the image loader's (Coil's) URI helper under a renamed package: only isAssetUri, which app/media/mapper/FileUriMapper calls.
package imaging

import android.net.Uri

object ImageUtils {
    @JvmStatic
    fun isAssetUri(uri: Uri): Boolean = uri.scheme == "file" && uri.pathSegments.firstOrNull() == "android_asset"
}
