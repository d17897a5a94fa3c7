package appupdate

import androidx.activity.result.ActivityResultLauncher as ResultLauncher
import androidx.activity.result.IntentSenderRequest as SenderRequest

class UpdateHolder {
    @JvmField var callback: ResultLauncher<SenderRequest>? = null
    @JvmField var checked = false
}
