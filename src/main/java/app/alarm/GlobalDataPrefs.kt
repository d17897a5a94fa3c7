package app.alarm

import app.data.base.DataStoreBase

/**
 * storeName and every key below are persisted. Renaming one makes existing installs read the
 * default instead.
 */
object GlobalDataPrefs : DataStoreBase() {
    /** This store, for callers that reach it as `GlobalDataPrefs.instance`. */
    val instance: GlobalDataPrefs get() = this

    override val prefsName: String
        get() = "global_data"


    private var lastReminderTime by longStore(
        key = "last_reminder_time",
        defValue = 4L
    )

    /** The reminder time last notified, so the receiver shows each one once. */
    var lastReminderTimePref: Long
        get() = lastReminderTime
        set(value) {
            lastReminderTime = value
        }

    /**
     * The key is stored exactly as written. Changing its spelling drops saved values.
     */
    private var bsUnit by intStore(
        key = "bs_nit",
        defValue = 0
    )
    fun getBsUnit2(): Int {
        return bsUnit
    }

    /**
     * Reads true until something writes false.
     */
    private var firstGoEditRange by booleanStore(
        key = "first_go_er",
        defValue = true
    )

    /** Whether the target range screen is opened for the first time (its alert dot shows once). */
    var firstGoEditRangePref: Boolean
        get() = firstGoEditRange
        set(value) {
            firstGoEditRange = value
        }

    private var weightUnitValue by intStore(
        key = "weight_unit",
        defValue = 1
    )

    private var heightUnitValue by intStore(
        key = "height_unit",
        defValue = 0
    )

    private var initoneUnitValue by booleanStore(
        key = "initoneUnitValue",
        defValue = true
    )

    /**
     * All four reminder flags start off until they are explicitly set.
     */
    private var setReminderForBp: Boolean by booleanStore(
        key = "setReminderForBp",
        defValue = false
    )

    private var setReminderForBs: Boolean by booleanStore(
        key = "setReminderForBs",
        defValue = false
    )


    private var setReminderForBmi: Boolean by booleanStore(
        key = "setReminderForBmi",
        defValue = false
    )

    private var setReminderForHr: Boolean by booleanStore(
        key = "setReminderForHr",
        defValue = false
    )

    /**
     * All four result-shown flags read false until they are written.
     */
    private var bpResultShowed: Boolean by booleanStore(
        key = "bpResultShowed",
        defValue = false
    )

    /** Whether the blood pressure result has been shown once. */
    var bpResultShowedPref: Boolean
        get() = bpResultShowed
        set(value) {
            bpResultShowed = value
        }

    /** Whether the heart rate result has been shown once. */
    var hrResultShowedPref: Boolean
        get() = hrResultShowed
        set(value) {
            hrResultShowed = value
        }

    private var bsResultShowed: Boolean by booleanStore(
        key = "bsResultShowed",
        defValue = false
    )

    private var bmiResultShowed: Boolean by booleanStore(
        key = "bmiResultShowed",
        defValue = false
    )

    private var hrResultShowed: Boolean by booleanStore(
        key = "hrResultShowed",
        defValue = false
    )

}
