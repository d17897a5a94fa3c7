package appupdate

import heartrate.chart.AdviceSection

interface UpdateInfoCallback {
    fun onResult(info: AdviceSection?)
}
