package appupdate

import heartrate.chart.AdviceSection

class UpdateCallbackForwarder(delegate: UpdateInfoCallback?) : UpdateInfoCallback {
    private val delegate: UpdateInfoCallback? = delegate

    override fun onResult(updateInfo: AdviceSection?) {
        AppUpdateHelper.currentApp
        delegate?.onResult(updateInfo)
    }
}
