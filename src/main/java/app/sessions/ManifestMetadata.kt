package app.sessions

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

/** Defines apis to read metadata information from application manifest file. */
internal class ManifestMetadata(context: Context) {

  val metaData: Bundle

  init {
    val packageManager = context.packageManager
    val packageName = context.packageName
    // flags to fetch the metadata bundle
    val flags = PackageManager.GET_META_DATA
    val applicationInfo = packageManager.getApplicationInfo(packageName, flags)
    // A manifest without meta-data gives null here. Bundle.EMPTY keeps lookups non-null, so an
    // unset key makes isSessionsEnabled return null rather than false.
    metaData = applicationInfo.metaData ?: Bundle.EMPTY
  }

  /** Returns the firebase_sessions_enabled metadata value, or null if it is not set. */
  val isSessionsEnabled
    get() =
      if (metaData.containsKey("firebase_sessions_enabled")) metaData.getBoolean("firebase_sessions_enabled") else null
}
