/*
 * Exports the user's active records as a CSV file and passes it to another app through a share
 * intent. run() launches LoadRecordsLambda in the scope the caller assigned. LoadRecordsLambda
 * loads the records, then switches to the main dispatcher, where WriteCsvLambda builds the text.
 * WriteCsvLambda then writes the file under filesDir, wraps it in a FileProvider URI and starts
 * ACTION_SEND. scope must be set before run() is called, and the launched Job is stored on the
 * fragment.
 */
package app.settings

import android.content.Intent
import androidx.core.content.FileProvider
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecord
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecordHelper
import java.io.File
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util4.format2
import app.util4.TimeUtil
import app.records.util.UserRecordUtils
import app.alarm.UserPrefs
import strings.StringDecoder

class ExportDataLambda(private val fragment: SettingsFragment) {
    /**
     * Must be non-null whenever run() is called on an added fragment, or the !! below throws
     * NullPointerException.
     */
    var scope: CoroutineScope? = null


    fun run() {
        val scope1 = scope
        // When the fragment is not added, nothing is launched and scope is never dereferenced.
        if (fragment.isAdded) {
            val launch: Job = scope1!!.launch {
                LoadRecordsLambda(fragment).run()
            }
            // Replaces whatever Job the fragment held before.
            fragment.job = launch
        }
    }

    class LoadRecordsLambda(
        private val fragment: SettingsFragment
    ) {

        suspend fun run() {
            // A null result and any exception both become an empty list, so the export still
            // proceeds and writes a file holding only the header line.
            var records: List<UserRecord> =
                try {
                    UserRecordHelper.loadActiveRecords() ?: mutableListOf()
                }  catch (ex: Exception) {
                    ex.printStackTrace()
                    mutableListOf<UserRecord>()
                }


            // Write and share the file in Main thread
            withContext(Dispatchers.Main) {
                WriteCsvLambda(fragment, records).run()
            }
        }

        /**
         * Called on the main dispatcher with the records already loaded.
         */
        private class WriteCsvLambda(
            private val fragment: SettingsFragment,
            private val records: List<UserRecord>
        ) {
            fun run() {
                // Loading suspended before this point, so the fragment may have been detached
                // meanwhile, and requireContext would then throw.
                if (!fragment.isAdded) {
                    return
                }


                // Coroutine executed in Main thread
                val context = fragment.requireContext()
                try {
                    // The header has seven labels taken from string resources. Each is followed by
                    // a comma except the last, which ends the line with a newline.
                    val csvStrBuilder = StringBuilder("")

                    // CSV headers
                    csvStrBuilder.append("${context.getString(R.string.record_date)},")   // 1
                    csvStrBuilder.append("${context.getString(R.string.record_time)},")   // 2
                    csvStrBuilder.append("${context.getString(R.string.systolic)},")  // 3
                    csvStrBuilder.append("${context.getString(R.string.diastolic)},")   // 4
                    csvStrBuilder.append("${context.getString(R.string.pulse)},")   // 5
                    csvStrBuilder.append("${context.getString(R.string.category)},")  // 6
                    csvStrBuilder.append(context.getString(R.string.hypertension_level) + "\n") // 7

                    // Writes one line per record in list order; an empty list adds no lines.
                    for (record in records) {
                        // Dates

                        csvStrBuilder.append(TimeUtil.formatMillisWith(record.recordTime, StringDecoder.decode("", "")))
                        csvStrBuilder.append(StringDecoder.decode("", ""))
                        csvStrBuilder.append(
                            Date(record.recordTime).format2(
                                ""
                            )
                        )
                        csvStrBuilder.append(StringDecoder.decode("", ""))

                        // Vitals
                        csvStrBuilder.append(record.systolic)
                        csvStrBuilder.append(StringDecoder.decode("", ""))
                        csvStrBuilder.append(record.diastolic)
                        csvStrBuilder.append(StringDecoder.decode("", ""))
                        csvStrBuilder.append(record.pulse)
                        csvStrBuilder.append(StringDecoder.decode("", ""))


                        // Notes
                        if (!record.temp1Text.isNullOrEmpty()) {
                            // temp1Text is parsed into note items. Each item's text is resolved
                            // with the context through UserPrefs and appended between decoded
                            // strings.
                            val notes = UserPrefs.parseNoteItems(
                                    record.temp1Text
                                )
                            csvStrBuilder.append(StringDecoder.decode("", ""))
                            for (note in notes) {
                                csvStrBuilder.append(with(UserPrefs) { note.getNoteText(context) })
                                if (note != notes[notes.size - 1]) {
                                    csvStrBuilder.append(StringDecoder.decode("", ""))
                                }
                            }
                            csvStrBuilder.append(StringDecoder.decode("", ""))
                        } else {
                            csvStrBuilder.append(StringDecoder.decode("", ""))    // Empty column
                            csvStrBuilder.append(StringDecoder.decode("", ""))
                        }

                        // Level
                        csvStrBuilder.append(
                            context.getString(UserRecordUtils.getBloodPressureLevel(record).shortNameResId)
                                .let {
                                    it.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false)
                                }
                        )


                        // End of line
                        csvStrBuilder.append("\n")
                    }    // for record in records


                    // Generate file name
                    val fileName = context.getString(R.string.app_name) + StringDecoder.decode("", "") +
                            TimeUtil.formatMillisWith(System.currentTimeMillis(), StringDecoder.decode("", "")) +
                            StringDecoder.decode("", "")
                    // The name joins the app name, the current time formatted by TimeUtil and
                    // decoded pieces. writeText replaces any file of the same name in filesDir.
                    val targetFile = File(context.filesDir, fileName)

                    // Write file
                    targetFile.writeText(csvStrBuilder.toString())


                    // Get file URI
                    val exportUri = FileProvider.getUriForFile(
                        context,
                        StringDecoder.decode("", ""),
                        targetFile
                    )!!

                    // Start share
                    try {
                        // The URI comes from FileProvider under a decoded authority. The
                        // read-grant flag below lets the receiving app read that content URI.
                        val intent = Intent(Intent.ACTION_SEND)

                        // Type
                        intent.type = "text/csv"

                        // Subject
                        intent.putExtra(Intent.EXTRA_SUBJECT, fileName)

                        // Permission
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                        // Attachment
                        intent.putExtra(Intent.EXTRA_STREAM, exportUri)

                        // Failures in starting the share are caught by the inner handler, apart
                        // from failures in building and writing the file.
                        context.startActivity(intent)
                    } catch (ex: Exception) {
                        // Share failures are only printed, and the written file stays in filesDir.
                        ex.printStackTrace()
                    }
                }  catch (ex: Exception) {
                    // Errors while building the text, writing the file or getting the URI end
                    // here, including a null URI reaching !!. They are only printed, and the user
                    // is not notified.
                    ex.printStackTrace()
                }
            }
        }
    }
}
