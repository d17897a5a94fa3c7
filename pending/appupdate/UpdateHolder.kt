package appupdate

import launcher.ResultLauncher
import launcher.SenderRequest

class UpdateHolder {
    @JvmField var callback: ResultLauncher<SenderRequest>? = null
    @JvmField var checked = false
}
