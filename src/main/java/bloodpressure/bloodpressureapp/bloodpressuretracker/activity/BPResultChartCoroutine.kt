/*
 * Pushes the activity's history into its tracker chart unless the activity is finishing, and
 * prints any error thrown along the way instead of letting it propagate.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.activity

suspend fun BPResultChartCoroutine(activity: BPResultActivity) {
    if (!activity.isFinishing) {
        try {
            val data = activity.history
            activity.binding.trackerChart.updateChart(data)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
