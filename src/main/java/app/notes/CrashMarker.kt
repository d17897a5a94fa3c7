/*
 * Creates an empty file named markerName in the store's b directory; an IOException is only
 * logged, and an existing file raises nothing.
 */
package app.notes

import android.util.Log

import java.io.File
import java.io.IOException

class CrashMarker(val markerName: Any, val directory: Any) {
    fun createMarker() {
        val name = markerName as String
        try {
            val fileStore = directory as ec.f_2
            File(fileStore.b, name).createNewFile()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + name, e)
        }
    }
}
