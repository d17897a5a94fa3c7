package appupdate

import com.google.android.play.core.appupdate.AppUpdateInfo as AdviceSection

interface UpdateInfoCallback {
    fun onResult(info: AdviceSection?)
}
