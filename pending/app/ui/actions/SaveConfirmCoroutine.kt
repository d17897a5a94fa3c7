/*
 * Decides how leaving the notes editor ends. If the serialized current notes equal the stored
 * value, the activity just finishes; otherwise a confirmation dialog asks whether to save.
 * Serialization runs on the caller's dispatcher, and the comparison and dialog run on the main
 * thread. The dialog callback launches an IO coroutine in the activity's lifecycleScope that
 * writes only on a positive answer, then finishes the activity on the main thread either way.
 */
package app.ui.actions

import analytics.FirebaseTracker
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.EditAddNotesActivity
import app.alarm.UserPrefs
import app.dialog.BooleanCallback
import app.dialog.createAlertDialog
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import strings.StringDecoder as StringCodec

class SaveConfirmCoroutine(private val activity: EditAddNotesActivity) {

    suspend fun run() {
        val currentNotes = UserPrefs.serializeNoteItems(activity.notes)

        withContext(Dispatchers.Main) {
            val notes = UserPrefs.instance.chipItems2
            // Comparing serialized strings means identical content and order skip the dialog
            // entirely.
            if (notes == currentNotes) {
                activity.finish()
                return@withContext
            }

            // 创建确认对话框并显示
            activity.createAlertDialog(
                onResult = object : BooleanCallback {
                    override fun onConfirm(yes: Boolean) {
                        // 在后台保存数据
                        activity.lifecycleScope.launch(Dispatchers.IO) {
                            if (yes) {
                                // Declining skips this write but still closes the activity below.
                                UserPrefs.instance.chipItems =currentNotes
                            }
                            // 在主线程关闭 Activity，按需打 log
                            withContext(Dispatchers.Main) {
                                activity.finish()
                                if (activity.logOnExit) {
                                    FirebaseTracker.instance.logEvent(StringCodec.decode("", ""))
                                }
                            }
                        }
                    }
                },
                titleRes = 2131887043,
                messageRes = 2131886431,
                positiveRes = 2131887370,
                negativeRes = 2131886885
            )?.createStyledDialog()
        }
    }
}
