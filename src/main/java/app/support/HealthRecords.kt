package app.support

import app.alarm.AppDataPrefs
import org.json.JSONObject

/**
 * The newest heart-rate, blood-pressure and blood-sugar readings, kept as JSON in AppDataPrefs for
 * the splash card and the permanent notification. Each getter gives the stored fields as strings,
 * or an empty list when nothing (or nothing readable) is stored.
 */
object HealthRecords {
    /** Set when a stored reading changed, so the permanent notification is refreshed. */
    @JvmField
    var recorded = false

    /** The home screen's notification dialog shows once a run. */
    @JvmField
    var needShowDialog = true

    private const val TIME = "dateTime"

    /** [bpm, zone index, hrv, dateTime] */
    @JvmStatic
    fun saveHeartRate(bpm: Int, index: Int, hrv: Int, dateTime: Long) {
        AppDataPrefs.lastHeartData = JSONObject()
            .put("bpm", bpm).put("index", index).put("hrv", hrv).put(TIME, dateTime).toString()
        recorded = true
    }

    @JvmStatic
    fun getHeartRate(): List<String> = read(AppDataPrefs.lastHeartData, "bpm", "index", "hrv", TIME)

    /** [pulse, systolic, diastolic, dateTime] */
    @JvmStatic
    fun saveBloodPressure(pulse: Int, systolic: Int, diastolic: Int, dateTime: Long) {
        AppDataPrefs.lastBPData = JSONObject()
            .put("pulse", pulse).put("systolic", systolic).put("diastolic", diastolic).put(TIME, dateTime)
            .toString()
        recorded = true
    }

    @JvmStatic
    fun getBloodPressure(): List<String> =
        read(AppDataPrefs.lastBPData, "pulse", "systolic", "diastolic", TIME)

    /** [bloodSugar, dateTime, condition] */
    @JvmStatic
    fun saveBloodSugar(condition: Int, dateTime: Long, bloodSugar: Double) {
        AppDataPrefs.lastBSData = JSONObject()
            .put("bloodSugar", bloodSugar).put(TIME, dateTime).put("condition", condition).toString()
        recorded = true
    }

    @JvmStatic
    fun getBloodSugar(): List<String> = read(AppDataPrefs.lastBSData, "bloodSugar", TIME, "condition")

    private fun read(data: String, vararg keys: String): List<String> {
        if (data.isEmpty()) return emptyList()
        return try {
            val json = JSONObject(data)
            if (keys.all { json.has(it) }) keys.map { json.getString(it) } else emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }
}
