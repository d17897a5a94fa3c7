/*
 * Builds the detail strings for analytics events and sends them through ErrorReporter.logEvent.
 * Details are joined with '&' from the user's country, a title-style label taken from a remote
 * switch, and the number of days since the user's start time. For the "_first" variants,
 * UserPrefs.addFbEventRecord returning true decides whether they are sent as well.
 */
package app.analytics

import android.content.Context
import app.alarm.UserPrefs
import app.remoteconfig.RemoteSwitches
import reporting.ErrorReporter

object FbEventSendHelper {

    fun buildDaysParam(): String {
        val startDay = UserPrefs.userStartDayTime
        val currentTime = System.currentTimeMillis()
        val cha = currentTime - startDay
        // The day length 86,400,000 ms fits in an Int, and the division by the Long difference is
        // done in Long.
        val day = cha / (1000 * 60 * 60 * 24)
        var daysParam = ""
        // Partial days round up. A start 1.5 days ago gives 1 whole day with a remainder, so the
        // result is "2&". Exactly 1 day gives "1&". A start time of 0 or less, or one not in the
        // past, gives "".
        if (startDay > 0 && cha > 0) {
            var finalDays = day
            val temp = cha % (1000 * 60 * 60 * 24)
            if (temp != 0L) {   //有零头，需要天数+1
                finalDays += 1
            }
            daysParam = "$finalDays&"
        }
        return daysParam
    }

    @JvmStatic
    fun logGuideShow(activity: Context) {
        val mode = RemoteSwitches.getKnowledgeTitleMode(activity)
        val modeName = when (mode) {
            "true" -> {
                "titleS"
            }

            "false" -> {
                "titleL"
            }

            else -> {
                "error"
            }
        }

        val country=RemoteSwitches.getUserCountry(activity)

        // The detail is "<country>&<mode>". Switch value "true" maps to titleS, "false" to titleL,
        // and anything else to error.
        val countryValue = country+"&"+modeName
        sendEvent(activity, "guide_intro_show", countryValue)
        val addFirstAnalytics = UserPrefs.addFbEventRecord("guide_intro_show_first")
        if (addFirstAnalytics) {
            sendEvent(activity, "guide_intro_show_first", countryValue)
        }
    }

    @JvmStatic
    fun sendEvent(context: Context, event: String, detail: String) {
        // Any exception from the reporter is printed and swallowed, so logging never fails the
        // caller.
        try {
            ErrorReporter.logEvent(context, event, detail)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    suspend fun appEnter(context: Context) {
        val os=RemoteSwitches.getUserCountry(context)
        // The result is, for example, "2&" followed by the country. With no valid start day, only
        // the country is used.
        val params=buildDaysParam()+os
        sendAbEvent(context, "app_enter", params)
        val addFirstAnalytics = UserPrefs.addFbEventRecord("app_enter_first")
        if (addFirstAnalytics) {
            sendEvent(context, "app_enter_first", params)
        }
    }

    fun logInfoRead(index: Int, context: Context) {
        var infoName = ""
        // Indexes below 10 are padded to two digits: 5 gives "info05&" and 12 gives "info12&".
        infoName = if (index < 10) {
            "info" + "0" + index + "&"
        } else {
            "info$index&"
        }
        var titleStyle = ""
        val titleMode = RemoteSwitches.getKnowledgeTitleMode(context)
        titleStyle = when (titleMode) {
            "true" -> {
                "titleS"
            }

            "false" -> {
                "titleL"
            }

            else -> {
                "error"
            }
        }
        infoName+="${titleStyle}&"
        // buildDaysParam already ends in '&', so a start two days ago yields "info05&titleS&2&&"
        // followed by the country.
        val params= buildDaysParam()+"&"+RemoteSwitches.getUserCountry(context)
        infoName+=params
        sendEvent(context, "info_read_bottom", infoName)
    }

    /**
     * Does the same as sendEvent but can be called only from a coroutine.
     */
    suspend fun sendAbEvent(context: Context, event: String, detail: String) {
        try {
            ErrorReporter.logEvent(context, event, detail)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
