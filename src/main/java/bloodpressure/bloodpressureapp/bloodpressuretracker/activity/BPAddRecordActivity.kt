package bloodpressure.bloodpressureapp.bloodpressuretracker.activity

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base2.NavigationBaseMainActivity
import app.dialog2.SimpleMessageDialog
import app.notice.TopToast
import app.records.util.UserRecordUtils
import app.ui.actions.ActivitySupplier
import app.ui.actions.BPAddRecordInitViewCoroutine
import app.ui.actions.BPAddRecordShowEventCoroutine
import app.ui.actions.DatePickedListener
import app.ui.actions.RecordPickerListener
import app.ui.actions.SaveRecordTask
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecord
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecordHelper
import databinding.ActivityAddRecordBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import strings.StringDecoder

/**
 * Adds a blood-pressure reading: its date and time, systolic, diastolic and pulse. Saving stores
 * it and opens its result.
 */
class BPAddRecordActivity : NavigationBaseMainActivity() {

    companion object Launcher {
        fun start(context: Context, pageFrom: String?) {
            context.startActivity(
                Intent(context, BPAddRecordActivity::class.java)
                    .putExtra(StringDecoder.decode("", ""), pageFrom)
            )
        }
    }

    val binding: ActivityAddRecordBinding by lazy { ActivityAddRecordBinding.inflate(layoutInflater) }

    /** The screen that opened this one, as the launcher passed it. */
    val pageFrom: Lazy<Any?> = lazy {
        intent.getStringExtra(StringDecoder.decode("", "")) ?: StringDecoder.decode("", "")
    }

    var record: UserRecord = UserRecord(System.currentTimeMillis(), 120, 80, 70)

    /** Set once the user changes a value. */
    var isEdit = false
    var hasUnsavedChanges = false

    var noteList: List<*>? = null
    var savedNoteList: List<*>? = null

    /** Notes picked from the default list; saved with the reading as its notes. */
    var defaultPages: List<String>? = null

    override fun initViews() {
        setContentView(binding.root)
        UserRecordHelper.init(this)
        lifecycleScope.launch(Dispatchers.IO) { BPAddRecordShowEventCoroutine(this@BPAddRecordActivity) }
        showRecord(record)
        lifecycleScope.launch { BPAddRecordInitViewCoroutine(this@BPAddRecordActivity) }
        binding.datePicker.setOnYmdPickerListener(DatePickedListener(this))
        binding.backView.setOnClickListener { confirmExit() }
        binding.btnSave.setOnClickListener { saveRecord() }
    }

    override fun handleBack() {
        confirmExit()
    }

    /** Shows a reading in the pickers and the date picker. */
    fun showRecord(record: UserRecord) {
        binding.recordPicker.bind(record, RecordPickerListener(this, binding))
        binding.datePicker.post { binding.datePicker.applyDate(record.recordTime, null, null, null, null) }
        refreshRecord(record)
    }

    /** Shows the stage of the values picked so far. */
    fun refreshRecord(record: UserRecord) {
        val level = UserRecordUtils.getBloodPressureLevel(record)
        binding.stageView.stage = level.ordinal
        binding.tvStage.setText(level.titleRes)
    }

    fun onDatePickerCleared() {
        record.setRecordTime(System.currentTimeMillis())
        hasUnsavedChanges = true
    }

    /** Leaves at once when nothing changed, else asks first. */
    fun confirmExit() {
        if (!isEdit && !hasUnsavedChanges) {
            finish()
            return
        }
        SimpleMessageDialog(
            this,
            messageResId = R.string.ui_discard_reading,
            confirmTextResId = R.string.ui_discard,
            cancelTextResId = R.string.ui_cancel,
            onConfirm = { finish() },
        ).show()
    }

    /** Checks the reading, then stores it. */
    fun saveRecord() {
        if (record.systolic <= record.diastolic) {
            TopToast.show(
                this,
                window.decorView as ViewGroup,
                getString(R.string.ui_systolic_above_diastolic),
                R.drawable.bm_toast,
                false
            )
            return
        }
        submitRecord()
    }

    /** Stores the reading, then opens its result in place of this screen. */
    fun submitRecord() {
        lifecycleScope.launch(Dispatchers.IO) {
            SaveRecordTask(this@BPAddRecordActivity, true).invoke(this)
            withContext(Dispatchers.Main) {
                ActivitySupplier(this@BPAddRecordActivity, 0).invoke()
            }
        }
    }

    // The base class shows the global native ad only on the add screen it holds.
    init {
        activity = this
    }
}
