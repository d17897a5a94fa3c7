/*
 * Captures the band of a chat screen covered by its RecyclerView as a bitmap, saves it to the
 * gallery and reports the outcome on the main thread. Callers run captureBitmap first and pass its
 * result to exportChat, which delegates to saveImageToGallery; that function calls back into
 * saveImage, which moves to Dispatchers.Main for runMainCallBack. saveImageToGallery recycles the
 * bitmap in every case, so the captured bitmap must not be used after exportChat.
 */
package ai.chat.model

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import app.base.ShareCallback
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.sqrt

class ChatShareViewModel : ViewModel() {
    /**
     * 在主线程回调保存结果
     * @param activity Activity
     * @param success Boolean
     * @param dispatcher ShareCallback
     */
    suspend fun saveImage(activity: Activity, success: Boolean, dispatcher: ShareCallback) {
        // Suspends the caller until runMainCallBack has run on the main dispatcher, whatever
        // thread saveImageToGallery was on.
        withContext(Dispatchers.Main) {
            runMainCallBack(activity, dispatcher, success)
        }
    }

    /** Saves the chat image [bitmap] to the gallery and tells [callback] whether it worked. */
    suspend fun exportChat(context: android.content.Context, bitmap: Bitmap, activity: Activity, callback: ShareCallback) =
        saveImageToGallery(context, bitmap, activity, this, callback)

    /**
     * Crops the part of view that the RecyclerView occupies: view.width wide, from
     * recyclerView.top down recyclerView.height pixels. The drawing-cache attempt comes first; any
     * exception there, such as a null cache, leads to fallbacks chosen by comparing the needed
     * ARGB bytes with free heap.
     */
    fun captureBitmap(recyclerView: RecyclerView, view: View): Bitmap? {
        var bitmap: Bitmap? = null

        try {
            // 启用绘图缓存（旧式互补）
            view.isDrawingCacheEnabled = true
            // 获取绘图缓存的位图
            bitmap = Bitmap.createBitmap(
                view.drawingCache,
                0,
                recyclerView.top,
                view.width,
                recyclerView.height
            )
            // 禁用绘图缓存
            view.isDrawingCacheEnabled = false
        } catch (e: Exception) {
            val originalWidth = view.width
            val originalHeight = recyclerView.height
            val scrollY = recyclerView.top

            // 计算所需内存
            val requiredMemory = originalWidth * originalHeight * 4 // 每像素4字节（ARGB_8888）
            val availableMemory = Runtime.getRuntime().freeMemory()

            if (requiredMemory > availableMemory) {
                // 如果所需内存超过可用内存，则对位图进行缩放
                val scaleFactor = sqrt(availableMemory.toDouble() / requiredMemory).toFloat()
                val scaledWidth = (originalWidth * scaleFactor).toInt()
                val scaledHeight = (originalHeight * scaleFactor).toInt()

                // Cleared so the OutOfMemoryError handler recycles only a bitmap allocated in this
                // attempt.
                bitmap = null
                try {
                    // 1. 缩放绘制
                    bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)
                    val scaledCanvas = Canvas(bitmap)
                    scaledCanvas.scale(scaleFactor, scaleFactor)
                   // Scale is set first, so this translation is in unscaled view pixels and the
                   // crop starts at recyclerView.top.
                   scaledCanvas.translate(0f, -scrollY.toFloat())
                    view.draw(scaledCanvas)
                } catch (e: OutOfMemoryError) {
                    // Null if the allocation itself failed; otherwise frees the ARGB bitmap before
                    // retrying.
                    bitmap?.recycle()

                    // 2. 降低色彩深度
                    bitmap = Bitmap.createBitmap(
                        scaledWidth,
                        scaledHeight,
                        Bitmap.Config.RGB_565
                    )
                    // RGB_565 takes 2 bytes per pixel instead of 4, halving the allocation;
                    // another OutOfMemoryError here is not caught.
                    val rgbCanvas = Canvas(bitmap)
                    rgbCanvas.scale(scaleFactor, scaleFactor)
                   rgbCanvas.translate(0f, -scrollY.toFloat())
                    view.draw(rgbCanvas)
                }
            } else {
                // 如果所需内存在可用内存范围内，则使用默认方法捕获位图
                view.isDrawingCacheEnabled = true
                view.buildDrawingCache()
                val drawingCache = view.drawingCache
                if (drawingCache != null) {
                    bitmap = Bitmap.createBitmap(
                        drawingCache,
                        0,
                        scrollY,
                        originalWidth,
                        originalHeight
                    )
                    view.isDrawingCacheEnabled = false
                    view.destroyDrawingCache()
                } else {
                    // 1. 直接绘制
                    try {
                        bitmap = Bitmap.createBitmap(
                            originalWidth,
                            originalHeight,
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(bitmap)
                        canvas.translate(0f, -scrollY.toFloat())
                        view.draw(canvas)
                    } catch (e: Exception) {
                        // 2. 使用临时Canvas
                        val tempBitmap = Bitmap.createBitmap(
                            originalWidth,
                            scrollY + originalHeight,
                            Bitmap.Config.ARGB_8888
                        )
                        try {
                            // The temp bitmap is scrollY taller, so the view drawn from its own
                            // top contains the wanted band, which is then cropped out.
                            val tempCanvas = Canvas(tempBitmap)
                            view.draw(tempCanvas)
                            bitmap = Bitmap.createBitmap(
                                tempBitmap,
                                0,
                                scrollY,
                                originalWidth,
                                originalHeight
                            )
                            tempBitmap.recycle()
                        } catch (e: Exception) {
                            Logger.instance.setTag("AI_CHAT")
                            Logger.instance.error(e, e.message)
                            tempBitmap.recycle()
                            // Rethrown from inside the outer catch, so the exception leaves
                            // captureBitmap; the finally below runs first.
                            throw e
                        }
                    } finally {
                        // Runs after direct or temp-canvas drawing, on success or failure, so this
                        // branch releases the cache either way.
                        view.isDrawingCacheEnabled = false
                        view.destroyDrawingCache()
                    }
                }
            }
        }
        return bitmap
    }

}
