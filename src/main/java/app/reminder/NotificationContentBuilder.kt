/*
 * Fills a RemoteViews layout with three quick-entry buttons and the latest heart rate, blood
 * pressure and blood sugar readings, through the bindViews override of PendingIntentFactory. With
 * building true, only titles and defaultText are written. Otherwise each HealthRecords array is
 * shown when it has its expected size, and when it doesn't, a title is rewritten in bold instead.
 * Every bold title goes through setBoldText.
 */
package app.reminder

import app.alarm.GlobalDataPrefs
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.widget.RemoteViews
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import app.util5.LocaleUtils
import app.notification.PendingIntentFactory
import app.util.NumberFormatter
import app.support.HealthRecords
import strings.StringDecoder
import records.GlucoseUnit

class NotificationContentBuilder(val building: Boolean) : PendingIntentFactory() {

    override fun bindViews(view: Context, remoteViews: RemoteViews) {
        val defaultText = StringDecoder.decode("", "")
        // Each button gets its own createPendingIntent code: 1 for createBp, 0 for createSugar and
        // 2 for createHeart.
        remoteViews.setOnClickPendingIntent(R.id.createBp, createPendingIntent(1, view))
        remoteViews.setOnClickPendingIntent(R.id.createSugar, createPendingIntent(0, view))
        remoteViews.setOnClickPendingIntent(R.id.createHeart, createPendingIntent(2, view))

        // Returning here means HealthRecords and the unit preference are never read while
        // building.
        if (building) {
            setBoldText(remoteViews, R.id.heartRateTitle,
                view!!.getString(R.string.menu_heartrate))
            remoteViews.setTextViewText(R.id.heartRateNum, defaultText)
            setBoldText(remoteViews, R.id.sugarTitle,
                view.getString(R.string.bloodPressure))
            remoteViews.setTextViewText(R.id.bloodNum, defaultText)
            val defaultUnit = GlucoseUnit.MG_DL.labelRes
            setBoldText(remoteViews, R.id.sugarTitle,
                view.getString(defaultUnit))
            remoteViews.setTextViewText(R.id.sugarNum, defaultText)
            return
        }

        var heartRateStr = defaultText
        val hr = HealthRecords.getHeartRate()
        // Only an array of exactly four entries counts, and only element 0 is shown; any other
        // size keeps defaultText and bolds the title.
        if (hr.size == 4) {
            heartRateStr = hr[0]
        } else {
            val heartRateTitle = view!!.getString(R.string.menu_heartrate)
            setBoldText(remoteViews, R.id.heartRateTitle, heartRateTitle)
        }
        remoteViews.setTextViewText(R.id.heartRateNum, heartRateStr)

        var bpStr = defaultText
        val bp = HealthRecords.getBloodPressure()
        // Example: four entries with bp[1] = "120" and bp[2] = "80" show "120/80", or "80/120"
        // under an RTL locale; bp[0] and bp[3] are not used.
        if (bp.size == 4) {
            bpStr = if (LocaleUtils.isRtlLocale()) {
                bp[2] + "/" + bp[1]
            } else {
                bp[1] + "/" + bp[2]
            }
        } else {
            val bpTitle = view!!.getString(R.string.bloodPressure)
            setBoldText(remoteViews, R.id.sugarTitle, bpTitle)
        }
        remoteViews.setTextViewText(R.id.bloodNum, bpStr)

        var sugarStr = defaultText
        val sugar = HealthRecords.getBloodSugar()
        val unitIndex = GlobalDataPrefs.getBsUnit2()
        // getBsUnit2 is used as an index into GlucoseUnit.values(), so a value outside the enum's
        // range throws ArrayIndexOutOfBoundsException here, before the sugar views are set.
        val unit = GlucoseUnit.values()[unitIndex]
        val unitRes = unit.labelRes
        // The unit label is first written plain and is rewritten in bold only when no usable sugar
        // value follows.
        remoteViews.setTextViewText(R.id.sugarTitle, view!!.getString(unitRes))
        val unitName = view.getString(unitRes)
        if (sugar.size == 3) {
            try {
                // A non-numeric sugar[0] is caught, which keeps defaultText and bolds the unit
                // label.
                val sugarValue = sugar[0].toDouble()
                sugarStr = NumberFormatter.format(sugarValue, null, 3).toString()
            } catch (e: NumberFormatException) {
                setBoldText(remoteViews, R.id.sugarTitle, unitName)
            }
        } else {
            setBoldText(remoteViews, R.id.sugarTitle, unitName)
        }
        remoteViews.setTextViewText(R.id.sugarNum, sugarStr)
    }

    companion object {
        @JvmStatic
        fun setBoldText(rv: RemoteViews, viewId: Int, text: String) {
            // The span runs from 0 to the full length, so the whole title is bold, and
            // EXCLUSIVE_EXCLUSIVE keeps it from spreading to inserted text.
            val spannable = SpannableString(text)
            spannable.setSpan(StyleSpan(Typeface.BOLD), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            rv.setTextViewText(viewId, spannable)
        }
    }
}
