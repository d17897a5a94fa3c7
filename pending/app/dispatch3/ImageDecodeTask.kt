/*
 * Runs one of four deferred actions chosen by kind, the last of which decodes an image into a
 * drawable. Kind 0 returns Fj.q on the target. Kind 1 starts DeleteHistoryCoroutine2 in the chat
 * view model's scope when a chat is set, and otherwise passes false to an ActivityCallback. Kind 2
 * calls a() on the target. Other kinds read an ImageSourceRequest: a bounds-only pass gives size
 * and mime type, and EXIF may give rotation and mirroring. The config, sampling and density
 * scaling are then set, the pixels decoded, and the result redrawn upright when needed.
 */
package app.dispatch3

import ai.chat.model.DeleteHistoryCoroutine2
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import androidx.lifecycle.viewModelScope
import app.plugins.ActivityCallback
import callbacks.Supplier
import com.android.module.torvimex.ui.AiChatActivity
import com.inmobi.media.Fj
import com.moloco.sdk.internal.publisher.h0_2
import concurrency.CoroutineUtils
import decode.BitmapPaints
import decode.DecodedImageResult
import decode.DensityImageSource
import decode.ExifOrientation
import decode.ExifSource
import decode.ExifSupport
import decode.ImageSourceRequest
import exif.ExifReader
import imageutil.ImageUtils
import app.size.Size2
import streams.BufferedSource
import streams.ForwardingSource
import streams.SourceFactory
import kotlin.math.roundToInt

