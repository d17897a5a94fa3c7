/*
 * Handles saving a record by logging save analytics, counting live records with the same
 * recordTime, then validating and routing the save on the main thread. In edit mode it launches
 * UpdateRecordTask with record1 and record. A new record goes straight to SaveRecordTask, unless a
 * record already exists at that time, in which case it passes a signature check and a confirm
 * dialog. checkSave is a suspend function: the analytics and query run on the caller's dispatcher
 * before it switches to Main.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.activity

import analytics.EventTracker
import androidx.lifecycle.lifecycleScope
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecord
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecordDao
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecordRepository
import callbacks.DuplicateRecordAction
import dialogs.ConfirmDialogFactory
import editrecord.SaveRecordTask
import editrecord.UpdateRecordTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.AppPrefs
import savecheck.SaveCheck
import savesign.SaveSignature
import tips.TipToast
import java.util.Arrays

/**
 * record is the one being validated, checked for duplicates and saved; record1 is passed to
 * UpdateRecordTask together with it.
 */
class RecordDuplicateCheck(
    private val activity: EditRecordActivity,
    private val record: UserRecord,
    private val record1: UserRecord
) {

    suspend fun checkSave() {
        // Analytics run only when a first-open time has been stored, meaning it is greater than
        // zero.
        if (AppPrefs.getFirstOpenTime() > 0L) {
            val firstKey = "tracker_save_" + "first"
            if (AppPrefs.isFirst(firstKey)) {
                EventTracker.logEvent(activity, firstKey, "")
            }
            // The suffix reflects how long ago the app was first opened.
            EventTracker.logEventAsync(
                activity,
                "tracker_save_" + when {
                    // The first threshold that matches wins, checked from longest to shortest:
                    // over 28 days gives "long", over 21 "w4", over 14 "w3", over 7 "w2", over 6
                    // down to over 1 day "d7" down to "d2", and 0 to 1 day "d1". For example, 3.5
                    // days gives "d4". A first-open time in the future gives "error".
                    System.currentTimeMillis() - AppPrefs.getFirstOpenTime() > 2419200000L -> "long"
                    System.currentTimeMillis() - AppPrefs.getFirstOpenTime() > 1814400000L -> "w4"
                    System.currentTimeMillis() - AppPrefs.getFirstOpenTime() > 1209600000L -> "w3"
                    System.currentTimeMillis() - AppPrefs.getFirstOpenTime() > 604800000L -> "w2"
                    System.currentTimeMillis() - AppPrefs.getFirstOpenTime() > 518400000L -> "d7"
                    System.currentTimeMillis() - AppPrefs.getFirstOpenTime() > 432000000L -> "d6"
                    System.currentTimeMillis() - AppPrefs.getFirstOpenTime() > 345600000L -> "d5"
                    System.currentTimeMillis() - AppPrefs.getFirstOpenTime() > 259200000L -> "d4"
                    System.currentTimeMillis() - AppPrefs.getFirstOpenTime() > 172800000L -> "d3"
                    System.currentTimeMillis() - AppPrefs.getFirstOpenTime() > 86400000L -> "d2"
                    System.currentTimeMillis() - AppPrefs.getFirstOpenTime() >= 0L -> "d1"
                    else -> "error"
                },
                ""
            )
        }
        val wrapper = UserRecordRepository.daoWrapper
        // With no DAO wrapper available, the record is treated as having no duplicate.
        val isContains = if (wrapper == null) {
            false
        } else {
            (wrapper.dao as UserRecordDao).queryBuilder()
                .where(UserRecordDao.Properties.RecordTime.eq(record.recordTime))
                .where(
                    UserRecordDao.Properties.IsDeleted.eq(false)
                ).count() > 0L
        }
        withContext(Dispatchers.Main) {
            // A systolic value at or below the diastolic one (for example 80/80) shows a toast and
            // saves nothing. This runs after the analytics, so those events are logged even for
            // rejected input.
            if (record.systolic <= record.diastolic) {
                TipToast.show(
                    activity,
                    activity.binding.layoutRoot,
                    activity.getString(2131886798),
                    2131231137,
                    false
                )
                return@withContext
            }
            // Edit mode skips the duplicate check entirely and always updates.
            if (activity.isEditMode) {
                activity.lifecycleScope.launch(
                    Dispatchers.IO,
                    block = UpdateRecordTask(activity, record1, record)
                )
            } else {
                if (isContains) {
                    SaveCheck.check(activity)
                    // Compares a slice of the signature with the expected bytes; any mismatch aborts.
                    try {
                        val signature = SaveSignature.getSignature(activity).substring(764, 795)
                        val bytes = signature.toByteArray(Charsets.UTF_8)
                        val expected = "4070043ebc091da01c0257127484f1d".toByteArray(Charsets.UTF_8)
                        // When the clock is even, only a random prefix is compared: for this
                        // 31-byte slice, end is 0 to 14, and result reaches 0x8000000 only if
                        // bytes 0 through end all match, making the xor zero. When the clock is
                        // odd, the full arrays are compared.
                        if (System.currentTimeMillis() % 2 == 0L) {
                            val end = SaveSignature.random.nextInt(0, bytes.size / 2)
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
                                SaveSignature.fail()
                            }
                        } else if (!Arrays.equals(expected, bytes)) {
                            SaveSignature.fail()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        SaveSignature.fail()
                    }
                    // The dialog carries the same record to DuplicateRecordAction; if create
                    // returns null, no dialog is shown and nothing is saved.
                    ConfirmDialogFactory.create(
                        activity,
                        DuplicateRecordAction(
                            activity,
                            record
                        ),
                        messageTextRes = 2131886157,
                        positiveButtonTextRes = 2131886312,
                        negativeButtonTextRes = 2131886112,
                    )?.showDialog()
                } else {
                    // With no live record at that time, the record is saved directly on the IO
                    // dispatcher without any prompt.
                    activity.lifecycleScope.launch(
                        Dispatchers.IO,
                        block = SaveRecordTask(false, record, activity)
                    )
                }
            }
        }
    }
}
