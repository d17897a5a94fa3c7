/*
 * Writes a bitmap to the device gallery through MediaStore and reports the result through
 * ChatShareViewModel.saveImage. Success means insertImage returned a non-null URI, which is then
 * sent to the media scanner; IOException and OutOfMemoryError are logged and reported as failure,
 * while other throwables propagate.
 */
package ai.chat.model

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import app.base.ShareCallback
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import logging.Logger
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal suspend fun saveImageToGallery(
    context: Context,
    bitmap: Bitmap,
    activity: Activity,
    chatShareViewModel: ChatShareViewModel,
    callback: ShareCallback
) {
    // The image title is the current local time to the second, fourteen digits long.
    val format = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
    val currentTimeStamp = format.format(Date())
    try {
        try {
            val imageUrl = MediaStore.Images.Media.insertImage(
                context.contentResolver,
                bitmap,
                currentTimeStamp,
                activity.getString(R.string.ai_share_name) + ":" + activity.getString(R.string.title_default_ai_share_title)
            )
            if (imageUrl != null) {
                val uri = Uri.parse(imageUrl)
                activity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            }
            chatShareViewModel.saveImage(activity, imageUrl != null, callback)
        } catch (e: IOException) {
            Logger.instance.setTag("AI_CHAT")
            Logger.instance.error(e, e.message)
            chatShareViewModel.saveImage(activity, false, callback)
        } catch (e: OutOfMemoryError) {
            Logger.instance.setTag("AI_CHAT")
            Logger.instance.error(e, e.message)
            chatShareViewModel.saveImage(activity, false, callback)
        }
    } finally {
        // Runs on every outcome, including propagated errors, so the caller's bitmap is unusable
        // once this returns or throws.
        bitmap.recycle()
    }
}