class ImageDecodeTask(private val target: Any?, private val kind: Int) : Supplier {
    override fun invoke(): Any? =
        when (kind) {
            0 -> Fj.q(target as Fj)
            1 -> {
                val activity = target as AiChatActivity
                val viewModel = activity.chatViewModel()
                val callback = ActivityCallback(activity, 3)
                if (viewModel.currentChat != null) {
                    CoroutineUtils.launch(viewModel.viewModelScope, null, DeleteHistoryCoroutine2(viewModel, callback, null), 3)
                } else {
                    callback.invoke(false)
                }
                Unit
            }
            2 -> {
                (target as h0_2).a()
                Unit
            }
            else -> {
                val options = BitmapFactory.Options()
                val request = target as ImageSourceRequest
                val opts = request.imageSource
                // All reads go through this wrapper, and its recorded exception is rethrown after
                // each pass, so read errors surface as exceptions rather than hiding behind
                // BitmapFactory's null result.
                val capturing = ImageSourceRequest.ErrorCapturingSource(opts.source())
                val source = SourceFactory.buffer(capturing)
                // First pass reads only the bounds and mime type from a peeked copy of the source.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeStream(BufferedSource.InputStreamAdapter(SourceFactory.buffer(ForwardingSource(source))), null, options)
                capturing.exception?.let { throw it }
                // Reset so the last decode yields pixels; the same options object carries
                // outWidth, outHeight, outMimeType and outConfig from the bounds pass into the
                // choices below.
                options.inJustDecodeBounds = false
                val mime = options.outMimeType
                // Ordinal 0 never reads EXIF, 1 reads it only for mime types in
                // ExifSupport.mimeTypes, and 2 always reads it.
                val shouldCheck =
                    when (request.exifPolicy.ordinal) {
                        0 -> false
                        1 -> mime != null && ExifSupport.mimeTypes.contains(mime)
                        2 -> true
                        else -> throw NoWhenBranchMatchedException()
                    }
                val orientation =
                    if (shouldCheck) {
                        val exifSource = ExifSource(BufferedSource.InputStreamAdapter(SourceFactory.buffer(ForwardingSource(source))))
                        val exifReader = ExifReader(exifSource)
                        val exifOrientation = exifReader.orientation()
                        // Standard EXIF orientations: 2, 4, 5 and 7 are mirrored, and 6/7, 3/4 and
                        // 5/8 turn by 90, 180 and 270 degrees, so 7 gives a flipped 90-degree
                        // result.
                        val shouldFlip = exifOrientation == 2 || exifOrientation == 7 || exifOrientation == 4 || exifOrientation == 5
                        val rot =
                            when (exifReader.orientation()) {
                                6, 7 -> 90
                                3, 4 -> 180
                                5, 8 -> 270
                                else -> 0
                            }
                        ExifOrientation(rot, shouldFlip)
                    } else {
                        ExifOrientation.NONE
                    }
                capturing.exception?.let { throw it }
                val config = request.config
                options.inMutable = false
                val colorSpace = config.colorSpace
                colorSpace?.let {
                    options.inPreferredColorSpace = it
                }
                options.inPremultiplied = config.premultiplied
                val rotation = orientation.rotationDegrees
                val flip = orientation.isFlipped
                val requestedConfig = config.bitmapConfig
                // Flipped or rotated output is drawn through a Canvas, so it cannot stay a hardware bitmap.
                val transformConfig =
                    if (flip || rotation > 0) {
                        if (requestedConfig == null || requestedConfig == Bitmap.Config.HARDWARE) {
                            Bitmap.Config.ARGB_8888
                        } else {
                            requestedConfig
                        }
                    } else {
                        requestedConfig
                    }
                // RGB_565 is used only when allowed, when ARGB_8888 was chosen so far, and when
                // the bounds pass reported a JPEG.
                val preferredConfig =
                    if (config.allowRgb565 && transformConfig == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                        Bitmap.Config.RGB_565
                    } else {
                        transformConfig
                    }
                // A half-float source reported by the bounds pass stays RGBA_F16 unless a hardware
                // bitmap was requested.
                val finalConfig =
                    if (options.outConfig == Bitmap.Config.RGBA_F16 && preferredConfig != Bitmap.Config.HARDWARE) {
                        Bitmap.Config.RGBA_F16
                    } else {
                        preferredConfig
                    }
                options.inPreferredConfig = finalConfig
                val metadata = opts.metadata()
                val context = config.context
                val size = config.size
                // With a density-tagged source and no target size, BitmapFactory scales from the
                // source density to the display's, e.g. 160 to 480 dpi triples each side.
                if (metadata is DensityImageSource && size == Size2.UNDEFINED) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = metadata.density
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else {
                    val oW = options.outWidth
                    val oH = options.outHeight
                    if (oW > 0 && oH > 0) {
                        // Sides are swapped for 90 and 270 degrees so the target is compared
                        // against the image as it will finally stand.
                        val sourceWidth = if (rotation == 90 || rotation == 270) oH else oW
                        val sourceHeight = if (rotation == 90 || rotation == 270) oW else oH
                        val dstWidth =
                            if (size == Size2.UNDEFINED) sourceWidth else ImageUtils.toPx(size.width, config.scale)
                        val dstHeight =
                            if (size == Size2.UNDEFINED) sourceHeight else ImageUtils.toPx(size.height, config.scale)
                        // Example: a 4000x3000 source and a 1000x1000 target give highestOneBit(4)
                        // = 4 and highestOneBit(3) = 2, so ordinal 0 samples by 2 and ordinal 1 by
                        // 4; a target larger than the source gives 0, raised to 1 below.
                        val widthRatio = Integer.highestOneBit(sourceWidth / dstWidth)
                        val heightRatio = Integer.highestOneBit(sourceHeight / dstHeight)
                        val sampleSize =
                            when (config.scale.ordinal) {
                                0 -> Math.min(widthRatio, heightRatio)
                                1 -> Math.max(widthRatio, heightRatio)
                                else -> throw NoWhenBranchMatchedException()
                            }
                        val inSampleSize = if (sampleSize < 1) 1 else sampleSize
                        options.inSampleSize = inSampleSize
                        val sample = inSampleSize.toDouble()
                        // Continuing the example, sample 2 leaves 0.5 and 0.667, and ordinal 0
                        // takes 0.667 so both sides reach the target; sample 4 leaves 1.0 and
                        // 1.333, and ordinal 1 takes 1.0.
                        val widthScale = dstWidth / (sourceWidth / sample)
                        val heightScale = dstHeight / (sourceHeight / sample)
                        val scale =
                            when (config.scale.ordinal) {
                                0 -> Math.max(widthScale, heightScale)
                                1 -> Math.min(widthScale, heightScale)
                                else -> throw NoWhenBranchMatchedException()
                            }
                        // Never upscale when an inexact size is allowed.
                        var scale2 = scale
                        if (config.allowInexactSize && scale2 > 1.0) {
                            scale2 = 1.0
                        }
                        val isCleared = scale2 == 1.0
                        options.inScaled = !isCleared
                        if (!isCleared) {
                            // BitmapFactory scales by inTargetDensity / inDensity, so the ratio is
                            // set against Int.MAX_VALUE for precision: scale 2.0 gives 2147483647
                            // over 1073741824, and 0.5 gives 1073741824 over 2147483647.
                            if (scale2 > 1.0) {
                                options.inDensity = (2147483647.0 / scale2).roundToInt()
                                options.inTargetDensity = 2147483647
                            } else {
                                options.inDensity = 2147483647
                                options.inTargetDensity = (2147483647.0 * scale2).roundToInt()
                            }
                        }
                    } else {
                        // Unknown bounds leave the decode at full size with no density scaling.
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                }
                // use closes the source when this last pass ends, also on failure.
                val decodedBitmap = source.use { BitmapFactory.decodeStream(BufferedSource.InputStreamAdapter(it), null, options) }
                capturing.exception?.let { throw it }
                val bitmap = decodedBitmap ?: throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                // Tagging the bitmap with the display density lets the drawable below draw it
                // without further density scaling.
                bitmap.setDensity(context.resources.displayMetrics.densityDpi)
                val output =
                    if (flip || rotation > 0) {
                        // postScale then postRotate mirrors before rotating, both about the
                        // centre; e.g. a 400x200 image turned 90 degrees maps to bounds at left
                        // 100, top -100, so it is shifted by (-100, 100).
                        val matrix = Matrix()
                        val pivotX = bitmap.width / 2.0f
                        val pivotY = bitmap.height / 2.0f
                        if (flip) {
                            matrix.postScale(-1.0f, 1.0f, pivotX, pivotY)
                        }
                        if (rotation > 0) {
                            matrix.postRotate(rotation.toFloat(), pivotX, pivotY)
                        }
                        val boundingRect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                        matrix.mapRect(boundingRect)
                        // Move the transformed image back to the origin.
                        if (boundingRect.left != 0.0f || boundingRect.top != 0.0f) {
                            matrix.postTranslate(-boundingRect.left, -boundingRect.top)
                        }
                        // Quarter turns need a canvas with swapped sides; a null config falls back
                        // to ARGB_8888.
                        val rotatedBitmap =
                            if (rotation != 90 && rotation != 270) {
                                Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                            } else {
                                Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                            }
                        Canvas(rotatedBitmap).drawBitmap(bitmap, matrix, BitmapPaints.paint)
                        // The decoded bitmap is recycled after drawing, so only the transformed
                        // copy is returned.
                        bitmap.recycle()
                        rotatedBitmap
                    } else {
                        bitmap
                    }
                val drawable = BitmapDrawable(context.resources, output)
                // The flag is true whenever sampling or density scaling was set, including the
                // density-tagged path even when both densities match.
                DecodedImageResult(drawable, options.inSampleSize > 1 || options.inScaled)
            }
        }
}
