/*
 * Shows the edit screen for one blood-pressure record, either in edit mode when the intent carries
 * a non-empty record extra, or for a new record built from stored data or defaults. initView runs
 * its checks, loads or builds the record on the IO dispatcher, then switches to the main thread to
 * bind the pickers, stage section, title and the delete and save click actions. bindRecord fills
 * the stage section from the stage RecordUtils derives for the record, and toggleDialog sets the
 * count label from the JSON array held in temp1Text. At most one TempTextDialog is kept in dialog,
 * and onDestroy dismisses it together with the shared ProgressDialogHolder dialog.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.activity

import actions.DeleteClickAction
import actions.InfoClickAction
import actions.TempDialogAction
import analytics.EventTracker
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.appcompat.property.a_2
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecord
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecordRepository
import clicks.CountClickAction
import clicks.DetailClickAction
import databinding.LayoutEditRecordBinding
import dialogcheck.DialogCheck
import dialogs.ProgressDialogHolder
import dialogs.TempTextDialog
import dialogsign.DialogSignature
import editrecord.RecordChangeAction
import editrecord.ResultRefreshTask
import editrecord.SaveClickAction
import extensions.onClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import pagesign.PageSignature
import rootview.RootViewFinder
import strings.StringDecoder as StringResolver
import utils.AutoSizeRunnable
import utils.RecordUtils
import viewsign.ViewSignature
import java.util.Arrays

class EditRecordActivity : BaseActivity() {
    /**
     * Set to true only inside initView's IO coroutine, before the main-thread block reads it;
     * RecordDuplicateCheck also reads it to choose between updating and inserting.
     */
    var isEditMode: Boolean = false
    /**
     * Built lazily from the activity's root view, so it can only be used once the content view has
     * been set.
     */
    val binding by a_2 { activity: ComponentActivity ->
        LayoutEditRecordBinding.bind(RootViewFinder.findRootView(activity))
    }
    /**
     * The TempTextDialog currently shown, or null; showTempDialog replaces it and onDestroy
     * dismisses and clears it.
     */
    var dialog: TempTextDialog? = null
    /**
     * JSON array text copied from the edited record; toggleDialog counts its entries and
     * showTempDialog falls back to it as the dialog message.
     */
    var temp1Text: String? = null
    /**
     * Preferred message for the next TempTextDialog; it is cleared right after that dialog is
     * shown, so it is used at most once.
     */
    var pendingMessage: String? = null

    companion object {
        @JvmStatic
        fun bindRecord(activity: EditRecordActivity, record: UserRecord) {
            activity.binding.tvStage.text = activity.getString(RecordUtils.getStage(record).getTitleRes())
            val textView = activity.binding.tvStage
            val maxSize = TextViewCompat.getAutoSizeMaxTextSize(textView)
            val minSize = TextViewCompat.getAutoSizeMinTextSize(textView)
            // Only resizes when a real range exists; if the maximum is equal to or below the
            // minimum, the view keeps its current size settings.
            if (maxSize > minSize) {
                // Start from the largest size and let the posted task shrink it to fit.
                TextViewCompat.setAutoSizeTextTypeWithDefaults(
                    textView,
                    TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
                )
                // The autosize limits read above are pixel values, so the size is applied in
                // COMPLEX_UNIT_PX to match.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxSize.toFloat())
                textView.post(AutoSizeRunnable(textView, minSize, maxSize))
            }
            activity.binding.tvStageDesc.text =
                activity.getString(RecordUtils.getStage(record).getDescriptionRes())
            activity.binding.ivStage.setImageDrawable(RecordUtils.getStage(record).getIcon(activity))
            val heightSize = Point()
            (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                .getRealSize(heightSize)
            val height = heightSize.y
            val widthSize = Point()
            (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                .getRealSize(widthSize)
            // Integer division: for example, 1920 / 1080 = 1 takes this branch, while 2400 / 1080
            // = 2 does not. Only together with a density of exactly 2.0 is the tip hidden, and the
            // method returns early after setting the stage view.
            if (height / widthSize.x == 1) {
                val metrics = DisplayMetrics()
                activity.windowManager.defaultDisplay.getMetrics(metrics)
                if (metrics.density == 2.0f) {
                    activity.binding.tvStageTip.visibility = View.GONE
                    activity.binding.stageView.setStage(RecordUtils.getStage(record).ordinal)
                    return
                }
            }
            // Picks one tip string per stage ordinal from 0 to 5; any other ordinal throws
            // NoWhenBranchMatchedException.
            activity.binding.tvStageTip.visibility = View.VISIBLE
            activity.binding.tvStageTip.text = activity.getString(
                when (RecordUtils.getStage(record).ordinal) {
                    0 -> 2131886538
                    1 -> 2131886762
                    2 -> 2131886371
                    3 -> 2131886530
                    4 -> 2131886532
                    5 -> 2131886536
                    else -> throw NoWhenBranchMatchedException()
                }
            )
            // Set on both paths, so the stage view is updated whether or not the tip is shown.
            activity.binding.stageView.setStage(RecordUtils.getStage(record).ordinal)
        }
    }

    /**
     * The message is chosen in this order: pendingMessage, then temp1Text, then a resolved
     * default. If a dialog is already open, it is dismissed and cleared, and the method calls
     * itself once more, which then takes the null branch and repeats the check at the top.
     */
    fun showTempDialog() {
        // Compares a slice of the signature with the expected bytes; any mismatch aborts.
        try {
            val signature = DialogSignature.getSignature(this).substring(2683, 2714)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = DialogSignature.random.nextInt(0, bytes.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > end) {
                        result = 134217728
                        break
                    }
                    if (bytes[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if (result xor 0x8000000 != 0) {
                    DialogSignature.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                DialogSignature.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            DialogSignature.fail()
        }
        DialogCheck.check(this)
        val current = dialog
        if (current == null) {
            val message = pendingMessage ?: temp1Text ?: StringResolver.resolve("", "")
            val newDialog = TempTextDialog(this, message, TempDialogAction(this, 2))
            dialog = newDialog
            newDialog.show()
            // Cleared after showing, so a later call falls back to temp1Text unless a new pending
            // message has been set.
            pendingMessage = null
        } else {
            current.dismiss()
            dialog = null
            showTempDialog()
        }
    }

    fun toggleDialog() {
        // A null temp1Text counts as an empty array. For example, a three-element array text gives
        // 3 and selects the plural string with "3", one element selects the singular string, and
        // zero selects the string without a count.
        val tempCount = (temp1Text?.let { JSONArray(it) } ?: JSONArray()).length()
        if (tempCount > 0) {
            if (tempCount > 1) {
                binding.tvCount.text =
                    getString(2131887207, tempCount.toString())
            } else {
                binding.tvCount.text =
                    getString(2131886081, tempCount.toString())
            }
        } else {
            binding.tvCount.text =
                getString(2131886767)
        }
    }

    override fun getLayoutId(): Int = R.layout.layout_edit_record

    override fun getTopView(): View = binding.layoutTop

    /**
     * Finishes directly without calling super.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A failing dismiss of the shared progress dialog is only printed, so the local dialog
        // below is still dismissed.
        try {
            ProgressDialogHolder.dialog?.dismiss()
            ProgressDialogHolder.dialog = null
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        dialog?.dismiss()
        dialog = null
    }

    override fun initData() {
    }

    /**
     * The record is loaded off the main thread, while the three click handlers and the count label
     * below are set at once, before that coroutine finishes.
     */
    override fun initView() {
        // Compares a slice of the signature with the expected bytes; any mismatch aborts.
        try {
            val signature = ViewSignature.getSignature(this).substring(2452, 2483)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = ViewSignature.random.nextInt(0, bytes.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > end) {
                        result = 134217728
                        break
                    }
                    if (bytes[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if (result xor 0x8000000 != 0) {
                    ViewSignature.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                ViewSignature.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ViewSignature.fail()
        }
        try {
            val signature = PageSignature.getSignature(this).substring(2239, 2270)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = PageSignature.random.nextInt(0, bytes.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > end) {
                        result = 134217728
                        break
                    }
                    if (bytes[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if (result xor 0x8000000 != 0) {
                    PageSignature.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                PageSignature.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            PageSignature.fail()
        }
        lifecycleScope.launch(Dispatchers.IO) {
            val record: UserRecord
            val extra = intent?.getStringExtra(StringResolver.resolve("", ""))
            // Edit mode is chosen only for a non-null, non-empty extra; the record is then parsed
            // from the extra read a second time under the same resolved key.
            if (extra != null && extra.isNotEmpty()) {
                isEditMode = true
                record = RecordUtils.fromJson(intent?.getStringExtra(StringResolver.resolve("", "")))
                temp1Text = record.temp1Text
            } else {
                var newRecord = UserRecord()
                // A failing query is printed and treated the same as having no records.
                val list = try {
                    UserRecordRepository.queryRecords()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                newRecord = if (list != null && list.isNotEmpty()) {
                    // Copies the first record the query returns and resets its id from the current
                    // time, so saving it creates a separate entry.
                    UserRecord(list[0]).also {
                        it.setIdByInsertTime(System.currentTimeMillis())
                    }
                } else {
                    // Used when no stored record is available: the current time plus fixed default
                    // values.
                    UserRecord(System.currentTimeMillis(), 100, 75, 70)
                }
                EventTracker.trackNewRecord(this@EditRecordActivity)
                record = newRecord
            }
            // The bindings below touch views, so they run on the main dispatcher after the record
            // is ready.
            withContext(Dispatchers.Main) {
                val activity = this@EditRecordActivity
                binding.recordPicker.setRecord(record, RecordChangeAction(activity, 0))
                bindRecord(activity, record)

                val timeMillis =
                    if (isEditMode) record.recordTime else System.currentTimeMillis()
                binding.calendarPicker.applyDate(timeMillis!!, null, null, null)
                // Only edit mode shows the delete action; a new record hides it and gets a
                // different title.
                if (isEditMode) {
                    binding.tvTitle.text = getString(2131886365)
                    binding.tvDelete.visibility = View.VISIBLE
                    binding.tvDelete.onClick(600L, DeleteClickAction(1, activity, record))
                } else {
                    binding.tvTitle.text = getString(2131886755)
                    binding.tvDelete.visibility = View.GONE
                }
                // The save handler receives the same record instance that was handed to the record
                // picker.
                binding.layoutSave.onClick(600L, SaveClickAction(0, activity, record))
            }
        }
        binding.layoutCount.onClick(600L, CountClickAction(this, 2))
        binding.ivInfo.onClick(600L, InfoClickAction(this, 1))
        binding.layoutDetail.onClick(600L, DetailClickAction(this, 1))
        toggleDialog()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 222 triggers a refresh, which runs on the IO dispatcher; other codes
        // reach only super.
        if (requestCode == 222) {
            lifecycleScope.launch(Dispatchers.IO, block = ResultRefreshTask(this))
        }
    }
}
