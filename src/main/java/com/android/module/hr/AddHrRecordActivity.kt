/*
 * Starts a background lookup for the first stored exercise record with non-empty chart data, then
 * finishes itself once its views are set up. The activity only triggers the lookup. AddViewModel
 * runs the query off the main thread and publishes the result, or null, through its shared flow.
 */
package com.android.module.hr

import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.alarm.AppDataPrefs
import app.base2.NativeAdBaseActivity
import app.heartrate.data.DaoUtil
import app.hrv.HrvAnalyzer
import app.util3.ListUtils
import by.kirich1409.viewbindingdelegate.viewBinding
import com.android.module.hr.databinding.ActivityAddHrRecordBinding
import com.android.module.hr.db.HeartRateInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddHrRecordActivity: NativeAdBaseActivity() {

    /**
     * The viewModels delegate scopes this AddViewModel to the activity, so it survives
     * configuration changes.
     */
    private val viewModel by viewModels<AddViewModel>()

    private val binding by viewBinding(ActivityAddHrRecordBinding::bind)

    private val timestamps: List<Long> = listOf(
        1703558263726L, 1703558264807L, 1703558265190L, 1703558265921L, 1703558266588L,
        1703558267335L, 1703558268071L, 1703558268925L, 1703558269735L, 1703558270339L,
        1703558271190L, 1703558271857L, 1703558272602L, 1703558273488L, 1703558274134L,
        1703558274935L, 1703558275736L, 1703558276469L, 1703558277196L, 1703558278199L,
        1703558278605L, 1703558279396L, 1703558280067L, 1703558280798L
    )
    private val chartValues: List<Float> = listOf(
        5f, -12f, 15f, -6f, 0f, 81f, -81f, 0f, 14f, -5f, 6f, -11f, 12f,
        -14f, 13f, -10f, 10f, 0f, 81f, -81f, 0f, -11f, 11f, -7f, 6f, -12f,
        9f, -11f, 7f, -6f, 0f, 82f, -82f, 0f, -7f, 15f, -10f, 6f, -6f, 10f,
        -12f, 7f, -14f, 0f, 82f, -82f, 0f, 12f, -11f, 10f, -12f, 6f
    )

    /**
     * Age and gender are read once, when the activity instance is built, so later changes to the
     * stored values are not seen here.
     */
    private val age = AppDataPrefs.instance.age
    private val gender = AppDataPrefs.instance.gender
    private val measureType = HrvAnalyzer.Version.HRV_1_0


    override fun getLayoutId() = R.layout.activity_add_hr_record

    override fun initData() {
        // Starts the lookup. Its result reaches only collectors of viewModel.flow.
        viewModel.refreshData()
    }


    override fun initView() {
        // Closes the activity right after setup. The lookup started in initData belongs to the
        // view model, not to these views.
        finish()
    }


    class AddViewModel: ViewModel() {

        /**
         * There is no replay buffer, so a collector sees only values emitted after it subscribes.
         */
        val flow = MutableSharedFlow<HeartRateInfo?>()

        fun refreshData() {
            viewModelScope.launch {
                // Runs the query on the IO dispatcher. firstOrNull keeps the first record, in the
                // order returned, whose chartData is non-empty, and a null result list also yields
                // null.
                val item = withContext(Dispatchers.IO) {
                    DaoUtil.queryExerciseRecords()?.firstOrNull {
                        ListUtils.isNonEmpty(it.chartData)
                    }
                }
                // Runs on viewModelScope's dispatcher after withContext returns.
                flow.emit(item)
            }
        }
    }

    companion object
}
