/*
 * Callbacks for camera readiness, start and stop, zoom, mirroring and seeking.
 */
package camera.util

interface CameraCallbacks {
    fun onReady()
    fun onStart2()
    fun onStop2()
    fun setZoom(zoom: Int)
    fun setMirrored(mirrored: Boolean)

    fun seekTo(timeMs: Long)
}
