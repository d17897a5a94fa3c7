package app.crash

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import app.util.AppContextProvider
import java.io.File

/**
 * Hands the images picked from the gallery on to [onFiles] as files: each is copied into the
 * feedback cache folder (unreadable ones are skipped).
 */
class ForwardingHandler(
    private val onFiles: (List<File>) -> Unit,
    private val kind: Int,
) : ActivityResultCallback<List<Uri>> {
    override fun onActivityResult(result: List<Uri>?) {
        if (result.isNullOrEmpty()) return
        val context = AppContextProvider.getContext()
        val dir = File(context.cacheDir, "feedback").apply { mkdirs() }
        val files = result.mapIndexedNotNull { i, uri ->
            try {
                val file = File(dir, "pick_${System.currentTimeMillis()}_$i.jpg")
                context.contentResolver.openInputStream(uri)?.use { input ->
                    file.outputStream().use { input.copyTo(it) }
                } ?: return@mapIndexedNotNull null
                file
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        if (files.isNotEmpty()) onFiles(files)
    }
}
