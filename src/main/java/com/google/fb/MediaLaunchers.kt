package com.google.fb

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import java.io.File

/** The feedback page's photo launchers (gallery pick, camera capture) and the file a capture goes to. */
object MediaLaunchers {
    var pickLauncher: ActivityResultLauncher<String>? = null
    var cameraLauncher: ActivityResultLauncher<Uri>? = null
    var captureFile: File? = null
}
