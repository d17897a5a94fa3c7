/*
 * Turns stored blood-pressure records into objects and display text. A JSON array string is
 * rebuilt into UserRecord objects, and a record's time and note JSON become locale-dependent
 * strings. Readings are classified through BloodPressureLevel, and a fixed demo list is built
 * through DateParser. Patterns and JSON keys all come from StringDecoder. The object keeps no
 * state, so results depend only on the locale, the clock and UserPrefs.
 */
package app.records.util

import android.content.Context
import app.alarm.UserPrefs
import app.util4.TimeUtil
import app.util5.BloodPressureLevel
import app.util5.LocaleUtils
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecord
import locale.LocaleConfig
import org.json.JSONArray
import org.json.JSONObject
import strings.StringDecoder
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

object UserRecordUtils {

    /**
     * Builds five fixed demo readings. Each time goes through DateParser, so any date text that
     * does not parse becomes the current time.
     */
    fun createSampleRecords(): ArrayList<UserRecord> {
        val recordList = ArrayList<UserRecord>()
        recordList.add(UserRecord(DateParser.parseDate(StringDecoder.decode("", "")), 117, 79, 78))
        recordList.add(UserRecord(DateParser.parseDate(StringDecoder.decode("", "")), 126, 74, 85))
        recordList.add(UserRecord(DateParser.parseDate(StringDecoder.decode("", "")), 128, 78, 82))
        recordList.add(UserRecord(DateParser.parseDate(StringDecoder.decode("", "")), 136, 84, 78))
        recordList.add(UserRecord(DateParser.parseDate(StringDecoder.decode("", "")), 147, 112, 89))
        return recordList
    }

    /**
     * Each language branch builds a decoded prefix, an optional decoded year segment and a decoded
     * suffix, then formats in LocaleConfig.locale. Both times go through TimeUtil.startOfYear, so
     * a record from a different year gets the middle segment and one from earlier this year gets
     * an empty middle.
     */
    fun formatRecordTime(userRecord: UserRecord): String {
        // The year part is only added when the record is not from the current year
        val timeFormatter: DateFormat = when {
            // Branches are tested in order, and the first matching language wins.
            LocaleUtils.isLanguage(StringDecoder.decode("", "")) ||
                    LocaleUtils.isLanguage(StringDecoder.decode("", "")) -> {
                SimpleDateFormat(
                    StringDecoder.decode(
                        "",
                        ""
                    ) +
                            (if (TimeUtil.startOfYear(userRecord.recordTime.toLong()) == TimeUtil.startOfYear(System.currentTimeMillis())) {
                                ""
                            } else {
                                StringDecoder.decode(
                                    "",
                                    ""
                                )
                            }) +
                            StringDecoder.decode("", ""),
                    LocaleConfig.locale
                )
            }

            LocaleUtils.isLanguage(StringDecoder.decode("", "")) -> {
                SimpleDateFormat(
                    StringDecoder.decode(
                        "",
                        ""
                    ) +
                            (if (TimeUtil.startOfYear(userRecord.recordTime.toLong()) == TimeUtil.startOfYear(System.currentTimeMillis())) {
                                ""
                            } else {
                                StringDecoder.decode(
                                    "",
                                    ""
                                )
                            }) +
                            StringDecoder.decode("", ""),
                    LocaleConfig.locale
                )
            }

            else -> {
                // Every other language falls through to this layout.
                SimpleDateFormat(
                    StringDecoder.decode(
                        "",
                        ""
                    ) +
                            (if (TimeUtil.startOfYear(userRecord.recordTime.toLong()) == TimeUtil.startOfYear(System.currentTimeMillis())) {
                                ""
                            } else {
                                StringDecoder.decode(
                                    "",
                                    ""
                                )
                            }) +
                            StringDecoder.decode("", ""),
                    LocaleConfig.locale
                )
            }
        }

        // recordTime is widened to Long because Date takes epoch milliseconds.
        return timeFormatter.format(Date(userRecord.recordTime.toLong()))
    }

    /**
     * Only systolic and diastolic feed the classification, and pulse has no effect.
     */
    fun getBloodPressureLevel(userRecord: UserRecord): BloodPressureLevel {
        return BloodPressureLevel.factory.create(
            userRecord.systolic, userRecord.diastolic
        )
    }


    /**
     * Returns null when the notes are null or empty, are not a JSON array, or form an empty array.
     * Otherwise each note becomes a decoded prefix, its localized text and a space.
     */
    fun formatTemp1Text(userRecord: UserRecord, context: Context): String? {
        val temp1Text = userRecord.temp1Text
        if (temp1Text == null || temp1Text.isEmpty())
            return null

        // The JSONArray here only checks that the text parses and is non-empty. Parse errors are
        // printed and turned into null.
        val length = try {
            JSONArray(userRecord.temp1Text).length()
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        if (length == 0)
            return null

        val userPrefs = UserPrefs
        val noteItems = userPrefs.parseNoteItems(temp1Text)
        // Notes are ordered by the Pair's first string, and the Boolean does not affect order.
        // With two notes A and B the output is prefix A, space, prefix B, space, so it always ends
        // with a space.
        return noteItems.sortedWith(
            Comparator<Pair<String, Boolean>> { o1, o2 -> compareValues(o1.first, o2.first) }
        ).fold(StringBuilder()) { sb, item ->
            sb.append(StringDecoder.decode(
                "",
                ""
            )).append(with(userPrefs) { item.getNoteText(context) }).append(" ")
        }.toString()
    }

    /**
     * Null or empty input gives an empty list. A malformed outer array or element throws out of
     * this method, because those constructors sit outside the try.
     */
    fun parseRecords(localRecords: String?): java.util.ArrayList<UserRecord> {
        val recordList = ArrayList<UserRecord>()
        if (localRecords?.isEmpty() != false) {
            return recordList
        }
        val array = JSONArray(localRecords)
        val length = array.length()
        for (i in 0 until length) {
            val text = array[i].toString()
            // Starts from a zeroed record, so any field that fails to parse keeps its default.
            val item = UserRecord(0, 0, 0)
            if (text != null) {
                val json = JSONObject(text)
                // optString gives an empty string for a missing key, and toLong or toInt on it
                // throws. The catch then skips all later fields. For example, a missing recordTime
                // leaves systolic, pulse and temp1Text at their defaults.
                try {
                    item.idByInsertTime = json.optString(
                        StringDecoder.decode(
                            "",
                            ""
                        )
                    ).toLong()

                    item.dataChangesTime = json.optString(
                        StringDecoder.decode(
                            "",
                            ""
                        )
                    ).toLong()

                    item.recordTime = json.optString(
                        StringDecoder.decode(
                            "",
                            ""
                        )
                    ).toLong()

                    item.systolic = json.optString(
                        StringDecoder.decode(
                            "",
                            ""
                        )
                    ).toInt()

                    item.diastolic = json.optString(
                        StringDecoder.decode(
                            "",
                            ""
                        )
                    ).toInt()

                    item.pulse = json.optString(
                        StringDecoder.decode(
                            "",
                            ""
                        )
                    ).toInt()

                    // optBoolean returns false for a missing key, so absent flags read as not
                    // deleted.
                    item.isDeleted = json.optBoolean(
                        StringDecoder.decode(
                            "",
                            ""
                        )
                    )

                    item.temp1Text = json.optString(
                        StringDecoder.decode(
                            "",
                            ""
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Partly parsed items are still added, so the list has one entry per array element.
            recordList.add(item)

        }
        return recordList
    }
}
