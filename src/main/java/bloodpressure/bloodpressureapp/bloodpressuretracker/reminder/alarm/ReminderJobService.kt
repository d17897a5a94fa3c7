/*
 * Passes a scheduled job's extras on as a broadcast. It reads an int array of types and a positive
 * time, copies them into an intent aimed at this package, sends it and logs the pair. The job
 * never keeps running in the background and never asks to be rescheduled.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.reminder.alarm

import android.annotation.SuppressLint
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Intent
import logging.Logger
import strings.StringDecoder
import app.util4.TimeUtil

@SuppressLint("SpecifyJobSchedulerIdRange")
class ReminderJobService : JobService() {

    override fun onStartJob(params: JobParameters?): Boolean {
        try {
            params?.extras?.let { extras ->
                val typesArray = extras.getIntArray(StringDecoder.decode("", ""))
                // A missing types array ends the job without sending a broadcast. So does a time
                // of zero or less, and getLong returns 0 when the key is absent.
                if (typesArray == null) return false
                val reminderTime = extras.getLong(StringDecoder.decode("", ""))
                if (reminderTime <= 0L) return false
                // Forward the job's arguments to the reminder broadcast receiver
                val intent = Intent(StringDecoder.decode("", ""))
                // The int array is boxed into an ArrayList because putIntegerArrayListExtra only
                // accepts ArrayList<Int>.
                val types = ArrayList<Int>().apply { addAll(typesArray.toList()) }
                intent.putIntegerArrayListExtra(StringDecoder.decode("", ""), types)
                intent.putExtra(StringDecoder.decode("", ""), reminderTime)
                // Setting the package limits delivery to receivers inside this app.
                intent.setPackage(packageName)
                sendBroadcast(intent)
                Logger.instance.apply {
                    setTag(StringDecoder.decode("", ""))
                    log(
                        StringDecoder.decode("", "") + types +
                            StringDecoder.decode("", "") + TimeUtil.formatMillis(reminderTime),
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Returning false tells the system the work is already finished, whatever path was taken.
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        // Returning false means a job stopped by the system is not retried.
        return false
    }
}
